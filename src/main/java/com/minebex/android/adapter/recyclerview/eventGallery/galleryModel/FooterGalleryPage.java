/*
 * Footer-only page model that stores its footer list in its own field, hiding the parent's field
 * of the same name. Its overridden accessors use only this field, so the inherited footer field
 * stays unset.
 */
package com.minebex.android.adapter.recyclerview.eventGallery.galleryModel;

import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.model.FooterGallery;

import java.util.List;

public class FooterGalleryPage extends GalleryEvent {
    /**
     * Separate from GalleryEvent's private footer field; only the overrides below read or write
     * it.
     */
    private List<FooterGallery> footerGalleries;

    @Override
    public List<FooterGallery> getFooterGalleries() {
        return footerGalleries;
    }

    @Override
    public void setFooterGalleries(List<FooterGallery> footerGalleries) {
        this.footerGalleries = footerGalleries;
    }
}
