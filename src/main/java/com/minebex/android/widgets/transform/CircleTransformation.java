package com.minebex.android.widgets.transform;

/**
 * The name the review lists use for CircleImageTransformation.
 */
public class CircleTransformation extends CircleImageTransformation {
}
