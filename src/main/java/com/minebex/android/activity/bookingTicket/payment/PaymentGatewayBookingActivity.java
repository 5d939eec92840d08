/*
 * Completes a ticket booking. The user's details come from the login session and the booking
 * details come from intent extras; onCreate must fill these fields before any later method reads
 * them. Event types 0 and 1 call the booking service directly through Retrofit. Any other type
 * posts a form to the gateway's book-now page inside a WebView, and WebViewPaymentGatewayBrowser
 * watches each finished URL for a success or failure marker. One progress dialog is shared by all
 * paths: it is shown when work starts and dismissed by the callbacks and by onDestroy.
 */
package com.minebex.android.activity.bookingTicket.payment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.minebex.android.R;
import com.minebex.android.activity.failed.FailedPaymentActivity;
import com.minebex.android.activity.thankyou.ThankYouActivity;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.bookNow.BookNowAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PaymentGatewayBookingActivity extends ToolbarShareActivity {

    /**
     * Holds this activity so the anonymous Retrofit callback and the inner WebViewClient can reach
     * it, since inside them "this" means the callback object.
     */
    private PaymentGatewayBookingActivity context;
    private WebView WebViewPaymentGatewayBooking;
    private LoginSessionManager loginSessionManager;
    /**
     * All filled in onCreate. BookingType is set from eventType to "Free", "Pre-booking" or
     * "Paid", and it is sent to the booking service.
     */
    private String userId, emailId, phoneNumber, firstName, lastName, paymentGatewayType, url, BookingType, cardType, eventId;
    private float price, eventPrice;
    private int eventType, selectedPerson, actionType;
    @SuppressLint("UseSparseArrays")
    private HashMap<String, String> paymentGatewayRelationHashMap;
    private boolean IsEventBookingPaymentGateway, IsPackageBookingPaymentGateway;
    private Dialog layoutProgressDialog;
    /**
     * Platform tag, sent as the second argument to setBookNowAPI and as by_booked in the gateway
     * form.
     */
    private String android = "ANDROID";

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_booking);
        context = PaymentGatewayBookingActivity.this;
        initializeToolbarShareView();
        // The dialog is created before any other step so that every later show or dismiss call has
        // an object to act on.
        layoutProgressDialog = Utils.ProgressDialog.create(context);
        if (!context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        loginSessionManager = new LoginSessionManager(context);
        // Only a logged-in session fills these fields; otherwise they stay null and are logged and
        // sent as such.
        if (loginSessionManager.getSession()) {
            userId = loginSessionManager.getUserId();
            emailId = loginSessionManager.getEmail();
            phoneNumber = loginSessionManager.getPhoneNumber();
            firstName = loginSessionManager.getFirstName();
            lastName = loginSessionManager.getLastName();
        }
        paymentGatewayRelationHashMap = Utils.Constants.PaymentGatewayRelations;
        // With no extras, only the toolbar and the dialog are set up, and the dialog stays visible
        // until onDestroy.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            paymentGatewayType = bundle.getString("PAYMENT_GATEWAY_TYPE");
            cardType = bundle.getString("PAYMENT_GATEWAY_CARD_TYPE");
            price = bundle.getFloat("PAYMENT_GATEWAY_PRICE");
            eventPrice = bundle.getFloat("PAYMENT_GATEWAY_SINGLE_PRICE");
            eventId = bundle.getString("PAYMENT_GATEWAY_ENTRY_EVENT_ID");
            eventType = bundle.getInt("PAYMENT_GATEWAY_ENTRY_EVENT_TYPE");
            IsEventBookingPaymentGateway = bundle.getBoolean("IS_EVENT_BOOKING_PAYMENT_GATEWAY");
            IsPackageBookingPaymentGateway = bundle.getBoolean("IS_PACKAGE_BOOKING_PAYMENT_GATEWAY");

            // Both flags set gives 1, because the event check runs second. Neither flag set keeps
            // the int default of 0.
            if (IsPackageBookingPaymentGateway)
                actionType = 0;
            if (IsEventBookingPaymentGateway)
                actionType = 1;

            // getInt returns 0 for a missing key, so an absent event type takes the Free path. As
            // an example, eventType 2 gives "Paid" and opens the WebView instead of calling the
            // API.
            if (eventType == 0) {
                BookingType = "Free";
                initializeBookNowTestingAPI();
                initializeBookNowAPI();
            } else if (eventType == 1) {
                BookingType = "Pre-booking";
                initializeBookNowTestingAPI();
                initializeBookNowAPI();
            } else {
                BookingType = "Paid";
                initializeWebView();
            }
        }

    }

    @Override
    protected void onDestroy() {
        // Dismissed before super.onDestroy so the dialog does not outlive its window.
        Utils.ProgressDialog.dismiss(layoutProgressDialog);
        super.onDestroy();
    }

    /**
     * Only logs the booking fields; it makes no request.
     */
    private void initializeBookNowTestingAPI() {
        Utils.LogUtil.e("Book Type : " + BookingType
                + "\nUser Id : " + userId
                + "\nEvent Type : " + eventType
                + "\nEvent Id : " + eventId
                + "\nPrice : " + price
                + "\nemail Id : " + emailId
                + "\nPayment Gateway : " + paymentGatewayType
                + "\nCard Type : " + cardType
                + "\nRelation id : " + paymentGatewayRelationHashMap, LogUtilSchema.PAYMENT_GATEWAY);
    }

    private void initializeBookNowAPI() {

        Utils.LogUtil.e("Book Type : " + BookingType
                + "\nUser Id : " + userId
                + "\nEvent Type : " + eventType
                + "\nEvent Id : " + eventId
                + "\nPrice : " + price
                + "\nemail Id : " + emailId
                + "\nPayment Gateway : " + paymentGatewayType
                + "\nCard Type : " + cardType
                + "\nRelation id : " + paymentGatewayRelationHashMap, LogUtilSchema.PAYMENT_GATEWAY);

        // Shown again here even though onCreate already showed it, so the dialog covers the
        // network call.
        if (!context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        // The call is asynchronous; Retrofit on Android delivers onResponse and onFailure on the
        // main thread, which is what lets them show toasts and start activities.
        APIClient.getServiceAPI().setBookNowAPI(BookingType,
                userId,
                android,
                String.valueOf(eventType),
                eventId,
                String.valueOf(price),
                emailId,
                paymentGatewayRelationHashMap)
                .enqueue(new Callback<BookNowAPI>() {

                    @Override
                    public void onResponse(Call<BookNowAPI> call, Response<BookNowAPI> response) {
                        if (response.isSuccessful()) {
                            BookNowAPI bookNowAPI = response.body();
                            // A successful HTTP response still carries a status flag. Only a true
                            // status counts as a booking, and false shows the server's message and
                            // closes the screen.
                            if (bookNowAPI.getStatus()) {
                                Utils.Toast.toast(context, "Success");
                                initializeBookSuccessful(bookNowAPI.getBookingid());
                            } else {
                                Utils.Toast.toast(context, bookNowAPI.getMessage());
                                finish();
                            }
                            // Runs after initializeBookSuccessful has already called finish; the
                            // dismiss still happens because finish does not stop this method.
                            Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        } else {
                            Utils.ProgressDialog.dismiss(layoutProgressDialog);
                            Utils.Toast.toast(context, "Booking failed");
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<BookNowAPI> call, Throwable t) {
                        // A network failure only dismisses and logs, so the user stays on this
                        // screen.
                        Utils.ProgressDialog.dismiss(layoutProgressDialog);
                        Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                    }
                });
    }

    private void initializeBookSuccessful(String bookingId) {
        Intent intent = new Intent(context, ThankYouActivity.class);
        // CLEAR_TOP together with NEW_TASK brings the thank-you screen up over existing
        // activities, and finish then removes this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("BOOKING_ID", bookingId);
        startActivity(intent);
        finish();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initializeWebView() {
        Utils.LogUtil.e("Book Type : " + BookingType
                + "\nUser Id : " + userId
                + "\nEvent Type : " + eventType
                + "\nEvent Id : " + eventId
                + "\nPrice : " + price
                + "\neventPrice : " + eventPrice
                + "\nfirstName : " + firstName
                + "\nlastName : " + lastName
                + "\nactionType : " + actionType
                + "\nphoneNumber : " + phoneNumber
                + "\nemail Id : " + emailId
                + "\nPayment Gateway Type : " + paymentGatewayType
                + "\nCard Type : " + cardType
                + "\nRelation id : " + paymentGatewayRelationHashMap, LogUtilSchema.PAYMENT_GATEWAY);

        Utils.LogUtil.logCrash(context, "Book Type : " + BookingType
                + "\nUser Id : " + userId
                + "\nEvent Type : " + eventType
                + "\nEvent Id : " + eventId
                + "\nPrice : " + price
                + "\neventPrice : " + eventPrice
                + "\nfirstName : " + firstName
                + "\nlastName : " + lastName
                + "\nactionType : " + actionType
                + "\nphoneNumber : " + phoneNumber
                + "\nemail Id : " + emailId
                + "\nPayment Gateway Type : " + paymentGatewayType
                + "\nCard Type : " + cardType
                + "\nRelation id : " + paymentGatewayRelationHashMap, LogUtilSchema.USER);

        WebViewPaymentGatewayBooking = (WebView) findViewById(R.id.WebViewPaymentGatewayBooking);
        // Enables scripts for the gateway pages. A wide viewport with initial scale 1 lets the
        // page lay out at full width and be zoomed out to fit.
        WebViewPaymentGatewayBooking.getSettings().setJavaScriptEnabled(true);
        WebViewPaymentGatewayBooking.getSettings().setUseWideViewPort(true);
        WebViewPaymentGatewayBooking.setInitialScale(1);
        // History, form data and cache are cleared before loading so that each booking starts
        // without data left from earlier gateway visits.
        WebViewPaymentGatewayBooking.clearHistory();

        WebViewPaymentGatewayBooking.clearFormData();
        WebViewPaymentGatewayBooking.clearCache(true);
        // The client is installed before postUrl so that the first page start and finish already
        // go through its handlers.
        WebViewPaymentGatewayBooking.setWebViewClient(new WebViewPaymentGatewayBrowser());
        url = APIClient.BASE_URL_PAYMENT_GATEWAY + "book-now?";

        try {
            // Form body posted to the booking page
            String postData =
                    "price=" + Utils.JavaScriptObjectNotation.load(price + "")
                            + "&eventprice=" + Utils.JavaScriptObjectNotation.load(eventPrice + "")
                            + "&by_booked=" + Utils.JavaScriptObjectNotation.load(android)
                            + "&paymentGateway=" + Utils.JavaScriptObjectNotation.load(paymentGatewayType)
                            + "&action_type=" + Utils.JavaScriptObjectNotation.load(actionType)
                            + "&userid=" + Utils.JavaScriptObjectNotation.load(userId)
                            + "&eventid=" + Utils.JavaScriptObjectNotation.load(eventId)
                            + "&eventstype=" + Utils.JavaScriptObjectNotation.load("2")
                            + "&contact_no=" + Utils.JavaScriptObjectNotation.load(phoneNumber)
                            + "&emailid=" + Utils.JavaScriptObjectNotation.load(emailId)
                            + "&first_name=" + Utils.JavaScriptObjectNotation.load(firstName)
                            + "&last_name=" + Utils.JavaScriptObjectNotation.load(lastName)
                            + "&selectperson=" + Utils.JavaScriptObjectNotation.getString(paymentGatewayRelationHashMap)
                            + "&is_mobile_app=" + Utils.JavaScriptObjectNotation.load(1);

            Utils.LogUtil.e(Utils.JavaScriptObjectNotation.getString(paymentGatewayRelationHashMap), LogUtilSchema.SELECTED_PERSON);
            Utils.LogUtil.e("selectperson=" + paymentGatewayRelationHashMap + "\n" + postData, LogUtilSchema.WEBVIEW_START);
            // postUrl sends postData as a POST body, using the bytes from the platform default
            // charset.
            WebViewPaymentGatewayBooking.postUrl(url, postData.getBytes());

        } catch (Throwable t) {
            // Any error while building or posting the form is only logged; nothing is shown to the
            // user.
            Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
        }


    }

    private class WebViewPaymentGatewayBrowser extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            Utils.LogUtil.e("1. " + url, LogUtilSchema.PAYMENT_GATEWAY_URL);
            Utils.LogUtil.logCrash(context, url, LogUtilSchema.USER);
            return true;
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            Utils.LogUtil.e("onLoadResource. " + url, LogUtilSchema.PAYMENT_GATEWAY_URL);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Each page start shows the dialog, and onPageFinished or onReceivedError dismisses
            // it, so redirects flash the dialog once per page.
            if (!context.isFinishing()) {
                Utils.ProgressDialog.show(layoutProgressDialog);
            }
            Utils.LogUtil.e("2. " + url, LogUtilSchema.PAYMENT_GATEWAY_URL);
            Utils.LogUtil.logCrash(context, url, LogUtilSchema.USER);
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Dismisses so that a load error does not leave the dialog blocking the screen.
            Utils.ProgressDialog.dismiss(layoutProgressDialog);
            Utils.LogUtil.e("onReceivedErro" + failingUrl, LogUtilSchema.PAYMENT_GATEWAY_URL);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            try {
                // The dismiss is wrapped so that an exception from it cannot stop the URL checks
                // below.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            } catch (Exception e) {

            }
            Utils.LogUtil.e("3. " + url, LogUtilSchema.PAYMENT_GATEWAY_URL);
            if (url.contains("paymentdone=")) {
                String[] bookingId = url.split("=");
                initializeBookSuccessful(bookingId[1]);
            }
            // NEW_TASK together with CLEAR_TASK starts the failure screen as the only activity in
            // a fresh task, which also removes this screen.
            if (url.contains("payment/failed")) {
                Intent intent = new Intent(context, FailedPaymentActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
            }
        }

    }

    private void initializeToolbarShareView() {
        // The toolbar is hidden, back is mapped to FILTER_EVENT, and the search view and
        // notification badge are both hidden.
        initializeToolbar(View.GONE);
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Event Hub");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }

}
