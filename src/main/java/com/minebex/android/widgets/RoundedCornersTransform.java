package com.minebex.android.widgets;

import com.minebex.android.widgets.transform.RoundedCornersTransformation;

/**
 * RoundedCornersTransformation with a 10 px radius and no margin.
 */
public class RoundedCornersTransform extends RoundedCornersTransformation {

    public RoundedCornersTransform() {
        super(10, 0);
    }
}
