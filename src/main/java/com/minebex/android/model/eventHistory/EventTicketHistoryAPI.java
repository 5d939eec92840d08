/*
 * Maps the JSON reply with a customer's bookings. The top level gives status, message and three
 * path parts, and the response array holds one EventTicketHistoryResponse per booking. The folder
 * in a booking's image path depends on its type: a package entry uses packagefolder and an event
 * entry uses eventfolder. For that reason both folders are read from the reply, but only the entry
 * says which one applies. Only getters are exposed, so entries stay as parsed.
 */
package com.minebex.android.model.eventHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the customer's bookings. An image path is image_url + eventfolder (or
 * packagefolder) + "/main/" + the entry's image.
 */
public class EventTicketHistoryAPI {

    /**
     * This is a wrapper Boolean that is null when the key is absent, so unboxing it directly
     * throws NullPointerException.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("eventfolder")
    @Expose
    private String eventfolder;
    @SerializedName("packagefolder")
    @Expose
    private String packagefolder;
    @SerializedName("response")
    @Expose
    private List<EventTicketHistoryResponse> response = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEventfolder() {
        return eventfolder;
    }

    public String getPackagefolder() {
        return packagefolder;
    }

    public List<EventTicketHistoryResponse> getResponse() {
        return response;
    }

    /**
     * One booking. type, order_status and order_type are numbers sent as strings; type 0 is a
     * package and 1 an event, and secondid is the booked event or package id.
     */
    public class EventTicketHistoryResponse {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("secondid")
        @Expose
        private String secondid;
        /**
         * The type picks the folder. For example, type "1" with eventfolder "ev" and image "t.jpg"
         * gives imageUrl + "ev/main/t.jpg". Type "0" takes packagefolder in its place.
         */
        @SerializedName("type")
        @Expose
        private String type;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * The date and time are kept exactly as the server sends them, because no parsing or time
         * zone handling happens here.
         */
        @SerializedName("order_datetime")
        @Expose
        private String orderDatetime;
        /**
         * Like type, this value is a number sent as text, so compare it with equals and not ==.
         */
        @SerializedName("order_status")
        @Expose
        private String orderStatus;
        @SerializedName("order_type")
        @Expose
        private String orderType;
        @SerializedName("ticket_no")
        @Expose
        private String ticketNo;
        /**
         * This amount is text, so any arithmetic or formatting needs a parse first.
         * Double.parseDouble throws NumberFormatException on non-numeric text and
         * NullPointerException on null.
         */
        @SerializedName("tickets_total_amount")
        @Expose
        private String ticketsTotalAmount;
        /**
         * This count is also text. Integer.parseInt throws NumberFormatException if the value is
         * null, empty or not a whole number.
         */
        @SerializedName("total_booked_tickets")
        @Expose
        private String totalBookedTickets;

        public String getId() {
            return id;
        }

        public String getSecondid() {
            return secondid;
        }

        public String getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }

        public String getOrderDatetime() {
            return orderDatetime;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderType() {
            return orderType;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public String getTicketsTotalAmount() {
            return ticketsTotalAmount;
        }

        public String getTotalBookedTickets() {
            return totalBookedTickets;
        }
    }
}
