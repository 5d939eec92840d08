package com.minebex.android.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the booking terms and conditions. Only the first entry's description is read.
 */
public class TermConditionAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<TermConditionResponse> response = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<TermConditionResponse> getResponse() {
        return response;
    }

    /**
     * One terms entry; description holds HTML.
     */
    public class TermConditionResponse {

        @SerializedName("description")
        @Expose
        private String description;

        public String getDescription() {
            return description;
        }
    }
}
