/*
 * Maps three home-page constants to layout resource ids from the generated R class; get(x) returns
 * the same int as x.value and throws NullPointerException when x is null.
 */
package com.minebex.android.schema;

import com.minebex.android.R;

public enum NavigationShareLayoutSchema {
    ACTIVITY_HOME_PAGE_INDEX_BANNER(R.layout.activity_home_page_index_banner),
    ACTIVITY_HOME_PAGE_INDEX(R.layout.activity_home_page_index),
    ACTIVITY_HOME_PAGE(R.layout.activity_home_page);

    public int value;

    NavigationShareLayoutSchema(int value){
        this.value = value;
    }

    public static int get(NavigationShareLayoutSchema shareLayoutSchema){
        return shareLayoutSchema.value;
    }
}
