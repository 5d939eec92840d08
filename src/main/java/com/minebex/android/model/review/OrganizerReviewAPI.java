/*
 * Holds the parsed reply for one organiser's ratings: a status and message, the base URL for
 * reviewer images, and a list of ratings, each with the reviewer's name, image, date and rating
 * value. Gson fills the fields by reflection and both classes expose getters only.
 */
package com.minebex.android.model.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the ratings of one organiser. A reviewer image path is image_url + "/main/" +
 * image.
 */
public class OrganizerReviewAPI {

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
     * Null when the key is absent or JSON null; check before iterating.
     */
    @SerializedName("organizer_review_responses")
    @Expose
    private List<OrganizerReviewResponse> organizerReviewResponses = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public List<OrganizerReviewResponse> getOrganizerReviewResponses() {
        return organizerReviewResponses;
    }

    /**
     * One rating; value is shown as text and added_date is yyyy-MM-dd hh:mm:ss.
     */
    public class OrganizerReviewResponse {

        /**
         * First and last name arrive as separate keys, and either stays null if its key is
         * missing.
         */
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        /**
         * Joined with no folder: image_url "u" and image "p.jpg" give "u/main/p.jpg".
         */
        @SerializedName("image")
        @Expose
        private String image;
        @SerializedName("added_date")
        @Expose
        private String addedDate;
        @SerializedName("value")
        @Expose
        private String value;

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getImage() {
            return image;
        }

        public String getAddedDate() {
            return addedDate;
        }

        public String getValue() {
            return value;
        }
    }
}
