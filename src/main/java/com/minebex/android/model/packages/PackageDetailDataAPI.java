/*
 * Holds the parsed reply for one package in full: a status and message, the image base URL and
 * folder, and a single PackageDetailDataResponse with the package's own data and its per-event
 * lists. Gson fills the fields by reflection from their @SerializedName keys, and both classes
 * expose getters only. Unlike PackageDetailAPI, the events here also carry capacity and booking
 * counts, and the package carries its id, price and image.
 */
package com.minebex.android.model.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply with one package and its events (packageDetailData). The image path is image_url +
 * packagefolder + "/temp/" + image.
 */
public class PackageDetailDataAPI {

    /**
     * Boxed Boolean: a missing status leaves null, so compare with Boolean.TRUE.equals rather than
     * unboxing.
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
    @SerializedName("packagefolder")
    @Expose
    private String packagefolder;
    /**
     * A single object, not a list; null if the key is missing, so check it before reading any
     * event field.
     */
    @SerializedName("package_detail_data_response")
    @Expose
    private PackageDetailDataResponse packageDetailDataResponse;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPackagefolder() {
        return packagefolder;
    }

    public PackageDetailDataResponse getPackageDetailDataResponse() {
        return packageDetailDataResponse;
    }

    /**
     * The package. The event_* fields are comma-separated strings, index i of every field being the
     * same event; price is a number sent as a string.
     */
    public class PackageDetailDataResponse {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("package_name")
        @Expose
        private String packageName;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Parse before arithmetic, e.g. Double.parseDouble("150.50") gives 150.5; parsing null or
         * an empty string throws rather than returning zero.
         */
        @SerializedName("price")
        @Expose
        private String price;
        /**
         * Only the file name; with image_url "u/", packagefolder "pk" and image "a.jpg" the path
         * is "u/pk/temp/a.jpg".
         */
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("event_id")
        @Expose
        private String eventId;
        @SerializedName("event_name")
        @Expose
        private String eventName;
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
         * Comma-separated like the other event_* fields, so event_total_booked "3,0" with
         * eventName "Run,Swim" means Run has 3 booked and Swim none; each part is a number in
         * text, and the index must match the one used for eventId.
         */
        @SerializedName("event_maximum_attendees")
        @Expose
        private String event_maximum_attendees;
        @SerializedName("event_number_of_person")
        @Expose
        private String event_number_of_person;
        @SerializedName("event_total_booked")
        @Expose
        private String event_total_booked;

        public String getId() {
            return id;
        }

        public String getPackageName() {
            return packageName;
        }

        public String getDescription() {
            return description;
        }

        public String getPrice() {
            return price;
        }

        public String getImage() {
            return image;
        }

        public String getEventId() {
            return eventId;
        }

        public String getEventName() {
            return eventName;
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

        public String getEvent_maximum_attendees() {
            return event_maximum_attendees;
        }

        public String getEvent_number_of_person() {
            return event_number_of_person;
        }

        public String getEvent_total_booked() {
            return event_total_booked;
        }
    }
}
