/*
 * Holds the parsed reply for one event's reviews: a status and message, a base URL with two
 * folders that media names are joined to, and a list of reviews that each carry their own list of
 * replies. Gson fills every field by reflection from its @SerializedName key, and the three
 * classes expose getters only. A reviewer's picture comes from customerfolder while review media
 * comes from eventfolder, so the two folders must not be swapped when building paths.
 */
package com.minebex.android.model.review;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the reviews of one event and their replies. Customer images are image_url +
 * customerfolder + "/main/", review images image_url + eventfolder + "/main/" and videos image_url
 * + eventfolder + "/".
 */
public class EventReviewAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("customerfolder")
    @Expose
    private String customerfolder;
    @SerializedName("eventfolder")
    @Expose
    private String eventfolder;
    /**
     * Null when the key is absent or JSON null and empty for an empty array; guard both cases
     * before iterating.
     */
    @SerializedName("event_review_responses")
    @Expose
    private List<EventReviewResponse> eventReviewResponses = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCustomerfolder() {
        return customerfolder;
    }

    public String getEventfolder() {
        return eventfolder;
    }

    public List<EventReviewResponse> getEventReviewResponses() {
        return eventReviewResponses;
    }

    /**
     * One review. reviewtype is a number sent as a string (0 text only, 1 image, 2 and 3 video);
     * value holds the media file name. added_date is yyyy-MM-dd hh:mm:ss.
     */
    public class EventReviewResponse {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("eventid")
        @Expose
        private String eventid;
        @SerializedName("userid")
        @Expose
        private String userid;
        @SerializedName("customer_name")
        @Expose
        private String customerName;
        /**
         * Joined as image_url + customerfolder + "/main/" + customerimage, e.g. "u/", "cu" and
         * "p.jpg" give "u/cu/main/p.jpg".
         */
        @SerializedName("customerimage")
        @Expose
        private String customerimage;
        @SerializedName("added_date")
        @Expose
        private String addedDate;
        @SerializedName("message")
        @Expose
        private String message;
        /**
         * Compare as text, e.g. "1".equals(getReviewtype()); with image_url "u/" and eventfolder
         * "ev", type "1" with value "r.jpg" gives "u/ev/main/r.jpg" while type "2" with value
         * "v.mp4" gives "u/ev/v.mp4", with no "/main/".
         */
        @SerializedName("reviewtype")
        @Expose
        private String reviewtype;
        @SerializedName("value")
        @Expose
        private String value;
        /**
         * Null when the review has no reply_data key; each reply is a ReplyResponse, an inner
         * class of this review class.
         */
        @SerializedName("reply_data")
        @Expose
        private List<ReplyResponse> replyData = null;

        public String getId() {
            return id;
        }

        public String getEventid() {
            return eventid;
        }

        public String getUserid() {
            return userid;
        }

        public String getCustomerName() {
            return customerName;
        }

        public String getCustomerimage() {
            return customerimage;
        }

        public String getAddedDate() {
            return addedDate;
        }

        public String getMessage() {
            return message;
        }

        public String getReviewtype() {
            return reviewtype;
        }

        public String getValue() {
            return value;
        }

        public List<ReplyResponse> getReplyData() {
            return replyData;
        }

        /**
         * One reply to a review, with the same fields as a review.
         */
        public class ReplyResponse {

            /**
             * Unlike a review, a reply has no eventid and no reply_data, so replies reach only one
             * level below a review; its reviewtype and value follow the same codes and paths as a
             * review's.
             */
            @SerializedName("id")
            @Expose
            private String id;
            @SerializedName("userid")
            @Expose
            private String userid;
            @SerializedName("customer_name")
            @Expose
            private String customerName;
            @SerializedName("customerimage")
            @Expose
            private String customerimage;
            @SerializedName("added_date")
            @Expose
            private String addedDate;
            @SerializedName("message")
            @Expose
            private String message;
            @SerializedName("reviewtype")
            @Expose
            private String reviewtype;
            @SerializedName("value")
            @Expose
            private String value;

            public String getId() {
                return id;
            }

            public String getUserid() {
                return userid;
            }

            public String getCustomerName() {
                return customerName;
            }

            public String getCustomerimage() {
                return customerimage;
            }

            public String getAddedDate() {
                return addedDate;
            }

            public String getMessage() {
                return message;
            }

            public String getReviewtype() {
                return reviewtype;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
