/*
 * Base home-page item holding four nullable lists, one per section's data type: sliders, event
 * data, page banners and feature categories. Each subclass overrides one getter/setter pair with
 * its own field. Data set through a subclass instance lives in that field, while the base field of
 * the same name stays null. Reads through the ListPageBannerItem type still dispatch to the
 * override, so callers can treat all items alike and read the list their section needs.
 */
package com.minebex.android.adapter.recyclerview.homepage;

import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.EventSlider.SliderAPI;
import com.minebex.android.model.PageBanners.PageBannersAPI;
import com.minebex.android.model.featureCategory.FeatureCategoryAPI;

import java.util.List;

/**
 * The class is concrete, so a plain instance can hold all four lists at once.
 */
public class ListPageBannerItem {
    private List<SliderAPI.SliderResponse> sliderResponses;
    /**
     * Event-data list; the PageBannerEventItem and PageMonthEventItem subclasses override its
     * accessors.
     */
    private List<EventDataAPI.EventDataResponse> PageBannersEventResponses;
    /**
     * The setter assigns without this because the field name differs from the parameter only in
     * its first letter's case.
     */
    private List<PageBannersAPI.PageBannersResponse> PageBannersResponses;
    private List<FeatureCategoryAPI.FeatureCategory> featureCategories;

    public List<PageBannersAPI.PageBannersResponse> getPageBannersResponses() {
        return PageBannersResponses;
    }

    public void setPageBannersResponses(List<PageBannersAPI.PageBannersResponse> pageBannersResponses) {
        PageBannersResponses = pageBannersResponses;
    }

    public List<EventDataAPI.EventDataResponse> getPageBannersEventResponses() {
        return PageBannersEventResponses;
    }

    public void setPageBannersEventResponses(List<EventDataAPI.EventDataResponse> pageBannersEventResponses) {
        PageBannersEventResponses = pageBannersEventResponses;
    }

    public List<FeatureCategoryAPI.FeatureCategory> getFeatureCategories() {
        return featureCategories;
    }

    public void setFeatureCategories(List<FeatureCategoryAPI.FeatureCategory> featureCategories) {
        this.featureCategories = featureCategories;
    }

    public List<SliderAPI.SliderResponse> getSliderResponses() {
        return sliderResponses;
    }

    public void setSliderResponses(List<SliderAPI.SliderResponse> sliderResponses) {
        this.sliderResponses = sliderResponses;
    }


}
