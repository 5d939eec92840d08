/*
 * ViewPager whose swiping can be switched off with setScrollEnable. When switching is off, both
 * touch handlers return false, so the pager neither takes gestures from its children nor reacts to
 * them itself. setCurrentItem is not overridden, so code can still change pages.
 */
package com.minebex.android.widgets;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager whose swiping can be turned off
 */
public class ScrollableViewPager extends ViewPager {

    private boolean scrollEnable = true;

    public ScrollableViewPager(Context context) {
        super(context);
    }

    public ScrollableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollEnable(boolean scrollEnable) {
        this.scrollEnable = scrollEnable;
    }

    /**
     * Returning false means the pager does not consume the event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollEnable)
            return super.onTouchEvent(event);
        else
            return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here lets child views receive the whole gesture, so their taps still
        // work while swiping is off.
        if (scrollEnable)
            return super.onInterceptTouchEvent(event);
        else
            return false;
    }
}
