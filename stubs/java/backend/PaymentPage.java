// Part of the backend stand-in (see BackendStandIn): the payment page that PaymentGatewayBookingActivity
// posts its form to (app.payment_url + "book-now?"). It is billing, so it answers unpaid: a redirect to
// payment/failed, which the activity's WebViewClient reads as failed.
package backend;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

public final class PaymentPage {

    /** Only test code may set this; then the page keeps the booking as paid and redirects to paymentdone=<id>. */
    public static boolean paid = false;

    private PaymentPage() {
    }

    static void register(final BackendStandIn backend) {
        final Store store = backend.store;
        final String page = backend.baseUrl() + "payment/";
        final BackendStandIn.Redirect failed = new BackendStandIn.Redirect(page + "failed");
        backend.route("payment/book-now", request -> {
            String userid = request.get("userid"), eventid = request.get("eventid"), type = "1".equals(request.get("action_type")) ? "1" : "0";
            int seats = Store.selected(request.fields).size();
            Map<String, String> target = Store.find(type.equals("1") ? store.events : store.packages, "id", eventid);
            if (!paid || Store.find(store.customers, "id", userid) == null || seats == 0 || target == null) {
                return failed;
            }
            for (Map<String, String> b : Store.where(store.bookings, "userid", userid)) {
                if (eventid.equals(b.get("secondid")) && type.equals(b.get("type")) && "3".equals(b.get("order_type")) && "3".equals(b.get("order_status"))) {
                    b.put("order_type", "2");
                    b.put("payment_gateway", request.get("paymentGateway"));
                    return new BackendStandIn.Redirect(page + "done?paymentdone=" + b.get("id"));
                }
            }
            for (String id : type.equals("1") ? Collections.singletonList(eventid) : Arrays.asList(target.get("event_ids").split(","))) {
                Map<String, String> e = Store.find(store.events, "id", id);
                if (Store.ended(e) || store.totalBooked(e) + seats > Integer.parseInt(e.get("maximum_attendees"))) {
                    return failed;
                }
            }
            Map<String, String> b = store.book(userid, type, eventid, "2", request.get("price"), request.get("paymentGateway"), request.fields);
            return new BackendStandIn.Redirect(page + "done?paymentdone=" + b.get("id"));
        });
        backend.route("payment/failed", request -> "<html><body><h3>Payment failed</h3><p>The payment was not completed.</p></body></html>");
        backend.route("payment/done", request -> "<html><body><h3>Payment done</h3><p>Booking " + request.get("paymentdone") + "</p></body></html>");
    }
}
