/*
 * Keeps a LinearLayout shifted vertically to follow an AppBarLayout inside a CoordinatorLayout.
 * layoutDependsOn registers any AppBarLayout sibling as a dependency, and the layout then calls
 * onDependentViewChanged whenever that bar moves.
 */
package com.minebex.android.adapter.recyclerview.organiser;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Moves a LinearLayout along with the AppBarLayout it depends on.
 */

public class ScrollingToolbarBehavior extends CoordinatorLayout.Behavior<LinearLayout> {

    /**
     * This two-argument constructor lets the behavior be named in layout XML.
     */
    public ScrollingToolbarBehavior(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull LinearLayout child, @NonNull View dependency) {
        if (dependency instanceof AppBarLayout) {
            // The height multiplies and divides out, so the translation equals the bar's Y. For
            // example, a bar scrolled to −120 moves the child up 120.
            child.setTranslationY(child.getHeight() * (dependency.getY() / child.getHeight()));
        }
        // Returning true tells CoordinatorLayout that the child changed.
        return true;
    }

}
