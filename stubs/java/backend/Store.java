// Part of the backend stand-in (see BackendStandIn): what it holds, its seed and what it was sent.
package backend;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class Store {

    /** Devices registered through offLinePushNotification: fcm_token and by_mobile as sent. */
    public final List<Map<String, String>> devices = new ArrayList<>();
    /** Customers (seeded and registered; the password under "password") and the people staying with them. */
    public final List<Map<String, String>> customers = new ArrayList<>(), persons = new ArrayList<>();
    /** The seed: events (base "booked" seats, dates relative to today), categories, organisers and the rest. */
    public final List<Map<String, String>> events = new ArrayList<>(), categories = new ArrayList<>(),
            organisers = new ArrayList<>(), sliders = new ArrayList<>(), banners = new ArrayList<>(),
            packages = new ArrayList<>(), buildings = new ArrayList<>(), floors = new ArrayList<>(),
            flats = new ArrayList<>(), countries = new ArrayList<>(), gallery = new ArrayList<>(), pages = new ArrayList<>();
    /** What the app sent: favourites (userid, event_id), reviews and replies (parent_id), organiser reviews. */
    public final List<Map<String, String>> favourites = new ArrayList<>(), reviews = new ArrayList<>(),
            organiserReviews = new ArrayList<>();
    /** Bookings (type 1 event / 0 package, secondid, order_type 1 free 2 paid 3 pre-booking, order_status) and their tickets. */
    public final List<Map<String, String>> bookings = new ArrayList<>(), tickets = new ArrayList<>();
    /** Uploaded review files by name. */
    public final Map<String, byte[]> uploads = new HashMap<>();
    private int next = 210;

    public Store() {
        table(categories, "id,name,image", "1|Music|music.jpg", "2|Sports|sports.jpg", "3|Food|food.jpg", "4|Art & Culture|art.jpg");
        table(organisers, "id,name,email,phone,address,brief,image",
                "1|Bahrain Live Events|info@bahrainlive.example|+973 1700 0001|Road 1701, Manama|<p>Concerts and sport since 2010.</p>|org1.png",
                "2|Gulf Fairs|hello@gulffairs.example|+973 1700 0002|Exhibition Avenue, Seef|<p>Fairs, festivals and shows.</p>|org2.png");
        // start/end are days from today: 1-2 this month and upcoming, 3-4 later, 5 ended, 6 full;
        // type 0 free, type 1 with number_of_person > booked pre-booking, else paid
        table(events, "id,event_name,category_id,organizer_id,start,end,event_start_time,event_end_time,event_type,price,package_price,number_of_person,maximum_attendees,booked,building_name,eventaddress,latitude,longitude",
                "1|Jazz Night|1|1|0|2|07:00 PM|11:00 PM|1|15|25|0|50|4|Cultural Hall|Road 1701, Manama|26.2235|50.5876",
                "2|Book Fair|4|2|0|5|10:00 AM|08:00 PM|0|0|0|0|100|10|Exhibition Centre|Exhibition Avenue, Seef|26.2361|50.5410",
                "3|Food Festival|3|2|40|42|04:00 PM|11:00 PM|1|10|18|10|60|0|Bahrain Bay|Bahrain Bay, Manama|26.2425|50.5790",
                "4|City Marathon|2|1|45|45|06:00 AM|12:00 PM|0|0|0|0|200|20|National Stadium|Isa Town|26.1736|50.5478",
                "5|Rock Concert|1|1|-20|-19|08:00 PM|11:30 PM|1|20|35|0|80|60|Amphitheatre|Sakhir|26.0325|50.5106",
                "6|Comedy Show|4|2|50|50|09:00 PM|11:00 PM|1|12|0|0|20|20|Theatre Hall|Juffair|26.2120|50.6050");
        for (Map<String, String> e : events) {
            e.put("event_start_date", day(Integer.parseInt(e.remove("start"))));
            e.put("event_end_date", day(Integer.parseInt(e.remove("end"))));
            e.put("slug", e.get("event_name").toLowerCase(Locale.ROOT).replace(' ', '-'));
            e.put("image", "event" + e.get("id") + ".jpg");
            e.put("description", "<p>" + e.get("event_name") + " at " + e.get("building_name") + ".</p>");
            e.put("added_date", day(-30) + " 10:00:00");
        }
        table(gallery, "id,event_id,type,name,image", "1|5|0|Stage|stage.jpg", "2|5|0|Crowd|crowd.gif",
                "3|5|1|Encore|encore.mp4", "4|1|0|Lounge|lounge.jpg");
        table(packages, "id,package_name,description,multieventpackage,event_ids,price,package_price,image,maximum_attendees,number_of_person",
                "1|Festival Pass|Jazz Night and Food Festival together.|1|1,3|22|22|pass.jpg|40|0",
                "3|Food Festival Family|Food Festival for the family.|2|3|30|30|family.jpg|20|0");
        table(sliders, "id,image", "1|banner1.jpg", "2|banner2.jpg", "3|banner3.jpg");
        table(banners, "id,page_id,title,image,event_id", "1|1|Live this month|banner1.jpg|1", "2|1|Taste the city|banner3.jpg|3");
        table(buildings, "id,name", "1|Pearl Tower", "2|Palm Residence");
        table(floors, "id,building_id,floor_name", "1|1|Ground Floor", "2|1|First Floor", "3|2|Ground Floor");
        table(flats, "id,floor_id,flat_name", "1|1|Flat 1A", "2|1|Flat 1B", "3|2|Flat 2A", "4|3|Flat G1");
        String[] names = {"Bahrain", "India", "Kuwait", "Oman", "Qatar", "Saudi Arabia", "United Arab Emirates", "United Kingdom", "United States"};
        for (int i = 0; i < names.length; i++) {
            table(countries, "id,name", (i + 1) + "|" + names[i]);
        }
        table(pages, "id,title,description", "21|Terms & Conditions|<p>Tickets are personal and valid for the booked event only.</p>",
                "23|Refund Policy|<p>Free bookings can be cancelled at any time. Paid tickets are refunded if the event is cancelled.</p>",
                "24|Delivery Policy|<p>Tickets are delivered to your account right after booking.</p>");
        String keys = "id,title,first_name,last_name,gender,occupation,dob,contact_no,contact_no2,email,password,building_no,floor_no,flat_no,image,nationality,staying_status";
        table(customers, keys, "1|1|John|Smith|1|Engineer|1985-04-12|36000001|36000002|john@example.com|secret1|1|1|1|john.jpg|1|1",
                "4|3|Sara|Ahmed|2|Designer|1990-09-30|36000004||sara@example.com|secret4|2|3|4|sara.jpg|2|0");
        table(persons, "id,customer_id,type,title,first_name,last_name,occupation,dob,email,contact_no",
                "2|1|4|2|Anna|Smith|Teacher|1987-06-01|anna@example.com|36000003", "3|1|1|1|Tom|Smith|Student|2012-02-20||");
        table(reviews, "id,parent_id,event_id,customer_id,type,value,message,added_date",
                "11|0|5|4|0||Great show, loud and fun!|" + day(-18) + " 09:15:00",
                "12|11|5|1|0||Agreed, best night of the year.|" + day(-17) + " 12:40:00",
                "13|0|5|4|1|stage.jpg|The stage was amazing.|" + day(-17) + " 18:05:00");
        table(organiserReviews, "id,organizer_id,customer_id,value,added_date", "15|1|4|Well organised events.|" + day(-15) + " 11:00:00");
        table(bookings, "id,userid,type,secondid,order_type,order_status,price,payment_gateway,order_datetime",
                "201|1|1|4|1|3|0|Free|" + day(-3) + " 10:30:00", "202|1|1|3|3|3|20|Pre-booking|" + day(-2) + " 16:00:00",
                "203|1|1|5|2|3|40|Benefit|" + day(-25) + " 20:00:00");
        table(tickets, "booking_id,person_id,relation", "201|1|", "202|1|", "202|2|4", "203|1|", "203|2|4");
        table(favourites, "userid,event_id", "1|1");
    }

    String nextId() {
        return String.valueOf(next++);
    }

    /** Adds a record made of name/value pairs to the list and returns it. */
    static Map<String, String> add(List<Map<String, String>> into, String... pairs) {
        Map<String, String> record = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            record.put(pairs[i], pairs[i + 1]);
        }
        into.add(record);
        return record;
    }

    /** Base64 text (as the forms send images) as bytes; the text itself if it is not Base64. */
    static byte[] decode(String text) {
        try {
            return Base64.getMimeDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return text.getBytes();
        }
    }

    static String day(int offset) {
        return LocalDate.now().plusDays(offset).toString();
    }

    static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    /** Adds one record per row: values split on '|' in the order of the comma-separated keys. */
    static void table(List<Map<String, String>> into, String keys, String... rows) {
        String[] k = keys.split(",");
        for (String row : rows) {
            String[] v = row.split("\\|", -1);
            Map<String, String> record = new LinkedHashMap<>();
            for (int i = 0; i < k.length; i++) {
                record.put(k[i], v[i]);
            }
            into.add(record);
        }
    }

    static Map<String, String> find(List<Map<String, String>> list, String key, String value) {
        for (Map<String, String> m : list) {
            if (value != null && value.equals(m.get(key))) {
                return m;
            }
        }
        return null;
    }

    static List<Map<String, String>> where(List<Map<String, String>> list, String key, String value) {
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> m : list) {
            if (value != null && value.equals(m.get(key))) {
                found.add(m);
            }
        }
        return found;
    }

    Map<String, String> customerByEmail(String email) {
        for (Map<String, String> c : customers) {
            if (email != null && c.get("email").equalsIgnoreCase(email.trim())) {
                return c;
            }
        }
        return null;
    }

    /** Whether the event's end (date and time) has passed. */
    static boolean ended(Map<String, String> event) {
        LocalDateTime end = LocalDateTime.parse(event.get("event_end_date") + " " + event.get("event_end_time"),
                DateTimeFormatter.ofPattern("yyyy-MM-dd hh:mm a", Locale.US));
        return end.isBefore(LocalDateTime.now());
    }

    /** The event ids a booking holds seats in: its event, or every event of its package. */
    List<String> eventsOf(Map<String, String> booking) {
        if ("1".equals(booking.get("type"))) {
            return Arrays.asList(booking.get("secondid"));
        }
        Map<String, String> p = find(packages, "id", booking.get("secondid"));
        return p == null ? new ArrayList<String>() : Arrays.asList(p.get("event_ids").split(","));
    }

    /** Seats of an event: the seed's base plus the tickets of bookings not cancelled or failed. */
    int totalBooked(Map<String, String> event) {
        int seats = Integer.parseInt(event.get("booked"));
        for (Map<String, String> b : bookings) {
            if (Integer.parseInt(b.get("order_status")) < 4 && eventsOf(b).contains(event.get("id"))) {
                seats += where(tickets, "booking_id", b.get("id")).size();
            }
        }
        return seats;
    }

    /** Keeps a booking with one ticket per selected person ("selectperson[id]" = relation key); returns it. */
    Map<String, String> book(String userid, String type, String secondid, String orderType, String price, String gateway,
                             Map<String, String> fields) {
        Map<String, String> b = add(bookings, "id", nextId(), "userid", userid, "type", type, "secondid", secondid,
                "order_type", orderType, "order_status", "3", "price", price, "payment_gateway", gateway, "order_datetime", now());
        for (Map.Entry<String, String> person : selected(fields).entrySet()) {
            add(tickets, "booking_id", b.get("id"), "person_id", person.getKey(), "relation", person.getValue());
        }
        return b;
    }

    /** The people a booking form selects: "selectperson[id]" fields, id to relation key. */
    static Map<String, String> selected(Map<String, String> fields) {
        Map<String, String> people = new LinkedHashMap<>();
        for (Map.Entry<String, String> f : fields.entrySet()) {
            if (f.getKey().startsWith("selectperson[")) {
                people.put(f.getKey().substring(13, f.getKey().length() - 1), f.getValue() == null ? "" : f.getValue());
            }
        }
        return people;
    }

    /** A date as the forms send it ("dd MMM yyyy") in the stored form "yyyy-MM-dd"; other text as is. */
    static String date(String text) {
        try {
            return LocalDate.parse(text, DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.US)).toString();
        } catch (RuntimeException e) {
            return text;
        }
    }
}
