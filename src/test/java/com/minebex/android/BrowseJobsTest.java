/*
 * Robolectric tests that browse the app as a user would: the home page's sections, the drawer,
 * toolbar search, category lists, the event filter, the policy pages and the payment methods
 * screen. Each test checks the titles a list shows and the intent that a tap starts, naming the
 * event or category by the id extra it carries. In the expected results, Jazz Night has id "1",
 * Book Fair "2" and Rock Concert "5". The private helpers wait until a list's adapter is set, find
 * filter choices across nested lists, and tap Apply to reach the results screen. Each test starts
 * from a fresh sign-in or guest session.
 */
package com.minebex.android;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.minebex.android.activity.CategoryEventsActivity;
import com.minebex.android.activity.ChangePasswordActivity;
import com.minebex.android.activity.EventDetailsActivity;
import com.minebex.android.activity.EventFilterActivity;
import com.minebex.android.activity.EventFilteredActivity;
import com.minebex.android.activity.FavouriteActivity;
import com.minebex.android.activity.HomePageIndexActivity;
import com.minebex.android.activity.PackageActivity;
import com.minebex.android.activity.PaymentMethodActivity;
import com.minebex.android.activity.SignInDashboardActivity;
import com.minebex.android.activity.TicketDetailActivity;
import com.minebex.android.activity.bookEvent.BookEventActivity;
import com.minebex.android.activity.crashReport.CrashReportActivity;
import com.minebex.android.activity.eventHistory.EventHistoryActivity;
import com.minebex.android.activity.policy.DeliveryPolicyActivity;
import com.minebex.android.activity.policy.RefundPolicyActivity;
import com.minebex.android.activity.policy.TermsConditionPolicyActivity;
import com.minebex.android.activity.profile.ProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Home, search, category, filter, policies, payment methods. Seed (days from today): Jazz Night
 * paid 0-2, Book Fair free 0-5, Food Festival pre-booking 40-42, City Marathon free 45, Rock Concert ended, Comedy
 * Show paid 50; categories Music, Sports, Food, Art & Culture.
 */
@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest extends JobTest {

    @Test
    public void homeShowsSliderEventsSplitByTodayAndCategoriesAndOpensThem() {
        // home() checks that sign-in landed on the home page and waits until the home list's
        // adapter is set, so the section rows read below exist.
        Activity home = home(User.signIn("john@example.com", "secret1"));
        RecyclerView list = home.findViewById(R.id.RecyclerViewHomePage);
        // Row 0 of the home list holds the banner slider, and the expected count of 3 is the
        // number of its pages.
        ViewPager slider = User.row(list, 0).findViewById(R.id.PageBannersViewPagerMultiLevelViewType);
        assertEquals(3, slider.getAdapter().getCount());
        // upcoming events starting this month, the other upcoming ones; the ended Rock Concert in neither
        assertEquals(Arrays.asList("Food Festival", "City Marathon", "Comedy Show"), User.titles(events(list, 1), R.id.PageBannersEventTitleTextViewHomePage));
        // Section 2 lists events that start today; Jazz Night and Book Fair both start on day 0 in
        // the seed.
        RecyclerView month = events(list, 2);
        assertEquals(Arrays.asList("Jazz Night", "Book Fair"), User.titles(month, R.id.PageBannersEventTitleTextViewHomePage));
        // The signed-in user has Jazz Night as a favourite, so its heart is checked and Book
        // Fair's is not; the guest test expects the opposite for Jazz Night.
        assertTrue(((CompoundButton) row(month, "Jazz Night").findViewById(R.id.FavouriteAwesomeToggleButton)).isChecked());
        assertFalse(((CompoundButton) row(month, "Book Fair").findViewById(R.id.FavouriteAwesomeToggleButton)).isChecked());

        // A tap on a month card's image opens that event's details, here Book Fair with id "2".
        row(month, "Book Fair").findViewById(R.id.PageBannersEventImageHomePageImageView).performClick();
        assertDetailsOf("2", User.started(home));

        // Row 3 of the home list holds the category strip.
        RecyclerView categories = User.row(list, 3).findViewById(R.id.TopCategoryRecyclerViewMultiLevelViewType);
        assertEquals(Arrays.asList("Music", "Sports", "Food", "Art & Culture"), User.titles(categories, R.id.TopCategoryTextViewHomePage));
        row(categories, "Sports").findViewById(R.id.TopCategoryLayoutHomePage).performClick();
        Intent intent = User.started(home);
        assertEquals(CategoryEventsActivity.class.getName(), intent.getComponent().getClassName());
        // Sports is second of the four categories, and the extra passes its id "2" to the category
        // screen.
        assertEquals("2", intent.getStringExtra("CategoryEventPageById"));
    }

    @Test
    public void drawerOpensEachScreenAndTheProfileOfTheSignedInUser() {
        Activity home = home(User.signIn("john@example.com", "secret1"));
        // A LinkedHashMap keeps the insertion order, so drawer items are tapped in the listed
        // order; the key also serves as the assertion message, so a failure names the drawer item.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        // The profile entry is labelled with the signed-in user's name, not a fixed title.
        screens.put("John Smith", ProfileActivity.class);
        screens.put("Book an Event", BookEventActivity.class);
        screens.put("Packages", PackageActivity.class);
        screens.put("My Tickets", TicketDetailActivity.class);
        screens.put("Event History", EventHistoryActivity.class);
        screens.put("Favourites", FavouriteActivity.class);
        screens.put("Payment Methods", PaymentMethodActivity.class);
        screens.put("Change Password", ChangePasswordActivity.class);
        screens.put("Crash Report", CrashReportActivity.class);
        screens.put("Refund Policy", RefundPolicyActivity.class);
        screens.put("Delivery Policy", DeliveryPolicyActivity.class);
        screens.put("Terms & Conditions", TermsConditionPolicyActivity.class);
        // Logout is expected to lead back to the sign-in dashboard.
        screens.put("Logout", SignInDashboardActivity.class);
        for (Map.Entry<String, Class<?>> screen : screens.entrySet()) {
            User.tapInDrawer(home, screen.getKey());
            assertEquals(screen.getKey(), screen.getValue().getName(), User.started(home).getComponent().getClassName());
        }
    }

    @Test
    public void guestGetsTheHomePageWithoutFavouritesAndSignInFromTheProfileEntry() {
        Activity home = home(User.guest());
        RecyclerView month = events(home.<RecyclerView>findViewById(R.id.RecyclerViewHomePage), 2);
        // With no user, the same card that is marked for the signed-in user shows an unmarked
        // heart.
        assertFalse(((CompoundButton) row(month, "Jazz Night").findViewById(R.id.FavouriteAwesomeToggleButton)).isChecked());
        // For a guest, the drawer shows "Sign In" where a signed-in user sees the profile entry.
        assertTrue(User.fromDrawer(home, "Sign In") instanceof SignInDashboardActivity);
    }

    @Test
    public void toolbarSearchListsTheEventsWhoseNameMatchesAndOpensOne() {
        Activity home = home(User.signIn("john@example.com", "secret1"));
        // The upper-case "CON" still finds "Rock Concert", so matching ignores case; the ended
        // event is included, unlike in the home sections.
        RecyclerView results = search(home, "CON");
        assertEquals(Arrays.asList("Rock Concert"), User.titles(results, R.id.SearchEventNameTextView));
        row(results, "Rock Concert").findViewById(R.id.SearchEventNameTextView).performClick();
        // The details intent starts after an asynchronous step, so the test waits for it instead
        // of reading it at once.
        assertDetailsOf("5", Host.waitFor(() -> User.started(home)));
    }

    @Test
    public void categoryListsItsEventsAndOpensTheirDetails() {
        Activity home = home(User.signIn("john@example.com", "secret1"));
        RecyclerView categories = User.row(home.<RecyclerView>findViewById(R.id.RecyclerViewHomePage), 3)
                .findViewById(R.id.TopCategoryRecyclerViewMultiLevelViewType);
        row(categories, "Music").findViewById(R.id.TopCategoryLayoutHomePage).performClick();
        Activity category = Host.next(home);
        RecyclerView events = loaded(category, R.id.RecyclerViewCategoryEventActivity);
        // The Music category lists its ended Rock Concert as well as Jazz Night.
        assertEquals(Arrays.asList("Jazz Night", "Rock Concert"), User.titles(events, R.id.TitleTextViewCategoryEvent));
        row(events, "Jazz Night").performClick();
        assertDetailsOf("1", User.started(category));
    }

    @Test
    public void filterByDateCategoryAndPriceListsTheMatchingEvents() {
        Activity filter = filterScreen();
        // Today, Free and Art leave only Book Fair: Jazz Night also starts today but is paid.
        // choice() matches the filter's own label "Art" exactly after trimming.
        choose(filter, "Today", "Free", "Art");
        Activity found = apply(filter);
        RecyclerView events = loaded(found, R.id.RecyclerViewFilteredEventActivity);
        assertEquals(Arrays.asList("Book Fair"), User.titles(events, R.id.TitleTextViewFilterEvent));
        row(events, "Book Fair").findViewById(R.id.ImageViewFilterEvent).performClick();
        assertDetailsOf("2", User.started(found));
    }

    @Test
    public void filterSendsThePickedDateAndEveryChosenPriceAndListsOnlyUpcomingEvents() {
        Activity filter = filterScreen();
        choose(filter, "Select");
        // After the "Select" date choice, the date picker is answered with day 45, the day of City
        // Marathon.
        User.setDate(LocalDate.now().plusDays(45));
        assertEquals(Arrays.asList("City Marathon"), User.titles(loaded(apply(filter), R.id.RecyclerViewFilteredEventActivity), R.id.TitleTextViewFilterEvent));

        filter = filterScreen();
        // Paid and Pre-Booking together keep Jazz Night, Food Festival and Comedy Show; Rock
        // Concert is left out even though it ended.
        choose(filter, "Paid", "Pre-Booking");
        assertEquals(Arrays.asList("Jazz Night", "Food Festival", "Comedy Show"),
                User.titles(loaded(apply(filter), R.id.RecyclerViewFilteredEventActivity), R.id.TitleTextViewFilterEvent));
    }

    @Test
    public void aSingleChoiceGroupSendsTheChoiceItHighlights() {
        Activity filter = filterScreen();
        choose(filter, "Select");
        // The date is picked here and then replaced when Today is chosen next.
        User.setDate(LocalDate.now().plusDays(45));
        // Each of the date and category groups holds one choice: Today replaces the picked date
        // and Music replaces Food, so the result is Jazz Night, the Music event starting today.
        choose(filter, "Today", "Food", "Music");
        assertEquals(Arrays.asList("Jazz Night"), User.titles(loaded(apply(filter), R.id.RecyclerViewFilteredEventActivity), R.id.TitleTextViewFilterEvent));
        // a second tap on the highlighted choice drops it, highlight and all
        choice(filter, "Music").performClick();
        // Waits until the deselect shows, so Apply sends the state without Music.
        Host.waitFor(() -> !choice(filter, "Music").isSelected());
        // Only Today is left, so both events that start today match; the same filter screen is
        // applied a second time.
        assertEquals(Arrays.asList("Jazz Night", "Book Fair"), User.titles(loaded(apply(filter), R.id.RecyclerViewFilteredEventActivity), R.id.TitleTextViewFilterEvent));
    }

    @Test
    public void filterRefusesNoChoiceAndSaysWhenNothingMatches() {
        Activity filter = filterScreen();
        // Tapping Apply with nothing chosen shows a toast and does not navigate.
        User.tap(filter, R.id.FilterEventApplyFiltersButton);
        assertEquals("Please Select Event, Date Or Category", ShadowToast.getTextOfLatestToast());
        assertEquals(null, User.started(filter));

        choose(filter, "Today", "Sports");
        // Today plus Sports still opens the results screen, which then shows an empty-result
        // message instead of a list.
        final Activity found = apply(filter);
        Host.waitFor(() -> Host.visibleTexts(found).contains("No Events Found"));
    }

    @Test
    public void policyScreensShowTheirPages() {
        Activity home = home(User.signIn("john@example.com", "secret1"));
        // Each pair holds the drawer label, which is also the screen's title, and a sentence that
        // its page must contain.
        String[][] pages = {{"Refund Policy", "Paid tickets are refunded if the event is cancelled."},
                {"Delivery Policy", "Tickets are delivered to your account right after booking."},
                {"Terms & Conditions", "Tickets are personal and valid for the booked event only."}};
        for (String[] page : pages) {
            final Activity policy = User.fromDrawer(home, page[0]);
            assertTrue(Host.visibleTexts(policy).contains(page[0]));
            // The title is visible at once, but the page text arrives later, so only the text
            // check waits.
            Host.waitFor(() -> ((TextView) policy.findViewById(R.id.TermsConditionTextView)).getText().toString().contains(page[1]));
        }
    }

    @Test
    public void paymentMethodsListTheCardTypes() {
        Activity home = home(User.signIn("john@example.com", "secret1"));
        Activity payment = User.fromDrawer(home, "Payment Methods");
        // The payment methods list's first row is the card group.
        View card = User.row(payment.<RecyclerView>findViewById(R.id.PaymentTypePaymentMethodRecyclerView), 0);
        assertTrue(User.texts(card).contains("Credit / Debit Cards"));
        // That card row holds four payment-type children.
        assertEquals(4, ((LinearLayout) card.findViewById(R.id.TypePaymentMethodLinearLayout)).getChildCount());
    }

    // ---- what a user does on these screens

    /** Waits until the home page has its list (all three calls answered). */
    private static Activity home(Activity screen) {
        // Fails at once if sign-in or the guest path opened any screen other than the home page.
        assertTrue(screen instanceof HomePageIndexActivity);
        loaded(screen, R.id.RecyclerViewHomePage);
        return screen;
    }

    /** Types into the toolbar search and returns its result list. */
    private static RecyclerView search(Activity screen, String text) {
        ((SearchView) screen.findViewById(R.id.SearchViewToolbarShare)).setQuery(text, false);
        // The query is set without submitting, so the result list must appear from the text change
        // alone.
        RecyclerView results = screen.findViewById(R.id.SearchEventRecyclerViewToolbarShare);
        assertTrue(results.isShown());
        return results;
    }

    /** From a guest's home page, the toolbar's filter button. */
    private static Activity filterScreen() {
        // A new guest home is opened on every call, so each filter screen starts with no choices.
        Activity home = home(User.guest());
        User.tap(home, R.id.FilterImageViewNavigationShare);
        Activity filter = Host.next(home);
        assertTrue(filter instanceof EventFilterActivity);
        return filter;
    }

    /** Taps the filter choices shown with these labels, in order, each until it shows as chosen. */
    private static void choose(final Activity filter, String... labels) {
        // Each tap is followed by a wait until the choice shows as selected, so the next tap sees
        // the updated state of its group.
        for (final String label : labels) {
            choice(filter, label).performClick();
            Host.waitFor(() -> choice(filter, label).isSelected());
        }
    }

    /** The filter choice shown with the label (a date, price or category). */
    private static View choice(Activity filter, String label) {
        RecyclerView groups = filter.findViewById(R.id.RecyclerViewCategoryFilterEventActivity);
        // Walks every group row, and inside it every choice row; the first label that matches
        // wins, even if another group has the same label.
        for (int g = 0; g < groups.getAdapter().getItemCount(); g++) {
            RecyclerView group = User.row(groups, g).findViewById(R.id.FilterEventRecyclerView);
            for (int i = 0; i < group.getAdapter().getItemCount(); i++) {
                TextView element = User.row(group, i).findViewById(R.id.FilterEventElementTextView);
                if (label.equals(element.getText().toString().trim())) {
                    return element;
                }
            }
        }
        // An unknown label fails the test instead of returning null.
        throw new AssertionError(label + " is not a choice");
    }

    private static Activity apply(Activity filter) {
        User.tap(filter, R.id.FilterEventApplyFiltersButton);
        // Host.next gives the screen that the tap started, which must be the filtered results
        // screen.
        Activity found = Host.next(filter);
        assertTrue(found instanceof EventFilteredActivity);
        return found;
    }

    private static void assertDetailsOf(String eventId, Intent intent) {
        assertEquals(EventDetailsActivity.class.getName(), intent.getComponent().getClassName());
        // The event id travels as a string extra under the details screen's key.
        assertEquals(eventId, intent.getStringExtra("EventDetailsPageById"));
    }

    // ---- reading lists

    /** The list with the id once its adapter is set (its answer arrived). */
    private static RecyclerView loaded(Activity screen, int id) {
        final RecyclerView list = screen.findViewById(id);
        // The adapter stays null until the server's answer has been bound, so a non-null adapter
        // means the list is loaded.
        Host.waitFor(() -> list.getAdapter() != null);
        return list;
    }

    /** The event list of the home page's section (1 recommended, 2 this month). */
    private static RecyclerView events(RecyclerView home, int section) {
        // Section 1 uses the upcoming-events list id; any other section number is read with the
        // month list id.
        return User.row(home, section).findViewById(section == 1 ? R.id.PageBannersEventRecyclerViewMultiLevelViewType
                : R.id.PageBannersMonthEventRecyclerViewMultiLevelViewType);
    }

    /** The row that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Returns the first row whose texts include the text, so titles must be unique within a
        // list.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = User.row(list, i);
            if (User.texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError(text + " is not listed");
    }
}
