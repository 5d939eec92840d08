/*
 * Maps the JSON reply that lists flats. Gson fills status, message and a response array, and each
 * element becomes an EventFlatResponse holding an id and a flat name read from the flat_name key.
 */
package com.minebex.android.model.event.flat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with every flat to pick from.
 */
public class EventFlatAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The list is null when the key is absent, so test for null before reading its size or its
     * entries.
     */
    @SerializedName("response")
    @Expose
    private List<EventFlatResponse> response = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EventFlatResponse> getResponse() {
        return response;
    }

    /**
     * One flat. Callers also build a "Select Flat" entry with id "0".
     */
    public class EventFlatResponse {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("flat_name")
        @Expose
        private String flatName;

        public String getId() {
            return id;
        }

        /**
         * The setters let an entry be filled by hand as well as by Gson, and they do not check the
         * values.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getFlatName() {
            return flatName;
        }

        public void setFlatName(String flatName) {
            this.flatName = flatName;
        }
    }
}
