/*
 * Maps five screen constants (splash, forgot password, sign-in, sign-up and profile edit) to
 * layout resource ids from R; get(x) just returns x.value, so it throws NullPointerException when
 * x is null.
 */
package com.minebex.android.schema;

import com.minebex.android.R;

public enum ShareLayoutSchema {
    ACTIVITY_SPLASH_SCREEN(R.layout.activity_splash_screen),
    ACTIVITY_FORGOT_PASSWORD(R.layout.activity_forgot_password),
    ACTIVITY_SIGNIN_DASHBOARD(R.layout.activity_signin_dashboard),
    ACTIVITY_SIGNUP_DASHBOARD(R.layout.activity_signup_dashboard),
    ACTIVITY_EDIT_PROFILE_DASHBOARD(R.layout.activity_edit_profile_dashboard);

    public int value;

    ShareLayoutSchema(int value){
        this.value = value;
    }

    public static int get(ShareLayoutSchema shareLayoutSchema){
        return shareLayoutSchema.value;
    }
}
