/*
 * Holds the parsed reply for an event search: a status and message, the image base URL and folder,
 * and a list of matching events with dates, times, prices, capacity counts and a favourite flag.
 * Gson fills the fields by reflection from their @SerializedName keys. The event class has one
 * setter, for the favourite flag, so that flag alone can be changed in place on a parsed list;
 * every other value stays as parsed.
 */
package com.minebex.android.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the events of a category or filter (catgoriesSearch). An image path is image_url
 * + eventfolder + "/main/" or "/temp/" + image.
 */
public class SearchCategoryAPI {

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
    /**
     * Null when the key is absent or JSON null; check before iterating or taking a size.
     */
    @SerializedName("response")
    @Expose
    private List<SearchCategoryResponse> response = null;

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

    public List<SearchCategoryResponse> getResponse() {
        return response;
    }

    /**
     * One event. Numbers are sent as strings: type 0 is free and 1 paid, favourite_events_id is 1
     * for a favourite. Dates are yyyy-MM-dd.
     */
    public class SearchCategoryResponse {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("slug")
        @Expose
        private String slug;
        /**
         * Compare as text: "0".equals(getType()) for free and "1" for paid; == on strings compares
         * references, not contents.
         */
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Only the file name; with image_url "u/", eventfolder "ev" and image "e.jpg" the path is
         * "u/ev/main/e.jpg" or "u/ev/temp/e.jpg".
         */
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("address")
        @Expose
        private String address;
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
        /**
         * price and packagePrice are separate numbers in text; parse before arithmetic, as parsing
         * null or an empty string throws instead of giving zero.
         */
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("package_price")
        @Expose
        private String packagePrice;
        /**
         * Integer.parseInt("40") gives 40; these counts must be parsed before being compared,
         * since as strings "9" sorts after "40".
         */
        @SerializedName("number_of_person")
        @Expose
        private String numberOfPerson;
        @SerializedName("maximum_attendees")
        @Expose
        private String maximumAttendees;
        @SerializedName("total_booked")
        @Expose
        private String totalBooked;
        /**
         * With "1" marking a favourite, any other value, including null, reads as not a favourite
         * when tested with "1".equals.
         */
        @SerializedName("favourite_events_id")
        @Expose
        private String favouriteEventsId;
        @SerializedName("added_date")
        @Expose
        private String addedDate;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSlug() {
            return slug;
        }

        public String getType() {
            return type;
        }

        public String getImage() {
            return image;
        }

        public String getAddress() {
            return address;
        }

        public String getEventStartDate() {
            return eventStartDate;
        }

        public String getEventEndDate() {
            return eventEndDate;
        }

        public String getEventStartTime() {
            return eventStartTime;
        }

        public String getEventEndTime() {
            return eventEndTime;
        }

        public String getPrice() {
            return price;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public String getNumberOfPerson() {
            return numberOfPerson;
        }

        public String getMaximumAttendees() {
            return maximumAttendees;
        }

        public String getTotalBooked() {
            return totalBooked;
        }

        public String getFavouriteEventsId() {
            return favouriteEventsId;
        }

        /**
         * Overwrites only this object's flag, e.g. setting "1" makes a later
         * "1".equals(getFavouriteEventsId()) true.
         */
        public void setFavouriteEventsId(String favouriteEventsId) {
            this.favouriteEventsId = favouriteEventsId;
        }

        public String getAddedDate() {
            return addedDate;
        }
    }
}
