/*
 * Holds the parsed event reply, which Gson fills from the JSON keys named in the SerializedName
 * annotations: a status flag, a message, the parts needed to build image paths and the list of
 * events. The outer fields are shared by all entries, while each EventDataResponse keeps one
 * event's fields, all as strings. Callers check getStatus before reading the list and join the
 * shared path parts with an entry's image name.
 */
package com.minebex.android.model.EventData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with event data (eventData). An image path is image_url + eventfolder (or
 * organizerfolder) + "/main/" or "/temp/" + the entry's image.
 */
public class EventDataAPI {

    /**
     * The home page reads the list and the image paths only when this is true.
     */
    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Base of every image path, with the folder and "/main/" or "/temp/" after it; for example "U"
     * + "F" + "/main/" + "a.jpg".
     */
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    /**
     * Folder for event images; the home page builds both its large and small paths from it.
     */
    @SerializedName("eventfolder")
    @Expose
    private String eventfolder;
    /**
     * Takes the place of eventfolder in the other form of the path rule.
     */
    @SerializedName("organizerfolder")
    @Expose
    private String organizerfolder;
    /**
     * The home page swaps its own empty list for this one after a true status.
     */
    @SerializedName("event_data_responses")
    @Expose
    private List<EventDataResponse> eventDataResponses = null;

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

    public String getOrganizerfolder() {
        return organizerfolder;
    }

    public List<EventDataResponse> getEventDataResponses() {
        return eventDataResponses;
    }

    /**
     * One event with its venue and organiser. Numbers and coordinates are sent as strings:
     * event_type 0 is free and 1 paid, favourite_events_id is 1 for a favourite. Dates are
     * yyyy-MM-dd, added_date is yyyy-MM-dd hh:mm:ss; description and event_terms_condition hold
     * HTML.
     */
    public class EventDataResponse {

        /**
         * description and event_terms_condition must go through an HTML renderer to show
         * formatted.
         */
        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("slug")
        @Expose
        private String slug;
        @SerializedName("event_name")
        @Expose
        private String eventName;
        @SerializedName("description")
        @Expose
        private String description;
        @SerializedName("event_terms_condition")
        @Expose
        private String eventTermsCondition;
        @SerializedName("category_id")
        @Expose
        private String categoryId;
        @SerializedName("event_cat_name")
        @Expose
        private String eventCatName;
        @SerializedName("event_type")
        @Expose
        private String eventType;
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("eventaddress")
        @Expose
        private String eventaddress;
        @SerializedName("building_name")
        @Expose
        private String buildingName;
        /**
         * Coordinates are strings; convert them with Double.parseDouble before any numeric use.
         */
        @SerializedName("latitude")
        @Expose
        private String latitude;
        @SerializedName("longitude")
        @Expose
        private String longitude;
        /**
         * The home page compares the first seven characters of this date with today's year-month
         * to pick the month section.
         */
        @SerializedName("event_start_date")
        @Expose
        private String eventStartDate;
        @SerializedName("event_end_date")
        @Expose
        private String eventEndDate;
        @SerializedName("event_start_time")
        @Expose
        private String eventStartTime;
        /**
         * The home page joins this to the end date with a space to decide whether the event is
         * over.
         */
        @SerializedName("event_end_time")
        @Expose
        private String eventEndTime;
        /**
         * Prices arrive as strings and must be parsed before any arithmetic.
         */
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("package_price")
        @Expose
        private String packagePrice;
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
         * The only field with a setter, so it is the one value that can change after parsing.
         */
        @SerializedName("favourite_events_id")
        @Expose
        private String favouriteEventsId;
        @SerializedName("added_date")
        @Expose
        private String addedDate;
        @SerializedName("organizer_id")
        @Expose
        private String organizerId;
        @SerializedName("organizer_name")
        @Expose
        private String organizerName;
        @SerializedName("orgimage")
        @Expose
        private String orgimage;
        @SerializedName("orgemail")
        @Expose
        private String orgemail;
        @SerializedName("orgphone")
        @Expose
        private String orgphone;
        @SerializedName("orgaddress")
        @Expose
        private String orgaddress;
        @SerializedName("orgbrief")
        @Expose
        private String orgbrief;

        public String getId() {
            return id;
        }

        public String getSlug() {
            return slug;
        }

        public String getEventName() {
            return eventName;
        }

        public String getDescription() {
            return description;
        }

        public String getEventTermsCondition() {
            return eventTermsCondition;
        }

        public String getCategoryId() {
            return categoryId;
        }

        public String getEventCatName() {
            return eventCatName;
        }

        public String getEventType() {
            return eventType;
        }

        public String getImage() {
            return image;
        }

        public String getEventaddress() {
            return eventaddress;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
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
         * Setting "1" marks the entry a favourite without a new request.
         */
        public void setFavouriteEventsId(String favouriteEventsId) {
            this.favouriteEventsId = favouriteEventsId;
        }

        public String getAddedDate() {
            return addedDate;
        }

        public String getOrganizerId() {
            return organizerId;
        }

        public String getOrganizerName() {
            return organizerName;
        }

        public String getOrgimage() {
            return orgimage;
        }

        public String getOrgemail() {
            return orgemail;
        }

        public String getOrgphone() {
            return orgphone;
        }

        public String getOrgaddress() {
            return orgaddress;
        }

        public String getOrgbrief() {
            return orgbrief;
        }
    }
}
