/*
 * Single feature flag that ActionPerformSchema stores in an EnumSet and tests with hasFeature.
 */
package com.minebex.android.schema;

public enum PageFeature {

    FILTER_EVENT;
}
