/*
 * Shows the splash screen, gets a Firebase instance-id token into a shared static field, and after
 * a delay sends that token with the device id to the offline-push-notification endpoint. Whatever
 * the result of that call, apart from a cancelled one, it then checks the external-storage write
 * permission. If the permission is granted it routes to the home screen or the sign-in screen,
 * depending on whether a login session exists. The handler and the stored call are the shared
 * state that onDestroy clears, so that no navigation starts after the activity has gone.
 */
package com.minebex.android.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.minebex.android.R;
import com.minebex.android.api.APIClient;
import com.minebex.android.model.offline.OffLinePushNotificationAPI;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SplashScreenActivity extends AppCompatActivity {
    private SplashScreenActivity context;
    private ImageView BackgroundImageSplashScreen;
    /**
     * Request code that links requestPermission to the matching case in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_CODE_PERMISSION_CAMERA_STORAGE = 7;
    private Dialog layoutProgressDialog;
    /**
     * Created with the activity on the main thread, so posted runnables run on the main looper;
     * onDestroy removes all of them at once.
     */
    private final Handler handler = new Handler();
    /**
     * Kept in a field so onDestroy can cancel the request that is still in flight.
     */
    private Call<OffLinePushNotificationAPI> offLinePushNotificationCall;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        context = this;
        layoutProgressDialog = Utils.ProgressDialog.create(context);
        try {
            // Passing the activity scopes the success listener to its lifecycle; the token arrives
            // asynchronously and may come after the delayed push call has already read it.
            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(this, new OnSuccessListener<InstanceIdResult>() {
                @Override
                public void onSuccess(final InstanceIdResult instanceIdResult) {
                    final String newToken = instanceIdResult.getToken();
                    Utils.LogUtil.e(newToken, LogUtilSchema.FIREBASE_TOKEN);
                    Utils.LogUtil.logCrash(context, newToken, LogUtilSchema.USER);
                    // Shared static used by the push call below and by the sign-in request.
                    Utils.TextResources.TOKEN = newToken;
                }
            });
        } catch (final Exception exception) {
            Utils.LogUtil.e(exception.toString(), LogUtilSchema.THROWABLE);
            Utils.LogUtil.logCrash(context, exception.toString(), LogUtilSchema.USER);
        }
        BackgroundImageSplashScreen = findViewById(R.id.BackgroundImageSplashScreen);
        synchronized (this) {
            // The 2000 ms delay gives the splash image time on screen, and gives Firebase time to
            // return a token before it is read.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    initializeOffLinePushNotificationAPI();
                }
            }, 2000);
        }
    }

    private void initializeOffLinePushNotificationAPI() {
        // Showing the dialog can throw BadTokenException if the window is already gone; the
        // exception is swallowed so the request still goes out.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!context.isFinishing()) {
                    try {
                        if (!context.isFinishing())
                            Utils.ProgressDialog.show(layoutProgressDialog);
                    } catch (final WindowManager.BadTokenException exception) {
                        // Do nothing
                    }
                }
            }
        });
        // Reads the token at the time of the call, so it holds the previous static value if
        // Firebase has not answered yet.
        final String newToken = Utils.TextResources.TOKEN;
        final String androidId = Utils.AndroidDevice.getAndroidId(context);
        Utils.LogUtil.e("Android Id : " + androidId + "\nNew Token : " + newToken, LogUtilSchema.FIREBASE_TOKEN);
        offLinePushNotificationCall = APIClient.getServiceAPI().setOffLinePushNotification(newToken, androidId);
        offLinePushNotificationCall.enqueue(new Callback<OffLinePushNotificationAPI>() {
            @Override
            public void onResponse(@NonNull final Call<OffLinePushNotificationAPI> call, @NonNull final Response<OffLinePushNotificationAPI> response) {
                if (response.isSuccessful()) {
                    final OffLinePushNotificationAPI offLinePushNotificationAPI = response.body();
                    if (offLinePushNotificationAPI.getStatus()) {
                        // A true status waits another 1000 ms before proceeding; a false status or
                        // an HTTP error proceeds at once after logging.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                proceed();
                            }
                        }, 1000);
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    } else {
                        Utils.LogUtil.e("Failed", LogUtilSchema.THROWABLE);
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        proceed();
                    }
                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    Utils.LogUtil.e("Failed", LogUtilSchema.THROWABLE);
                    proceed();
                }
            }

            @Override
            public void onFailure(@NonNull final Call<OffLinePushNotificationAPI> call, @NonNull final Throwable throwable) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(throwable.toString(), LogUtilSchema.THROWABLE);
                // Cancelling the call in onDestroy reports here as a failure; checking isCanceled
                // stops navigation from a destroyed activity, while real network errors still
                // proceed.
                if (!call.isCanceled()) {
                    proceed();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Removes the pending delayed runnables so neither the push call nor proceed runs after
        // destruction.
        handler.removeCallbacksAndMessages(null);
        if (offLinePushNotificationCall != null) {
            offLinePushNotificationCall.cancel();
        }
        Utils.ProgressDialog.dismiss(layoutProgressDialog);
        super.onDestroy();
    }

    /**
     * Routes on the stored session flag: an existing session goes to the home screen, otherwise to
     * sign-in.
     */
    private void initialize() {
        final LoginSessionManager session = new LoginSessionManager(context);
        final boolean isSession = session.getSession();
        if (isSession) {
            Utils.Intent.intent(context, HomePageIndexActivity.class);
        } else {
            Utils.Intent.intent(context, SignInDashboardActivity.class);
        }
    }

    /**
     * An empty result array, which the framework delivers when the request is interrupted, does
     * nothing, so the screen stays until the user acts.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull final String permissions[], @NonNull final int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CODE_PERMISSION_CAMERA_STORAGE:
                if (grantResults.length > 0) {
                    // Only the first result is checked, because requestPermission asks for exactly
                    // one permission.
                    final boolean storageAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    if (storageAccepted) {
                        initialize();
                        Toast.makeText(context, "Permission Granted, Now you can access storage", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(context, "Permission Denied, You cannot access storage.", Toast.LENGTH_SHORT).show();
                        // Below API 23 a denial only shows the toast. On newer versions, if a
                        // rationale should be shown the user gets a dialog where OK asks again and
                        // Cancel closes the app screen; otherwise the activity finishes.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            if (shouldShowRequestPermissionRationale(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                                builder.setMessage("You need to allow access to the permissions");
                                builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        requestPermission();
                                    }
                                });
                                builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(final DialogInterface dialog, final int which) {
                                        finish();
                                    }
                                });
                                builder.create();
                                builder.show();
                            } else {
                                finish();
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Called from every result path of the push call except a cancelled one, so navigation waits
     * for the permission decision.
     */
    private void proceed() {
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermission();
        } else {
            initialize();
        }
    }

    /**
     * The result comes back asynchronously through onRequestPermissionsResult with
     * REQUEST_CODE_PERMISSION_CAMERA_STORAGE.
     */
    private void requestPermission() {
        ActivityCompat.requestPermissions(context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);
    }
}
