// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds the HTTP side: binding, routing, the answer
// envelope, the bootstrap call, the placeholder and QR-code images and the linked web pages.
package com.garrevio.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * The replacement backend. Every call is {@code POST .../<name>.json} with a JSON body (GET and an
 * empty body are accepted too) and is routed by that last path segment whatever comes before it,
 * to the seed's own business, or under {@code /<businessId>/} to one of its otherBusinesses (where
 * the bootstrap sends the app whose build has that business id).
 * The answer is always {@code {"sessionToken", "minAndroidAppVersion", "result": {...}}}; failures are
 * answers with {@code result.status=false} and {@code result.message} set to the use case's code.
 * A name without ".json" is routed too when it is an endpoint's (verifyPayPalCheckoutOrderIsPaid). The
 * driver mode's answers repeat their result's fields at the top level, where its use cases read them;
 * the Realex HPP producer and consumer (whose URL ends in the order id) answer without the envelope.
 * Query parameters and form bodies are read as request fields too.
 * Any GET with an {@code /images/} segment gets a placeholder PNG ({@code qr_*} ones a QR code), and
 * one with a {@code /web/} segment the small HTML page that the seed's "web/..." links name.
 */
public final class StubServer {

    /** One endpoint: computes the result object from the request, the session and the state. */
    interface Endpoint {
        JsonObject call(State st, State.Session session, JsonObject request);
    }

    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    /** The seed's own business, served at the root. */
    private final State state;
    /** The seed's otherBusinesses by id, each served under /<businessId>/. */
    private final Map<Integer, State> businesses = new HashMap<>();
    private final Map<String, Endpoint> routes = new HashMap<>();
    /** Endpoints whose result is the whole answer, without the envelope. */
    private final Map<String, Endpoint> plainRoutes = new HashMap<>();
    private final Map<String, byte[]> images = new ConcurrentHashMap<>();

    private StubServer(HttpServer http, List<State> states) {
        this.http = http;
        this.state = states.get(0);
        this.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stubs-server");
            t.setDaemon(true);
            return t;
        });
        AccountApi.register(routes);
        StoreApi.register(routes);
        MenuApi.register(routes);
        BasketApi.register(routes);
        OrderApi.register(routes);
        OrderApi.registerPlain(plainRoutes);
        PaymentApi.register(routes);
        AddressApi.register(routes);
        SubscriptionApi.register(routes);
        CampaignApi.register(routes);
        DriverApi.register(routes);
        state.baseUrl = baseUrl();
        for (State other : states.subList(1, states.size())) {
            int id = Js.num(other.business, "businessId", 0);
            other.baseUrl = baseUrl() + id + "/";
            businesses.put(id, other);
        }
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts a server with freshly seeded state on 127.0.0.1; port 0 picks a free port. */
    public static StubServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            StubServer server = new StubServer(http, State.fromSeed());
            http.start();
            return server;
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The root the app's {@code url_server} points at, e.g. {@code http://127.0.0.1:8089/}. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    /** The live state, e.g. for a test to read a code from {@link State#lastCodeSentTo}. */
    public State state() {
        return state;
    }

    /** The live state of one of the seed's otherBusinesses. */
    public State state(int businessId) {
        return businesses.get(businessId);
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.getInteger("stubs.port", 8089);
        StubServer server = start(port);
        System.out.println("[stubs] backend listening on " + server.baseUrl());
        Thread.currentThread().join();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String name = path.substring(path.lastIndexOf('/') + 1);
            String base = name.endsWith(".json") ? name.substring(0, name.length() - ".json".length()) : name;
            State st = state;
            for (Map.Entry<Integer, State> b : businesses.entrySet()) {
                if (path.startsWith("/" + b.getKey() + "/")) st = b.getValue();
            }
            if (path.contains("/images/") && "GET".equalsIgnoreCase(ex.getRequestMethod())) {
                send(ex, 200, "image/png", image(name));
            } else if (path.contains("/web/") && "GET".equalsIgnoreCase(ex.getRequestMethod())) {
                JsonObject query = new JsonObject();
                addParameters(query, ex.getRequestURI().getRawQuery());
                String page;
                synchronized (st) {
                    page = webPage(st, path.substring(path.indexOf("/web/") + 5), query);
                }
                send(ex, page == null ? 404 : 200, "text/html; charset=utf-8",
                        (page == null ? "<p>no page " + path + "</p>" : page).getBytes(StandardCharsets.UTF_8));
            } else if (path.contains("/processRealexHPPConsumerData/")) {
                answerPlain(st, ex, "processRealexHPPConsumerData", name);
            } else if (plainRoutes.containsKey(base)) {
                answerPlain(st, ex, base, null);
            } else if (name.endsWith(".json") || routes.containsKey(name)) {
                answerJson(st, ex, base);
            } else {
                send(ex, 404, "text/plain", ("no route for " + path).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            JsonObject error = new JsonObject();
            error.add("result", Js.fail("SERVER_ERROR", String.valueOf(e)));
            send(ex, 500, "application/json", GSON.toJson(error).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void answerJson(State state, HttpExchange ex, String name) throws IOException {
        Endpoint endpoint = routes.get(name);
        if (endpoint == null && !"getVersionUrl".equals(name)) {
            send(ex, 404, "application/json", ("{\"error\":\"unknown endpoint " + name + "\"}").getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject request;
        try {
            request = readBody(ex);
        } catch (JsonParseException | IllegalStateException e) {
            JsonObject bad = new JsonObject();
            bad.add("result", Js.fail("BAD_REQUEST", "the body is not a JSON object"));
            send(ex, 400, "application/json", GSON.toJson(bad).getBytes(StandardCharsets.UTF_8));
            return;
        }
        JsonObject answer = new JsonObject();
        synchronized (state) {
            State.Session session = sessionFor(state, request);
            state.calls.merge(name, 1, Integer::sum);
            JsonObject result = "getVersionUrl".equals(name) ? versionUrl(request) : endpoint.call(state, session, request);
            answer.addProperty("sessionToken", session.token);
            answer.addProperty("minAndroidAppVersion", state.minAndroidAppVersion());
            JsonElement top = result.remove(Js.ENVELOPE);
            if (top != null) {
                for (Map.Entry<String, JsonElement> e : top.getAsJsonObject().entrySet()) answer.add(e.getKey(), e.getValue());
            }
            answer.add("result", result);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /** An answer without the envelope; {@code orderId} comes from the path when the route puts it there. */
    private void answerPlain(State state, HttpExchange ex, String name, String orderId) throws IOException {
        JsonObject request;
        try {
            request = readBody(ex);
        } catch (JsonParseException | IllegalStateException e) {
            request = new JsonObject();
        }
        if (orderId != null) request.addProperty("order_id", orderId);
        JsonObject answer;
        synchronized (state) {
            answer = plainRoutes.get(name).call(state, sessionFor(state, request), request);
        }
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The request's session: the one its sessionToken names; a fresh one for an empty or unknown
     * token; and for a request that carries no token, the session of the latest request that did
     * (this server has one client), so that such calls do not swap the app's session.
     */
    private static State.Session sessionFor(State state, JsonObject request) {
        State.Session s;
        if (request.has("sessionToken")) {
            String token = Js.text(request, "sessionToken");
            s = token == null ? null : state.sessions.get(token);
            if (s == null) s = state.newSession();
        } else {
            s = state.lastSession != null ? state.lastSession : state.newSession();
        }
        state.lastSession = s;
        return s;
    }

    /** The bootstrap: tells the app where its business's API lives, computed from the port we are bound to. */
    private JsonObject versionUrl(JsonObject request) {
        int businessId = Js.num(request, "businessId", 0);
        State business = businessId == Js.num(state.business, "businessId", 0) ? state : businesses.get(businessId);
        if (business == null) return Js.fail("UNKNOWN_BUSINESS", "no business " + businessId + " here");
        JsonObject r = Js.ok();
        r.addProperty("host", business.baseUrl);
        r.addProperty("path", "api/");
        r.addProperty("resolvedHost", "");
        return r;
    }

    /**
     * The pages that the seed's "web/..." links lead to: a store's table booking, its delivery
     * partner, a payment gateway's page (which tells the app's bridge that the payment is declined
     * unless payments are approved, and then completes the order), the business's home page (its
     * links call the app's bridge, or end in "order"), and its terms, privacy and share pages.
     */
    private static String webPage(State state, String page, JsonObject query) {
        String[] part = page.split("/");
        JsonObject business = Js.obj(state.business, "profile");
        JsonObject store = part.length > 1 && part[1].matches("\\d+") ? state.store(Integer.valueOf(part[1])) : null;
        JsonObject p = State.profile(store);
        String title;
        String body;
        switch (part[0]) {
            case "booking":
                if (store == null) return null;
                title = "Book a table at " + Js.str(p, "name");
                body = Js.str(p, "address1") + ", " + Js.str(p, "city") + " " + Js.str(p, "postcode") + ". Tables: "
                        + Js.arr(store, "tables").size() + ". Call " + Js.str(p, "contact_no") + " to change a booking.";
                break;
            case "delivery":
                if (store == null || !Js.has(p, "deliveryRedirect")) return null;
                title = Js.str(Js.obj(p, "deliveryRedirect"), "name") + " delivers from " + Js.str(p, "name");
                body = "Order on " + Js.str(Js.obj(p, "deliveryRedirect"), "name") + "; " + Js.str(p, "name") + " cooks it.";
                break;
            case "gateway":
                if (part.length < 2) return null;
                State.Order o = state.orders.get(Js.num(query, "orderId", -1));
                // the page is the backend's return from the gateway: a payment it approves completes the order
                if (o != null && state.cardPaymentsApproved()) OrderApi.complete(state, o);
                boolean paid = o != null && o.businessOrderId != null;
                title = part[1] + " checkout (stand-in)";
                body = (o == null ? "No such order." : "Order " + o.orderId + ": " + Js.str(business, "currency_symbol")
                        + String.format(java.util.Locale.ROOT, "%.2f", Js.dbl(o.basket, "cost_total", 0)) + (paid ? " approved." : " declined."))
                        + "<script>if (window.Android) { " + (paid ? "Android.transactionSuccess();" : "Android.onError('The payment was declined.');")
                        + " }</script>";
                break;
            case "home":
                title = Js.str(business, "businessName");
                StringBuilder links = new StringBuilder();
                for (JsonObject s : state.stores.values()) {
                    links.append("<a href=\"javascript:Android.selectStore(").append(State.storeId(s)).append(")\">")
                            .append(Js.str(State.profile(s), "name")).append("</a><br>");
                }
                body = Js.str(business, "brandingLabel").trim() + ".</p><p>" + links + "<a href=\"menu/order\">Order now</a>";
                break;
            case "terms":
            case "privacy":
            case "share":
                title = Js.str(business, "businessName") + ("terms".equals(part[0]) ? ": terms and conditions"
                        : "privacy".equals(part[0]) ? ": privacy policy" : "");
                body = Js.str(business, "brandingLabel").trim() + ".";
                break;
            default:
                return null;
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p></body></html>";
    }

    /** The JSON body (or a form body), plus the query's parameters where the body does not set them. */
    private static JsonObject readBody(HttpExchange ex) throws IOException {
        byte[] body;
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JsonObject request;
        if (type != null && type.contains("application/x-www-form-urlencoded")) {
            request = new JsonObject();
            addParameters(request, text);
        } else if (text.isEmpty()) {
            request = new JsonObject();
        } else {
            JsonElement e = JsonParser.parseString(text);
            request = e.isJsonNull() ? new JsonObject() : e.getAsJsonObject();
        }
        addParameters(request, ex.getRequestURI().getRawQuery());
        return request;
    }

    private static void addParameters(JsonObject request, String encoded) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (!key.isEmpty() && !request.has(key)) request.addProperty(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A solid-colour square whose colour comes from the file name; thumbnails are smaller; qr_X.png encodes X. */
    private byte[] image(String name) {
        if (name.startsWith("qr_")) return qrImage(name.substring(3).replaceFirst("\\.png$", ""));
        return images.computeIfAbsent(name, n -> {
            int size = n.contains("thumb") || n.startsWith("marker") ? 48 : 160;
            int h = n.hashCode();
            Color colour = Color.getHSBColor((h & 0xffff) / 65535f, 0.45f + ((h >>> 16) & 0xff) / 1020f, 0.85f);
            BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            g.setColor(colour);
            g.fillRect(0, 0, size, size);
            g.setColor(colour.darker());
            g.drawRect(0, 0, size - 1, size - 1);
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(img, "png", out);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out.toByteArray();
        });
    }

    private static byte[] qrImage(String text) {
        try {
            BitMatrix bits = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
            BufferedImage img = new BufferedImage(bits.getWidth(), bits.getHeight(), BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < bits.getWidth(); x++) {
                for (int y = 0; y < bits.getHeight(); y++) img.setRGB(x, y, bits.get(x, y) ? 0x000000 : 0xffffff);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (WriterException | IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
