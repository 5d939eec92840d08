/*
 * Header-only page model that stores its header list in its own field, hiding the parent's field
 * of the same name. Its overridden accessors use only this field, so the inherited header field
 * stays unset.
 */
package com.minebex.android.adapter.recyclerview.eventGallery.galleryModel;

import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.model.HeaderGallery;

import java.util.List;

public class HeaderGalleryPage extends GalleryEvent {
    /**
     * Separate from GalleryEvent's private header field; only the overrides below read or write
     * it.
     */
    private List<HeaderGallery> headerGalleries;

    @Override
    public List<HeaderGallery> getHeaderGalleries() {
        return headerGalleries;
    }

    @Override
    public void setHeaderGalleries(List<HeaderGallery> headerGalleries) {
        this.headerGalleries = headerGalleries;
    }
}
