/*
 * Maps the JSON reply that lists buildings. Gson fills status, message and a response array, and
 * each element becomes an EventBuildingsResponse holding an id and a name.
 */
package com.minebex.android.model.event.buildings;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the buildings to pick from.
 */
public class EventBuildingsAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This list is null when the key is missing, so a size check or a loop over it needs a null
     * test first.
     */
    @SerializedName("response")
    @Expose
    private List<EventBuildingsResponse> response = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EventBuildingsResponse> getResponse() {
        return response;
    }

    /**
     * One building. Callers also build a "Select Building" entry with id "0".
     */
    public class EventBuildingsResponse {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;

        public String getId() {
            return id;
        }

        /**
         * These setters let an entry be built by hand as well as by Gson, and they accept any
         * value without checks.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
