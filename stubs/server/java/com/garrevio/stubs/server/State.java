// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds its in-memory state, seeded from seed.json.
package com.garrevio.stubs.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Clock;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Everything the server knows: the seed (business, stores, menu, style...), the members (mutable
 * copies of the seeded ones plus registrations), the sessions with their baskets, the issued nonces,
 * stock, and an outbox of the codes that a real backend would send by e-mail or SMS.
 * All access happens under the server's single lock.
 */
public final class State {
    private static final SecureRandom RANDOM = new SecureRandom();
    /** The server's clock: the system's, unless a test sets it (see setClock). */
    static volatile Clock clock = Clock.systemDefaultZone();

    final JsonObject seed;
    final JsonObject business;
    final Map<Integer, JsonObject> stores = new LinkedHashMap<>();
    final Map<Integer, JsonObject> categories = new LinkedHashMap<>();
    final Map<Integer, JsonObject> items = new LinkedHashMap<>();
    final List<JsonObject> members = new ArrayList<>();
    final Map<String, Session> sessions = new HashMap<>();
    final Set<String> nonces = new HashSet<>();
    /** Remaining stock per item id, only for items that the seed gives a stock. */
    final Map<Integer, Integer> stock = new HashMap<>();
    /** Last code "sent" to an e-mail address or phone number (reset, verification, deletion). */
    final Map<String, String> outbox = new HashMap<>();
    /** How many calls each endpoint has answered. */
    final Map<String, Integer> calls = new HashMap<>();
    final List<JsonObject> comingSoon = new ArrayList<>();
    final List<JsonObject> tableAlerts = new ArrayList<>();
    final Map<Integer, Integer> beaconVisitors = new HashMap<>();
    int facebookShares;
    /** The session of the latest request that named one; requests without a token use it. */
    Session lastSession;
    private int nextMemberId = 5001;
    /** Every order by its orderId: pending ones (awaiting a gateway) and completed ones. */
    final Map<Integer, Order> orders = new LinkedHashMap<>();
    int nextOrderId = 70001;
    int nextBusinessOrderId = 10001;
    final Map<Integer, Integer> popupDisplays = new HashMap<>();
    /** Where the server answers, e.g. http://127.0.0.1:8089/ (set by StubServer once bound). */
    String baseUrl = "http://127.0.0.1/";
    /** Whether the billing services (card, wallet and web gateways) take payments; off unless a test sets it. */
    private boolean cardPaymentsApproved;

    State(JsonObject seed) {
        this.seed = seed;
        this.business = Js.obj(seed, "business");
        for (JsonObject s : Js.objects(seed, "stores")) {
            stores.put(Js.num(Js.obj(s, "profile"), "id", 0), s);
        }
        JsonObject menu = Js.obj(seed, "menu");
        for (JsonObject c : Js.objects(menu, "categories")) categories.put(Js.num(c, "id", 0), c);
        for (JsonObject i : Js.objects(menu, "items")) {
            int id = Js.num(i, "id", 0);
            items.put(id, i);
            Integer s = Js.intOrNull(i, "stock");
            if (s != null) stock.put(id, s);
        }
        for (JsonObject m : Js.objects(seed, "members")) members.add(m.deepCopy());
        OrderApi.seedOrders(this);
    }

    /**
     * Reads seed.json from the class path, next to this class: the state of its business first, then
     * one for each of its otherBusinesses, whose fields replace the seed's (objects field by field).
     */
    static List<State> fromSeed() {
        URL url = StubServer.class.getResource("seed.json");
        if (url == null) throw new IllegalStateException("seed.json not found on the class path");
        try (InputStream in = url.openStream()) {
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            List<State> states = new ArrayList<>();
            states.add(new State(seed));
            for (JsonObject other : Js.objects(seed, "otherBusinesses")) states.add(new State(merged(seed.deepCopy(), other)));
            return states;
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed.json", e);
        }
    }

    private static JsonObject merged(JsonObject into, JsonObject from) {
        for (Map.Entry<String, JsonElement> e : from.entrySet()) {
            if (e.getValue().isJsonObject() && into.get(e.getKey()) instanceof JsonObject) {
                merged(into.getAsJsonObject(e.getKey()), e.getValue().getAsJsonObject());
            } else {
                into.add(e.getKey(), e.getValue().deepCopy());
            }
        }
        return into;
    }

    // ---- sessions and codes ----

    /** A client's session: its basket, selected store and order method, location and member. */
    static final class Session {
        final String token;
        String memberId;
        Integer storeId;
        /** delivery, collection, table, room or customplace. */
        String method = "collection";
        String tableName;
        Integer customplaceTypeId;
        String registerId;
        /** The subscription cycle chosen with the store (weekdays, weekly...), echoed in the basket. */
        String subscriptionType;
        /** Where the user searched: lat, lng, postcode, outcode (null before setUserLocation). */
        JsonObject location;
        final Basket basket = new Basket();

        Session(String token) {
            this.token = token;
        }
    }

    static final class Basket {
        final List<Line> lines = new ArrayList<>();
        int nextLineId = 1;
        String couponCode;
        int loyaltyPoints;
        final Set<Integer> removedSurcharges = new HashSet<>();
        Double driverTip;
        Double tipValue;
        JsonObject billingDetails;
        JsonObject deliveryDetails;
        /** Set when the server itself took lines out; reported once. */
        boolean itemRemoved;
        boolean couponRemovedForAddress;

        void clear() {
            lines.clear();
            couponCode = null;
            loyaltyPoints = 0;
            driverTip = null;
            tipValue = null;
        }
    }

    static final class Line {
        int id;
        int itemId;
        int sizeId;
        /** option id to chosen value ids (0 = empty slot), in option order. */
        Map<Integer, int[]> options = new TreeMap<>();
        String instructions;
        int quantity;
        boolean reward;
        Integer weekday;

        Line copy() {
            Line c = new Line();
            c.id = id;
            c.itemId = itemId;
            c.sizeId = sizeId;
            c.options = new TreeMap<>(options);
            c.instructions = instructions;
            c.quantity = quantity;
            c.reward = reward;
            c.weekday = weekday;
            return c;
        }
    }

    /** An order: its basket as it was placed, how it is paid, and where the kitchen and the driver are with it. */
    static final class Order {
        int orderId;
        /** Set once the order is paid (or needs no payment); null while a gateway has not taken it. */
        Integer businessOrderId;
        /** The secret of the order's links (past-order look-up, review, QR code). */
        String token;
        String memberId;
        String sessionToken;
        int storeId;
        String method;
        String gateway;
        String gatewayRef;
        /** pending until paid, then accepted. */
        String status = "pending";
        String checkOutStatus;
        String rejectionReason;
        ZonedDateTime placedAt;
        ZonedDateTime readyAt;
        boolean asap;
        String message;
        String tableName;
        String roomName;
        boolean substitutionsAllowed;
        /** The basket's JSON when the order was placed (lines, totals, discounts). */
        JsonObject basket;
        List<Line> lines = new ArrayList<>();
        /** Billing details: firstName, lastName, email, telephone... */
        JsonObject customer = new JsonObject();
        /** Delivery address: address1, address2, city, postcode; and its lat, lng. */
        JsonObject address;
        JsonObject location;
        int pointsRedeemed;
        int pointsEarned;
        JsonObject review;
        /** The driver's side: driverId, status (pending, accepted, enroute, processed, unableToDeliver). */
        String driverId;
        String driverStatus;
        ZonedDateTime updatedAt;
        ZonedDateTime deliveredAt;
        String undeliveredType;
        String undeliveredNotes;
        /** Refunded amount per line id. */
        final Map<Integer, Double> refunds = new TreeMap<>();
        final List<JsonObject> driverNotes = new ArrayList<>();
    }

    /** For tests only: lets the billing services take (true) or decline (false) payments. Nothing else turns it on. */
    public void setCardPaymentsApproved(boolean approved) {
        synchronized (this) {
            cardPaymentsApproved = approved;
        }
    }

    boolean cardPaymentsApproved() {
        return cardPaymentsApproved;
    }

    /** For tests only: sets one field of the business profile that getBusinessProfile answers (e.g. homeUrl). */
    public void setBusinessProfileValue(String name, Object value) {
        synchronized (this) {
            Js.obj(business, "profile").add(name, StubServer.GSON.toJsonTree(value));
        }
    }

    /** For tests only: sets one field of a store's profile that the store answers carry (e.g. payment_card_saving). */
    public void setStoreProfileValue(int storeId, String name, Object value) {
        synchronized (this) {
            profile(store(storeId)).add(name, StubServer.GSON.toJsonTree(value));
        }
    }

    /** For tests only: sets one field of a member (e.g. loyaltyOrders, the order count of ORDERS loyalty). */
    public void setMemberValue(String email, String name, Object value) {
        synchronized (this) {
            memberByEmail(email).add(name, StubServer.GSON.toJsonTree(value));
        }
    }

    /** For tests only: the time that the server takes as now, with the app's, so a test does not hang on the hour it runs. */
    public static void setClock(Clock testClock) {
        clock = testClock;
    }

    /** For tests only: the minAndroidAppVersion that every answer carries (0 in the seed). */
    public void setMinAndroidAppVersion(int version) {
        synchronized (this) {
            seed.addProperty("minAndroidAppVersion", version);
        }
    }

    Session newSession() {
        Session s = new Session(randomHex(16));
        sessions.put(s.token, s);
        return s;
    }

    String newNonce() {
        String n = randomHex(12);
        nonces.add(n);
        return n;
    }

    /** A nonce that is given must be one we issued; it can be used once. No nonce is let through. */
    boolean nonceOk(JsonObject req) {
        String n = Js.text(req, "nonce");
        return n == null || nonces.remove(n);
    }

    String sendCode(String to) {
        String code = String.format(Locale.ROOT, "%06d", RANDOM.nextInt(1_000_000));
        outbox.put(to.toLowerCase(Locale.ROOT), code);
        System.out.println("[stubs] code for " + to + ": " + code);
        return code;
    }

    /** The last code that the server "sent" to this e-mail address or phone number. */
    public String lastCodeSentTo(String to) {
        synchronized (this) {
            return to == null ? null : outbox.get(to.toLowerCase(Locale.ROOT));
        }
    }

    /** How many calls the endpoint (e.g. getBusinessProfile) has answered. */
    public int callsTo(String endpoint) {
        synchronized (this) {
            return calls.getOrDefault(endpoint, 0);
        }
    }

    /** For tests only: the last position a driver's app uploaded (the seed's lastLocation before that), as {lat, lng}. */
    public double[] driverLocation(String email) {
        synchronized (this) {
            JsonObject at = Js.obj(memberByEmail(email), "lastLocation");
            return new double[] {Js.dbl(at, "lat", 0), Js.dbl(at, "lng", 0)};
        }
    }

    /** For tests only: the tables (or rooms) of a store that have called for service, oldest first. */
    public List<String> tableAlerts(int storeId) {
        synchronized (this) {
            List<String> names = new ArrayList<>();
            for (JsonObject alert : tableAlerts) {
                if (Js.num(alert, "storeId", 0) == storeId) names.add(Js.str(alert, "tableName"));
            }
            return names;
        }
    }

    /** For tests only: the secret of an order's links, which a review message carries as its hash. */
    public String orderToken(int orderId) {
        synchronized (this) {
            Order o = orders.get(orderId);
            return o == null ? null : o.token;
        }
    }

    /** For tests only: the review stored for an order, as JSON ({starRating, comment}), or null. */
    public String orderReview(int orderId) {
        synchronized (this) {
            Order o = orders.get(orderId);
            return o == null || o.review == null ? null : o.review.toString();
        }
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format(Locale.ROOT, "%02x", x));
        return sb.toString();
    }

    // ---- members ----

    JsonObject memberByEmail(String email) {
        if (email == null) return null;
        for (JsonObject m : members) {
            if (email.trim().equalsIgnoreCase(Js.str(m, "email"))) return m;
        }
        return null;
    }

    JsonObject memberById(String id) {
        for (JsonObject m : members) {
            if (id != null && id.equals(Js.str(m, "id"))) return m;
        }
        return null;
    }

    JsonObject member(Session s) {
        return memberById(s.memberId);
    }

    JsonObject addMember(String email, String password) {
        JsonObject m = new JsonObject();
        m.addProperty("id", String.valueOf(nextMemberId++));
        m.addProperty("type", "customer");
        m.addProperty("email", email);
        m.addProperty("password", password);
        m.addProperty("loyaltyPoints", 0);
        m.addProperty("loyaltyOrders", 0);
        m.addProperty("referFriendBalance", 0.0);
        members.add(m);
        return m;
    }

    static boolean validEmail(String e) {
        return e != null && e.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+");
    }

    /** The password rule: 6 characters or more with at least one digit; null when it passes. */
    static String passwordProblem(String p) {
        if (p == null || p.length() < 6) return "Passwords need at least 6 characters.";
        if (!p.matches(".*\\d.*")) return "Passwords need at least one number.";
        return null;
    }

    // ---- seed lookups ----

    JsonObject store(Integer id) {
        return id == null ? null : stores.get(id);
    }

    static JsonObject profile(JsonObject store) {
        return Js.obj(store, "profile");
    }

    static int storeId(JsonObject store) {
        return Js.num(profile(store), "id", 0);
    }

    JsonObject item(int id) {
        return items.get(id);
    }

    JsonObject coupon(String code) {
        for (JsonObject c : Js.objects(seed, "coupons")) {
            if (code != null && code.trim().equalsIgnoreCase(Js.str(c, "code"))) return c;
        }
        return null;
    }

    JsonObject loyalty() {
        return Js.obj(business, "loyalty");
    }

    String loyaltySystem() {
        String s = Js.str(Js.obj(business, "profile"), "loyalty_system");
        return s == null ? "NONE" : s;
    }

    int minAndroidAppVersion() {
        return Js.num(seed, "minAndroidAppVersion", 0);
    }

    /**
     * The seed writes the links to this server's own pages as "web/..." (booking widgets, delivery
     * partners, gateways, terms); an answer gives them as full URLs on the address we are bound to.
     */
    void resolveLinks(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> x : e.getAsJsonObject().entrySet()) {
                JsonElement v = x.getValue();
                if (v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("web/")) {
                    x.setValue(new com.google.gson.JsonPrimitive(baseUrl + v.getAsString()));
                } else {
                    resolveLinks(v);
                }
            }
        } else if (e.isJsonArray()) {
            for (JsonElement v : e.getAsJsonArray()) resolveLinks(v);
        }
    }

    // ---- places ----

    static String normalisePostcode(String pc) {
        return pc == null ? "" : pc.replaceAll("\\s+", "").toUpperCase(Locale.ROOT);
    }

    /** "M11AE" gives "M1"; a bare outcode is returned as it is. */
    static String outcodeOf(String normalised) {
        if (normalised.length() >= 5 && Character.isDigit(normalised.charAt(normalised.length() - 3))) {
            return normalised.substring(0, normalised.length() - 3);
        }
        return normalised;
    }

    /**
     * Places a postcode (full, or just its outcode) from the seed; null when it is unknown. A place's
     * text, as a Places prediction gives it ("M20 2RN, United Kingdom"), is placed by its first part;
     * a text with a space that is no known postcode ("M15 4") by the part before the space.
     */
    JsonObject placePostcode(String postcode) {
        if (postcode != null) postcode = postcode.split(",")[0];
        String n = normalisePostcode(postcode);
        if (n.length() < 2) return null;
        JsonObject places = Js.obj(seed, "places");
        JsonObject point = Js.obj(Js.obj(places, "postcodes"), n);
        String[] parts = postcode.trim().split("\\s+");
        String outcode = point.size() == 0 && parts.length > 1 ? normalisePostcode(parts[0]) : outcodeOf(n);
        if (point.size() == 0) point = Js.obj(Js.obj(places, "outcodes"), outcode);
        if (point.size() == 0) return null;
        JsonObject loc = new JsonObject();
        loc.addProperty("lat", Js.dbl(point, "lat", 0));
        loc.addProperty("lng", Js.dbl(point, "lng", 0));
        loc.addProperty("postcode", postcode.trim().toUpperCase(Locale.ROOT));
        loc.addProperty("outcode", outcode);
        return loc;
    }

    /** The seeded outcode closest to a point (for searches by coordinates). */
    String nearestOutcode(double lat, double lng) {
        String best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Map.Entry<String, JsonElement> e : Js.obj(Js.obj(seed, "places"), "outcodes").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            double d = distanceMetres(lat, lng, Js.dbl(p, "lat", 0), Js.dbl(p, "lng", 0));
            if (d < bestDistance) {
                bestDistance = d;
                best = e.getKey();
            }
        }
        return bestDistance < 5000 ? best : null;
    }

    static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
        double r = 6_371_000;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(a));
    }

    /**
     * The delivery zone of a store that covers a location: by outcode, or by distance when the
     * location has no outcode match. Null when the store does not deliver there.
     */
    static JsonObject deliveryZone(JsonObject store, JsonObject location) {
        if (location == null || !Js.bool(profile(store), "has_deliveries")) return null;
        String outcode = Js.str(location, "outcode");
        double d = distanceMetres(Js.dbl(location, "lat", 0), Js.dbl(location, "lng", 0),
                Js.dbl(profile(store), "latitude", 0), Js.dbl(profile(store), "longitude", 0));
        for (JsonObject zone : Js.objects(store, "deliveryZones")) {
            for (JsonElement oc : Js.arr(zone, "outcodes")) {
                if (outcode != null && oc.getAsString().equalsIgnoreCase(outcode)) return zone;
            }
        }
        if (outcode == null || Js.str(location, "postcode") == null) {
            for (JsonObject zone : Js.objects(store, "deliveryZones")) {
                if (d <= Js.dbl(zone, "maxDistanceMetres", 0)) return zone;
            }
        }
        return null;
    }
}
