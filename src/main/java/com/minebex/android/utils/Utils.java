/*
 * Groups the app's static helpers into nested classes: network checks, dialogs, logging,
 * spanned-text builders, date parsing and formatting, form validation, image encoding and a timed
 * banner pager. Most helpers keep no state and take a Context on each call. TextResources.TOKEN,
 * the Constants lists, the static context in CredentialsCheck and ViewPager.currentPage are shared
 * static fields that any caller can change. Helpers also call one another: the spanned-text
 * builders capitalise through setCapitalSentence, clickable spans run Animation and then Intent,
 * ConnectionDetector reports through Toast and LogUtil, and DateFormat reads its patterns from
 * DateFormatPattern. Many helpers cast the Context to Activity or AppCompatActivity, so those must
 * be given an activity rather than an application context.
 */
package com.minebex.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.PasswordTransformationMethod;
import android.text.style.AlignmentSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.EventFilterActivity;
import com.minebex.android.activity.ForgotPasswordActivity;
import com.minebex.android.activity.HomePageIndexActivity;
import com.minebex.android.activity.SignInDashboardActivity;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventElement;
import com.minebex.android.adapter.recyclerview.filterEvent.model.FilterEventType;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.country.CountryAPI;
import com.minebex.android.model.featureCategory.FeatureCategoryAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.schema.SharedPreferencesSchema;
import com.minebex.android.session.CrashReportSessionManager;
import com.minebex.android.widgets.AutoResizeTextView;
import com.minebex.android.widgets.AwesomeTextView;
import com.minebex.android.widgets.DividerItemDecorator;
import com.minebex.android.widgets.animation.BounceInterpolator;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

    /**
     * Pairs a one-shot delayed callback helper with its callback interface.
     */
    public static class Handler {

        /**
         * Creates a new android.os.Handler on the calling thread's Looper. It must therefore be
         * called from a thread that has one, normally the main thread, or the Handler constructor
         * throws. mSeconds goes straight to postDelayed, which counts milliseconds, so passing
         * 2000 runs start about two seconds later. Nothing is returned, so the pending run cannot
         * be cancelled through this helper.
         */
        public static void handler(int mSeconds, final HandlerInterface mHandlerInterface) {
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Runs on the Looper thread that called handler, so start may touch views when
                    // handler was called from the UI thread.
                    mHandlerInterface.start();
                }
            }, mSeconds);
        }

        /**
         * Single callback, invoked once per handler call after the delay has passed.
         */
        public interface HandlerInterface {
            void start();
        }
    }

    /**
     * Re-declares the three android.text.TextWatcher methods without change. An implementation
     * must still supply all three, and it can be passed anywhere the platform TextWatcher is
     * expected, such as addTextChangedListener.
     */
    public interface TextWatcher extends android.text.TextWatcher {
        @Override
        void afterTextChanged(Editable s);

        @Override
        void beforeTextChanged(CharSequence s, int start, int count, int after);

        @Override
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    public static class Connectivity {

        /**
         * Returns null in two cases: the connectivity service is unavailable, or
         * getActiveNetworkInfo reports no default network. Every check in this class treats that
         * null as offline.
         */
        public static NetworkInfo getNetworkInfo(Context context) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (mConnectivityManager == null) {
                return null;
            }
            return mConnectivityManager.getActiveNetworkInfo();
        }

        /**
         * True only when there is an active network and it reports itself connected; a network
         * that is still connecting counts as false.
         */
        public static boolean isConnected(Context context) {
            NetworkInfo mNetworkInfo = getNetworkInfo(context);
            return mNetworkInfo != null && mNetworkInfo.isConnected();
        }

        /**
         * Same as isConnected but also requires the active network to be Wi-Fi, so a connected
         * mobile network returns false.
         */
        public static boolean isConnectedWifi(Context context) {
            NetworkInfo mNetworkInfo = getNetworkInfo(context);
            return mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.getType() == ConnectivityManager.TYPE_WIFI;
        }

        /**
         * Same as isConnected but also requires the active network to be mobile, so Wi-Fi returns
         * false.
         */
        public static boolean isConnectedMobile(Context context) {
            NetworkInfo mNetworkInfo = getNetworkInfo(context);
            return mNetworkInfo != null && mNetworkInfo.isConnected() && mNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE;
        }

        /**
         * Combines the connected check with isConnectionFast, passing it the active network's type
         * and subtype.
         */
        public static boolean isConnectedFast(Context context) {
            NetworkInfo mNetworkInfo = getNetworkInfo(context);
            return mNetworkInfo != null && mNetworkInfo.isConnected() && isConnectionFast(mNetworkInfo.getType(), mNetworkInfo.getSubtype());
        }

        /**
         * Classifies by network type first: Wi-Fi is always fast, any type other than Wi-Fi or
         * mobile is never fast, and mobile networks are decided by the subtype table. For example,
         * TYPE_MOBILE with NETWORK_TYPE_LTE returns true, while TYPE_MOBILE with NETWORK_TYPE_EDGE
         * returns false.
         */
        public static boolean isConnectionFast(int mType, int mSubType) {
            if (mType == ConnectivityManager.TYPE_WIFI) {
                return true;
            } else if (mType == ConnectivityManager.TYPE_MOBILE) {
                switch (mSubType) {
                    // Each case returns directly, so there is no fall-through; a subtype counts as
                    // fast only if its own case returns true.
                    case TelephonyManager.NETWORK_TYPE_1xRTT:
                        return false;
                    case TelephonyManager.NETWORK_TYPE_CDMA:
                        return false;
                    case TelephonyManager.NETWORK_TYPE_EDGE:
                        return false;
                    case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_GPRS:
                        return false;
                    case TelephonyManager.NETWORK_TYPE_HSDPA:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_HSPA:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_HSUPA:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_UMTS:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_EHRPD:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_HSPAP:
                        return true;
                    case TelephonyManager.NETWORK_TYPE_IDEN:
                        return false;
                    case TelephonyManager.NETWORK_TYPE_LTE:
                        return true;
                    // Any subtype not listed, including NETWORK_TYPE_UNKNOWN, is reported as slow.
                    default:
                        return false;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * Probes remote URLs and reports local link quality through toasts and logs.
     */
    public static class ConnectionDetector {

        /**
         * Opens an HttpURLConnection to the URL and reports whether the server answers a HEAD
         * request with status 200.
         */
        public static boolean exists(String URLName) {
            try {
                HttpURLConnection con =
                        (HttpURLConnection) new URL(URLName).openConnection();
                // HEAD asks only for headers, so no response body is transferred.
                con.setRequestMethod("HEAD");
                // Only exactly 200 counts; 204, a redirect that is not followed, 404 and every
                // other code give false.
                return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

        /**
         * Same probe as exists, but with the default GET method, so the server may start sending a
         * body. Any failure returns false without printing a trace.
         */
        public static boolean exist(String URLName) {

            try {
                HttpURLConnection con =
                        (HttpURLConnection) new URL(URLName).openConnection();
                return (con.getResponseCode() == HttpURLConnection.HTTP_OK);
            } catch (Exception e) {
                return false;
            }
        }

        /**
         * Maps an RSSI onto a 0-100 scale running from -100 up to -55, using integer arithmetic.
         */
        public static int normalizeRssi(int mRssi) {
            int mMinRssi = -55;
            // Evaluates to -100, which gives a span of 45 between the two bounds.
            int mMaxRssi = (mMinRssi - 45);

            // Example: -55 gives 100 and -100 gives 0. -77 gives 100 - (22 * 100) / 45 = 100 - 48
            // = 52, because the integer division truncates. The result is not clamped: -40 gives
            // 100 - (-1500 / 45) = 100 + 33 = 133.
            int mRangeRssi = 100 - ((mMinRssi - mRssi) * 100) / (mMinRssi - mMaxRssi);
            return mRangeRssi;
        }

        /**
         * Returns the Wi-Fi signal as a level from 0 to 4. As side effects it shows the link speed
         * and the raw RSSI in two toasts, so it must run on a thread with a Looper.
         */
        public static int getWifiLevel(Context context) {
            WifiManager mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // Returned unchanged when WifiManager is null, so callers can tell that case apart
            // from the real levels 0 to 4.
            int mWifiWifiLevel = -20000;
            if (mWifiManager != null) {
                // The link speed is only shown in a toast; it plays no part in the returned level.
                int linkSpeed = mWifiManager.getConnectionInfo().getLinkSpeed();
                Toast.toast(context,linkSpeed);

                int mRSSI = mWifiManager.getConnectionInfo().getRssi();
                Toast.toast(context,mRSSI);
                // calculateSignalLevel buckets the RSSI into numLevels steps, so with 5 the result
                // is 0 to 4.
                mWifiWifiLevel = WifiManager.calculateSignalLevel(mRSSI, 5);
            }
            return mWifiWifiLevel;
        }

        /**
         * Reports the active connection: Wi-Fi through a toast, mobile through a log line. With no
         * active network it does nothing.
         */
        public static void connection(Context context) {

            NetworkInfo info = Connectivity.getNetworkInfo(context);
            if (info != null) {
                if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                    // On Wi-Fi this toast shows the level, 0 to 4, or -20000 when there is no
                    // WifiManager. It comes after the two toasts that getWifiLevel raises itself.
                    int link = getWifiLevel(context);
                    Toast.toast(context, link);
                } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    int subType = info.getSubtype();
                    if (subType == TelephonyManager.NETWORK_TYPE_GPRS) {
                        LogUtil.e("100kbps", LogUtilSchema.NETWORK);
                    } else if (subType == TelephonyManager.NETWORK_TYPE_EDGE) {
                        LogUtil.e("50 - 100kbps", LogUtilSchema.NETWORK);
                    } else if (subType == TelephonyManager.NETWORK_TYPE_EVDO_0) {
                        LogUtil.e("400-1000kbps", LogUtilSchema.NETWORK);
                    } else if (subType == TelephonyManager.NETWORK_TYPE_EVDO_A) {
                        LogUtil.e("600-1400kbps", LogUtilSchema.NETWORK);
                    } else if (subType == TelephonyManager.NETWORK_TYPE_LTE) {
                        LogUtil.e("600-1400kbps", LogUtilSchema.NETWORK);
                    }
                }
            }
        }
    }

    /**
     * Reduces the active network to three integer codes: 1 for Wi-Fi, 2 for mobile and 0 for
     * everything else.
     */
    public static class NetworkConnection {
        public static int TYPE_WIFI = 1;
        public static int TYPE_MOBILE = 2;
        public static int TYPE_NOT_CONNECTED = 0;

        /**
         * Returns TYPE_WIFI or TYPE_MOBILE from the active network's type without checking
         * isConnected, so a network that is still connecting already reports its type. Any other
         * type, no active network, or a missing ConnectivityManager gives TYPE_NOT_CONNECTED.
         */
        public static int getConnectivityStatus(Context context) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (null != cm) {
                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (null != activeNetwork) {
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_WIFI)
                        return TYPE_WIFI;
                    if (activeNetwork.getType() == ConnectivityManager.TYPE_MOBILE)
                        return TYPE_MOBILE;
                }
            }
            return TYPE_NOT_CONNECTED;
        }

        /**
         * Turns the code from getConnectivityStatus into a boolean: Wi-Fi and mobile give true,
         * and anything else leaves the initial false.
         */
        public static boolean getNetworkConnectivityStatus(Context context) {
            int conn = NetworkConnection.getConnectivityStatus(context);
            boolean status = false;
            if (conn == NetworkConnection.TYPE_WIFI) {
                status = true;
            } else if (conn == NetworkConnection.TYPE_MOBILE) {
                status = true;
            } else if (conn == NetworkConnection.TYPE_NOT_CONNECTED) {
                status = false;
            }
            return status;
        }


        /**
         * Returns true for any context without consulting a location provider, unlike
         * initializeTurnLocation.
         */
        public static boolean initializeLocation(Context context) {
            return true;
        }

        /**
         * Checks whether the GPS or the network location provider is on. If neither is, it shows a
         * dialog offering the system location settings and returns false; otherwise it returns
         * true.
         */
        public static boolean initializeTurnLocation(final Context context) {
            LocationManager mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

            boolean gps_enabled = false;
            boolean network_enabled = false;

            // Each provider is queried in its own try, so a failure on GPS still lets the network
            // provider be checked, and a failing call leaves its flag false. A null
            // LocationManager makes both calls throw, so both flags stay false and the dialog is
            // shown.
            try {
                gps_enabled = mLocationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ex) {
            }

            try {
                network_enabled = mLocationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ex) {
            }


            // The dialog appears only when neither provider is on; one enabled provider is enough
            // to return true.
            if (!gps_enabled && !network_enabled) {
                final CustomAlertDialog mCustomAlertDialog = new CustomAlertDialog(context, "Location Not Enabled", "Open Location Settings");
                // Not cancelable, so back or a tap outside cannot close it; the user has to press
                // one of its two buttons.
                mCustomAlertDialog.setCancelable(false);
                mCustomAlertDialog.setCustomDialogInterface(new CustomAlertDialog.CustomDialogInterface() {
                    @Override
                    public void onResponse() {
                        // The intent carries no FLAG_ACTIVITY_NEW_TASK, so the context passed to
                        // initializeTurnLocation should be an Activity for this start to succeed.
                        context.startActivity(new android.content.Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }

                    @Override
                    public void onFailure() {
                        // CustomAlertDialog.onClick also dismisses after calling this, so the
                        // dialog closes whichever button is pressed.
                        mCustomAlertDialog.dismiss();
                    }
                });

                mCustomAlertDialog.show();
                // Returns false as soon as the dialog is shown, without waiting for the user's
                // choice; a caller that needs the new state has to check again later.
                return false;
            } else {
                return true;
            }
        }
    }

    /**
     * Themed dialog with a message, a positive button and a second button, each reporting through
     * CustomDialogInterface.
     */
    public static class CustomAlertDialog extends Dialog implements android.view.View.OnClickListener {

        private Context context;
        private String message;
        /**
         * Label for the positive button. The one-message constructor leaves it null, and onCreate
         * then shows OK.
         */
        private String response;
        private LinearLayout LayoutCustomAlertDialog;
        private TextView TitleTextViewCustomAlertDialog;
        private Button ResponseButtonCustomAlertDialog;
        private Button FailureButtonCustomAlertDialog;
        /**
         * Receives both button presses. It must be set before the dialog is shown, because onClick
         * calls it without a null check.
         */
        private CustomDialogInterface mCustomDialogInterface;

        public CustomAlertDialog(Context context, String message) {
            super(context, R.style.CustomAlertDialogTheme);
            this.context = context;
            this.message = message;
        }

        public CustomAlertDialog(Context context, String message, String response) {
            super(context, R.style.CustomAlertDialogTheme);
            this.context = context;
            this.message = message;
            this.response = response;
        }

        public void setCustomDialogInterface(CustomDialogInterface mCustomDialogInterface) {
            this.mCustomDialogInterface = mCustomDialogInterface;
        }

        /**
         * Dialog calls onCreate once, on the first show, so message and response must already be
         * set by then; changing the fields afterwards does not update the views. The layout must
         * contain all four ids, because the casts and setText calls assume each one exists.
         */
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.layout_custom_alert_dialog);
            LayoutCustomAlertDialog = (LinearLayout) findViewById(R.id.LayoutCustomAlertDialog);
            TitleTextViewCustomAlertDialog = (TextView) findViewById(R.id.TitleTextViewCustomAlertDialog);
            TitleTextViewCustomAlertDialog.setText(message);
            ResponseButtonCustomAlertDialog = (Button) findViewById(R.id.ResponseButtonCustomAlertDialog);
            ResponseButtonCustomAlertDialog.setText(response == null ? "OK" : response);
            FailureButtonCustomAlertDialog = (Button) findViewById(R.id.FailureButtonCustomAlertDialog);
            // Both buttons share this dialog as their listener; onClick tells them apart by view
            // id.
            ResponseButtonCustomAlertDialog.setOnClickListener(this);
            FailureButtonCustomAlertDialog.setOnClickListener(this);
        }

        /**
         * The positive button fires onResponse and the other button fires onFailure.
         */
        public interface CustomDialogInterface {
            void onResponse();

            void onFailure();
        }

        /**
         * Dispatches to the listener by button id and then always dismisses, so a listener does
         * not need to close the dialog itself.
         */
        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.ResponseButtonCustomAlertDialog:
                    mCustomDialogInterface.onResponse();
                    break;

                case R.id.FailureButtonCustomAlertDialog:
                    mCustomDialogInterface.onFailure();
                    break;
            }

            dismiss();
        }
    }

    /**
     * Every overload logs at error level. The tag is String.valueOf of the schema value, so a null
     * schema logs under the tag null.
     */
    public static class LogUtil {

        public static void e(String mMessage, LogUtilSchema mLogUtilSchema) {
            // Concatenating with an empty string turns a null message into the text null instead
            // of throwing.
            Log.e(String.valueOf(mLogUtilSchema), "" + mMessage);
        }

        /**
         * The boolean, int and float overloads differ only in parameter type; each prints the
         * value with Java's default string conversion, so 1.5f logs as 1.5.
         */
        public static void e(boolean mMessage, LogUtilSchema mLogUtilSchema) {
            Log.e(String.valueOf(mLogUtilSchema), "" + mMessage);
        }

        public static void e(int mMessage, LogUtilSchema mLogUtilSchema) {
            Log.e(String.valueOf(mLogUtilSchema), "" + mMessage);
        }

        public static void e(float mMessage, LogUtilSchema mLogUtilSchema) {
            Log.e(String.valueOf(mLogUtilSchema), "" + mMessage);
        }

        /**
         * Besides logging, passes the message, prefixed with three line breaks, to createCrash on
         * a new CrashReportSessionManager built from the given context.
         */
        public static void logCrash(Context context, String mMessage, LogUtilSchema mLogUtilSchema) {
            Log.e(String.valueOf(mLogUtilSchema), "" + mMessage);
            new CrashReportSessionManager(context).createCrash("\n\n\n" + mMessage);
        }

        /**
         * Treats the first argument as a label and joins the rest with ' :: '. Flags (Login, 401,
         * denied) log as 'Login => 401 :: denied'. A single argument logs 'Login => ', and no
         * arguments throws ArrayIndexOutOfBoundsException at flag[0].
         */
        public static void logCrash(LogUtilSchema mLogUtilSchema, Object... flag) {
            StringBuilder mStringBuilder = new StringBuilder();
            for (int i = 1; i < flag.length; i++) {
                // The separator is written only when another element follows, so the joined text
                // never ends with ' :: '.
                if ((i + 1) < flag.length) {
                    mStringBuilder.append(flag[i]);
                    mStringBuilder.append(" :: ");
                } else {
                    mStringBuilder.append(flag[i]);
                }
            }
            Log.e(String.valueOf(mLogUtilSchema), flag[0]+" => "+ mStringBuilder);
        }
    }

    /**
     * Wraps AlertDialog creation. The alert overloads use the support-library dialog and differ in
     * icon, message handling and which callbacks their buttons fire.
     */
    public static class AlertDialog {

        /**
         * The context must be an Activity: it is cast for the isFinishing check, and any other
         * context throws ClassCastException.
         */
        public static void displayDialog(final Context activity, String title, String msg) {
            android.app.AlertDialog.Builder mDialog = new android.app.AlertDialog.Builder(activity);
            android.app.AlertDialog mAlertDialog = mDialog.create();
            mAlertDialog.setTitle(title);
            // Not cancelable, so the OK button is the only way to close it.
            mAlertDialog.setCancelable(false);
            mAlertDialog.setMessage(msg);
            mAlertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });


            // Skips showing when the activity is finishing, because adding a dialog window to a
            // closing activity fails with a bad-token error.
            if (!((Activity) activity).isFinishing()) {
                mAlertDialog.show();
            }
        }


        /**
         * pImage is an icon resource id. The OK listener is empty because AlertDialog closes
         * itself after any of its buttons is pressed.
         */
        public static void alert(Context context, String pTitle, String pMsg, int pImage) {
            android.support.v7.app.AlertDialog mAlertDialog = new android.support.v7.app.AlertDialog.Builder(context).create();
            mAlertDialog.setTitle(pTitle);
            mAlertDialog.setMessage(pMsg);
            mAlertDialog.setIcon(pImage);
            mAlertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            mAlertDialog.show();
        }

        /**
         * Same as the icon overload, but always uses R.drawable.logo.
         */
        public static void alert(Context context, String pTitle, String pMsg) {
            android.support.v7.app.AlertDialog mAlertDialog = new android.support.v7.app.AlertDialog.Builder(context).create();
            mAlertDialog.setTitle(pTitle);
            mAlertDialog.setMessage(pMsg);
            mAlertDialog.setIcon(R.drawable.logo);
            mAlertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            mAlertDialog.show();
        }

        public static void alert(Context context, String pTitle, String pMsg, Drawable pImage) {
            android.support.v7.app.AlertDialog mAlertDialog = new android.support.v7.app.AlertDialog.Builder(context).create();
            mAlertDialog.setTitle(pTitle);
            // An empty message is left unset, so the dialog shows only the title and icon; a null
            // pMsg throws NullPointerException here.
            if (pMsg.length() > 0) {
                mAlertDialog.setMessage(pMsg);
            }
            mAlertDialog.setIcon(pImage);
            mAlertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                }
            });
            mAlertDialog.show();
        }

        /**
         * Shows the message with an empty title and fires start from OK, after which the dialog
         * closes on its own. Closing it with back or a tap outside does not call start.
         */
        public static void alert(Context context, String pMsg, final FinishAlertInterface mFinishAlertInterface) {
            android.support.v7.app.AlertDialog mAlertDialog = new android.support.v7.app.AlertDialog.Builder(context).create();
            mAlertDialog.setTitle("");
            mAlertDialog.setMessage(pMsg);
            mAlertDialog.setIcon(R.drawable.logo);
            mAlertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mFinishAlertInterface.start();
                }
            });
            mAlertDialog.show();
        }

        /**
         * OK maps to start and Cancel to finish. The dialog is still cancelable, so back or a tap
         * outside closes it without calling either method.
         */
        public static void alert(Context context, String pMsg, final AlertClickInterface mAlertClickInterface) {
            android.support.v7.app.AlertDialog mAlertDialog = new android.support.v7.app.AlertDialog.Builder(context).create();
            mAlertDialog.setTitle("");
            mAlertDialog.setMessage(pMsg);
            mAlertDialog.setIcon(R.drawable.logo);
            mAlertDialog.setButton(android.app.AlertDialog.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mAlertClickInterface.start();
                    dialog.dismiss();
                }
            });


            mAlertDialog.setButton(android.app.AlertDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    mAlertClickInterface.finish();
                    dialog.dismiss();
                }
            });
            mAlertDialog.show();
        }


        public interface FinishAlertInterface {
            public void start();
        }

        public interface AlertClickInterface {
            public void start();

            public void finish();
        }

    }

    /**
     * View helpers: RecyclerView dividers, the share chooser, font loading and an asterisk
     * password mask.
     */
    public static class Widgets {

        /**
         * Adds a vertical divider drawn with R.drawable.active_academy_divider. Each call appends
         * another decoration, so calling it twice on one RecyclerView draws every divider twice.
         */
        public static void setDivider(Context mContext, RecyclerView mRecyclerView) {
            Drawable mDrawable = mContext.getResources().getDrawable(R.drawable.active_academy_divider);
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            mDividerItemDecoration.setDrawable(mDrawable);
            mRecyclerView.addItemDecoration(mDividerItemDecoration);
        }

        /**
         * Same as the default divider but with a drawable resource chosen by the caller.
         */
        public static void setDivider(Context mContext, RecyclerView mRecyclerView, int mImage) {
            Drawable mDrawable = mContext.getResources().getDrawable(mImage);
            DividerItemDecoration mDividerItemDecoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
            mDividerItemDecoration.setDrawable(mDrawable);
            mRecyclerView.addItemDecoration(mDividerItemDecoration);
        }

        /**
         * Uses DividerItemDecorator from the app's widgets package instead of the platform
         * DividerItemDecoration.
         */
        public static void setCustomDivider(Context mContext, RecyclerView mRecyclerView, int mCustomDivider) {
            Drawable mDrawable = mContext.getResources().getDrawable(mCustomDivider);
            mRecyclerView.addItemDecoration(new DividerItemDecorator(mDrawable));
        }

        /**
         * Selects which of the three font assets setFont loads.
         */
        public enum WidgetsType {
            REGULAR,
            BOLD,
            LIGHT;
        }

        /**
         * Opens the system share chooser with plain text: a fixed message, the referral code, and
         * a market details link for the app's package id. The activity only serves as the starting
         * point for the chooser.
         */
        public static void share(final AppCompatActivity mContext, final String mReferralCode) {

            String mStarApp = "market://details?id=" + "com.minebex.android";
            ShareCompat.IntentBuilder.from(mContext).setType("text/plain")
                    .setChooserTitle("Share My Referral Code with: ")
                    .setText("I have a coupon code for you." + "\n" + "Sign Up with my code " + mReferralCode + " to avail the coupon." + "\n" + mStarApp)
                    .startChooser();
        }

        /**
         * Each call builds a new Typeface from the asset file. REGULAR, a null type and any other
         * value all fall through to the regular font.
         */
        public static Typeface setFont(Context mContext, WidgetsType mWidgetsType) {
            if (mWidgetsType == WidgetsType.REGULAR) {
                return Typeface.createFromAsset(mContext.getAssets(), TextResources.roboto_regular_font_view);
            } else if (mWidgetsType == WidgetsType.BOLD) {
                return Typeface.createFromAsset(mContext.getAssets(), TextResources.roboto_bold_font_view);
            } else if (mWidgetsType == WidgetsType.LIGHT) {
                return Typeface.createFromAsset(mContext.getAssets(), TextResources.roboto_light_font_view);
            }
            return Typeface.createFromAsset(mContext.getAssets(), TextResources.roboto_regular_font_view);
        }

        /**
         * Inflates the review layout with attachToRoot false, so the view has no parent and can
         * become the dialog's content. Unlike the rest of Widgets this is an instance method, so
         * it needs a Widgets object to be called.
         */
        public void setReviewContainerDialog(Context context, ViewGroup mParent) {
            View mView = LayoutInflater.from(context).inflate(R.layout.layout_review_container, mParent, false);

            Dialog mDialog = new Dialog(context);
            mDialog.setContentView(mView);

        }

        /**
         * Displays every character of a password field as an asterisk instead of the platform dot;
         * the text the view holds is unchanged.
         */
        public static class AsteriskPasswordTransformationMethod extends PasswordTransformationMethod {
            @Override
            public CharSequence getTransformation(CharSequence source, View view) {
                return new PasswordCharSequence(source);
            }

            /**
             * Keeps a reference to the live source, so length and subSequence follow the field's
             * current text.
             */
            private class PasswordCharSequence implements CharSequence {
                private CharSequence mSource;

                public PasswordCharSequence(CharSequence source) {
                    mSource = source; // Store char sequence
                }

                public char charAt(int index) {
                    return '*'; // Every character is masked
                }

                public int length() {
                    return mSource.length();
                }

                /**
                 * Returns the source's own characters for the range rather than asterisks.
                 */
                public CharSequence subSequence(int start, int end) {
                    return mSource.subSequence(start, end);
                }
            }
        }
    }

    /**
     * Shared string constants and text helpers: visibility checks, capitalising, spanned-text
     * builders, dates, version strings and random strings.
     */
    public static class TextResources {

        /**
         * Pool of 36 characters, the ten digits followed by the 26 lowercase letters, used by
         * getRandomString.
         */
        public static final String ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm";
        /**
         * Holds 37 characters: the 26 capitals followed by 0 to 9 and a second 0. When passed to
         * getRandomCharacters, the digit 0 therefore comes up with probability 2/37 and every
         * other character with 1/37.
         */
        public static final String ALLOWED_CHARACTER = "ABCDEFGHIJKLMNOPQRSTUVWXYZ01234567890";
        /**
         * Public, mutable and null until some code assigns it; nothing in this file writes it.
         */
        public static String TOKEN;
        /**
         * Paths are relative to the app's assets folder, as Typeface.createFromAsset expects.
         */
        public static String font = "fontIcon/icon.ttf";
        public static String roboto_regular_font_view = "fonts/roboto-regular.ttf";
        public static String roboto_bold_font_view = "fonts/roboto-bold.ttf";
        public static String roboto_light_font_view = "fonts/roboto-light.ttf";


        /**
         * Walks the view tree depth first and turns off focus and click handling on v and every
         * descendant; a null view is ignored.
         */
        public static void setClickable(View v) {
            if (v != null) {
                v.setFocusable(false);
                v.setClickable(false);

                if (v instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) v;

                    for (int i = 0; i < vg.getChildCount(); i++) {
                        setClickable(vg.getChildAt(i));
                    }
                }
            }
        }

        /**
         * Same walk as the one-argument version but applies mClickable, so passing true re-enables
         * every view in the subtree.
         */
        public static void setClickable(View v, boolean mClickable) {
            if (v != null) {
                v.setFocusable(mClickable);
                v.setClickable(mClickable);

                if (v instanceof ViewGroup) {
                    ViewGroup vg = (ViewGroup) v;

                    for (int i = 0; i < vg.getChildCount(); i++) {
                        setClickable(vg.getChildAt(i), mClickable);
                    }
                }
            }
        }

        /**
         * Looks up the string resource with the given id; the id usually names an icon glyph for
         * the app's icon font.
         */
        public static String getIconResource(Context context, int resource) {
            return context.getResources().getString(resource);
        }

        /**
         * Joins the resource string and text with one space: a resource holding X and text Home
         * give 'X Home'.
         */
        public static String getTextIconResource(Context context, int resource, String text) {
            return getIconResource(context, resource) + " " + text;
        }

        public static String getTextIconResource(String resource, String text) {
            return resource + " " + text;
        }

        /**
         * Hides mView for null, empty or numerically zero text and shows it otherwise, returning
         * the text unchanged (null becomes empty). Non-empty text must parse as a float, or
         * Float.parseFloat throws NumberFormatException. For example '0.00' hides the view and
         * '12.5' shows it.
         */
        public static String getCheckZeroText(String pText, View mView) {

            if (pText != null) {
                if (pText.length() == 0) {
                    mView.setVisibility(View.GONE);
                    return pText;
                } else if (Float.parseFloat(pText) == 0) {
                    mView.setVisibility(View.GONE);
                    return pText;
                } else {
                    mView.setVisibility(View.VISIBLE);
                    return pText;
                }
            }
            mView.setVisibility(View.GONE);
            return "";
        }

        /**
         * Null and empty both become '0'; any other text is returned as it is, without checking
         * that it is numeric.
         */
        public static String getCheckRateZeroText(String pText) {

            if (pText != null) {
                if (pText.length() == 0) {
                    return "0";
                } else {
                    return pText;
                }
            }
            return "0";
        }

        /**
         * Both branches run the same steps, so the result depends only on pText, exactly as in the
         * one-argument version.
         */
        public static String getCheckRateZeroText(String pText, int id) {

            if (id == 0) {
                if (pText != null) {
                    if (pText.length() == 0) {
                        return "0";
                    } else {
                        return pText;
                    }
                }
                return "0";
            } else {
                if (pText != null) {
                    if (pText.length() == 0) {
                        return "0";
                    } else {
                        return pText;
                    }
                }
                return "0";
            }
        }

        /**
         * Like getCheckZeroText without the zero test: any non-empty text, including '0', shows
         * the view.
         */
        public static String getCheckText(String pText, View mView) {

            if (pText != null) {
                if (pText.length() == 0) {
                    mView.setVisibility(View.GONE);
                    return pText;
                } else {
                    mView.setVisibility(View.VISIBLE);
                    return pText;
                }
            }
            mView.setVisibility(View.GONE);
            return "";
        }

        /**
         * Steps by code point, so a character outside the Basic Multilingual Plane is read as one
         * unit. Character.isDigit accepts any Unicode decimal digit, not only ASCII 0-9. An empty
         * string returns true, and a null string throws NullPointerException.
         */
        public static boolean isDigitsOnly(String str) {
            int len = str.length();
            for (int i = 0; i < len; i += Character.charCount(Character.codePointAt(str, i))) {
                if (!Character.isDigit(Character.codePointAt(str, i))) {
                    return false;
                }
            }
            return true;
        }


        /**
         * Splits on single spaces and upper-cases the first character of each word using the
         * default locale. A word made only of digits, and an empty piece left by doubled spaces,
         * becomes an empty string, which also keeps substring(0, 1) from running on an empty word.
         * Every piece is followed by one space, so 'my event 2' becomes 'My Event  ' with two
         * trailing spaces, and an empty input becomes a single space. Null returns empty.
         */
        public static String setCapitalSentence(String sentence) {
            if (sentence != null) {
                String[] splitStr = sentence.split(" ");
                // The AtomicReference only holds the builder; its toString returns String.valueOf
                // of the builder, which is the assembled sentence.
                AtomicReference<StringBuilder> sb = new AtomicReference<>(new StringBuilder());
                for (String s : splitStr) {
                    String s1 = "";
                    if (!isDigitsOnly(s)) {
                        s1 = s.substring(0, 1).toUpperCase() + s.substring(1);
                    }
                    sb.get().append(s1).append(" ");
                }
                return sb.toString();
            } else {
                return "";
            }
        }

        /**
         * Builds three spans in a row with nothing between them, all in one color and all
         * centered; color is a resource id, not an ARGB value. Only the middle part is resized: a
         * textSizePresentage of 1.5 draws it at 150% of the TextView's size, while the outer parts
         * stay at 100%. A null part throws NullPointerException at its length call.
         */
        public static SpannableStringBuilder setResizableText(Context context, String firstString, String secondString, String thirdString, int color, float textSizePresentage) {
            int mColor = context.getResources().getColor(color);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            SpannableString mSpannableString1 = new SpannableString(firstString);
            // A RelativeSizeSpan of 1 keeps the size unchanged, so all three parts carry the same
            // span types.
            mSpannableString1.setSpan(new RelativeSizeSpan(1f), 0, firstString.length(), 0);
            mSpannableString1.setSpan(new ForegroundColorSpan(mColor), 0, firstString.length(), 0);
            // AlignmentSpan works on whole paragraphs, so centering only takes effect on the
            // paragraph that contains this text.
            mSpannableString1.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, firstString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            // append copies the spans into the builder and shifts their offsets by the builder's
            // current length, so each part keeps its own styling after joining.
            mSpannableStringBuilder.append(mSpannableString1);

            SpannableString mSpannableString2 = new SpannableString(secondString);
            mSpannableString2.setSpan(new RelativeSizeSpan(textSizePresentage), 0, secondString.length(), 0);
            mSpannableString2.setSpan(new ForegroundColorSpan(mColor), 0, secondString.length(), 0);
            mSpannableString2.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, secondString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString2);

            SpannableString mSpannableString3 = new SpannableString(thirdString);
            mSpannableString3.setSpan(new RelativeSizeSpan(1f), 0, thirdString.length(), 0);
            mSpannableString3.setSpan(new ForegroundColorSpan(mColor), 0, thirdString.length(), 0);
            mSpannableString3.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, thirdString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString3);

            return mSpannableStringBuilder;
        }

        /**
         * Same three-part layout as the single-color version, but each part gets its own color
         * resource and its own scale.
         */
        public static SpannableStringBuilder setResizableText(Context context, String firstString, String secondString, String thirdString, int firstColor, int secondColor, int thirdColor, float textSizePresentage1, float textSizePresentage2, float textSizePresentage3) {
            int mFirstColor = context.getResources().getColor(firstColor);
            int mSecondColor = context.getResources().getColor(secondColor);
            int mThirdColor = context.getResources().getColor(thirdColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new RelativeSizeSpan(textSizePresentage1), 0, firstString.length(), 0);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);
            mSpannableString1.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, firstString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString1);

            SpannableString mSpannableString2 = new SpannableString(secondString);
            mSpannableString2.setSpan(new RelativeSizeSpan(textSizePresentage2), 0, secondString.length(), 0);
            mSpannableString2.setSpan(new ForegroundColorSpan(mSecondColor), 0, secondString.length(), 0);
            mSpannableString2.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, secondString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString2);

            SpannableString mSpannableString3 = new SpannableString(thirdString);
            mSpannableString3.setSpan(new RelativeSizeSpan(textSizePresentage3), 0, thirdString.length(), 0);
            mSpannableString3.setSpan(new ForegroundColorSpan(mThirdColor), 0, thirdString.length(), 0);
            mSpannableString3.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, thirdString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString3);

            return mSpannableStringBuilder;
        }

        /**
         * Adds a StyleSpan to the middle part only; isText is a Typeface style constant such as
         * Typeface.BOLD or Typeface.ITALIC.
         */
        public static SpannableStringBuilder setResizableText(Context context, String firstString, String secondString, String thirdString, int firstColor, int secondColor, int thirdColor, float textSizePresentage1, float textSizePresentage2, float textSizePresentage3, int isText) {
            int mFirstColor = context.getResources().getColor(firstColor);
            int mSecondColor = context.getResources().getColor(secondColor);
            int mThirdColor = context.getResources().getColor(thirdColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new RelativeSizeSpan(textSizePresentage1), 0, firstString.length(), 0);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);
            mSpannableString1.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, firstString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString1);

            SpannableString mSpannableString2 = new SpannableString(secondString);
            mSpannableString2.setSpan(new StyleSpan(isText), 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString2.setSpan(new RelativeSizeSpan(textSizePresentage2), 0, secondString.length(), 0);
            mSpannableString2.setSpan(new ForegroundColorSpan(mSecondColor), 0, secondString.length(), 0);
            mSpannableString2.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, secondString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString2);

            SpannableString mSpannableString3 = new SpannableString(thirdString);
            mSpannableString3.setSpan(new RelativeSizeSpan(textSizePresentage3), 0, thirdString.length(), 0);
            mSpannableString3.setSpan(new ForegroundColorSpan(mThirdColor), 0, thirdString.length(), 0);
            mSpannableString3.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, thirdString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString3);

            return mSpannableStringBuilder;
        }

        /**
         * Like the version with per-part colors and sizes, but each part gets a paragraph
         * alignment chosen by the caller instead of fixed centering.
         */
        public static SpannableStringBuilder setResizableText(Context context, String firstString, String secondString, String thirdString, int firstColor, int secondColor, int thirdColor, float textSizePresentage1, float textSizePresentage2, float textSizePresentage3, Layout.Alignment textView1, Layout.Alignment textView2, Layout.Alignment textView3) {
            int mFirstColor = context.getResources().getColor(firstColor);
            int mSecondColor = context.getResources().getColor(secondColor);
            int mThirdColor = context.getResources().getColor(thirdColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new RelativeSizeSpan(textSizePresentage1), 0, firstString.length(), 0);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);
            mSpannableString1.setSpan(
                    new AlignmentSpan.Standard(textView1), 0, firstString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString1);

            SpannableString mSpannableString2 = new SpannableString(secondString);
            mSpannableString2.setSpan(new RelativeSizeSpan(textSizePresentage2), 0, secondString.length(), 0);
            mSpannableString2.setSpan(new ForegroundColorSpan(mSecondColor), 0, secondString.length(), 0);
            mSpannableString2.setSpan(
                    new AlignmentSpan.Standard(textView2), 0, secondString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString2);

            SpannableString mSpannableString3 = new SpannableString(thirdString);
            mSpannableString3.setSpan(new RelativeSizeSpan(textSizePresentage3), 0, thirdString.length(), 0);
            mSpannableString3.setSpan(new ForegroundColorSpan(mThirdColor), 0, thirdString.length(), 0);
            mSpannableString3.setSpan(
                    new AlignmentSpan.Standard(textView3), 0, thirdString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString3);

            return mSpannableStringBuilder;
        }

        /**
         * Two parts: the first at 1.5 times the size, the second capitalised by setCapitalSentence
         * at normal size, both with ALIGN_NORMAL. Because of that call the second part ends with a
         * trailing space.
         */
        public static SpannableStringBuilder setResizableText(Context context, String firstString, String secondString, int firstColor, int secondColor) {
            int mFirstColor = context.getResources().getColor(firstColor);
            int mSecondColor = context.getResources().getColor(secondColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new RelativeSizeSpan(1.5f), 0, firstString.length(), 0);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);

            mSpannableString1.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, firstString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            mSpannableStringBuilder.append(mSpannableString1);

            // Capitalising happens before the spans are set, so they are sized to the new string,
            // whose length can differ from the input.
            secondString = setCapitalSentence(secondString);
            SpannableString mSpannableString2 = new SpannableString(secondString);
            mSpannableString2.setSpan(new RelativeSizeSpan(1.0f), 0, secondString.length(), 0);
            mSpannableString2.setSpan(new ForegroundColorSpan(mSecondColor), 0, secondString.length(), 0);
            mSpannableString2.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, secondString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString2);

            return mSpannableStringBuilder;
        }

        /**
         * Single capitalised part with a chosen color resource and scale; the trailing space added
         * by setCapitalSentence falls inside the span.
         */
        public static SpannableStringBuilder setResizableText(Context context, String firstString, int firstColor, float sizePercentage) {
            int mFirstColor = context.getResources().getColor(firstColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            firstString = setCapitalSentence(firstString);
            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new RelativeSizeSpan(sizePercentage), 0, firstString.length(), 0);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);
            mSpannableString1.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, firstString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString1);

            return mSpannableStringBuilder;
        }

        /**
         * Same as the previous overload, but with an alignment chosen by the caller.
         */
        public static SpannableStringBuilder setResizableText(Context context, String firstString, int firstColor, float sizePercentage, Layout.Alignment isView) {
            int mFirstColor = context.getResources().getColor(firstColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            firstString = setCapitalSentence(firstString);
            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new RelativeSizeSpan(sizePercentage), 0, firstString.length(), 0);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);
            mSpannableString1.setSpan(
                    new AlignmentSpan.Standard(isView), 0, firstString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString1);

            return mSpannableStringBuilder;
        }

        /**
         * Same as the single-part overload, with the size fixed at 1.5 and ALIGN_NORMAL.
         */
        public static SpannableStringBuilder setResizableTextIcon(Context context, String firstString, int firstColor) {
            int mFirstColor = context.getResources().getColor(firstColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            firstString = setCapitalSentence(firstString);
            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new RelativeSizeSpan(1.5f), 0, firstString.length(), 0);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);
            mSpannableString1.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_NORMAL), 0, firstString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString1);

            return mSpannableStringBuilder;
        }


        /**
         * Two centered parts that share one color but each have their own scale; neither part is
         * capitalised.
         */
        public static SpannableStringBuilder setResizableText(Context context, String firstString, String secondString, int firstColor, float firstTextSizePresentage, float secondTextSizePresentage) {
            int mFirstColor = context.getResources().getColor(firstColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new RelativeSizeSpan(firstTextSizePresentage), 0, firstString.length(), 0);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);
            mSpannableString1.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, firstString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString1);

            SpannableString mSpannableString2 = new SpannableString(secondString);
            mSpannableString2.setSpan(new RelativeSizeSpan(secondTextSizePresentage), 0, secondString.length(), 0);
            mSpannableString2.setSpan(new ForegroundColorSpan(mFirstColor), 0, secondString.length(), 0);
            mSpannableString2.setSpan(
                    new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, secondString.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString2);

            return mSpannableStringBuilder;
        }


        /**
         * Two parts with separate colors and scales. Left alignment is added only on API 28 and
         * above, the level where Layout.Alignment.ALIGN_LEFT became public; older devices keep the
         * TextView's own alignment.
         */
        public static SpannableStringBuilder setResizableText(Context context, String firstString, String secondString, int firstColor, int secondColor, float firstTextSizePresentage, float secondTextSizePresentage) {
            int mFirstColor = context.getResources().getColor(firstColor);
            int mSecondColor = context.getResources().getColor(secondColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new RelativeSizeSpan(firstTextSizePresentage), 0, firstString.length(), 0);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSpannableString1.setSpan(
                        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_LEFT), 0, firstString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mSpannableStringBuilder.append(mSpannableString1);

            SpannableString mSpannableString2 = new SpannableString(secondString);
            mSpannableString2.setSpan(new RelativeSizeSpan(secondTextSizePresentage), 0, secondString.length(), 0);
            mSpannableString2.setSpan(new ForegroundColorSpan(mSecondColor), 0, secondString.length(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSpannableString2.setSpan(
                        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_LEFT), 0, secondString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mSpannableStringBuilder.append(mSpannableString2);

            return mSpannableStringBuilder;
        }


        /**
         * Extends the previous overload with a StyleSpan on each part; firstText and secondText
         * are Typeface style constants.
         */
        public static SpannableStringBuilder setResizableText(Context context, String firstString, String secondString, int firstColor, int secondColor, float firstTextSizePresentage, float secondTextSizePresentage, int firstText, int secondText) {
            int mFirstColor = context.getResources().getColor(firstColor);
            int mSecondColor = context.getResources().getColor(secondColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new StyleSpan(firstText), 0, firstString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString1.setSpan(new RelativeSizeSpan(firstTextSizePresentage), 0, firstString.length(), 0);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSpannableString1.setSpan(
                        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_LEFT), 0, firstString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mSpannableStringBuilder.append(mSpannableString1);

            SpannableString mSpannableString2 = new SpannableString(secondString);
            mSpannableString2.setSpan(new StyleSpan(secondText), 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString2.setSpan(new RelativeSizeSpan(secondTextSizePresentage), 0, secondString.length(), 0);
            mSpannableString2.setSpan(new ForegroundColorSpan(mSecondColor), 0, secondString.length(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                mSpannableString2.setSpan(
                        new AlignmentSpan.Standard(Layout.Alignment.ALIGN_LEFT), 0, secondString.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            mSpannableStringBuilder.append(mSpannableString2);

            return mSpannableStringBuilder;
        }

        /**
         * Colors the first part. The second part is capitalised, made clickable, given a
         * R.color.colorToolbar background and scaled by secondSizePresentage. Clicks only reach
         * the span when the TextView has a movement method such as LinkMovementMethod.
         * mActionPerformSchema picks the behaviour: SIGN_IN_DASHBOARD and RESET_ALL act on click,
         * RESET_ALL_FILTER and PROFILE_EDIT change how the link is drawn, and any other value
         * keeps ClickableSpan's default link styling.
         */
        public static SpannableStringBuilder setCapitalSentenceWithColor(Context context, ActionPerformSchema mActionPerformSchema, String firstString, String secondString, int firstColor, int secondColor, float secondSizePresentage) {
            int mFirstColor = context.getResources().getColor(firstColor);
            int mSecondColor = context.getResources().getColor(secondColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);

            mSpannableStringBuilder.append(mSpannableString1);

            secondString = setCapitalSentence(secondString);
            SpannableString mSpannableString2 = new SpannableString(secondString);
            mSpannableString2.setSpan(new ForegroundColorSpan(mSecondColor), 0, secondString.length(), 0);

            ClickableSpan mClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    // Intent.intent casts context to AppCompatActivity and finishes it after
                    // starting the sign-in screen, so the current screen leaves the back stack.
                    if (mActionPerformSchema == ActionPerformSchema.SIGN_IN_DASHBOARD) {
                        Animation.animation(context, view);
                        Intent.intent(context, SignInDashboardActivity.class);
                    }

                    if (mActionPerformSchema == ActionPerformSchema.RESET_ALL) {
                        Animation.animation(context, view);
                        // RESET_ALL only plays the bounce and shows a toast.
                        Toast.toast(context, "Reset All");

                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // super applies ClickableSpan's defaults, link color and underline, which the
                    // branches below then override.
                    super.updateDrawState(ds);
                    if (mActionPerformSchema == ActionPerformSchema.RESET_ALL_FILTER) {
                        ds.setUnderlineText(true);
                        ds.setColor(context.getResources().getColor(R.color.colorWhite));
                    }

                    if (mActionPerformSchema == ActionPerformSchema.PROFILE_EDIT) {
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.colorWhite));
                    }
                }
            };

            mSpannableString2.setSpan(new RelativeSizeSpan(secondSizePresentage), 0, secondString.length(), 0);
            mSpannableString2.setSpan(mClickableSpan, 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString2.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.colorToolbar)), 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString2);

            return mSpannableStringBuilder;
        }

        /**
         * Same as the previous overload except the size is not a parameter: PROFILE_EDIT gets a
         * 1.3 scale and every other action keeps normal size.
         */
        public static SpannableStringBuilder setCapitalSentenceWithColor(Context context, ActionPerformSchema mActionPerformSchema, String firstString, String secondString, int firstColor, int secondColor) {
            int mFirstColor = context.getResources().getColor(firstColor);
            int mSecondColor = context.getResources().getColor(secondColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);

            mSpannableStringBuilder.append(mSpannableString1);

            secondString = setCapitalSentence(secondString);
            SpannableString mSpannableString2 = new SpannableString(secondString);
            mSpannableString2.setSpan(new ForegroundColorSpan(mSecondColor), 0, secondString.length(), 0);

            ClickableSpan mClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    if (mActionPerformSchema == ActionPerformSchema.SIGN_IN_DASHBOARD) {
                        Animation.animation(context, view);
                        Intent.intent(context, SignInDashboardActivity.class);
                    }

                    if (mActionPerformSchema == ActionPerformSchema.RESET_ALL) {
                        Animation.animation(context, view);
                        Toast.toast(context, "Reset All");

                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    if (mActionPerformSchema == ActionPerformSchema.RESET_ALL_FILTER) {
                        ds.setUnderlineText(true);
                        ds.setColor(context.getResources().getColor(R.color.colorWhite));
                    }

                    if (mActionPerformSchema == ActionPerformSchema.PROFILE_EDIT) {
                        ds.setUnderlineText(false);
                        ds.setColor(context.getResources().getColor(R.color.colorWhite));
                    }

                }
            };

            if (mActionPerformSchema == ActionPerformSchema.PROFILE_EDIT) {
                mSpannableString2.setSpan(new RelativeSizeSpan(1.3f), 0, secondString.length(), 0);
            }


            mSpannableString2.setSpan(mClickableSpan, 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableString2.setSpan(new BackgroundColorSpan(context.getResources().getColor(R.color.colorToolbar)), 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString2);

            return mSpannableStringBuilder;
        }

        /**
         * Colored, capitalised and underlined second part. Its click always opens the sign-in
         * screen and finishes the current activity, and its drawn color is always white.
         */
        public static SpannableStringBuilder setCapitalSentenceWithColor(Context context, String firstString, String secondString, int firstColor, int secondColor) {
            int mFirstColor = context.getResources().getColor(firstColor);
            int mSecondColor = context.getResources().getColor(secondColor);

            SpannableStringBuilder mSpannableStringBuilder = new SpannableStringBuilder();

            SpannableString mSpannableString1 = new SpannableString(firstString);
            mSpannableString1.setSpan(new ForegroundColorSpan(mFirstColor), 0, firstString.length(), 0);

            mSpannableStringBuilder.append(mSpannableString1);

            secondString = setCapitalSentence(secondString);
            SpannableString mSpannableString2 = new SpannableString(secondString);
            mSpannableString2.setSpan(new ForegroundColorSpan(mSecondColor), 0, secondString.length(), 0);
            mSpannableString2.setSpan(new UnderlineSpan(), 0, secondString.length(), 0);

            ClickableSpan mClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {
                    Animation.animation(context, view);
                    Intent.intent(context, SignInDashboardActivity.class);
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    // The bare block always runs, forcing underline and white on top of the
                    // defaults set by super.
                    super.updateDrawState(ds);
                    {
                        ds.setUnderlineText(true);
                        ds.setColor(context.getResources().getColor(R.color.colorWhite));
                    }
                }
            };

            mSpannableString2.setSpan(mClickableSpan, 0, secondString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            mSpannableStringBuilder.append(mSpannableString2);

            return mSpannableStringBuilder;
        }

        /**
         * Resolves a color resource id to its ARGB int through Resources.getColor.
         */
        public static int setColor(Context context, int pColor) {
            return context.getResources().getColor(pColor);
        }

        /**
         * Same capitalising rules as setCapitalSentence, but each word ends with a newline instead
         * of a space. 'total amount' becomes 'Total\nAmount\n': one word per line, with a final
         * line break.
         */
        public static String getCheckLabelText(String sentence) {
            if (sentence != null) {
                String[] splitStr = sentence.split(" ");
                AtomicReference<StringBuilder> sb = new AtomicReference<>(new StringBuilder());
                for (String s : splitStr) {
                    String s1 = "";
                    if (!isDigitsOnly(s)) {
                        s1 = s.substring(0, 1).toUpperCase() + s.substring(1);
                    }
                    sb.get().append(s1).append("\n");
                }
                return sb.toString();
            } else {
                return "";
            }
        }

        /**
         * Makes mView visible whatever the result, then reports whether str is null or has length
         * zero; whitespace-only text counts as not empty.
         */
        public static boolean isEmpty(@Nullable CharSequence str, @NonNull View mView) {
            mView.setVisibility(View.VISIBLE);
            if (str == null || str.length() == 0)
                return true;
            else
                return false;
        }

        public static boolean isEmpty(@Nullable CharSequence str) {
            if (str == null || str.length() == 0)
                return true;
            else
                return false;
        }

        /**
         * Returns the label 'App Version', a line break and the Android release string from
         * Build.VERSION.RELEASE; it reads nothing from the app's package.
         */
        public static String getApplicationVersion() {
            return "App Version" + "\n" + Build.VERSION.RELEASE;
        }

        /**
         * Reads the versionName of the running package from PackageManager, and returns the string
         * '0' if the package cannot be found.
         */
        public static String getApplicationVersion(Context context) {
            try {
                PackageInfo mPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                String mVersionName = mPackageInfo.versionName;
                int versionCode = mPackageInfo.versionCode;
                return mVersionName;
            } catch (PackageManager.NameNotFoundException e) {
                return "0";
            }
        }

        /**
         * Reparses a 'yyyy-MM-dd hh:mm:ss' timestamp as 'MMM dd, yyyy', dropping the time. Month
         * names follow the default locale. If parsing fails, the exception is logged under
         * THROWABLE and an empty string is returned.
         */
        public static String getDateFormat(String date) {
            String mDate = "";
            try {
                Date mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault()).parse(date);
                mDate = new SimpleDateFormat("MMM dd, yyyy", Locale.getDefault()).format(mSimpleDateFormat);
            } catch (ParseException pE) {
                LogUtil.e(pE.toString(), LogUtilSchema.THROWABLE);
            }
            return mDate;
        }

        /**
         * General form of getDateFormat: parses with startPatternDate and formats with
         * endPatternDate, both in the default locale, and returns empty text if parsing fails.
         */
        public static String getDateFormat(String date, String startPatternDate, String endPatternDate) {
            String mDate = "";
            try {
                Date mSimpleDateFormat = new SimpleDateFormat(startPatternDate, Locale.getDefault()).parse(date);
                mDate = new SimpleDateFormat(endPatternDate, Locale.getDefault()).format(mSimpleDateFormat);
            } catch (ParseException pE) {
                LogUtil.e(pE.toString(), LogUtilSchema.THROWABLE);
            }
            return mDate;
        }

        /**
         * Formats the calendar's instant as a two-digit day, a short month name and a four-digit
         * year, separated by spaces.
         */
        public static String updateDate(Calendar mCalendar) {
            String myFormat = "dd MMM yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.getDefault());
            return sdf.format(mCalendar.getTime());
        }

        /**
         * Returns the R.string.bhd resource; the context only supplies resources.
         */
        public static String getCurrencySymbol(Context context) {
            String currencySymbol = context.getResources().getString(R.string.bhd);
            return currencySymbol;
        }

        /**
         * Builds a black 10 sp TextView whose width is a percentage of the screen width in pixels.
         * On a 1080 px wide screen, weightInPercentage 25 gives (1080 * 25) / 100 = 270 px;
         * multiplying before dividing keeps integer precision. height is used directly as pixels.
         */
        public static TextView makeTableRowWithText(Context context, String text, int weightInPercentage, int height) {
            int actionBarHeight = height;
            int screenWidthInPercentage = weightInPercentage;
            int device_width = context.getResources().getDisplayMetrics().widthPixels;
            TextView txt = new TextView(context);
            txt.setText(text);
            txt.setTextColor(Color.BLACK);
            txt.setTextSize(10);

            txt.setWidth((device_width * screenWidthInPercentage) / 100);
            txt.setHeight(actionBarHeight);
            return txt;
        }

        /**
         * Returns a filter array that holds only a length limit, so passing it to setFilters
         * replaces any filters the field already had.
         */
        public static InputFilter[] setFilter(int pLenth) {
            return new InputFilter[]{new InputFilter.LengthFilter(pLenth)};
        }

        /**
         * Spreads the characters apart by inserting a no-break space between each pair and
         * shrinking those spaces to 30% width. For 'ABC' the builder holds A, space, B, space, C
         * (length 5), and the odd indices 1 and 3 are the spaces that get the ScaleXSpan. text
         * must not be empty: the clickable span ends at text.length() * 2 - 1, which is -1 for
         * empty text and makes setSpan throw.
         */
        public static SpannableString setExpandText(String text, int pColor) {
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < text.length(); i++) {
                builder.append(text.charAt(i));
                if (i + 1 < text.length()) {
                    builder.append("\u00A0");
                }
            }
            final SpannableString txtSpannable = new SpannableString(builder.toString());
            // Only a string of two or more characters has spaces to scale; a single character
            // skips the loop.
            if (builder.toString().length() > 1) {
                for (int i = 1; i < builder.toString().length(); i += 2) {
                    txtSpannable.setSpan(new ScaleXSpan((float) 0.3), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    txtSpannable.setSpan(new ForegroundColorSpan(pColor), 0, text.length(), 0);
                }
            }


            // The click does nothing; the span is attached so updateDrawState can draw the whole
            // text in pColor without an underline.
            ClickableSpan mClickableSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View view) {

                }


                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setUnderlineText(false);
                    ds.setColor(pColor);

                }
            };

            // text.length() * 2 - 1 is the full length of the spaced string, so this span covers
            // every character, while the ForegroundColorSpans stop at text.length().
            txtSpannable.setSpan(mClickableSpan, 0, text.length() * 2 - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            txtSpannable.setSpan(new ForegroundColorSpan(pColor), 0, text.length(), 0);


            return txtSpannable;
        }

        /**
         * Draws each character independently from ALLOWED_CHARACTERS using a new java.util.Random.
         * A size of 0 returns an empty string; a negative size throws from the StringBuilder
         * constructor.
         */
        public static String getRandomString(final int sizeOfRandomString) {
            final Random random = new Random();
            final StringBuilder sb = new StringBuilder(sizeOfRandomString);
            for (int i = 0; i < sizeOfRandomString; ++i) {
                sb.append(ALLOWED_CHARACTERS.charAt(random.nextInt(ALLOWED_CHARACTERS.length())));
            }
            return sb.toString();
        }

        /**
         * Same as getRandomString with a pool chosen by the caller. Duplicate characters in the
         * pool raise their odds, and an empty pool makes nextInt(0) throw
         * IllegalArgumentException.
         */
        public static String getRandomCharacters(final int sizeOfRandomString, String pAllowedString) {
            final Random random = new Random();
            final StringBuilder sb = new StringBuilder(sizeOfRandomString);
            for (int i = 0; i < sizeOfRandomString; ++i) {
                sb.append(pAllowedString.charAt(random.nextInt(pAllowedString.length())));
            }
            return sb.toString();
        }
    }

    /**
     * Plays the R.anim.active_academy_bounce animation on a view using the app's
     * BounceInterpolator.
     */
    public static class Animation {

        /**
         * Loads a new Animation on each call, so the same view can be animated again; the
         * interpolator gets the arguments 0.2 and 2.
         */
        public static void animation(Context context, View mView) {
            android.view.animation.Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.active_academy_bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2, 2);
            myAnim.setInterpolator(interpolator);
            mView.startAnimation(myAnim);
        }

        /**
         * Scales the interpolator's first argument by mFrequency, so 3 gives 0.2 * 3, about 0.6,
         * and fixes the second argument at 1.
         */
        public static void animation(Context context, View mView, int mFrequency) {
            android.view.animation.Animation myAnim = AnimationUtils.loadAnimation(context, R.anim.active_academy_bounce);
            BounceInterpolator interpolator = new BounceInterpolator(0.2 * mFrequency, 1);
            myAnim.setInterpolator(interpolator);
            mView.startAnimation(myAnim);
        }
    }

    public static class AndroidDevice {
        /**
         * Reads Settings.Secure.ANDROID_ID through the context's ContentResolver.
         */
        public static String getAndroidId(Context context) {
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
    }

    public static class SharedPreferences {

        /**
         * Opens the private preferences file named by String.valueOf of the schema value. Calls
         * with the same schema get the same SharedPreferences instance from the platform.
         */
        public static android.content.SharedPreferences initialize(Context context, SharedPreferencesSchema mObject) {
            return context.getSharedPreferences(String.valueOf(mObject), Context.MODE_PRIVATE);
        }

    }

    /**
     * Starts activities with three finishing policies: keep the current screen, finish it, or
     * clear the whole task.
     */
    public static class Intent {

        /**
         * Starts mClass only for SplashScreenActivity. Since that is the enum's only constant, any
         * non-null value starts it and null starts nothing.
         */
        public static void intent(Context context, ClassInbox mClassInbox, Class mClass) {
            if (mClassInbox == ClassInbox.SplashScreenActivity) {
                context.startActivity(new android.content.Intent(context, mClass));
            }
        }

        public enum ClassInbox {
            SplashScreenActivity
        }

        /**
         * Starts mClass and finishes the current screen, so back does not return to it. The
         * context must be an AppCompatActivity, or the cast throws.
         */
        public static void intent(Context context, Class mClass) {
            context.startActivity(new android.content.Intent(context, mClass));
            ((AppCompatActivity) context).finish();
        }

        /**
         * Starts mClass and leaves the current activity on the back stack.
         */
        public static void setIntent(Context context, Class mClass) {
            context.startActivity(new android.content.Intent(context, mClass));
        }

        /**
         * NEW_TASK together with CLEAR_TASK removes every activity in the task, so mClass becomes
         * the new root. The caller is then finished and a slide transition is applied. isActivity
         * is not read.
         */
        public static void intent(Context context, Class mClass, boolean isActivity) {
            android.content.Intent mIntentExtra = new android.content.Intent(context, mClass);
            mIntentExtra.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK | android.content.Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(mIntentExtra);
            AppCompatActivity mAppCompatActivity = (AppCompatActivity) context;
            mAppCompatActivity.finish();
            // overridePendingTransition has to follow startActivity or finish to replace the
            // default animation for that screen change.
            mAppCompatActivity.overridePendingTransition(R.anim.active_academy_animation_left_to_right, R.anim.active_academy_animation_right_to_left);
        }

    }

    /**
     * Binds navigation actions to a view's click.
     */
    public static class ViewOnClickListener {
        /**
         * Each click bounces the view and navigates according to the action. HOME and FORGOT
         * finish the current activity after starting their screen, and FILTER_MENU keeps it on the
         * back stack. Any other value does nothing, not even the bounce.
         */
        public static void setOnClickListener(final Context context, final View MenuMineBexDrawable, final ActionPerformSchema mActionPerformSchema) {
            MenuMineBexDrawable.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View mView) {

                    if (mActionPerformSchema == ActionPerformSchema.HOME) {
                        Animation.animation(context, mView);
                        Intent.intent(context, HomePageIndexActivity.class);
                    }
                    if (mActionPerformSchema == ActionPerformSchema.FORGOT) {
                        Animation.animation(context, mView);
                        Intent.intent(context, ForgotPasswordActivity.class);
                    }

                    if (mActionPerformSchema == ActionPerformSchema.FILTER_MENU) {
                        Animation.animation(context, mView);
                        Intent.setIntent(context, EventFilterActivity.class);
                    }
                }
            });
        }
    }

    public static class DisplayMetrix {

        /**
         * Divides by the density factor densityDpi / 160. Casting to float before dividing keeps
         * fractions: at 240 dpi the factor is 1.5, not 1, so 30 px becomes 20 dp.
         */
        public static float convertPixelsToDensityPixels(Context context, float pixel) {
            return (pixel / ((float) (context.getResources().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT));
        }

        /**
         * Inverse of convertPixelsToDensityPixels: at 480 dpi the factor is 3, so 10 dp becomes 30
         * px.
         */
        public static float convertDensityPixelsToPixel(Context context, float dp) {
            return (dp * ((float) (context.getResources().getDisplayMetrics().densityDpi) / DisplayMetrics.DENSITY_DEFAULT));
        }

    }

    /**
     * Window and display helpers; most of them cast the context to AppCompatActivity.
     */
    public static class Window {
        /**
         * Measures the current text with a Paint set to the TextView's size and scale, then sets a
         * vertical gradient from startColor at y 0 to endColor at the text's bounding height,
         * clamped beyond that. The measurement uses the text present at call time and the default
         * typeface. It should therefore run after the text is set, and a later text change does
         * not re-measure.
         */
        public static void attachGradientShaderToTextView(TextView textView, int startColor, int endColor) {
            Paint paint = new Paint();
            paint.setTextSize(textView.getTextSize());
            paint.setTextScaleX(textView.getTextScaleX());

            String text = textView.getText().toString();
            Rect textBounds = new Rect();
            paint.getTextBounds(text, 0, text.length(), textBounds);

            final int gradientColors[] = new int[]{startColor, endColor};
            final float gradientPositions[] = new float[]{0, 1};
            Shader shader = new LinearGradient(0, 0, 0, textBounds.height(), gradientColors, gradientPositions, Shader.TileMode.CLAMP);

            // The plain color is set too, so the view has a solid color; while the shader is on
            // the paint, the shader decides the fill.
            textView.setTextColor(startColor);
            textView.getPaint().setShader(shader);
        }

        /**
         * hideSoftInputFromWindow needs a window token, so the currently focused view is required;
         * a null view or a missing input service does nothing.
         */
        public static void hideKeyBoard(Context context, View pCurrentFocus) {
            if (pCurrentFocus != null) {
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(pCurrentFocus.getWindowToken(), 0);
                }
            }
        }

        /**
         * Sets the window so the soft keyboard stays hidden when a field gains focus; the context
         * must be an AppCompatActivity.
         */
        public static void windowSoftInput(Context context) {
            ((AppCompatActivity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }

        /**
         * Width in pixels of the default display as reported by getMetrics; the context must be an
         * AppCompatActivity.
         */
        public static int getWidthDisplaySize(Context context) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int width = displaymetrics.widthPixels;

            return width;
        }

        /**
         * Same width, read through Display.getSize.
         */
        public static int getDisplayPointWidthSize(Context context) {
            Display display = ((AppCompatActivity) context).getWindowManager().getDefaultDisplay();
            Point size = new Point();
            display.getSize(size);
            int width = size.x;
            return width;
        }

        /**
         * Height counterpart of getWidthDisplaySize.
         */
        public static int getHeightDisplaySize(Context context) {
            DisplayMetrics displaymetrics = new DisplayMetrics();
            ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
            int height = displaymetrics.heightPixels;

            return height;
        }

        public static void initializePageScroll(NestedScrollView pNestedScrollView, View pView) {
        }
    }

    /**
     * MediaController that keeps an anchor view pushed up by the controller's height whenever its
     * size changes.
     */
    public static class MediaController extends android.widget.MediaController {
        private FrameLayout anchorView;

        /**
         * The only constructor that sets anchorView. onSizeChanged reads it, so an instance made
         * with the AttributeSet constructor needs anchorView set before it is laid out.
         */
        public MediaController(Context context, FrameLayout anchorView) {
            super(context);
            this.anchorView = anchorView;
        }

        public MediaController(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onSizeChanged(int w, int h, int oldw, int oldh) {
            // The anchor's layout params must be RelativeLayout.LayoutParams, or the cast that
            // follows throws ClassCastException.
            super.onSizeChanged(w, h, oldw, oldh);

            // Keep the anchor's bottom margin equal to the controller height
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) anchorView.getLayoutParams();
            // h is the controller's new height in pixels; the other three margins are reset to 0,
            // replacing any set in XML.
            params.setMargins(0, 0, 0, h);
            anchorView.setLayoutParams(params);
            anchorView.requestLayout();
        }
    }

    /**
     * Toast shortcuts; every one must run on a thread with a Looper, normally the UI thread.
     */
    public static class Toast {

        /**
         * Shows the fixed text 'Something...' for the short duration.
         */
        public static void toast(Context context) {
            android.widget.Toast.makeText(context, "Something...", android.widget.Toast.LENGTH_SHORT).show();
        }

        public static void toast(Context context, String pMessage) {
            android.widget.Toast.makeText(context, pMessage, android.widget.Toast.LENGTH_SHORT).show();
        }

        /**
         * The boolean, int and float overloads turn the value into text by string concatenation,
         * so 3 shows as 3 and true as true.
         */
        public static void toast(Context context, boolean pMessage) {
            android.widget.Toast.makeText(context, "" + pMessage, android.widget.Toast.LENGTH_SHORT).show();
        }

        public static void toast(Context context, int pMessage) {
            android.widget.Toast.makeText(context, "" + pMessage, android.widget.Toast.LENGTH_SHORT).show();
        }

        public static void toast(Context context, float pMessage) {
            android.widget.Toast.makeText(context, "" + pMessage, android.widget.Toast.LENGTH_SHORT).show();
        }

        /**
         * Builds a long toast whose view is an AutoResizeTextView sized to the full display in
         * pixels, with R.drawable.active_academy_button_sign_dashboard as its background and the
         * given gravity. The context must be an AppCompatActivity. isColor is not read.
         */
        public static void toast(Context context, String pMessage, int gravity, boolean isColor) {
            DisplayMetrics dm = new DisplayMetrics();
            ((AppCompatActivity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            int width = dm.widthPixels;
            int height = dm.heightPixels;

            android.widget.Toast toast;
            TextView txt = new AutoResizeTextView(context);
            txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);

            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            params.width = width;
            params.height = height;
            txt.setPadding(20, 20, 20, 20);
            // This later call replaces the 15 sp set above, so the text starts at 20 sp.
            txt.setTextSize(20);
            txt.setLayoutParams(params);
            txt.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.active_academy_button_sign_dashboard));
            txt.setText(pMessage);

            toast = new android.widget.Toast(context);
            toast.setGravity(gravity, 0, 0);
            // makeText is not used here, so the duration is set explicitly; LENGTH_LONG keeps it
            // visible longer than the short overloads.
            toast.setDuration(android.widget.Toast.LENGTH_LONG);
            toast.setView(txt);
            toast.show();
        }

        /**
         * makeText starts with LENGTH_SHORT, which setDuration then changes to LENGTH_LONG;
         * gravity places the toast with zero offsets.
         */
        public static void toast(Context context, String pMessage, int gravity) {
            android.widget.Toast toast = null;
            toast = android.widget.Toast.makeText(context, "" + pMessage, android.widget.Toast.LENGTH_SHORT);
            toast.setGravity(gravity, 0, 0);
            toast.setDuration(android.widget.Toast.LENGTH_LONG);
            toast.show();
        }
    }

    /**
     * Adds an empty-state view with a title and a content line to a container.
     */
    public static class EmptyLayout {

        /**
         * Inflates with mContainer as parent but attachToRoot false, so the view gets layout
         * params from mContainer, and then adds it explicitly. Each call adds one more copy; the
         * container is returned for chaining.
         */
        public static ViewGroup setEmptyLayout(Context context, ViewGroup mContainer, String mTitle, String mContent) {

            View mEmptyLayoutView = LayoutInflater.from(context).inflate(R.layout.layout_empty_layout, mContainer, false);
            AwesomeTextView mEmptyTitleAwesomeTextView = (AwesomeTextView) mEmptyLayoutView.findViewById(R.id.EmptyTitleAwesomeTextView);
            AwesomeTextView mEmptyContentAwesomeTextView = (AwesomeTextView) mEmptyLayoutView.findViewById(R.id.EmptyContentAwesomeTextView);
            mEmptyTitleAwesomeTextView.setText(mTitle);
            mEmptyContentAwesomeTextView.setText(mContent);

            mContainer.addView(mEmptyLayoutView);

            return mContainer;
        }

        /**
         * Resource-id version: mTitle and mContent are string resources passed to setText(int).
         */
        public static void setEmptyLayout(Context context, ViewGroup mContainer, int mTitle, int mContent) {

            View mEmptyLayoutView = LayoutInflater.from(context).inflate(R.layout.layout_empty_layout, mContainer, false);
            AwesomeTextView mEmptyTitleAwesomeTextView = (AwesomeTextView) mEmptyLayoutView.findViewById(R.id.EmptyTitleAwesomeTextView);
            AwesomeTextView mEmptyContentAwesomeTextView = (AwesomeTextView) mEmptyLayoutView.findViewById(R.id.EmptyContentAwesomeTextView);
            mEmptyTitleAwesomeTextView.setText(mTitle);
            mEmptyContentAwesomeTextView.setText(mContent);

            mContainer.addView(mEmptyLayoutView);
        }
    }

    /**
     * Helpers for a full-screen progress dialog; show and dismiss accept null and repeated calls.
     */
    public static class ProgressDialog {

        /**
         * Not cancelable, so only dismiss removes it.
         */
        public static Dialog create(Context context) {
            Dialog mDialog = new Dialog(context, R.style.MyThemeDialogAlert);
            mDialog.setContentView(R.layout.layout_progress_dialog);
            mDialog.setCancelable(false);
            return mDialog;
        }

        /**
         * Shows only when not already showing, so two calls show it once; null is ignored.
         */
        public static void show(Dialog mDialog) {
            if (mDialog != null) {
                if (!mDialog.isShowing()) {
                    mDialog.show();
                }
            }
        }

        /**
         * Dismisses only when showing, so a hidden dialog is left alone; null is ignored.
         */
        public static void dismiss(Dialog mDialog) {
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }

        public static void setHandler() {

            Handler.handler(2000, new Handler.HandlerInterface() {
                @Override
                public void start() {

                }
            });
        }
    }

    public static final class FileUtils {

        public static final String TAG = FileUtils.class.getSimpleName();

        /**
         * Get a file object in the public pictures directory to store a captured image.
         */
        public static File getFileForImageCapture(Context context) {
            // Create an image file name
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(Calendar.getInstance().getTime());
            // Names the file after the current time to the second, formatted in the default
            // locale, so two captures within one second get the same name.
            String imageFileName = timeStamp + ".jpg";

            // Only a path under the shared Pictures directory is built; nothing is created on disk
            // here.
            File storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            File image = new File(storageDir, imageFileName);

            // Logs the full path at debug level, tagged with the class's simple name.
            Log.d(TAG, "getFileForImageCapture(): " + image.getAbsolutePath());

            return image;
        }
    }

    public static class ImageResource {

        /**
         * Compresses the bitmap in memory with the given format and quality (0 to 100) and
         * Base64-encodes the bytes. Base64.DEFAULT inserts line breaks, so the output spans
         * several lines.
         */
        public static String encodeToBase64(Bitmap image, Bitmap.CompressFormat compressFormat, int quality) {
            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            image.compress(compressFormat, quality, byteArrayOS);
            return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
        }

        public static String encodeToBase64(Bitmap image) {
            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
        }


        /**
         * Scales the drawable uniformly, using the axis whose size differs more from its bound. A
         * 200x100 drawable with bounds 100x100 differs by 100 in width and 0 in height, so ratio =
         * 100 / 200 = 0.5 and the bounds become 100x50. On a tie the height ratio is used. The
         * same drawable is changed and returned.
         */
        public static Drawable scaleDrawable(Drawable drawable, int boundX, int boundY) {
            int calX = drawable.getIntrinsicWidth();
            int calY = drawable.getIntrinsicHeight();
            float ratio;
            if (Math.abs(calX - boundX) - Math.abs(calY - boundY) > 0) {
                ratio = boundX / (float) calX;
            } else {
                ratio = boundY / (float) calY;
            }
            drawable.setBounds(new Rect(0, 0, (int) (calX * ratio), (int) (calY * ratio)));
            return drawable;
        }

        public static Uri getImageUri(Context inContext, Bitmap inImage) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            inImage.compress(Bitmap.CompressFormat.JPEG, 100, bytes);
            // insertImage stores the bitmap in MediaStore with the title 'Title' and returns its
            // content URI as a string. On failure it returns null, and Uri.parse then throws
            // NullPointerException.
            String path = MediaStore.Images.Media.insertImage(inContext.getContentResolver(), inImage, "Title", null);
            return Uri.parse(path);
        }

        /**
         * Queries the URI and reads the DATA column of the first row as a file path. The query
         * must return at least one row with that column. Returns empty text when the resolver or
         * the cursor is null.
         */
        public static String getRealPathFromURI(Context context, Uri contentUri) {
            if (context.getContentResolver() != null) {
                Cursor cursor = context.getContentResolver().query(contentUri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    String mPath = cursor.getString(idx);
                    cursor.close();
                    return mPath;
                }
            }
            return "";
        }

        /**
         * Encodes the bitmap as JPEG at quality 100, then as Base64 with line breaks.
         */
        public static String encodeImage(Bitmap image) {
            ByteArrayOutputStream byteArrayOS = new ByteArrayOutputStream();
            image.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOS);
            return Base64.encodeToString(byteArrayOS.toByteArray(), Base64.DEFAULT);
        }


        /**
         * Wraps the bitmap with the context's resources, so the display density is taken into
         * account when drawing.
         */
        public static Drawable bitmapToDrawable(Context pContext, Bitmap mMap) {
            return new BitmapDrawable(pContext.getResources(), mMap);
        }

        /**
         * Decodes a resource and scales it to 60x60 px regardless of aspect ratio. Any exception,
         * including one from a resource that decodes to null, makes it return null.
         */
        public static Drawable bitmapToDrawable(Context pContext, int mMap) {
            try {
                Bitmap mBMap = BitmapFactory.decodeResource(pContext.getResources(), mMap);
                mBMap = Bitmap.createScaledBitmap(mBMap, 60, 60, true);
                return new BitmapDrawable(pContext.getResources(), mBMap);
            } catch (Exception e) {
            }
            return null;
        }

        /**
         * Scales a resource to a square whose side is height in dp converted to pixels: 24 on a
         * 480 dpi screen gives 72 px. Failures are not caught.
         */
        public static Drawable bitmapToDrawable(Context pContext, int mMap, float height) {
            Bitmap mBMap = BitmapFactory.decodeResource(pContext.getResources(), mMap);
            mBMap = Bitmap.createScaledBitmap(mBMap, (int) DisplayMetrix.convertDensityPixelsToPixel(pContext,height), (int) DisplayMetrix.convertDensityPixelsToPixel(pContext,height), true);
            return new BitmapDrawable(pContext.getResources(), mBMap);
        }

        /**
         * isSet forces 50x50 px, which does not preserve the aspect ratio; otherwise the decoded
         * size is kept.
         */
        public static Bitmap getResizedBitmap(Context context, int mImage, boolean isSet) {
            Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(), mImage);

            int mWidth = mBitmap.getWidth();
            int mHeight = mBitmap.getHeight();

            if (isSet) {
                mWidth = 50;
                mHeight = 50;
            }
            return Bitmap.createScaledBitmap(mBitmap, mWidth, mHeight, true);
        }

        /**
         * Loads a drawable by resource id; the parameter is only an id.
         */
        public static Drawable getImageDrawable(Context pContext, int mTint) {
            Drawable mDrawable = pContext.getResources().getDrawable(mTint);
            return mDrawable;
        }

        /**
         * Only logs; nothing is resized. h holds the bitmap's width and w its height. All four
         * branches write the same message under ENCODED_IMAGE_HEIGHT: the height and the caller's
         * frame at stack index 2 (index 0 is getStackTrace and index 1 is resize).
         */
        public static void resize(Bitmap pBitmap) {
            float h = (float) pBitmap.getWidth();
            float w = (float) pBitmap.getHeight();

            if (w <= 600 && h >= 1400) {
                LogUtil.e("Height : " + w + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
            } else if (w < 1000 && h >= 1400) {
                LogUtil.e("Height : " + w + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
            } else if (w >= 1500 && h >= 1400) {
                LogUtil.e("Height : " + w + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
            } else {
                LogUtil.e("Height : " + w + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
            }
        }
    }

    public static class StringUtils {
        private static final String TAG = StringUtils.class.getSimpleName();

        public static final String EMPTY = "";

        /**
         * True for null or length zero; whitespace counts as content.
         */
        public static boolean isNullOrEmpty(String mStr) {
            return mStr == null || (mStr.length() == 0);
        }

        /**
         * Joins the items with a separator; a null separator becomes empty and a null list gives
         * empty. The separator goes in only when the builder already has text, so leading empty
         * items leave no separator: ['', 'a', 'b'] with ',' gives 'a,b', while ['a', '', 'b']
         * gives 'a,,b'. Null items are written as 'null'.
         */
        public static String getConcatenatedString(List<String> listItems, String separator) {
            separator = StringUtils.getNotNull(separator);
            StringBuilder sBuilder = new StringBuilder();
            if (listItems != null) {
                for (int i = 0, size = listItems.size(); i < size; i++) {
                    if (sBuilder.length() > 0) {
                        sBuilder.append(separator);
                    }
                    sBuilder.append(listItems.get(i));
                }
            }
            return sBuilder.toString();
        }

        /**
         * Reads line by line and appends the system line separator after every line, including the
         * last. '\r\n' endings therefore become the platform separator, and the result always ends
         * with one. An unknown charset throws UnsupportedEncodingException, which is an
         * IOException, so it returns null like any read error.
         */
        public static String streamToString(InputStream stream, String charset) {
            StringBuilder sb = new StringBuilder();
            String line;
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(stream, charset));
                String newLine = System.getProperty("line.separator");
                if (newLine == null) {
                    newLine = "\n";
                }
                while ((line = reader.readLine()) != null) {
                    sb.append(line).append(newLine);
                }
                return sb.toString();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                // Closing the reader also closes the wrapped stream, so the caller's stream ends
                // up consumed and closed.
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (IOException e) {
                        Log.w(TAG, "StringUtils.streamToString IOException", e);
                    }
                }
            }
        }

        public static String getNotNull(String str) {
            return str == null ? EMPTY : str;
        }
    }

    /**
     * Measures wall-clock intervals with System.currentTimeMillis.
     */
    public static class Stopwatch {
        private static final String TAG = Stopwatch.class.getSimpleName();

        private long mStart;
        private long mLast;

        public Stopwatch() {
            mStart = System.currentTimeMillis();
            mLast = mStart;
        }

        /**
         * Logs the time since the previous curr call, or since construction, then moves the mark.
         * If curr('a') runs 120 ms after construction it logs 'a 120', and curr('b') 30 ms later
         * logs 'b 30'.
         */
        public void curr(String msg) {
            long now = System.currentTimeMillis();
            long last = mLast;
            mLast = now;
            Log.d(TAG, msg + " " + (now - last));
        }

        /**
         * Logs the total time since construction without resetting anything; continuing the
         * example above, stop('t') logs 't 150'.
         */
        public void stop(String msg) {
            long now = System.currentTimeMillis();
            Log.d(TAG, msg + " " + (now - mStart));
        }
    }

    /**
     * Reads the version name and code from the package, falling back to 'N/A' and 0.
     */
    public static class VersionUtils {
        private static final String TAG = ValidatorUtils.class.getSimpleName();

        public static final String DEFAULT_VERSION_NAME = "N/A";
        public static final int DEFAULT_VERSION_CODE = 0;

        /**
         * Returns DEFAULT_VERSION_NAME and logs a warning when the package lookup fails.
         */
        public static String getAppVersionName(Context context) {
            String versionName = DEFAULT_VERSION_NAME;
            try {
                context = context.getApplicationContext();
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionName = packageInfo.versionName;

            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "VersionUtils.getAppVersionName() NameNotFoundException", e);
            }
            return versionName;
        }

        /**
         * Returns DEFAULT_VERSION_CODE and logs a warning when the package lookup fails.
         */
        public static int getAppVersionCode(Context context) {
            int versionCode = DEFAULT_VERSION_CODE;
            try {
                context = context.getApplicationContext();
                PackageManager packageManager = context.getPackageManager();
                PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                versionCode = packageInfo.versionCode;

            } catch (PackageManager.NameNotFoundException e) {
                Log.w(TAG, "VersionUtils.getAppVersionName() NameNotFoundException", e);
            }
            return versionCode;
        }
    }

    public static class ValidatorUtils {
        private static final String TAG = ValidatorUtils.class.getSimpleName();

        /**
         * Exactly two runs of ASCII letters separated by one space. matches() needs the whole
         * string to fit, so three words, digits, hyphens or accented letters all fail.
         */
        public static final String FULL_NAME_PATTERN = "[A-Za-z]+ [A-Za-z]+";

        /**
         * Local part: letters, digits, underscore, hyphen and plus, then optional dot-separated
         * segments in which plus is not allowed, so a plus is accepted only before the first dot.
         * Domain: a first label that may contain hyphens, optional further labels of letters and
         * digits only, and a final dot followed by two or more letters.
         */
        public static final String EMAIL_PATTERN = "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@"
                + "[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

        public static boolean isFullNameValid(String name) {
            return isTextValid(name, FULL_NAME_PATTERN);
        }

        public static boolean isEmailValid(String email) {
            return isTextValid(email, EMAIL_PATTERN);
        }

        /**
         * Basic check to see if a piece of text matches a regex
         *
         * @param pattern
         *            a regex pattern
         * @return true if text matches the pattern, false otherwise
         */
        public static boolean isTextValid(String text, String pattern) {
            // An empty or null pattern always fails. Pattern.compile runs on every call, and an
            // invalid pattern throws PatternSyntaxException.
            if (StringUtils.isNullOrEmpty(pattern)) {
                return false;
            }

            // A null text fails here instead of throwing from matcher.
            if (text == null) {
                return false;
            }

            Pattern infixPattern = Pattern.compile(pattern);
            Matcher matcher = infixPattern.matcher(text);
            // matches requires the whole text to fit the pattern, not just part of it.
            return matcher.matches();
        }
    }

    /**
     * Connectivity check that also accepts a null context.
     */
    public static class NetworkUtils {

        /**
         * Check that the network connection is available.
         *
         * @param context
         *            used to retrieve the core ConnectivityManager that handles
         *            the network connections.
         * @return true if the network is available, false otherwise.
         */
        public static boolean isNetworkAvailable(Context context) {
            // Stays false for a null context, a missing ConnectivityManager or no active network;
            // otherwise it takes the value of isConnected.
            boolean isNetworkAvailable = false;
            if (context != null) {
                ConnectivityManager mConnectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (mConnectivityManager != null) {
                    NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
                    if (mNetworkInfo != null) {
                        isNetworkAvailable = mNetworkInfo.isConnected();
                    }
                }
            }
            return isNetworkAvailable;
        }
    }

    public static class DateUtils {
        private DateUtils() { }

        /**
         * Compares year, month and day in the default time zone, ignoring the time of day.
         */
        public static boolean isSameDay(Date lhs, Date rhs) {
            Calendar lhsCal = Calendar.getInstance();
            lhsCal.setTime(lhs);
            Calendar rhsCal = Calendar.getInstance();
            rhsCal.setTime(rhs);
            return isSameDay(lhsCal, rhsCal);
        }

        /**
         * True when rhs falls on the calendar day after lhs. add rolls the month and year over, so
         * the last day of a month followed by the first day of the next month counts.
         */
        public static boolean isTomorrow(Date lhs, Date rhs) {
            Calendar lhsCal = Calendar.getInstance();
            lhsCal.setTime(lhs);
            lhsCal.add(Calendar.DAY_OF_MONTH, 1);
            Calendar rhsCal = Calendar.getInstance();
            rhsCal.setTime(rhs);
            return isSameDay(lhsCal, rhsCal);
        }

        /**
         * All three fields must match; day of month alone would equate the same day in different
         * months.
         */
        public static boolean isSameDay(Calendar lhs, Calendar rhs) {
            return lhs.get(Calendar.YEAR) == rhs.get(Calendar.YEAR)
                    && lhs.get(Calendar.MONTH) == rhs.get(Calendar.MONTH)
                    && lhs.get(Calendar.DAY_OF_MONTH) == rhs.get(Calendar.DAY_OF_MONTH);
        }
    }

    /**
     * Form-field validators that write errors onto EditText or TextInputLayout views.
     */
    public static class CredentialsCheck {

        private static Context context;
        private static CredentialsCheck mCredentialsCheck;

        /**
         * Replaces the static context shared by this class.
         */
        public static void getInstanceCredentialsCheck(Context context) {
            CredentialsCheck.context = context;
        }

        public enum MessageEvent {
            PHONE, PASSWORD, EMAIL, ZIPCODE, ADDRESS, STATE, OLD_PASSWORD, USERNAME
        }

        /**
         * Acts only on the focused field. OLD_PASSWORD and PASSWORD both need at least 6
         * characters after trimming and differ only in the message text; other events do nothing.
         * A field that is not focused is made non-focusable, so it cannot take focus again until
         * something makes it focusable.
         */
        public static void initializeValidIsValue(AppCompatEditText pAppCompatEditText, String pValue, MessageEvent mMessageEvent) {

            if (pAppCompatEditText.isFocused()) {
                if (mMessageEvent == MessageEvent.OLD_PASSWORD) {
                    if (pAppCompatEditText.getText().toString().trim().length() < 6) {
                        pAppCompatEditText.setError("Please Enter Valid " + pValue);
                        // Keeps focus on the field, so the error popup stays next to it.
                        pAppCompatEditText.requestFocus();
                    }
                }

                if (mMessageEvent == MessageEvent.PASSWORD) {
                    if (pAppCompatEditText.getText().toString().trim().length() < 6) {
                        pAppCompatEditText.setError("Please Enter " + pValue);
                        pAppCompatEditText.requestFocus();
                    }
                }

            } else {
                pAppCompatEditText.setFocusable(false);
            }
        }

        /**
         * Same 6-character trimmed minimum for any field, with the 'Please Enter' wording.
         */
        public static void initializeIsValueEntered(AppCompatEditText pAppCompatEditText, String pValue) {
            if (pAppCompatEditText.isFocused()) {
                if (pAppCompatEditText.getText().toString().trim().length() < 6) {
                    pAppCompatEditText.setError("Please Enter " + pValue);
                    pAppCompatEditText.requestFocus();
                }
            } else {
                pAppCompatEditText.setFocusable(false);
            }
        }


        /**
         * Uses Android's Patterns.EMAIL_ADDRESS; a null target throws NullPointerException from
         * matcher.
         */
        public static boolean isValidEmail(CharSequence target) {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }


        /**
         * Validates pValue, not the field's text, and only while the field is focused and the
         * event is EMAIL. A valid value removes the error and its space with
         * setErrorEnabled(false).
         */
        public static void initializeValidEmailCredentials(TextInputLayout pTextInputLayout, String pValue, MessageEvent mMessageEvent) {
            if (pTextInputLayout.getEditText() != null) {
                if (pTextInputLayout.getEditText().isFocused()) {
                    if (mMessageEvent == MessageEvent.EMAIL) {
                        if (isValidEmail(pValue)) {
                            pTextInputLayout.setErrorEnabled(false);
                        } else {
                            pTextInputLayout.setError("Please Enter Valid Email");
                            pTextInputLayout.requestFocus();
                        }
                    }
                }
            }
        }

        /**
         * Returns true only for EMAIL with a valid value. An invalid value sets the error and
         * focus and returns false; any other event returns false without touching the field.
         */
        public static boolean initializeIsCheckEditTextValidEmailCredentials(EditText pAppCompatEditText, String pValue, MessageEvent mMessageEvent) {

            if (mMessageEvent == MessageEvent.EMAIL) {
                if (isValidEmail(pValue)) {
                    return true;
                } else {
                    pAppCompatEditText.setError("Please Enter Valid Email");
                    pAppCompatEditText.requestFocus();
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * TextInputLayout form of the previous check, with the same results.
         */
        public static boolean initializeIsCheckValidEmailCredentials(TextInputLayout pTextInputLayout, String pValue, MessageEvent mMessageEvent) {

            if (mMessageEvent == MessageEvent.EMAIL) {
                if (isValidEmail(pValue)) {
                    return true;
                } else {
                    pTextInputLayout.setError("Please Enter Valid Email");
                    pTextInputLayout.requestFocus();
                    return false;
                }
            } else {
                return false;
            }
        }

        /**
         * Checks focused fields only, against trimmed minimum lengths: PHONE 7, PASSWORD 5,
         * USERNAME 5. '  12345 ' trims to 5 characters, so it passes for PASSWORD and USERNAME but
         * fails for PHONE. Other events are ignored.
         */
        public static void initializeValidCredentials(TextInputLayout pTextInputLayout, String pValue, MessageEvent mMessageEvent) {

            if (pTextInputLayout.getEditText() != null) {
                if (pTextInputLayout.getEditText().isFocused()) {
                    if (mMessageEvent == MessageEvent.PHONE) {
                        if (pTextInputLayout.getEditText().getText().toString().trim().length() < 7) {
                            pTextInputLayout.setError("Please Enter Valid " + pValue);
                            pTextInputLayout.requestFocus();
                        } else {
                            pTextInputLayout.setErrorEnabled(false);
                        }
                    }

                    if (mMessageEvent == MessageEvent.PASSWORD) {
                        if (pTextInputLayout.getEditText().getText().toString().trim().length() < 5) {
                            pTextInputLayout.setError("Please Enter Valid " + pValue);
                            pTextInputLayout.requestFocus();
                        } else {
                            pTextInputLayout.setErrorEnabled(false);
                        }
                    }

                    if (mMessageEvent == MessageEvent.USERNAME) {
                        if (pTextInputLayout.getEditText().getText().toString().trim().length() < 5) {
                            pTextInputLayout.setError("Please Enter Valid " + pValue);
                            pTextInputLayout.requestFocus();
                        } else {
                            pTextInputLayout.setErrorEnabled(false);
                        }
                    }
                }
            }
        }

        /**
         * Returns true when an error was set, and false when the field passed or the event is not
         * handled. Trimmed minimums: USERNAME 3, ADDRESS 3, PHONE 7, ZIPCODE 6; STATE only needs
         * to be non-empty. Unlike initializeValidCredentials it does not check focus.
         */
        public static boolean initializeValidCredential(TextInputLayout pTextInputLayout, String pValue, MessageEvent mMessageEvent) {

            if (pTextInputLayout.getEditText() != null) {
                if (mMessageEvent == MessageEvent.USERNAME) {
                    if (pTextInputLayout.getEditText().getText().toString().trim().length() < 3) {
                        pTextInputLayout.setError("Please Enter Valid " + pValue);
                        pTextInputLayout.requestFocus();
                        return true;
                    } else {
                        pTextInputLayout.setErrorEnabled(false);
                        return false;
                    }
                } else if (pTextInputLayout.getEditText() != null) {
                    if (mMessageEvent == MessageEvent.ADDRESS) {
                        if (pTextInputLayout.getEditText().getText().toString().trim().length() < 3) {
                            pTextInputLayout.setError("Please Enter Valid " + pValue);
                            pTextInputLayout.requestFocus();
                            return true;
                        } else {
                            pTextInputLayout.setErrorEnabled(false);
                            return false;
                        }
                    } else if (pTextInputLayout.getEditText() != null) {
                        if (mMessageEvent == MessageEvent.PHONE) {
                            if (pTextInputLayout.getEditText().getText().toString().trim().length() < 7) {
                                pTextInputLayout.setError("Please Enter Valid " + pValue);
                                pTextInputLayout.requestFocus();
                                return true;
                            } else {
                                pTextInputLayout.setErrorEnabled(false);
                                return false;
                            }
                        } else if (pTextInputLayout.getEditText() != null) {
                            if (mMessageEvent == MessageEvent.STATE) {
                                if (pTextInputLayout.getEditText().getText().toString().trim().length() == 0) {
                                    pTextInputLayout.setError("Please Select " + pValue);
                                    pTextInputLayout.requestFocus();
                                    return true;
                                } else {
                                    pTextInputLayout.setErrorEnabled(false);
                                    return false;
                                }
                            } else if (pTextInputLayout.getEditText() != null) {
                                if (mMessageEvent == MessageEvent.ZIPCODE) {
                                    if (pTextInputLayout.getEditText().getText().toString().trim().length() < 6) {
                                        pTextInputLayout.setError("Please Enter Valid " + pValue);
                                        pTextInputLayout.requestFocus();
                                        return true;
                                    } else {
                                        // A valid ZIPCODE clears the error and falls through to
                                        // the final return false.
                                        pTextInputLayout.setErrorEnabled(false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        }

        /**
         * A focused field that is empty after trimming shows 'Please Enter ...'. A focused field
         * with text, or an unfocused field, has its error cleared.
         */
        public static void initializeCredentialsEntered(TextInputLayout pTextInputLayout, String pValue) {

            if (pTextInputLayout.getEditText() != null) {
                if (pTextInputLayout.getEditText().isFocused()) {
                    if (pTextInputLayout.getEditText().getText().toString().trim().length() == 0) {
                        pTextInputLayout.setError("Please Enter " + pValue);
                        pTextInputLayout.requestFocus();
                    } else {
                        pTextInputLayout.setErrorEnabled(false);
                    }
                } else {
                    pTextInputLayout.setErrorEnabled(false);
                }
            }
        }

        /**
         * When the focused field is empty, shows pValue itself in pError as the message. INVISIBLE
         * hides the message but keeps its space, so the layout does not shift. An unfocused field
         * leaves pError as it was.
         */
        public static void initializeCredentialsEntered(EditText pAppCompatEditText, String pValue, TextView pError) {

            if (pAppCompatEditText.isFocused()) {
                if (pAppCompatEditText.getText().toString().trim().length() == 0) {
                    pError.setText(pValue);
                    pError.setVisibility(View.VISIBLE);
                    pAppCompatEditText.requestFocus();
                } else {
                    pError.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    /**
     * Produces application/x-www-form-urlencoded text in UTF-8; no JSON is built here.
     */
    public static class JavaScriptObjectNotation {

        /**
         * 'a b&c' becomes 'a+b%26c': spaces turn into plus signs and reserved characters into
         * percent escapes.
         */
        public static String load(String pParse) throws UnsupportedEncodingException {
            return URLEncoder.encode(pParse, "UTF-8");
        }

        /**
         * Writes a leading '&', then key=value pairs joined by '&', with both sides encoded. A map
         * of x=1 and y='a b' gives '&x=1&y=a+b', with the pairs in HashMap order, which is
         * unspecified. An empty map gives '&', and a null key or value throws NullPointerException
         * from encode.
         */
        public static String getString(HashMap<String, String> mHashMap) {
            StringBuilder sb = new StringBuilder();
            sb.append("&");
            boolean first = true;
            for (Map.Entry<String, String> entry : mHashMap.entrySet()) {
                if (first) {
                    first = false;
                } else {
                    sb.append("&");
                }
                try {
                    sb.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append("=").append(URLEncoder.encode(entry.getValue(), "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            return sb.toString();
        }

        /**
         * Encodes the decimal text of the number; -5 stays '-5' because digits and the minus sign
         * need no escaping.
         */
        public static String load(int pParse) throws UnsupportedEncodingException {
            return URLEncoder.encode(String.valueOf(pParse), "UTF-8");
        }

        /**
         * Encodes 'true' or 'false', neither of which needs escaping.
         */
        public static String load(boolean pParse) throws UnsupportedEncodingException {
            return URLEncoder.encode(String.valueOf(pParse), "UTF-8");
        }
    }

    public static class DecimalFormat {
        /**
         * Uses the default locale's grouping and decimal symbols, at most two fraction digits, and
         * HALF_EVEN rounding. 1234.5 gives '1,234.5' in an English locale, and 1.125 gives '1.12'.
         */
        public static String setDecimalFormat(double pDecimal) {
            java.text.DecimalFormat mFormat = new java.text.DecimalFormat();
            mFormat.setMaximumFractionDigits(2);
            return mFormat.format(pDecimal);
        }
    }


    /**
     * Date comparisons and conversions between string patterns; parsing uses the default locale
     * and time zone unless noted.
     */
    public static class DateFormat {

        /**
         * Index 0 is empty, so positions match Calendar.DAY_OF_WEEK, where SUNDAY is 1.
         */
        private static String[] dayOfMonth = {"", "Sunday", "Monday", "Tuesday", "Wednesday", "Thursday", "Friday",
                "Saturday"};

        /**
         * Parses a yyyy-MM-dd string and compares its year, month and day with today. If parsing
         * fails, the date stays null and setTime throws NullPointerException.
         */
        public static boolean isSameDay(String mStartDate) {
            Date odfStartDate = null;
            try {
                odfStartDate = new SimpleDateFormat(DateFormatPattern.DATE.value, Locale.getDefault()).parse(mStartDate);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            Calendar mCurrentDate = Calendar.getInstance();
            LogUtil.e(mCurrentDate.toString(), LogUtilSchema.CALENDAR);


            Calendar mStartDate1 = Calendar.getInstance();
            mStartDate1.setTime(odfStartDate);

            LogUtil.e("CALENDAR : " + mStartDate1.toString(), LogUtilSchema.CALENDAR);

            // This flag holds the year comparison; all three comparisons are ANDed in the result.
            boolean isSameDay = mCurrentDate.get(Calendar.YEAR) == mStartDate1.get(Calendar.YEAR);
            boolean isSameMonth = mCurrentDate.get(Calendar.MONTH) == mStartDate1.get(Calendar.MONTH);
            boolean isSameDate = mCurrentDate.get(Calendar.DAY_OF_MONTH) == mStartDate1.get(Calendar.DAY_OF_MONTH);

            return isSameDate && isSameMonth && isSameDay;
        }

        /**
         * Returns only whether the month number matches the current month. The year and day
         * comparisons are computed but not used in the result, so the same month of another year
         * also returns true. Text that cannot be parsed throws NullPointerException at setTime.
         */
        public static boolean isMonth(String mStartDate) {
            Date odfStartDate = null;
            try {
                odfStartDate = new SimpleDateFormat(DateFormatPattern.DATE.value, Locale.getDefault()).parse(mStartDate);
            } catch (ParseException e) {
            }

            Calendar mCurrentDate = Calendar.getInstance();

            Calendar mStartDate1 = Calendar.getInstance();
            mStartDate1.setTime(odfStartDate);

            boolean isSameYear = mCurrentDate.get(Calendar.YEAR) == mStartDate1.get(Calendar.YEAR);
            boolean isSameMonth = mCurrentDate.get(Calendar.MONTH) == mStartDate1.get(Calendar.MONTH);
            boolean isSameDate = mCurrentDate.get(Calendar.DAY_OF_MONTH) == mStartDate1.get(Calendar.DAY_OF_MONTH);


            return isSameMonth;
        }

        /**
         * Parses both ends with formatter and prints every instant from past to current to
         * standard output, stepping 24 hours at a time, both ends included. Any failure, parsing
         * included, is swallowed.
         */
        public static void setDateRecords(String past, String current, String formatter) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                Calendar myCal = Calendar.getInstance();

                List<Date> dates = new ArrayList<>();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter, Locale.getDefault());

                Date date_from = simpleDateFormat.parse(past);
                Date date_to = simpleDateFormat.parse(current);

                long from = date_from.getTime();
                long to = date_to.getTime();
                // 1000 * 60 * 60 * 24 = 86,400,000 fits in an int, so the int product is exact
                // before it is widened to long.
                long millisecInDay = 1000 * 60 * 60 * 24;   // no of milli seconds in a day

                long my = from;
                // Stepping by a fixed number of milliseconds rather than by calendar days means a
                // daylight-saving change shifts the time of day of later entries by an hour.
                while (my <= to) {
                    myCal.setTimeInMillis(my);
                    Date dateInMyRange = myCal.getTime();
                    dates.add(dateInMyRange);
                    my = my + millisecInDay;
                }
                for (int m = 0; m < dates.size(); m++) {
                    String formatted_date = simpleDateFormat.format(dates.get(m));  // Printed dates
                    System.out.println(" Date is ..." + formatted_date);
                }

            } catch (Exception ignored) {
            }
        }

        /**
         * Same walk, but from the current instant up to current; each date is formatted, and
         * nothing is printed or returned.
         */
        public static void setDateRecords(String current, String formatter) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                Calendar myCal = Calendar.getInstance();

                List<Date> dates = new ArrayList<>();

                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(formatter, Locale.getDefault());

                Date date_from = new Date();
                Date date_to = simpleDateFormat.parse(current);

                long from = date_from.getTime();
                long to = date_to.getTime();
                long millisecInDay = 1000 * 60 * 60 * 24;   // no of milli seconds in a day

                long my = from;
                while (my <= to) {
                    myCal.setTimeInMillis(my);
                    Date dateInMyRange = myCal.getTime();
                    dates.add(dateInMyRange);
                    my = my + millisecInDay;
                }
                for (int m = 0; m < dates.size(); m++) {
                    String formatted_date = simpleDateFormat.format(dates.get(m));
                }

            } catch (Exception ignored) {
            }
        }

        /**
         * Formats today as dd-MMM-yyyy and parses it back, which drops the time of day. It then
         * steps back one calendar day and formats the result in the same pattern.
         */
        public static String past() {
            Date today = Calendar.getInstance().getTime();
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.getDefault());
            String formatted = mSimpleDateFormat.format(today);
            Date mDate = null;
            try {
                mDate = mSimpleDateFormat.parse(formatted);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            Calendar c = Calendar.getInstance();
            c.setTime(mDate);
            c.add(Calendar.DATE, -1);
            String pastDate = mSimpleDateFormat.format(c.getTime());
            return pastDate;

        }

        /**
         * Returns the day before mDate, parsed with startPattern and formatted with endPattern. A
         * parse failure is logged, and setTime(null) then throws NullPointerException.
         */
        public static String past(String mDate, String startPattern, String endPattern) {
            Date mDate1 = null;
            try {
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(startPattern, Locale.getDefault());
                mDate1 = mSimpleDateFormat.parse(mDate);
            } catch (ParseException mE) {
                LogUtil.e(mE.toString(), LogUtilSchema.THROWABLE);
            }
            Calendar c = Calendar.getInstance();
            c.setTime(mDate1);
            c.add(Calendar.DATE, -1);
            String pastDate = new SimpleDateFormat(endPattern, Locale.getDefault()).format(c.getTime());
            return pastDate;
        }

        /**
         * Two days before now, in the given pattern.
         */
        public static String past(String pattern) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, -2);
            String pastDate = new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
            return pastDate;

        }

        /**
         * filter days before now; a negative filter moves forward instead.
         */
        public static String past(String pattern, int filter) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(new Date());
            calendar.add(Calendar.DATE, -filter);
            String pastDate = new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
            return pastDate;
        }


        /**
         * Returns mTodayDate parsed with pattern and moved two weeks later, in the same pattern,
         * or null if parsing fails. Formatting a long works because DateFormat.format(Object)
         * treats a Number as epoch milliseconds.
         */
        public static String past(String pattern, String mTodayDate) {
            try {
                SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
                String system = sdf.format(new Date());
                Calendar c = Calendar.getInstance();
                c.setTime(sdf.parse(mTodayDate));
                c.add(Calendar.WEEK_OF_YEAR, +2);  // two weeks after the given date
                mTodayDate = sdf.format(c.getTimeInMillis());
                c.add(Calendar.WEEK_OF_YEAR, -2);
                return mTodayDate;
            } catch (ParseException mE) {
                mE.printStackTrace();
            }
            return null;
        }

        /**
         * Seven days before now, as yyyy-MM-dd.
         */
        public static String getPreviousDate() {
            SimpleDateFormat sdf = new SimpleDateFormat(DateFormatPattern.DATE.value, Locale.getDefault());
            String system = sdf.format(new Date());
            Calendar c = Calendar.getInstance();
            c.add(Calendar.DAY_OF_MONTH, -7);
            return sdf.format(c.getTime());

        }

        /**
         * Reformats validDate in the same pattern after adding zero days, which normalises it, and
         * returns it only if it differs from today's formatted date. Today's date, or any failure,
         * gives empty text; both past and future dates are returned.
         */
        public static String getPreviousDate(String validDate, String pattern) {
            String mPreviousDate = "";
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(pattern, Locale.getDefault());
            try {
                Date mDate = mSimpleDateFormat.parse(validDate);
                Calendar c = Calendar.getInstance();
                c.setTime(mDate);
                c.add(Calendar.DAY_OF_MONTH, 0);
                String mChooseValid = mSimpleDateFormat.format(c.getTime());
                String system = mSimpleDateFormat.format(new Date());
                LogUtil.e(mChooseValid + " ::: " + system, LogUtilSchema.PAST_DATE);
                if (!system.equals(mChooseValid)) {
                    mPreviousDate = mChooseValid;
                }
            } catch (Exception mE) {
            }
            return mPreviousDate;
        }

        /**
         * Returns validDate only when, compared with today field by field, its day of month is
         * smaller and its month and year are not greater; otherwise returns empty text. With today
         * on day 10 of month 5, a date on day 5 of month 5 this year is returned, and one on day
         * 20 of month 3 is not, because its day is not smaller. Parse errors are logged and give
         * empty text.
         */
        public static String getPreviousValidDate(String validDate, String pattern) {
            String mPrevValidDate = "";
            try {
                Date mDate = new SimpleDateFormat(pattern, Locale.getDefault()).parse(validDate);
                Calendar mCalendarDate = Calendar.getInstance();
                mCalendarDate.setTime(mDate);
                int year = mCalendarDate.get(Calendar.YEAR);
                // Calendar.MONTH counts from 0, so 1 is added to get ordinary month numbers.
                int month = mCalendarDate.get(Calendar.MONTH) + 1;
                int day = mCalendarDate.get(Calendar.DAY_OF_MONTH);
                Calendar mCalendarCurrentDate = Calendar.getInstance();
                mCalendarCurrentDate.setTime(new Date());
                int currentYear = mCalendarCurrentDate.get(Calendar.YEAR);
                int currentMonth = mCalendarCurrentDate.get(Calendar.MONTH) + 1;
                int currentDay = mCalendarCurrentDate.get(Calendar.DAY_OF_MONTH);

                LogUtil.e(validDate + " " + currentYear + " " + currentMonth + " " + currentDay, LogUtilSchema.CURRENT_DATE_FORMATTER);

                if (day < currentDay) {
                    if (month <= currentMonth) {
                        if (year <= currentYear) {
                            LogUtil.e(validDate + " " + year + " " + month + " " + day, LogUtilSchema.VALID_DATE_FORMATTER);
                            mPrevValidDate = validDate;
                        }
                    }
                }
            } catch (Exception mE) {
                LogUtil.e(" = " + mE.getMessage(), LogUtilSchema.PAST_DATE);
            }
            return mPrevValidDate;
        }

        /**
         * Describes a yyyy-MM-dd date relative to now. Within the same month: one day ahead gives
         * 'Tomorrow at', the same day 'Today at', one day back 'Yesterday at', and any other day
         * 'MMMM d, HH:mm'. Another month of this year also uses 'MMMM d, HH:mm', and another year
         * adds the year. The pattern has no time, so the time shown is 00:00; text that cannot be
         * parsed leaves s at 0, the epoch.
         */
        public static String getPrettyDate(String startDate) {
            long s = 0;
            try {
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(DateFormatPattern.DATE.value, Locale.getDefault());
                Date mDate = mSimpleDateFormat.parse(startDate);
                s = mDate.getTime();
            } catch (Exception e) {
            }

            Calendar now = Calendar.getInstance();
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(s);

            if (date.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {

                if (date.get(Calendar.MONTH) == now.get(Calendar.MONTH)) {
                    // Only the day of month is subtracted, so 'Tomorrow' and 'Yesterday' are found
                    // only within the same month.
                    int diff = date.get(Calendar.DATE) - now.get(Calendar.DATE);
                    if (diff == 1) {
                        return "Tomorrow at " + android.text.format.DateFormat.format("HH:mm", date);
                    } else if (now.get(Calendar.DATE) == date.get(Calendar.DATE)) {
                        return "Today at " + android.text.format.DateFormat.format("HH:mm", date);
                    } else if (now.get(Calendar.DATE) - date.get(Calendar.DATE) == 1) {
                        return "Yesterday at " + android.text.format.DateFormat.format("HH:mm", date);
                    } else {
                        return android.text.format.DateFormat.format("MMMM d, HH:mm", date).toString();
                    }
                } else {
                    return android.text.format.DateFormat.format("MMMM d, HH:mm", date).toString();
                }
            } else {
                return android.text.format.DateFormat.format("MMMM dd yyyy, HH:mm", date).toString();
            }
        }

        /**
         * Returns the date reformatted as yyyy-MM-dd when its midnight is before now, and empty
         * text otherwise. The pattern has no time, so today's date already counts as past once
         * midnight has gone. Text that cannot be parsed becomes the epoch, which is past, so the
         * epoch day is returned.
         */
        public static String getPreviousValidDate(String startDate) {
            long s = 0;
            try {
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(DateFormatPattern.DATE.value, Locale.getDefault());
                Date mDate = mSimpleDateFormat.parse(startDate);
                s = mDate.getTime();
            } catch (Exception e) {
            }

            Calendar now = Calendar.getInstance();
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(s);

            if (date.getTimeInMillis() < now.getTimeInMillis()) {
                return android.text.format.DateFormat.format(DateFormatPattern.DATE.value, date).toString();
            }

            return "";

        }

        /**
         * Uses the 12-hour UPCOMING pattern with an AM/PM marker and returns the reformatted value
         * only when it is strictly after now. Text that cannot be parsed becomes the epoch and
         * gives empty text.
         */
        public static String getUpcomingValidDate(String startDate) {
            long s = 0;
            try {
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(DateFormatPattern.UPCOMING.value, Locale.getDefault());
                Date mDate = mSimpleDateFormat.parse(startDate);
                s = mDate.getTime();
            } catch (Exception e) {
            }

            Calendar now = Calendar.getInstance();
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(s);

            if (date.getTimeInMillis() > now.getTimeInMillis()) {
                return android.text.format.DateFormat.format(DateFormatPattern.UPCOMING.value, date).toString();
            }
            return "";
        }

        /**
         * Parses with pPattern in the default locale and formats with pChoose in English, so month
         * and day names always come out in English; a parse failure gives empty text.
         */
        public static String setEventPatternDate(String pEventDate, String pPattern, String pChoose) {
            String mDate = "";
            try {
                Date mDateTime = new SimpleDateFormat(pPattern, Locale.getDefault()).parse(pEventDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(mDateTime);
                SimpleDateFormat format2 = new SimpleDateFormat(pChoose, java.util.Locale.ENGLISH);
                mDate = format2.format(mDateTime);
            } catch (ParseException pE) {
            }
            return mDate;
        }

        /**
         * Same field-by-field rule as the String-pattern overload, with the pattern taken from
         * DateFormatPattern.
         */
        public static String getPreviousValidDate(String validDate, DateFormatPattern pattern) {
            String mPrevValidDate = "";
            try {
                Date mDate = new SimpleDateFormat(pattern.value, Locale.getDefault()).parse(validDate);
                Calendar mCalendarDate = Calendar.getInstance();
                mCalendarDate.setTime(mDate);
                int year = mCalendarDate.get(Calendar.YEAR);
                int month = mCalendarDate.get(Calendar.MONTH) + 1;
                int day = mCalendarDate.get(Calendar.DAY_OF_MONTH);
                Calendar mCalendarCurrentDate = Calendar.getInstance();
                mCalendarCurrentDate.setTime(new Date());
                int currentYear = mCalendarCurrentDate.get(Calendar.YEAR);
                int currentMonth = mCalendarCurrentDate.get(Calendar.MONTH) + 1;
                int currentDay = mCalendarCurrentDate.get(Calendar.DAY_OF_MONTH);

                LogUtil.e(validDate + " " + currentYear + " " + currentMonth + " " + currentDay, LogUtilSchema.CURRENT_DATE_FORMATTER);

                if (day < currentDay) {
                    if (month <= currentMonth) {
                        if (year <= currentYear) {
                            LogUtil.e(validDate + " " + year + " " + month + " " + day, LogUtilSchema.VALID_DATE_FORMATTER);
                            mPrevValidDate = validDate;
                        }
                    }
                }
            } catch (Exception mE) {
                LogUtil.e(" = " + mE.getMessage(), LogUtilSchema.PAST_DATE);
            }
            return mPrevValidDate;
        }

        /**
         * Returns true when the time parsed with CHECK_DATE is at or after now, and false when it
         * is earlier or cannot be parsed.
         */
        public static boolean checkPreviousValidDate(String startDate) {
            long s = 0;
            try {
                SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(DateFormatPattern.CHECK_DATE.value, Locale.getDefault());
                Date mDate = mSimpleDateFormat.parse(startDate);
                s = mDate.getTime();
            } catch (Exception mE) {
                return false;
            }

            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(s);
            Calendar now = Calendar.getInstance();
            LogUtil.e("\n\n"+date.getTimeInMillis() + "\n\n" + now.getTimeInMillis() + "\n\n" + date + "\n\n" + now, LogUtilSchema.PAST_DATE);
            if (date.getTimeInMillis() >= now.getTimeInMillis()) {
                return true;
            } else {
                return false;
            }
        }

        /**
         * Format patterns for this class. value is private, but the enclosing classes read it
         * directly, which Java allows within one top-level class.
         */
        public enum DateFormatPattern {
            /**
             * The Z is quoted, so it is matched as a literal letter and the time is read in the
             * default time zone, not UTC.
             */
            ALL("yyyy-MM-dd'T'HH:mm:ss'Z'"),
            /**
             * hh is the hour from 1 to 12, and 'a' is the AM/PM marker, whose text follows the
             * locale in use.
             */
            CHECK_DATE("yyyy-MM-dd hh:mm a"),
            DATE("yyyy-MM-dd"),
            UPCOMING("yyyy-MM-dd hh:mm a");

            private String value;

            DateFormatPattern(String pFormat) {
                this.value = pFormat;
            }
        }

        /**
         * Parses 'yyyy-MM-dd hh:mm:ss' and returns, in English, the full weekday name and a space,
         * then the full month name, a two-digit day, a comma, and the 12-hour hour with AM/PM.
         * Minutes and seconds are dropped. A parse failure gives empty text.
         */
        public static String setEventDate(String pDate) {
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss", Locale.getDefault());
            Date mDateTime = null;
            String mResponseDate = "";
            try {
                mDateTime = mSimpleDateFormat.parse(pDate);
                Calendar cal = Calendar.getInstance();
                cal.setTime(mDateTime);
                SimpleDateFormat format2 = new SimpleDateFormat("EEEE", java.util.Locale.ENGLISH);

                String name = format2.format(mDateTime);

                format2 = new SimpleDateFormat("MMMM dd, hh aa", java.util.Locale.ENGLISH);

                String date = format2.format(mDateTime);

                LogUtil.e("Event Date : " + pDate, LogUtilSchema.DAY_OF_MONTH);
                LogUtil.e("CALENDAR : " + name, LogUtilSchema.DAY_OF_MONTH);
                LogUtil.e("CALENDAR : " + date, LogUtilSchema.DAY_OF_MONTH);

                mResponseDate = name + " " + date;
            } catch (ParseException e) {

            }
            return mResponseDate;
        }

        /**
         * Today as yyyy-MM-dd, in the default locale and time zone.
         */
        public static String getTodayDate() {
            return new SimpleDateFormat(DateFormatPattern.DATE.value, Locale.getDefault()).format(new Date());
        }

        public static String getTodayDate(String mFormat) {
            SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(mFormat, Locale.getDefault());
            return mSimpleDateFormat.format(new Date());
        }

    }

    /**
     * Shared mutable statics. The lists are null until some code assigns them, and nothing here
     * synchronises access to them.
     */
    public static class Constants {
        public static String UrlEventImage;
        public static HashMap<String, String> PaymentGatewayRelations;

        public static List<EventDataAPI.EventDataResponse> EventDataSearchResponse;
        public static List<CountryAPI.CountryResponse> vCountryResponses;
        public static List<FilterEventElement> FilteredEventElements;
        public static List<EventDataAPI.EventDataResponse> SearchEventNameResponses;
        public static List<FeatureCategoryAPI.FeatureCategory> SearchFeatureCategory;

        public static List<Map<String, String>> PaymentGatewayRelation;

        /**
         * The reference is final, but the array's elements can still be changed.
         */
        public static final Integer[] SPAN_COUNT = {1, 2};
        /**
         * Index 0 is empty so that positions line up with codes starting at 1:
         * ORDER_STATUS_INDEX[3] is 'Booked' and BOOKING_TYPE_INDEX[2] is 'Paid'.
         */
        public static String[] ORDER_STATUS_INDEX = {"", "Pending", "Processing", "Booked", "Failed", "Cancel"};
        public static String[] BOOKING_TYPE_INDEX = {"", "Free", "Paid", "Pre-Booking"};
        /**
         * Index 0 is the prompt shown before any choice, so a selected index maps straight to
         * these words.
         */
        public static String[] RegisterStayingType = {"Select", "No", "Yes"};
        public static String[] RegisterGenderType = {"Select Gender", "Male", "Female"};
        public static String[] RegisterTitleType = {"Select Title", "Mr", "Mrs", "Ms"};
        public static String[] RegisterRelationType = {"Select Type", "Child", "Relative", "Friends", "Spouse"};
        public static String[] relations = {"", "Child", "Relative", "Friends", "Spouse"};
        public static String[] titles = {"", "Mr", "Mrs", "Ms"};
        public static String[] genders = {"", "Male", "Female", "Others"};
        /**
         * Zero-based, unlike the index arrays above: packageType[0] is 'Free'.
         */
        public static String[] packageType = {"Free", "Paid", "Pre Booking"};
        public static String[] FilterEventDateIndex = {"Today", "Select Date"};
        /**
         * Parallel to FilterEventDateIndex: position 0 pairs 'Today' with TODAY, and position 1
         * pairs 'Select Date' with SELECT_DATE.
         */
        public static FilterEventType FilterEventTypeDateIndex[] = {FilterEventType.TODAY, FilterEventType.SELECT_DATE};
        public static String[] FilterEventIndex = {"Free", "Paid", "Pre-Booking"};
        /**
         * Parallel to FilterEventIndex: 'Free' pairs with '0', 'Paid' with '1' and 'Pre-Booking'
         * with '2'.
         */
        public static String[] FilterEventIdIndex = {"0", "1", "2"};

    }

    public static class RandUtils {
        private RandUtils() { }

        /**
         * Uniform in [min, max), because nextDouble returns a value in [0, 1).
         */
        public static double randDouble(Random random, double min, double max) {
            return min + (max - min) * random.nextDouble();
        }

        /**
         * The result is in [min, max): the cast truncates toward zero, so with min 5 and max 10
         * the largest value is 5 + (int) (5 * 0.99...) = 9. max - min is computed as an int, so a
         * range wider than Integer.MAX_VALUE overflows.
         */
        public static int randInt(Random random, int min, int max) {
            return min + (int) ((max - min) * random.nextDouble());
        }
    }

    /**
     * Dot indicators and auto-advance for a banner pager.
     */
    public static class ViewPager {

        /**
         * Static, so every pager set up through initialize shares this one position counter.
         */
        private static int currentPage;

        /**
         * Creates one dot per page in the given container, lights the dot of the selected page,
         * and advances the pager every four seconds until the activity finishes. The adapter must
         * have at least one page, because dot 0 is set right after the loop. The page count is
         * read only once, so pages added later get no dot.
         */
        public static void initialize(final Context mContext, final PagerAdapter mPagerAdapter, final ViewGroup mVPageBannersLinearLayoutViewTypeImageView, final android.support.v4.view.ViewPager pViewPager) {
            final int vPageBannersCount = mPagerAdapter.getCount();
            final ImageView[] vPageBannersImageView = new ImageView[vPageBannersCount];

            for (int i = 0; i < vPageBannersCount; i++) {
                vPageBannersImageView[i] = new ImageView(mContext);
                vPageBannersImageView[i].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.active_academy_inactive_dots));
                LinearLayout.LayoutParams mLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // Margins are raw pixels, 8 on each side, not density-independent units.
                mLayoutParams.setMargins(8, 0, 8, 0);
                mVPageBannersLinearLayoutViewTypeImageView.addView(vPageBannersImageView[i], mLayoutParams);
            }

            // Marks the first page active before any page is selected.
            vPageBannersImageView[0].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.active_academy_active_dots));

            pViewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Resets every dot and then lights the selected one, so exactly one dot is
                    // active.
                    for (int i = 0; i < vPageBannersCount; i++) {
                        vPageBannersImageView[i].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.active_academy_inactive_dots));
                    }
                    vPageBannersImageView[position].setImageDrawable(ContextCompat.getDrawable(mContext, R.drawable.active_academy_active_dots));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Advances the pager, wrapping back to the first page after the last one
            final Runnable Update = new Runnable() {
                public void run() {

                    // Trace with 3 pages: the first runs show pages 0, 1 and 2 and leave
                    // currentPage at 3. The next run sees 3, jumps to page 0 without animation,
                    // sets 0 again and moves the counter to 1, so the cycle repeats 0, 1, 2.
                    if (currentPage == mPagerAdapter.getCount()) {
                        currentPage = 0;
                        pViewPager.setCurrentItem(currentPage, false);
                    }
                    // Post-increment passes the current value, then advances the counter for the
                    // next tick.
                    pViewPager.setCurrentItem(currentPage++, true);
                }
            };

            // java.util.Timer runs its task on its own background thread, so the pager is only
            // touched through runOnUiThread.
            final Timer swipeTimer = new Timer();
            // First run after 1000 ms, then every 4000 ms.
            swipeTimer.schedule(new TimerTask() {

                @Override
                public void run() {

                    // The context must be an AppCompatActivity. The timer cancels itself once the
                    // activity is finishing or, from API 17 where isDestroyed exists, destroyed.
                    AppCompatActivity mActivity = (AppCompatActivity) mContext;
                    if (mActivity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && mActivity.isDestroyed())) {
                        swipeTimer.cancel();
                        return;
                    }

                    mActivity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This code runs on the UI thread, so the new Handler binds to the
                            // main Looper, and posting defers Update to the next pass of the
                            // message loop.
                            new android.os.Handler().post(Update);
                        }
                    });
                }
            }, 1000, 4000);


        }
    }
}
