// Stand-in for the app's web backend (not available here): a small HTTP server on 127.0.0.1 that answers the
// routes of api/APIConfiguration from a seed and from what it is sent, and the payment page (billing: unpaid).
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

public class BackendStandIn {

    /** A route: takes the request's fields, returns the object that is sent back as JSON. */
    public interface Route {
        Object answer(Request request);
    }

    /** The fields (form or multipart text parts) and files (multipart file parts) of one request. */
    public static class Request {
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();
        /** The request's path, such as "/uploads/events/main/event1.jpg". */
        public String path;

        public String get(String name) {
            return fields.get(name);
        }
    }

    private static BackendStandIn running;

    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer server;
    public final Store store = new Store();

    private BackendStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        Routes.register(this);
        server.createContext("/", this::handle);
        server.start();
    }

    /**
     * Starts the stand-in once per class loader and points the app's settings (app.base_url, app.payment_url)
     * at it; returns its base URL.
     */
    public static synchronized BackendStandIn start() {
        if (running == null) {
            try {
                running = new BackendStandIn();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.base_url", running.baseUrl());
            System.setProperty("app.payment_url", running.baseUrl() + "payment/");
        }
        return running;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** Registers the answer for one path under the base URL, such as "Api/App/customerLogin". */
    public void route(String path, Route route) {
        routes.put("/" + path, route);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = parse(exchange);
            request.path = exchange.getRequestURI().getPath();
            Route route = routes.get(request.path);
            if (route == null && request.path.indexOf('/', 1) > 0) {
                // a directory route ("uploads/") answers for the files under it: bytes, or null when it has none
                route = routes.get(request.path.substring(0, request.path.indexOf('/', 1) + 1));
            }
            Object answer;
            synchronized (store) {
                answer = route == null ? null : route.answer(request);
            }
            if (answer instanceof Redirect) {
                exchange.getResponseHeaders().add("Location", ((Redirect) answer).location);
                exchange.sendResponseHeaders(302, -1);
                return;
            }
            if (answer instanceof byte[]) {
                String type = URLConnection.guessContentTypeFromName(request.path);
                exchange.getResponseHeaders().add("Content-Type", type != null ? type : "application/octet-stream");
                exchange.sendResponseHeaders(200, ((byte[]) answer).length);
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write((byte[]) answer);
                }
                return;
            }
            byte[] body = (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", answer instanceof String ? "text/html; charset=utf-8" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(route == null || answer == null ? 404 : 200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            exchange.sendResponseHeaders(500, -1);
        } finally {
            exchange.close();
        }
    }

    /** An answer that sends the client elsewhere (the payment page's result). */
    public static class Redirect {
        final String location;

        public Redirect(String location) {
            this.location = location;
        }
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = readAll(exchange.getRequestBody());
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            form(query, request);
        }
        if (type != null && type.startsWith("multipart/form-data")) {
            multipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else if (body.length > 0) {
            form(new String(body, StandardCharsets.UTF_8), request);
        }
        return request;
    }

    private static void form(String text, Request request) throws IOException {
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            request.fields.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary)) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = attribute(head, "name");
            String file = attribute(head, "filename");
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file != null) {
                request.files.put(name, bytes);
                request.fields.put(name, file);
            } else {
                request.fields.put(name, new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        int at = head.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = head.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
