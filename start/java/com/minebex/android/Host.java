package com.minebex.android;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minebex.android.activity.SplashScreenActivity;
import com.minebex.android.api.APIClient;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import backend.BackendStandIn;

import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part of a run under Robolectric: lets the app's own flow go on (main looper, delayed posts and
 * the backend's answers), answers permission requests, opens the screens that the app starts, and reads or
 * saves what a screen shows.
 */
public final class Host {

    private Host() {
    }

    /**
     * Starts the backend stand-in (pointing the app's settings at it) and gives the device its Android id.
     * Retrofit picks its platform from the VM's name: on a device (Dalvik) it answers on the main looper.
     */
    public static BackendStandIn boot() {
        BackendStandIn backend = BackendStandIn.start();
        String vm = System.getProperty("java.vm.name");
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform", true, Host.class.getClassLoader());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        } finally {
            System.setProperty("java.vm.name", vm);
        }
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e31");
        return backend;
    }

    /** Runs the main looper in steps of 100 ms until the condition gives a non-null, non-false value. */
    public static <T> T waitFor(Callable<T> condition) {
        long end = System.currentTimeMillis() + 20000;
        try {
            while (System.currentTimeMillis() < end) {
                T value = condition.call();
                if (value != null && !Boolean.FALSE.equals(value)) {
                    return value;
                }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * The app's start: the launcher activity, whose own flow registers the device, asks for storage (granted,
     * as a user would) and opens the next screen, which is returned.
     */
    public static Activity startApp() {
        boot();
        final Activity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).getLastRequestedPermission() != null
                || shadowOf(splash).peekNextStartedActivity() != null);
        if (shadowOf(splash).getLastRequestedPermission() != null) {
            grantRequestedPermissions(splash);
        }
        return next(splash);
    }

    /**
     * Lets the app's calls in flight end and their answers run on the main looper, so that none lands after
     * the run (in a test, in the next test's start).
     */
    public static void settle() {
        final okhttp3.Dispatcher calls = ((okhttp3.OkHttpClient) APIClient.getApiClient(APIClient.BASE_URL).callFactory()).dispatcher();
        waitFor(() -> calls.runningCallsCount() == 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants what the activity asked for at its last permission request, as a user would. */
    public static void grantRequestedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        int[] results = new int[request.requestedPermissions.length];
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        java.util.Arrays.fill(results, PackageManager.PERMISSION_GRANTED);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
    }

    /** Waits until the activity starts another one, then creates and shows that screen. */
    public static Activity next(Activity from) {
        final ShadowActivity shadow = shadowOf(from);
        Intent intent = waitFor(new Callable<Intent>() {
            @Override
            public Intent call() {
                Intent started = shadow.getNextStartedActivity();
                // a permission request is the host's own dialog, not a screen of the app
                while (started != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(started.getAction())) {
                    started = shadow.getNextStartedActivity();
                }
                return started;
            }
        });
        return open(intent);
    }

    /** Creates, starts and shows the activity that the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of the text views that are shown on the screen, in layout order. */
    public static List<String> visibleTexts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the activity's window into a PNG file. */
    public static File savePng(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
