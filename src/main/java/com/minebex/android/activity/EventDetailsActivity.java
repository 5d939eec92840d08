/*
 * Shows one event's details screen. onCreate binds the views, then requests the event's slider
 * images, and that callback requests the full event record. The event record fills the title,
 * dates, description, map, organiser, booking controls, favourite toggle and related events. The
 * slider result is kept in status so the event callback can fall back to a one-page slider built
 * from the event's main image. Booking state lives in fields (SingleEntry, entryPrice, eventType,
 * eventUserCounting, entryEventId): the entry rows write it, and the Book Now click reads it and
 * passes it to the booking screen. When the event's end-date check returns false and a user is
 * logged in, a review form is added; onActivityResult fills its picked media and reviewType, and a
 * post reads them and then rebuilds the form.
 */
package com.minebex.android.activity;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.CalendarContract;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.UnderlineSpan;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.activity.bookingTicket.BookingDetailActivity;
import com.minebex.android.activity.map.GlobalNavigationSystemTracker;
import com.minebex.android.activity.review.EventReviewActivity;
import com.minebex.android.adapter.recyclerview.eventDetails.EventDetailsModel;
import com.minebex.android.adapter.recyclerview.eventDetails.EventDetailsRecyclerViewAdapter;
import com.minebex.android.adapter.viewpager.event.EventDetailsViewPagerAdapter;
import com.minebex.android.adapter.viewpager.event.RelatedRecyclerViewEventDetailsAdapter;
import com.minebex.android.adapter.viewpager.event.RelatedViewPagerEventDetailsAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.interfaces.event.EventShareInterface;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.EventSlider.EventSliderAPI;
import com.minebex.android.model.TermConditionAPI;
import com.minebex.android.model.favourite.DeleteFavouriteAPI;
import com.minebex.android.model.favourite.EventFavouriteAPI;
import com.minebex.android.model.review.CreateEventReviewAPI;
import com.minebex.android.model.review.CreateEventVideoUploadReviewAPI;
import com.minebex.android.model.search.SearchCategoryAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.utils.Utils.EmptyLayout;
import com.minebex.android.utils.Utils.TextResources;
import com.minebex.android.widgets.AwesomeTextView;
import com.minebex.android.widgets.AwesomeToggleButton;
import com.minebex.android.widgets.HeightWrappingViewPager;
import com.minebex.android.widgets.ViewPagerOnPageChangeListener;
import com.minebex.android.widgets.transform.RoundedCornersTransformation;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.squareup.picasso.Picasso;
import com.zopim.android.sdk.anim.AnimationListenerAdapter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The toolbar helpers and initializeShareLink called here are inherited from ToolbarShareActivity,
 * since this class does not define them. Every network call in the class is an asynchronous
 * Retrofit call whose callback updates views, and all of them share the one progress dialog held
 * in layoutProgressDialog.
 */
public class EventDetailsActivity extends ToolbarShareActivity {
    /**
     * Sent as the platform field with the message, video-file and video-URL review requests, and
     * also passed to the image review call.
     */
    private static final String androidType = "ANDROID";
    /**
     * Request codes tie each startActivityForResult or requestPermissions call to its result.
     * onActivityResult compares requestCode against 4, 5, 6 and 8, while 7 and 9 are passed only
     * to requestPermissions. All six values must stay distinct, or a result would land in the
     * wrong branch.
     */
    private static final int PICK_VIDEO_REQUEST = 5;
    private static final int REQUEST_VIDEO_CAPTURE = 4;
    private static final int REQUEST_CODE_PERMISSION_CAMERA_STORAGE = 7;
    private static final int REQUEST_CODE_PERMISSION_CAMERA = 9;
    private static final int CAMERA_PIC_REQUEST = 8;
    private static final int RESULT_LOAD_IMAGE = 6;
    /**
     * Set to this in onCreate. The many casts of context to AppCompatActivity, for isFinishing,
     * startActivityForResult and runOnUiThread, depend on it being this activity.
     */
    private Context context;
    /**
     * True when the slider request returned status true. It is written before
     * initializePageBannersEventAPI is called, which reads it to decide whether to build a
     * one-page slider from the event's own image.
     */
    private boolean status = false;
    private RelativeLayout vErrorEventDetailsLayout;
    /**
     * Forced to true in onCreate whatever the intent extra held. The review form and its rebuild
     * after a post are therefore gated only by the login check.
     */
    private boolean isEventDetailsPage;
    /**
     * Empty until the event request runs with an active session, when it takes the session's user
     * id. It is then sent with the related-event and review requests, and an empty value is sent
     * when nobody is logged in.
     */
    private String userId = "";
    /**
     * Screen width in pixels, read once in onCreate. The organiser image is sized to a third of it
     * and the terms dialog computes its sizes from it.
     */
    private int widthDisplaySize;
    private String currencySymbol;
    private TabLayout vEventDetailsPagerNumberTabLayout;
    /**
     * Event id from the launching intent's EventDetailsPageById extra; it is null when the intent
     * has no extras. It keys the slider, event, review and gallery requests, and each related list
     * parses it as a float to drop the current event.
     */
    private String vEventDetailsPageById;
    private HeightWrappingViewPager vEventDetailsImageHomePageViewPager;
    private AwesomeTextView vEventDateEventDetailsAwesomeTextView;
    private AwesomeTextView vLocationEventDetailsAwesomeTextView;
    private Button vBookNowEventDetailsButton;
    private View vTitleViewFilter;
    private TextView vTitleEventMinimumAttendee;
    private TextView vTitleEventMaximumAttendee;
    private TextView vTitleEventRadioButtonSingleEntry;
    private TextView vTitleEventRadioButtonMultipleEntry;
    private TextView vEventMinimumAttendee;
    private TextView vEventMaximumAttendee;
    private TextView vEventRadioButtonSingleEntry;
    private TextView vEventRadioButtonMultipleEntry;
    private RecyclerView vEventDetailsRecyclerView;
    private ViewPager vRelatedViewPagerEventDetails;
    private TextView vEventDetailsBookingTextViewHomePage;
    private AwesomeToggleButton vFavouriteAwesomeToggleButton;
    /**
     * Filled from the event response and empty strings until then. The share icon passes title and
     * slug together with shareImage, so a tap before the response arrives shares empty values.
     */
    private String eventTitle = "";
    private String eventSlug = "";
    private String eventPrice = "";
    private RecyclerView vRelatedRecyclerViewEventDetails;
    private boolean IsEventDetailsPageWhenLogin;
    private LoginSessionManager loginSessionManager;
    /**
     * Booking kind sent to the booking screen as EVENT_TYPE. It holds the server's event type,
     * replaced by 2 when a non-free event's numberOfPerson is at or below its booked count; the
     * adapter callback in initializeBookingPrice can overwrite it with its CheckedId.
     */
    private int eventType;
    /**
     * Places left, sent as EVENT_USER_COUNTING. For type 1 it is numberOfPerson minus the booked
     * count, otherwise the maximum attendees minus the booked count; for example a maximum of 50
     * with 12 booked gives 38.
     */
    private float eventUserCounting;
    /**
     * Parsed from the event's package and single price strings. entryPrice takes one of them when
     * the user picks an entry and is sent as EVENT_PRICE. Only a pick sets it, so for a free event
     * it keeps its earlier value, 0 by default.
     */
    private float packagePrice;
    private float singlePrice;
    private float entryPrice;
    /**
     * Entry choice as a string: "0" for single, "1" for the package (multiple) entry, "2" for an
     * event not of type 1. It is null until set, and Book Now refuses to continue while it is null
     * or any value other than 0, 1 or 2.
     */
    private String SingleEntry;
    /**
     * Id of the event being booked, taken from the event response; the adapter callbacks in
     * initializeBookingPrice can replace it with the id of a chosen row.
     */
    private String entryEventId;
    private RelativeLayout vEventDetailsLayout;
    private SupportMapFragment vGoogleMap;
    /**
     * Map centre written by both onMapReady callbacks and read back through latitude() and
     * longitude() when the camera zooms.
     */
    private double latitude;
    private double longitude;
    private ImageView vLocationEventDetailImageView;
    private ImageView organiserImageEventDetails;
    private ImageView vSlideToLeftImageEventDetails;
    private ImageView vSlideToRightImageEventDetails;
    private CheckBox vTermConditionApplyCheckBox;
    private TextView vBookNowEventDetails;
    private TextView bookingClosedEventDetails;
    private View viewBookingClosedEventDetails;

    private View layoutGoogleMapClick;
    private double currentLatitude;
    private double currentLongitude;
    /**
     * One progress dialog shared by every request. A request shows it unless the activity is
     * finishing, and most callback paths dismiss it. The slider's success path leaves it open
     * because the event request it starts dismisses it when done.
     */
    private Dialog layoutProgressDialog;
    private TextView leftMoveRelatedEventEventDetails;
    private TextView rightMoveRelatedEventEventDetails;
    private TextView ViewGalleryEventDetailsTextViewHomePage;
    /**
     * Full URL of the event's main image, built in the event response and used by the share icon;
     * empty until then.
     */
    private String shareImage = "";
    /**
     * Set from the first item of the terms response when that response's status is true.
     */
    private String descriptionTermCondition;
    private RelativeLayout vReviewContainerEventDetailsLayout;
    /**
     * Track which media radio button is checked. show() reads them in the order image, video, URL
     * to pick the one input row to display.
     */
    private boolean isCheckedImage;
    private boolean isCheckedVideo;
    private boolean isCheckedUrl;
    private EditText editorReviewContainer;
    private LinearLayout layoutImageMediaReviewContainer;
    private LinearLayout layoutVideoMediaReviewContainer;
    private LinearLayout layoutUrlMediaReviewContainer;
    private TextView selectedImageMediaReviewContainer;
    private TextView selectedVideoMediaReviewContainer;
    private EditText selectedUrlMediaReviewContainer;
    private TextView dateTextViewEventDetails;
    private TextView timeTextViewEventDetails;
    private TextView categoryTextViewEventDetails;
    private TextView venueTextViewEventDetails;
    private TextView addressTextViewEventDetails;
    private TextView presenterTextViewEventDetails;
    private TextView organiserTitleEventDetails;
    private TextView descriptionOfPresenterTextViewEventDetails;
    private TextView vDateEventDetailsTextViewHomePage;
    private TextView vEventDetailsTitleTextViewHomePage;
    private TextView vTitleNameEventDetailsTextViewHomePage;
    private TextView vDescriptionEventDetailsTextViewHomePage;
    private WebView vDescriptionEventDetailsWebViewHomePage;
    private TextView vLocationAddressEventDetailsAwesomeTextView;
    private TextView vPackageTypeNameEventDetailsTextViewHomePage;
    private AwesomeTextView calendertextview;
    private TextView eventshare;

    /**
     * Filesystem path of the chosen or recorded video, set in onActivityResult and opened as a
     * File for the multipart upload. setReviewContainer clears it.
     */
    private String pickedVideo;
    /**
     * Text from the review box, captured on submit after the length check and sent by every review
     * request.
     */
    private String messageReview;
    /**
     * Review kind sent to the server: "0" is text only, "1" is image, "2" is a video file, "3" is
     * a video URL. It only changes when media is picked or the URL option is chosen, and goes back
     * to "0" when a picked gallery image cannot be read. It keeps its last value if the user
     * switches options; a rebuilt form starts again at "0".
     */
    private String reviewType = "0";
    /**
     * Only the most recently created slider Timer is kept here. onDestroy cancels it so no further
     * ticks post page changes.
     */
    private Timer timer;

    /**
     * These read the fields at call time, so animateCamera sees whatever coordinates the same
     * callback has just stored.
     */
    private double latitude() {
        return latitude;
    }

    private double longitude() {
        return longitude;
    }

    /**
     * Order matters here. The intent extras are read before the slider request, which sends
     * vEventDetailsPageById, and initializeEventDetails binds the views before any callback can
     * write into them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(R.layout.activity_event_details);
        // permitAll on the thread policy stops StrictMode from flagging disk or network work done
        // on the main thread for this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        context = this;
        initializeToolbarShareView();
        currencySymbol = TextResources.getCurrencySymbol(context);
        widthDisplaySize = Utils.Window.getWidthDisplaySize(context);
        // The progress dialog and session manager are created before any request; every request
        // method and the Book Now click rely on both being non-null.
        layoutProgressDialog = Utils.ProgressDialog.create(context);
        loginSessionManager = new LoginSessionManager(context);
        Bundle extra = getIntent().getExtras();
        // With no extras, vEventDetailsPageById stays null and the requests are sent without an
        // event id.
        if(extra != null){
            vEventDetailsPageById = extra.getString("EventDetailsPageById");
            IsEventDetailsPageWhenLogin = extra.getBoolean("IsEventDetailsPageWhenLogin");
            isEventDetailsPage  = extra.getBoolean("IsEventDetailsPage");
            Utils.LogUtil.e(vEventDetailsPageById, LogUtilSchema.PAGE);
        }
        // This overwrites the IsEventDetailsPage extra read just above, so the stored flag is true
        // from here on.
        isEventDetailsPage = true;
        initializeEventDetails();
        initializeEventSliderAPI();

    }

    /**
     * Cancels the slider timer before the activity goes, so no later tick posts a page change to
     * views of a destroyed screen.
     */
    @Override
    protected void onDestroy() {
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroy();
    }

    /**
     * Binds the views and wires listeners that need no server data; listeners that need the event
     * record are attached later in initializePageBannersEventAPI. The error layout starts visible
     * and the details layout hidden until the event response arrives.
     */
    private void initializeEventDetails() {
        vSlideToLeftImageEventDetails = this.findViewById(R.id.SlideToLeftImageEventDetails);
        vSlideToRightImageEventDetails = this.findViewById(R.id.SlideToRightImageEventDetails);
        // Both slider arrows start hidden, and nothing in this class shows them again.
        vSlideToLeftImageEventDetails.setVisibility(View.GONE);
        vSlideToRightImageEventDetails.setVisibility(View.GONE);
        vEventDetailsPagerNumberTabLayout = this.findViewById(R.id.EventDetailsPagerNumberTabLayout);
        vErrorEventDetailsLayout = this.findViewById(R.id.ErrorEventDetailsLayout);
        vErrorEventDetailsLayout.setVisibility(View.VISIBLE);
        vReviewContainerEventDetailsLayout = this.findViewById(R.id.ReviewContainerEventDetailsLayout);
        vEventDetailsLayout = this.findViewById(R.id.EventDetailsLayout);
        vEventDetailsLayout.setVisibility(View.GONE);
        vEventDetailsImageHomePageViewPager = this.findViewById(R.id.EventDetailsImageHomePageViewPager);
        vEventDetailsTitleTextViewHomePage = this.findViewById(R.id.EventDetailsTitleTextViewHomePage);
        vDateEventDetailsTextViewHomePage = this.findViewById(R.id.DateEventDetailsTextViewHomePage);
        vTitleNameEventDetailsTextViewHomePage = this.findViewById(R.id.TitleNameEventDetailsTextViewHomePage);
        ViewGalleryEventDetailsTextViewHomePage = this.findViewById(R.id.ViewGalleryEventDetailsTextViewHomePage);
        vEventDetailsBookingTextViewHomePage = this.findViewById(R.id.EventDetailsBookingTextViewHomePage);
        vDescriptionEventDetailsTextViewHomePage = this.findViewById(R.id.DescriptionEventDetailsTextViewHomePage);
        vDescriptionEventDetailsWebViewHomePage = this.findViewById(R.id.DescriptionEventDetailsWebViewHomePage);
        vPackageTypeNameEventDetailsTextViewHomePage = this.findViewById(R.id.PackageTypeNameEventDetailsTextViewHomePage);
        vLocationAddressEventDetailsAwesomeTextView = this.findViewById(R.id.LocationAddressEventDetailsAwesomeTextView);
        vFavouriteAwesomeToggleButton = this.findViewById(R.id.EventDetailsFavouriteImageHomePageAwesomeTextView);
        vEventDateEventDetailsAwesomeTextView = this.findViewById(R.id.EventDateEventDetailsAwesomeTextView);
        vLocationEventDetailsAwesomeTextView = this.findViewById(R.id.LocationEventDetailsAwesomeTextView);
        vBookNowEventDetailsButton = this.findViewById(R.id.BookNowEventDetailsButton);
        vTermConditionApplyCheckBox = this.findViewById(R.id.TermConditionApplyCheckBox);
        // The check box label is a single span covering all of "Term & Conditions", so underline
        // and click styling apply to the whole text.
        SpannableStringBuilder termConditionStringBuilder = new SpannableStringBuilder();
        String termCondition = "Term & Conditions";
        SpannableString termConditionSpannableString = new SpannableString(termCondition);
        termConditionSpannableString.setSpan(new UnderlineSpan(), 0, termCondition.length(), 0);
        // Tapping the label runs the shared tap animation on the tapped view; it does not open the
        // terms by itself.
        termConditionSpannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@android.support.annotation.NonNull View widget) {
                Utils.Animation.animation(context, widget);
            }

            // Forces an underline and black text so the span does not use the theme's default link
            // colour.
            @Override
            public void updateDrawState(@android.support.annotation.NonNull TextPaint textPaint) {
                super.updateDrawState(textPaint);
                textPaint.setUnderlineText(true);
                textPaint.setColor(context.getResources().getColor(R.color.colorBlack));
            }
        }, 0, termCondition.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        termConditionStringBuilder.append(termConditionSpannableString);
        vTermConditionApplyCheckBox.setText(termConditionStringBuilder, TextView.BufferType.SPANNABLE);
        vBookNowEventDetails = this.findViewById(R.id.BookNowEventDetails);
        bookingClosedEventDetails = this.findViewById(R.id.BookingClosedEventDetails);
        viewBookingClosedEventDetails = this.findViewById(R.id.ViewBookingClosedEventDetails);
        // Book Now checks in order: the terms box must be ticked, a session must exist, and
        // SingleEntry must hold a known choice. A user who is not logged in is sent to the sign-in
        // screen with the event id and flags, so the flow can return to this event.
        vBookNowEventDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (vTermConditionApplyCheckBox.isChecked()) {
                    if (loginSessionManager.getSession()) {
                        if (SingleEntry != null) {
                            // 0 and 1 come from the single or package pick and 2 from an event not
                            // of type 1; all three open the booking screen. Integer.parseInt
                            // throws NumberFormatException if SingleEntry is not numeric.
                            if (Integer.parseInt(SingleEntry) == 0 || Integer.parseInt(SingleEntry) == 1) {
                                initializeBookingDetail();
                            } else if (Integer.parseInt(SingleEntry) == 2) {
                                initializeBookingDetail();
                            } else {
                                Utils.Toast.toast(context, "Please Select Entry Fee");
                            }
                        } else {
                            Utils.Toast.toast(context, "Please Select Entry Fee");
                        }
                    } else {
                        // IsEventDetailsPageWhenLogin is always sent as true, together with the
                        // current event id and page flag.
                        Intent loginIntent = new Intent(context, SignInDashboardActivity.class);
                        loginIntent.putExtra("IsEventDetailsPageWhenLogin", true);
                        loginIntent.putExtra("EventDetailsPageById", vEventDetailsPageById);
                        loginIntent.putExtra("IsEventDetailsPage", isEventDetailsPage);
                        EventDetailsActivity.this.startActivity(loginIntent);
                    }
                }else{
                    Utils.Toast.toast(context, "Please read & accept the T & C to book an event.");
                }
            }
        });
        dateTextViewEventDetails = this.findViewById(R.id.dateTextViewEventDetails);
        timeTextViewEventDetails = this.findViewById(R.id.timeTextViewEventDetails);
        categoryTextViewEventDetails = this.findViewById(R.id.categoryTextViewEventDetails);
        venueTextViewEventDetails = this.findViewById(R.id.venueTextViewEventDetails);
        addressTextViewEventDetails = this.findViewById(R.id.addressTextViewEventDetails);
        organiserImageEventDetails = this.findViewById(R.id.organiserImageEventDetails);
        presenterTextViewEventDetails = this.findViewById(R.id.presenterTextViewEventDetails);
        organiserTitleEventDetails = this.findViewById(R.id.organiserTitleEventDetails);
        descriptionOfPresenterTextViewEventDetails = this.findViewById(R.id.descriptionOfPresenterTextViewEventDetails);
        LinearLayout relatedPageMoveRelatedEventEventDetails = this.findViewById(R.id.RelatedPageMoveRelatedEventEventDetails);
        LayoutInflater inflater = LayoutInflater.from(context);
        View layoutRelatedPage = inflater.inflate(R.layout.layout_related_page_move, relatedPageMoveRelatedEventEventDetails, false);
        RelativeLayout layoutRelatedEventEventDetails = layoutRelatedPage.findViewById(R.id.layoutRelatedEventEventDetails);
        // Binds the related-event arrows and lists now, because the event response later calls
        // initializeRelatedRecyclerViewPage, which uses these fields.
        initializeRelatedPager();
        // For Make Dynamic Google Map Size According To Thr Device...

        vLocationEventDetailImageView = this.findViewById(R.id.LocationEventDetailImageView);
        // The location image, the map container and the click overlay above the map each get a
        // square a third of the screen width. On a 1080-pixel-wide screen that is 360 by 360;
        // integer division drops remainders, so 1000 gives 333.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.width = Utils.Window.getWidthDisplaySize(context) / 3;
        layoutParams.height = Utils.Window.getWidthDisplaySize(context) / 3;
        vLocationEventDetailImageView.setLayoutParams(layoutParams);
        RelativeLayout layoutGoogleMap = this.findViewById(R.id.layoutGoogleMap);
        layoutGoogleMap.setVisibility(View.VISIBLE);
        LinearLayout.LayoutParams layoutParamsGoogleMap = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParamsGoogleMap.width = Utils.Window.getWidthDisplaySize(context) / 3;
        layoutParamsGoogleMap.height = Utils.Window.getWidthDisplaySize(context) / 3;
        vLocationEventDetailImageView.setLayoutParams(layoutParamsGoogleMap);
        layoutGoogleMap.setLayoutParams(layoutParamsGoogleMap);
        layoutGoogleMapClick = this.findViewById(R.id.layoutGoogleMapClick);
        RelativeLayout.LayoutParams layoutParamsMapClick = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParamsMapClick.width = Utils.Window.getWidthDisplaySize(context) / 3;
        layoutParamsMapClick.height = Utils.Window.getWidthDisplaySize(context) / 3;
        layoutGoogleMapClick.setLayoutParams(layoutParamsMapClick);
        // The map comes from the fragment declared in the layout with id map; the cast assumes it
        // is a SupportMapFragment.
        vGoogleMap = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        vGoogleMap.getMapAsync(new OnMapReadyCallback() {
            @Override
            public void onMapReady(GoogleMap googleMap) {
                // Fixed coordinates are stored before the event arrives. The callback registered
                // from the event response later overwrites both fields and adds its own marker.
                // moveCamera centres at once, and animateCamera then zooms to level 10 on the same
                // point.
                latitude = -34;
                longitude = 151;
                LatLng latLng = new LatLng(latitude, longitude);
                googleMap.addMarker(new MarkerOptions().position(latLng).title(""));
                googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude(), longitude()), 10));
            }
        });
        calendertextview=this.findViewById(R.id.EventDetailsCalenderImageHomePageAwesomeTextView);
        eventshare=this.findViewById(R.id.EventDetailsShareImageHomePageAwesomeTextView);
        // Shares using whatever shareImage, eventTitle and eventSlug hold at tap time; all three
        // are empty until the event response fills them.
        eventshare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initializeShareLink(shareImage, eventTitle, eventSlug);
            }
        });
    }

    /**
     * Fetches the general terms text. A non-2xx reply dismisses the shared dialog; a reply with
     * status true keeps the first item's description. A status of false or a network failure
     * leaves descriptionTermCondition unchanged.
     */
    private void initializeTermConditionAPI() {
        Call<TermConditionAPI> termConditionAPICall = APIClient.getServiceAPI().getTermCondition();
        termConditionAPICall.enqueue(new Callback<TermConditionAPI>() {
            @Override
            public void onResponse(Call<TermConditionAPI> call, Response<TermConditionAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                TermConditionAPI vTermConditionAPI = response.body();
                if (vTermConditionAPI.getStatus()) {
                    descriptionTermCondition = vTermConditionAPI.getResponse().get(0).getDescription();
                }
            }

            @Override
            public void onFailure(Call<TermConditionAPI> call, Throwable t) {

            }
        });
    }

    /**
     * Binds the booking recycler and gives it a vertical list layout. initializeBookingPrice sets
     * an adapter on this same field, so this must run first or that call meets a null field.
     */
    private void initializeBookingEntry() {
        vEventDetailsRecyclerView = this.findViewById(R.id.EventDetailsRecyclerView);
        LinearLayoutManager categoryLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        vEventDetailsRecyclerView.setLayoutManager(categoryLayoutManager);
    }

    /**
     * Passes the booking state to the booking screen. IS_EVENT_BOOKING true and IS_PACKAGE_BOOKING
     * false mark this as an event booking, and the event type, places left, price, entry choice
     * and event id come from the fields set by the entry rows.
     */
    private void initializeBookingDetail() {
        Intent bookingDetailIntent = new Intent(context, BookingDetailActivity.class);
        bookingDetailIntent.putExtra("SINGLE_ENTRY", SingleEntry);
        bookingDetailIntent.putExtra("IS_EVENT_BOOKING", true);
        bookingDetailIntent.putExtra("IS_PACKAGE_BOOKING", false);
        bookingDetailIntent.putExtra("EVENT_TYPE", eventType);
        bookingDetailIntent.putExtra("EVENT_USER_COUNTING", eventUserCounting);
        bookingDetailIntent.putExtra("EVENT_PRICE", entryPrice);
        bookingDetailIntent.putExtra("ENTRY_EVENT_ID", entryEventId);
        EventDetailsActivity.this.startActivity(bookingDetailIntent);
    }

    /**
     * The dialog is shown only while the activity is not finishing, since showing a dialog on a
     * finishing activity can fail with a window error. The callback decides what happens to the
     * dialog next.
     */
    private void initializeEventSliderAPI() {
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        Call<EventSliderAPI> sliderAPICall = APIClient.getServiceAPI().setEventSlider(vEventDetailsPageById);
        sliderAPICall.enqueue(new Callback<EventSliderAPI>() {
            // A non-2xx reply dismisses the dialog and returns without requesting the event
            // record, so the error layout set visible in initializeEventDetails stays.
            @Override
            public void onResponse(Call<EventSliderAPI> call, Response<EventSliderAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                EventSliderAPI vEventSliderAPI = response.body();
                // status must be stored before initializePageBannersEventAPI runs, because that
                // method reads it to choose between this slider and a one-page fallback. The event
                // request is made whatever status says.
                status = vEventSliderAPI.getStatus();
                initializePageBannersEventAPI();
                if (status) {
                    String url = "";
                    // The base URL is the image host, the event folder and "/main/", passed to the
                    // adapter together with the slider items.
                    url = vEventSliderAPI.getImageUrl() + vEventSliderAPI.getEventfolder() + "/main/";
                    EventDetailsViewPagerAdapter eventDetailsViewPagerAdapter = new EventDetailsViewPagerAdapter(context, vEventSliderAPI.getResponse(), url);
                    eventDetailsViewPagerAdapter.setEventDetailsInterface(new EventDetailsViewPagerAdapter.EventDetailsInterface() {
                        // The adapter reports an image's height and width here. The stack-trace
                        // element at index 2 is logged to show the calling frame alongside the
                        // size.
                        @Override
                        public void clickEvent(int height, int width) {
                            Utils.LogUtil.e("Height : " + height + " width : " + width + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                            initializeSliderDimensions(height, width);
                        }
                    });
                    vEventDetailsImageHomePageViewPager.setAdapter(eventDetailsViewPagerAdapter);
                    // The pager is measured at once with the screen width as an exact width and an
                    // unspecified height, so it can size itself to its content right after the
                    // adapter is set.
                    vEventDetailsImageHomePageViewPager.measure(View.MeasureSpec.makeMeasureSpec(Utils.Window.getWidthDisplaySize(context), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                    // Every successful slider response starts its own Timer. The timer is
                    // cancelled in onDestroy.
                    initializeSliderTimerContinue(vEventDetailsImageHomePageViewPager, eventDetailsViewPagerAdapter);
                    // For Number Tab...
                    vEventDetailsPagerNumberTabLayout.setupWithViewPager(vEventDetailsImageHomePageViewPager, true);
                    vEventDetailsImageHomePageViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }

                        @Override
                        public void onPageSelected(int position) {

                        }
                    });
                }
            }

            // On a transport failure the event record is never requested, so the details layout
            // stays hidden and the error layout visible.
            @Override
            public void onFailure(Call<EventSliderAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * The first tick comes after 4 seconds and then every 4 seconds at a fixed rate, so page 1
     * appears at 4 s and page 2 at 8 s. A delayed tick is followed by catch-up ticks in quick
     * succession.
     */
    private void initializeSliderTimerContinue(ViewPager pager, PagerAdapter adapter) {
        timer = new Timer();
        TimerTask sliderTimer = new SliderTimer(pager, adapter);
        timer.scheduleAtFixedRate(sliderTimer, 4000L, 4000L);
    }

    private void initializeSliderDimensions(int height, int width) {
        if (width > 1450 && height > 450) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = Utils.Window.getWidthDisplaySize(context);
            layoutParams.height = 350;
        } else {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.width = Utils.Window.getWidthDisplaySize(context);
            layoutParams.height = 250;
        }
    }

    /**
     * Fetches the full event record. With status true it fills the screen from the first item and
     * attaches every listener that needs that data; with status false it hides the details and
     * shows a retry message in the error layout. It runs from the slider callback, so status is
     * already known.
     */
    private void initializePageBannersEventAPI() {
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        // userId is refreshed from the session here, so the event, related-event and review
        // requests all carry the logged-in user, or an empty string when there is no session.
        if (loginSessionManager.getSession()) {
            userId = loginSessionManager.getUserId();
        }
        // The second argument is sent as an empty string; the event is picked by its id in the
        // third.
        Call<EventDataAPI> requestResponseAPICall = APIClient.getServiceAPI().setPageBannersEvent(userId, "", vEventDetailsPageById);
        requestResponseAPICall.enqueue(new Callback<EventDataAPI>() {
            // A non-2xx reply dismisses the dialog and leaves the screen as initializeEventDetails
            // left it.
            @Override
            public void onResponse(Call<EventDataAPI> call, Response<EventDataAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                final EventDataAPI vEventDataAPI = response.body();
                String imageEventUrl = "";
                String imageOrganiserUrl = "";
                imageEventUrl = vEventDataAPI.getImageUrl() + vEventDataAPI.getEventfolder() + "/main/";
                imageOrganiserUrl = vEventDataAPI.getImageUrl() + vEventDataAPI.getEventfolder() + "/main/";
                if (vEventDataAPI.getStatus()) {
                    vEventDetailsLayout.setVisibility(View.VISIBLE);
                    // Only the first item is used. An empty list makes get(0) throw
                    // IndexOutOfBoundsException.
                    EventDataAPI.EventDataResponse vEventDataResponse = vEventDataAPI.getEventDataResponses().get(0);
                    // When the slider request had no images, a one-page slider is built from the
                    // event's own image with the same base URL. No timer is started in this case,
                    // so the page does not rotate.
                    if (!status) {
                        List<EventSliderAPI.EventSliderResponse> vEventSliderResponseList = new ArrayList<>();
                        EventSliderAPI vEventSliderAPI = new EventSliderAPI();
                        EventSliderAPI.EventSliderResponse vEventSliderResponse = vEventSliderAPI.new EventSliderResponse();
                        vEventSliderResponse.setImage(vEventDataAPI.getEventDataResponses().get(0).getImage());
                        vEventSliderResponseList.add(vEventSliderResponse);
                        EventDetailsViewPagerAdapter eventDetailsViewPagerAdapter = new EventDetailsViewPagerAdapter(context, vEventSliderResponseList, imageEventUrl);
                        eventDetailsViewPagerAdapter.setEventDetailsInterface(new EventDetailsViewPagerAdapter.EventDetailsInterface() {
                            @Override
                            public void clickEvent(int height, int width) {
                                Utils.LogUtil.e("Height : " + height + " width : " + width + " :: " + Thread.currentThread().getStackTrace()[2].toString(), LogUtilSchema.ENCODED_IMAGE_HEIGHT);
                                initializeSliderDimensions(height, width);
                            }
                        });
                        vEventDetailsImageHomePageViewPager.setAdapter(eventDetailsViewPagerAdapter);
                        vEventDetailsImageHomePageViewPager.measure(View.MeasureSpec.makeMeasureSpec(Utils.Window.getWidthDisplaySize(context), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                        // The second argument, autoRefresh true, keeps the number tabs in step if
                        // the pager's adapter later changes its data.
                        vEventDetailsPagerNumberTabLayout.setupWithViewPager(vEventDetailsImageHomePageViewPager, true);
                    }
                    // The booking rows and labels are set before the favourite state and the rest
                    // of the text.
                    initializeViewBookingPrice(vEventDataResponse);
                    // A logged-in user gets a toggle that reads and changes the server state.
                    // Anyone else gets a tap that unchecks the toggle and opens sign-in.
                    if (loginSessionManager.getSession()) {
                        initializeFavourite(vEventDataResponse);
                    } else {
                        initializeFavouriteClick();
                    }
                    // The share image is the base URL plus the event's image name; it is stored in
                    // the static Utils.Constants.UrlEventImage as well, so it can be read outside
                    // this activity.
                    shareImage = imageEventUrl + vEventDataAPI.getEventDataResponses().get(0).getImage();
                    Utils.Constants.UrlEventImage = shareImage;
                    eventTitle = vEventDataAPI.getEventDataResponses().get(0).getEventName();
                    eventSlug = vEventDataAPI.getEventDataResponses().get(0).getSlug();
                    eventPrice = vEventDataAPI.getEventDataResponses().get(0).getPrice();
                    // The capitalised title is shown in both the header and the title row.
                    String title = TextResources.setCapitalSentence(vEventDataAPI.getEventDataResponses().get(0).getEventName());
                    vEventDetailsTitleTextViewHomePage.setText(title);
                    vTitleNameEventDetailsTextViewHomePage.setText(title);
                    // The dates are reformatted from yyyy-MM-dd to dd MMM yyyy and joined by a
                    // bare '-', with no spaces, after the calendar icon.
                    vEventDateEventDetailsAwesomeTextView.setText(TextResources.getIconResource(context, R.string.ic_calender) + " " + TextResources.getDateFormat(vEventDataAPI.getEventDataResponses().get(0).getEventStartDate(), "yyyy-MM-dd", "dd MMM yyyy") + '-' + TextResources.getDateFormat(vEventDataAPI.getEventDataResponses().get(0).getEventEndDate(), "yyyy-MM-dd", "dd MMM yyyy"));
                    vLocationEventDetailsAwesomeTextView.setText(TextResources.getTextIconResource(context, R.string.location_profile, vEventDataAPI.getEventDataResponses().get(0).getBuildingName()));
                    vLocationEventDetailsAwesomeTextView.setOnClickListener(new View.OnClickListener() {
                        // Opens a maps query at the event's latitude and longitude. Setting the
                        // class name sends it to the Google Maps app rather than to any handler of
                        // the link.
                        @Override
                        public void onClick(View v) {
                            String map = "http://maps.google.com/maps?q=loc:" + vEventDataAPI.getEventDataResponses().get(0).getLatitude() + "," + vEventDataAPI.getEventDataResponses().get(0).getLongitude() + " (Label which you want)";
                            Intent googleMap = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(map));
                            googleMap.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            startActivity(googleMap);
                        }
                    });
                    vLocationAddressEventDetailsAwesomeTextView.setText(vEventDataAPI.getEventDataResponses().get(0).getBuildingName());
                    String description = vEventDataAPI.getEventDataResponses().get(0).getDescription();
                    // Html.fromHtml with a flag exists from API 24 (N); older devices use the
                    // one-argument form.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        vDescriptionEventDetailsTextViewHomePage.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        vDescriptionEventDetailsTextViewHomePage.setText(Html.fromHtml(description));
                    }
                    // The TextView receives the parsed HTML but is hidden; the WebView shows the
                    // description instead.
                    vDescriptionEventDetailsTextViewHomePage.setVisibility(View.GONE);
                    // Newlines, carriage returns and tabs are stripped before the HTML is loaded,
                    // so "<p>A\n\t</p>" becomes "<p>A</p>". The empty base URL and history URL
                    // give the page no origin.
                    String desc = description.replace("\n", "");
                    String han = desc.replace("\r", "");
                    String HTML = han.replace("\t", "");
                    vDescriptionEventDetailsWebViewHomePage.loadDataWithBaseURL("", HTML, "text/html", "utf-8", "");
                    Utils.LogUtil.e(Html.fromHtml(description) + "NEXT", LogUtilSchema.DESCRIPTION);
                    Utils.LogUtil.e("\n" + "***********" + "\n" + description + "NEXT", LogUtilSchema.DESCRIPTION);
                    Utils.LogUtil.e("\n" + "***********" + "\n" + HTML + "NEXT", LogUtilSchema.DESCRIPTION);
                    calendertextview.setOnClickListener(new View.OnClickListener() {
                        // Opens the system's new-event form filled with the event's start and end,
                        // title and address. The strings are parsed when the user taps, not when
                        // the response arrives.
                        @Override
                        public void onClick(View v) {

                            // Dates are split on '-' into year, month and day, so a date of the
                            // form yyyy-03-15 gives the parts yyyy, 03 and 15.
                            String[] start_date = vEventDataAPI.getEventDataResponses().get(0).getEventStartDate().split("-");

                            String[] end_date = vEventDataAPI.getEventDataResponses().get(0).getEventEndDate().split("-");

                            String s_timne = vEventDataAPI.getEventDataResponses().get(0).getEventStartTime();
                            // Times come as "hh:mm a" and are read as "HH:mm", so "02:15 PM" gives
                            // hour 14 and "12:00 AM" hour 0. A time in another form reads as "", and
                            // Integer.parseInt throws NumberFormatException.
                            String[] start_time = Utils.DateFormat.setEventPatternDate(s_timne, "hh:mm a", "HH:mm").split(":");
                            // A time without a colon leaves a single element, and start_time[1]
                            // then throws ArrayIndexOutOfBoundsException.
                            int beginHour = Integer.parseInt(start_time[0]);
                            int beginMinute = Integer.parseInt(start_time[1]);

                            String e_timne = vEventDataAPI.getEventDataResponses().get(0).getEventEndTime();
                            String[] endtime = Utils.DateFormat.setEventPatternDate(e_timne, "hh:mm a", "HH:mm").split(":");
                            int endHour = Integer.parseInt(endtime[0]);
                            int endMinute = Integer.parseInt(endtime[1]);

                            int start_year = Integer.parseInt(start_date[0]);
                            // Calendar months start at 0, so the month part 03 becomes 2 before it
                            // is passed to Calendar.set.
                            int start_month = (Integer.parseInt(start_date[1]) - 1);
                            int start_day = Integer.parseInt(start_date[2]);

                            int end_year = Integer.parseInt(end_date[0]);
                            int end_month = (Integer.parseInt(end_date[1]) - 1);
                            int end_day = Integer.parseInt(end_date[2]);

                            // Calendar.getInstance uses the device's default time zone, so the
                            // given clock times are read as local times.
                            Calendar beginTime = Calendar.getInstance();
                            beginTime.set(start_year, start_month, start_day, beginHour, beginMinute);

                            Calendar endTime = Calendar.getInstance();
                            endTime.set(end_year, end_month, end_day, endHour, endMinute);

                            // ACTION_INSERT on the events URI opens the calendar app's new-event
                            // screen with these extras filled in; the user still has to save the
                            // event there.
                            Intent intent = new Intent(Intent.ACTION_INSERT)
                                    .setData(CalendarContract.Events.CONTENT_URI)
                                    .putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, beginTime.getTimeInMillis())
                                    .putExtra(CalendarContract.EXTRA_EVENT_END_TIME, endTime.getTimeInMillis())
                                    .putExtra(CalendarContract.Events.TITLE, eventTitle)
                                    .putExtra(CalendarContract.Events.EVENT_LOCATION, vEventDataAPI.getEventDataResponses().get(0).getEventaddress());

                            startActivity(intent);

                        }
                    });
                    // The package type name is set and then hidden.
                    String packageTypeName = vEventDataAPI.getEventDataResponses().get(0).getEventType();
                    vPackageTypeNameEventDetailsTextViewHomePage.setText(packageTypeName);
                    vPackageTypeNameEventDetailsTextViewHomePage.setVisibility(View.GONE);
                    // Opens the event gallery for this event id.
                    ViewGalleryEventDetailsTextViewHomePage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent eventGalleryIntent = new Intent(context, EventGalleryActivity.class);
                            eventGalleryIntent.putExtra("EventGalleryPageById", vEventDetailsPageById);
                            context.startActivity(eventGalleryIntent);
                        }
                    });
                    // date and date1 hold the same string. The first goes plain into the header
                    // row; the second is styled with a "Date : " label by setResizableText.
                    String date = TextResources.getDateFormat(vEventDataAPI.getEventDataResponses().get(0).getEventStartDate(), "yyyy-MM-dd", "dd MMM yyyy") + " - " + TextResources.getDateFormat((vEventDataAPI.getEventDataResponses().get(0).getEventEndDate()), "yyyy-MM-dd", "dd MMM yyyy");
                    vDateEventDetailsTextViewHomePage.setText(date);
                    String date1 = TextResources.getDateFormat(vEventDataAPI.getEventDataResponses().get(0).getEventStartDate(), "yyyy-MM-dd", "dd MMM yyyy") + " - " + TextResources.getDateFormat((vEventDataAPI.getEventDataResponses().get(0).getEventEndDate()), "yyyy-MM-dd", "dd MMM yyyy");
                    SpannableStringBuilder dateStringBuilder = TextResources.setResizableText(context, "Date : ", date1, R.color.colorMediumDarkBlack, R.color.colorMediumLightBlack, 1.0F, 1.0F, 1, 0);
                    dateTextViewEventDetails.setText(dateStringBuilder, TextView.BufferType.SPANNABLE);
                    // The raw start and end times are shown as sent by the server, joined with "
                    // To ", for example "02:15 PM To 05:00 PM".
                    SpannableStringBuilder timeStringBuilder = TextResources.setResizableText(context, "Time : ", vEventDataAPI.getEventDataResponses().get(0).getEventStartTime() + " To " + vEventDataAPI.getEventDataResponses().get(0).getEventEndTime(), R.color.colorMediumDarkBlack, R.color.colorMediumLightBlack, 1.0F, 1.0F, 1, 0);
                    timeTextViewEventDetails.setText(timeStringBuilder, TextView.BufferType.SPANNABLE);
                    String categoryResource = TextResources.setCapitalSentence(vEventDataAPI.getEventDataResponses().get(0).getEventCatName());
                    SpannableStringBuilder categoryStringBuilder = TextResources.setResizableText(context, "Category : ", categoryResource, R.color.colorMediumDarkBlack, R.color.colorMediumLightBlack, 1.0F, 1.0F, 1, 0);
                    categoryTextViewEventDetails.setText(categoryStringBuilder, TextView.BufferType.SPANNABLE);
                    String venueResource = vEventDataAPI.getEventDataResponses().get(0).getBuildingName();
                    SpannableStringBuilder venueStringBuilder = TextResources.setResizableText(context, "Venue : ", venueResource, R.color.colorMediumDarkBlack, R.color.colorMediumLightBlack, 1.0F, 1.0F, 1, 0);
                    venueTextViewEventDetails.setText(venueStringBuilder, TextView.BufferType.SPANNABLE);
                    String addressResource = vEventDataAPI.getEventDataResponses().get(0).getEventaddress();
                    SpannableStringBuilder addressStringBuilder = TextResources.setResizableText(context, "Address : ", addressResource, R.color.colorMediumDarkBlack, R.color.colorMediumLightBlack, 1.0F, 1.0F, 1, 0);
                    addressTextViewEventDetails.setText(addressStringBuilder);
                    // For Location in Google Map...
                    vGoogleMap.getMapAsync(new OnMapReadyCallback() {
                        // A second map callback, registered once the event is known. It overwrites
                        // the fixed coordinates and adds a marker at the event's position.
                        @Override
                        public void onMapReady(GoogleMap googleMap) {
                            // A null or empty value gives 0. Otherwise the string is parsed as a
                            // float and widened to double, so digits past float precision are
                            // lost: "12.3456789" becomes about 12.345679. A non-numeric string
                            // throws NumberFormatException.
                            latitude = vEventDataAPI.getEventDataResponses().get(0).getLatitude() != null && vEventDataAPI.getEventDataResponses().get(0).getLatitude().length() > 0 ? Float.parseFloat(vEventDataAPI.getEventDataResponses().get(0).getLatitude()) : 0;
                            longitude = vEventDataAPI.getEventDataResponses().get(0).getLongitude() != null && vEventDataAPI.getEventDataResponses().get(0).getLongitude().length() > 0 ? Float.parseFloat(vEventDataAPI.getEventDataResponses().get(0).getLongitude()) : 0;
                            LatLng latLng = new LatLng(latitude, longitude);
                            googleMap.addMarker(new MarkerOptions().position(latLng).title(""));
                            googleMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(latitude(), longitude()), 10));
                        }
                    });
                    // Reads the device's position at this moment through
                    // GlobalNavigationSystemTracker; the two values are written to the log.
                    GlobalNavigationSystemTracker currentLocationInformation = new GlobalNavigationSystemTracker(context);
                    currentLatitude = currentLocationInformation.getLatitude();
                    currentLongitude = currentLocationInformation.getLongitude();
                    Utils.LogUtil.e(currentLatitude + " = " + currentLongitude, LogUtilSchema.LOCATION);
                    // For Go On Google Map...
                    layoutGoogleMapClick.setOnClickListener(new View.OnClickListener() {
                        // Tapping the map opens Google Maps with the event's coordinates as the
                        // daddr (destination) parameter.
                        @Override
                        public void onClick(View v) {
                            String map = "http://maps.google.com/maps?q=loc:" + vEventDataAPI.getEventDataResponses().get(0).getLatitude() + "," + vEventDataAPI.getEventDataResponses().get(0).getLongitude() + " (location which you want)";
                            String maps = "http://maps.google.com/maps?daddr=" + vEventDataAPI.getEventDataResponses().get(0).getLatitude() + "," + vEventDataAPI.getEventDataResponses().get(0).getLongitude();
                            Intent googleMap = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(maps));
                            googleMap.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            startActivity(googleMap);
                        }
                    });
                    // The organiser image URL is the image host, the organiser folder, "/main/"
                    // and the organiser's image name. Picasso shows ic_placeholder while it loads.
                    String imageurlOrganiser = vEventDataAPI.getImageUrl() + vEventDataAPI.getOrganizerfolder() + "/main/";
                    String imageOgarniser = imageurlOrganiser + vEventDataAPI.getEventDataResponses().get(0).getOrgimage();
                    RoundedCornersTransformation roundedCornersTransformation = new RoundedCornersTransformation(10, 10);
                    Picasso.with(context).load(imageOgarniser).placeholder(R.drawable.ic_placeholder).transform(roundedCornersTransformation).into(organiserImageEventDetails);
                    LinearLayout.LayoutParams layoutParamsImageOrganiser = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                    // A square a third of the screen width, the same size as the map box.
                    layoutParamsImageOrganiser.width = widthDisplaySize / 3;
                    layoutParamsImageOrganiser.height = widthDisplaySize / 3;
                    organiserImageEventDetails.setLayoutParams(layoutParamsImageOrganiser);
                    // Both the organiser image and the presenter text open the organiser profile,
                    // passing the event id rather than an organiser id.
                    organiserImageEventDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent organiserIntent = new Intent(context, OrganiserProfileActivity.class);
                            organiserIntent.putExtra("EventDetailsPageById", vEventDetailsPageById);
                            startActivity(organiserIntent);
                        }
                    });
                    presenterTextViewEventDetails.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent organiserIntent = new Intent(context, OrganiserProfileActivity.class);
                            organiserIntent.putExtra("EventDetailsPageById", vEventDetailsPageById);
                            startActivity(organiserIntent);
                        }
                    });
                    String organizerName = vEventDataAPI.getEventDataResponses().get(0).getOrganizerName();
                    organiserTitleEventDetails.setText(organizerName);
                    String description1 = vEventDataAPI.getEventDataResponses().get(0).getOrgbrief();
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        descriptionOfPresenterTextViewEventDetails.setText(Html.fromHtml(description1, Html.FROM_HTML_MODE_LEGACY));
                    } else {
                        descriptionOfPresenterTextViewEventDetails.setText(Html.fromHtml(description1));
                    }
                    // Related events are loaded by the event's category id once the details are
                    // shown.
                    initializeRelatedRecyclerViewPage(vEventDataAPI.getEventDataResponses().get(0).getCategoryId());
                    // Opens a maps query at the event's coordinates, sent to the Google Maps app
                    // by class name, as the location text tap does.
                    vLocationEventDetailImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            String map = "http://maps.google.com/maps?q=loc:" + vEventDataAPI.getEventDataResponses().get(0).getLatitude() + "," + vEventDataAPI.getEventDataResponses().get(0).getLongitude() + " (location which you want)";
                            Intent googleMap = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse(map));
                            googleMap.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
                            startActivity(googleMap);
                        }
                    });
                    vBookNowEventDetailsButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            loginSessionManager.getSession();
                        }
                    });

                    // Only ticking the box opens the dialog; unticking does nothing.
                    // setCancelable(false) stops back presses and outside taps from closing it, so
                    // the OK button is the only way out. The text is this event's terms, trimmed,
                    // parsed as HTML and scrollable inside the text view.
                    vTermConditionApplyCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                LayoutInflater layoutInflater = LayoutInflater.from(context);
                                View view = layoutInflater.inflate(R.layout.layout_terms_and_condition, null);
                                final Dialog layoutTermConditionDialog = new Dialog(context, R.style.TermConditionAlertDialogTheme);
                                layoutTermConditionDialog.setContentView(view);
                                layoutTermConditionDialog.setCancelable(false);
                                CardView cardView = view.findViewById(R.id.TermConditionApplyCardView);
                                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                layoutParams.width = widthDisplaySize - 4;
                                layoutParams.height = widthDisplaySize + 20;
                                TextView vTermConditionApplyTextView = view.findViewById(R.id.TermConditionApplyTextView);
                                vTermConditionApplyTextView.setMovementMethod(new ScrollingMovementMethod());
                                Button vOkayTermConditionApplyButton = view.findViewById(R.id.TermConditionApplyButton);
                                String description = vEventDataAPI.getEventDataResponses().get(0).getEventTermsCondition().toString().trim();
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    vTermConditionApplyTextView.setText(Html.fromHtml(description, Html.FROM_HTML_MODE_LEGACY));
                                } else {
                                    vTermConditionApplyTextView.setText(Html.fromHtml(description));
                                }
                                layoutTermConditionDialog.show();
                                vOkayTermConditionApplyButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        layoutTermConditionDialog.dismiss();
                                    }
                                });
                            }
                        }
                    });
                } else {
                    // On status false the details stay hidden and the error layout shows "Please
                    // Try Again" with an empty second text.
                    vEventDetailsLayout.setVisibility(View.GONE);
                    EmptyLayout.setEmptyLayout(context, vErrorEventDetailsLayout, "Please Try Again", "");
                }
                // Reached after both status branches, so the dialog shown by the slider and event
                // requests is closed here.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);

            }

            // The error layout set visible in initializeEventDetails is left as it is.
            @Override
            public void onFailure(Call<EventDataAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                vEventDetailsLayout.setVisibility(View.GONE);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }
    /**
     * Divides by the screen density; at a density of 2.0, 300 px gives 150 dp.
     */
    public static float convertPixelsToDp(float px,Context context){
        return px / ((float) context.getResources().getDisplayMetrics().density);
    }

    /**
     * Sets the booking controls and the entry rows from one event. The booked count is compared
     * with the maximum to choose between open booking and a closed label; the type decides the
     * labels, eventType and eventUserCounting; and type 1 gets selectable single and package rows.
     * Float.parseFloat throws on a null or non-numeric field.
     */
    private void initializeViewBookingPrice(final EventDataAPI.EventDataResponse vEventDataResponse) {

        vTitleViewFilter = this.findViewById(R.id.titleViewFilter);
        vTitleEventMinimumAttendee = this.findViewById(R.id.TitleEventMinimumAttendee);
        vTitleEventMaximumAttendee = this.findViewById(R.id.TitleEventMaximumAttendee);
        vTitleEventRadioButtonSingleEntry = this.findViewById(R.id.TitleEventRadioButtonSingleEntry);
        vTitleEventRadioButtonMultipleEntry = this.findViewById(R.id.TitleEventRadioButtonMultipleEntry);

        vEventMinimumAttendee = this.findViewById(R.id.EventMinimumAttendee);
        vEventMaximumAttendee = this.findViewById(R.id.EventMaximumAttendee);
        vEventRadioButtonSingleEntry = this.findViewById(R.id.EventRadioButtonSingleEntry);
        vEventRadioButtonMultipleEntry = this.findViewById(R.id.EventRadioButtonMultipleEntry);
        // These prices are the values entryPrice later copies, so they must be set before any
        // entry pick.
        packagePrice = Float.parseFloat(vEventDataResponse.getPackagePrice());
        singlePrice = Float.parseFloat(vEventDataResponse.getPrice());
        this.entryEventId = vEventDataResponse.getId();

        // The end date and end time joined by a space go to checkPreviousValidDate. A true result
        // shows the booking controls; false hides them and may add the review form.
        boolean checkDate = Utils.DateFormat.checkPreviousValidDate(vEventDataResponse.getEventEndDate() + ' ' + vEventDataResponse.getEventEndTime());
        float numberOfPersonFloat = Float.parseFloat(vEventDataResponse.getNumberOfPerson());
        float totalBookedFloat = Float.parseFloat(vEventDataResponse.getTotalBooked());

        Utils.LogUtil.e(checkDate, LogUtilSchema.VALIDATE_DATE);
        // With a maximum of 50: 50 booked shows only the closed label; 30 booked shows the box,
        // Book Now and its divider; 60 booked hides all of them, the closed label included.
        if (checkDate) {
            float maxAttendee = Float.parseFloat(vEventDataResponse.getMaximumAttendees());
            if (!(totalBookedFloat == maxAttendee)) {
                vTermConditionApplyCheckBox.setVisibility(totalBookedFloat < maxAttendee ? View.VISIBLE : View.GONE);
                vBookNowEventDetails.setVisibility(totalBookedFloat < maxAttendee ? View.VISIBLE : View.GONE);
                viewBookingClosedEventDetails.setVisibility(totalBookedFloat < maxAttendee ? View.VISIBLE : View.GONE);
                bookingClosedEventDetails.setVisibility(View.GONE);


            } else {
                bookingClosedEventDetails.setVisibility(View.VISIBLE);
                vBookNowEventDetails.setVisibility(View.GONE);
                vTermConditionApplyCheckBox.setVisibility(View.GONE);
                viewBookingClosedEventDetails.setVisibility(View.GONE);
            }
        } else {
            vTermConditionApplyCheckBox.setVisibility(View.GONE);
            vBookNowEventDetails.setVisibility(View.GONE);
            viewBookingClosedEventDetails.setVisibility(View.GONE);
            bookingClosedEventDetails.setVisibility(View.GONE);
            // The review form is added only while a session exists; isEventDetailsPage is already
            // true from onCreate.
            if (isEventDetailsPage && loginSessionManager.getSession()) {
                setReviewContainer(vReviewContainerEventDetailsLayout);
            }
        }
        // Example for a paid event, type 1, with numberOfPerson 10: 4 booked keeps eventType 1,
        // sets 6 places and labels "Pre Booking"; 12 booked makes eventType 2, sets maximum minus
        // 12 places and labels "Paid" and "Book Now".
        if (Integer.parseInt(vEventDataResponse.getEventType()) != 0) {
            if (numberOfPersonFloat <= totalBookedFloat) {
                eventType = 2;
            } else {
                eventType = Integer.parseInt(vEventDataResponse.getEventType());
            }
            // Type 1 counts places against numberOfPerson; any other type, including the forced 2,
            // counts against the maximum attendees.
            if (eventType == 1) {
                eventUserCounting = numberOfPersonFloat - totalBookedFloat;
            } else {
                eventUserCounting = Float.parseFloat(vEventDataResponse.getMaximumAttendees()) - totalBookedFloat;
            }
            vEventDetailsBookingTextViewHomePage.setText(numberOfPersonFloat <= totalBookedFloat ? "Paid" : "Pre Booking");
            vBookNowEventDetails.setText(numberOfPersonFloat <= totalBookedFloat ? "Book Now" : "Pre Booking");
        } else {
            // A free event (type 0) counts against the maximum attendees and always shows "Free"
            // and "Book Now".
            eventType = Integer.parseInt(vEventDataResponse.getEventType());
            eventUserCounting = Float.parseFloat(vEventDataResponse.getMaximumAttendees()) - totalBookedFloat;
            vEventDetailsBookingTextViewHomePage.setText("Free");
            vBookNowEventDetails.setText("Book Now");
        }
        // The raw server type is checked here, not eventType, so a type 1 event that was switched
        // to 2 above still gets its selectable rows.
        if (Integer.parseInt(vEventDataResponse.getEventType()) == 1) {
            // Each of the four rows, minimum, maximum, single price and package price, is shown
            // only when its value is above 0; otherwise its title and value are hidden.
            if (Float.parseFloat(vEventDataResponse.getNumberOfPerson()) > 0) {
                String MinimumAttendee = vEventDataResponse.getNumberOfPerson();
                vEventMinimumAttendee.setText(MinimumAttendee);
                vEventMinimumAttendee.setGravity(Gravity.CENTER_HORIZONTAL);
                vTitleEventMinimumAttendee.setGravity(Gravity.CENTER_HORIZONTAL);
            } else {
                vTitleEventMinimumAttendee.setVisibility(View.GONE);
                vEventMinimumAttendee.setVisibility(View.GONE);
            }
            if (Float.parseFloat(vEventDataResponse.getMaximumAttendees()) > 0) {
                String MaximumAttendee = vEventDataResponse.getMaximumAttendees();
                vEventMaximumAttendee.setText(MaximumAttendee);
            } else {
                vTitleEventMaximumAttendee.setVisibility(View.GONE);
                vEventMaximumAttendee.setVisibility(View.GONE);
            }
            if (Float.parseFloat(vEventDataResponse.getPrice()) > 0) {
                String singleEntry = Utils.TextResources.getIconResource(context, R.string.radio_unchecked) + " " + currencySymbol + " " + vEventDataResponse.getPrice();
                vEventRadioButtonSingleEntry.setText(singleEntry);
            } else {
                vTitleEventRadioButtonSingleEntry.setVisibility(View.GONE);
                vEventRadioButtonSingleEntry.setVisibility(View.GONE);
            }
            if (Float.parseFloat(vEventDataResponse.getPackagePrice()) > 0) {
                String multipleEntry = Utils.TextResources.getIconResource(context, R.string.radio_unchecked) + " " + currencySymbol + " " + vEventDataResponse.getPackagePrice();
                vEventRadioButtonMultipleEntry.setText(multipleEntry);
            } else {
                vTitleEventRadioButtonMultipleEntry.setVisibility(View.GONE);
                vEventRadioButtonMultipleEntry.setVisibility(View.GONE);
            }
            // With no minimum and no package price but a single price and a maximum, the maximum
            // is aligned left and the single price right. For example, numberOfPerson 0, package
            // 0, price 20 and maximum 50 gives this layout.
            if (!(Float.parseFloat(vEventDataResponse.getNumberOfPerson()) > 0) && !(Float.parseFloat(vEventDataResponse.getPackagePrice()) > 0) && Float.parseFloat(vEventDataResponse.getPrice()) > 0 && Float.parseFloat(vEventDataResponse.getMaximumAttendees()) > 0) {
                String MaximumAttendee = vEventDataResponse.getMaximumAttendees();
                vEventMaximumAttendee.setText(MaximumAttendee);
                vTitleEventMaximumAttendee.setGravity(Gravity.LEFT);
                vEventMaximumAttendee.setGravity(Gravity.LEFT);
                String singleEntry = Utils.TextResources.getIconResource(context, R.string.radio_unchecked) + " " + currencySymbol + " " + vEventDataResponse.getPrice();
                vEventRadioButtonSingleEntry.setText(singleEntry);
                vEventRadioButtonSingleEntry.setGravity(Gravity.RIGHT);
                vTitleEventRadioButtonSingleEntry.setGravity(Gravity.RIGHT);
            }
            // The two price texts act as radio buttons by calling bookingTicketInterface. The
            // interface is set just below, and a tap can only happen after this method has
            // returned.
            vEventRadioButtonSingleEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookingTicketInterface.select(0);
                }
            });
            vEventRadioButtonMultipleEntry.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    bookingTicketInterface.select(1);
                }
            });
            setOnBookingTicketInterface(new OnBookingTicketInterface() {
                // A pick redraws both texts with checked and unchecked icons, stores "0" or "1" in
                // SingleEntry and copies the matching price into entryPrice. For example, a
                // package tap shows the package text checked and sets entryPrice to packagePrice.
                @Override
                public void select(int position) {
                    if (position == 0) {
                        String singleEntry = Utils.TextResources.getIconResource(context, R.string.radio_checked) + " " + currencySymbol + " " + vEventDataResponse.getPrice();
                        vEventRadioButtonSingleEntry.setText(singleEntry);
                        String multipleEntry = Utils.TextResources.getIconResource(context, R.string.radio_unchecked) + " " + currencySymbol + " " + vEventDataResponse.getPackagePrice();
                        vEventRadioButtonMultipleEntry.setText(multipleEntry);
                        SingleEntry = "0";
                    }
                    if (position == 1) {
                        String multipleEntry = Utils.TextResources.getIconResource(context, R.string.radio_checked) + " " + currencySymbol + " " + vEventDataResponse.getPackagePrice();
                        vEventRadioButtonMultipleEntry.setText(multipleEntry);
                        String singleEntry = Utils.TextResources.getIconResource(context, R.string.radio_unchecked) + " " + currencySymbol + " " + vEventDataResponse.getPrice();
                        vEventRadioButtonSingleEntry.setText(singleEntry);
                        SingleEntry = "1";
                    }
                    if (Integer.parseInt(SingleEntry) == 0) {
                        entryPrice = singlePrice;
                    }
                    if (Integer.parseInt(SingleEntry) == 1) {
                        entryPrice = packagePrice;
                    }
                }
            });
        } else {
            SingleEntry = "2";
            vTitleEventMinimumAttendee.setText("Ticket Amount");
            vTitleEventMinimumAttendee.setVisibility(View.GONE);
            vTitleViewFilter.setVisibility(View.GONE);
            vEventMinimumAttendee.setText("Free");
            vTitleEventMaximumAttendee.setVisibility(View.GONE);
            vTitleEventRadioButtonSingleEntry.setVisibility(View.GONE);
            vTitleEventRadioButtonMultipleEntry.setVisibility(View.GONE);
            vEventMaximumAttendee.setVisibility(View.GONE);
            vEventRadioButtonSingleEntry.setVisibility(View.GONE);
            vEventRadioButtonMultipleEntry.setVisibility(View.GONE);
        }
    }

    /**
     * Set by initializeViewBookingPrice and called by the two price texts; null until that method
     * has run.
     */
    private OnBookingTicketInterface bookingTicketInterface;

    /**
     * Receives 0 for the single entry and 1 for the package entry.
     */
    public interface OnBookingTicketInterface {
        void select(int position);
    }

    public void setOnBookingTicketInterface(OnBookingTicketInterface bookingTicketInterface) {
        this.bookingTicketInterface = bookingTicketInterface;
    }

    /**
     * Builds an adapter-driven price table in the booking recycler. Type 1 gets a header row and a
     * value row; type 0 gets "Ticket Amount" and "Free" rows and SingleEntry "2".
     * initializeBookingEntry must have bound the recycler first.
     */
    private void initializeBookingPrice(final EventDataAPI.EventDataResponse vEventDataResponse) {
        List<EventDetailsModel> eventDetailsModelList = new ArrayList<>();
        // The header row holds the column titles. The minimum and multiple-entry columns are
        // filled only when numberOfPerson or the package price is above 0, in both the header and
        // the value row, so the two rows stay aligned.
        if (Integer.parseInt(vEventDataResponse.getEventType()) == 1) {
            EventDetailsModel vEventDetailsModel = new EventDetailsModel();
            vEventDetailsModel.setEventId(vEventDataResponse.getId());
            vEventDetailsModel.setEventName("Event\nName");
            if (Float.parseFloat(vEventDataResponse.getNumberOfPerson()) > 0) {
                vEventDetailsModel.setEventMinimumAttendee("Min\nAttendee");
            }
            vEventDetailsModel.setEventMaximumAttendee("Max\nAttendee");
            vEventDetailsModel.setEventSingleEntry("Single\nEntry");
            if (Float.parseFloat(vEventDataResponse.getPackagePrice()) > 0) {
                vEventDetailsModel.setEventMultipleEntry("Multiple\nEntry");
            }
            vEventDetailsModel.setEventType("1");
            eventDetailsModelList.add(vEventDetailsModel);
            EventDetailsModel vEventDetailsModelBooking = new EventDetailsModel();
            vEventDetailsModelBooking.setEventId(vEventDataResponse.getId());
            vEventDetailsModelBooking.setEventName(vEventDataResponse.getEventName());
            if (Float.parseFloat(vEventDataResponse.getNumberOfPerson()) > 0) {
                vEventDetailsModelBooking.setEventMinimumAttendee(vEventDataResponse.getNumberOfPerson());
            }
            vEventDetailsModelBooking.setEventMaximumAttendee(vEventDataResponse.getMaximumAttendees());
            vEventDetailsModelBooking.setNumberOfPerson(vEventDataResponse.getNumberOfPerson());
            vEventDetailsModelBooking.setTotalBooked(vEventDataResponse.getTotalBooked());
            vEventDetailsModelBooking.setEventSingleEntry(vEventDataResponse.getPrice());
            if (Float.parseFloat(vEventDataResponse.getPackagePrice()) > 0) {
                vEventDetailsModelBooking.setEventMultipleEntry(vEventDataResponse.getPackagePrice());
            }
            vEventDetailsModelBooking.setEventType("1");
            eventDetailsModelList.add(vEventDetailsModelBooking);
        }
        // A free event is bookable without a pick, so SingleEntry is set to "2" here.
        if (Integer.parseInt(vEventDataResponse.getEventType()) == 0) {
            SingleEntry = "2";
            EventDetailsModel eventDetailsModelAmount = new EventDetailsModel();
            eventDetailsModelAmount.setEventMinimumAttendee("Ticket Amount");
            eventDetailsModelAmount.setEventType("0");
            eventDetailsModelAmount.setEventId(vEventDataResponse.getId());
            eventDetailsModelList.add(eventDetailsModelAmount);
            EventDetailsModel eventDetailsModelFree = new EventDetailsModel();
            eventDetailsModelFree.setEventMinimumAttendee("Free");
            eventDetailsModelFree.setEventType("0");
            eventDetailsModelFree.setEventId(vEventDataResponse.getId());
            eventDetailsModelList.add(eventDetailsModelFree);
        }
        // Both prices are set before the adapter can call select, which copies one of them into
        // entryPrice.
        packagePrice = Float.parseFloat(vEventDataResponse.getPackagePrice());
        singlePrice = Float.parseFloat(vEventDataResponse.getPrice());
        EventDetailsRecyclerViewAdapter eventDetailsRecyclerViewAdapter = new EventDetailsRecyclerViewAdapter(context, eventDetailsModelList);
        vEventDetailsRecyclerView.setAdapter(eventDetailsRecyclerViewAdapter);
        eventDetailsRecyclerViewAdapter.setOnBookAttendeeInterface(new EventDetailsRecyclerViewAdapter.OnBookAttendeeInterface() {
            // Inside this method singlePrice is the int parameter, which hides the float field. A
            // non-zero CheckedId labels "Paid" or "Book Now" when EventUserCounting is at or below
            // that parameter; 0 labels both texts "Free".
            @Override
            public void event(int CheckedId, int EventUserCounting, int singlePrice) {
                EventDetailsActivity.this.eventType = CheckedId;
                if (CheckedId != 0) {
                    vEventDetailsBookingTextViewHomePage.setText(EventUserCounting <= singlePrice ? "Paid" : "Pre Booking");
                    vBookNowEventDetails.setText(EventUserCounting <= singlePrice ? "Book Now" : "Pre Booking");
                } else {
                    vEventDetailsBookingTextViewHomePage.setText("Free");
                    vBookNowEventDetails.setText("Free");
                }
            }

            @Override
            public void event(String id) {
                EventDetailsActivity.this.entryEventId = id;
            }

            // Stores the chosen entry and row id, then copies the matching field price; here
            // singlePrice is the float field again. The toast shows the raw entry value.
            @Override
            public void select(String singleEntry, String id) {
                SingleEntry = singleEntry;
                EventDetailsActivity.this.entryEventId = id;
                if (Integer.parseInt(SingleEntry) == 0) {
                    entryPrice = singlePrice;
                }
                if (Integer.parseInt(SingleEntry) == 1) {
                    entryPrice = packagePrice;
                }
                Utils.Toast.toast(context, singleEntry);
            }
        });
        // The divider drawable is drawn between the rows of the vertical list.
        Drawable divider = context.getResources().getDrawable(R.drawable.active_academy_black_divider);
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(divider);
        vEventDetailsRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Binds the related-event arrows, pager and recycler. Only the recycler is made visible here.
     */
    private void initializeRelatedPager() {
        leftMoveRelatedEventEventDetails = this.findViewById(R.id.leftMoveRelatedEventEventDetails);
        rightMoveRelatedEventEventDetails = this.findViewById(R.id.rightMoveRelatedEventEventDetails);
        vRelatedViewPagerEventDetails = this.findViewById(R.id.RelatedViewPagerEventDetails);
        vRelatedRecyclerViewEventDetails = this.findViewById(R.id.RelatedRecyclerViewEventDetails);
        vRelatedRecyclerViewEventDetails.setVisibility(View.VISIBLE);
    }

    /**
     * The pager version of the related-events list. It drops the current event, sizes the pager to
     * a third of the screen width, and wires arrows that move two pages at a time.
     */
    private void initializeRelatedViewPage(final String categoryId) {
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        Utils.LogUtil.e("User Id : " + userId, LogUtilSchema.CATEGORY_ID);
        Utils.LogUtil.e("Category Id : " + categoryId, LogUtilSchema.CATEGORY_ID);
        Call<SearchCategoryAPI> relatedCategoryAPICall = APIClient.getServiceAPI().getRelatedCategory(userId, categoryId);
        relatedCategoryAPICall.enqueue(new Callback<SearchCategoryAPI>() {
            @Override
            public void onResponse(Call<SearchCategoryAPI> call, Response<SearchCategoryAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.LogUtil.e(response.body().getResponse().toString(), LogUtilSchema.THROWABLE);
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                SearchCategoryAPI vRelatedCategoryAPI = response.body();
                if (vRelatedCategoryAPI.getStatus()) {
                    List<SearchCategoryAPI.SearchCategoryResponse> vRelatedCategoryResponseList = vRelatedCategoryAPI.getResponse();
                    // For Remove Current Event Page Id In Related Event List...
                    List<SearchCategoryAPI.SearchCategoryResponse> vRemoveList = new ArrayList<>();
                    // Ids are compared as floats, so "12" and "12.0" both match the current event
                    // 12. Remaining ids such as "7" are kept, and a non-numeric id throws
                    // NumberFormatException.
                    for (int i = 0; i < vRelatedCategoryResponseList.size(); i++) {
                        if (Float.parseFloat(vRelatedCategoryResponseList.get(i).getId()) != Float.parseFloat(vEventDetailsPageById)) {
                            vRemoveList.add(vRelatedCategoryResponseList.get(i));
                        }
                    }
                    // The pager is one third of the screen width high, 360 px on a 1080-pixel-wide
                    // screen, with a 20-pixel top margin.
                    int widthDisplaySize = Utils.Window.getWidthDisplaySize(context);
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vRelatedViewPagerEventDetails.getLayoutParams();
                    layoutParams.height = widthDisplaySize / 3;
                    layoutParams.topMargin = 20;
                    vRelatedViewPagerEventDetails.setLayoutParams(layoutParams);
                    RelativeLayout layoutRelatedEvent = EventDetailsActivity.this.findViewById(R.id.layoutRelatedEventEventDetails);
                    // With nothing left after the filter, the pager and its layout are hidden,
                    // though the empty adapter is still set.
                    if (vRemoveList.size() == 0) {
                        vRelatedViewPagerEventDetails.setVisibility(View.GONE);
                        layoutRelatedEvent.setVisibility(View.GONE);
                    }
                    final RelatedViewPagerEventDetailsAdapter vRelatedViewPagerEventDetailsAdapter = new RelatedViewPagerEventDetailsAdapter(context, vRemoveList);
                    String imageUrl="";
                    imageUrl = vRelatedCategoryAPI.getImageUrl() + vRelatedCategoryAPI.getEventfolder() + "/main/";
                    vRelatedViewPagerEventDetailsAdapter.setImageUrl(imageUrl);
                    vRelatedViewPagerEventDetails.setAdapter(vRelatedViewPagerEventDetailsAdapter);
                    vRelatedViewPagerEventDetailsAdapter.setEventDetailsInterface(new RelatedViewPagerEventDetailsAdapter.RelatedEventDetailsInterface() {
                        // Opens another details screen for the tapped event, but only when
                        // Utils.NetworkConnection.initializeLocation returns true.
                        @Override
                        public void clickEvent(String id) {
                            if (Utils.NetworkConnection.initializeLocation(context)) {
                                Intent eventDetailsIntent = new Intent(context, EventDetailsActivity.class);
                                eventDetailsIntent.putExtra("EventDetailsPageById", id);
                                context.startActivity(eventDetailsIntent);
                            }
                        }
                    });
                    vRelatedViewPagerEventDetailsAdapter.setEventShareInterface(new EventShareInterface() {
                        @Override
                        public void clickEvent(String id) {

                        }

                        @Override
                        public void clickEvent(String image, String title, String slug) {
                            initializeShareLink(image,title,slug);
                        }
                    });
                    // For Move Page By Image Button...
                    vRelatedViewPagerEventDetails.addOnPageChangeListener(new ViewPagerOnPageChangeListener() {
                        // The left arrow hides on the first page and the right arrow on the last.
                        // With five items, page 4 hides the right arrow.
                        @Override
                        public void onPageSelected(int position) {
                            leftMoveRelatedEventEventDetails.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
                            rightMoveRelatedEventEventDetails.setVisibility(position == vRelatedViewPagerEventDetailsAdapter.getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }

                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                        }
                    });
                    // Before any page change the left arrow is hidden, and the right arrow shows
                    // only when there are more than two items.
                    leftMoveRelatedEventEventDetails.setVisibility(View.INVISIBLE);
                    rightMoveRelatedEventEventDetails.setVisibility(vRelatedViewPagerEventDetailsAdapter.getCount() > 2 ? View.VISIBLE : View.INVISIBLE);
                    leftMoveRelatedEventEventDetails.setOnClickListener(new View.OnClickListener() {
                        // Moves back two pages. ViewPager clamps a negative index to 0, so from
                        // page 1 it goes to page 0.
                        @Override
                        public void onClick(View v) {
                            int i = vRelatedViewPagerEventDetails.getCurrentItem();
                            if (i > 0) {
                                vRelatedViewPagerEventDetails.setCurrentItem(i - 2);
                                leftMoveRelatedEventEventDetails.setVisibility(View.VISIBLE);
                            } else if (i == 0) {
                                leftMoveRelatedEventEventDetails.setVisibility(View.INVISIBLE);
                                vRelatedViewPagerEventDetails.setCurrentItem(i);
                            }
                        }
                    });
                    rightMoveRelatedEventEventDetails.setOnClickListener(new View.OnClickListener() {
                        // Both branches move two pages forward. ViewPager clamps past the end to
                        // the last item, so with five items page 3 goes to page 4.
                        @Override
                        public void onClick(View v) {
                            int i = vRelatedViewPagerEventDetails.getCurrentItem();
                            if (i == 0) {
                                vRelatedViewPagerEventDetails.setCurrentItem(i + 2);
                            } else if (i > 0) {
                                vRelatedViewPagerEventDetails.setCurrentItem(i + 2);
                            }
                        }
                    });
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<SearchCategoryAPI> call, Throwable t) {
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }
        });
    }

    /**
     * The grid version used by the event response. It filters out the current event, lays out a
     * horizontal grid, and wires arrows that scroll one item past the visible range. The dialog is
     * dismissed whatever the status.
     */
    private void initializeRelatedRecyclerViewPage(String categoryId) {
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        // Searches by category id for this user; the other arguments are sent as empty strings.
        Call<SearchCategoryAPI> relatedCategoryAPICall = APIClient.getServiceAPI().setSearchCategory("", userId, "", categoryId,"");
        relatedCategoryAPICall.enqueue(new Callback<SearchCategoryAPI>() {
            @Override
            public void onResponse(Call<SearchCategoryAPI> call, Response<SearchCategoryAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                SearchCategoryAPI vRelatedCategoryAPI = response.body();
                if (vRelatedCategoryAPI.getStatus()) {
                    List<SearchCategoryAPI.SearchCategoryResponse> vRelatedCategoryResponseList = vRelatedCategoryAPI.getResponse();
                    // For Remove Current Event Page Id In Related Event List...
                    List<SearchCategoryAPI.SearchCategoryResponse> vRemoveList = new ArrayList<>();
                    for (int i = 0; i < vRelatedCategoryResponseList.size(); i++) {
                        if (Float.parseFloat(vRelatedCategoryResponseList.get(i).getId()) != Float.parseFloat(vEventDetailsPageById)) {
                            vRemoveList.add(vRelatedCategoryResponseList.get(i));
                        }
                    }
                    // With no related events left, the recycler and the related section are
                    // hidden, but the adapter and listeners below are still set.
                    RelativeLayout layoutRelatedEvent = EventDetailsActivity.this.findViewById(R.id.layoutRelatedEventEventDetails);
                    if (vRemoveList.size() == 0) {
                        vRelatedRecyclerViewEventDetails.setVisibility(View.GONE);
                        layoutRelatedEvent.setVisibility(View.GONE);
                    }

                    // A horizontal grid whose span count comes from Utils.Constants.SPAN_COUNT[0].
                    final GridLayoutManager vRelatedGridLayoutManager = new GridLayoutManager(context, Utils.Constants.SPAN_COUNT[0], GridLayoutManager.HORIZONTAL, false);
                    vRelatedRecyclerViewEventDetails.setLayoutManager(vRelatedGridLayoutManager);

                    final RelatedRecyclerViewEventDetailsAdapter adapter = new RelatedRecyclerViewEventDetailsAdapter(context, vRemoveList);
                    // The adapter gets two base URLs, one for the "/temp/" folder and one for
                    // "/main/".
                    String imageUrlTemp = vRelatedCategoryAPI.getImageUrl() + vRelatedCategoryAPI.getEventfolder() + "/temp/";
                    String imageUrlMain = vRelatedCategoryAPI.getImageUrl() + vRelatedCategoryAPI.getEventfolder() + "/main/";
                    adapter.setImageUrl(imageUrlTemp,imageUrlMain);
                    vRelatedRecyclerViewEventDetails.setAdapter(adapter);
                    adapter.setEventShareInterface(new EventShareInterface() {
                        // Opens another details screen for the tapped id, but only when
                        // Utils.NetworkConnection.initializeLocation returns true.
                        @Override
                        public void clickEvent(String id) {
                            if (Utils.NetworkConnection.initializeLocation(context)) {
                                Intent eventDetailsIntent = new Intent(context, EventDetailsActivity.class);
                                eventDetailsIntent.putExtra("EventDetailsPageById", id);
                                context.startActivity(eventDetailsIntent);
                            }
                        }

                        // Shares the tapped related event's image, title and slug rather than the
                        // current event's.
                        @Override
                        public void clickEvent(String image, String title, String slug) {
                            initializeShareLink(image,title,slug);
                        }
                    });
                    // At first the left arrow is hidden and the right one shows only when there
                    // are more than two items.
                    leftMoveRelatedEventEventDetails.setVisibility(View.INVISIBLE);
                    rightMoveRelatedEventEventDetails.setVisibility(adapter.getItemCount() > 2 ? View.VISIBLE : View.INVISIBLE);

                    vRelatedRecyclerViewEventDetails.addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(@android.support.annotation.NonNull RecyclerView recyclerView, int dx, int dy) {
                            GridLayoutManager layoutManager = (GridLayoutManager) vRelatedRecyclerViewEventDetails.getLayoutManager();
                            int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                            int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                            // The left arrow appears once the first item has scrolled off, that
                            // is, when the first visible position is past 0.
                            leftMoveRelatedEventEventDetails.setVisibility(firstVisiblePosition > 0 ? View.VISIBLE : View.INVISIBLE);
                            // The right arrow hides once the last item is visible. With 6 items, a
                            // last visible position of 4 keeps it shown; position 5 hides it
                            // because 5 + 1 equals 6.
                            boolean loadMore = lastVisiblePosition + 1 == adapter.getItemCount();
                            rightMoveRelatedEventEventDetails.setVisibility(!loadMore ? View.VISIBLE : View.INVISIBLE);
                            Utils.LogUtil.e("/**************************/\n" + firstVisiblePosition + "\n" + lastVisiblePosition + "\n" + adapter.getItemCount() + "\n" + "/**************************/", LogUtilSchema.SCROLL_RECYCLER_VIEW);
                        }

                        @Override
                        public void onScrollStateChanged(@android.support.annotation.NonNull RecyclerView recyclerView, int newState) {
                        }
                    });
                    leftMoveRelatedEventEventDetails.setOnClickListener(new View.OnClickListener() {
                        // scrollToPosition takes effect on the next layout pass, so the visibility
                        // checks that follow still see the old positions. onScrolled then sets the
                        // arrows from the new ones.
                        @Override
                        public void onClick(View v) {
                            GridLayoutManager layoutManager = vRelatedGridLayoutManager;
                            Utils.LogUtil.e(layoutManager.findFirstVisibleItemPosition() + "\n" + layoutManager.findLastVisibleItemPosition() + '\n' + adapter.getItemCount(), LogUtilSchema.SCROLL_COUNT);
                            if (vRelatedRecyclerViewEventDetails.getLayoutManager() != null) {
                                vRelatedRecyclerViewEventDetails.getLayoutManager().scrollToPosition(layoutManager.findFirstVisibleItemPosition() - 1);
                            }
                            // Right stays visible while the last visible position is below the
                            // count, which holds for any visible position.
                            boolean condition = layoutManager.findLastVisibleItemPosition() < adapter.getItemCount();
                            rightMoveRelatedEventEventDetails.setVisibility(condition ? View.VISIBLE : View.INVISIBLE);
                            boolean condition1 = layoutManager.findFirstVisibleItemPosition() == 0;
                            leftMoveRelatedEventEventDetails.setVisibility(condition1 ? View.INVISIBLE : View.VISIBLE);
                        }
                    });
                    rightMoveRelatedEventEventDetails.setOnClickListener(new View.OnClickListener() {
                        // Scrolls so the item just after the last visible one comes into view; at
                        // the end that index equals the count.
                        @Override
                        public void onClick(View v) {
                            GridLayoutManager layoutManager = vRelatedGridLayoutManager;
                            Utils.LogUtil.e(layoutManager.findFirstVisibleItemPosition() + "\n" + layoutManager.findLastVisibleItemPosition() + '\n' + adapter.getItemCount(), LogUtilSchema.SCROLL_COUNT);
                            if (vRelatedRecyclerViewEventDetails.getLayoutManager() != null) {
                                vRelatedRecyclerViewEventDetails.getLayoutManager().scrollToPosition(layoutManager.findLastVisibleItemPosition() + 1);
                            }
                            boolean condition = layoutManager.findLastVisibleItemPosition() + 1 == adapter.getItemCount();
                            rightMoveRelatedEventEventDetails.setVisibility(condition ? View.INVISIBLE : View.VISIBLE);
                            // True only when findFirstVisibleItemPosition returns a negative
                            // value, such as RecyclerView.NO_POSITION (-1) with nothing laid out.
                            // Otherwise the left arrow is shown.
                            boolean condition1 = layoutManager.findFirstVisibleItemPosition() <= 0 && layoutManager.findFirstVisibleItemPosition() != 0;
                            leftMoveRelatedEventEventDetails.setVisibility(condition1 ? View.INVISIBLE : View.VISIBLE);
                        }
                    });
                }
                // Dismissed after both status branches.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(Call<SearchCategoryAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }
        });
    }

    /**
     * For a user without a session, any tap unchecks the toggle again and opens the sign-in
     * dashboard.
     */
    public void initializeFavouriteClick() {
        vFavouriteAwesomeToggleButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                vFavouriteAwesomeToggleButton.setChecked(false);
                Utils.Intent.setIntent(context, SignInDashboardActivity.class);
            }
        });
    }

    /**
     * Starts checked, in the favourite colour, when getFavouriteEventsId parses to 1; any other
     * number shows gray, and a non-numeric value throws NumberFormatException.
     */
    public void initializeFavourite(final EventDataAPI.EventDataResponse vPageBannersEventResponses) {
        vFavouriteAwesomeToggleButton.setChecked(Integer.parseInt(vPageBannersEventResponses.getFavouriteEventsId()) == 1);
        vFavouriteAwesomeToggleButton.setTextColor(Integer.parseInt(vPageBannersEventResponses.getFavouriteEventsId()) == 1 ? context.getResources().getColor(R.color.colorFavourite) : context.getResources().getColor(R.color.colorGray));
        vFavouriteAwesomeToggleButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            // Each change sets the text size to 18sp and sends a delete when unchecked or a create
            // when checked, using this event's id and the session user id.
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                final String currentEventId = vPageBannersEventResponses.getId();
                // Exactly one of the two branches runs per change. Calling setChecked with the
                // value the button already has does not call the listener again, so nothing loops.
                // The colour and size change before the request is sent. A failed or non-2xx
                // request sets the toggle and colour back, as does a false status on create.
                if (!vFavouriteAwesomeToggleButton.isChecked()) {
                    vFavouriteAwesomeToggleButton.setChecked(false);
                    vFavouriteAwesomeToggleButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                    vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorWhite));
                    initializeDeleteFavouriteAPI(currentEventId, loginSessionManager.getUserId());
                }

                if (vFavouriteAwesomeToggleButton.isChecked()) {
                    vFavouriteAwesomeToggleButton.setChecked(true);
                    vFavouriteAwesomeToggleButton.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18.0F);
                    vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(R.color.colorFavourite));
                    initializeCreateFavouriteAPI(currentEventId, loginSessionManager.getUserId());
                }
            }
        });
    }

    /**
     * Restores the toggle to vChecked with its colour: favourite when checked, white when not. A
     * failed delete passes true and a failed create passes false, the state before the tap.
     */
    private void revertFavourite(boolean vChecked) {
        vFavouriteAwesomeToggleButton.setCheckedQuietly(vChecked);
        vFavouriteAwesomeToggleButton.setTextColor(context.getResources().getColor(vChecked ? R.color.colorFavourite : R.color.colorWhite));
    }

    /**
     * Removes the event from the user's favourites. On status true the server message is toasted;
     * a status of false leaves the toggle unchecked and only dismisses the dialog.
     */
    private void initializeDeleteFavouriteAPI(String eventId, String loginUserId) {
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        Call<DeleteFavouriteAPI> deleteFavouriteAPICall = APIClient.getServiceAPI().setDeleteFavourite(eventId, loginUserId);
        deleteFavouriteAPICall.enqueue(new Callback<DeleteFavouriteAPI>() {
            // A non-2xx reply puts the toggle back to checked.
            @Override
            public void onResponse(Call<DeleteFavouriteAPI> call, Response<DeleteFavouriteAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    revertFavourite(true);
                    return;
                }
                DeleteFavouriteAPI vDeleteFavouriteAPI = response.body();
                if (vDeleteFavouriteAPI.getStatus()) {
                    Utils.Toast.toast(context, vDeleteFavouriteAPI.getMessage());
                }
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(Call<DeleteFavouriteAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                revertFavourite(true);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Adds the event to the user's favourites and toasts the server message on success. A non-2xx
     * reply, a false status or a failure puts the toggle back to unchecked.
     */
    private void initializeCreateFavouriteAPI(String eventId, String loginUserId) {
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        Call<EventFavouriteAPI> eventFavouriteAPICall = APIClient.getServiceAPI().setEventFavourite(eventId, loginUserId);
        eventFavouriteAPICall.enqueue(new Callback<EventFavouriteAPI>() {
            @Override
            public void onResponse(Call<EventFavouriteAPI> call, Response<EventFavouriteAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    revertFavourite(false);
                    return;
                }
                EventFavouriteAPI vEventFavouriteAPI = response.body();
                if (vEventFavouriteAPI.getStatus()) {
                    Utils.Toast.toast(context, vEventFavouriteAPI.getMessage());
                } else {
                    revertFavourite(false);
                }
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(Call<EventFavouriteAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                revertFavourite(false);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }
    // Review Container...
    public void setReviewContainer(ViewGroup rootView) {
        // Builds a fresh review form and appends it to rootView. After a successful post, callers
        // clear rootView first so only one form remains. The isChecked flags, reviewType and the
        // picked media start again with the form, so a post does not carry the previous one's.
        reviewType = "0";
        isCheckedImage = false;
        isCheckedVideo = false;
        isCheckedUrl = false;
        ImageEncoded = null;
        pickedVideo = null;
        LayoutInflater reviewContainerLayoutInflater = LayoutInflater.from(context);
        View reviewContainerView = reviewContainerLayoutInflater.inflate(R.layout.layout_review, rootView, false);
        // "View more" plays a short bounce and then opens the full review list for this event.
        Button vViewMoreReviewContainer = reviewContainerView.findViewById(R.id.ViewMoreReviewContainer);
        vViewMoreReviewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scales from half size to full size around the view's centre over 30
                // milliseconds.
                ScaleAnimation scaleAnimation = new ScaleAnimation(0.5f, 1f, 0.5f, 1f,
                        Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(30);
                scaleAnimation.setAnimationListener(new AnimationListenerAdapter() {
                    // The review list opens when the animation ends, so the bounce finishes first.
                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Intent eventReviewIntent = new Intent(context, EventReviewActivity.class);
                        eventReviewIntent.putExtra("EventDetailsPageById",vEventDetailsPageById);
                        EventDetailsActivity.this.startActivity(eventReviewIntent);
                    }
                });
                // Damped oscillation: e^(-t / amplitude) * cos(frequency * t)
                BounceInterpolator bounceInterpolator = new BounceInterpolator() {
                    // With these constants the curve is 1 at the start and about 0.003 at the end
                    // (e^-5 times cos 20). The scale therefore starts near full size, swings, and
                    // settles near half size.
                    private double mAmplitude = 0.2;
                    private double mFrequency = 20;
                    @Override
                    public float getInterpolation(float v) {
                        return ((float) (Math.pow(Math.E, -v / mAmplitude) *
                                Math.cos(mFrequency * v)));
                    }
                };
                scaleAnimation.setInterpolator(bounceInterpolator);
                v.startAnimation(scaleAnimation);
            }
        });
        // For Message Review...
        editorReviewContainer = reviewContainerView.findViewById(R.id.EditorReviewContainer);
        // For Media Check Button Or RadioButton...
        RadioGroup mediaCheckRadioGroup = reviewContainerView.findViewById(R.id.RadioGroupReviewContainer);
        // Each media button's listener records its own checked state, so unchecking one clears its
        // flag before show() runs.
        RadioButton imageCheckRadioButton = reviewContainerView.findViewById(R.id.ImageCheckReviewContainer);
        RadioButton videoCheckRadioButton = reviewContainerView.findViewById(R.id.VideoCheckReviewContainer);
        RadioButton youtubeCheckRadioButton = reviewContainerView.findViewById(R.id.YoutubeCheckReviewContainer);
        // For After Media Check...
        layoutImageMediaReviewContainer = reviewContainerView.findViewById(R.id.layoutImageMediaReviewContainer);
        // All three media rows start hidden until a media button is checked.
        layoutImageMediaReviewContainer.setVisibility(View.GONE);
        layoutVideoMediaReviewContainer = reviewContainerView.findViewById(R.id.layoutVideoMediaReviewContainer);
        layoutVideoMediaReviewContainer.setVisibility(View.GONE);
        layoutUrlMediaReviewContainer = reviewContainerView.findViewById(R.id.layoutUrlMediaReviewContainer);
        layoutUrlMediaReviewContainer.setVisibility(View.GONE);
        imageCheckRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckedImage = isChecked;
                show();
            }
        });
        videoCheckRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckedVideo = isChecked;
                show();
            }
        });
        youtubeCheckRadioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isCheckedUrl = isChecked;
                show();
            }
        });
        // For After Media Check...
        selectedImageMediaReviewContainer = reviewContainerView.findViewById(R.id.SelectedImageMediaReviewContainer);
        // Tapping the image or video label opens a camera-or-gallery chooser; the result comes
        // back through onActivityResult.
        selectedVideoMediaReviewContainer = reviewContainerView.findViewById(R.id.SelectedVideoMediaReviewContainer);
        selectedUrlMediaReviewContainer = reviewContainerView.findViewById(R.id.SelectedUrlMediaReviewContainer);
        selectedImageMediaReviewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeUploadImageDialog();
            }
        });
        selectedVideoMediaReviewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initializeUploadVideoDialog();
            }
        });
        // For Submit Button Or RadioButton...
        Button vSubmitReviewContainer = reviewContainerView.findViewById(R.id.SubmitButtonReviewContainer);
        // Reviews shorter than 5 characters are refused: "Nice" (4) gets the toast, "Great" (5) is
        // posted. Spaces count toward the length.
        vSubmitReviewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                messageReview = editorReviewContainer.getText().toString();
                if (messageReview.length() < 5) {
                    Utils.Toast.toast(context, "Please Write Something");
                } else {
                    initializeUpdateReviewAPI(messageReview);
                }
            }
        });
        rootView.addView(reviewContainerView);
    }

    /**
     * The image row wins over video, and video over URL. Only the URL choice sets reviewType, to
     * "3"; image and video take their type when media is picked. With no flag set the rows keep
     * their current visibility.
     */
    private void show() {
        if (isCheckedImage) {
            layoutImageMediaReviewContainer.setVisibility(View.VISIBLE);
            layoutVideoMediaReviewContainer.setVisibility(View.GONE);
            layoutUrlMediaReviewContainer.setVisibility(View.GONE);
        } else if (isCheckedVideo) {
            layoutImageMediaReviewContainer.setVisibility(View.GONE);
            layoutVideoMediaReviewContainer.setVisibility(View.VISIBLE);
            layoutUrlMediaReviewContainer.setVisibility(View.GONE);
        } else if (isCheckedUrl) {
            reviewType = "3";
            layoutImageMediaReviewContainer.setVisibility(View.GONE);
            layoutVideoMediaReviewContainer.setVisibility(View.GONE);
            layoutUrlMediaReviewContainer.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Offers Camera or Gallery for the review image, and the chosen one starts an activity whose
     * result onActivityResult handles.
     */
    private void initializeUploadImageDialog() {
        final String[] items = {"Camera", "Gallery"};
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("Select:");
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialoginterface, int i) {
                // On API 23 (M) and above the camera needs the camera permission and then the
                // storage permission. A missing one is requested and the capture does not start,
                // so the user taps again after granting it. Older devices launch directly.
                if (i == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(((AppCompatActivity) context), new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(((AppCompatActivity) context), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);
                        } else {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                            // The capture starts only when some app can handle
                            // ACTION_IMAGE_CAPTURE.
                            if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
                                ((AppCompatActivity) context).startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                            }
                        }
                    } else {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                        if (cameraIntent.resolveActivity(context.getPackageManager()) != null) {
                            ((AppCompatActivity) context).startActivityForResult(cameraIntent, CAMERA_PIC_REQUEST);
                        }
                    }
                } else if (i == 1) {
                    // The gallery needs only the storage permission, and only on API 23 and above.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(((AppCompatActivity) context), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);
                        } else {
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            ((AppCompatActivity) context).startActivityForResult(pickPhoto, RESULT_LOAD_IMAGE);
                        }
                    } else {
                        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                        ((AppCompatActivity) context).startActivityForResult(pickPhoto, RESULT_LOAD_IMAGE);
                    }
                }
                // Runs after either choice, including when a permission was requested instead.
                dialoginterface.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * The same chooser for video: the camera records with ACTION_VIDEO_CAPTURE and the gallery
     * picks from the video store, with the same permission order as the image chooser.
     */
    private void initializeUploadVideoDialog() {
        final String[] items = {"Camera", "Gallery"};
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle("Select:");
        dialogBuilder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialoginterface, int i) {
                if (i == 0) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(((AppCompatActivity) context), new String[]{Manifest.permission.CAMERA}, REQUEST_CODE_PERMISSION_CAMERA);
                        } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(((AppCompatActivity) context), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);
                        } else {
                            Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                            ((AppCompatActivity) context).startActivityForResult(cameraIntent, REQUEST_VIDEO_CAPTURE);
                        }
                    } else {
                        Intent cameraIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
                        ((AppCompatActivity) context).startActivityForResult(cameraIntent, REQUEST_VIDEO_CAPTURE);
                    }
                } else if (i == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(((AppCompatActivity) context), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_CODE_PERMISSION_CAMERA_STORAGE);
                        } else {
                            Intent videoGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                            EventDetailsActivity.this.startActivityForResult(videoGallery, PICK_VIDEO_REQUEST);
                        }
                    } else {
                        Intent videoGallery = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Video.Media.EXTERNAL_CONTENT_URI);
                        EventDetailsActivity.this.startActivityForResult(videoGallery, PICK_VIDEO_REQUEST);
                    }
                }
                dialoginterface.dismiss();
            }
        });
        dialogBuilder.show();
    }

    /**
     * Sets the video label to a name for uri. A file: URI gives its path; otherwise the first
     * row's DATA column is used if present. It stays "Choose File" when uri is null or nothing is
     * found.
     */
    private void initializeVideoFileName(Uri uri) {
        String fileName = "Choose File";
        if (uri != null) {
            if (uri.toString().startsWith("file:")) {
                fileName = uri.getPath();
            } else {
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int i = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (i != -1) {
                        fileName = cursor.getString(i);
                    }
                }
            }
        }
        selectedVideoMediaReviewContainer.setText(fileName);
    }

    /**
     * Any cancelled result, whatever its request code, shows "Cancelled"; otherwise each branch
     * needs its code, RESULT_OK and non-null data.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            Utils.Toast.toast(context, "Cancelled");
        } else {
            // The camera returns a thumbnail in the "data" extra, which
            // initializeCameraProfileImage reads again from the same intent.
            if (requestCode == CAMERA_PIC_REQUEST && resultCode == Activity.RESULT_OK && null != data) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap yourImage = extras.getParcelable("data");
                    initializeCameraProfileImage(data);
                }
            }
            if (requestCode == RESULT_LOAD_IMAGE && resultCode == Activity.RESULT_OK && null != data) {
                initializeGalleryProfileImage(data);
            }
            // The label shows the file name from the resolved path, while pickedVideo takes the
            // DATA column from a query on the same URI. reviewType becomes "2" so the submit sends
            // a video upload.
            if (requestCode == REQUEST_VIDEO_CAPTURE && resultCode == Activity.RESULT_OK && null != data) {
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Video.Media.DATA};
                if (null != uri) {
                    String videoPath = Utils.ImageResource.getRealPathFromURI(context, uri);
                    File file = new File(videoPath);
                    Utils.LogUtil.e("Video Name By Camera : " + file.toString() + "\n" + "Path : " + videoPath + "\n" + "Name : " + file.getName(), LogUtilSchema.FILE_NAME);
                    selectedVideoMediaReviewContainer.setText(file.getName());
                    Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                    cursor.moveToFirst();
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    pickedVideo = cursor.getString(columnIndex);
                    cursor.close();
                    reviewType = "2";
                } else {
                    Utils.Toast.toast(context, "Please Try Again!!");
                }
            }
            // A gallery pick stores a filesystem path in pickedVideo and sets reviewType "2"; a
            // null URI leaves both unchanged and asks the user to try again.
            if (requestCode == PICK_VIDEO_REQUEST && resultCode == Activity.RESULT_OK && null != data) {
                Uri uri = data.getData();
                String[] filePathColumn = {MediaStore.Video.Media.DATA};
                if (null != uri) {
                    Utils.LogUtil.e(uri.toString(), LogUtilSchema.URI_VIDEO_PICKED);
                    if (uri.toString().contains("file://")) {
                        pickedVideo = Uri.decode(uri.toString().substring(7));
                        File file = new File(pickedVideo);
                        Utils.LogUtil.e("Video Name By Camera : " + file.toString() + "\n" + "Path : " + pickedVideo + "\n" + "Name : " + file.getName(), LogUtilSchema.FILE_NAME);
                        selectedVideoMediaReviewContainer.setText(file.getName());
                        Utils.LogUtil.e("1. " + pickedVideo, LogUtilSchema.URI_VIDEO_PICKED);
                    } else {
                        String videoPath = Utils.ImageResource.getRealPathFromURI(context, uri);
                        File file = new File(videoPath);
                        Utils.LogUtil.e("Video Name By Camera : " + file.toString() + "\n" + "Path : " + videoPath + "\n" + "Name : " + file.getName(), LogUtilSchema.FILE_NAME);
                        selectedVideoMediaReviewContainer.setText(file.getName());
                        Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                        cursor.moveToFirst();
                        int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                        pickedVideo = cursor.getString(columnIndex);
                        Utils.LogUtil.e("2. " + pickedVideo, LogUtilSchema.URI_VIDEO_PICKED);
                        cursor.close();
                    }
                    reviewType = "2";
                } else {
                    Utils.Toast.toast(context, "Please Try Again!!");
                }
            }

        }
    }

    /**
     * Takes the text after the last ':' of the first column, so "video:42" gives "42", then looks
     * that id up in the external video store and returns its DATA path.
     */
    public String getPath(Uri uri) {
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
        cursor.moveToFirst();
        String document_id = cursor.getString(0);
        document_id = document_id.substring(document_id.lastIndexOf(":") + 1);
        cursor.close();
        cursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Video.Media._ID + " = ? ", new String[]{document_id}, null);
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
        cursor.close();
        Utils.LogUtil.e("1. " + path, LogUtilSchema.URI_VIDEO_PICKED);
        return path;

    }

    /**
     * Writes videoString's bytes, in the default charset, to a file named VideoName inside a
     * video_academy folder at the top of external storage. mkdir creates just that one folder
     * level if it is absent.
     */
    public static void setStoreData(String videoString, String VideoName) throws IOException {
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        // external directory
        Utils.LogUtil.e("4. " + externalStorageDirectory, LogUtilSchema.URI_VIDEO_PICKED);
        File folder = new File(externalStorageDirectory.getAbsoluteFile() + "/video_academy");
        Utils.LogUtil.e("4. " + folder, LogUtilSchema.URI_VIDEO_PICKED);
        if (!folder.exists()) {
            folder.mkdir();
        }
        File videoFile = new File(folder, VideoName);
        FileOutputStream streamWriter = new FileOutputStream(videoFile);
        streamWriter.write(videoString.getBytes());
        streamWriter.close();
    }

    /**
     * Reads the picked image's file path from the DATA column, shows it in the label, and stores
     * it in ImageEncoded with reviewType "1". initializeMultiPartCreateImageEventReviewAPI later
     * opens that value as a file path.
     */
    private void initializeGalleryMultiPartProfileImage(Intent data) {
        Uri selectedImage = data.getData();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        if (null != selectedImage) {
            Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String profileImage = cursor.getString(columnIndex);
            selectedImageMediaReviewContainer.setText(profileImage);
            cursor.close();
            ImageEncoded = profileImage;
            reviewType = "1";
        } else {
            Utils.Toast.toast(context, "Please Try Again!!");
        }
    }

    /**
     * Picks the review request by reviewType. Each random name is 25 characters from
     * Utils.TextResources.ALLOWED_CHARACTER; ".jpg" is added for image reviews and ".mp4" for
     * video, though only ImageName is passed on. A value outside 0 to 3 sends nothing.
     */
    private void initializeUpdateReviewAPI(String text) {
        String UserId = "" + userId;
        String EventId = "" + vEventDetailsPageById;
        String ReviewType = "" + reviewType;
        String ImageName = Utils.TextResources.getRandomCharacters(25, Utils.TextResources.ALLOWED_CHARACTER);
        String VideoName = Utils.TextResources.getRandomCharacters(25, Utils.TextResources.ALLOWED_CHARACTER);
        // The four checks are exclusive, so at most one request is sent per submit.
        // Integer.parseInt throws NumberFormatException if reviewType is not numeric.
        if (Integer.parseInt(ReviewType) == 0) {
            Utils.LogUtil.e("Id : 0" + "\n UserId : " + UserId + "\n" + "Event Id : " + EventId + "\n" + "Review Type : " + ReviewType + "\n" + "Image Name : " + ImageName + "\n" + "Image : " + ImageEncoded, LogUtilSchema.CREATE_REVIEW);
            initializeCreateMessageEventReviewAPI();
        }
        if (Integer.parseInt(ReviewType) == 1) {
            ImageName = ImageName + ".jpg";
            Utils.LogUtil.e("Id : 0" + "\n UserId : " + UserId + "\n" + "Event Id : " + EventId + "\n" + "Review Type : " + ReviewType + "\n" + "Image Name : " + ImageName + "\n" + "Image : " + ImageEncoded, LogUtilSchema.CREATE_REVIEW);
            initializeCreateImageEventReviewAPI(ImageName);
        }
        if (Integer.parseInt(ReviewType) == 2) {
            VideoName = VideoName + ".mp4";
            Utils.LogUtil.e("Id : 0" + "\n UserId : " + UserId + "\n" + "Event Id : " + EventId + "\n" + "Review Type : " + ReviewType + "\n" + "Image Name : " + VideoName + "\n" + "Image : " + pickedVideo, LogUtilSchema.CREATE_REVIEW);
            initializeCreateEventVideoUploadReviewAPI();
        }
        if (Integer.parseInt(ReviewType) == 3) {
            selectedUrlMediaReviewContainer.getText().toString();
            initializeCreateEventVideoUrlReviewAPI();
        }
    }

    /**
     * Sends the image review with ImageEncoded as it stands, normally the Base64 JPEG from
     * initializeLoadImage, together with the random name and the review text. The id sent is "0".
     */
    private void initializeCreateImageEventReviewAPI(String ImageName) {
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        Call<CreateEventReviewAPI> createEventReviewAPICall = APIClient.getServiceAPI().setCreateImageEventReviewAPI("0", userId, vEventDetailsPageById, reviewType, androidType, ImageEncoded, ImageName, messageReview);
        createEventReviewAPICall.enqueue(new Callback<CreateEventReviewAPI>() {
            @Override
            public void onResponse(Call<CreateEventReviewAPI> call, Response<CreateEventReviewAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    // Retrofit leaves body() null for a non-2xx reply, so the toast shows in that
                    // case.
                    if (response.body() == null) {
                        Utils.Toast.toast(context, "Something Problem!!!!!!!");
                    }
                    return;
                }
                CreateEventReviewAPI vCreateEventReviewAPI = response.body();
                if (vCreateEventReviewAPI.getStatus()) {
                    String message = vCreateEventReviewAPI.getMessage();
                    Utils.Toast.toast(context, message);
                    // After a successful post the form is cleared and rebuilt, which resets
                    // reviewType and the picked media for the next review.
                    if (isEventDetailsPage && loginSessionManager.getSession()) {
                        vReviewContainerEventDetailsLayout.removeAllViews();
                        setReviewContainer(vReviewContainerEventDetailsLayout);
                    }
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<CreateEventReviewAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Sends a text-only review; every field goes as a text/plain part with id "0".
     */
    private void initializeCreateMessageEventReviewAPI() {
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        okhttp3.RequestBody Id, UserId, EventId, ReviewType, AndroidType, Message;
        Id = RequestBody.create(MediaType.parse("text/plain"), "0");
        UserId = RequestBody.create(MediaType.parse("text/plain"), userId);
        EventId = RequestBody.create(MediaType.parse("text/plain"), vEventDetailsPageById);
        ReviewType = RequestBody.create(MediaType.parse("text/plain"), reviewType);
        AndroidType = RequestBody.create(MediaType.parse("text/plain"), androidType);
        Message = RequestBody.create(MediaType.parse("text/plain"), messageReview);
        Call<CreateEventReviewAPI> createEventMessageReviewAPICall = APIClient.getServiceAPI().setCreateMessageEventReviewAPI(Id, UserId, EventId, ReviewType, AndroidType, Message);
        createEventMessageReviewAPICall.enqueue(new Callback<CreateEventReviewAPI>() {
            @Override
            public void onResponse(Call<CreateEventReviewAPI> call, Response<CreateEventReviewAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    if (response.body() == null) {
                        Utils.Toast.toast(context, "Something Problem!!!!!!!");
                    }
                    return;
                }
                CreateEventReviewAPI vCreateEventReviewAPI = response.body();
                if (vCreateEventReviewAPI.getStatus()) {
                    String message = vCreateEventReviewAPI.getMessage();
                    Utils.Toast.toast(context, message);
                    if (isEventDetailsPage && loginSessionManager.getSession()) {
                        vReviewContainerEventDetailsLayout.removeAllViews();
                        setReviewContainer(vReviewContainerEventDetailsLayout);
                    }
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<CreateEventReviewAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e("Error : " + t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Sends the image as a real file part named "image". The Message part carries the generated
     * image name, and the review text goes in the last part. Unlike the other review calls,
     * success does not rebuild the form.
     */
    private void initializeMultiPartCreateImageEventReviewAPI(String ImageName) {
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        okhttp3.RequestBody Id, UserId, EventId, ReviewType, Message;
        MultipartBody.Part multipartBodyImage;
        Id = RequestBody.create(MediaType.parse("text/plain"), "0");
        UserId = RequestBody.create(MediaType.parse("text/plain"), userId);
        EventId = RequestBody.create(MediaType.parse("text/plain"), vEventDetailsPageById);
        ReviewType = RequestBody.create(MediaType.parse("text/plain"), reviewType);
        // ImageEncoded must hold a file path here, as set by
        // initializeGalleryMultiPartProfileImage. Base64 text would not name a file.
        File imageFile = new File(ImageEncoded);
        RequestBody profileImageMultiBody = okhttp3.RequestBody.create(MediaType.parse("image/*"), imageFile);
        multipartBodyImage = MultipartBody.Part.createFormData("image", imageFile.getName(), profileImageMultiBody);
        Message = RequestBody.create(MediaType.parse("text/plain"), ImageName);
        RequestBody userGivenNameRequestBody = RequestBody.create(MediaType.parse("text/plain"), messageReview);
        Call<CreateEventReviewAPI> createEventReviewAPICall = APIClient.getServiceAPI().setCreateEventReviewAPI(Id, UserId, EventId, ReviewType, multipartBodyImage, Message, userGivenNameRequestBody);
        createEventReviewAPICall.enqueue(new Callback<CreateEventReviewAPI>() {
            @Override
            public void onResponse(Call<CreateEventReviewAPI> call, Response<CreateEventReviewAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    if (response.body() == null) {
                        Utils.Toast.toast(context, "Something Problem!!!!!!!");
                    }
                    return;
                }
                CreateEventReviewAPI vCreateEventReviewAPI = response.body();
                if (vCreateEventReviewAPI.getStatus()) {
                    String message = vCreateEventReviewAPI.getMessage();
                    Utils.Toast.toast(context, message);
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<CreateEventReviewAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Uploads the video at pickedVideo as a "video" file part along with the text fields.
     */
    private void initializeCreateEventVideoUploadReviewAPI() {
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        okhttp3.RequestBody Id, UserId, EventId, ReviewType, AndroidType, Message;
        MultipartBody.Part multipartBodyVideo;
        Id = RequestBody.create(MediaType.parse("text/plain"), "0");
        UserId = RequestBody.create(MediaType.parse("text/plain"), userId);
        EventId = RequestBody.create(MediaType.parse("text/plain"), vEventDetailsPageById);
        ReviewType = RequestBody.create(MediaType.parse("text/plain"), reviewType);
        AndroidType = RequestBody.create(MediaType.parse("text/plain"), androidType);
        // pickedVideo must be set; new File(null) throws NullPointerException before any request
        // is made.
        File videoFile = new File(pickedVideo);
        RequestBody VideoMultiBody = okhttp3.RequestBody.create(MediaType.parse("video/*"), videoFile);
        multipartBodyVideo = MultipartBody.Part.createFormData("video", videoFile.getName(), VideoMultiBody);
        Message = RequestBody.create(MediaType.parse("text/plain"), messageReview);
        Call<CreateEventVideoUploadReviewAPI> createEventReviewAPICall = APIClient.getServiceAPI().setCreateEventVideoUploadReviewAPI(Id, UserId, EventId, ReviewType, AndroidType, multipartBodyVideo, Message);
        createEventReviewAPICall.enqueue(new Callback<CreateEventVideoUploadReviewAPI>() {
            @Override
            public void onResponse(Call<CreateEventVideoUploadReviewAPI> call, Response<CreateEventVideoUploadReviewAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    if (response.body() == null) {
                        Utils.Toast.toast(context, "Something Problem!");
                    }
                    return;
                }
                CreateEventVideoUploadReviewAPI vCreateEventVideoUploadReviewAPI = response.body();
                if (vCreateEventVideoUploadReviewAPI.getStatus()) {
                    String message = vCreateEventVideoUploadReviewAPI.getMessage();
                    Utils.Toast.toast(context, message);
                    if (isEventDetailsPage && loginSessionManager.getSession()) {
                        vReviewContainerEventDetailsLayout.removeAllViews();
                        setReviewContainer(vReviewContainerEventDetailsLayout);
                    }
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<CreateEventVideoUploadReviewAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
                Utils.LogUtil.e("5. " + t.toString(), LogUtilSchema.URI_VIDEO_PICKED);
            }
        });
    }

    /**
     * Sends a video link review. The link is read from the URL box when the request is built and
     * sent as plain text.
     */
    private void initializeCreateEventVideoUrlReviewAPI() {
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        okhttp3.RequestBody Id, UserId, EventId, ReviewType, AndroidType, Message, Url;
        Id = RequestBody.create(MediaType.parse("text/plain"), "0");
        UserId = RequestBody.create(MediaType.parse("text/plain"), userId);
        EventId = RequestBody.create(MediaType.parse("text/plain"), vEventDetailsPageById);
        ReviewType = RequestBody.create(MediaType.parse("text/plain"), reviewType);
        AndroidType = RequestBody.create(MediaType.parse("text/plain"), androidType);
        Url = RequestBody.create(MediaType.parse("text/plain"), selectedUrlMediaReviewContainer.getText().toString());
        Message = RequestBody.create(MediaType.parse("text/plain"), messageReview);
        Call<CreateEventVideoUploadReviewAPI> createEventReviewAPICall = APIClient.getServiceAPI().setCreateEventVideoUrlReviewAPI(Id, UserId, EventId, ReviewType, AndroidType, Url, Message);
        createEventReviewAPICall.enqueue(new Callback<CreateEventVideoUploadReviewAPI>() {
            @Override
            public void onResponse(Call<CreateEventVideoUploadReviewAPI> call, Response<CreateEventVideoUploadReviewAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    if (response.body() == null) {
                        Utils.Toast.toast(context, "Something Problem!!!!!!!");
                    }
                    return;
                }
                CreateEventVideoUploadReviewAPI vCreateEventVideoUploadReviewAPI = response.body();
                if (vCreateEventVideoUploadReviewAPI.getStatus()) {
                    String message = vCreateEventVideoUploadReviewAPI.getMessage();
                    Utils.Toast.toast(context, message);
                    if (isEventDetailsPage && loginSessionManager.getSession()) {
                        vReviewContainerEventDetailsLayout.removeAllViews();
                        setReviewContainer(vReviewContainerEventDetailsLayout);
                    }
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(Call<CreateEventVideoUploadReviewAPI> call, Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Holds either Base64 JPEG text, set by initializeLoadImage, or a file path, set by
     * initializeGalleryMultiPartProfileImage. setReviewContainer clears it.
     */
    private String ImageEncoded;

    /**
     * Shows the gallery image's file name, loads the full bitmap, shrinks it by its size band, and
     * encodes it through initializeLoadImage. An IOException resets the label, sets reviewType
     * back to "0" and asks the user to try again.
     */
    private void initializeGalleryProfileImage(Intent data) {
        Uri imageUri = data.getData();

        try {
            String ImagePath = Utils.ImageResource.getRealPathFromURI(context, imageUri);
            File file = new File(ImagePath);
            Utils.LogUtil.e("Image Name By Camera : " + file.toString() + "\n" + "Path : " + ImagePath + "\n" + "Name : " + file.getName(), LogUtilSchema.FILE_NAME);
            selectedImageMediaReviewContainer.setText(file.getName());
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), imageUri);
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Utils.LogUtil.e("Capture Width : " + width + '\n' + "Capture Height : " + height, LogUtilSchema.SCALE_IMAGE);
            // The bands are tested in order, and both sides must pass each test. 4000x3000 becomes
            // 1000x750; 600x900 becomes 200x300; 1200x700 skips the second band (700 is not above
            // 800) and becomes 400x233; 200x150 becomes 100x75; 100x100 stays as it is.
            if (width > 1000 && height > 1000) {
                width = width / 4;
                height = height / 4;
                Utils.LogUtil.e("0. Width : " + width + '\n' + "Height : " + height, LogUtilSchema.SCALE_IMAGE);
            } else if (width > 500 && height > 800) {
                width = width / 3;
                height = height / 3;
                Utils.LogUtil.e("1. Width : " + width + '\n' + "Height : " + height, LogUtilSchema.SCALE_IMAGE);
            } else if (width > 300 && height > 300) {
                width = width / 3;
                height = height / 3;
                Utils.LogUtil.e("1. Width : " + width + '\n' + "Height : " + height, LogUtilSchema.SCALE_IMAGE);
            } else if (width > 100 && height > 100) {
                width = width / 2;
                height = height / 2;
                Utils.LogUtil.e("2. Width : " + width + '\n' + "Height : " + height, LogUtilSchema.SCALE_IMAGE);
            } else {
                Utils.LogUtil.e("0. Width : " + width + '\n' + "Height : " + height, LogUtilSchema.SCALE_IMAGE);
            }
            // The last argument, true, turns on bilinear filtering for a smoother result when
            // shrinking.
            bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
            initializeLoadImage(bitmap);
        } catch (IOException io) {
            Utils.LogUtil.e(io.toString(), LogUtilSchema.FILE_TRANSFER_PROTOCOL_THROWABLE);
            selectedImageMediaReviewContainer.setText("Choose File");
            reviewType = "0";
            Utils.Toast.toast(context, "Please Try Again!!");
        }
    }

    /**
     * Sets the image label to a name for uri. A file: URI gives its path; otherwise the first
     * row's DATA column is used if present. It falls back to "Choose File" and logs the result.
     */
    private void initializeFileName(Uri uri) {
        String fileName = "Choose File";
        if (uri != null) {
            if (uri.toString().startsWith("file:")) {
                fileName = uri.getPath();
            } else {
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int i = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (i != -1) {
                        fileName = cursor.getString(i);
                    }
                }
            }
        }
        Utils.LogUtil.e("Image Name By Gallery : " + fileName, LogUtilSchema.FILE_NAME);
        selectedImageMediaReviewContainer.setText(fileName);
    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and Base64-encodes it into ImageEncoded with
     * reviewType "1", which the image review call sends.
     */
    private void initializeLoadImage(Bitmap bitmap) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        byte[] byteArrays = byteArrayOutputStream.toByteArray();
        // Base64.DEFAULT wraps its output with a line break every 76 characters. Every 3 input
        // bytes become 4 characters, so a 30,000-byte JPEG gives about 40,000 characters.
        String encodedImage = Base64.encodeToString(byteArrays, Base64.DEFAULT);
        Utils.LogUtil.e(encodedImage, LogUtilSchema.ENCODED_IMAGE);
        ImageEncoded = encodedImage;
        reviewType = "1";
        //  String to bitmap;
        byte[] decodedString = Base64.decode(ImageEncoded, Base64.DEFAULT);
        // The encoded text is decoded back into a bitmap as a round trip.
        Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
        // insertImage adds a copy of the scaled bitmap to the device's media store with the title
        // "Title" and returns its content URI as a string, which is logged.
        String path = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "Title", null);
        Uri uri = Uri.parse(path);
        Utils.LogUtil.e(uri.toString(), LogUtilSchema.URI_IMAGE);
    }

    /**
     * The camera's "data" extra holds a small thumbnail bitmap. It is saved through
     * Utils.ImageResource.getImageUri only so its file name can be shown, then scaled with the
     * same bands as gallery images and encoded. A null bitmap shows "Please Try Again".
     */
    private void initializeCameraProfileImage(Intent data) {
        Bundle extras = data.getExtras();
        if (extras != null) {
            Bitmap yourImage = extras.getParcelable("data");
            if (yourImage != null) {
                Uri tempUri = Utils.ImageResource.getImageUri(getApplicationContext(), yourImage);
                // CALL THIS METHOD TO GET THE ACTUAL PATH
                String ImagePath = Utils.ImageResource.getRealPathFromURI(context, tempUri);
                // ImagePath is used only to show the saved file's name in the label.
                File file = new File(ImagePath);
                Utils.LogUtil.e("Image Name By Camera : " + file.toString() + "\n" + "Path : " + ImagePath + "\n" + "Name : " + file.getName(), LogUtilSchema.FILE_NAME);
                selectedImageMediaReviewContainer.setText(file.getName());
                Bitmap bitmap = yourImage;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Utils.LogUtil.e("Capture Width : " + width + '\n' + "Capture Height : " + height, LogUtilSchema.SCALE_IMAGE);
                if (width > 1000 && height > 1000) {
                    width = width / 4;
                    height = height / 4;
                    Utils.LogUtil.e("0. Width : " + width + '\n' + "Height : " + height, LogUtilSchema.SCALE_IMAGE);
                } else if (width > 500 && height > 800) {
                    width = width / 3;
                    height = height / 3;
                    Utils.LogUtil.e("1. Width : " + width + '\n' + "Height : " + height, LogUtilSchema.SCALE_IMAGE);
                } else if (width > 300 && height > 300) {
                    width = width / 3;
                    height = height / 3;
                    Utils.LogUtil.e("1. Width : " + width + '\n' + "Height : " + height, LogUtilSchema.SCALE_IMAGE);
                } else if (width > 100 && height > 100) {
                    width = width / 2;
                    height = height / 2;
                    Utils.LogUtil.e("2. Width : " + width + '\n' + "Height : " + height, LogUtilSchema.SCALE_IMAGE);
                } else {
                    Utils.LogUtil.e("0. Width : " + width + '\n' + "Height : " + height, LogUtilSchema.SCALE_IMAGE);
                }
                bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                initializeLoadImage(bitmap);
            } else {
                Utils.Toast.toast(context, "Please Try Again");
            }
        }
    }

    /**
     * Sets the toolbar title to "Event Detail" and hides the search view and the chat, cart and
     * notification badges, passing an empty count.
     */
    private void initializeToolbarShareView() {
        initializeToolbar();
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        String title = "Event Detail";
        initializeToolbarTitle(title);
        int searchVisibility = View.GONE;
        initializeSearchView(searchVisibility);
        int chatCircleVisibility = View.GONE;
        int cartCircleVisibility = View.GONE;
        int notificationCircleVisibility = View.GONE;
        String count = "";
        initializeBadgeNotification(count, notificationCircleVisibility, chatCircleVisibility, cartCircleVisibility);
    }

    // Advances the slider one page per tick and wraps back to the first page.
    private class SliderTimer extends TimerTask {
        /**
         * The pager and adapter are kept so each tick can compare the current page with the page
         * count.
         */
        private ViewPager viewPager;
        private PagerAdapter adapter;
        public SliderTimer(ViewPager viewPager, PagerAdapter adapter) {
            this.viewPager = viewPager;
            this.adapter = adapter;
        }
        /**
         * TimerTask runs on the timer's own thread, and views may only be changed on the UI
         * thread, so each tick posts its work with runOnUiThread.
         */
        @Override
        public void run() {
            ((AppCompatActivity) context).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // With 3 pages the slider goes 0, 1, 2 and then back to 0 on the next
                        // tick.
                        if (SliderTimer.this.viewPager.getCurrentItem() < SliderTimer.this.adapter.getCount() - 1) {
                            SliderTimer.this.viewPager.setCurrentItem(SliderTimer.this.viewPager.getCurrentItem() + 1);
                        } else {
                            SliderTimer.this.viewPager.setCurrentItem(0);
                        }
                    } catch (Exception exception) {

                        // An exception during a tick is printed instead of being thrown on the UI
                        // thread.
                        exception.printStackTrace();
                    }

                }
            });
        }
    }

}
