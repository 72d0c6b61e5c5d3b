// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds the driver-mode endpoints.
package com.garrevio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.ZonedDateTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * The driver mode. A driver (a member of type driver) sees the completed delivery orders of the
 * stores in its driverStoreIds that are assigned to it, and on request the unassigned ones. Its
 * status changes move the customer's order along (enRoute, deliveryfinished, deliveryissue).
 * These answers carry their fields at the top level, beside the usual result.
 */
final class DriverApi {
    private static final Set<String> ACTIVE = Set.of("accepted", "enroute");

    private DriverApi() {
    }

    static void register(Map<String, StubServer.Endpoint> r) {
        r.put("getDriverOrders", DriverApi::orders);
        r.put("updateDriverOrder", DriverApi::update);
        r.put("updateDriverLocation", DriverApi::location);
        r.put("endDriverShift", DriverApi::endShift);
    }

    private static JsonObject driver(State st, State.Session s) {
        JsonObject m = st.member(s);
        return m != null && "driver".equals(Js.str(m, "type")) ? m : null;
    }

    private static ZonedDateTime now(State st) {
        return ZonedDateTime.now(State.clock.withZone(StoreApi.zone(st.stores.values().iterator().next()))).truncatedTo(ChronoUnit.SECONDS);
    }

    private static boolean myStore(JsonObject driver, State.Order o) {
        return Js.ints(driver, "driverStoreIds").contains(o.storeId);
    }

    /** Orders on the driver's list: assigned and not finished before this shift, plus unassigned ones on request. */
    private static List<State.Order> visible(State st, JsonObject driver, boolean unassigned) {
        String me = Js.str(driver, "id");
        String shift = Js.str(driver, "shiftStartedAt");
        List<State.Order> list = new ArrayList<>();
        for (State.Order o : st.orders.values()) {
            if (o.businessOrderId == null || !"delivery".equals(o.method) || !myStore(driver, o)) continue;
            boolean finished = o.deliveredAt != null && shift != null && o.deliveredAt.isBefore(ZonedDateTime.parse(shift));
            if (me.equals(o.driverId) && !finished) list.add(o);
            else if (o.driverId == null && o.deliveredAt == null && unassigned && Js.bool(driver, "canRequestUnassignedOrders")) list.add(o);
        }
        return list;
    }

    /** The orders that changed since the app's knownOrders (id to lastUpdatedTime), and the ones gone from the list. */
    private static void changes(State st, JsonObject driver, JsonObject req, boolean unassigned, JsonObject r) {
        JsonObject known = Js.obj(req, "knownOrders");
        JsonArray changed = new JsonArray();
        List<String> ids = new ArrayList<>();
        for (State.Order o : visible(st, driver, unassigned)) {
            JsonObject j = orderJson(st, o);
            ids.add(String.valueOf(o.orderId));
            if (!Js.str(j, "lastUpdatedTime").equals(Js.str(known, String.valueOf(o.orderId)))) changed.add(j);
        }
        JsonArray removed = new JsonArray();
        for (String id : known.keySet()) {
            if (!ids.contains(id)) removed.add(Integer.valueOf(id));
        }
        r.add("newOrUpdated", changed);
        r.add("removed", removed);
        r.add("cashOwed", cashOwed(st, driver));
    }

    /** Cash taken on this shift's delivered cash orders, per store, less what was refunded. */
    private static JsonArray cashOwed(State st, JsonObject driver) {
        Map<Integer, Double> perStore = new TreeMap<>();
        for (State.Order o : visible(st, driver, false)) {
            if ("processed".equals(o.driverStatus) && "cash".equals(o.gateway)) {
                double refunds = o.refunds.values().stream().mapToDouble(Double::doubleValue).sum();
                perStore.merge(o.storeId, Js.dbl(o.basket, "cost_total", 0) - refunds, Double::sum);
            }
        }
        JsonArray a = new JsonArray();
        for (Map.Entry<Integer, Double> e : perStore.entrySet()) {
            JsonObject c = new JsonObject();
            c.addProperty("cash", Js.round2(e.getValue()));
            c.addProperty("storeId", e.getKey());
            c.addProperty("name", Js.str(State.profile(st.store(e.getKey())), "name"));
            a.add(c);
        }
        return a;
    }

    /** An order as the app's JDriverOrder reads it. */
    static JsonObject orderJson(State st, State.Order o) {
        JsonObject store = State.profile(st.store(o.storeId));
        JsonObject zone = State.deliveryZone(st.store(o.storeId), o.location);
        double refunds = o.refunds.values().stream().mapToDouble(Double::doubleValue).sum();
        JsonObject j = new JsonObject();
        j.addProperty("id", o.orderId);
        j.addProperty("businessOrderId", o.businessOrderId);
        j.addProperty("status", o.driverId == null ? "unassigned" : o.driverStatus);
        j.addProperty("assigned", o.driverId != null);
        j.addProperty("message", o.message);
        j.addProperty("paymentType", "cash".equals(o.gateway) ? "cash" : "card");
        j.addProperty("cashToReturn", "cash".equals(o.gateway) ? Js.round2(refunds) : 0);
        j.addProperty("storeId", o.storeId);
        j.addProperty("storeName", Js.str(store, "name"));
        j.addProperty("storeContactNumber", Js.str(store, "contact_no"));
        j.addProperty("lastUpdatedTime", OrderApi.ISO.format(o.updatedAt));
        j.addProperty("requestedDeliveryTime", OrderApi.ISO.format(o.readyAt));
        j.addProperty("estimatedDeliveryTime", OrderApi.ISO.format(o.readyAt));
        j.addProperty("processedEndTime", o.deliveredAt == null ? null : OrderApi.ISO.format(o.deliveredAt));
        j.addProperty("totalCost", Js.dbl(o.basket, "cost_total", 0));
        j.addProperty("undeliveredType", o.undeliveredType);
        j.addProperty("undeliveredNotes", o.undeliveredNotes);
        JsonObject a = o.address == null ? new JsonObject() : o.address;
        j.addProperty("addressLine1", Js.str(a, "address1"));
        j.addProperty("addressLine2", Js.str(a, "address2"));
        j.addProperty("city", Js.str(a, "city"));
        j.addProperty("postcode", Js.str(a, "postcode"));
        j.addProperty("latitude", o.location == null ? 0 : Js.dbl(o.location, "lat", 0));
        j.addProperty("longitude", o.location == null ? 0 : Js.dbl(o.location, "lng", 0));
        j.addProperty("contactNumber", Js.str(o.customer, "telephone"));
        j.addProperty("email", Js.str(o.customer, "email"));
        j.addProperty("firstname", Js.str(o.customer, "firstName"));
        j.addProperty("lastname", Js.str(o.customer, "lastName"));
        JsonArray items = new JsonArray();
        for (JsonObject l : Js.objects(o.basket, "lines")) {
            JsonObject i = new JsonObject();
            int lineId = Js.num(l, "id", 0);
            Integer age = Js.intOrNull(st.item(Js.num(l, "itemId", 0)), "age_restriction_years_old");
            i.addProperty("ageRequirement", age);
            i.addProperty("id", lineId);
            i.addProperty("quantity", Js.num(l, "quantity", 0));
            i.addProperty("name", String.join(", ", strings(Js.arr(l, "arrayDescription"))));
            i.addProperty("pricePaid", Js.dbl(l, "pricePaid", 0));
            i.addProperty("refundAmount", o.refunds.getOrDefault(lineId, 0.0));
            items.add(i);
        }
        j.add("items", items);
        j.add("driverNotes", Js.toArray(o.driverNotes));
        if (zone != null) {
            j.addProperty("zoneId", o.storeId * 10 + Js.objects(st.store(o.storeId), "deliveryZones").indexOf(zone) + 1);
            j.addProperty("zoneName", Js.str(zone, "name"));
        }
        return j;
    }

    private static List<String> strings(JsonArray a) {
        List<String> list = new ArrayList<>();
        for (JsonElement e : a) list.add(e.getAsString());
        return list;
    }

    static JsonObject orders(State st, State.Session s, JsonObject req) {
        JsonObject m = driver(st, s);
        if (m == null) return Js.lifted(Js.fail("NOT_A_DRIVER"));
        if (Js.bool(req, "startingShift") && !Js.bool(m, "onShift")) {
            m.addProperty("onShift", true);
            if (!Js.has(m, "shiftStartedAt")) m.addProperty("shiftStartedAt", OrderApi.ISO.format(now(st)));
        }
        JsonObject r = Js.ok();
        changes(st, m, req, Js.bool(req, "getUnassignedOrders"), r);
        JsonArray profiles = new JsonArray();
        for (Integer id : Js.ints(m, "driverStoreIds")) {
            if (st.store(id) != null) profiles.add(StoreApi.storeProfile(st, st.store(id)));
        }
        r.add("storeProfiles", profiles);
        return Js.lifted(r);
    }

    static JsonObject update(State st, State.Session s, JsonObject req) {
        JsonObject m = driver(st, s);
        if (m == null) return Js.lifted(Js.fail("NOT_A_DRIVER"));
        State.Order o = st.orders.get(Js.num(req, "orderId", -1));
        if (o == null || o.businessOrderId == null || !"delivery".equals(o.method) || !myStore(m, o)) return Js.lifted(Js.fail("ORDER_NOT_FOUND"));
        String problem = apply(st, m, o, req);
        if (problem != null) return Js.lifted(Js.fail(problem));
        OrderApi.touch(o);
        JsonObject r = Js.ok();
        if (Js.bool(req, "returnOnlyUpdatedOrder")) r.add("order", orderJson(st, o));
        changes(st, m, req, false, r);
        return Js.lifted(r);
    }

    /** One status change; the failure code or null. */
    private static String apply(State st, JsonObject m, State.Order o, JsonObject req) {
        String me = Js.str(m, "id");
        boolean mine = me.equals(o.driverId);
        String status = Js.str(req, "status") == null ? "" : Js.str(req, "status");
        // the app sends a saved update again until it is confirmed: a repeat of the order's status is taken as done
        if (mine && status.equals(o.driverStatus)) return null;
        switch (status) {
            case "accepted":
                if (o.driverId == null && Js.bool(m, "canRequestUnassignedOrders") && o.deliveredAt == null) o.driverId = me;
                else if (!mine) return "ORDER_TAKEN";
                else if (!"pending".equals(o.driverStatus)) return "INVALID_STATUS_CHANGE";
                o.driverStatus = "accepted";
                return null;
            case "declined":
                if (!mine || !"pending".equals(o.driverStatus)) return "INVALID_STATUS_CHANGE";
                o.driverId = null;
                o.driverStatus = null;
                return null;
            case "enroute":
                if (!mine || !ACTIVE.contains(o.driverStatus)) return "INVALID_STATUS_CHANGE";
                o.driverStatus = "enroute";
                o.checkOutStatus = "enRoute";
                return null;
            case "processed":
            case "unableToDeliver":
                if (!mine || !ACTIVE.contains(o.driverStatus)) return "INVALID_STATUS_CHANGE";
                boolean delivered = "processed".equals(status);
                if (!delivered && Js.text(req, "reason") == null) return "REASON_REQUIRED";
                o.driverStatus = status;
                o.checkOutStatus = delivered ? "deliveryfinished" : "deliveryissue";
                o.deliveredAt = capturedAt(st, req);
                if (!delivered) {
                    o.undeliveredType = Js.text(req, "reason");
                    o.undeliveredNotes = Js.text(req, "notes");
                }
                return null;
            case "notes_or_partial_refund":
                return notesAndRefunds(m, o, req, mine);
            default:
                return "INVALID_STATUS";
        }
    }

    /** When the driver made the change: an update sent late carries its captureDate ("yyyy-MM-dd HH:mm:ss"). */
    private static ZonedDateTime capturedAt(State st, JsonObject req) {
        ZonedDateTime now = now(st);
        try {
            ZonedDateTime at = java.time.LocalDateTime.parse(Js.str(req, "captureDate").replace(' ', 'T')).atZone(now.getZone());
            return at.isAfter(now) ? now : at;
        } catch (RuntimeException noDate) {
            return now;
        }
    }

    /** Notes on the order or its lines; refunds of whole lines, or of the units a substitution did not cover. */
    private static String notesAndRefunds(JsonObject m, State.Order o, JsonObject req, boolean mine) {
        if (!mine) return "ORDER_TAKEN";
        List<JsonObject> refunds = Js.objects(req, "refundStates");
        List<JsonObject> substitutions = Js.objects(req, "substitutionStates");
        if ((!refunds.isEmpty() || !substitutions.isEmpty()) && !Js.bool(m, "canRefundItems")) return "REFUNDS_NOT_ALLOWED";
        Map<Integer, JsonObject> lines = new TreeMap<>();
        for (JsonObject l : Js.objects(o.basket, "lines")) lines.put(Js.num(l, "id", 0), l);
        for (JsonObject x : refunds) {
            if (!lines.containsKey(Js.num(x, "lineId", -1))) return "LINE_NOT_FOUND";
        }
        for (JsonObject x : substitutions) {
            if (!lines.containsKey(Js.num(x, "lineId", -1))) return "LINE_NOT_FOUND";
        }
        for (JsonObject x : Js.objects(req, "notesArray")) {
            if (Js.text(x, "note") == null) continue;
            JsonObject n = new JsonObject();
            n.addProperty("lineId", Js.num(x, "lineId", 0));
            n.addProperty("note", Js.text(x, "note"));
            o.driverNotes.add(n);
        }
        for (JsonObject x : refunds) {
            int lineId = Js.num(x, "lineId", 0);
            o.refunds.put(lineId, Js.dbl(lines.get(lineId), "pricePaid", 0));
            o.driverNotes.add(refundNote(lineId, Js.text(x, "reason")));
        }
        for (JsonObject x : substitutions) {
            int lineId = Js.num(x, "lineId", 0);
            JsonObject l = lines.get(lineId);
            int missing = Math.max(0, Js.num(l, "quantity", 0) - Js.num(x, "q", 0));
            o.refunds.put(lineId, Js.round2(missing * Js.dbl(l, "unitPrice", 0)));
            o.driverNotes.add(refundNote(lineId, Js.text(x, "reason")));
        }
        return null;
    }

    private static JsonObject refundNote(int lineId, String reason) {
        JsonObject n = new JsonObject();
        n.addProperty("lineId", lineId);
        n.addProperty("refundState", reason);
        return n;
    }

    /** Keeps the driver's latest position; confirms the en-route orders that are the driver's to deliver. */
    static JsonObject location(State st, State.Session s, JsonObject req) {
        JsonObject m = driver(st, s);
        if (m == null) return Js.lifted(Js.fail("NOT_A_DRIVER"));
        List<JsonObject> points = Js.objects(req, "locations");
        if (!points.isEmpty()) {
            JsonObject p = points.get(points.size() - 1);
            JsonObject at = new JsonObject();
            at.addProperty("lat", Js.has(p, "latitude") ? Js.dbl(p, "latitude", 0) : Js.dbl(p, "lat", 0));
            at.addProperty("lng", Js.has(p, "longitude") ? Js.dbl(p, "longitude", 0) : Js.has(p, "lng") ? Js.dbl(p, "lng", 0) : Js.dbl(p, "long", 0));
            m.add("lastLocation", at);
        }
        JsonArray confirmed = new JsonArray();
        for (Integer id : Js.ints(req, "enRouteOrders")) {
            State.Order o = st.orders.get(id);
            if (o == null || !Js.str(m, "id").equals(o.driverId) || !ACTIVE.contains(o.driverStatus)) continue;
            if (!"enroute".equals(o.driverStatus)) {
                o.driverStatus = "enroute";
                o.checkOutStatus = "enRoute";
                OrderApi.touch(o);
            }
            confirmed.add(id);
        }
        JsonObject r = Js.ok();
        r.add("confirmedEnRoutes", confirmed);
        r.addProperty("message", points.size() + " locations received");
        return Js.lifted(r);
    }

    /** Ends the shift: delivered orders leave the list and the cash owed starts again from nothing. */
    static JsonObject endShift(State st, State.Session s, JsonObject req) {
        JsonObject m = driver(st, s);
        if (m == null) return Js.fail("NOT_A_DRIVER");
        if ("no_open_orders".equalsIgnoreCase(Js.str(m, "endDriverShiftRestrictions"))) {
            for (State.Order o : visible(st, m, false)) {
                if (ACTIVE.contains(o.driverStatus)) return Js.fail("ACTIVE_ORDERS");
            }
        }
        m.addProperty("onShift", false);
        m.addProperty("shiftStartedAt", OrderApi.ISO.format(now(st).plusSeconds(1)));
        return Js.ok();
    }
}
