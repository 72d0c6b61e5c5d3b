// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds the subscription endpoints.
package com.garrevio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Two kinds of subscription, both kept on the member: the subscription basket of a subscription
 * business ("basketSubscription": the saved lines, with holidays under "holidays"), and the Stripe
 * subscriptions that a paid order starts ("subscriptions", listed by getSubscriptions).
 */
final class SubscriptionApi {
    static final DateTimeFormatter SQL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A Stripe subscription renews every this many days; a cancelled one runs to the end of its period. */
    private static final int PERIOD_DAYS = 30;

    private SubscriptionApi() {
    }

    static void register(Map<String, StubServer.Endpoint> r) {
        r.put("updateSubscription", SubscriptionApi::save);
        r.put("revertToCurrentSubscription", SubscriptionApi::revert);
        r.put("cancelSubscription", SubscriptionApi::cancel);
        r.put("getSubscriptionHolidays", (st, s, req) -> holidays(st, s, null));
        r.put("addSubscriptionHoliday", SubscriptionApi::addHoliday);
        r.put("deleteSubscriptionHoliday", SubscriptionApi::deleteHoliday);
        r.put("getSubscriptions", SubscriptionApi::list);
        r.put("createStripeSubscription", SubscriptionApi::createStripe);
        r.put("cancelStripeSubscription", SubscriptionApi::cancelStripe);
        r.put("reactivateStripeSubscription", SubscriptionApi::reactivateStripe);
    }

    // ---- the subscription basket ----

    /** Lines as they are saved and compared: what was chosen, not the line ids. */
    static JsonArray linesJson(List<State.Line> lines) {
        JsonArray a = new JsonArray();
        for (State.Line l : lines) {
            JsonObject j = new JsonObject();
            j.addProperty("itemId", l.itemId);
            j.addProperty("sizeId", l.sizeId);
            j.addProperty("quantity", l.quantity);
            if (l.weekday != null) j.addProperty("weekday", l.weekday);
            if (l.instructions != null) j.addProperty("instructions", l.instructions);
            JsonObject options = new JsonObject();
            for (Map.Entry<Integer, int[]> e : l.options.entrySet()) {
                JsonArray ids = new JsonArray();
                for (int v : e.getValue()) ids.add(v);
                options.add(String.valueOf(e.getKey()), ids);
            }
            j.add("options", options);
            a.add(j);
        }
        return a;
    }

    static List<State.Line> linesFrom(State st, JsonArray saved) {
        List<State.Line> lines = new ArrayList<>();
        for (JsonObject j : Js.objects(saved)) {
            State.Line l = new State.Line();
            l.itemId = Js.num(j, "itemId", 0);
            l.sizeId = Js.num(j, "sizeId", 0);
            l.quantity = Js.num(j, "quantity", 1);
            l.weekday = Js.intOrNull(j, "weekday");
            l.instructions = Js.text(j, "instructions");
            l.options = Js.has(j, "options") ? new TreeMap<>() : null;
            for (Map.Entry<String, JsonElement> e : Js.obj(j, "options").entrySet()) {
                l.options.put(Integer.valueOf(e.getKey()), Js.ints(Js.obj(j, "options"), e.getKey()).stream().mapToInt(Integer::intValue).toArray());
            }
            JsonObject item = st.item(l.itemId);
            if (item != null && BasketApi.normalise(item, l, true) == null) lines.add(l);
        }
        return lines;
    }

    static JsonObject save(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        if (s.basket.lines.isEmpty()) return Js.fail("BASKET_EMPTY");
        m.add("basketSubscription", linesJson(s.basket.lines));
        return BasketApi.withBasket(st, s);
    }

    static JsonObject revert(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        if (!Js.has(m, "basketSubscription")) return Js.fail("NO_SUBSCRIPTION");
        s.basket.lines.clear();
        for (State.Line l : linesFrom(st, Js.arr(m, "basketSubscription"))) {
            l.id = s.basket.nextLineId++;
            s.basket.lines.add(l);
        }
        return BasketApi.withBasket(st, s);
    }

    static JsonObject cancel(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        if (m.remove("basketSubscription") == null) return Js.fail("NO_SUBSCRIPTION");
        m.remove("holidays");
        return BasketApi.withBasket(st, s);
    }

    // ---- holidays ----

    static JsonObject holidays(State st, State.Session s, JsonObject fail) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        JsonObject r = fail != null ? fail : Js.ok();
        List<JsonObject> list = Js.objects(PaymentApi.list(m, "holidays"));
        list.sort((a, b) -> Js.str(a, "start").compareTo(Js.str(b, "start")));
        r.add("holidays", Js.toArray(list));
        return r;
    }

    static JsonObject addHoliday(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        if (!Js.has(m, "basketSubscription")) return Js.fail("NO_SUBSCRIPTION");
        LocalDate start;
        LocalDate end;
        try {
            start = LocalDate.parse(Js.str(req, "start"));
            end = LocalDate.parse(Js.str(req, "end"));
        } catch (RuntimeException e) {
            return holidays(st, s, Js.fail("INVALID_DATES"));
        }
        if (end.isBefore(start)) return holidays(st, s, Js.fail("INVALID_DATES"));
        if (start.isBefore(LocalDate.now(State.clock))) return holidays(st, s, Js.fail("DATE_IN_PAST"));
        JsonArray list = PaymentApi.list(m, "holidays");
        for (JsonObject h : Js.objects(list)) {
            if (!start.isAfter(LocalDate.parse(Js.str(h, "end"))) && !end.isBefore(LocalDate.parse(Js.str(h, "start")))) {
                return holidays(st, s, Js.fail("OVERLAPPING_HOLIDAY"));
            }
        }
        JsonObject h = new JsonObject();
        h.addProperty("id", PaymentApi.nextId(list));
        h.addProperty("start", start.toString());
        h.addProperty("end", end.toString());
        list.add(h);
        return holidays(st, s, null);
    }

    static JsonObject deleteHoliday(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        JsonArray list = PaymentApi.list(m, "holidays");
        int id = Js.num(req, "holidayId", -1);
        for (JsonObject h : Js.objects(list)) {
            if (Js.num(h, "id", 0) == id) {
                list.remove(h);
                return holidays(st, s, null);
            }
        }
        return holidays(st, s, Js.fail("HOLIDAY_NOT_FOUND"));
    }

    // ---- Stripe subscriptions ----

    /** The member's Stripe subscriptions; seeded ones give their age (createdDaysAgo) and get a date here. */
    private static List<JsonObject> records(JsonObject m) {
        List<JsonObject> list = Js.objects(PaymentApi.list(m, "subscriptions"));
        for (JsonObject sub : list) {
            if (Js.has(sub, "createdDaysAgo")) {
                sub.addProperty("created_at", SQL.format(LocalDateTime.now(State.clock).minusDays(Js.num(sub, "createdDaysAgo", 0))));
                sub.addProperty("updated_at", Js.str(sub, "created_at"));
                sub.remove("createdDaysAgo");
            }
        }
        return list;
    }

    private static JsonObject record(JsonObject m, String id) {
        for (JsonObject sub : records(m)) {
            if (id != null && (id.equals(Js.str(sub, "id")) || id.equals(Js.str(sub, "stripe_subscription_id")))) return sub;
        }
        return null;
    }

    /** A subscription as the app's Subscription / Order / Item / Info / AddressShipping read it. */
    private static JsonObject subscriptionJson(State st, JsonObject m, JsonObject sub) {
        JsonObject j = new JsonObject();
        Js.copy(sub, j, "id", "order_id", "stripe_subscription_id", "created_at", "updated_at", "cancelled_at", "expires_at");
        j.addProperty("business_id", String.valueOf(Js.num(st.business, "businessId", 0)));
        j.addProperty("member_id", Js.num(m, "id", 0));
        JsonObject ship = new JsonObject();
        ship.addProperty("type", "shipping");
        ship.addProperty("firstname", Js.str(m, "firstName"));
        ship.addProperty("lastname", Js.str(m, "lastName"));
        ship.addProperty("address1", Js.str(m, "addressLine1"));
        ship.addProperty("address2", Js.str(m, "addressLine2"));
        ship.addProperty("city", Js.str(m, "town"));
        ship.addProperty("country", Js.str(m, "country"));
        ship.addProperty("postcode", Js.str(m, "postcode"));
        j.add("address_shipping", ship);
        double total = 0;
        JsonArray items = new JsonArray();
        for (State.Line l : linesFrom(st, Js.arr(sub, "lines"))) {
            JsonObject item = st.item(l.itemId);
            total += BasketApi.unitPrice(item, l) * l.quantity;
            JsonObject i = new JsonObject();
            i.addProperty("item_name", Js.str(item, "name"));
            i.addProperty("quantity", String.valueOf(l.quantity));
            items.add(i);
        }
        JsonObject info = new JsonObject();
        info.addProperty("email", Js.str(m, "email"));
        info.addProperty("contact_no", Js.str(m, "telephone"));
        info.addProperty("mobile_no", Js.str(m, "telephone"));
        info.addProperty("message", Js.str(sub, "message"));
        JsonObject order = new JsonObject();
        order.addProperty("cost_total", String.format(Locale.ROOT, "%.2f", total));
        order.add("info", info);
        order.add("items", items);
        j.add("order", order);
        return j;
    }

    static JsonObject list(State st, State.Session s, JsonObject req) {
        if (MenuApi.otherBusiness(st, req)) return Js.fail("UNKNOWN_BUSINESS");
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        JsonArray a = new JsonArray();
        for (JsonObject sub : records(m)) a.add(subscriptionJson(st, m, sub));
        JsonObject r = Js.ok();
        r.add("subscriptions", a);
        return r;
    }

    /** Pays a pending order by Stripe and starts its subscription; declined unless payments are approved. */
    static JsonObject createStripe(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        State.Order o = st.orders.get(Js.num(req, "order_id", -1));
        if (m == null || o == null || !OrderApi.mine(o, s)) return reply(false, "ORDER_NOT_FOUND");
        boolean paid = o.businessOrderId != null || st.cardPaymentsApproved();
        String intentId = Js.text(req, "payment_intent_id") != null ? Js.text(req, "payment_intent_id") : "pi_" + State.randomHex(12);
        JsonObject intent = new JsonObject();
        intent.addProperty("id", intentId);
        intent.addProperty("object", "payment_intent");
        intent.addProperty("amount", Math.round(Js.dbl(o.basket, "cost_total", 0) * 100));
        intent.addProperty("currency", Js.str(State.profile(st.store(o.storeId)), "currencyCode").toLowerCase(Locale.ROOT));
        intent.addProperty("client_secret", intentId + "_secret_" + o.token);
        intent.addProperty("created", State.clock.millis() / 1000);
        // The intent is always built with livemode false, whereas Stripe reports true for intents
        // made with live-mode keys.
        intent.addProperty("livemode", false);
        // The status comes from this stub's own approval flag, or from the order already having a
        // business order id; the payment method id is only copied and no card is charged. Stripe
        // sets a PaymentIntent's status from the outcome of confirming it.
        intent.addProperty("status", paid ? "succeeded" : "requires_payment_method");
        intent.addProperty("payment_method", Js.text(req, "payment_method_id"));
        JsonObject r = reply(paid, paid ? "Your subscription has started." : OrderApi.DECLINED);
        r.addProperty("paymentIntentId", intentId);
        r.add("paymentIntent", intent);
        r.addProperty("stripePaymentIntentClientSecret", Js.str(intent, "client_secret"));
        if (!paid) return r;
        boolean fresh = o.businessOrderId == null;
        OrderApi.complete(st, o);
        String subId = Js.text(req, "stripe_subscription_id") != null ? Js.text(req, "stripe_subscription_id") : "sub_" + o.token;
        if (fresh && record(m, subId) == null) {
            JsonArray subs = PaymentApi.list(m, "subscriptions");
            JsonObject sub = new JsonObject();
            sub.addProperty("id", String.valueOf(PaymentApi.nextId(subs)));
            sub.addProperty("stripe_subscription_id", subId);
            sub.addProperty("order_id", String.valueOf(o.businessOrderId));
            sub.addProperty("created_at", SQL.format(LocalDateTime.now(State.clock)));
            sub.addProperty("updated_at", Js.str(sub, "created_at"));
            sub.addProperty("message", o.message);
            sub.add("lines", linesJson(o.lines));
            subs.add(sub);
        }
        r.addProperty("businessOrderId", String.valueOf(o.businessOrderId));
        r.addProperty("pointsEarned", String.valueOf(o.pointsEarned));
        r.addProperty("stripe_subscription_id", subId);
        return r;
    }

    private static JsonObject reply(boolean status, String response) {
        JsonObject r = status ? Js.ok() : Js.fail(response);
        r.addProperty("response", response);
        return r;
    }

    /** Stops the renewals: the subscription runs to the end of the period it is in. */
    static JsonObject cancelStripe(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        JsonObject sub = m == null ? null : record(m, Js.text(req, "subscriptionId"));
        if (sub == null) return reply(false, "We could not find that subscription.");
        if (Js.has(sub, "cancelled_at")) return reply(false, "This subscription is already cancelled.");
        LocalDateTime created = LocalDateTime.parse(Js.str(sub, "created_at"), SQL);
        LocalDateTime now = LocalDateTime.now(State.clock);
        LocalDateTime end = created;
        while (!end.isAfter(now)) end = end.plusDays(PERIOD_DAYS);
        sub.addProperty("cancelled_at", SQL.format(now));
        sub.addProperty("expires_at", SQL.format(end));
        sub.addProperty("updated_at", SQL.format(now));
        return reply(true, "Your subscription is cancelled. It runs until " + DateTimeFormatter.ofPattern("d MMM yyyy", Locale.UK).format(end) + ".");
    }

    static JsonObject reactivateStripe(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        JsonObject sub = m == null ? null : record(m, Js.text(req, "subscriptionId"));
        if (sub == null) return reply(false, "We could not find that subscription.");
        if (!Js.has(sub, "cancelled_at")) return reply(false, "This subscription is active.");
        if (LocalDateTime.parse(Js.str(sub, "expires_at"), SQL).isBefore(LocalDateTime.now(State.clock))) {
            return reply(false, "This subscription has ended; please start a new one.");
        }
        sub.remove("cancelled_at");
        sub.remove("expires_at");
        sub.addProperty("updated_at", SQL.format(LocalDateTime.now(State.clock)));
        return reply(true, null);
    }
}
