package com.minebex.android;

import android.app.Activity;

import com.minebex.android.activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (README): the backend stand-in, then the launcher activity under Robolectric, whose own flow
 * goes from the splash to the next screen; prints that screen's class and texts and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        System.out.println("Backend stand-in at " + Host.boot().baseUrl());
        final Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Host.waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null
                || shadowOf(splash).peekNextStartedActivity() != null);
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            Host.grantRequestedPermissions(splash);
        }
        Activity screen = Host.next(splash);
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Host.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        System.out.println("Saved " + Host.savePng(screen, new File("target/start.png")).getAbsolutePath());
    }
}
