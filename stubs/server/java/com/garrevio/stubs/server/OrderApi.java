// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds the order endpoints and the orders' JSON.
package com.garrevio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.OffsetDateTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * Placing orders and paying for them, past orders, repeat, checkout status, tracking, QR code,
 * review, the Uber estimate and the Realex hosted payment page's producer and consumer.
 * Cash, loyalty-points, charge-to-room and manual payments complete an order at once; the card
 * and web gateways leave it pending until a payment call that the billing stand-in approves.
 */
final class OrderApi {
    static final DateTimeFormatter ISO = DateTimeFormatter.ISO_OFFSET_DATE_TIME;
    /** Paid at the counter, from points or on the room bill: these complete at once. */
    static final Set<String> COMPLETE_AT_ONCE = Set.of("cash", "loyalty_points", "charge_to_room", "manual_payment");
    /** Billing services: the order waits for them to take the payment. */
    static final Set<String> GATEWAYS = Set.of("stripe", "square", "paypal", "realex", "wipay", "firstatlantic", "evopay");
    static final String DECLINED = "Your card was declined.";

    private OrderApi() {
    }

    static void register(Map<String, StubServer.Endpoint> r) {
        r.put("createSourceOrder", OrderApi::createOrder);
        r.put("createOrder", OrderApi::createOrder);
        r.put("verifyPayment", OrderApi::verifyPayment);
        r.put("verifyPayPalCheckoutOrderIsPaid", OrderApi::verifyPayPal);
        r.put("getPastOrders", OrderApi::pastOrders);
        r.put("getPastOrder", OrderApi::pastOrder);
        r.put("repeatPastOrder", OrderApi::repeat);
        r.put("getOrderCheckoutStatus", OrderApi::checkoutStatus);
        r.put("getDriverLocationForOrder", OrderApi::driverLocation);
        r.put("generateOrderQRCode", OrderApi::qrCode);
        r.put("submitStoreReview", OrderApi::review);
        r.put("getUberDeliveryEstimate", OrderApi::uberEstimate);
    }

    /** Answers that go out as they are, without the envelope: the Realex HPP library reads them. */
    static void registerPlain(Map<String, StubServer.Endpoint> r) {
        r.put("getRealexHPPProducerData", OrderApi::hppProducer);
        r.put("processRealexHPPConsumerData", OrderApi::hppConsumer);
    }

    // ---- placing and paying ----

    /** createSourceOrder and createOrder: checks the basket, the time and the gateway, then places the order. */
    static JsonObject createOrder(State st, State.Session s, JsonObject req) {
        if (s.storeId == null && st.store(Js.intOrNull(req, "storeId")) != null) s.storeId = Js.intOrNull(req, "storeId");
        JsonObject store = st.store(s.storeId);
        if (store == null) return Js.fail("NO_STORE_SELECTED", "Please choose a store first.");
        if (s.basket.lines.isEmpty()) return Js.fail("BASKET_EMPTY", "Your basket is empty.");
        JsonObject p = State.profile(store);
        JsonObject basket = BasketApi.basketJson(st, s);
        if (Js.bool(p, "orderPause")) return withBasket(Js.fail("STORE_PAUSED", Js.str(p, "order_overload_message")), basket);
        if (Js.arr(basket, "checkoutConflicts").size() > 0) return withBasket(Js.fail("CHECKOUT_CONFLICTS"), basket);
        JsonObject zone = null;
        if ("delivery".equals(s.method)) {
            zone = State.deliveryZone(store, s.location);
            if (zone == null) return withBasket(Js.fail("OUTSIDE_DELIVERY_AREA"), basket);
            if (BasketApi.goodsValue(st, s) < Js.dbl(zone, "minSpend", 0)) return withBasket(Js.fail("MIN_SPEND_NOT_MET"), basket);
        }
        Map<Integer, Integer> units = new HashMap<>();
        for (State.Line l : s.basket.lines) units.merge(l.itemId, l.quantity, Integer::sum);
        for (Map.Entry<Integer, Integer> e : units.entrySet()) {
            Integer left = st.stock.get(e.getKey());
            if (left != null && e.getValue() > left) return withBasket(Js.fail("INSUFFICIENT_STOCK"), basket);
        }
        String gateway = Js.text(req, "paymentGateway") == null ? "" : Js.text(req, "paymentGateway").toLowerCase(Locale.ROOT);
        String problem = gatewayProblem(store, s, gateway, basket, req);
        if (problem != null) return withBasket(Js.fail(problem), basket);

        ZonedDateTime now = StoreApi.now(store);
        String kind = "delivery".equals(s.method) ? "delivery" : "collection";
        int lead = Js.num(store, "prepTimeMinutes", 15) + (zone == null ? 0 : Js.num(zone, "deliveryTimeMinutes", 30));
        ZonedDateTime wanted = Js.bool(req, "asap") ? null : requestedTime(store, req);
        ZonedDateTime ready;
        if (wanted == null) {
            // as soon as possible: now, or when the store next opens (e.g. ordered ahead on a holiday)
            ZonedDateTime opens = StoreApi.nextOpen(store, kind, now);
            if (opens == null) return withBasket(Js.fail("STORE_CLOSED"), basket);
            ready = opens.plusMinutes(lead);
        } else {
            boolean open = false;
            for (ZonedDateTime[] seg : StoreApi.segments(store, kind, wanted.toLocalDate())) {
                open |= !wanted.isBefore(seg[0]) && !wanted.isAfter(seg[1]);
            }
            if (!open || wanted.isBefore(now.plusMinutes(lead).minusMinutes(15))) {
                JsonObject r = withBasket(Js.fail("TIME_SLOT_UNAVAILABLE"), basket);
                r.addProperty("store_time_slot_full", true);
                return r;
            }
            ready = wanted;
        }

        State.Order o = newOrder(st, s, store, gateway, basket, req);
        o.readyAt = ready;
        o.asap = wanted == null;
        JsonObject r = Js.ok();
        r.addProperty("orderId", o.orderId);
        JsonObject m = st.member(s);
        if (COMPLETE_AT_ONCE.contains(gateway)) {
            complete(st, o);
            r.addProperty("businessOrderId", o.businessOrderId);
            r.addProperty("pointsEarned", o.pointsEarned);
            r.addProperty("message", "Order generated");
        } else if (Js.bool(req, "returnSources") && m != null) {
            PaymentApi.addSavedCards(st, m, store, r);
        }
        r.addProperty("store_time_slot_full", false);
        r.add("basket", BasketApi.basketJson(st, s));
        return r;
    }

    private static JsonObject withBasket(JsonObject r, JsonObject basket) {
        r.add("basket", basket);
        return r;
    }

    /** The orderTime the app sent (ISO, or HH:mm with the orderDate), or null for as soon as possible. */
    private static ZonedDateTime requestedTime(JsonObject store, JsonObject req) {
        String time = Js.text(req, "orderTime");
        if (time == null) return null;
        try {
            return OffsetDateTime.parse(time).atZoneSameInstant(StoreApi.zone(store));
        } catch (RuntimeException notIso) {
            try {
                String date = Js.text(req, "orderDate");
                LocalDate day = date == null ? StoreApi.now(store).toLocalDate() : LocalDate.parse(date.substring(0, 10));
                return day.atTime(LocalTime.parse(time.length() > 5 ? time.substring(0, 5) : time)).atZone(StoreApi.zone(store));
            } catch (RuntimeException notATime) {
                return null;
            }
        }
    }

    /** Why this store cannot be paid this way for this order, or null. */
    private static String gatewayProblem(JsonObject store, State.Session s, String gateway, JsonObject basket, JsonObject req) {
        JsonObject p = State.profile(store);
        switch (gateway) {
            case "cash":
                boolean cash;
                switch (s.method) {
                    case "table":
                        cash = Js.bool(p, "accepts_table_orders_cash_payments");
                        break;
                    case "room":
                        cash = Js.bool(p, "accepts_table_room_orders_cash_payments");
                        break;
                    case "customplace":
                        cash = Js.bool(p, "accepts_cash_payments_for_customplace_orders");
                        break;
                    default:
                        cash = Js.bool(p, "accepts_cash_payments") && !("delivery".equals(s.method) && Js.bool(p, "cash_collection_only"));
                }
                return cash ? null : "PAYMENT_METHOD_NOT_ACCEPTED";
            case "charge_to_room":
                if (!Js.bool(p, "accepts_charge_to_room")) return "PAYMENT_METHOD_NOT_ACCEPTED";
                return Js.text(req, "selectedRoomName") != null || Js.text(req, "selectedTable") != null || s.tableName != null ? null : "NO_ROOM_SELECTED";
            case "loyalty_points":
                return Js.dbl(basket, "cost_total", 0) > 0 ? "TOTAL_NOT_COVERED" : null;
            case "manual_payment":
                return Js.bool(p, "accepts_manual_payments") ? null : "PAYMENT_METHOD_NOT_ACCEPTED";
            default:
                return GATEWAYS.contains(gateway) ? null : "UNKNOWN_PAYMENT_GATEWAY";
        }
    }

    private static State.Order newOrder(State st, State.Session s, JsonObject store, String gateway, JsonObject basket, JsonObject req) {
        // a session checks out one basket at a time: a new order replaces its unpaid one
        st.orders.values().removeIf(x -> x.businessOrderId == null && x.sessionToken.equals(s.token));
        State.Order o = new State.Order();
        o.orderId = st.nextOrderId++;
        o.token = State.randomHex(8);
        o.memberId = s.memberId;
        o.sessionToken = s.token;
        o.storeId = State.storeId(store);
        o.method = s.method;
        o.gateway = gateway;
        o.placedAt = ZonedDateTime.now(State.clock.withZone(StoreApi.zone(store))).truncatedTo(ChronoUnit.SECONDS);
        o.updatedAt = o.placedAt;
        o.message = Js.text(req, "orderMessage");
        o.substitutionsAllowed = Js.bool(req, "substitutionsAllowed");
        o.tableName = Js.text(req, "selectedTable") != null ? Js.text(req, "selectedTable") : s.tableName;
        if ("customplace".equals(s.method) && Js.text(req, "selectedCustomPlaceName") != null) {
            // e.g. "Window booths, Booth A"
            String sub = Js.text(req, "selectedCustomplaceSub");
            o.tableName = Js.text(req, "selectedCustomPlaceName") + (sub == null ? "" : ", " + sub);
        }
        o.roomName = Js.text(req, "selectedRoomName");
        o.basket = basket;
        // the gateway's fee, which the basket lists beside its total, is charged with the order
        for (JsonObject g : Js.objects(basket, "paymentGatewaySurcharges")) {
            if (gateway.equals(Js.str(g, "code"))) basket.addProperty("cost_total", Js.round2(Js.dbl(basket, "cost_total", 0) + Js.dbl(g, "cost", 0)));
        }
        for (State.Line l : s.basket.lines) o.lines.add(l.copy());
        o.pointsRedeemed = s.basket.loyaltyPoints;
        o.pointsEarned = s.memberId == null ? 0 : Js.num(Js.obj(basket, "loyaltyPoints"), "pointsToBeEarned", 0);
        JsonObject m = st.member(s);
        if (s.basket.billingDetails != null) o.customer = s.basket.billingDetails.deepCopy();
        else if (m != null) o.customer = AccountApi.billingDetails(m);
        if ("delivery".equals(s.method)) {
            JsonObject d = s.basket.deliveryDetails;
            o.address = new JsonObject();
            boolean given = d != null && Js.text(d, "addressLine1") != null;
            o.address.addProperty("address1", given ? Js.str(d, "addressLine1") : Js.str(o.customer, "addressLine1"));
            o.address.addProperty("address2", given ? Js.str(d, "addressLine2") : Js.str(o.customer, "addressLine2"));
            o.address.addProperty("city", given ? Js.str(d, "town") : Js.str(o.customer, "town"));
            o.address.addProperty("postcode", given ? Js.str(d, "postcode") : Js.str(s.location, "postcode"));
            o.location = s.location == null ? null : s.location.deepCopy();
        }
        st.orders.put(o.orderId, o);
        return o;
    }

    /** Payment taken (or none needed): numbers the order, settles points and stock, empties the basket. */
    static void complete(State st, State.Order o) {
        if (o.businessOrderId != null) return;
        o.businessOrderId = st.nextBusinessOrderId++;
        o.status = "accepted";
        o.checkOutStatus = "withkitchen";
        touch(o);
        JsonObject m = st.memberById(o.memberId);
        if (m != null) {
            // redeemed points come off the points balance, or with ORDERS loyalty off the order count
            int redeemedOrders = "ORDERS".equalsIgnoreCase(st.loyaltySystem()) ? o.pointsRedeemed : 0;
            m.addProperty("loyaltyPoints", Math.max(0, Js.num(m, "loyaltyPoints", 0) - (o.pointsRedeemed - redeemedOrders) + o.pointsEarned));
            boolean reward = o.lines.stream().anyMatch(l -> l.reward);
            m.addProperty("loyaltyOrders", Math.max(0, Js.num(m, "loyaltyOrders", 0) + 1 - (reward ? 5 : 0) - redeemedOrders));
            m.addProperty("ordersPlaced", Js.num(m, "ordersPlaced", 0) + 1);
        }
        for (State.Line l : o.lines) st.stock.computeIfPresent(l.itemId, (id, left) -> Math.max(0, left - l.quantity));
        JsonObject coupon = st.coupon(Js.str(Js.obj(o.basket, "coupon"), "code"));
        if (coupon != null && Js.has(coupon, "redemptionsLeft")) coupon.addProperty("redemptionsLeft", Js.num(coupon, "redemptionsLeft", 0) - 1);
        State.Session session = st.sessions.get(o.sessionToken);
        if (session != null) session.basket.clear();
    }

    /** Marks a change: updatedAt moves on by at least a second, so the driver app's knownOrders see every change. */
    static void touch(State.Order o) {
        ZonedDateTime now = ZonedDateTime.now(State.clock.withZone(o.updatedAt.getZone())).truncatedTo(ChronoUnit.SECONDS);
        o.updatedAt = now.isAfter(o.updatedAt) ? now : o.updatedAt.plusSeconds(1);
    }

    /** The caller's order: placed in this session, or by the member who is logged in. */
    static boolean mine(State.Order o, State.Session s) {
        return o.sessionToken.equals(s.token) || (o.memberId != null && o.memberId.equals(s.memberId));
    }

    /** An order by its orderId or its businessOrderId. */
    static State.Order find(State st, int id) {
        State.Order o = st.orders.get(id);
        if (o != null) return o;
        for (State.Order x : st.orders.values()) {
            if (x.businessOrderId != null && x.businessOrderId == id) return x;
        }
        return null;
    }

    static JsonObject verifyPayment(State st, State.Session s, JsonObject req) {
        if (!st.nonceOk(req)) return Js.fail("INVALID_NONCE", "Please try again.");
        State.Order o = st.orders.get(Js.num(req, "orderId", -1));
        if (o == null || !mine(o, s)) return Js.fail("We could not find that order.");
        if (o.businessOrderId == null) {
            JsonObject form = Js.obj(req, "form");
            if (form.size() > 0) {
                String problem = PaymentApi.cardProblem(Js.str(form, "cardnumber"), Js.str(form, "expirydate_mm"), Js.str(form, "expirydate_yy"));
                if (problem != null) return Js.fail(problem);
            }
            if (!st.cardPaymentsApproved()) {
                JsonObject r = Js.fail(DECLINED);
                r.addProperty("code", "card_declined");
                r.addProperty("orderId", o.orderId);
                return r;
            }
            if (Js.bool(req, "useStripeSDK") && Js.text(req, "stripePaymentIntentId") == null) {
                // 3D Secure: the bank asks for the card holder first; the app's Stripe SDK takes the intent's secret
                JsonObject r = Js.ok();
                r.addProperty("orderId", o.orderId);
                // In this stub the client secret is random hex in Stripe's pi_…_secret_… shape, so
                // no PaymentIntent exists at Stripe behind it, unlike a secret Stripe issues,
                // which the Stripe SDK can confirm against Stripe.
                r.addProperty("stripePaymentIntentClientSecret", "pi_" + State.randomHex(12) + "_secret_" + State.randomHex(12));
                return r;
            }
            o.gatewayRef = Js.text(req, "paymentGatewayRef") != null ? Js.text(req, "paymentGatewayRef") : Js.text(req, "paymentGatewaySourceRef");
            complete(st, o);
        }
        JsonObject r = Js.ok();
        r.addProperty("orderId", o.orderId);
        r.addProperty("businessOrderId", o.businessOrderId);
        r.addProperty("pointsEarned", o.pointsEarned);
        r.add("basket", BasketApi.basketJson(st, s));
        return r;
    }

    static JsonObject verifyPayPal(State st, State.Session s, JsonObject req) {
        State.Order o = st.orders.get(Js.num(req, "orderId", -1));
        if (o == null || !mine(o, s)) return Js.fail("ORDER_NOT_FOUND");
        if (o.businessOrderId == null) {
            if (!st.cardPaymentsApproved()) return Js.fail("ORDER_NOT_PAID");
            complete(st, o);
        }
        JsonObject r = Js.ok();
        r.addProperty("message", "Order " + o.businessOrderId + " is paid.");
        return r;
    }

    // ---- past orders ----

    static JsonObject pastOrders(State st, State.Session s, JsonObject req) {
        List<State.Order> list = new ArrayList<>();
        for (State.Order o : st.orders.values()) {
            boolean owner = s.memberId != null ? s.memberId.equals(o.memberId) : o.memberId == null && o.sessionToken.equals(s.token);
            if (owner && o.businessOrderId != null) list.add(o);
        }
        list.sort(Comparator.comparing((State.Order o) -> o.placedAt).thenComparingInt(o -> o.orderId).reversed());
        JsonArray orders = new JsonArray();
        for (State.Order o : list) orders.add(pastOrderJson(st, o));
        JsonObject r = Js.ok();
        r.add("orders", orders);
        return r;
    }

    static JsonObject pastOrder(State st, State.Session s, JsonObject req) {
        State.Order o = find(st, Js.num(req, "orderId", -1));
        if (o == null || o.businessOrderId == null || !(o.token.equals(Js.str(req, "orderToken")) || mine(o, s))) return Js.fail("ORDER_NOT_FOUND");
        JsonObject r = Js.ok();
        r.add("order", pastOrderJson(st, o));
        return r;
    }

    /** Copies a past order's lines into the basket, at today's prices; lines that can no longer be had are left out. */
    static JsonObject repeat(State st, State.Session s, JsonObject req) {
        State.Order o = find(st, Js.num(req, "businessOrderId", -1));
        if (o == null || o.businessOrderId == null || !mine(o, s)) return Js.fail("ORDER_NOT_FOUND");
        JsonObject store = st.store(o.storeId);
        if (store == null || !Js.bool(State.profile(store), "active")) return Js.fail("STORE_NOT_FOUND");
        String method = Js.num(req, "is_table_order_to_room", 0) == 1 ? "room"
                : StoreApi.methodOf(Js.text(req, "deliveryMethodType") == null ? o.method : Js.text(req, "deliveryMethodType"), 0, 0);
        String problem = StoreApi.methodProblem(store, method, s.location);
        if (problem != null) return Js.fail(problem);
        if (Js.bool(req, "clearBasket") || (s.storeId != null && s.storeId != o.storeId)) s.basket.clear();
        s.storeId = o.storeId;
        s.method = method;
        for (State.Line past : o.lines) {
            JsonObject item = st.item(past.itemId);
            State.Line line = past.copy();
            if (past.reward || item == null || !BasketApi.compatible(item, method) || BasketApi.normalise(item, line, false) != null) {
                s.basket.itemRemoved = true;
                continue;
            }
            State.Line same = s.basket.lines.stream().filter(l -> BasketApi.sameChoice(l, line)).findFirst().orElse(null);
            int quantity = (same == null ? 0 : same.quantity) + past.quantity;
            if (BasketApi.checkStock(st, s.basket, same, line.itemId, quantity) != null) {
                s.basket.itemRemoved = true;
            } else if (same != null) {
                same.quantity = quantity;
            } else {
                line.id = s.basket.nextLineId++;
                s.basket.lines.add(line);
            }
        }
        JsonObject r = Js.ok();
        r.add("basket", BasketApi.basketJson(st, s));
        r.add("storeProfile", StoreApi.storeProfile(st, store));
        return r;
    }

    static JsonObject checkoutStatus(State st, State.Session s, JsonObject req) {
        State.Order o = find(st, Js.num(req, "businessOrderId", -1));
        if (o == null || !mine(o, s)) return Js.fail("ORDER_NOT_FOUND");
        JsonObject r = Js.ok();
        r.addProperty("checkOutStatus", o.businessOrderId == null ? "pending" : o.checkOutStatus);
        r.addProperty("rejectionReason", o.rejectionReason);
        return r;
    }

    /** Where the driver, the customer and the store are; delivery_status 0 cooking, 1 on the way, 2 delivered, 3 not delivered. */
    static JsonObject driverLocation(State st, State.Session s, JsonObject req) {
        Integer id = Js.intOrNull(req, "businessOrderId") != null ? Js.intOrNull(req, "businessOrderId") : Js.intOrNull(req, "orderId");
        State.Order o = id == null ? null : find(st, id);
        if (o == null || o.businessOrderId == null || !mine(o, s)) return Js.fail("ORDER_NOT_FOUND");
        if (!"delivery".equals(o.method)) return Js.fail("NOT_A_DELIVERY");
        JsonObject store = State.profile(st.store(o.storeId));
        JsonObject driver = st.memberById(o.driverId);
        JsonObject at = driver == null ? null : Js.obj(driver, "lastLocation");
        int status = "enroute".equals(o.driverStatus) ? 1 : "processed".equals(o.driverStatus) ? 2 : "unableToDeliver".equals(o.driverStatus) ? 3 : 0;
        JsonObject r = Js.ok();
        r.addProperty("order_id", o.businessOrderId);
        r.addProperty("driver_latitude", status == 1 && at != null && at.size() > 0 ? Js.dbl(at, "lat", 0) : null);
        r.addProperty("driver_longitude", status == 1 && at != null && at.size() > 0 ? Js.dbl(at, "lng", 0) : null);
        r.addProperty("delivery_latitude", o.location == null ? null : Js.dbl(o.location, "lat", 0));
        r.addProperty("delivery_longitude", o.location == null ? null : Js.dbl(o.location, "lng", 0));
        r.addProperty("store_latitude", Js.dbl(store, "latitude", 0));
        r.addProperty("store_longitude", Js.dbl(store, "longitude", 0));
        r.addProperty("delivery_status", status);
        r.addProperty("driver_first_name", driver == null ? null : Js.str(driver, "firstName"));
        return r;
    }

    /** A QR image (served under /images/qr/) that encodes the order's reference. */
    static JsonObject qrCode(State st, State.Session s, JsonObject req) {
        if (!Js.bool(Js.obj(st.business, "profile"), "order_qrcode_enabled")) return Js.fail("QR_CODES_DISABLED");
        State.Order o = find(st, Js.num(req, "orderId", -1));
        if (o == null || !mine(o, s)) return Js.fail("ORDER_NOT_FOUND");
        JsonObject r = Js.ok();
        r.addProperty("url", st.baseUrl + "images/qr/qr_" + o.orderId + "-" + o.token + ".png");
        return r;
    }

    static JsonObject review(State st, State.Session s, JsonObject req) {
        State.Order o = find(st, Js.num(req, "orderId", -1));
        if (o == null || o.businessOrderId == null) return Js.fail("ORDER_NOT_FOUND");
        if (!(o.token.equals(Js.str(req, "hash")) || mine(o, s))) return Js.fail("INVALID_HASH");
        int stars = Js.num(req, "starRating", 0);
        if (stars < 1 || stars > 5) return Js.fail("INVALID_RATING");
        if (o.review != null) return Js.fail("ALREADY_REVIEWED");
        o.review = new JsonObject();
        o.review.addProperty("starRating", stars);
        o.review.addProperty("comment", Js.text(req, "comment"));
        return Js.ok();
    }

    /**
     * The courier's estimate for a delivery from the store to the postcode (the request's, else the
     * session's place): the store's prep time plus the zone's drive.
     */
    static JsonObject uberEstimate(State st, State.Session s, JsonObject req) {
        if (MenuApi.otherBusiness(st, req)) return Js.fail("UNKNOWN_BUSINESS");
        JsonObject store = st.store(Js.intOrNull(req, "storeId") != null ? Js.intOrNull(req, "storeId") : s.storeId);
        if (store == null) return Js.fail("NO_STORE_SELECTED");
        String postcode = Js.text(req, "postcode");
        JsonObject place = postcode != null ? st.placePostcode(postcode) : "delivery".equals(s.method) ? s.location : null;
        if (place == null) return Js.fail(postcode != null ? "invalid postcode" : "NOT_A_DELIVERY");
        JsonObject zone = State.deliveryZone(store, place);
        JsonObject r;
        if (zone == null) {
            r = Js.fail("Unavailable");
            r.addProperty("preventCheckout", true);
            r.addProperty("estimatedMinDelivery", 0);
            return r;
        }
        int min = Js.num(store, "prepTimeMinutes", 15) + Js.num(zone, "deliveryTimeMinutes", 30);
        r = Js.ok();
        r.addProperty("preventCheckout", false);
        r.addProperty("estimatedMinDelivery", min);
        r.addProperty("estimatedMaxDelivery", min + 15);
        r.addProperty("message", min + "-" + (min + 15) + " minutes");
        return r;
    }

    // ---- Realex hosted payment page ----

    /** The fields the HPP page needs for a pending order, signed the way Realex checks them. */
    static JsonObject hppProducer(State st, State.Session s, JsonObject req) {
        State.Order o = st.orders.get(Js.num(req, "order_id", -1));
        JsonObject r = new JsonObject();
        if (o == null || o.businessOrderId != null) {
            r.addProperty("error", o == null ? "ORDER_NOT_FOUND" : "ORDER_ALREADY_PAID");
            return r;
        }
        JsonObject store = st.store(o.storeId);
        JsonObject p = State.profile(store);
        String merchant = Js.str(p, "realexMerchantId") == null ? "bigmannys" : Js.str(p, "realexMerchantId");
        String ref = o.orderId + "-" + o.token;
        String amount = String.valueOf(Math.round(Js.dbl(o.basket, "cost_total", 0) * 100));
        String currency = Js.str(p, "currencyCode");
        String timestamp = DateTimeFormatter.ofPattern("yyyyMMddHHmmss").format(StoreApi.now(store));
        String secret = Js.str(Js.obj(st.business, "profile"), "realexSharedSecret");
        r.addProperty("MERCHANT_ID", merchant);
        r.addProperty("ACCOUNT", Js.str(p, "realexMerchantAccount") == null ? "internet" : Js.str(p, "realexMerchantAccount"));
        r.addProperty("ORDER_ID", ref);
        r.addProperty("AMOUNT", amount);
        r.addProperty("CURRENCY", currency);
        r.addProperty("TIMESTAMP", timestamp);
        r.addProperty("AUTO_SETTLE_FLAG", "1");
        r.addProperty("HPP_VERSION", "2");
        r.addProperty("MERCHANT_RESPONSE_URL", st.baseUrl + "api/processRealexHPPConsumerData/realexconsumer/" + o.orderId);
        r.addProperty("SHA1HASH", sha1(sha1(String.join(".", timestamp, merchant, ref, amount, currency)) + "." + (secret == null ? "" : secret)));
        return r;
    }

    /** The page's answer for an order: paid only when the billing stand-in approves payments. */
    static JsonObject hppConsumer(State st, State.Session s, JsonObject req) {
        State.Order o = st.orders.get(Js.num(req, "order_id", -1));
        JsonObject r = new JsonObject();
        if (o != null && o.businessOrderId == null && st.cardPaymentsApproved()) complete(st, o);
        boolean paid = o != null && o.businessOrderId != null;
        r.addProperty("success", String.valueOf(paid));
        r.addProperty("RESULT", paid ? "00" : o == null ? "508" : "101");
        r.addProperty("MESSAGE", paid ? "Authorised" : o == null ? "Order not found" : "Declined by the bank");
        if (o != null) {
            r.addProperty("ORDER_ID", o.orderId + "-" + o.token);
            r.addProperty("orderId", String.valueOf(o.orderId));
            r.addProperty("sessionToken", o.sessionToken);
        }
        if (paid) {
            r.addProperty("businessOrderId", String.valueOf(o.businessOrderId));
            r.addProperty("pointsEarned", String.valueOf(o.pointsEarned));
        }
        return r;
    }

    private static String sha1(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format(Locale.ROOT, "%02x", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- the orders' JSON (JPastOrder) ----

    static JsonObject pastOrderJson(State st, State.Order o) {
        JsonObject store = State.profile(st.store(o.storeId));
        JsonObject b = o.basket;
        JsonObject j = new JsonObject();
        j.addProperty("businessId", Js.num(st.business, "businessId", 0));
        j.addProperty("businessOrderId", o.businessOrderId);
        j.addProperty("orderId", o.orderId);
        j.addProperty("orderToken", o.token);
        j.addProperty("storeName", Js.str(store, "name"));
        j.addProperty("storeContactNumber", Js.str(store, "contact_no"));
        j.addProperty("storePostcode", Js.str(store, "postcode"));
        j.addProperty("menuGroupId", Js.num(store, "menu_group_id", 0));
        j.addProperty("orderTime", ISO.format(o.placedAt));
        j.addProperty("totalCost", Js.dbl(b, "cost_total", 0));
        j.addProperty("currencyCharSymbol", Js.str(store, "currencyCharSymbol"));
        j.addProperty("currencyCode", Js.str(store, "currencyCode"));
        j.addProperty("orderMessage", o.message);
        j.addProperty("status", o.status);
        j.addProperty("checkOutStatus", o.checkOutStatus);
        j.addProperty("rejectionReason", o.rejectionReason);
        j.addProperty("paymentGateway", o.gateway);
        JsonArray surcharges = new JsonArray();
        for (JsonObject sc : Js.objects(Js.obj(b, "surcharges"), "lines")) {
            if (Js.bool(sc, "removed")) continue;
            JsonObject x = new JsonObject();
            Js.copy(sc, x, "name", "cost");
            surcharges.add(x);
        }
        j.add("surcharges", surcharges);
        JsonArray discounts = new JsonArray();
        for (JsonObject d : Js.objects(b, "discounts")) discounts.add(discount(Js.str(d, "name"), Js.dbl(d, "discountAmount", 0)));
        if (Js.has(b, "coupon")) discounts.add(discount(Js.str(Js.obj(b, "coupon"), "name"), Js.dbl(Js.obj(b, "coupon"), "deductCost", 0)));
        j.add("discounts", discounts);
        if (o.pointsRedeemed > 0 || o.pointsEarned > 0) {
            JsonObject lp = new JsonObject();
            lp.addProperty("pointsEarned", o.pointsEarned);
            lp.addProperty("pointsRedeemed", o.pointsRedeemed);
            lp.addProperty("deductCost", Js.dbl(Js.obj(b, "loyaltyPoints"), "deductCost", 0));
            j.add("loyaltyPoints", lp);
        }
        JsonArray lines = new JsonArray();
        for (JsonObject l : Js.objects(b, "lines")) {
            JsonObject x = new JsonObject();
            int lineId = Js.num(l, "id", 0);
            x.addProperty("lineId", lineId);
            Js.copy(l, x, "unitPrice", "quantity", "shortDescription", "size", "sizeId", "pricePaid", "arrayDescription");
            List<String> rest = new ArrayList<>();
            for (JsonElement e : Js.arr(l, "arrayDescription")) rest.add(e.getAsString());
            x.addProperty("description", String.join(", ", rest.subList(Math.min(1, rest.size()), rest.size())));
            x.addProperty("reward_points", Js.num(l, "reward", 0) == 1 ? 5 : 0);
            x.addProperty("refundAmount", o.refunds.getOrDefault(lineId, 0.0));
            lines.add(x);
        }
        j.add("lines", lines);
        JsonObject d = new JsonObject();
        JsonObject bd = Js.obj(b, "delivery");
        boolean delivery = "delivery".equals(o.method);
        d.addProperty("name", delivery ? "Delivery" : o.tableName != null ? "Table service" : "Collection");
        d.addProperty("customName", Js.str(bd, "deliveryName"));
        d.addProperty("cost", Js.dbl(bd, "deliveryCost", 0));
        d.addProperty("driverTip", Js.dbl(bd, "driverTip", 0));
        d.addProperty("requestedDate", o.readyAt == null ? null : o.readyAt.toLocalDate().toString());
        d.addProperty("requestedTime", o.readyAt == null ? null : DateTimeFormatter.ofPattern("HH:mm").format(o.readyAt));
        d.addProperty("isCollection", !delivery);
        d.addProperty("tableName", o.tableName);
        d.addProperty("roomName", o.roomName);
        d.addProperty("isTableOrderToRoom", "room".equals(o.method));
        d.addProperty("isTableOrderToCustomplace", "customplace".equals(o.method));
        if (delivery && o.address != null) {
            JsonObject a = o.address.deepCopy();
            a.addProperty("firstname", Js.str(o.customer, "firstName"));
            a.addProperty("lastname", Js.str(o.customer, "lastName"));
            d.add("deliveryAddress", a);
        }
        j.add("delivery", d);
        return j;
    }

    private static JsonObject discount(String name, double value) {
        JsonObject x = new JsonObject();
        x.addProperty("name", name);
        x.addProperty("value", value);
        return x;
    }

    // ---- seeded orders ----

    /**
     * Builds the seed's orders: each is placed from a scratch session with the seeded lines, so its
     * totals come from the menu like any other, then completed as of daysAgo / minutesAgo.
     */
    static void seedOrders(State st) {
        for (JsonObject spec : Js.objects(st.seed, "orders")) {
            State.Session scratch = new State.Session("seed-" + State.randomHex(6));
            scratch.storeId = Js.num(spec, "storeId", 1);
            scratch.method = Js.str(spec, "method") == null ? "collection" : Js.str(spec, "method");
            JsonObject m = st.memberById(Js.str(spec, "memberId"));
            scratch.memberId = m == null ? null : Js.str(m, "id");
            JsonObject customer = Js.has(spec, "customer") ? Js.obj(spec, "customer").deepCopy() : m == null ? new JsonObject() : AccountApi.billingDetails(m);
            scratch.basket.billingDetails = customer;
            String postcode = Js.str(customer, "postcode");
            scratch.location = postcode == null ? null : st.placePostcode(postcode);
            for (JsonObject l : Js.objects(spec, "lines")) {
                State.Line line = new State.Line();
                line.itemId = Js.num(l, "itemId", 0);
                line.sizeId = Js.num(l, "sizeId", 0);
                line.quantity = Js.num(l, "quantity", 1);
                line.options = null;
                if (Js.has(l, "options")) {
                    line.options = new TreeMap<>();
                    for (Map.Entry<String, JsonElement> e : Js.obj(l, "options").entrySet()) {
                        line.options.put(Integer.valueOf(e.getKey()), Js.ints(Js.obj(l, "options"), e.getKey()).stream().mapToInt(Integer::intValue).toArray());
                    }
                }
                String problem = BasketApi.normalise(st.item(line.itemId), line, true);
                if (problem != null) throw new IllegalStateException("seed order line " + l + ": " + problem);
                line.id = scratch.basket.nextLineId++;
                scratch.basket.lines.add(line);
            }
            JsonObject req = new JsonObject();
            req.addProperty("orderMessage", Js.str(spec, "message"));
            JsonObject store = st.store(scratch.storeId);
            State.Order o = newOrder(st, scratch, store, Js.str(spec, "gateway"), BasketApi.basketJson(st, scratch), req);
            o.sessionToken = "";
            o.placedAt = StoreApi.now(store).minusDays(Js.num(spec, "daysAgo", 0)).minusMinutes(Js.num(spec, "minutesAgo", 0));
            o.readyAt = o.placedAt.plusMinutes(Js.num(store, "prepTimeMinutes", 15) + ("delivery".equals(o.method) ? 30 : 0));
            o.asap = true;
            o.businessOrderId = st.nextBusinessOrderId++;
            o.status = "accepted";
            o.checkOutStatus = Js.str(spec, "checkOutStatus");
            o.driverId = Js.str(spec, "driverId");
            o.driverStatus = "delivery".equals(o.method) ? Js.str(spec, "driverStatus") : null;
            if ("deliveryfinished".equals(o.checkOutStatus)) o.deliveredAt = o.readyAt;
            o.updatedAt = o.placedAt;
        }
    }
}
