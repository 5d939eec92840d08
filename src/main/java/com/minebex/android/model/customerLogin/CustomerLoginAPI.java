/*
 * Maps the JSON reply of a sign-in. The top level carries status, message and image_url, and the
 * response key holds a single customer object, not a list, which is read into CustomerLogin with
 * the id, name, email, phone and picture fields. Only getters are exposed, so nothing here changes
 * the values after Gson fills them.
 */
package com.minebex.android.model.customerLogin;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply to a sign-in. image_url is the base of the customer's picture path.
 */
public class CustomerLoginAPI {

    /**
     * This is a wrapper Boolean, so it is null when the key is absent, and unboxing it in a
     * condition then throws NullPointerException.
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
     * This field takes one object, not an array. If a reply sends an array under response, Gson
     * fails to parse it into this field.
     */
    @SerializedName("response")
    @Expose
    private CustomerLogin response;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public CustomerLogin getResponse() {
        return response;
    }

    /**
     * The signed-in customer, stored in the login session.
     */
    public class CustomerLogin {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("first_name")
        @Expose
        private String firstName;
        @SerializedName("last_name")
        @Expose
        private String lastName;
        @SerializedName("email")
        @Expose
        private String email;
        /**
         * The phone number is kept as text, so a value sent as a JSON string keeps any leading
         * zero or plus sign.
         */
        @SerializedName("contact_no")
        @Expose
        private String contactNo;
        @SerializedName("image")
        @Expose
        private String image;

        public String getId() {
            return id;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getEmail() {
            return email;
        }

        public String getContactNo() {
            return contactNo;
        }

        public String getImage() {
            return image;
        }
    }
}
