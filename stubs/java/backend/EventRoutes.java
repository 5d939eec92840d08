// Part of the backend stand-in (see BackendStandIn): events, categories, search, favourites, reviews,
// gallery, organisers, sliders/banners and the policy (CMS) pages.
package backend;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriter;
import javax.imageio.stream.ImageOutputStream;

import static backend.Routes.APP;
import static backend.Routes.answer;
import static backend.Routes.pick;
import static backend.Routes.put;

/**
 * Registers the handlers that answer the app's event requests from the shared in-memory Store:
 * events, categories and banners are listed and filtered, favourites and reviews are kept, and
 * uploaded or generated files are served. Each handler reads request fields and walks the Store's
 * lists of string maps. It returns a map built with answer, put and pick from Routes, usually
 * alongside an image base URL that points at the uploads route. Saving and deleting reviews are
 * each shared by two paths. A reply to a reply is moved one level up and attached to that reply's
 * parent. A file that was never uploaded is generated on request when a seeded record names it: a
 * flat-coloured picture, a two-frame GIF, or a few bytes for an mp4.
 */
final class EventRoutes {

    private EventRoutes() {
    }

    static void register(final BackendStandIn backend) {
        final Store store = backend.store;
        final String images = backend.baseUrl() + "uploads/";
        backend.route(APP + "eventData", request -> {
            String id = request.get("id"), user = request.get("userid");
            List<Object> out = new ArrayList<>();
            for (Map<String, String> e : store.events) {
                if (empty(id) || id.equals(e.get("id"))) {
                    out.add(event(store, e, user));
                }
            }
            return put(answer(!out.isEmpty(), out.isEmpty() ? "No events found" : out.size() + " events", null),
                    "image_url", images, "eventfolder", "events", "organizerfolder", "organizers", "event_data_responses", out);
        });
        backend.route(APP + "eventSlider", request -> {
            Map<String, String> e = Store.find(store.events, "id", request.get("id"));
            List<Object> out = new ArrayList<>();
            if (e != null) {
                out.add(pick(e, "image"));
                for (Map<String, String> g : Store.where(store.gallery, "event_id", e.get("id"))) {
                    if ("0".equals(g.get("type"))) {
                        out.add(pick(g, "image"));
                    }
                }
            }
            return put(answer(!out.isEmpty(), out.isEmpty() ? "Event not found" : "Event images", out), "image_url", images, "eventfolder", "events");
        });
        backend.route(APP + "categoryList", request -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> c : store.categories) {
                if (empty(request.get("id")) || request.get("id").equals(c.get("id"))) {
                    out.add(pick(c, "id,name,image"));
                }
            }
            return put(answer(!out.isEmpty(), out.isEmpty() ? "No categories" : out.size() + " categories", out),
                    "image_url", images, "categoryfolder", "categories");
        });
        backend.route(APP + "catgoriesSearch", request -> {
            String category = request.get("category_id"), date = request.get("event_date");
            List<String> kinds = new ArrayList<>();
            for (Map.Entry<String, String> f : request.fields.entrySet()) {
                if ((f.getKey().startsWith("change_event_type") || f.getKey().startsWith("price_type")) && !empty(f.getValue())) {
                    kinds.addAll(Arrays.asList(f.getValue().split(",")));
                }
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, String> e : store.events) {
                if ((empty(category) || category.equals(e.get("category_id")))
                        && (empty(date) || e.get("event_start_date").compareTo(date) <= 0 && e.get("event_end_date").compareTo(date) >= 0)
                        && (kinds.isEmpty() || kinds.contains(kind(store, e)))) {
                    out.add(event(store, e, request.get("userid")));
                }
            }
            return put(answer(!out.isEmpty(), out.isEmpty() ? "No events found" : out.size() + " events found", out),
                    "image_url", images, "eventfolder", "events");
        });
        backend.route(APP + "eventFavourite", request -> {
            Map<String, String> e = Store.find(store.events, "id", request.get("id"));
            if (e == null || Store.find(store.customers, "id", request.get("userid")) == null) {
                return answer(false, e == null ? "Event not found" : "Please sign in", null);
            }
            if (favourite(store, request.get("userid"), e.get("id")) == null) {
                Store.add(store.favourites, "userid", request.get("userid"), "event_id", e.get("id"));
            }
            return answer(true, e.get("event_name") + " added to favourites", null);
        });
        backend.route(APP + "deleteFavourite", request -> {
            Map<String, String> f = favourite(store, request.get("userid"), request.get("id"));
            store.favourites.remove(f);
            return answer(f != null, f != null ? "Removed from favourites" : "This event is not in your favourites", null);
        });
        backend.route(APP + "getFavouriteEvent", request -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> f : Store.where(store.favourites, "userid", request.get("userid"))) {
                out.add(event(store, Store.find(store.events, "id", f.get("event_id")), request.get("userid")));
            }
            return put(answer(!out.isEmpty(), out.isEmpty() ? "No favourite events" : out.size() + " favourite events", out),
                    "image_url", images, "event_folder", "events");
        });
        backend.route(APP + "eventReview", request -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> r : Store.where(store.reviews, "event_id", request.get("id"))) {
                if ("0".equals(r.get("parent_id"))) {
                    List<Object> replies = new ArrayList<>();
                    for (Map<String, String> reply : Store.where(store.reviews, "parent_id", r.get("id"))) {
                        replies.add(review(store, reply));
                    }
                    out.add(put(review(store, r), "reply_data", replies));
                }
            }
            return put(answer(!out.isEmpty(), out.isEmpty() ? "No reviews yet" : out.size() + " reviews", null),
                    "image_url", images, "customerfolder", "customers", "eventfolder", "events", "event_review_responses", out);
        });
        BackendStandIn.Route save = request -> {
            Map<String, String> parent = Store.find(store.reviews, "id", request.get("parent_id"));
            if (parent != null && !"0".equals(parent.get("parent_id"))) {
                parent = Store.find(store.reviews, "id", parent.get("parent_id"));
            }
            String event = parent != null ? parent.get("event_id") : request.get("event_id");
            if (Store.find(store.customers, "id", request.get("customer_id")) == null || Store.find(store.events, "id", event) == null
                    || parent == null && !"0".equals(request.get("parent_id"))) {
                return answer(false, "The review could not be saved", null);
            }
            String value = request.get("URL") != null ? request.get("URL") : request.get("video") != null ? request.get("video")
                    : request.get("image_name") != null ? request.get("image_name") : "";
            byte[] file = request.files.containsKey("video") ? request.files.get("video") : request.files.get("image");
            if (file == null && !empty(request.get("image"))) {
                file = Store.decode(request.get("image"));
            }
            if (file != null) {
                store.uploads.put(value, file);
            }
            Store.add(store.reviews, "id", store.nextId(), "parent_id", parent == null ? "0" : parent.get("id"), "event_id", event,
                    "customer_id", request.get("customer_id"), "type", empty(request.get("type")) ? "0" : request.get("type"), "value", value,
                    "message", request.get("message") == null ? "" : request.get("message"), "added_date", Store.now());
            return answer(true, parent == null ? "Thank you for your review" : "Your reply has been posted", null);
        };
        backend.route(APP + "saveReview", save);
        backend.route(APP + "singleVideoUpload", save);
        BackendStandIn.Route delete = request -> {
            Map<String, String> r = Store.find(store.reviews, "id", request.get("id"));
            if (r == null) {
                return answer(false, "Review not found", null);
            }
            store.reviews.removeAll(Store.where(store.reviews, "parent_id", r.get("id")));
            store.reviews.remove(r);
            return answer(true, "0".equals(r.get("parent_id")) ? "Review deleted" : "Reply deleted", null);
        };
        backend.route(APP + "deleteReview", delete);
        backend.route(APP + "deleteReply", delete);
        backend.route(APP + "eventGalleryData", request -> {
            List<Map<String, String>> items = Store.where(store.gallery, "event_id", request.get("id"));
            List<Object> out = new ArrayList<>();
            for (Map<String, String> g : items) {
                out.add(put(pick(g, "id,event_id,type,name,image"), "slug", g.get("name").toLowerCase(), "status", "1"));
            }
            return put(answer(!out.isEmpty(), out.isEmpty() ? "No gallery items" : out.size() + " gallery items", out),
                    "image_url", images, "eventfolder", "events");
        });
        backend.route(APP + "organizerReviewList", request -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> r : Store.where(store.organiserReviews, "organizer_id", request.get("organizer_id"))) {
                Map<String, String> c = Store.find(store.customers, "id", r.get("customer_id"));
                out.add(put(pick(r, "value,added_date"), "first_name", c == null ? "" : c.get("first_name"),
                        "last_name", c == null ? "" : c.get("last_name"), "image", c == null ? "" : c.get("image")));
            }
            return put(answer(!out.isEmpty(), out.isEmpty() ? "No reviews yet" : out.size() + " reviews", null),
                    "image_url", images + "customers", "organizer_review_responses", out);
        });
        backend.route(APP + "addOrganizerReview", request -> {
            if (Store.find(store.customers, "id", request.get("customer_id")) == null || Store.find(store.organisers, "id", request.get("organizer_id")) == null
                    || empty(request.get("value"))) {
                return answer(false, "The review could not be saved", null);
            }
            Store.add(store.organiserReviews, "id", store.nextId(), "organizer_id", request.get("organizer_id"),
                    "customer_id", request.get("customer_id"), "value", request.get("value"), "added_date", Store.now());
            return answer(true, "Thank you for your review", null);
        });
        backend.route(APP + "slider", request -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> s : store.sliders) {
                out.add(put(pick(s, "id"), "image", images + "sliders/" + s.get("image")));
            }
            return answer(!out.isEmpty(), "Sliders", out);
        });
        BackendStandIn.Route banners = request -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, String> b : store.banners) {
                if (empty(request.get("page_id")) || request.get("page_id").equals(b.get("page_id"))) {
                    out.add(put(pick(b, "id"), "image", images + "sliders/" + b.get("image")));
                }
            }
            return answer(!out.isEmpty(), out.isEmpty() ? "No banners" : "Banners", out);
        };
        backend.route(APP + "pagesBannerList", banners);
        backend.route(APP + "pagesSliderList", banners);
        backend.route(APP + "eventPresenterData", request -> {
            Map<String, String> e = Store.find(store.events, "id", request.get("id"));
            Map<String, String> o = e == null ? null : Store.find(store.organisers, "id", e.get("organizer_id"));
            List<Object> out = new ArrayList<>();
            if (o != null) {
                out.add(put(pick(o, "id"), "image", images + "organizers/main/" + o.get("image")));
            }
            return answer(o != null, o == null ? "Event not found" : o.get("name"), out);
        });
        backend.route(APP + "allCmsPages", request -> {
            Map<String, String> page = Store.find(store.pages, "id", request.get("id"));
            List<Object> out = new ArrayList<>();
            if (page != null) {
                out.add(pick(page, "description"));
            }
            return put(answer(page != null, page == null ? "Page not found" : page.get("title"), null), "policy_response", out);
        });
        backend.route("uploads/", request -> {
            // a file that was uploaded, or a picture, GIF or video for a name that the seed holds
            String name = request.path.substring(request.path.lastIndexOf('/') + 1);
            if (store.uploads.containsKey(name)) {
                return store.uploads.get(name);
            }
            for (List<Map<String, String>> table : Arrays.asList(store.events, store.gallery, store.organisers, store.categories,
                    store.customers, store.sliders, store.packages)) {
                if (!name.isEmpty() && Store.find(table, "image", name) != null) {
                    return file(name);
                }
            }
            return null;
        });
        backend.route(APP + "termCondition", request -> answer(true, "Terms & Conditions",
                Arrays.asList(pick(Store.find(store.pages, "id", "21"), "description"))));
    }

    /** The bytes of a seeded file: a two-frame GIF, a small picture, or a video's bytes. */
    private static byte[] file(String name) {
        String type = name.substring(name.lastIndexOf('.') + 1).toLowerCase(Locale.ROOT);
        if (type.equals("mp4")) {
            return ("video " + name).getBytes();
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageWriter writer = ImageIO.getImageWritersByFormatName(type.equals("gif") || type.equals("png") ? type : "jpg").next();
            try (ImageOutputStream stream = ImageIO.createImageOutputStream(out)) {
                writer.setOutput(stream);
                boolean gif = type.equals("gif");
                if (gif) {
                    writer.prepareWriteSequence(null);
                }
                for (int frame = 0; frame < (gif ? 2 : 1); frame++) {
                    BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
                    Graphics2D g = image.createGraphics();
                    g.setColor(new Color(name.hashCode() + frame * 0x404040));
                    g.fillRect(0, 0, 160, 120);
                    g.dispose();
                    if (gif) {
                        writer.writeToSequence(new IIOImage(image, null, null), null);
                    } else {
                        writer.write(image);
                    }
                }
                if (gif) {
                    writer.endWriteSequence();
                }
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    /** How the filter screen names an event's kind: "0" free, "1" paid, "2" pre-booking (seats left under number_of_person). */
    private static String kind(Store store, Map<String, String> e) {
        if ("0".equals(e.get("event_type"))) {
            return "0";
        }
        return Integer.parseInt(e.get("number_of_person")) > store.totalBooked(e) ? "2" : "1";
    }

    private static Map<String, String> favourite(Store store, String userid, String eventId) {
        return Store.find(Store.where(store.favourites, "userid", userid), "event_id", eventId);
    }

    /** One event as the event, search and favourite models read it, flagged for the user's favourites. */
    static Map<String, Object> event(Store store, Map<String, String> e, String userid) {
        Map<String, String> o = Store.find(store.organisers, "id", e.get("organizer_id"));
        return put(pick(e, "id,event_name,name=event_name,slug,image,description,category_id,organizer_id,event_type,type=event_type,"
                        + "price,package_price,number_of_person,maximum_attendees,event_start_date,event_end_date,event_start_time,"
                        + "event_end_time,building_name,eventaddress,address=eventaddress,latitude,longitude,added_date"),
                "total_booked", String.valueOf(store.totalBooked(e)),
                "event_cat_name", Store.find(store.categories, "id", e.get("category_id")).get("name"),
                "organizer_name", o.get("name"), "orgimage", o.get("image"), "orgbrief", o.get("brief"), "orgemail", o.get("email"),
                "orgaddress", o.get("address"), "orgphone", o.get("phone"),
                "event_terms_condition", Store.find(store.pages, "id", "21").get("description"),
                "favourite_events_id", favourite(store, userid, e.get("id")) != null ? "1" : "0");
    }

    private static Map<String, Object> review(Store store, Map<String, String> r) {
        Map<String, String> c = Store.find(store.customers, "id", r.get("customer_id"));
        return put(pick(r, "id,eventid=event_id,userid=customer_id,reviewtype=type,value,message,added_date"),
                "customer_name", c == null ? "" : c.get("first_name") + " " + c.get("last_name"), "customerimage", c == null ? "" : c.get("image"));
    }
}
