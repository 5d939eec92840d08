// Part of the backend stand-in (see BackendStandIn): bookings, tickets and packages.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class BookingRoutes {

    private static final String[] RELATIONS = {"Self", "Child", "Relative", "Friends", "Spouse"}, TITLES = {"", "Mr", "Mrs", "Ms"};

    private BookingRoutes() {
    }

    static void register(final BackendStandIn backend) {
        final Store store = backend.store;
        final String images = backend.baseUrl() + "uploads/";
        backend.route(Routes.APP + "bookNow", request -> {
            Map<String, String> e = Store.find(store.events, "id", request.get("eventid"));
            int seats = Store.selected(request.fields).size();
            if (Store.find(store.customers, "id", request.get("userid")) == null) {
                return Routes.answer(false, "Please sign in to book", null);
            }
            if (e == null || Store.ended(e)) {
                return Routes.answer(false, "Booking is closed for this event", null);
            }
            if (seats == 0) {
                return Routes.answer(false, "Please select at least one person", null);
            }
            String type = request.get("eventstype");
            int limit = Integer.parseInt(e.get("1".equals(type) ? "number_of_person" : "maximum_attendees"));
            int left = Math.min(limit, Integer.parseInt(e.get("maximum_attendees"))) - store.totalBooked(e);
            if (seats > left) {
                return Routes.answer(false, left > 0 ? "Only " + left + " seats are left" : "This event is fully booked", null);
            }
            Map<String, String> b = store.book(request.get("userid"), "1", e.get("id"), "1".equals(type) ? "3" : "0".equals(type) ? "1" : "2",
                    request.get("price"), request.get("paymentGateway"), request.fields);
            return Routes.put(Routes.answer(true, "Booking confirmed", null), "bookingid", b.get("id"));
        });
        backend.route(Routes.APP + "cancelBooking", request -> {
            Map<String, String> b = Store.find(store.bookings, "id", request.get("id"));
            if (b == null || "5".equals(b.get("order_status"))) {
                return Routes.answer(false, b == null ? "Booking not found" : "Booking is already cancelled", null);
            }
            b.put("order_status", "5");
            return Routes.answer(true, "Booking " + b.get("id") + " cancelled", null);
        });
        backend.route(Routes.APP + "eventHistory", request -> {
            List<Object> orders = new ArrayList<>();
            for (Map<String, String> b : Store.where(store.bookings, "userid", request.get("id"))) {
                Map<String, String> item = Store.find("1".equals(b.get("type")) ? store.events : store.packages, "id", b.get("secondid"));
                orders.add(Routes.put(Routes.pick(b, "id,secondid,type,order_datetime,order_status,order_type,tickets_total_amount=price"),
                        "name", item.get("1".equals(b.get("type")) ? "event_name" : "package_name"), "image", item.get("image"),
                        "ticket_no", "TKT" + b.get("id"), "total_booked_tickets", String.valueOf(Store.where(store.tickets, "booking_id", b.get("id")).size())));
            }
            return Routes.put(Routes.answer(!orders.isEmpty(), orders.isEmpty() ? "No bookings yet" : orders.size() + " bookings", orders),
                    "image_url", images, "eventfolder", "events", "packagefolder", "packages");
        });
        backend.route(Routes.APP + "getOrderData", request -> {
            Map<String, String> b = Store.find(store.bookings, "id", request.get("id"));
            List<Object> people = new ArrayList<>(), events = new ArrayList<>();
            if (b != null) {
                int n = 0;
                for (Map<String, String> t : Store.where(store.tickets, "booking_id", b.get("id"))) {
                    Map<String, String> p = person(store, t.get("person_id"));
                    n++;
                    people.add(Routes.put(Routes.pick(p, "email,contact_no"), "serial_number", String.valueOf(n), "ticket_no", "TKT" + b.get("id") + "-" + n,
                            "title", name(TITLES, p.get("title")), "name", p.get("first_name") + " " + p.get("last_name"),
                            "relation", name(RELATIONS, t.get("relation"))));
                }
                n = 0;
                for (String id : store.eventsOf(b)) {
                    Map<String, String> e = Store.find(store.events, "id", id), o = Store.find(store.organisers, "id", e.get("organizer_id"));
                    events.add(Routes.put(Routes.pick(e, "event_name,event_start_time,event_end_time,address=eventaddress"), "serial_number", String.valueOf(++n),
                            "category_name", Store.find(store.categories, "id", e.get("category_id")).get("name"),
                            "event_start_date", e.get("event_start_date") + " 00:00:00", "event_end_date", e.get("event_end_date") + " 00:00:00",
                            "organizer_email", o.get("email"), "organizer_name", o.get("name")));
                }
            }
            return Routes.put(Routes.answer(b != null, b == null ? "Order not found" : "Order " + b.get("id"), null),
                    "customer_ticket_order_details", people, "event_ticket_order_details", events);
        });
        backend.route(Routes.APP + "userBookingEventTicketsPay", request -> {
            Map<String, String> b = Store.find(store.bookings, "id", request.get("id"));
            List<Object> people = new ArrayList<>();
            if (b != null && b.get("userid").equals(request.get("userid"))) {
                for (Map<String, String> t : Store.where(store.tickets, "booking_id", b.get("id"))) {
                    Map<String, String> p = person(store, t.get("person_id"));
                    people.add(Routes.put(Routes.pick(p, "first_name,last_name,occupation,dob,contact_no,email,customer_id=id"),
                            "title", name(TITLES, p.get("title")), "relation_id", t.get("relation"),
                            "type", name(RELATIONS, t.get("relation"))));
                }
            }
            return Routes.answer(!people.isEmpty(), people.isEmpty() ? "Booking not found" : "Tickets to pay", people);
        });
        backend.route(Routes.APP + "packageData", request -> {
            String id = request.get("id");
            List<Object> list = new ArrayList<>();
            Map<String, Object> detail = null;
            for (Map<String, String> p : store.packages) {
                if (EventRoutes.empty(id) || id.equals(p.get("id"))) {
                    list.add(packageItem(store, p));
                    detail = detail == null ? packageEvents(store, p) : detail;
                }
            }
            return Routes.put(Routes.answer(!list.isEmpty(), list.isEmpty() ? "No packages" : list.size() + " packages", list),
                    "image_url", images, "packagefolder", "packages", "eventfolder", "events", "package_detail", detail);
        });
        backend.route(Routes.APP + "packageDetailData", request -> {
            Map<String, String> p = Store.find(store.packages, "id", request.get("id"));
            Map<String, Object> data = p == null ? null : Routes.pick(p, "id,package_name,description,price,image");
            if (p != null) {
                data.putAll(packageEvents(store, p));
            }
            return Routes.put(Routes.answer(p != null, p == null ? "Package not found" : p.get("package_name"), null),
                    "image_url", images, "packagefolder", "packages", "package_detail_data_response", data);
        });
    }

    /** The entry of a picker list for a stored index ("" for an unknown one; an empty index is entry 0). */
    private static String name(String[] names, String index) {
        try {
            return names[index.isEmpty() ? 0 : Integer.parseInt(index)];
        } catch (RuntimeException e) {
            return "";
        }
    }

    /** The customer or staying person with that id, as a record with title and names. */
    private static Map<String, String> person(Store store, String id) {
        Map<String, String> p = Store.find(store.customers, "id", id);
        return p != null ? p : Store.find(store.persons, "id", id);
    }

    private static Map<String, Object> packageItem(Store store, Map<String, String> p) {
        String[] ids = p.get("event_ids").split(",");
        Map<String, String> first = Store.find(store.events, "id", ids[0]), last = Store.find(store.events, "id", ids[ids.length - 1]);
        int booked = 0;
        for (Map<String, String> b : store.bookings) {
            if ("0".equals(b.get("type")) && p.get("id").equals(b.get("secondid")) && Integer.parseInt(b.get("order_status")) < 4) {
                booked += Store.where(store.tickets, "booking_id", b.get("id")).size();
            }
        }
        return Routes.put(Routes.pick(p, "id,multieventpackage,package_name,description,price,package_price,maximum_attendees,number_of_person"),
                "image", "1".equals(p.get("multieventpackage")) ? p.get("image") : first.get("image"),
                "total_events", String.valueOf(ids.length), "total_booked", String.valueOf(booked),
                "start_date", first.get("event_start_date"), "start_time", first.get("event_start_time"),
                "end_date", last.get("event_end_date"), "end_time", last.get("event_end_time"),
                "address", first.get("eventaddress"), "status", "1", "is_deleted", "0");
    }

    /** The package's events as comma-separated lists, one entry per event. */
    private static Map<String, Object> packageEvents(Store store, Map<String, String> p) {
        Map<String, Object> out = Routes.pick(p, "description");
        String[] keys = {"event_id", "id", "event_name", "event_name", "event_start_date", "event_start_date", "event_end_date", "event_end_date",
                "event_start_time", "event_start_time", "event_end_time", "event_end_time", "event_maximum_attendees", "maximum_attendees",
                "event_number_of_person", "number_of_person", "event_total_booked", "total"};
        for (int k = 0; k < keys.length; k += 2) {
            StringBuilder joined = new StringBuilder();
            for (String id : p.get("event_ids").split(",")) {
                Map<String, String> e = Store.find(store.events, "id", id);
                joined.append(joined.length() > 0 ? "," : "").append(keys[k + 1].equals("total") ? String.valueOf(store.totalBooked(e)) : e.get(keys[k + 1]));
            }
            out.put(keys[k], joined.toString());
        }
        return out;
    }
}
