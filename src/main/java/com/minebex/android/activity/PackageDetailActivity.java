/*
 * Shows one package: it reads the package id from the launching intent, asks the server for that
 * package's data, and fills the title, description, price, image slider and per-event list from
 * the reply. The reply carries each event field as one comma-separated string; the code splits
 * every field into parallel arrays, hands them to a grid-backed list adapter and sums capacity
 * minus bookings into eventUserCounting. Only a successful reply with a true status attaches the
 * check-out listener, which opens the booking screen with the price, package id, entry id and that
 * seat count as extras. Views must be bound and the progress dialog created before the request is
 * sent, because the callback writes to both.
 */
package com.minebex.android.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.bookingTicket.BookingDetailActivity;
import com.minebex.android.adapter.recyclerview.packageDetails.RecyclerViewPackageDetailAdapter;
import com.minebex.android.adapter.viewpager.packages.detail.PackageDetailViewPagerAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.favourite.DeleteFavouriteAPI;
import com.minebex.android.model.favourite.EventFavouriteAPI;
import com.minebex.android.model.packages.PackageDetailAPI;
import com.minebex.android.model.packages.PackageDetailDataAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.AwesomeToggleButton;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PackageDetailActivity extends ToolbarShareActivity {

    /**
     * Holds this activity so inner callbacks and listeners can use it as a Context; it is set in
     * onCreate before any view binding or request uses it.
     */
    private PackageDetailActivity context;

    private List<PackageDetailAPI.PackageDetailResponse> packageDetailResponses;

    private PackageDetailAPI.PackageDetail packageDetail;

    private LoginSessionManager loginSessionManager;

    private Dialog layoutProgressDialog;

    private String vLargeImageUrlSliders;

    private TextView vTitleTextViewPackageDetail;

    private AwesomeToggleButton vFavouriteImageAwesomeTextViewPackageDetail;

    private TextView vShareImageAwesomeTextViewPackageDetail;

    private TextView vTitleNameTextViewPackageDetail;

    private TextView vDescriptionTextViewPackageDetail;

    private TextView vEventNamePackageDetail;

    private TextView vEventPricePackageDetail;

    private TextView vTotalPriceEventPackageDetail;

    private ViewPager viewPagerPackageDetail;

    private RecyclerView vRecyclerViewPackageDetail;

    /**
     * Package id from the extra "PackageDetailsPageById"; it stays null when the intent has no
     * extras, is sent as-is in the data request and is forwarded as PACKAGE_DETAILS_ID at
     * check-out.
     */
    private String vPackageDetailsPageById;

    private Button vCheckOutPackageDetail;

    /**
     * Seats left across the package's events, written by the data callback; it keeps 0 until a
     * successful reply arrives, and is read only by initializeBookingDetail, which can run only
     * after that same reply has attached the check-out listener.
     */
    private float eventUserCounting = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the layout inside the toolbar shell first, since every findViewById below needs
        // the content view in place.
        setContentViewToolbarLayout(R.layout.activity_package_detail);
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);

        context = this;

        initializeToolbarShareView();
        loginSessionManager = new LoginSessionManager(context);

        // getExtras returns null when the intent carries no extras, so the id is read only when a
        // bundle exists.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            vPackageDetailsPageById = bundle.getString("PackageDetailsPageById");
        }

        // The dialog has to exist before the request is sent, because every callback path
        // dismisses it.
        layoutProgressDialog = Utils.ProgressDialog.create(context);

        // Views are bound before the request is queued so the callback, which Retrofit delivers
        // later on the main thread, has them in place when it writes to them.
        initializeView();

        initializePackageDetailAPI();

    }

    private void initializeView() {
        viewPagerPackageDetail = (ViewPager) findViewById(R.id.ViewPagerPackageDetail);
        vRecyclerViewPackageDetail = (RecyclerView) findViewById(R.id.RecyclerViewPackageDetail);
        // Lays the event list out as a grid whose column count comes from
        // Utils.Constants.SPAN_COUNT[1].
        vRecyclerViewPackageDetail.setLayoutManager(new GridLayoutManager(context, Utils.Constants.SPAN_COUNT[1]));

        vTitleTextViewPackageDetail = (TextView) findViewById(R.id.TitleTextViewPackageDetail);
        vFavouriteImageAwesomeTextViewPackageDetail = (AwesomeToggleButton) findViewById(R.id.FavouriteImageAwesomeTextViewPackageDetail);
        vShareImageAwesomeTextViewPackageDetail = (TextView) findViewById(R.id.ShareImageAwesomeTextViewPackageDetail);

        vTitleNameTextViewPackageDetail = (TextView) findViewById(R.id.TitleNameTextViewPackageDetail);
        vDescriptionTextViewPackageDetail = (TextView) findViewById(R.id.DescriptionTextViewPackageDetail);
        vEventNamePackageDetail = (TextView) findViewById(R.id.EventNamePackageDetail);
        vEventPricePackageDetail = (TextView) findViewById(R.id.EventPricePackageDetail);
        vTotalPriceEventPackageDetail = (TextView) findViewById(R.id.TotalPriceEventPackageDetail);

        vCheckOutPackageDetail = (Button) findViewById(R.id.CheckOutPackageDetail);

    }

    private void initializeDeleteFavouriteAPI(String PackageDetailsPageById, String id) {
        if (!PackageDetailActivity.this.context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        Call<DeleteFavouriteAPI> call = APIClient.getServiceAPI().setDeleteFavourite(PackageDetailsPageById, id);
        call.enqueue(new Callback<DeleteFavouriteAPI>() {
            @Override
            public void onResponse(Call<DeleteFavouriteAPI> call, Response<DeleteFavouriteAPI> response) {

                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                DeleteFavouriteAPI deleteFavouriteAPI = response.body();

                if (deleteFavouriteAPI.getStatus()) {
                    Utils.Toast.toast(context, deleteFavouriteAPI.getMessage());
                }

                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(Call<DeleteFavouriteAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    private void initializeCreateFavouriteAPI(String PackageDetailsPageById, String id) {
        if (!PackageDetailActivity.this.context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        Call<EventFavouriteAPI> call = APIClient.getServiceAPI().setEventFavourite(PackageDetailsPageById, id);
        call.enqueue(new Callback<EventFavouriteAPI>() {
            @Override
            public void onResponse(Call<EventFavouriteAPI> call, Response<EventFavouriteAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                EventFavouriteAPI eventFavouriteAPI = response.body();

                if (eventFavouriteAPI.getStatus()) {
                    Utils.Toast.toast(context, eventFavouriteAPI.getMessage());
                }

                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(Call<EventFavouriteAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    private void initializeDetails() {

        if (!PackageDetailActivity.this.context.isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        Call<PackageDetailAPI> call = APIClient.getServiceAPI().setPackageDetailAPI(vPackageDetailsPageById);
        call.enqueue(new Callback<PackageDetailAPI>() {
            @Override
            public void onResponse(Call<PackageDetailAPI> call, Response<PackageDetailAPI> response) {

                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                PackageDetailAPI packageDetailAPI = response.body();

                if (packageDetailAPI.getStatus()) {
                    vLargeImageUrlSliders = packageDetailAPI.getImageUrl() + packageDetailAPI.getPackagefolder();
                    packageDetail = packageDetailAPI.getPackageDetail();
                    packageDetailResponses = packageDetailAPI.getResponse();

                    PackageDetailAPI.PackageDetailResponse packageDetailResponse = packageDetailResponses.get(0);

                    vTitleTextViewPackageDetail.setText(Utils.TextResources.setCapitalSentence(packageDetailResponse.getPackageName()));
                    vTitleNameTextViewPackageDetail.setText(Utils.TextResources.setCapitalSentence(packageDetailResponse.getPackageName()));
                    vDescriptionTextViewPackageDetail.setText(packageDetail.getDescription());

                    String eventName = packageDetail.getEventName();
                    String eventId = packageDetail.getEventId();
                    String eventStartDate = packageDetail.getEventStartDate();
                    String eventEndDate = packageDetail.getEventEndDate();
                    String eventStartTime = packageDetail.getEventStartTime();
                    String eventEndTime = packageDetail.getEventEndTime();

                    String[] separatedEventName = eventName.split(",");
                    String[] separatedEventId = eventId.split(",");
                    String[] separatedeventEndTime = eventEndTime.split(",");
                    String[] separatedeventStartTime = eventStartTime.split(",");
                    String[] separatedeventEndDate = eventEndDate.split(",");
                    String[] separatedeventStartDate = eventStartDate.split(",");

                    RecyclerViewPackageDetailAdapter recyclerViewPackageDetailAdapter = new RecyclerViewPackageDetailAdapter(context, separatedEventName);
                    recyclerViewPackageDetailAdapter.setEventId(separatedEventId);
                    recyclerViewPackageDetailAdapter.setEventStartDate(separatedeventStartDate);
                    recyclerViewPackageDetailAdapter.setEventEndDate(separatedeventEndDate);
                    recyclerViewPackageDetailAdapter.setEventStartTime(separatedeventStartTime);
                    recyclerViewPackageDetailAdapter.setEventEndTime(separatedeventEndTime);
                    vRecyclerViewPackageDetail.setAdapter(recyclerViewPackageDetailAdapter);

                }

                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(Call<PackageDetailAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    private void initializePackageDetailAPI() {
        Utils.LogUtil.e(vPackageDetailsPageById, LogUtilSchema.PACKAGE_DETAIL_IMAGE_URL);
        // The call runs asynchronously; onCreate returns at once and the screen fills in only when
        // onResponse runs.
        Call<PackageDetailDataAPI> call = APIClient.getServiceAPI().setPackageDetailDataAPI(vPackageDetailsPageById);
        call.enqueue(new Callback<PackageDetailDataAPI>() {
            @Override
            public void onResponse(Call<PackageDetailDataAPI> call, Response<PackageDetailDataAPI> response) {

                // An HTTP error status leaves every view as inflated and the check-out button
                // without a listener, so nothing can be booked from this screen.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }

                PackageDetailDataAPI packageDetailDataAPI = response.body();

                // A body whose status flag is false is handled the same way: nothing is filled in
                // and only the dialog is dismissed below.
                if (packageDetailDataAPI.getStatus()) {
                    final PackageDetailDataAPI.PackageDetailDataResponse vPackageDetailDataResponse = packageDetailDataAPI.getPackageDetailDataResponse();

                    // The package name is shown three times, in the title, the name line and the
                    // event-name line, each passed through the sentence-capitalising helper.
                    vTitleTextViewPackageDetail.setText(Utils.TextResources.setCapitalSentence(vPackageDetailDataResponse.getPackageName()));
                    vTitleNameTextViewPackageDetail.setText(Utils.TextResources.setCapitalSentence(vPackageDetailDataResponse.getPackageName()));
                    vDescriptionTextViewPackageDetail.setText(vPackageDetailDataResponse.getDescription());

                    vEventNamePackageDetail.setText(Utils.TextResources.setCapitalSentence(vPackageDetailDataResponse.getPackageName()));

                    // Builds the price line from three parts: an empty label, the currency symbol
                    // and the price with a leading space, all in the same colour and
                    // right-aligned.
                    SpannableStringBuilder setResizableText = Utils.TextResources.setResizableText(context, "", Utils.TextResources.getCurrencySymbol(context), " " + vPackageDetailDataResponse.getPrice(), R.color.colorLightBlack, R.color.colorLightBlack, R.color.colorLightBlack, 1, 1, 1, Layout.Alignment.ALIGN_RIGHT, Layout.Alignment.ALIGN_RIGHT, Layout.Alignment.ALIGN_RIGHT);

                    vEventPricePackageDetail.setText(setResizableText, TextView.BufferType.SPANNABLE);

                    // The total line differs only in its leading "Total" label with tabs and a
                    // first float argument of 0.9f instead of 1; it shows the same single package
                    // price, not a sum.
                    SpannableStringBuilder setResizableText2 = Utils.TextResources.setResizableText(context, "Total\t\t\t", Utils.TextResources.getCurrencySymbol(context), " " + vPackageDetailDataResponse.getPrice(), R.color.colorLightBlack, R.color.colorLightBlack, R.color.colorLightBlack, 0.9f, 1, 1, Layout.Alignment.ALIGN_RIGHT, Layout.Alignment.ALIGN_RIGHT, Layout.Alignment.ALIGN_RIGHT);

                    vTotalPriceEventPackageDetail.setText(setResizableText2, TextView.BufferType.SPANNABLE);


                    // The slider gets exactly one image, whose URL is the base URL, the package
                    // folder, the fixed "/temp/" segment and the file name joined, e.g. "img/" +
                    // "pk" + "/temp/" + "a.jpg" gives "img/pk/temp/a.jpg".
                    String s = packageDetailDataAPI.getImageUrl()  + packageDetailDataAPI.getPackagefolder()+"/temp/" + vPackageDetailDataResponse.getImage();
                    PackageDetailViewPagerAdapter packageDetailViewPagerAdapter = new PackageDetailViewPagerAdapter(context);
                    packageDetailViewPagerAdapter.setPackageImageUrlSliders(s);
                    viewPagerPackageDetail.setAdapter(packageDetailViewPagerAdapter);

                    String eventName = vPackageDetailDataResponse.getEventName();
                    String eventId = vPackageDetailDataResponse.getEventId();
                    String eventStartDate = vPackageDetailDataResponse.getEventStartDate();
                    String eventEndDate = vPackageDetailDataResponse.getEventEndDate();
                    String eventStartTime = vPackageDetailDataResponse.getEventStartTime();
                    String eventEndTime = vPackageDetailDataResponse.getEventEndTime();
                    String eventMaximum_attendees = vPackageDetailDataResponse.getEvent_maximum_attendees();
                    String event_number_of_person = vPackageDetailDataResponse.getEvent_number_of_person();
                    String event_total_booked = vPackageDetailDataResponse.getEvent_total_booked();

                    // Each event attribute arrives as one comma-separated string with one entry
                    // per event, so index i of every array describes the same event. String.split
                    // drops trailing empty entries, so "A,B," yields two names, and the arrays can
                    // differ in length if the server lists a field short.
                    String[] separatedEventName = eventName.split(",");
                    String[] separatedEventId = eventId.split(",");
                    String[] separatedeventEndTime = eventEndTime.split(",");
                    String[] separatedeventStartTime = eventStartTime.split(",");
                    String[] separatedeventEndDate = eventEndDate.split(",");
                    String[] separatedeventStartDate = eventStartDate.split(",");
                    // Capacity and booking counts are parsed as integers below. A non-numeric or
                    // blank entry counts as 0.
                    String[] separatedeventEvent_number_of_person = event_number_of_person.split(",");
                    String[] separatedeventMaximum_attendees = eventMaximum_attendees.split(",");
                    String[] separatedErent_total_booked = event_total_booked.split(",");

                    // Remaining seats: total capacity minus total booked over all events of the package
                    int eventUserCountAddingMax = 0;
                    int eventUserCountAddingTotalBooked = 0;
                    // The loop runs over the maximum-attendee entries and reads total-booked with
                    // the same index. A missing total-booked entry counts as 0.
                    for (int i = 0; i < separatedeventMaximum_attendees.length; i++) {
                        eventUserCountAddingMax += parseCount(separatedeventMaximum_attendees[i]);
                        if (i < separatedErent_total_booked.length) {
                            eventUserCountAddingTotalBooked += parseCount(separatedErent_total_booked[i]);
                        }
                    }
                    // The int difference is widened into the float field; it goes negative when
                    // the booked total exceeds the capacity total.
                    eventUserCounting = eventUserCountAddingMax - eventUserCountAddingTotalBooked;
                    // The adapter takes the name array in its constructor and every other parallel
                    // array through setters, and is attached to the list only after all setters
                    // have run.
                    RecyclerViewPackageDetailAdapter recyclerViewPackageDetailAdapter = new RecyclerViewPackageDetailAdapter(context, separatedEventName);
                    recyclerViewPackageDetailAdapter.setEventId(separatedEventId);
                    recyclerViewPackageDetailAdapter.setEventStartDate(separatedeventStartDate);
                    recyclerViewPackageDetailAdapter.setEventEndDate(separatedeventEndDate);
                    recyclerViewPackageDetailAdapter.setEventStartTime(separatedeventStartTime);
                    recyclerViewPackageDetailAdapter.setEventEndTime(separatedeventEndTime);
                    recyclerViewPackageDetailAdapter.setMaxatendee(separatedeventMaximum_attendees);
                    recyclerViewPackageDetailAdapter.setnoOfPerson(separatedeventEvent_number_of_person);
                    recyclerViewPackageDetailAdapter.setTotalBooked(separatedErent_total_booked);

                    vRecyclerViewPackageDetail.setAdapter(recyclerViewPackageDetailAdapter);

                    // The listener captures the final response object, so each click books with
                    // the price and id from the reply that attached it.
                    vCheckOutPackageDetail.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Utils.LogUtil.e(vPackageDetailDataResponse.getId(), LogUtilSchema.PACKAGE_DETAIL_IMAGE_URL);
                            // The price text shown in both price lines is parsed to a float here,
                            // at click time, and passed on with the package's own id from the
                            // reply.
                            initializeBookingDetail(Float.parseFloat(vPackageDetailDataResponse.getPrice()), vPackageDetailDataResponse.getId());
                        }
                    });


                }

                // Reached for both a true and a false status flag, so the dialog is closed on
                // every successful HTTP reply.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(Call<PackageDetailDataAPI> call, Throwable t) {
                // Network or conversion failures only close the dialog and log the throwable; the
                // screen stays unfilled and check-out stays unbound.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Opens the booking screen for a package rather than a single event: the package booking flag
     * is true, the event booking flag false, EVENT_TYPE is 2 and SINGLE_ENTRY is empty.
     */
    private void initializeBookingDetail(float eventPrice,String entryEventId) {

        Intent intent = new Intent(context, BookingDetailActivity.class);
        intent.putExtra("SINGLE_ENTRY", "");
        intent.putExtra("EVENT_TYPE", 2);
        // Carries the seat count computed in the data callback as a float extra.
        intent.putExtra("EVENT_USER_COUNTING", eventUserCounting);
        intent.putExtra("IS_EVENT_BOOKING", false);
        intent.putExtra("IS_PACKAGE_BOOKING", true);
        intent.putExtra("EVENT_PRICE", eventPrice);
        // PACKAGE_DETAILS_ID is the id this screen was opened with, while ENTRY_EVENT_ID is the id
        // from the server reply; both are sent separately.
        intent.putExtra("PACKAGE_DETAILS_ID", vPackageDetailsPageById);
        intent.putExtra("ENTRY_EVENT_ID", entryEventId);
        startActivity(intent);
    }

    /**
     * Sets up the inherited toolbar: back handling tied to ActionPerformSchema.FILTER_EVENT, a
     * fixed title, and a search view and notification badge both hidden with View.GONE.
     */
    private void initializeToolbarShareView() {
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        initializeToolbarTitle("Package Detail");
        initializeSearchView(View.GONE);
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }

    /**
     * Turns one comma-separated count into an int after trimming spaces, so " 30" gives 30; any
     * text Integer.parseInt rejects, such as "" or "n/a", gives 0, so one bad entry does not abort
     * the sum.
     */
    private static int parseCount(String value) {
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

}
