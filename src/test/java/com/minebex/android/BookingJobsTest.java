package com.minebex.android;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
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
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendStandIn;
import backend.PaymentPage;
import backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J16 to J20: book an event, book event list, packages, my tickets, past events. The tests that book sign in as a
 * customer they register themselves; John's seeded bookings (201 free, 202 pre-booking, 203 paid) are only read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = BookingJobsTest.PostingWebView.class)
public class BookingJobsTest {

    private static final AtomicInteger COUNT = new AtomicInteger();
    private static final String PASSWORD = "booker1";
    /** The customer this test registered (if any); its bookings are dropped afterwards, so seats stay as seeded. */
    private String customer;

    @After
    public void dropOwnBookings() {
        PaymentPage.paid = false;
        Store store = BackendStandIn.start().store;
        synchronized (store) {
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
        Activity booking = bookNow(openEvent(User.signIn(register("Mia"), PASSWORD), "Book Fair"), false);
        tickPeople(booking, 1, 2);
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        Activity thanks = Host.next(Host.next(booking));
        assertTrue(thanks instanceof ThankYouActivity);
        Map<String, String> kept = ownBooking();
        assertEquals("Booking Id : " + kept.get("id"), text(thanks, R.id.BookingNumber));
        assertEquals(Arrays.asList("2", "1", "3", "Free"),
                Arrays.asList(kept.get("secondid"), kept.get("order_type"), kept.get("order_status"), kept.get("payment_gateway")));
        assertEquals(people(), ticketsOf(kept.get("id")));
    }

    @Test
    public void bookEventListShowsTheUpcomingEventsEachOpeningItsDetails() {
        Activity list = drawer(User.signIn("john@example.com", "secret1"), "Book an Event");
        assertTrue(list instanceof BookEventActivity);
        RecyclerView grid = list.findViewById(R.id.BookEventRecyclerView);
        waitText(list, "Jazz Night");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(text(row(grid, i), R.id.PackageTitleBookEvent));
        }
        assertEquals(events(true), names);
        assertFalse(names.contains("Rock Concert"));
        tapText(list, "Food Festival");
        Activity details = Host.next(list);
        assertTrue(details instanceof EventDetailsActivity);
        assertEquals("3", details.getIntent().getStringExtra("EventDetailsPageById"));
        waitText(details, "Bahrain Bay");
    }

    @Test
    public void packagesListThenDetailWithItsEventsThenBookingThePackageGoesToThePaymentPage() {
        Activity packages = drawer(User.signIn(register(), PASSWORD), "Packages");
        assertTrue(packages instanceof PackageActivity);
        waitText(packages, "Food Festival Family");
        tapText(packages, "Festival Pass");
        Activity detail = Host.next(packages);
        assertTrue(detail instanceof PackageDetailActivity);
        RecyclerView events = detail.findViewById(R.id.RecyclerViewPackageDetail);
        waitText(detail, "Jazz Night and Food Festival together.");
        Host.waitFor(() -> events.getAdapter() != null && events.getChildCount() == 2);
        assertEquals("Jazz Night", text(row(events, 0), R.id.EventNamePackageDetail));
        assertEquals("Food Festival", text(row(events, 1), R.id.EventNamePackageDetail));
        User.tap(detail, R.id.CheckOutPackageDetail);
        Activity booking = Host.next(detail);
        assertTrue(booking instanceof BookingDetailActivity);
        tickPeople(booking, 1);
        tapText(booking, "Credit Card");
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        Activity gateway = Host.next(booking);
        Map<String, String> form = new LinkedHashMap<>();
        assertTrue(payOnPage(gateway, form).endsWith("payment/failed"));
        assertEquals(Arrays.asList("0", "1", "22.0", "CrediMax"),
                Arrays.asList(form.get("action_type"), form.get("eventid"), form.get("price"), form.get("paymentGateway")));
        assertTrue(Host.next(gateway) instanceof FailedPaymentActivity);
        assertNull(ownBooking());
    }

    @Test
    public void myTicketsListTheBookingsWithTheirStatusAndViewOpensTheOrder() {
        Activity tickets = drawer(User.signIn("john@example.com", "secret1"), "My Tickets");
        assertTrue(tickets instanceof TicketDetailActivity);
        RecyclerView list = tickets.findViewById(R.id.TicketRecordRecyclerViewTicketDetail);
        waitText(tickets, "City Marathon");
        // each row: kind, name, order date (left out here), ticket no, tickets, price, type, status and the row's buttons
        List<String> free = shown(row(list, 0)), preBooking = shown(row(list, 1)), paid = shown(row(list, 2));
        free.remove(2);
        preBooking.remove(2);
        paid.remove(2);
        assertEquals(Arrays.asList("Event", "City Marathon", "Ticket No. : TKT201", "Tickets : 1", "Price : BHD 0", "Event Type : Free", "Booked", "View", "Cancel"),
                free);
        assertEquals(Arrays.asList("Event", "Food Festival", "Ticket No. : TKT202", "Tickets : 2", "Price : BHD 20", "Event Type : Pre-Booking", "Booked", "View", "Pay Now"),
                preBooking);
        assertEquals(Arrays.asList("Event", "Rock Concert", "Ticket No. : TKT203", "Tickets : 2", "Price : BHD 40", "Event Type : Paid", "Booked", "View"),
                paid);
        row(list, 0).findViewById(R.id.TicketRecordViewButton).performClick();
        Activity order = Host.next(tickets);
        assertTrue(order instanceof TicketOrderDetailActivity);
        waitText(order, "Bahrain Live Events");
        List<String> texts = shown(order.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("City Marathon", "Booking ID : TKT201", "Free", "TKT201-1", "John Smith", "Self",
                "Sports", "Isa Town", "info@bahrainlive.example")));
    }

    @Test
    public void cancellingAFreeBookingShowsItsIdOnTheCancelScreenAndFreesItsSeats() {
        Activity home = User.signIn(register("Mia"), PASSWORD);
        int seats = Integer.parseInt(counter(drawer(home, "Book an Event"), "City Marathon").split("/")[0]);
        Activity booking = bookNow(openEvent(home, "City Marathon"), false);
        tickPeople(booking, 1, 2);
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        assertTrue(Host.next(Host.next(booking)) instanceof ThankYouActivity);
        assertEquals(seats + 2 + "/200", counter(drawer(home, "Book an Event"), "City Marathon"));
        String id = ownBooking().get("id");

        Activity tickets = drawer(home, "My Tickets");
        waitText(tickets, "TKT" + id);
        tapText(tickets, "Cancel");
        Activity cancelled = Host.next(tickets);
        assertTrue(cancelled instanceof CancelBookingActivity);
        assertEquals("Booking Id : " + id, text(cancelled, R.id.CancelBookingNumber));
        assertEquals("5", ownBooking().get("order_status"));
        TextView button = waitText(tickets, "Cancelled");
        assertFalse(button.isEnabled());
        assertEquals(seats + "/200", counter(drawer(home, "Book an Event"), "City Marathon"));
    }

    @Test
    public void preBookingIsKeptUnpaidThenPayNowPostsItToThePaymentPageWhichAnswersUnpaid() {
        Activity home = User.signIn(register("Mia"), PASSWORD);
        Activity booking = bookNow(openEvent(home, "Food Festival"), true);
        tickPeople(booking, 1, 2);
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        Activity thanks = Host.next(Host.next(booking));
        Map<String, String> kept = ownBooking();
        assertEquals("Booking Id : " + kept.get("id"), text(thanks, R.id.BookingNumber));
        assertEquals(Arrays.asList("3", "3", "20.0", "Pre-booking"),
                Arrays.asList(kept.get("secondid"), kept.get("order_type"), kept.get("price"), kept.get("payment_gateway")));

        Activity tickets = drawer(home, "My Tickets");
        waitText(tickets, "Event Type : Pre-Booking");
        tapText(tickets, "Pay Now");
        Activity payNow = Host.next(tickets);
        assertTrue(payNow instanceof PayNowActivity);
        waitText(payNow, "Mia Booker");
        assertTrue(shown(payNow.getWindow().getDecorView()).containsAll(Arrays.asList("Ben Booker", "Self", "Child", "Total Amount : BHD 20.0")));
        tapText(payNow, "Debit Card");
        User.tap(payNow, R.id.BookNowButtonBookingDetail);
        Activity gateway = Host.next(payNow);
        Map<String, String> form = new LinkedHashMap<>();
        assertTrue(payOnPage(gateway, form).endsWith("payment/failed"));
        assertEquals(Arrays.asList("1", "3", "20.0", "Benefit"),
                Arrays.asList(form.get("action_type"), form.get("eventid"), form.get("price"), form.get("paymentGateway")));
        assertTrue(Host.next(gateway) instanceof FailedPaymentActivity);
        assertEquals("3", ownBooking().get("order_type"));
    }

    @Test
    public void pastEventsListTheEventsThatHaveEndedEachOpeningItsDetails() {
        Activity past = drawer(User.signIn("john@example.com", "secret1"), "Event History");
        assertTrue(past instanceof EventHistoryActivity);
        RecyclerView grid = past.findViewById(R.id.RecyclerViewEventHistory);
        waitText(past, "Rock Concert");
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount(); i++) {
            names.add(text(row(grid, i), R.id.PackageTitleEventHistory));
        }
        assertEquals(events(false), names);
        assertTrue(names.contains("Rock Concert"));
        row(grid, names.indexOf("Rock Concert")).findViewById(R.id.ImageViewEventHistory).performClick();
        Activity details = Host.next(past);
        assertTrue(details instanceof EventDetailsActivity);
        assertEquals("5", details.getIntent().getStringExtra("EventDetailsPageById"));
    }

    // ---- the rules that the jobs rest on

    @Test
    public void aPaidEventIsPricedByThePeopleChosenAndTheUnpaidPageKeepsNoBooking() {
        Activity booking = bookNow(openEvent(User.signIn(register("Mia"), PASSWORD), "Jazz Night"), true);
        tickPeople(booking, 1, 2);
        assertEquals("Total Amount : BHD 30.0", text(booking, R.id.TotalPriceTextViewBookingDetail));
        tickPeople(booking, 2);
        assertEquals("Total Amount : BHD 15.0", text(booking, R.id.TotalPriceTextViewBookingDetail));
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        assertNull("a paid booking needs a card type", shadowOf(booking).peekNextStartedActivity());
        tapText(booking, "Debit Card");
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        Activity gateway = Host.next(booking);
        Map<String, String> form = new LinkedHashMap<>();
        assertTrue(payOnPage(gateway, form).endsWith("payment/failed"));
        assertEquals(Arrays.asList("15.0", "15.0", "1", "2", "Benefit", "1"), Arrays.asList(form.get("price"), form.get("eventprice"),
                form.get("action_type"), form.get("eventstype"), form.get("paymentGateway"), form.get("eventid")));
        assertEquals(people().subList(0, 1), selected(form));
        assertTrue(Host.next(gateway) instanceof FailedPaymentActivity);
        assertNull(ownBooking());
    }

    @Test
    public void whenThePageIsPaidThePaidBookingIsKeptAndThankYouShowsItsId() {
        PaymentPage.paid = true;
        Activity booking = bookNow(openEvent(User.signIn(register("Mia"), PASSWORD), "Jazz Night"), true);
        tickPeople(booking, 1, 2);
        tapText(booking, "Credit Card");
        User.tap(booking, R.id.BookNowButtonBookingDetail);
        Activity gateway = Host.next(booking);
        String redirect = payOnPage(gateway, new LinkedHashMap<>());
        Activity thanks = Host.next(gateway);
        assertTrue(thanks instanceof ThankYouActivity);
        Map<String, String> kept = ownBooking();
        assertTrue(redirect.endsWith("paymentdone=" + kept.get("id")));
        assertEquals("Booking Id : " + kept.get("id"), text(thanks, R.id.BookingNumber));
        assertEquals(Arrays.asList("1", "2", "30.0", "CrediMax"),
                Arrays.asList(kept.get("secondid"), kept.get("order_type"), kept.get("price"), kept.get("payment_gateway")));
        assertEquals(people(), ticketsOf(kept.get("id")));
    }

    // ---- what a user does, and the host's part

    /** Registers a customer (with the people staying named) through the stand-in's route; returns the email. */
    private String register(String... staying) {
        String email = "booker" + COUNT.incrementAndGet() + "." + System.nanoTime() + "@example.com";
        StringBuilder form = new StringBuilder("title=1&first_name=Ben&last_name=Booker&gender=1&dob=1990-01-01&contact_no=36001234"
                + "&building_no=1&floor_no=1&flat_no=1&nationality=1&staying_status=1&password=" + PASSWORD + "&email=" + email);
        for (int i = 0; i < staying.length; i++) {
            String row = "&sr%5B" + i + "%5D%5Bstaying_";
            form.append(row).append("first_name%5D=").append(staying[i]).append(row).append("last_name%5D=Booker")
                    .append(row).append("type%5D=1").append(row).append("title%5D=3").append(row).append("dob%5D=2015-05-05");
        }
        assertEquals("200", post(BackendStandIn.start().baseUrl() + "Api/App/customer_Register", form.toString()));
        Store store = BackendStandIn.start().store;
        synchronized (store) {
            for (Map<String, String> c : store.customers) {
                if (email.equals(c.get("email"))) {
                    customer = c.get("id");
                }
            }
        }
        return email;
    }

    /** The ids of this test's customer and the people staying with them, in the order the booking screen lists them. */
    private List<String> people() {
        List<String> ids = new ArrayList<>(Arrays.asList(customer));
        Store store = BackendStandIn.start().store;
        synchronized (store) {
            for (Map<String, String> p : store.persons) {
                if (customer.equals(p.get("customer_id"))) {
                    ids.add(p.get("id"));
                }
            }
        }
        return ids;
    }

    /** The names of the stand-in's events, in its order: those whose end is still to come, or those whose end date has come. */
    private static List<String> events(boolean upcoming) {
        Store store = BackendStandIn.start().store;
        List<String> names = new ArrayList<>();
        synchronized (store) {
            for (Map<String, String> e : store.events) {
                LocalDateTime end = LocalDateTime.parse(e.get("event_end_date") + " " + e.get("event_end_time"),
                        DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.US));
                if (upcoming ? end.isAfter(LocalDateTime.now()) : !end.toLocalDate().isAfter(LocalDate.now())) {
                    names.add(e.get("event_name"));
                }
            }
        }
        return names;
    }

    /** A copy of the one booking the stand-in holds for this test's customer, or null. */
    private Map<String, String> ownBooking() {
        Store store = BackendStandIn.start().store;
        synchronized (store) {
            List<Map<String, String>> own = new ArrayList<>();
            for (Map<String, String> b : store.bookings) {
                if (b.get("userid").equals(customer)) {
                    own.add(new LinkedHashMap<>(b));
                }
            }
            assertTrue(own.toString(), own.size() < 2);
            return own.isEmpty() ? null : own.get(0);
        }
    }

    /** The people that the stand-in's tickets of a booking are for. */
    private static List<String> ticketsOf(String bookingId) {
        Store store = BackendStandIn.start().store;
        synchronized (store) {
            List<String> people = new ArrayList<>();
            for (Map<String, String> t : store.tickets) {
                if (bookingId.equals(t.get("booking_id"))) {
                    people.add(t.get("person_id"));
                }
            }
            return people;
        }
    }

    /** The people that a booking form selects ("selectperson[id]" fields). */
    private static List<String> selected(Map<String, String> form) {
        List<String> ids = new ArrayList<>();
        for (String name : form.keySet()) {
            if (name.startsWith("selectperson[")) {
                ids.add(name.substring(13, name.length() - 1));
            }
        }
        return ids;
    }

    /** Posts a form; returns the answer's Location (a redirect) or its status code. */
    private static String post(String address, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
            c.setInstanceFollowRedirects(false);
            c.setDoOutput(true);
            c.setRequestMethod("POST");
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int code = c.getResponseCode();
            String location = c.getHeaderField("Location");
            c.disconnect();
            return location != null ? location : String.valueOf(code);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens the drawer's entry from home and returns the screen it opens. */
    private static Activity drawer(Activity home, String entry) {
        User.tap(home, R.id.BadgeNotificationAwesomeTextViewNavigationShare);
        tapText(home, entry);
        return Host.next(home);
    }

    /** From home: Book an Event, then the event's card. */
    private static Activity openEvent(Activity home, String name) {
        Activity list = drawer(home, "Book an Event");
        tapText(list, name);
        Activity details = Host.next(list);
        assertTrue(details instanceof EventDetailsActivity);
        return details;
    }

    /** The "booked/maximum" counter of an event's card on Book an Event. */
    private static String counter(Activity list, String name) {
        View card = waitText(list, name);
        while (card.findViewById(R.id.EventCounterTextView) == null) {
            card = (View) card.getParent();
        }
        return text(card, R.id.EventCounterTextView);
    }

    /** On an event's details: accept the terms, pick the single entry when the event is priced, tap Book. */
    private static Activity bookNow(final Activity details, boolean priced) {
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
        Host.waitFor(() -> table.getChildCount() > rows[rows.length - 1]);
        for (int row : rows) {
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
        Host.waitFor(() -> page.postedUrl);
        assertEquals(BackendStandIn.start().baseUrl() + "payment/book-now?", page.postedUrl);
        String body = new String(page.postedData, StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] nv = pair.split("=", 2);
            try {
                form.put(URLDecoder.decode(nv[0], "UTF-8"), nv.length > 1 ? URLDecoder.decode(nv[1], "UTF-8") : "");
            } catch (UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
        String redirect = post(page.postedUrl, body);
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

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString().trim();
    }

    /** The item view at the adapter position, scrolled into the list. */
    private static View row(final RecyclerView list, final int position) {
        list.scrollToPosition(position);
        return Host.waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return holder == null ? null : holder.itemView;
        });
    }

    /** The texts shown in a view, trimmed, in layout order. */
    private static List<String> shown(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
                texts.add(((TextView) view).getText().toString().trim());
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    texts.addAll(shown(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return texts;
    }

    /** The first text view holding the text, leaving out views that are gone (a closed drawer is only invisible). */
    private static TextView findText(View view, String text) {
        if (view.getVisibility() == View.GONE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static TextView waitText(final Activity screen, final String text) {
        return Host.waitFor(() -> findText(screen.getWindow().getDecorView(), text));
    }

    /** Taps the text's nearest clickable view (the button, row or card that holds it). */
    private static void tapText(Activity screen, String text) {
        View view = waitText(screen, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }
}
