/*
 * Maps the JSON reply that lists floors. Gson fills status, message and a response array, and each
 * element becomes an EventFloorResponse holding an id and a floor name read from the floor_name
 * key.
 */
package com.minebex.android.model.event.floor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with every floor to pick from.
 */
public class EventFloorAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * The list is null when the reply has no response key, so check it before looping over it.
     */
    @SerializedName("response")
    @Expose
    private List<EventFloorResponse> response = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<EventFloorResponse> getResponse() {
        return response;
    }

    /**
     * One floor. Callers also build a "Select Floor" entry with id "0".
     */
    public class EventFloorResponse {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("floor_name")
        @Expose
        private String floorName;

        public String getId() {
            return id;
        }

        /**
         * The setters let a floor entry be made in code as well as by Gson, and they take any
         * value, including null.
         */
        public void setId(String id) {
            this.id = id;
        }

        public String getFloorName() {
            return floorName;
        }

        public void setFloorName(String floorName) {
            this.floorName = floorName;
        }
    }
}
