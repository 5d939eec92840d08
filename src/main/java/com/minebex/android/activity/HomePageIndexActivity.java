/*
 * Builds the home screen from three network calls and a side drawer. onCreate sets up the toolbar
 * and the drawer, then fires the slider, event and category calls together. Each reply, good or
 * bad, stores what it got and counts down pendingCalls. The last reply to arrive splits the
 * events, publishes them to the shared search constants and sets the list adapter. Drawer and list
 * adapters call back through the two implemented interfaces: a drawer row picks a screen from
 * three parallel arrays, a category opens its events, and an event click hands its details to the
 * share link.
 */
package com.minebex.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.minebex.android.R;
import com.minebex.android.activity.bookEvent.BookEventActivity;
import com.minebex.android.activity.crashReport.CrashReportActivity;
import com.minebex.android.activity.eventHistory.EventHistoryActivity;
import com.minebex.android.activity.policy.DeliveryPolicyActivity;
import com.minebex.android.activity.policy.RefundPolicyActivity;
import com.minebex.android.activity.policy.TermsConditionPolicyActivity;
import com.minebex.android.activity.profile.ProfileActivity;
import com.minebex.android.adapter.recyclerview.homepage.FeatureCategoryItem;
import com.minebex.android.adapter.recyclerview.homepage.ListPageBannerItem;
import com.minebex.android.adapter.recyclerview.homepage.MultiLevelViewTypeRecyclerViewAdapter;
import com.minebex.android.adapter.recyclerview.homepage.PageBannerEventItem;
import com.minebex.android.adapter.recyclerview.homepage.PageMonthEventItem;
import com.minebex.android.adapter.recyclerview.homepage.SliderEventItem;
import com.minebex.android.api.APIClient;
import com.minebex.android.legacy.ModelNavigationDrawer.MenuNavigationDrawer;
import com.minebex.android.legacy.ModelNavigationDrawer.MenuNavigationDrawerItem;
import com.minebex.android.legacy.ModelNavigationDrawer.NavigationDrawerIndex;
import com.minebex.android.legacy.ModelNavigationDrawer.ProfileNavigationDrawer;
import com.minebex.android.legacy.ModelNavigationDrawer.ProfileNavigationDrawerItem;
import com.minebex.android.legacy.ModelNavigationDrawer.ProfileType;
import com.minebex.android.legacy.MultiLevelViewTypeNavigationDrawerRecyclerViewAdapter;
import com.minebex.android.legacy.ToolbarShareActivity;
import com.minebex.android.model.EventData.EventDataAPI;
import com.minebex.android.model.EventSlider.SliderAPI;
import com.minebex.android.model.featureCategory.FeatureCategoryAPI;
import com.minebex.android.schema.DataSchema;
import com.minebex.android.schema.NavigationShareLayoutSchema;
import com.minebex.android.session.LoginSessionManager;
import com.minebex.android.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The home page: slider banners, recommended events, this month's events and top categories in
 * one list, the toolbar search over every event, and a drawer that opens the account screens.
 */
public class HomePageIndexActivity extends ToolbarShareActivity implements
        MultiLevelViewTypeRecyclerViewAdapter.MultiLevelViewTypeInterface,
        MultiLevelViewTypeNavigationDrawerRecyclerViewAdapter.MultiLevelViewTypeNavigationDrawerInterface {

    /**
     * Drawer menu rows: the entry, its label and the screen it opens. LOGIN_LOGOUT has no screen.
     */
    private static final ProfileType[] MENU_TYPES = {ProfileType.BOOK_EVENT, ProfileType.PACKAGE,
            ProfileType.TICKET_BOOKING, ProfileType.EVENT_HISTORY, ProfileType.FAVOURITE, ProfileType.PAYMENT,
            ProfileType.CHANGE_PASSWORD, ProfileType.CRASH_REPORT, ProfileType.REFUND_POLICY,
            ProfileType.DELIVERY_POLICY, ProfileType.TERMS_AND_CONDITIONS, ProfileType.LOGIN_LOGOUT};
    /**
     * Parallel to MENU_TYPES: entry i is the label of MENU_TYPES[i], so both arrays must keep the
     * same order and length. The last label is swapped for "Sign In" when no one is logged in.
     */
    private static final String[] MENU_NAMES = {"Book an Event", "Packages", "My Tickets", "Event History",
            "Favourites", "Payment Methods", "Change Password", "Crash Report", "Refund Policy",
            "Delivery Policy", "Terms & Conditions", "Logout"};
    /**
     * Also parallel to MENU_TYPES and looked up by the same index in drawer(ProfileType); for
     * example PAYMENT is index 5 and opens PaymentMethodActivity. The final null pairs with
     * LOGIN_LOGOUT, which drawer handles before it ever reaches this array.
     */
    private static final Class[] MENU_SCREENS = {BookEventActivity.class, PackageActivity.class,
            TicketDetailActivity.class, EventHistoryActivity.class, FavouriteActivity.class,
            PaymentMethodActivity.class, ChangePasswordActivity.class, CrashReportActivity.class,
            RefundPolicyActivity.class, DeliveryPolicyActivity.class, TermsConditionPolicyActivity.class, null};

    /**
     * Created in onCreate before the drawer and the event call, both of which read from it.
     */
    private LoginSessionManager loginSessionManager;
    /**
     * Opened by a badge tap and closed at the start of every drawer selection.
     */
    private DrawerLayout vDrawerLayoutHomePage;
    /**
     * Gets its layout manager in onCreate but no adapter until all three calls have answered, so
     * it shows nothing until then.
     */
    private RecyclerView vRecyclerViewHomePage;

    // The three calls answer in any order, and the list is built when the last one has answered.
    private int pendingCalls = 3;
    /**
     * These start empty, so a call that fails or reports a false status leaves its section empty
     * rather than null.
     */
    private List<SliderAPI.SliderResponse> sliderResponses = new ArrayList<>();
    private List<EventDataAPI.EventDataResponse> eventDataResponses = new ArrayList<>();
    private List<FeatureCategoryAPI.FeatureCategory> featureCategories = new ArrayList<>();
    /**
     * Base paths of the form image_url + folder + "/main/" or "/temp/". Each pair stays null
     * unless its call succeeds with a true status, and is then passed on to the list adapter.
     */
    private String largeImageUrlEvent, smallImageUrlEvent, largeImageUrlCategory, smallImageUrlCategory;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set first, as every findViewById below reads from it.
        super.onCreate(savedInstanceState);
        setContentViewToolbarLayout(NavigationShareLayoutSchema.ACTIVITY_HOME_PAGE_INDEX.value);
        loginSessionManager = new LoginSessionManager(this);

        // No back arrow and no back schema, so Back asks before leaving the app. The search view
        // is shown once the events have arrived, since typing needs its adapter.
        initializeToolbar(View.GONE);
        initializeSearchView(View.GONE);
        // The badge opens the drawer and the filter image opens EventFilterActivity.
        initializeBadgeNotification("\u2630", "", View.VISIBLE, View.VISIBLE, View.GONE);

        // Looked up before the listener below, which uses it when the badge is tapped.
        vDrawerLayoutHomePage = findViewById(R.id.DrawerLayoutHomePage);
        findViewById(R.id.BadgeNotificationAwesomeTextViewNavigationShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // END is the right edge in left-to-right layouts and the left edge in
                // right-to-left ones.
                vDrawerLayoutHomePage.openDrawer(GravityCompat.END);
            }
        });
        // Built once here from the session as it stands now; nothing in this class rebuilds it
        // later.
        initializeNavigationDrawer();

        vRecyclerViewHomePage = findViewById(R.id.RecyclerViewHomePage);
        vRecyclerViewHomePage.setLayoutManager(new LinearLayoutManager(this));
        // Sends all three calls at once; the list adapter is set only when the last reply comes
        // in.
        initializeHomePageAPI();
    }

    private void initializeNavigationDrawer() {
        // The one session check used for both the header and the last menu row.
        boolean session = loginSessionManager.getSession();

        // Guests get a sign-in header. Their image stays null, since Picasso refuses an empty path.
        ProfileNavigationDrawer profileNavigationDrawer = new ProfileNavigationDrawer();
        // A guest's header carries LOGIN_LOGOUT, the same type as the last menu row.
        profileNavigationDrawer.setProfileType(session ? ProfileType.USER_PROFILE : ProfileType.LOGIN_LOGOUT);
        profileNavigationDrawer.setNameNavigationDrawer(session ? loginSessionManager.getFirstName() + " " + loginSessionManager.getLastName() : "Sign In");
        if (session) {
            profileNavigationDrawer.setProfileImageNavigationDrawer(loginSessionManager.getUserProfileImage());
            profileNavigationDrawer.setDesignationNavigationDrawer(loginSessionManager.getEmail());
        }
        ProfileNavigationDrawerItem profileNavigationDrawerItem = new ProfileNavigationDrawerItem();
        profileNavigationDrawerItem.setProfileNavigationDrawers(Collections.singletonList(profileNavigationDrawer));

        List<MenuNavigationDrawer> menuNavigationDrawers = new ArrayList<>();
        // Builds one row per entry of MENU_TYPES, reading the label from MENU_NAMES at the same
        // index.
        for (int i = 0; i < MENU_TYPES.length; i++) {
            MenuNavigationDrawer menuNavigationDrawer = new MenuNavigationDrawer();
            menuNavigationDrawer.setNameNavigationDrawer(MENU_TYPES[i] == ProfileType.LOGIN_LOGOUT && !session ? "Sign In" : MENU_NAMES[i]);
            // The row adapter loads the image even for icon rows, and Picasso refuses 0.
            menuNavigationDrawer.setImageNavigationDrawer(R.drawable.logo);
            menuNavigationDrawer.setProfileType(MENU_TYPES[i]);
            menuNavigationDrawers.add(menuNavigationDrawer);
        }
        MenuNavigationDrawerItem menuNavigationDrawerItem = new MenuNavigationDrawerItem();
        menuNavigationDrawerItem.setMenuNavigationDrawers(menuNavigationDrawers);

        // The header must be row 0: its holder reads the profile list at the row's position.
        MultiLevelViewTypeNavigationDrawerRecyclerViewAdapter adapter = new MultiLevelViewTypeNavigationDrawerRecyclerViewAdapter(this,
                Arrays.<NavigationDrawerIndex>asList(profileNavigationDrawerItem, menuNavigationDrawerItem));
        // Routes row taps back to this activity.
        adapter.setMultiLevelViewTypeNavigationDrawer(this);
        RecyclerView vNavigationDrawerRecyclerView = findViewById(R.id.NavigationDrawerRecyclerViewHomePage);
        vNavigationDrawerRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        vNavigationDrawerRecyclerView.setAdapter(adapter);
    }

    private void initializeHomePageAPI() {
        // Each of the three callbacks calls initializeHomePage exactly once, on success, on a
        // false status and on failure alike, which is what brings pendingCalls down to zero.
        APIClient.getServiceAPI().setSliderAPI().enqueue(new Callback<SliderAPI>() {
            @Override
            public void onResponse(Call<SliderAPI> call, Response<SliderAPI> response) {
                // A false status keeps the empty starting list.
                if (response.isSuccessful() && response.body().getStatus()) {
                    sliderResponses = response.body().getResponse();
                }
                initializeHomePage();
            }

            @Override
            public void onFailure(Call<SliderAPI> call, Throwable t) {
                initializeHomePage();
            }
        });

        // Guests have no stored user id and send "".
        APIClient.getServiceAPI().setPageBannersEvent(loginSessionManager.getUserId(), "", "").enqueue(new Callback<EventDataAPI>() {
            @Override
            public void onResponse(Call<EventDataAPI> call, Response<EventDataAPI> response) {
                if (response.isSuccessful() && response.body().getStatus()) {
                    EventDataAPI eventDataAPI = response.body();
                    eventDataResponses = eventDataAPI.getEventDataResponses();
                    // Example: image_url "U" and eventfolder "F" give "UF/main/" for large images
                    // and "UF/temp/" for small ones.
                    largeImageUrlEvent = eventDataAPI.getImageUrl() + eventDataAPI.getEventfolder() + "/main/";
                    smallImageUrlEvent = eventDataAPI.getImageUrl() + eventDataAPI.getEventfolder() + "/temp/";
                }
                initializeHomePage();
            }

            @Override
            public void onFailure(Call<EventDataAPI> call, Throwable t) {
                // On failure the event list stays empty and both event paths stay null.
                initializeHomePage();
            }
        });

        APIClient.getServiceAPI().setFeatureCategory("").enqueue(new Callback<FeatureCategoryAPI>() {
            @Override
            public void onResponse(Call<FeatureCategoryAPI> call, Response<FeatureCategoryAPI> response) {
                if (response.isSuccessful() && response.body().getStatus()) {
                    FeatureCategoryAPI featureCategoryAPI = response.body();
                    featureCategories = featureCategoryAPI.getResponse();
                    // Same path rule as the events, built from the category folder instead.
                    largeImageUrlCategory = featureCategoryAPI.getImageUrl() + featureCategoryAPI.getCategoryfolder() + "/main/";
                    smallImageUrlCategory = featureCategoryAPI.getImageUrl() + featureCategoryAPI.getCategoryfolder() + "/temp/";
                }
                initializeHomePage();
            }

            @Override
            public void onFailure(Call<FeatureCategoryAPI> call, Throwable t) {
                initializeHomePage();
            }
        });
    }

    /**
     * Builds the list once all three calls have answered. Events that have ended are left out;
     * those starting in today's month go to "This Month" and the others to "Our Recommendations".
     */
    private void initializeHomePage() {
        // Pre-decrement: with 3 pending, the first two replies leave 2 and then 1 and return. The
        // third makes it 0 and builds the list, whatever order the replies arrive in.
        if (--pendingCalls > 0) {
            return;
        }

        // Each live event lands in exactly one of these two lists.
        List<EventDataAPI.EventDataResponse> recommendedEvents = new ArrayList<>();
        List<EventDataAPI.EventDataResponse> monthEvents = new ArrayList<>();
        // Start dates are yyyy-MM-dd, so a start date matches when its first seven characters
        // equal this value. Any day of the current month matches; the same day of the month before
        // does not.
        String month = Utils.DateFormat.getTodayDate("yyyy-MM");
        for (EventDataAPI.EventDataResponse event : eventDataResponses) {
            // The end date and time are joined with a space before the check, and a zero-length
            // result skips the event.
            if (Utils.DateFormat.getUpcomingValidDate(event.getEventEndDate() + " " + event.getEventEndTime()).length() != 0) {
                (event.getEventStartDate().startsWith(month) ? monthEvents : recommendedEvents).add(event);
            }
        }

        // The search and filter screens read these two. The search narrows its list in place, so
        // it gets a copy of the events.
        Utils.Constants.EventDataSearchResponse = new ArrayList<>(eventDataResponses);
        // Unlike the events, the category list is shared, not copied: the filter screen and the
        // list adapter get the same object.
        Utils.Constants.SearchFeatureCategory = featureCategories;
        // The search list is prepared and hidden before the search view is shown, so it is ready
        // for the first keystroke.
        initializeSearchEventRecyclerView();
        initializeSearchTextListViewVisibility(false);
        initializeSearchView(View.VISIBLE);

        // Each wrapper holds one section; the adapter shows them in the order given below.
        SliderEventItem sliderEventItem = new SliderEventItem();
        sliderEventItem.setSliderResponses(sliderResponses);
        PageBannerEventItem pageBannerEventItem = new PageBannerEventItem();
        pageBannerEventItem.setPageBannersEventResponses(recommendedEvents);
        PageMonthEventItem pageMonthEventItem = new PageMonthEventItem();
        pageMonthEventItem.setPageBannersEventResponses(monthEvents);
        FeatureCategoryItem featureCategoryItem = new FeatureCategoryItem();
        featureCategoryItem.setFeatureCategories(featureCategories);

        // Slider, recommendations, this month, categories is the on-screen order. The extra
        // ArrayList makes the list resizable, which Arrays.asList alone is not.
        MultiLevelViewTypeRecyclerViewAdapter adapter = new MultiLevelViewTypeRecyclerViewAdapter(this,
                new ArrayList<ListPageBannerItem>(Arrays.asList(sliderEventItem, pageBannerEventItem, pageMonthEventItem, featureCategoryItem)),
                largeImageUrlEvent, smallImageUrlEvent);
        // Category images use their own base paths, passed separately from the event paths given
        // to the constructor.
        adapter.setLargeImageUrlFeatureCategory(largeImageUrlCategory, smallImageUrlCategory);
        adapter.setMultiLevelViewTypeInterface(this);
        // This is the only place the home list gets an adapter.
        vRecyclerViewHomePage.setAdapter(adapter);
    }

    /**
     * The value passed is the category id, which CategoryEventsActivity reads.
     */
    @Override
    public void select(String categoryId) {
        Intent intent = new Intent(this, CategoryEventsActivity.class);
        intent.putExtra(DataSchema.CategoryEventPageById, categoryId);
        startActivity(intent);
    }

    /**
     * The values passed are the event's full image URL, its name and its slug.
     */
    @Override
    public void clickEvent(String imageUrl, String eventName, String eventSlug) {
        // Passes the three values straight on to initializeShareLink.
        initializeShareLink(imageUrl, eventName, eventSlug);
    }

    /**
     * Every menu click also arrives as drawer(ProfileType), which handles it.
     */
    @Override
    public void drawer(int position, String navigationMenu) {
    }

    @Override
    public void drawer(ProfileType profileType) {
        // The drawer is closed before any screen starts, sign-out included.
        vDrawerLayoutHomePage.closeDrawers();
        if (profileType == ProfileType.USER_PROFILE) {
            // Only the signed-in header carries USER_PROFILE.
            Utils.Intent.setIntent(this, ProfileActivity.class);
        } else if (profileType == ProfileType.LOGIN_LOGOUT) {
            // Clears the session (a guest has none) and opens sign-in on a fresh task.
            loginSessionManager.clearLoginSession();
        } else {
            // Any other type must be in MENU_TYPES. indexOf gives its position, which picks the
            // screen at the same index; for example CRASH_REPORT at 7 opens CrashReportActivity.
            Utils.Intent.setIntent(this, MENU_SCREENS[Arrays.asList(MENU_TYPES).indexOf(profileType)]);
        }
    }
}
