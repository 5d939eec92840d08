/*
 * Home-page item that keeps its feature-category list in its own field by overriding that accessor
 * pair. The other three inherited lists stay in ListPageBannerItem's fields.
 */
package com.minebex.android.adapter.recyclerview.homepage;

import com.minebex.android.model.featureCategory.FeatureCategoryAPI;

import java.util.List;

public class FeatureCategoryItem extends ListPageBannerItem {

    private List<FeatureCategoryAPI.FeatureCategory> featureCategories;

    @Override
    public List<FeatureCategoryAPI.FeatureCategory> getFeatureCategories() {
        return featureCategories;
    }

    @Override
    public void setFeatureCategories(List<FeatureCategoryAPI.FeatureCategory> featureCategories) {
        this.featureCategories = featureCategories;
    }
}
