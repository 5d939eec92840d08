/*
 * Drives booking, the Book an Event list, packages, My Tickets and event history end to end under
 * Robolectric. Tests that book register their own customer through StandIn, sign in, and go from
 * event details to BookingDetailActivity and on to thank-you or the payment gateway. The
 * PostingWebView shadow captures the form the payment screen posts, and payOnPage decodes it,
 * sends it itself and hands the redirect to the screen's WebViewClient; PaymentPage.paid decides
 * whether that redirect reports paid or failed. The @After removes the customer's bookings and
 * tickets and sets paid back to false, so later tests see the seeded seats and an unpaid page.
 */
package com.minebex.android;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.minebex.android.activity.EventDetailsActivity;
import com.minebex.android.activity.PackageActivity;
import com.minebex.android.activity.PackageDetailActivity;
import com.minebex.android.activity.TicketDetailActivity;
import com.minebex.android.activity.TicketOrderDetailActivity;
import com.minebex.android.activity.bookEvent.BookEventActivity;
import com.minebex.android.activity.bookingTicket.BookingDetailActivity;
import com.minebex.android.activity.bookingTicket.PayNowActivity;
import com.minebex.android.activity.bookingTicket.payment.PaymentGatewayBookingActivity;
import com.minebex.android.activity.cancelTicket.CancelBookingActivity;
import com.minebex.android.activity.eventHistory.EventHistoryActivity;
import com.minebex.android.activity.failed.FailedPaymentActivity;
import com.minebex.android.activity.thankyou.ThankYouActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import backend.BackendStandIn;
import backend.PaymentPage;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Book an event, book event list, packages, my tickets, past events. The tests that book sign in as a
 * customer they register themselves; John's seeded bookings (201 free, 202 pre-booking, 203 paid) are only read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookingJobsTest.PostingWebView.class)
public class BookingJobsTest extends JobTest {

    /**
     * One password for every customer these tests register, used both to register and to sign in.
     */
    private static final String PASSWORD = "booker1";
    /** The customer this test registered (if any); its bookings are dropped afterwards, so seats stay as seeded. */
    private String customer;

    /**
     * Runs after every test: Host.settle first so pending work finishes, then the store is cleaned
     * while it is locked.
     */
    @After
    public void dropOwnBookings() {
        Host.settle();
        PaymentPage.paid = false;
        Store store = StandIn.store();
        synchronized (store) {
            // Booking ids are collected first, so that tickets can then be removed by their
            // "booking_id" as well as the bookings themselves.
            Set<String> ids = new HashSet<>();
            for (Map<String, String> b : store.bookings) {
                if (b.get("userid").equals(customer)) {
                    ids.add(b.get("id"));
                }
            }
            store.bookings.removeIf(b -> ids.contains(b.get("id")));
            store.tickets.removeIf(t -> ids.contains(t.get("booking_id")));
        }
    }

    // ---- the jobs

    @Test
    public void bookAFreeEventThankYouShowsTheBookingIdTheStandInKept() {
        // Registers a customer with Mia staying, signs in, opens Book Fair and books it as
        // unpriced.
        Activity booking = bookNow(openEvent(User.signIn(register("Mia"), PASSWORD), "Book Fair"), false);
        // Rows 1 and 2 tick the customer and Mia.
        tickPeople(booking, 1, 2);
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        // The thank-you screen is two activity starts away from the booking screen.
        Activity thanks = Host.next(Host.next(booking));
        assertTrue(thanks instanceof ThankYouActivity);
        Map<String, String> kept = ownBooking();
        assertEquals("Booking Id : " + kept.get("id"), User.text(thanks, R.id.BookingNumber));
        assertEquals(Arrays.asList("2", "1", "3", "Free"),
                Arrays.asList(kept.get("secondid"), kept.get("order_type"), kept.get("order_status"), kept.get("payment_gateway")));
        // The kept booking has one ticket per chosen person: the customer and Mia.
        assertEquals(sorted(people()), ticketsOf(kept.get("id")));
    }

    @Test
    public void bookEventListShowsTheUpcomingEventsEachOpeningItsDetails() {
        Activity list = User.fromDrawer(User.signIn("john@example.com", "secret1"), "Book an Event");
        assertTrue(list instanceof BookEventActivity);
        User.waitText(list, "Jazz Night");
        List<String> names = User.titles(list.findViewById(R.id.BookEventRecyclerView), R.id.PackageTitleBookEvent);
        // The list must match the store's upcoming events in order, which leaves out Rock Concert
        // because it has ended.
        assertEquals(events(true), names);
        assertFalse(names.contains("Rock Concert"));
        User.tapText(list, "Food Festival");
        Activity details = Host.next(list);
        assertTrue(details instanceof EventDetailsActivity);
        // Food Festival's card opens its details with event id "3".
        assertEquals("3", details.getIntent().getStringExtra("EventDetailsPageById"));
        User.waitText(details, "Bahrain Bay");
    }

    @Test
    public void packagesListThenDetailWithItsEventsThenBookingThePackageGoesToThePaymentPage() {
        // register() with no names gives a customer with no one staying.
        Activity packages = User.fromDrawer(User.signIn(register(), PASSWORD), "Packages");
        assertTrue(packages instanceof PackageActivity);
        User.waitText(packages, "Food Festival Family");
        User.tapText(packages, "Festival Pass");
        Activity detail = Host.next(packages);
        assertTrue(detail instanceof PackageDetailActivity);
        RecyclerView events = detail.findViewById(R.id.RecyclerViewPackageDetail);
        User.waitText(detail, "Jazz Night and Food Festival together.");
        // The adapter is set only after the package's answer arrives, so its two event rows are
        // waited for.
        Host.waitFor(() -> events.getAdapter() != null && events.getChildCount() == 2);
        assertEquals(Arrays.asList("Jazz Night", "Food Festival"), User.titles(events, R.id.EventNamePackageDetail));
        User.tap(detail, R.id.CheckOutPackageDetail);
        Activity booking = Host.next(detail);
        assertTrue(booking instanceof BookingDetailActivity);
        tickPeople(booking, 1);
        // A card type is chosen by its label before booking, since a priced booking needs one.
        User.tapText(booking, "Credit Card");
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        Activity gateway = Host.next(booking);
        Map<String, String> form = new LinkedHashMap<>();
        // PaymentPage.paid is false here, so the page redirects to payment/failed.
        assertTrue(payOnPage(gateway, form).endsWith("payment/failed"));
        // One person on the Festival Pass posts a price of "22.0" with the CrediMax gateway.
        assertEquals(Arrays.asList("0", "1", "22.0", "CrediMax"),
                Arrays.asList(form.get("action_type"), form.get("eventid"), form.get("price"), form.get("paymentGateway")));
        assertTrue(Host.next(gateway) instanceof FailedPaymentActivity);
        // A failed payment keeps no booking.
        assertNull(ownBooking());
    }

    @Test
    public void aPackageWithoutAnImageShowsThePlaceholderOnTheListAndOnItsDetail() {
        // The first package's image is emptied under the store's lock and put back in finally, so
        // other tests still see it.
        Map<String, String> pass = StandIn.store().packages.get(0);
        String image = pass.get("image");
        synchronized (StandIn.store()) {
            pass.put("image", "");
        }
        try {
            Activity packages = User.fromDrawer(User.signIn("john@example.com", "secret1"), "Packages");
            User.waitText(packages, "Festival Pass");
            Host.settle();
            // Only the first ImageView in the list's layout is checked; it must still hold a
            // drawable.
            for (View v : User.views(packages.findViewById(R.id.MainLayoutEventPackage))) {
                if (v instanceof ImageView) {
                    assertNotNull(((ImageView) v).getDrawable());
                    break;
                }
            }
            User.tapText(packages, "Festival Pass");
            Activity detail = Host.next(packages);
            User.waitText(detail, "Jazz Night and Food Festival together.");
            Host.settle();
            assertNotNull(detail.<ImageView>findViewById(R.id.ImageViewEventPackage).getDrawable());
        } finally {
            synchronized (StandIn.store()) {
                pass.put("image", image);
            }
        }
    }

    @Test
    public void myTicketsListTheBookingsWithTheirStatusAndViewOpensTheOrder() {
        Activity tickets = User.fromDrawer(User.signIn("john@example.com", "secret1"), "My Tickets");
        assertTrue(tickets instanceof TicketDetailActivity);
        RecyclerView list = tickets.findViewById(R.id.TicketRecordRecyclerViewTicketDetail);
        User.waitText(tickets, "City Marathon");
        // each row: kind, name, order date (left out here), ticket no, tickets, price, type, status and the row's buttons
        List<String> free = User.texts(User.row(list, 0)), preBooking = User.texts(User.row(list, 1)), paid = User.texts(User.row(list, 2));
        free.remove(2);
        preBooking.remove(2);
        paid.remove(2);
        assertEquals(Arrays.asList("Event", "City Marathon", "Ticket No. : TKT201", "Tickets : 1", "Price : BHD 0", "Event Type : Free", "Booked", "View", "Cancel"),
                free);
        assertEquals(Arrays.asList("Event", "Food Festival", "Ticket No. : TKT202", "Tickets : 2", "Price : BHD 20", "Event Type : Pre-Booking", "Booked", "View", "Pay Now"),
                preBooking);
        assertEquals(Arrays.asList("Event", "Rock Concert", "Ticket No. : TKT203", "Tickets : 2", "Price : BHD 40", "Event Type : Paid", "Booked", "View"),
                paid);
        // View on the free booking opens its order details.
        User.row(list, 0).findViewById(R.id.TicketRecordViewButton).performClick();
        Activity order = Host.next(tickets);
        assertTrue(order instanceof TicketOrderDetailActivity);
        User.waitText(order, "Bahrain Live Events");
        // All texts on the order screen are gathered, so the order of its views does not matter.
        List<String> texts = User.texts(order.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("City Marathon", "Booking ID : TKT201", "Free", "TKT201-1", "John Smith", "Self",
                "Sports", "Isa Town", "info@bahrainlive.example")));
    }

    @Test
    public void cancellingAFreeBookingShowsItsIdOnTheCancelScreenAndFreesItsSeats() {
        Activity home = User.signIn(register("Mia"), PASSWORD);
        // The counter reads "booked/maximum", and the number before the slash is the seats booked
        // so far.
        int seats = Integer.parseInt(counter(User.fromDrawer(home, "Book an Event"), "City Marathon").split("/")[0]);
        Activity booking = bookNow(openEvent(home, "City Marathon"), false);
        tickPeople(booking, 1, 2);
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        assertTrue(Host.next(Host.next(booking)) instanceof ThankYouActivity);
        // seats + 2 is added as numbers before "/200" is appended; for example 10 seats booked
        // gives "12/200".
        assertEquals(seats + 2 + "/200", counter(User.fromDrawer(home, "Book an Event"), "City Marathon"));
        String id = ownBooking().get("id");

        Activity tickets = User.fromDrawer(home, "My Tickets");
        // The list shows the new booking as "TKT" followed by its id.
        User.waitText(tickets, "TKT" + id);
        User.tapText(tickets, "Cancel");
        Activity cancelled = Host.next(tickets);
        assertTrue(cancelled instanceof CancelBookingActivity);
        assertEquals("Booking Id : " + id, User.text(cancelled, R.id.CancelBookingNumber));
        // Cancelling sets the stored order status to "5".
        assertEquals("5", ownBooking().get("order_status"));
        // The row's button becomes "Cancelled" and is disabled.
        TextView button = User.waitText(tickets, "Cancelled");
        assertFalse(button.isEnabled());
        // The two seats are free again.
        assertEquals(seats + "/200", counter(User.fromDrawer(home, "Book an Event"), "City Marathon"));
    }

    @Test
    public void preBookingIsKeptUnpaidThenPayNowPostsItToThePaymentPageWhichAnswersUnpaid() {
        Activity home = User.signIn(register("Mia"), PASSWORD);
        // Food Festival is booked with its single entry chosen.
        Activity booking = bookNow(openEvent(home, "Food Festival"), true);
        tickPeople(booking, 1, 2);
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        Activity thanks = Host.next(Host.next(booking));
        Map<String, String> kept = ownBooking();
        assertEquals("Booking Id : " + kept.get("id"), User.text(thanks, R.id.BookingNumber));
        // The pre-booking is stored at once, unpaid, at 20.0.
        assertEquals(Arrays.asList("3", "3", "20.0", "Pre-booking"),
                Arrays.asList(kept.get("secondid"), kept.get("order_type"), kept.get("price"), kept.get("payment_gateway")));

        Activity tickets = User.fromDrawer(home, "My Tickets");
        User.waitText(tickets, "Event Type : Pre-Booking");
        User.tapText(tickets, "Pay Now");
        Activity payNow = Host.next(tickets);
        assertTrue(payNow instanceof PayNowActivity);
        User.waitText(payNow, "Mia Booker");
        // Pay Now lists the booking's people with their relations and the total.
        assertTrue(User.texts(payNow.getWindow().getDecorView()).containsAll(Arrays.asList("Ben Booker", "Self", "Child", "Total Amount : BHD 20.0")));
        User.tapText(payNow, "Debit Card");
        User.tap(payNow, R.id.BookNowButtonBookingDetail);
        Activity gateway = Host.next(payNow);
        Map<String, String> form = new LinkedHashMap<>();
        assertTrue(payOnPage(gateway, form).endsWith("payment/failed"));
        // Paying for an existing booking posts action_type "1", unlike the "0" a new package
        // booking posted.
        assertEquals(Arrays.asList("1", "3", "20.0", "Benefit"),
                Arrays.asList(form.get("action_type"), form.get("eventid"), form.get("price"), form.get("paymentGateway")));
        assertTrue(Host.next(gateway) instanceof FailedPaymentActivity);
        // After the failed payment the pre-booking is still kept with its order type unchanged.
        assertEquals("3", ownBooking().get("order_type"));
    }

    @Test
    public void pastEventsListTheEventsThatHaveEndedEachOpeningItsDetails() {
        Activity past = User.fromDrawer(User.signIn("john@example.com", "secret1"), "Event History");
        assertTrue(past instanceof EventHistoryActivity);
        RecyclerView grid = past.findViewById(R.id.RecyclerViewEventHistory);
        User.waitText(past, "Rock Concert");
        List<String> names = User.titles(grid, R.id.PackageTitleEventHistory);
        assertEquals(events(false), names);
        assertTrue(names.contains("Rock Concert"));
        // The tap goes to the card's image, the view that opens the details.
        User.row(grid, names.indexOf("Rock Concert")).findViewById(R.id.ImageViewEventHistory).performClick();
        Activity details = Host.next(past);
        assertTrue(details instanceof EventDetailsActivity);
        assertEquals("5", details.getIntent().getStringExtra("EventDetailsPageById"));
        // its answers land on this test's screen, not on the next test's start
        User.loaded(details, "Rock Concert");
    }

    // ---- the rules that the jobs rest on

    @Test
    public void aPaidEventIsPricedByThePeopleChosenAndTheUnpaidPageKeepsNoBooking() {
        // Jazz Night is priced, so the single entry is chosen before booking.
        Activity booking = bookNow(openEvent(User.signIn(register("Mia"), PASSWORD), "Jazz Night"), true);
        tickPeople(booking, 1, 2);
        // Two people ticked give 30.0.
        assertEquals("Total Amount : BHD 30.0", User.text(booking, R.id.TotalPriceTextViewBookingDetail));
        // Clicking row 2 again unticks it, leaving one person at 15.0.
        tickPeople(booking, 2);
        assertEquals("Total Amount : BHD 15.0", User.text(booking, R.id.TotalPriceTextViewBookingDetail));
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        // Without a card type, Book starts no activity.
        assertNull("a paid booking needs a card type", shadowOf(booking).peekNextStartedActivity());
        User.tapText(booking, "Debit Card");
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        Activity gateway = Host.next(booking);
        Map<String, String> form = new LinkedHashMap<>();
        assertTrue(payOnPage(gateway, form).endsWith("payment/failed"));
        assertEquals(Arrays.asList("15.0", "15.0", "1", "2", "Benefit", "1"), Arrays.asList(form.get("price"), form.get("eventprice"),
                form.get("action_type"), form.get("eventstype"), form.get("paymentGateway"), form.get("eventid")));
        // Only the customer is posted as a selected person.
        assertEquals(people().subList(0, 1), selected(form));
        assertTrue(Host.next(gateway) instanceof FailedPaymentActivity);
        assertNull(ownBooking());
    }

    @Test
    public void whenThePageIsPaidThePaidBookingIsKeptAndThankYouShowsItsId() {
        // The page answers paid; @After sets this back to false.
        PaymentPage.paid = true;
        Activity booking = bookNow(openEvent(User.signIn(register("Mia"), PASSWORD), "Jazz Night"), true);
        tickPeople(booking, 1, 2);
        User.tapText(booking, "Credit Card");
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        Activity gateway = Host.next(booking);
        String redirect = payOnPage(gateway, new LinkedHashMap<>());
        Activity thanks = Host.next(gateway);
        assertTrue(thanks instanceof ThankYouActivity);
        Map<String, String> kept = ownBooking();
        // A paid page redirects to "paymentdone=" followed by the id of the booking it kept.
        assertTrue(redirect.endsWith("paymentdone=" + kept.get("id")));
        assertEquals("Booking Id : " + kept.get("id"), User.text(thanks, R.id.BookingNumber));
        assertEquals(Arrays.asList("1", "2", "30.0", "CrediMax"),
                Arrays.asList(kept.get("secondid"), kept.get("order_type"), kept.get("price"), kept.get("payment_gateway")));
        // The paid booking has tickets for both chosen people.
        assertEquals(sorted(people()), ticketsOf(kept.get("id")));
    }

    // ---- what a user does, and the host's part

    /** Registers a customer (with the people staying named) through the stand-in's route; returns the email. */
    private String register(String... staying) {
        // Fixed customer fields as an urlencoded tail; each staying name is appended by
        // StandIn.staying with its index.
        StringBuilder form = new StringBuilder("&dob=1990-01-01&contact_no=36001234&building_no=1&floor_no=1&flat_no=1&nationality=1&staying_status=1");
        for (int i = 0; i < staying.length; i++) {
            form.append(StandIn.staying(i, "3", staying[i], "Booker", "2015-05-05"));
        }
        String email = StandIn.register("Ben", "Booker", PASSWORD, form.toString());
        // The id is kept for ownBooking, people and the @After cleanup.
        customer = StandIn.customer(email).get("id");
        return email;
    }

    /** The ids of this test's customer and the people staying with them, in the order the booking screen lists them. */
    private List<String> people() {
        // The customer comes first, then the staying people in store order.
        List<String> ids = new ArrayList<>(Arrays.asList(customer));
        for (Map<String, String> p : StandIn.rows(StandIn.store().persons, "customer_id", customer)) {
            ids.add(p.get("id"));
        }
        return ids;
    }

    /** The names of the stand-in's events, in its order: those whose end is still to come, or those whose end date has come. */
    private static List<String> events(boolean upcoming) {
        Store store = StandIn.store();
        List<String> names = new ArrayList<>();
        synchronized (store) {
            for (Map<String, String> e : store.events) {
                // End date and time are parsed with a 12-hour clock and AM/PM in Locale.US.
                LocalDateTime end = LocalDateTime.parse(e.get("event_end_date") + " " + e.get("event_end_time"),
                        DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.US));
                // Upcoming means ending after this moment; past means the end date is not after
                // today.
                if (upcoming ? end.isAfter(LocalDateTime.now()) : !end.toLocalDate().isAfter(LocalDate.now())) {
                    names.add(e.get("event_name"));
                }
            }
        }
        return names;
    }

    /** A copy of the one booking the stand-in holds for this test's customer, or null. */
    private Map<String, String> ownBooking() {
        List<Map<String, String>> own = StandIn.rows(StandIn.store().bookings, "userid", customer);
        // More than one booking for this customer fails the test with the rows shown.
        assertTrue(own.toString(), own.size() < 2);
        return own.isEmpty() ? null : own.get(0);
    }

    private static List<String> sorted(List<String> ids) {
        // A null comparator sorts by natural order, in place; the same list is returned.
        ids.sort(null);
        return ids;
    }

    /** The people that the stand-in's tickets of a booking are for, sorted. */
    private static List<String> ticketsOf(String bookingId) {
        List<String> people = new ArrayList<>();
        for (Map<String, String> t : StandIn.rows(StandIn.store().tickets, "booking_id", bookingId)) {
            people.add(t.get("person_id"));
        }
        // the app sends the people in a HashMap, so in no set order
        people.sort(null);
        return people;
    }

    /** The people that a booking form selects ("selectperson[id]" fields). */
    private static List<String> selected(Map<String, String> form) {
        List<String> ids = new ArrayList<>();
        for (String name : form.keySet()) {
            if (name.startsWith("selectperson[")) {
                // "selectperson[" is 13 characters, so for example "selectperson[7]" gives "7".
                ids.add(name.substring(13, name.length() - 1));
            }
        }
        return ids;
    }

    /** From home: Book an Event, then the event's card. */
    private static Activity openEvent(Activity home, String name) {
        Activity list = User.fromDrawer(home, "Book an Event");
        User.tapText(list, name);
        Activity details = Host.next(list);
        assertTrue(details instanceof EventDetailsActivity);
        return details;
    }

    /** The "booked/maximum" counter of an event's card on Book an Event. */
    private static String counter(Activity list, String name) {
        // User.near finds the counter view beside the card whose name was found.
        return User.<TextView>near(User.waitText(list, name), R.id.EventCounterTextView).getText().toString().trim();
    }

    /** On an event's details: accept the terms, pick the single entry when the event is priced, tap Book. */
    private static Activity bookNow(final Activity details, boolean priced) {
        // Book Now is shown only after the details load; the terms box must be ticked before it is
        // tapped.
        Host.waitFor(() -> details.findViewById(R.id.BookNowEventDetails).isShown());
        User.tap(details, R.id.TermConditionApplyCheckBox);
        if (priced) {
            User.tap(details, R.id.EventRadioButtonSingleEntry);
        }
        User.tap(details, R.id.BookNowEventDetails);
        Activity booking = Host.next(details);
        assertTrue(booking instanceof BookingDetailActivity);
        return booking;
    }

    /** Ticks (or unticks) rows of the booking's people table: 1 the user, 2 the first person staying. */
    private static void tickPeople(final Activity booking, final int... rows) {
        final ViewGroup table = booking.findViewById(R.id.UserRelationsRecyclerViewBookingDetail);
        // Waits until the table has more children than the last row asked for; for rows 1, 2 that
        // is three children. The last row given is taken to be the highest.
        Host.waitFor(() -> table.getChildCount() > rows[rows.length - 1]);
        for (int row : rows) {
            // Each click toggles a row, so clicking a ticked row unticks it.
            table.getChildAt(row).findViewById(R.id.BookingDetailSelectedPerson).performClick();
        }
    }

    /**
     * Plays the WebView: posts the form that the activity gave its WebView to the page's address, and hands the
     * page's redirect to the activity's WebViewClient; puts the form's fields into the map and returns the redirect.
     */
    private static String payOnPage(Activity gateway, Map<String, String> form) {
        assertTrue(gateway instanceof PaymentGatewayBookingActivity);
        WebView web = gateway.findViewById(R.id.WebViewPaymentGatewayBooking);
        PostingWebView page = Shadow.extract(web);
        // The activity posts once its WebView is set up, so the posted address is waited for.
        Host.waitFor(() -> page.postedUrl);
        assertEquals(BackendStandIn.start().baseUrl() + "payment/book-now?", page.postedUrl);
        String body = new String(page.postedData, StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            // A limit of 2 keeps any "=" inside the value, and a pair with no "=" maps to an empty
            // value.
            String[] nv = pair.split("=", 2);
            try {
                form.put(URLDecoder.decode(nv[0], "UTF-8"), nv.length > 1 ? URLDecoder.decode(nv[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                // UTF-8 is always supported, but the checked exception must still be caught.
                throw new AssertionError(e);
            }
        }
        // The body is sent to the page's address through StandIn, and the answer gives the
        // redirect.
        String redirect = StandIn.send(page.postedUrl, body);
        // The WebViewClient is called with the redirect for both page start and page finish, as a
        // loading WebView would.
        page.getWebViewClient().onPageStarted(web, redirect, null);
        page.getWebViewClient().onPageFinished(web, redirect);
        return redirect;
    }

    /** The host's WebView: keeps what it was asked to post. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedData;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedData = postData;
        }
    }
}
