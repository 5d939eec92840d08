package com.minebex.android.model.bookNow;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply to a booking request. bookingid names the new booking when status is true.
 */
public class BookNowAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("bookingid")
    @Expose
    private String bookingid;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getBookingid() {
        return bookingid;
    }
}
