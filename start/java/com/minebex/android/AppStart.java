package com.minebex.android;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The app's start (README): the backend stand-in, then the launcher activity under Robolectric, whose own flow
 * goes from the splash to the next screen; prints that screen's class and texts and saves a PNG of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = Host.startApp();
        System.out.println("Screen: " + screen.getClass().getName());
        for (String text : Host.visibleTexts(screen)) {
            System.out.println("  " + text);
        }
        System.out.println("Saved " + Host.savePng(screen, new File("target/start.png")).getAbsolutePath());
    }
}
