/*
 * Carries the status flag and message that Gson fills from the version reply's keys of the same
 * names; with no setters, each stays null when its key is missing.
 */
package com.minebex.android.model.version;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Gson reply to the API version request.
 */
public class VersionAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
