/*
 * Redeclares all three ViewPager.OnPageChangeListener callbacks unchanged, so implementers must
 * still supply every one.
 */
package com.minebex.android.widgets;

import android.support.v4.view.ViewPager;

/**
 * Page change listener interface for a ViewPager
 */
public interface ViewPagerOnPageChangeListener extends ViewPager.OnPageChangeListener {

    @Override
    void onPageSelected(int position);

    @Override
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    @Override
    void onPageScrollStateChanged(int state);

}
