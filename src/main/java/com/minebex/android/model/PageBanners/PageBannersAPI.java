/*
 * Maps the JSON reply of the page banner request. Gson fills status, message and the response list
 * from the keys named in @SerializedName, and each list element becomes a PageBannersResponse
 * holding an id and an image. Only getters are exposed, so the object stays as parsed.
 */
package com.minebex.android.model.PageBanners;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with page banners (pagesBannerList, pagesSliderList, eventPresenterData).
 */
public class PageBannersAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    /**
     * This field stays null when the reply has no response key or sends a JSON null, so check it
     * before looping.
     */
    @SerializedName("response")
    @Expose
    private List<PageBannersResponse> response = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public List<PageBannersResponse> getResponse() {
        return response;
    }

    /**
     * One banner; image is a full URL.
     */
    public class PageBannersResponse {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("image")
        @Expose
        private String image;

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }
    }
}
