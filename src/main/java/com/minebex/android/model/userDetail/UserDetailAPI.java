/*
 * Holds the parsed profile reply: a status and message, the image base URL and folder, and a list
 * of people where entry 0 is the customer. Gson fills every field by reflection from its
 * @SerializedName key. The person class pairs every field with a getter and setter, so a parsed
 * entry can be edited in place, for example to set type_key. Because UserDetailResponse is a
 * non-static inner class, one built in code needs an outer instance, as in api.new
 * UserDetailResponse().
 */
package com.minebex.android.model.userDetail;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with a customer's profile. Entry 0 of the response is the customer, the others
 * the people staying with them. A picture path is image_url + folder + "/temp/" or "/main/" +
 * the entry's image.
 */
public class UserDetailAPI {

    /**
     * Boxed Boolean: a missing status gives null, so test with Boolean.TRUE.equals; this is
     * separate from the String status of each person.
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
    /**
     * Joined between image_url and the "/temp/" or "/main/" part: image_url "u/", folder "cust"
     * and image "p.jpg" give "u/cust/main/p.jpg".
     */
    @SerializedName("folder")
    @Expose
    private String folder;
    /**
     * Null when the key is absent or JSON null; get(0) for the customer needs a non-null,
     * non-empty list, and get(i) for i from 1 up to size() - 1 walks the others.
     */
    @SerializedName("response")
    @Expose
    private List<UserDetailResponse> response = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getFolder() {
        return folder;
    }

    public List<UserDetailResponse> getResponse() {
        return response;
    }

    /**
     * One person. title, gender, type, staying_status and nationality are numbers sent as
     * strings. type_key is filled by the booking screen.
     */
    public class UserDetailResponse {

        @SerializedName("id")
        @Expose
        private String id;
        /**
         * A numeric code in text, like gender, type, staying_status and nationality; compare with
         * "1".equals(getTitle()) rather than ==, and parse with Integer.parseInt only when the
         * value is non-null and non-empty, as parseInt throws on both.
         */
        @SerializedName("title")
        @Expose
        private String title;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("slug")
        @Expose
        private String slug;
        @SerializedName("gender")
        @Expose
        private String gender;
        @SerializedName("occupation")
        @Expose
        private String occupation;
        /**
         * Date of birth as sent, in text; no format is checked here.
         */
        @SerializedName("dob")
        @Expose
        private String dob;
        /**
         * Two separate numbers; either stays null when its key is missing.
         */
        @SerializedName("contact_no")
        @Expose
        private String contactNo;
        @SerializedName("contact_no2")
        @Expose
        private String contactNo2;
        @SerializedName("email")
        @Expose
        private String email;
        @SerializedName("pass")
        @Expose
        private String pass;
        @SerializedName("verification_code")
        @Expose
        private String verificationCode;
        /**
         * Each address part has a number field and a name field, six in all, each text and each
         * set on its own.
         */
        @SerializedName("building_no")
        @Expose
        private String buildingNo;
        @SerializedName("floor_no")
        @Expose
        private String floorNo;
        @SerializedName("flat_no")
        @Expose
        private String flatNo;
        @SerializedName("building_name")
        @Expose
        private String buildingName;
        @SerializedName("floor_name")
        @Expose
        private String floorName;
        @SerializedName("flat_name")
        @Expose
        private String flatName;
        /**
         * Only the file name; a null or empty value leaves nothing to join, so check it before
         * building a path.
         */
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("nationality")
        @Expose
        private String nationality;
        @SerializedName("staying_status")
        @Expose
        private String stayingStatus;
        @SerializedName("language_known")
        @Expose
        private String languageKnown;
        @SerializedName("verified")
        @Expose
        private String verified;
        /**
         * Per-person status as text, separate from the reply's Boolean status; inside this class,
         * getStatus() means this one and shadows the outer getter.
         */
        @SerializedName("status")
        @Expose
        private String status;
        @SerializedName("added_ip")
        @Expose
        private String addedIp;
        @SerializedName("featured")
        @Expose
        private String featured;
        /**
         * Both dates are text and not parsed here; they stay as the reply sent them until a setter
         * replaces them.
         */
        @SerializedName("added_date")
        @Expose
        private String addedDate;
        @SerializedName("modified_date")
        @Expose
        private String modifiedDate;
        /**
         * A flag in text like verified and featured; Boolean.parseBoolean returns true only for
         * "true", so test it with equals against the value the reply uses.
         */
        @SerializedName("is_deleted")
        @Expose
        private String isDeleted;
        @SerializedName("type")
        @Expose
        private String type;
        /**
         * Listed for Gson like every field, so a reply that sends type_key fills it; otherwise it
         * stays null until setTypeKey is called.
         */
        @SerializedName("type_key")
        @Expose
        private String typeKey;

        public String getId() {
            return id;
        }

        /**
         * Every setter here overwrites one field of this parsed entry in memory; Gson never calls
         * them, as it writes fields directly.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getFirstName() {
            return firstName;
        }

        public void setFirstName(String firstName) {
            this.firstName = firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public void setLastName(String lastName) {
            this.lastName = lastName;
        }

        public String getSlug() {
            return slug;
        }

        public void setSlug(String slug) {
            this.slug = slug;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }

        public String getOccupation() {
            return occupation;
        }

        public void setOccupation(String occupation) {
            this.occupation = occupation;
        }

        public String getDob() {
            return dob;
        }

        public void setDob(String dob) {
            this.dob = dob;
        }

        public String getContactNo() {
            return contactNo;
        }

        public void setContactNo(String contactNo) {
            this.contactNo = contactNo;
        }

        public String getContactNo2() {
            return contactNo2;
        }

        public void setContactNo2(String contactNo2) {
            this.contactNo2 = contactNo2;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getPass() {
            return pass;
        }

        public void setPass(String pass) {
            this.pass = pass;
        }

        public String getVerificationCode() {
            return verificationCode;
        }

        public void setVerificationCode(String verificationCode) {
            this.verificationCode = verificationCode;
        }

        public String getBuildingNo() {
            return buildingNo;
        }

        public void setBuildingNo(String buildingNo) {
            this.buildingNo = buildingNo;
        }

        public String getFloorNo() {
            return floorNo;
        }

        public void setFloorNo(String floorNo) {
            this.floorNo = floorNo;
        }

        public String getFlatNo() {
            return flatNo;
        }

        public void setFlatNo(String flatNo) {
            this.flatNo = flatNo;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public void setBuildingName(String buildingName) {
            this.buildingName = buildingName;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }

        public String getFlatName() {
            return flatName;
        }

        public void setFlatName(String flatName) {
            this.flatName = flatName;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getNationality() {
            return nationality;
        }

        public void setNationality(String nationality) {
            this.nationality = nationality;
        }

        public String getStayingStatus() {
            return stayingStatus;
        }

        public void setStayingStatus(String stayingStatus) {
            this.stayingStatus = stayingStatus;
        }

        public String getLanguageKnown() {
            return languageKnown;
        }

        public void setLanguageKnown(String languageKnown) {
            this.languageKnown = languageKnown;
        }

        public String getVerified() {
            return verified;
        }

        public void setVerified(String verified) {
            this.verified = verified;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getAddedIp() {
            return addedIp;
        }

        public void setAddedIp(String addedIp) {
            this.addedIp = addedIp;
        }

        public String getFeatured() {
            return featured;
        }

        public void setFeatured(String featured) {
            this.featured = featured;
        }

        public String getAddedDate() {
            return addedDate;
        }

        public void setAddedDate(String addedDate) {
            this.addedDate = addedDate;
        }

        public String getModifiedDate() {
            return modifiedDate;
        }

        public void setModifiedDate(String modifiedDate) {
            this.modifiedDate = modifiedDate;
        }

        public String getIsDeleted() {
            return isDeleted;
        }

        public void setIsDeleted(String isDeleted) {
            this.isDeleted = isDeleted;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTypeKey() {
            return typeKey;
        }

        /**
         * Overwrites typeKey on this entry only; other entries in the list keep their own values.
         */
        public void setTypeKey(String typeKey) {
            this.typeKey = typeKey;
        }
    }
}
