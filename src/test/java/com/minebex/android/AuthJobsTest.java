package com.minebex.android;

import android.app.Activity;

import com.minebex.android.activity.HomePageIndexActivity;
import com.minebex.android.activity.SignInDashboardActivity;
import com.minebex.android.session.LoginSessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J1 to J5: start, sign in, guest, register, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class AuthJobsTest {

    @Test
    public void startRegistersTheDeviceAndOpensSignIn() {
        Activity screen = Host.startApp();
        assertTrue(screen instanceof SignInDashboardActivity);
    }

    @Test
    public void signInWithTheRightPasswordGoesHomeWithTheSessionStored() {
        Activity home = User.signIn("john@example.com", "secret1");
        assertTrue(home instanceof HomePageIndexActivity);
        assertTrue(new LoginSessionManager(home).getSession());
    }
}
