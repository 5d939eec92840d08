/*
 * Maps the JSON reply with the packages. It holds the top-level status and message, three path
 * parts shared by every entry (image_url, packagefolder and eventfolder), and a response array of
 * PackageResponse items. Each item carries text fields for its name, description, prices, dates,
 * times, address, counts and flags, with a setter for each, so a copy can be filled one field at a
 * time after parsing. The image folder depends on the entry's multieventpackage flag, so building
 * an image path needs the reply and the entry together.
 */
package com.minebex.android.model.packages;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the packages (packageData). An image path is image_url + packagefolder
 * (multieventpackage "1") or eventfolder + "/main/" + image.
 */
public class PackageAPI {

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
     * Two folders come in one reply, one for multi-event packages and one for event images. This
     * lets a single reply serve both kinds of entry.
     */
    @SerializedName("packagefolder")
    @Expose
    private String packagefolder;
    @SerializedName("eventfolder")
    @Expose
    private String eventfolder;
    /**
     * The list is null when the key is missing, and an empty array gives an empty list instead.
     */
    @SerializedName("response")
    @Expose
    private List<PackageResponse> response = null;

    /**
     * This wrapper Boolean is null when the key is absent, and unboxing it in a condition then
     * throws NullPointerException.
     */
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

    public String getEventfolder() {
        return eventfolder;
    }

    public List<PackageResponse> getResponse() {
        return response;
    }

    /**
     * One package. Numbers are sent as strings; only entries with status "1" are listed.
     * PackageActivity copies entries through the setters.
     */
    public class PackageResponse {

        @SerializedName("id")
        @Expose
        private String id;
        /**
         * This flag is a string. For example, "1" with packagefolder "pk" and image "p.jpg" gives
         * imageUrl + "pk/main/p.jpg", while another value with eventfolder "ev" gives imageUrl +
         * "ev/main/p.jpg".
         */
        @SerializedName("multieventpackage")
        @Expose
        private String multieventpackage;
        @SerializedName("package_name")
        @Expose
        private String packageName;
        @SerializedName("description")
        @Expose
        private String description;
        /**
         * There are two price fields, price and package_price, and both are text. Any sum or
         * comparison needs them parsed first.
         */
        @SerializedName("price")
        @Expose
        private String price;
        @SerializedName("package_price")
        @Expose
        private String packagePrice;
        /**
         * The event count comes as text, so parse it before using it as a number.
         */
        @SerializedName("total_events")
        @Expose
        private String totalEvents;
        @SerializedName("image")
        @Expose
        private String image;
        /**
         * Times and dates are kept as the server's text, and nothing here checks their format or
         * order.
         */
        @SerializedName("start_time")
        @Expose
        private String startTime;
        @SerializedName("end_time")
        @Expose
        private String endTime;
        @SerializedName("start_date")
        @Expose
        private String startDate;
        @SerializedName("end_date")
        @Expose
        private String endDate;
        @SerializedName("address")
        @Expose
        private String address;
        /**
         * This flag is sent as text, like status, so test it with equals.
         */
        @SerializedName("is_deleted")
        @Expose
        private String isDeleted;
        /**
         * This is the entry's own status text, not the reply's Boolean status. Because it is a
         * String, the "1" test needs equals, since == compares references.
         */
        @SerializedName("status")
        @Expose
        private String status;
        /**
         * This value and total_booked both arrive as text, so comparing them needs a parse. Once
         * converted, "50" and "48" differ by 2, but as strings "9" sorts after "48".
         */
        @SerializedName("maximum_attendees")
        @Expose
        private String maximumAttendees;
        @SerializedName("total_booked")
        @Expose
        private String totalBooked;
        /**
         * The person count is text as well. Integer.parseInt throws NumberFormatException on a
         * null or non-numeric value.
         */
        @SerializedName("number_of_person")
        @Expose
        private String numberOfPerson;

        public String getId() {
            return id;
        }

        /**
         * Each field has a setter, so a fresh entry can be filled one field at a time. The setters
         * do not check their values.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getMultieventpackage() {
            return multieventpackage;
        }

        public void setMultieventpackage(String multieventpackage) {
            this.multieventpackage = multieventpackage;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getPackagePrice() {
            return packagePrice;
        }

        public void setPackagePrice(String packagePrice) {
            this.packagePrice = packagePrice;
        }

        public String getTotalEvents() {
            return totalEvents;
        }

        public void setTotalEvents(String totalEvents) {
            this.totalEvents = totalEvents;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getStartDate() {
            return startDate;
        }

        public void setStartDate(String startDate) {
            this.startDate = startDate;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getMaximumAttendees() {
            return maximumAttendees;
        }

        public void setMaximumAttendees(String maximumAttendees) {
            this.maximumAttendees = maximumAttendees;
        }

        public String getTotalBooked() {
            return totalBooked;
        }

        public void setTotalBooked(String totalBooked) {
            this.totalBooked = totalBooked;
        }

        public String getNumberOfPerson() {
            return numberOfPerson;
        }

        public void setNumberOfPerson(String numberOfPerson) {
            this.numberOfPerson = numberOfPerson;
        }
    }
}
