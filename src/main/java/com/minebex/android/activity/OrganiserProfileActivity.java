/*
 * Shows an organiser's profile for the event whose id arrives in the starting intent, then builds
 * related-event and review sections on top of that event. onCreate reads the session user id and
 * the intent extra before initializeOrganiserProfileView binds views and enqueues the event
 * request. That request's success callback fills the views through initialize, then starts the
 * related-events search and the review-list request, in that order. organizerId stays null until
 * the event response arrives, and the review button reads it. One progress dialog is shared by
 * every request: most requests show it, and each callback dismisses it.
 */
package com.minebex.android.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.R;
import com.minebex.android.adapter.recyclerview.organiser.OrganiserProfileRecyclerViewAdapter;
import com.minebex.android.adapter.recyclerview.review.presenter.PresenterReviewRecyclerViewAdapter;
import com.minebex.android.adapter.viewpager.organiser.RelatedViewPagerOrganiserProfileAdapter;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.organiser.Organiser;
import com.minebex.android.model.organiser.OrganiserResponse;
import com.minebex.android.model.review.CreatePresenterReviewAPI;
import com.minebex.android.model.review.OrganizerReviewAPI;
import com.minebex.android.model.search.SearchCategoryAPI;
import com.minebex.android.schema.ActionPerformSchema;
import com.minebex.android.schema.LogUtilSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;
import com.minebex.android.widgets.ViewPagerOnPageChangeListener;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Organiser Profile: UI
 */
public class OrganiserProfileActivity extends ToolbarShareActivity {
    /*
    Variable
    */
    private String userId = "";
    /*
     Event Data Content Page
   */
    private TextView vEventTitleOrganiserProfile, vEventDescriptionOrganiserProfile;
    private ImageView vEventImageOrganiserProfile;
    /**
     * Set to this activity in onCreate. Later code casts it to AppCompatActivity for the
     * isFinishing checks, so it must stay an activity.
     */
    private Context context;
    /**
     * Event id taken from the "EventDetailsPageById" extra. It stays null when the intent has no
     * extras, and both event-data requests send it as it is.
     */
    private String vEventDetailsPageById;
    /*
   Event Organiser Data Page
    */
    private LinearLayout layoutImageOrganiserProfile;
    private ImageView vImageOrganiserProfile;
    private TextView vNameOrganiserProfile, vDescriptionOrganiserProfile, vEmailOrganiserProfile,
            addressOrganiserProfile, vPhoneOrganiserProfile, categoryNameOrganiserProfile, vEmailIconOrganiserProfile,
            vAddressIconOrganiserProfile, vPhoneIconOrganiserProfile;
    private Button vContactOrganiserProfile;
    /*
   Related and other Page
  */
    private RecyclerView organiserProfileRecyclerView;
    /**
     * Created only when the related search succeeds; the page-change listener reads its count to
     * find the last page.
     */
    private RelatedViewPagerOrganiserProfileAdapter adapter;
    private ViewPager vRelatedViewPagerOrganiserProfile;
    /**
     * Arrow views that page the related pager; each is hidden when the pager is already at that
     * end.
     */
    private TextView leftMoveRelatedEventOrganiserProfile, rightMoveRelatedEventOrganiserProfile;
    /*
      Presenter Review
     */
    private Button vButtonPresenterReview;
    private EditText vEditorPresenterReviewContainer;
    private RecyclerView vPresenterReviewRecyclerView;
    /*
  Common
 */
    private Dialog layoutProgressDialog;
    private LoginSessionManager loginSessionManager;
    /**
     * Null until the event response is parsed; the review button refuses to post while it is null.
     */
    private String organizerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: context, session user id and the intent id must all be set before
        // initializeOrganiserProfileView, because that method sends them in its request straight
        // away.
        super.onCreate(savedInstanceState);
        /*
          Initialize Layout
         */
        setContentViewToolbarLayout(R.layout.layout_organiser_profile);
        // Keeps the soft keyboard closed on entry, although the review EditText could otherwise
        // take focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        /*
          Initialize Toolbar Share View
         */
        context = this;
        initializeToolbarShareView();
        /*
          Initialization
        */
        layoutProgressDialog = Utils.ProgressDialog.create(this.context);
        // The progress dialog is built from context here, so context must already be assigned
        // above.
        loginSessionManager = new LoginSessionManager(context);
        /*
         * Check User Id
         */
        if (loginSessionManager.getSession()) {
            // Without a session userId stays an empty string, and requests send that empty value.
            userId = loginSessionManager.getUserId();
        }
        /*
          Extra Data from Intent
         */
        Bundle getEventDetailsPageById = getIntent().getExtras();
        // getExtras returns null when the intent carries no extras; the id then stays null instead
        // of causing a crash here.
        if (getEventDetailsPageById != null) {
            vEventDetailsPageById = getEventDetailsPageById.getString("EventDetailsPageById");
            // Logged under the page schema so the opened id can be traced; the view set-up that
            // follows depends on this value.
            Utils.LogUtil.e(vEventDetailsPageById, LogUtilSchema.PAGE);
        }
        /*
        Initialization View
        */
        initializeOrganiserProfileView();
    }

    /**
     * Binds the views, sizes the related pager, starts the event request, then wires the review
     * controls. The review wiring runs right after the request is enqueued without waiting for it,
     * so the button can be tapped before organizerId exists.
     */
    private void initializeOrganiserProfileView() {
        /*
          Content Page
         */
        vEventImageOrganiserProfile = (ImageView) findViewById(R.id.EventImageOrganiserProfile);
        vEventTitleOrganiserProfile = (TextView) findViewById(R.id.EventTitleOrganiserProfile);
        vEventDescriptionOrganiserProfile = (TextView) findViewById(R.id.EventDescriptionOrganiserProfile);
        /*
          Organiser Data Page
         */
        vNameOrganiserProfile = (TextView) findViewById(R.id.NameOrganiserProfile);
        categoryNameOrganiserProfile = (TextView) findViewById(R.id.CategoryNameOrganiserProfile);
        vDescriptionOrganiserProfile = (TextView) findViewById(R.id.DescriptionOrganiserProfile);
        vEmailIconOrganiserProfile = (TextView) findViewById(R.id.EmailIconOrganiserProfile);
        vEmailOrganiserProfile = (TextView) findViewById(R.id.EmailOrganiserProfile);
        vAddressIconOrganiserProfile = (TextView) findViewById(R.id.AddressIconOrganiserProfile);
        addressOrganiserProfile = (TextView) findViewById(R.id.AddressOrganiserProfile);
        vPhoneIconOrganiserProfile = (TextView) findViewById(R.id.PhoneIconOrganiserProfile);
        vPhoneOrganiserProfile = (TextView) findViewById(R.id.PhoneOrganiserProfile);
        layoutImageOrganiserProfile = (LinearLayout) findViewById(R.id.layoutImageOrganiserProfile);
        vImageOrganiserProfile = (ImageView) findViewById(R.id.ImageOrganiserProfile);
        vContactOrganiserProfile = (Button) findViewById(R.id.ContactOrganiserProfile);
        /*
          Related and other
         */
        vPresenterReviewRecyclerView = (RecyclerView) findViewById(R.id.PresenterReviewRecyclerView);
        // The layout manager is attached now, so the adapter set later in the review callback can
        // render without further set-up.
        vPresenterReviewRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Sizes the pager before any data arrives, so its height is fixed while the related search
        // is pending.
        initializeRelatedPager();
        /*
          Check Operation
         */
        if (!((AppCompatActivity) this.context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        /*
          Initialize Event Content Page API
         */
        Call<EventDataAPI> UserOrganiserProfileCall = APIClient.getServiceAPI().setPageBannersEvent(userId, "", vEventDetailsPageById);
        // Retrofit on Android runs these callbacks on the main thread, so the views are updated
        // directly inside them.
        UserOrganiserProfileCall.enqueue(new Callback<EventDataAPI>() {
            @Override
            public void onResponse(@NonNull Call<EventDataAPI> call, @NonNull Response<EventDataAPI> response) {
                // A non-2xx reply leaves every section empty; only the dialog is dismissed.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                EventDataAPI OrganiserProfileAPI = response.body();
                // When status is false the views keep their layout defaults and no follow-up
                // request is made.
                if (OrganiserProfileAPI.getStatus()) {
                    List<EventDataAPI.EventDataResponse> responses = OrganiserProfileAPI.getEventDataResponses();
                    // Image base URL plus folder plus "/main/". For example, "img/" + "org" gives
                    // "img/org/main/", and initialize then appends the file name.
                    String imageUrl = OrganiserProfileAPI.getImageUrl() + OrganiserProfileAPI.getOrganizerfolder() + "/main/";
                    String eventUrl = OrganiserProfileAPI.getImageUrl() + OrganiserProfileAPI.getEventfolder() + "/main/";
                    // Everything below reads index 0, so the response must hold at least one
                    // record; an empty list throws in initialize.
                    initialize(context, responses, imageUrl, eventUrl);
                    String category_id = responses.get(0).getCategoryId();
                    // The related-events search uses the first record's category id.
                    initializeRelatedViewPage(category_id);
                    // organizerId is stored before the review request, so a later review post and
                    // its reload use the same id.
                    organizerId = responses.get(0).getOrganizerId();
                    initializeOrganizerReviewAPI(organizerId);
                }
                // Dismissed once both follow-up requests are enqueued; each of them dismisses the
                // same dialog again when it finishes.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(@NonNull Call<EventDataAPI> call, @NonNull Throwable t) {
                // On a network failure organizerId stays null, so the review button keeps showing
                // its "not available yet" message.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
        /*
         * Presenter Review
         */
        vEditorPresenterReviewContainer = (EditText) findViewById(R.id.EditorPresenterReviewContainer);
        vButtonPresenterReview = (Button) findViewById(R.id.ButtonPresenterReview);
        // Review input is shown only to logged-in users, which matches the session check in
        // onCreate.
        if (loginSessionManager.getSession()) {
            vEditorPresenterReviewContainer.setVisibility(View.VISIBLE);
            vButtonPresenterReview.setVisibility(View.VISIBLE);
        } else {
            vEditorPresenterReviewContainer.setVisibility(View.GONE);
            vButtonPresenterReview.setVisibility(View.GONE);
        }
        vButtonPresenterReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: empty text first, then a missing organiser id. The request
                // is sent only when both checks pass.
                String comment_div = vEditorPresenterReviewContainer.getText().toString();
                if (TextUtils.isEmpty(comment_div)) {
                    Utils.Toast.toast(context, "please comment something");
                } else if (organizerId == null) {
                    Utils.Toast.toast(context, "organiser details are not available yet");
                } else {
                    // This local variable shadows the userId field; it re-reads the session at
                    // click time.
                    String userId = loginSessionManager.getUserId();
                    initializePresenterReview(userId, organizerId, comment_div);
                }
            }
        });
    }

    /**
     * Initialize Post API
     *
     * @param userId       reviewing user
     * @param organiser_id reviewed organiser
     * @param comment_div  review text
     */
    private void initializePresenterReview(String userId, String organiser_id, String comment_div) {
        /*
          Check Operation
         */
        if (!((AppCompatActivity) this.context).isFinishing()) {
            // Same guard as the other requests: the dialog is shown only while the activity is not
            // finishing.
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        // Posts the user id, the organiser id and the raw review text.
        Call<CreatePresenterReviewAPI> createPresenterReviewCall = APIClient.getServiceAPI().setCreatePresenterReviewAPI(userId, organiser_id, comment_div);
        createPresenterReviewCall.enqueue(new Callback<CreatePresenterReviewAPI>() {
            @Override
            public void onResponse(@NonNull Call<CreatePresenterReviewAPI> call, @NonNull Response<CreatePresenterReviewAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                CreatePresenterReviewAPI createPresenterReviewAPI = response.body();
                // On success the server's message is shown and the review list is reloaded with
                // organizerId. That holds the same value the click passed in as organiser_id.
                if (createPresenterReviewAPI.getStatus()) {
                    String message = createPresenterReviewAPI.getMessage();
                    Utils.Toast.toast(context, message);
                    initializeOrganizerReviewAPI(organizerId);
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                } else {
                    // A false status only closes the dialog; the user sees no message.
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                }
            }

            @Override
            public void onFailure(@NonNull Call<CreatePresenterReviewAPI> call, @NonNull Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Organiser Review
     */
    private void initializeOrganizerReviewAPI(String organiserId) {
        // Logs the organiser id before the request, so it can be matched against the response.
        Utils.LogUtil.e(organiserId, LogUtilSchema.ORGANISER_ID);
        /*
          Check Operation
         */
        if (!((AppCompatActivity) this.context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        /*
          Crash log context
         */
        Object[] objects = new Object[]{Thread.currentThread().getStackTrace()[2].toString(), organiserId};
        Utils.LogUtil.logCrash(LogUtilSchema.BOOKING, objects);
        /*
          Initialize Organiser Review
         */
        Call<OrganizerReviewAPI> organizerReviewAPICall = APIClient.getServiceAPI().setOrganizerReviewAPI(organiserId);
        // Fetches the full review list for the organiser; it is called on first load and again
        // after each successful post.
        organizerReviewAPICall.enqueue(new Callback<OrganizerReviewAPI>() {
            @Override
            public void onResponse(@NonNull Call<OrganizerReviewAPI> call, @NonNull Response<OrganizerReviewAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                OrganizerReviewAPI organizerReviewAPI = response.body();
                if (organizerReviewAPI.getStatus()) {
                    // A new adapter is built for each response, so it replaces the old list
                    // instead of adding to it.
                    PresenterReviewRecyclerViewAdapter presenterReviewRecyclerViewAdapter = new PresenterReviewRecyclerViewAdapter(context);
                    presenterReviewRecyclerViewAdapter.setOrganizerReview(organizerReviewAPI.getOrganizerReviewResponses());
                    // Review images use the base URL plus "/main/", without the folder segment
                    // that the event URLs use.
                    presenterReviewRecyclerViewAdapter.setImageUrl(organizerReviewAPI.getImageUrl() + "/main/");
                    vPresenterReviewRecyclerView.setAdapter(presenterReviewRecyclerViewAdapter);
                }
                // The dialog is dismissed whether or not status was true.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(@NonNull Call<OrganizerReviewAPI> call, @NonNull Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Initialize Content Layout
     *
     * @param context context used for image loading and text resources
     */
    public void initialize(final Context context, List<EventDataAPI.EventDataResponse> eventDataResponses, String imageUrl, String eventUrl) {
        /*
          Organiser and Event Data
         */
        final EventDataAPI.EventDataResponse response = eventDataResponses.get(0);
        // For example, "img/org/main/" + "a.jpg" gives "img/org/main/a.jpg".
        String organizerImage = imageUrl + response.getOrgimage();
        // Picasso shows the placeholder drawable until the image loads, and it keeps it if the
        // load fails.
        Picasso.with(context).load(organizerImage).placeholder(R.drawable.ic_placeholder).into(vImageOrganiserProfile);
        String eventImage = eventUrl + response.getImage();
        /*
          Event Information
         */
        vEventTitleOrganiserProfile.setText(Utils.TextResources.setCapitalSentence(response.getEventName()));
        // The description is parsed as HTML, and then its view is hidden, as the next line does.
        vEventDescriptionOrganiserProfile.setText(Html.fromHtml(response.getDescription()));
        vEventDescriptionOrganiserProfile.setVisibility(View.GONE);
        /*
          Organiser Information
         */
        vNameOrganiserProfile.setText(Utils.TextResources.setCapitalSentence(response.getOrganizerName()));
        // The category view is made visible here, so it shows only once a record has been loaded.
        categoryNameOrganiserProfile.setVisibility(View.VISIBLE);
        categoryNameOrganiserProfile.setText(Utils.TextResources.setCapitalSentence(response.getEventCatName()));
        // The organiser brief is also parsed as HTML, so its tags render as formatting.
        vDescriptionOrganiserProfile.setText(Html.fromHtml(response.getOrgbrief()));
        // The email line has an empty icon part, whereas the address and phone lines put an icon
        // string first. A leading space separates the icon from the value in each line.
        SpannableStringBuilder vEmailIconOrganiserViewBuilder = Utils.TextResources.setResizableText(context, "", " " + response.getOrgemail(), R.color.colorBooking, R.color.colorLightBlack, 0.8f, 0.8f);
        // SPANNABLE keeps the builder's spans attached to the displayed text.
        vEmailIconOrganiserProfile.setText(vEmailIconOrganiserViewBuilder, TextView.BufferType.SPANNABLE);
        vEmailOrganiserProfile.setText(response.getOrgemail());
        // The plain email view is filled but hidden; the spannable icon line above is what shows
        // the email.
        vEmailOrganiserProfile.setVisibility(View.GONE);
        SpannableStringBuilder vAddressIconOrganiserViewBuilder = Utils.TextResources.setResizableText(context, Utils.TextResources.getIconResource(context, R.string.address_icon), " " + response.getOrgaddress(), R.color.colorBooking, R.color.colorLightBlack, 0.8f, 0.8f);
        vAddressIconOrganiserProfile.setText(vAddressIconOrganiserViewBuilder, TextView.BufferType.SPANNABLE);
        addressOrganiserProfile.setText(response.getOrgaddress());
        addressOrganiserProfile.setVisibility(View.GONE);
        SpannableStringBuilder vPhoneIconOrganiserViewBuilder = Utils.TextResources.setResizableText(context, Utils.TextResources.getIconResource(context, R.string.phone_icon), " " + response.getOrgphone(), R.color.colorBooking, R.color.colorLightBlack, 0.8f, 0.8f);
        vPhoneIconOrganiserProfile.setText(vPhoneIconOrganiserViewBuilder, TextView.BufferType.SPANNABLE);
        vPhoneOrganiserProfile.setText(response.getOrgphone());
        vPhoneOrganiserProfile.setVisibility(View.GONE);
        // The record is captured as final, so the button dials the phone number of the record
        // loaded at this point.
        vContactOrganiserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in, e.g. "tel:" +
                // "12345". The call itself is left to the user.
                intent.setData(Uri.parse("tel:" + response.getOrgphone()));
                startActivity(intent);
            }
        });
    }

    /**
     * Initialize Related Pager
     */
    private void initializeRelatedPager() {
        leftMoveRelatedEventOrganiserProfile = (TextView) findViewById(R.id.leftMoveRelatedEventOrganiserProfile);
        rightMoveRelatedEventOrganiserProfile = (TextView) findViewById(R.id.rightMoveRelatedEventOrganiserProfile);
        vRelatedViewPagerOrganiserProfile = (ViewPager) findViewById(R.id.RelatedViewPagerOrganiserProfile);
        // The cast requires the pager's parent to be a LinearLayout; any other parent throws
        // ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vRelatedViewPagerOrganiserProfile.getLayoutParams();
        // The height is a third of the display width; for example, a width of 1080 px gives a 360
        // px pager.
        layoutParams.height = (Utils.Window.getWidthDisplaySize(context)) / 3;
        vRelatedViewPagerOrganiserProfile.setLayoutParams(layoutParams);
        vRelatedViewPagerOrganiserProfile.setVisibility(View.VISIBLE);
    }

    /**
     * Initialize Related Data
     */
    private void initializeRelatedViewPage(String clicked_id) {
        // Searches by category id and user id only; the other search fields are sent empty.
        Call<SearchCategoryAPI> relatedCategoryAPICall = APIClient.getServiceAPI().setSearchCategory("", userId, "", clicked_id, "");
        relatedCategoryAPICall.enqueue(new Callback<SearchCategoryAPI>() {
            @Override
            public void onResponse(@NonNull Call<SearchCategoryAPI> call, @NonNull Response<SearchCategoryAPI> response) {
                // This request never showed the dialog, but it still dismisses the shared one.
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                SearchCategoryAPI searchCategoryAPI = response.body();
                if (searchCategoryAPI.getStatus()) {
                    initializeRelated(searchCategoryAPI);
                }
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(@NonNull Call<SearchCategoryAPI> call, @NonNull Throwable t) {
                // Unlike the other requests, this failure is not logged; the pager simply stays
                // empty.
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }
        });
    }

    /**
     * Initialize Related View Pager
     *
     * @param searchCategoryAPI related events of the same category
     */
    private void initializeRelated(SearchCategoryAPI searchCategoryAPI) {
        adapter = new RelatedViewPagerOrganiserProfileAdapter(context, searchCategoryAPI.getResponse());
        // Same URL pattern as the event images: base, then event folder, then "/main/".
        adapter.setImageUrl(searchCategoryAPI.getImageUrl() + searchCategoryAPI.getEventfolder() + "/main/");
        vRelatedViewPagerOrganiserProfile.setAdapter(adapter);
        adapter.setRelatedOrganiserProfileInterface(new RelatedViewPagerOrganiserProfileAdapter.RelatedOrganiserProfileInterface() {
            @Override
            public void clickEvent(String event_id) {
                // The details screen opens only when this utility returns true; otherwise the tap
                // does nothing.
                if (Utils.NetworkConnection.initializeLocation(context)) {
                    Intent EventContentPageIntent = new Intent(context, EventDetailsActivity.class);
                    // Uses the same extra key that this screen reads in onCreate.
                    EventContentPageIntent.putExtra("EventDetailsPageById", event_id);
                    context.startActivity(EventContentPageIntent);
                }
            }
        });
        vRelatedViewPagerOrganiserProfile.addOnPageChangeListener(new ViewPagerOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The left arrow is hidden on page 0, and the right arrow on the last page; for
                // example, with 5 items, position 4 hides the right arrow.
                leftMoveRelatedEventOrganiserProfile.setVisibility((position == 0) ? View.INVISIBLE : View.VISIBLE);
                rightMoveRelatedEventOrganiserProfile.setVisibility((position == (adapter.getCount() - 1)) ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });
        // Initial arrow state before any page change: left is hidden, and right is shown only for
        // more than 2 items. For example, 2 items hide both arrows.
        leftMoveRelatedEventOrganiserProfile.setVisibility(View.INVISIBLE);
        rightMoveRelatedEventOrganiserProfile.setVisibility(adapter.getCount() > 2 ? View.VISIBLE : View.INVISIBLE);
        leftMoveRelatedEventOrganiserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int getPreviousItemPosition = vRelatedViewPagerOrganiserProfile.getCurrentItem();
                if (getPreviousItemPosition > 0) {
                    // Steps back two pages; from 3 it goes to 1. From 1 the target is -1, and
                    // ViewPager clamps that to 0.
                    getPreviousItemPosition = getPreviousItemPosition - 2;
                    vRelatedViewPagerOrganiserProfile.setCurrentItem(getPreviousItemPosition);
                    leftMoveRelatedEventOrganiserProfile.setVisibility(View.VISIBLE);
                } else if (getPreviousItemPosition == 0) {
                    leftMoveRelatedEventOrganiserProfile.setVisibility(View.INVISIBLE);
                    vRelatedViewPagerOrganiserProfile.setCurrentItem(getPreviousItemPosition);
                }
            }
        });
        rightMoveRelatedEventOrganiserProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int getNextItemPosition = vRelatedViewPagerOrganiserProfile.getCurrentItem();
                // This is true for any position getCurrentItem returns. The pager moves forward
                // two pages, and ViewPager clamps past the end; with 5 items, 4 becomes 6, which
                // is clamped to 4.
                if ((getNextItemPosition == 0) || getNextItemPosition > 0) {
                    getNextItemPosition = getNextItemPosition + 2;
                    vRelatedViewPagerOrganiserProfile.setCurrentItem(getNextItemPosition);
                }
            }
        });
    }

    /**
     * Initialize Organiser Profile
     */
    private void initializeOrganiserProfile() {
        // Repeats the event request, but shows the result in a recycler view instead of the
        // separate views.
        organiserProfileRecyclerView = (RecyclerView) findViewById(R.id.OrganiserProfileRecyclerView);
        organiserProfileRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Keeps this list out of nested scrolling, so it does not scroll on its own inside its
        // parent.
        organiserProfileRecyclerView.setNestedScrollingEnabled(false);
        /*
          Check Operation
         */
        if (!((AppCompatActivity) context).isFinishing()) {
            Utils.ProgressDialog.show(layoutProgressDialog);
        }
        /*
          Initialize Organiser Profile
         */
        Call<EventDataAPI> UserOrganiserProfileCall = APIClient.getServiceAPI().setPageBannersEvent(userId, "", vEventDetailsPageById);
        UserOrganiserProfileCall.enqueue(new Callback<EventDataAPI>() {
            @Override
            public void onResponse(@NonNull Call<EventDataAPI> call, @NonNull Response<EventDataAPI> response) {
                if (!response.isSuccessful()) {
                    Utils.ProgressDialog.dismiss(layoutProgressDialog);
                    return;
                }
                EventDataAPI OrganiserProfileAPI = response.body();
                if (OrganiserProfileAPI.getStatus()) {
                    List<EventDataAPI.EventDataResponse> responses = OrganiserProfileAPI.getEventDataResponses();
                    List<OrganiserResponse> organiserResponse = new ArrayList<>();
                    Organiser organiser = new Organiser();
                    organiser.setEventDataResponses(responses);
                    // The whole record list is wrapped in one Organiser, so the adapter receives a
                    // one-element list.
                    organiserResponse.add(organiser);
                    OrganiserProfileRecyclerViewAdapter organiserProfileRecyclerViewAdapter = new OrganiserProfileRecyclerViewAdapter(context);
                    organiserProfileRecyclerViewAdapter.setOrganiserProfile(organiserResponse);
                    // Built the same way as in initializeOrganiserProfileView: base, then folder,
                    // then "/main/".
                    String imageUrl = OrganiserProfileAPI.getImageUrl() + OrganiserProfileAPI.getOrganizerfolder() + "/main/";
                    organiserProfileRecyclerViewAdapter.setOrganiserImageUrl(imageUrl);
                    String eventUrl = OrganiserProfileAPI.getImageUrl() + OrganiserProfileAPI.getEventfolder() + "/main/";
                    organiserProfileRecyclerViewAdapter.setEventImageUrl(eventUrl);
                    organiserProfileRecyclerView.setAdapter(organiserProfileRecyclerViewAdapter);
                }
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
            }

            @Override
            public void onFailure(@NonNull Call<EventDataAPI> call, @NonNull Throwable t) {
                Utils.ProgressDialog.dismiss(layoutProgressDialog);
                Utils.LogUtil.e(t.toString(), LogUtilSchema.THROWABLE);
            }
        });
    }

    /**
     * Toolbar for Organiser Profile
     */
    private void initializeToolbarShareView() {
        /* Set Toolbar */
        initializeToolbar();
        /* Back Event */
        initializeToolbarBackEvent(ActionPerformSchema.FILTER_EVENT);
        // The title is fixed to "Presenter Review"; the search view and the notification badges
        // are hidden, as the calls below show.
        initializeToolbarTitle("Presenter Review");
        /* Search Event */
        initializeSearchView(View.GONE);
        /* showBadgeNotification */
        initializeBadgeNotification("", View.GONE, View.GONE, View.GONE);
    }
}
