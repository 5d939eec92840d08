/*
 * Maps the JSON reply with the customer's favourite events. It holds status and message, the
 * image_url and event_folder path parts shared by every entry, and a response array of
 * FavouriteEvent items. Each item holds an id, a name, an image file name, and start and end dates
 * and times as text. Only getters are exposed, so the parsed values are read and never changed
 * here.
 */
package com.minebex.android.model.favourite;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the customer's favourite events. An image path is image_url + event_folder +
 * "/temp/" + image.
 */
public class FavouriteEventAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * This field is read from the key event_folder, with an underscore, unlike the eventfolder key
     * in the gallery and booking replies. Changing the annotation to match those keys would leave
     * this field null.
     */
    @SerializedName("event_folder")
    @Expose
    private String eventFolder;
    /**
     * The list is null when the key is missing, so test it before looping.
     */
    @SerializedName("response")
    @Expose
    private List<FavouriteEvent> response = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEventFolder() {
        return eventFolder;
    }

    public List<FavouriteEvent> getResponse() {
        return response;
    }

    /**
     * One favourite event. Dates are yyyy-MM-dd; times are shown as sent.
     */
    public class FavouriteEvent {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * The date is plain text, and nothing here parses it. In the yyyy-MM-dd layout, comparing
         * the strings gives the same order as comparing the dates, because the year, month and day
         * are fixed width.
         */
        @SerializedName("event_start_date")
        @Expose
        private String eventStartDate;
        @SerializedName("event_end_date")
        @Expose
        private String eventEndDate;
        /**
         * Times are plain strings. Nothing here checks their format or that the end comes after
         * the start.
         */
        @SerializedName("event_start_time")
        @Expose
        private String eventStartTime;
        @SerializedName("event_end_time")
        @Expose
        private String eventEndTime;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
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
    }
}
