/*
 * Gson model whose single response key maps to a list of TicketsPayResponse items.
 */
package com.minebex.android.model.ticket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TicketsPayResponseModel {

    @SerializedName("response")
    @Expose
    private List<TicketsPayResponse> response = null;

    /**
     * Gson uses a no-argument constructor when one exists, so response stays null if the JSON has
     * no response key.
     */
    public TicketsPayResponseModel() {
    }

    public TicketsPayResponseModel(List<TicketsPayResponse> response) {
        super();
        this.response = response;
    }

    public List<TicketsPayResponse> getResponse() {
        return response;
    }

    public void setResponse(List<TicketsPayResponse> response) {
        this.response = response;
    }

}
