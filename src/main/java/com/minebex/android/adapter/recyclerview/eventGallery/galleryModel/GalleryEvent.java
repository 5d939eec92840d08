/*
 * Base model holding two lists, header and footer gallery entries, each with a plain getter and
 * setter and no copying or checks. The page subclasses override these accessors to use their own
 * fields, so a GalleryEvent reference reaches whichever list its runtime class stores. Both lists
 * are null until set.
 */
package com.minebex.android.adapter.recyclerview.eventGallery.galleryModel;

import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.model.FooterGallery;
import com.minebex.android.adapter.recyclerview.eventGallery.galleryModel.model.HeaderGallery;

import java.util.List;

public class GalleryEvent {
    /**
     * Used only when the runtime object does not override the header accessors.
     */
    private List<HeaderGallery> headerGalleries;
    /**
     * Used only when the runtime object does not override the footer accessors.
     */
    private List<FooterGallery> footerGalleries;

    public List<HeaderGallery> getHeaderGalleries() {
        return headerGalleries;
    }

    public void setHeaderGalleries(List<HeaderGallery> headerGalleries) {
        this.headerGalleries = headerGalleries;
    }

    public List<FooterGallery> getFooterGalleries() {
        return footerGalleries;
    }

    public void setFooterGalleries(List<FooterGallery> footerGalleries) {
        this.footerGalleries = footerGalleries;
    }
}
