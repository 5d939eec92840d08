package com.minebex.android.model.EventSlider;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the slider images of one event. A slide path is image_url + eventfolder +
 * "/main/" or "/temp/" + image.
 */
public class EventSliderAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("eventfolder")
    @Expose
    private String eventfolder;
    @SerializedName("response")
    @Expose
    private List<EventSliderResponse> response = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getEventfolder() {
        return eventfolder;
    }

    public List<EventSliderResponse> getResponse() {
        return response;
    }

    /**
     * One slide. Callers also build a fallback slide from the event's own image.
     */
    public class EventSliderResponse {

        @SerializedName("image")
        @Expose
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
