/*
 * Home-page item that keeps its page-banner list in its own field by overriding that accessor
 * pair. The other inherited lists remain in ListPageBannerItem's fields.
 */
package com.minebex.android.adapter.recyclerview.homepage;

import com.minebex.android.model.PageBanners.PageBannersAPI;

import java.util.List;

public class PageBannerItem extends ListPageBannerItem {

    private List<PageBannersAPI.PageBannersResponse> iPageBannersResponses;

    @Override
    public List<PageBannersAPI.PageBannersResponse> getPageBannersResponses() {
        return iPageBannersResponses;
    }

    @Override
    public void setPageBannersResponses(List<PageBannersAPI.PageBannersResponse> iPageBannersResponses) {
        this.iPageBannersResponses = iPageBannersResponses;
    }


}
