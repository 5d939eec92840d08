/*
 * Holds the parsed reply for one package: a status and message, the base URL and folder that image
 * names are joined to, the package's event lists in PackageDetail, and a list of named entries.
 * Gson fills each field from the JSON key in its @SerializedName by reflection, without any
 * setter, and all three classes offer getters only, so values stay as parsed. A key missing from
 * the JSON leaves its field null.
 */
package com.minebex.android.model.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply for one package read from packageData. Slider images are under image_url +
 * packagefolder.
 */
public class PackageDetailAPI {

    /**
     * Boxed Boolean, so a reply without status leaves it null and unboxing it in an if would throw
     * a NullPointerException; Boolean.TRUE.equals(getStatus()) covers true, false and null.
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
    @SerializedName("package_detail")
    @Expose
    private PackageDetail packageDetail;
    /**
     * Stays null when the key is absent or JSON null; reading the first entry needs a null check
     * and a size check, as get(0) on an empty list throws IndexOutOfBoundsException.
     */
    @SerializedName("response")
    @Expose
    private List<PackageDetailResponse> response = null;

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

    public PackageDetail getPackageDetail() {
        return packageDetail;
    }

    public List<PackageDetailResponse> getResponse() {
        return response;
    }

    /**
     * The package's events. Each event field is one comma-separated string, index i of every field
     * being the same event.
     */
    public class PackageDetail {

        @SerializedName("description")
        @Expose
        private String description;
        /**
         * Split on commas, eventId "4,9" with eventName "Run,Swim" gives event 0 as id 4 named Run
         * and event 1 as id 9 named Swim; the parts only line up if every field has the same
         * number of them.
         */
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

        public String getDescription() {
            return description;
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
    }

    /**
     * One package entry; only the first entry's name is shown.
     */
    public class PackageDetailResponse {

        @SerializedName("package_name")
        @Expose
        private String packageName;

        public String getPackageName() {
            return packageName;
        }
    }
}
