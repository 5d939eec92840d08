// Part of the backend stand-in (see BackendStandIn): the answers of the routes that the app calls.
// This file: shared helpers, accounts, profile and the register pickers; EventRoutes, BookingRoutes
// and PaymentPage hold the other areas.
package backend;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Holds the helpers that every route builds its answer with (answer, put, pick, picks and list).
 * It registers the account, profile and building, floor and flat picker routes, then passes the
 * backend to EventRoutes, BookingRoutes and PaymentPage. Customers, persons and uploads live in
 * the shared Store and are changed in place. Registering without an id adds a customer, and
 * registering with an id edits that customer. The staying people sent as sr[n][field] replace the
 * ones that customer had before. Login compares the password with the stored string.
 */
final class Routes {

    static final String APP = "Api/App/";
    private static final Pattern ROW = Pattern.compile("sr\\[(\\d+)]\\[(\\w+)]");

    private Routes() {
    }

    static void register(final BackendStandIn backend) {
        final Store store = backend.store;
        final String images = backend.baseUrl() + "uploads/";
        backend.route(APP + "offLinePushNotification", request -> {
            store.devices.add(new HashMap<>(request.fields));
            return answer(request.get("by_mobile") != null, "Device registered", null);
        });
        backend.route(APP + "customerLogin", request -> {
            Map<String, String> c = store.customerByEmail(request.get("email"));
            if (c == null || !c.get("password").equals(request.get("password"))) {
                return answer(false, "Invalid email or password", null);
            }
            return put(answer(true, "Welcome " + c.get("first_name"), pick(c, "id,first_name,last_name,email,contact_no,image")),
                    "image_url", images + "customers");
        });
        backend.route(APP + "customer_Register", request -> register(store, request));
        backend.route(APP + "forgotPassword", request -> {
            boolean known = store.customerByEmail(request.get("email")) != null;
            return put(answer(known, known ? "A link to reset your password has been sent to your email"
                    : "No account is registered with this email", null), "response", known);
        });
        backend.route(APP + "customerChangePassword", request -> {
            Map<String, String> c = Store.find(store.customers, "id", request.get("userid"));
            if (c == null) {
                return answer(false, "Please sign in again", null);
            }
            if (!c.get("password").equals(request.get("current_password"))) {
                return answer(false, "Current password is incorrect", null);
            }
            c.put("password", request.get("new_password"));
            return answer(true, "Password changed successfully", null);
        });
        backend.route(APP + "getUserDetail", request -> {
            Map<String, String> c = Store.find(store.customers, "id", request.get("id"));
            if (c == null) {
                return answer(false, "Customer not found", new ArrayList<>());
            }
            List<Object> people = new ArrayList<>();
            Map<String, Object> self = pick(c, "id,title,first_name,last_name,gender,occupation,dob,contact_no,contact_no2,email,"
                    + "building_no,floor_no,flat_no,image,nationality,staying_status");
            Map<String, String> flat = Store.find(store.flats, "id", c.get("flat_no"));
            Map<String, String> floor = Store.find(store.floors, "id", c.get("floor_no"));
            Map<String, String> building = Store.find(store.buildings, "id", c.get("building_no"));
            people.add(put(self, "slug", (c.get("first_name") + "-" + c.get("last_name")).toLowerCase(), "pass", "",
                    "verification_code", "", "language_known", "", "verified", "1", "status", "1", "added_ip", "", "featured", "0",
                    "added_date", "", "modified_date", "", "is_deleted", "0", "type", "0",
                    "building_name", building == null ? "" : building.get("name"),
                    "floor_name", floor == null ? "" : floor.get("floor_name"), "flat_name", flat == null ? "" : flat.get("flat_name")));
            for (Map<String, String> p : Store.where(store.persons, "customer_id", c.get("id"))) {
                people.add(pick(p, "id,type,title,first_name,last_name,occupation,dob,email,contact_no"));
            }
            return put(answer(true, "Customer details", people), "image_url", images, "folder", "customers");
        });
        backend.route(APP + "countryList", request -> list(store.countries, "id,name"));
        backend.route(APP + "eventBuildings", request -> list(store.buildings, "id,name"));
        backend.route(APP + "floorList", request -> list(store.floors, "id,floor_name"));
        backend.route(APP + "eventFlat", request -> {
            String building = request.get("building_id");
            List<Map<String, String>> flats = new ArrayList<>();
            for (Map<String, String> f : store.flats) {
                Map<String, String> floor = Store.find(store.floors, "id", f.get("floor_id"));
                if (building == null || building.isEmpty() || building.equals(floor.get("building_id"))) {
                    flats.add(f);
                }
            }
            return list(flats, "id,flat_name");
        });
        backend.route(APP + "changeBuildingGetFloor", request -> {
            List<Map<String, String>> floors = Store.where(store.floors, "building_id", request.get("building_id"));
            return put(answer(!floors.isEmpty(), floors.isEmpty() ? "No floors" : "Floors", null),
                    "change_building_floor_responses", picks(floors, "id,floor_name"));
        });
        backend.route(APP + "changeBuildingGetFlat", request -> {
            List<Map<String, String>> flats = Store.where(store.flats, "floor_id", request.get("floor_id"));
            return put(answer(!flats.isEmpty(), flats.isEmpty() ? "No flats" : "Flats", null),
                    "change_building_flat_responses", picks(flats, "id,flat_name"));
        });
        backend.route(APP + "apiVersion", request -> answer(true, "1.0", null));
        EventRoutes.register(backend);
        BookingRoutes.register(backend);
        PaymentPage.register(backend);
    }

    /**
     * customer_Register: without an id it registers a new customer (refusing an email already held),
     * with an id it updates that customer (edit profile). The people staying come as sr[n][field].
     */
    private static Object register(Store store, BackendStandIn.Request request) {
        String id = request.get("id");
        boolean update = id != null && !id.isEmpty();
        Map<String, String> c = update ? Store.find(store.customers, "id", id) : null;
        if (update && c == null) {
            return answer(false, "Customer not found", null);
        }
        Map<String, String> holder = store.customerByEmail(request.get("email"));
        if (holder != null && holder != c) {
            return answer(false, "This email is already registered", null);
        }
        if (c == null) {
            c = new LinkedHashMap<>();
            c.put("id", store.nextId());
            c.put("password", "");
            c.put("image", "");
            store.customers.add(c);
        }
        for (String key : "title,first_name,last_name,gender,occupation,dob,contact_no,contact_no2,email,building_no,floor_no,flat_no,nationality,staying_status".split(",")) {
            String value = request.get(key);
            c.put(key, value != null ? (key.equals("dob") ? Store.date(value) : value) : c.containsKey(key) ? c.get(key) : "");
        }
        if (request.get("password") != null && !request.get("password").isEmpty()) {
            c.put("password", request.get("password"));
        }
        String image = request.get("image");
        if (image != null && !image.isEmpty()) {
            c.put("image", request.get("image_name"));
            store.uploads.put(request.get("image_name"), Store.decode(image));
        }
        TreeMap<Integer, Map<String, String>> rows = new TreeMap<>();
        for (Map.Entry<String, String> f : request.fields.entrySet()) {
            Matcher m = ROW.matcher(f.getKey());
            if (m.matches()) {
                rows.computeIfAbsent(Integer.valueOf(m.group(1)), n -> new HashMap<>()).put(m.group(2), f.getValue());
            }
        }
        List<Map<String, String>> kept = new ArrayList<>();
        for (Map<String, String> row : rows.values()) {
            if (row.get("staying_first_name") == null || row.get("staying_first_name").trim().isEmpty()) {
                continue;
            }
            String personId = row.get("staying_customer_id") != null ? row.get("staying_customer_id") : row.get("secondary_ids");
            Map<String, String> p = Store.find(Store.where(store.persons, "customer_id", c.get("id")), "id", personId);
            if (p == null) {
                p = new LinkedHashMap<>();
                p.put("id", store.nextId());
                p.put("customer_id", c.get("id"));
            }
            p.put("type", row.getOrDefault("staying_type", "0"));
            p.put("title", row.getOrDefault("staying_title", "0"));
            p.put("first_name", row.get("staying_first_name"));
            p.put("last_name", row.getOrDefault("staying_last_name", ""));
            p.put("occupation", row.getOrDefault("staying_occupation", ""));
            p.put("dob", Store.date(row.getOrDefault("staying_dob", "")));
            p.put("email", row.getOrDefault("staying_email", ""));
            p.put("contact_no", row.getOrDefault("staying_contact", ""));
            kept.add(p);
        }
        store.persons.removeAll(Store.where(store.persons, "customer_id", c.get("id")));
        store.persons.addAll(kept);
        return answer(true, update ? "Profile updated successfully" : "Registration successful, please sign in", null);
    }

    /** The wrapper that every route answers with: status, message and the payload under "response". */
    static Map<String, Object> answer(boolean status, String message, Object response) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", status);
        answer.put("message", message);
        answer.put("response", response);
        return answer;
    }

    /** Adds name/value pairs to a map and returns it. */
    static Map<String, Object> put(Map<String, Object> map, Object... pairs) {
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    /** A copy of the listed keys of a record; "out=in" renames. */
    static Map<String, Object> pick(Map<String, String> record, String keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys.split(",")) {
            int eq = key.indexOf('=');
            out.put(eq < 0 ? key : key.substring(0, eq), record.get(eq < 0 ? key : key.substring(eq + 1)));
        }
        return out;
    }

    static List<Object> picks(List<Map<String, String>> records, String keys) {
        List<Object> out = new ArrayList<>();
        for (Map<String, String> r : records) {
            out.add(pick(r, keys));
        }
        return out;
    }

    /** A list answer: status true when it holds anything. */
    static Map<String, Object> list(List<Map<String, String>> records, String keys) {
        return answer(!records.isEmpty(), records.isEmpty() ? "No records found" : records.size() + " records", picks(records, keys));
    }
}
