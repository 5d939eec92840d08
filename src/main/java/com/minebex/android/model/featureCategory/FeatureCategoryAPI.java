/*
 * Maps the JSON reply with the event categories. It holds status and message, the image_url and
 * categoryfolder path parts shared by every entry, and a response array of FeatureCategory
 * entries, each with an id, a name and an image file name.
 */
package com.minebex.android.model.featureCategory;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Gson reply with the event categories (categoryList). An image path is image_url + categoryfolder
 * + "/main/" + image.
 */
public class FeatureCategoryAPI {

    @SerializedName("status")
    @Expose
    private Boolean status;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("image_url")
    @Expose
    private String imageUrl;
    @SerializedName("categoryfolder")
    @Expose
    private String categoryfolder;
    /**
     * The list is null when the reply has no response key, so check it before use.
     */
    @SerializedName("response")
    @Expose
    private List<FeatureCategory> response = null;

    public Boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getCategoryfolder() {
        return categoryfolder;
    }

    public List<FeatureCategory> getResponse() {
        return response;
    }

    /**
     * One category; id is the category_id sent to the category search.
     */
    public class FeatureCategory {

        @SerializedName("id")
        @Expose
        private String id;
        @SerializedName("name")
        @Expose
        private String name;
        /**
         * This is only the file name. With imageUrl "base/", categoryfolder "cat" and image
         * "c.png", the full path is base/cat/main/c.png.
         */
        @SerializedName("image")
        @Expose
        private String image;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getImage() {
            return image;
        }
    }
}
