package com.minebex.android.model.eventHistory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply of the event history route read as a plain list. No entry field is read; the
 * ticket screens read the same route through EventTicketHistoryAPI.
 */
public class EventHistoryAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("response")
    @Expose
    private List<EventHistoryResponse> response = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EventHistoryResponse> getResponse() {
        return response;
    }

    /**
     * One history entry.
     */
    public class EventHistoryResponse {
    }
}
