/*
 * Home-page item whose event-data list lives in its own field through overridden accessors. It is
 * built the same way as PageMonthEventItem, so only the runtime class tells the two apart.
 */
package com.minebex.android.adapter.recyclerview.homepage;

import com.minebex.android.model.EventData.EventDataAPI;

import java.util.List;

public class PageBannerEventItem extends ListPageBannerItem {

    private List<EventDataAPI.EventDataResponse> iPageBannersEventResponses;

    @Override
    public List<EventDataAPI.EventDataResponse> getPageBannersEventResponses() {
        return iPageBannersEventResponses;
    }

    @Override
    public void setPageBannersEventResponses(List<EventDataAPI.EventDataResponse> iPageBannersEventResponses) {
        this.iPageBannersEventResponses = iPageBannersEventResponses;
    }

}
