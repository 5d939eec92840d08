/*
 * Home-page item that keeps its slider list in its own field by overriding that accessor pair,
 * leaving the base class's slider field null.
 */
package com.minebex.android.adapter.recyclerview.homepage;

import com.minebex.android.model.EventSlider.SliderAPI;

import java.util.List;

public class SliderEventItem extends ListPageBannerItem {

    private List<SliderAPI.SliderResponse> sliderResponses;

    @Override
    public List<SliderAPI.SliderResponse> getSliderResponses() {
        return sliderResponses;
    }

    @Override
    public void setSliderResponses(List<SliderAPI.SliderResponse> sliderResponses) {
        this.sliderResponses = sliderResponses;
    }

}
