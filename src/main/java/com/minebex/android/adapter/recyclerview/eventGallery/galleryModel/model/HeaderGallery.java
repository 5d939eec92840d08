/*
 * Header gallery entry holding one string field with a getter and setter; the value is null until
 * the setter runs and is stored without checks.
 */
package com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.model;

public class HeaderGallery {
    private String eventGalleryPageById;

    public String getEventGalleryPageById() {
        return eventGalleryPageById;
    }

    public void setEventGalleryPageById(String eventGalleryPageById) {
        this.eventGalleryPageById = eventGalleryPageById;
    }
}
