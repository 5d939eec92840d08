package com.minebex.android;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import backend.BackendStandIn;
import backend.Store;

import static org.junit.Assert.assertTrue;

/** The backend stand-in as the job tests reach it: what it holds, and its routes as another client of them. */
final class StandIn {

    private static final AtomicInteger COUNT = new AtomicInteger();

    private StandIn() {
    }

    /** What the stand-in (one per JVM) holds. */
    static Store store() {
        return BackendStandIn.start().store;
    }

    /** Copies of the rows of the stand-in's table whose key holds the value, in the table's order. */
    static List<Map<String, String>> rows(List<Map<String, String>> table, String key, String value) {
        List<Map<String, String>> rows = new ArrayList<>();
        synchronized (store()) {
            for (Map<String, String> row : table) {
                if (value != null && value.equals(row.get(key))) {
                    rows.add(new LinkedHashMap<>(row));
                }
            }
        }
        return rows;
    }

    /** A copy of the customer that the stand-in holds under the email, or null. */
    static Map<String, String> customer(String email) {
        List<Map<String, String>> found = rows(store().customers, "email", email);
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * Registers a customer (title Mr) through the stand-in's customer_Register route, with a unique email made of
     * the first name; more is the rest of the form ("&amp;name=value..."). Returns the email.
     */
    static String register(String first, String last, String password, String more) {
        String email = first.toLowerCase(Locale.ROOT) + "." + COUNT.incrementAndGet() + "." + System.nanoTime() + "@example.com";
        String answer = send("Api/App/customer_Register", "title=1&gender=1&first_name=" + first + "&last_name=" + last
                + "&email=" + email.replace("@", "%40") + "&password=" + password + more);
        assertTrue(answer, answer.contains("\"status\":true"));
        return email;
    }

    /** The form fields of the row-th person staying with a customer that registers: a child. */
    static String staying(int row, String title, String first, String last, String dob) {
        String field = "&sr%5B" + row + "%5D%5Bstaying_";
        return field + "type%5D=1" + field + "title%5D=" + title + field + "first_name%5D=" + first
                + field + "last_name%5D=" + last + field + "dob%5D=" + dob;
    }

    /**
     * Posts the form to the address (under the stand-in's base URL, or whole), as another client of the backend
     * would; returns the answer's Location when it redirects, else its body.
     */
    static String send(String address, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(new URL(BackendStandIn.start().baseUrl()), address).openConnection();
            c.setInstanceFollowRedirects(false);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            String location = c.getHeaderField("Location");
            if (location != null) {
                return location;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                byte[] b = new byte[8192];
                for (int n; (n = in.read(b)) > 0; ) {
                    body.write(b, 0, n);
                }
            }
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
