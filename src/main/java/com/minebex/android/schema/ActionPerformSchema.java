/*
 * Only FILTER_EVENT passes an argument, true, to the boolean constructor, which sets
 * isAvailabilityPage; every other constant takes the empty constructor, so value is 0, textValue
 * null and features null.
 */
package com.minebex.android.schema;

import java.util.Arrays;
import java.util.EnumSet;

public enum ActionPerformSchema {
    SIGN_IN_DASHBOARD,
    RESET_ALL,
    HOME,
    FORGOT,
    FILTER_MENU,
    FILTER_EVENT(true),
    SUBMIT_FORGOT_PASSWORD,
    RESET_ALL_FILTER,
    THANK,
    PROFILE_EDIT;
    //EnumSet
    private EnumSet<PageFeature> features;
    public int value;public String textValue;
    // Constructors
    ActionPerformSchema(){ }
    ActionPerformSchema(int value){
        this.value = value;
    }
    ActionPerformSchema(String textValue){
        this.textValue = textValue;
    }
    ActionPerformSchema(PageFeature[] array){
        // EnumSet.copyOf throws IllegalArgumentException for an empty list, and Arrays.asList
        // throws NullPointerException for a null array.
        this.features = EnumSet.copyOf(Arrays.asList(array));
    }
    ActionPerformSchema(boolean staticMethod){ isAvailabilityPage = staticMethod; }
    // Methods
    public boolean hasFeature(PageFeature pageFeature){
        return features != null && features.contains(pageFeature);
    }

    // Static Methods
    public static int get(ActionPerformSchema actionPerformSchema){
        return actionPerformSchema.value;
    }
    private boolean isAvailabilityPage;
}
