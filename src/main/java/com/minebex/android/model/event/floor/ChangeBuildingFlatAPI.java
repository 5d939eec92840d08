package com.minebex.android.model.event.floor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the flats of the chosen floor. It lives in the floor package, as its users
 * import it.
 */
public class ChangeBuildingFlatAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("change_building_flat_responses")
    @Expose
    private List<ChangeBuildingFlatResponse> changeBuildingFlatResponses = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<ChangeBuildingFlatResponse> getChangeBuildingFlatResponses() {
        return changeBuildingFlatResponses;
    }

    /**
     * One flat of the floor. Callers also build a "Select Flat" entry with id "0".
     */
    public class ChangeBuildingFlatResponse {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("flat_name")
        @Expose
        private String flatName;

        public String getId() {
            return id;
        }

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
