package com.minebex.android.model.event.flat;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the floors of the chosen building. It lives in the flat package, as its users
 * import it.
 */
public class ChangeBuildingFloorAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("change_building_floor_responses")
    @Expose
    private List<ChangeBuildingFloorResponse> changeBuildingFloorResponses = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ChangeBuildingFloorResponse> getChangeBuildingFloorResponses() {
        return changeBuildingFloorResponses;
    }

    /**
     * One floor of the building. Callers also build a "Select Floor" entry with id "0".
     */
    public class ChangeBuildingFloorResponse {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("floor_name")
        @Expose
        private String floorName;

        public String getId() {
            return id;
        }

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
