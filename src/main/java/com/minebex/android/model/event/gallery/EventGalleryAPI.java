/*
 * Maps the JSON reply with one event's gallery. Gson fills the top-level status and message, two
 * path parts shared by every entry (image_url and eventfolder), and a response array of
 * EventGalleryResponse items. An entry carries only its own file name, so a file path needs the
 * enclosing reply's imageUrl and eventfolder together with the entry's image. Each item also has
 * setters, so it can be changed after parsing.
 */
package com.minebex.android.model.event.gallery;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the gallery of one event. A file path is image_url + eventfolder + "/main/" or
 * "/temp/" + image.
 */
public class EventGalleryAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This is the base shared by every entry. For example, imageUrl "base/", eventfolder "ev", the
     * "/main/" part and image "a.jpg" join to base/ev/main/a.jpg.
     */
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("eventfolder")
    @Expose
    private String eventfolder;
    /**
     * The list is null when the key is missing, and an empty array gives an empty list instead.
     */
    @SerializedName("response")
    @Expose
    private List<EventGalleryResponse> response = null;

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

    public List<EventGalleryResponse> getResponse() {
        return response;
    }

    /**
     * One gallery item; type "0" is an image and "1" a video. The fragments copy items through the
     * setters.
     */
    public class EventGalleryResponse {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("event_id")
        @Expose
        private String eventId;
        @SerializedName("slug")
        @Expose
        private String slug;
        /**
         * The type is a String, so the "0" and "1" checks need equals. Using == compares
         * references and can miss a match.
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
         * This is the entry's own status text. It is separate from the reply's top-level Boolean
         * status, though both are read from a key named status.
         */
        @SerializedName("status")
        @Expose
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getEventId() {
            return eventId;
        }

        public void setEventId(String eventId) {
            this.eventId = eventId;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
