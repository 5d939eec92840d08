/*
 * Holds the parsed detail of one ticket order: a status and message, then two lists, one of booked
 * people and one of booked events. Gson fills the fields by reflection from their @SerializedName
 * keys without calling setters. Both row classes also have setters, so rows can be filled in code
 * as well as by parsing. They are non-static inner classes, so building one in code needs an outer
 * instance, as in api.new CustomerTicketOrderDetail().
 */
package com.minebex.android.model.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the detail of one order: the people booked and the events booked.
 */
public class TicketOrderDetailAPI {

    /**
     * Boxed Boolean: null when the key is missing, so test with Boolean.TRUE.equals instead of
     * unboxing.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Null when the key is absent or JSON null. The two lists come from separate keys, and nothing
     * here keeps their lengths equal.
     */
    @SerializedName("customer_ticket_order_details")
    @Expose
    private List<CustomerTicketOrderDetail> customerTicketOrderDetails = null;
    @SerializedName("event_ticket_order_details")
    @Expose
    private List<EventTicketOrderDetail> eventTicketOrderDetails = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<CustomerTicketOrderDetail> getCustomerTicketOrderDetails() {
        return customerTicketOrderDetails;
    }

    public List<EventTicketOrderDetail> getEventTicketOrderDetails() {
        return eventTicketOrderDetails;
    }

    /**
     * One booked person. The screen also builds a header row of captions.
     */
    public class CustomerTicketOrderDetail {

        /**
         * Text, not a number; sorting rows by it as strings puts "10" before "9".
         */
        @SerializedName("serial_number")
        @Expose
        private String serialNumber;
        @SerializedName("ticket_no")
        @Expose
        private String ticketNo;
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("contact_no")
        @Expose
        private String contactNo;
        @SerializedName("relation")
        @Expose
        private String relation;

        public String getSerialNumber() {
            return serialNumber;
        }

        /**
         * Each setter overwrites one field and returns nothing; Gson never calls them, so they
         * matter only for objects filled in code, such as a row of captions.
         */
        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getTicketNo() {
            return ticketNo;
        }

        public void setTicketNo(String ticketNo) {
            this.ticketNo = ticketNo;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getContactNo() {
            return contactNo;
        }

        public void setContactNo(String contactNo) {
            this.contactNo = contactNo;
        }

        public String getRelation() {
            return relation;
        }

        public void setRelation(String relation) {
            this.relation = relation;
        }
    }

    /**
     * One booked event. The screen also builds a header row of captions.
     */
    public class EventTicketOrderDetail {

        @SerializedName("serial_number")
        @Expose
        private String serialNumber;
        @SerializedName("event_name")
        @Expose
        private String eventName;
        @SerializedName("category_name")
        @Expose
        private String categoryName;
        @SerializedName("event_start_date")
        @Expose
        private String eventStartDate;
        @SerializedName("event_end_date")
        @Expose
        private String eventEndDate;
        @SerializedName("event_start_time")
        @Expose
        private String eventStartTime;
        @SerializedName("event_end_time")
        @Expose
        private String eventEndTime;
        @SerializedName("address")
        @Expose
        private String address;
        /**
         * Organiser email and name are fields of each event row, so two events of one order can
         * carry different organisers.
         */
        @SerializedName("organizer_email")
        @Expose
        private String organizerEmail;
        @SerializedName("organizer_name")
        @Expose
        private String organizerName;

        public String getSerialNumber() {
            return serialNumber;
        }

        /**
         * Same pattern as the person rows: each setter overwrites one field and matters only for
         * rows built in code, as Gson writes the fields directly.
         */
        public void setSerialNumber(String serialNumber) {
            this.serialNumber = serialNumber;
        }

        public String getEventName() {
            return eventName;
        }

        public void setEventName(String eventName) {
            this.eventName = eventName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public String getEventStartDate() {
            return eventStartDate;
        }

        public void setEventStartDate(String eventStartDate) {
            this.eventStartDate = eventStartDate;
        }

        public String getEventEndDate() {
            return eventEndDate;
        }

        public void setEventEndDate(String eventEndDate) {
            this.eventEndDate = eventEndDate;
        }

        /**
         * Start and end times have no setters, unlike the other fields of this class, so a row
         * built in code keeps them null.
         */
        public String getEventStartTime() {
            return eventStartTime;
        }

        public String getEventEndTime() {
            return eventEndTime;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getOrganizerEmail() {
            return organizerEmail;
        }

        public void setOrganizerEmail(String organizerEmail) {
            this.organizerEmail = organizerEmail;
        }

        public String getOrganizerName() {
            return organizerName;
        }

        public void setOrganizerName(String organizerName) {
            this.organizerName = organizerName;
        }
    }
}
