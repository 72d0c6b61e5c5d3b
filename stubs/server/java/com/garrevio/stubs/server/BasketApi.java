// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds the basket endpoints and the basket's JSON.
package com.garrevio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

/**
 * The session's basket. Lines keep only what the user chose (item, size, option values, quantity,
 * instructions); every answer recomputes prices and totals from the menu, so a menu or method change
 * shows at once.
 */
final class BasketApi {
    private BasketApi() {
    }

    static void register(Map<String, StubServer.Endpoint> r) {
        r.put("getBasket", (st, s, req) -> withBasket(st, s));
        r.put("changeItemBasketQuantity", BasketApi::changeItemQuantity);
        r.put("changeBasketLineQuantity", BasketApi::changeLineQuantity);
        r.put("removeBasketLine", BasketApi::removeLine);
        r.put("clearBasket", BasketApi::clear);
        r.put("applyCoupon", BasketApi::applyCoupon);
        r.put("removeCoupon", BasketApi::removeCoupon);
        r.put("redeemLoyaltyPoints", BasketApi::redeemPoints);
        r.put("removeLoyaltyPoints", BasketApi::removePoints);
        r.put("removeTimeRestrictedItems", BasketApi::removeRestricted);
        r.put("toggleSurcharge", BasketApi::toggleSurcharge);
        r.put("setDriverTip", BasketApi::setDriverTip);
        r.put("updateTips", BasketApi::updateTips);
        r.put("setBasketAddresses", BasketApi::setAddresses);
    }

    static JsonObject withBasket(State st, State.Session s) {
        JsonObject r = Js.ok();
        r.add("basket", basketJson(st, s));
        return r;
    }

    // ---- lines ----

    static JsonObject changeItemQuantity(State st, State.Session s, JsonObject req) {
        State.Basket b = s.basket;
        JsonObject item = st.item(Js.num(req, "itemId", 0));
        if (item == null) return Js.fail("ITEM_NOT_FOUND");
        int change = Js.num(req, "quantityChange", 0);
        Integer lineId = Js.intOrNull(req, "basketLineId");
        if (lineId != null) {
            State.Line line = findLine(b, lineId);
            if (line == null || line.itemId != Js.num(item, "id", 0)) return Js.fail("LINE_NOT_FOUND");
            State.Line edited = line.copy();
            if (Js.has(req, "sizeId")) edited.sizeId = Js.num(req, "sizeId", 0);
            if (Js.has(req, "options")) edited.options = readOptions(req);
            if (Js.has(req, "instructions")) edited.instructions = Js.text(req, "instructions");
            if (Js.has(req, "weekday")) edited.weekday = Js.intOrNull(req, "weekday");
            String problem = normalise(item, edited, false);
            if (problem != null) return Js.fail(problem);
            edited.quantity = line.quantity + change;
            String stockProblem = checkStock(st, b, line, edited.itemId, edited.quantity);
            if (stockProblem != null) return Js.fail(stockProblem);
            b.lines.set(b.lines.indexOf(line), edited);
            line = edited;
            if (line.quantity <= 0) b.lines.remove(line);
        } else {
            // a subscription item picked for several weekdays: one line per day ("0" Sunday to "6" Saturday)
            JsonObject perDay = Js.obj(req, "weekdaysQuantity");
            List<State.Line> before = new ArrayList<>();
            for (State.Line l : b.lines) before.add(l.copy());
            int nextId = b.nextLineId;
            for (Map.Entry<String, JsonElement> day : perDay.entrySet()) {
                String problem = addToLine(st, s, item, req, Integer.valueOf(day.getKey()), day.getValue().getAsInt());
                if (problem != null) {
                    b.lines.clear();
                    b.lines.addAll(before);
                    b.nextLineId = nextId;
                    return Js.fail(problem);
                }
            }
            if (perDay.size() == 0) {
                String problem = addToLine(st, s, item, req, Js.intOrNull(req, "weekday"), change);
                if (problem != null) return Js.fail(problem);
            }
        }
        return withBasket(st, s);
    }

    /** Adds change units of the chosen item (size, options, day...) to its line, or a new line; the failure code or null. */
    private static String addToLine(State st, State.Session s, JsonObject item, JsonObject req, Integer weekday, int change) {
        State.Basket b = s.basket;
        State.Line wanted = new State.Line();
        wanted.itemId = Js.num(item, "id", 0);
        wanted.sizeId = Js.num(req, "sizeId", 0);
        wanted.options = Js.has(req, "options") ? readOptions(req) : null;
        wanted.instructions = Js.text(req, "instructions");
        wanted.reward = Js.num(req, "addAsReward", 0) == 1;
        wanted.weekday = weekday;
        String problem = normalise(item, wanted, true);
        if (problem != null) return problem;
        if (wanted.reward && change > 0) {
            JsonObject m = st.member(s);
            if (m == null || Js.num(m, "loyaltyOrders", 0) < 5) return "NO_REWARD_AVAILABLE";
        }
        State.Line line = null;
        for (State.Line l : b.lines) {
            if (sameChoice(l, wanted)) line = l;
        }
        if (line == null && change < 0) {
            for (State.Line l : b.lines) {
                if (l.itemId == wanted.itemId) line = l;
            }
        }
        if (line == null && change <= 0) return "LINE_NOT_FOUND";
        int newQuantity = (line == null ? 0 : line.quantity) + change;
        String stockProblem = checkStock(st, b, line, wanted.itemId, newQuantity);
        if (stockProblem != null) return stockProblem;
        if (line == null) {
            wanted.id = b.nextLineId++;
            b.lines.add(wanted);
            line = wanted;
        }
        line.quantity = newQuantity;
        if (line.quantity <= 0) b.lines.remove(line);
        return null;
    }

    static JsonObject changeLineQuantity(State st, State.Session s, JsonObject req) {
        State.Line line = findLine(s.basket, Js.num(req, "basketLineId", -1));
        if (line == null) return Js.fail("LINE_NOT_FOUND");
        int quantity = line.quantity + Js.num(req, "quantityChange", 0);
        String stockProblem = checkStock(st, s.basket, line, line.itemId, quantity);
        if (stockProblem != null) return Js.fail(stockProblem);
        line.quantity = quantity;
        if (quantity <= 0) s.basket.lines.remove(line);
        return withBasket(st, s);
    }

    static JsonObject removeLine(State st, State.Session s, JsonObject req) {
        State.Line line = findLine(s.basket, Js.num(req, "lineId", -1));
        if (line == null) return Js.fail("LINE_NOT_FOUND");
        s.basket.lines.remove(line);
        return withBasket(st, s);
    }

    static JsonObject clear(State st, State.Session s, JsonObject req) {
        s.basket.clear();
        return withBasket(st, s);
    }

    static JsonObject removeRestricted(State st, State.Session s, JsonObject req) {
        s.basket.lines.removeIf(l -> Js.bool(st.item(l.itemId), "timeSaleRestriction"));
        return withBasket(st, s);
    }

    /** Takes out lines that the new order method cannot take; the app is told once. */
    static void dropIncompatibleLines(State st, State.Session s) {
        if (s.basket.lines.removeIf(l -> !compatible(st.item(l.itemId), s.method))) s.basket.itemRemoved = true;
    }

    static boolean compatible(JsonObject item, String method) {
        String methods = Js.str(item, "compatibleMethods");
        if (methods == null || "all".equals(methods)) return true;
        return "delivery".equals(methods) == "delivery".equals(method);
    }

    private static State.Line findLine(State.Basket b, int id) {
        for (State.Line l : b.lines) {
            if (l.id == id) return l;
        }
        return null;
    }

    static boolean sameChoice(State.Line a, State.Line b) {
        if (a.itemId != b.itemId || a.sizeId != b.sizeId || a.reward != b.reward) return false;
        if (!Objects.equals(a.instructions, b.instructions) || !Objects.equals(a.weekday, b.weekday)) return false;
        if (!a.options.keySet().equals(b.options.keySet())) return false;
        for (Map.Entry<Integer, int[]> e : a.options.entrySet()) {
            int[] x = e.getValue().clone();
            int[] y = b.options.get(e.getKey()).clone();
            Arrays.sort(x);
            Arrays.sort(y);
            if (!Arrays.equals(x, y)) return false;
        }
        return true;
    }

    private static Map<Integer, int[]> readOptions(JsonObject req) {
        Map<Integer, int[]> options = new TreeMap<>();
        for (Map.Entry<String, JsonElement> e : Js.obj(req, "options").entrySet()) {
            if (!e.getValue().isJsonArray()) continue;
            JsonArray values = e.getValue().getAsJsonArray();
            int[] ids = new int[values.size()];
            for (int i = 0; i < ids.length; i++) ids[i] = values.get(i).getAsInt();
            options.put(Integer.valueOf(e.getKey()), ids);
        }
        return options;
    }

    /**
     * Checks a line's size and option values against the item and fills the defaults (the default
     * size; the default values when no options were sent). Returns the failure code or null.
     */
    static String normalise(JsonObject item, State.Line line, boolean defaultOptions) {
        List<JsonObject> sizes = Js.objects(item, "sizes");
        JsonObject size = null;
        if (sizes.isEmpty()) {
            line.sizeId = 0;
        } else {
            for (JsonObject sz : sizes) {
                if (line.sizeId == 0 ? Js.bool(sz, "default") : Js.num(sz, "id", -1) == line.sizeId) size = sz;
            }
            if (size == null && line.sizeId == 0) size = sizes.get(0);
            if (size == null) return "INVALID_SIZE";
            line.sizeId = Js.num(size, "id", 0);
        }
        List<Integer> hidden = size == null ? new ArrayList<>() : Js.ints(size, "hide_global_option_id_list");
        Map<Integer, JsonObject> itemOptions = new TreeMap<>();
        for (JsonObject o : Js.objects(item, "options")) itemOptions.put(Js.num(o, "id", 0), o);
        if (line.options == null) {
            line.options = new TreeMap<>();
            if (defaultOptions) {
                for (JsonObject o : itemOptions.values()) {
                    List<Integer> ids = new ArrayList<>();
                    for (JsonObject v : Js.objects(o, "values")) {
                        for (int n = 0; n < Js.num(v, "default", 0); n++) ids.add(Js.num(v, "id", 0));
                    }
                    if (!ids.isEmpty()) line.options.put(Js.num(o, "id", 0), ids.stream().mapToInt(Integer::intValue).toArray());
                }
            }
        }
        Map<Integer, int[]> clean = new TreeMap<>();
        for (Map.Entry<Integer, int[]> e : line.options.entrySet()) {
            JsonObject option = itemOptions.get(e.getKey());
            if (option == null || hidden.contains(e.getKey())) return "INVALID_OPTION";
            int[] chosen = Arrays.stream(e.getValue()).filter(v -> v != 0).toArray();
            for (int v : chosen) {
                if (value(option, v) == null) return "INVALID_OPTION";
            }
            int instances = Js.num(option, "instances", 0);
            if (instances > 0 && chosen.length > instances) return "TOO_MANY_OPTIONS";
            if (Js.bool(option, "mutuallyExclusive") && Arrays.stream(chosen).distinct().count() > 1) return "TOO_MANY_OPTIONS";
            if (chosen.length > 0) clean.put(e.getKey(), chosen);
        }
        for (JsonObject option : itemOptions.values()) {
            int id = Js.num(option, "id", 0);
            int count = clean.containsKey(id) ? clean.get(id).length : 0;
            if (!hidden.contains(id) && count < Js.num(option, "minSelected", 0)) return "OPTION_REQUIRED";
        }
        line.options = clean;
        if (line.instructions != null && !Js.bool(item, "acceptInstructions")) line.instructions = null;
        return null;
    }

    private static JsonObject value(JsonObject option, int valueId) {
        for (JsonObject v : Js.objects(option, "values")) {
            if (Js.num(v, "id", -1) == valueId) return v;
        }
        return null;
    }

    /** INSUFFICIENT_STOCK when the item's units over all lines would pass its stock. */
    static String checkStock(State st, State.Basket b, State.Line changing, int itemId, int newQuantity) {
        Integer left = st.stock.get(itemId);
        if (left == null || newQuantity <= (changing == null ? 0 : changing.quantity)) return null;
        int units = Math.max(newQuantity, 0);
        for (State.Line l : b.lines) {
            if (l != changing && l.itemId == itemId && (changing == null || l.id != changing.id)) units += l.quantity;
        }
        return units > left ? "INSUFFICIENT_STOCK" : null;
    }

    // ---- prices ----

    /** The price of one unit: the size's (or item's) price plus the chosen values' extra costs. */
    static double unitPrice(JsonObject item, State.Line line) {
        if (line.reward) return 0;
        boolean haveSizes = Js.arr(item, "sizes").size() > 0;
        double price = Js.dbl(item, "price", 0);
        for (JsonObject size : Js.objects(item, "sizes")) {
            if (Js.num(size, "id", -1) == line.sizeId) price = Js.dbl(size, "price", price);
        }
        for (JsonObject option : Js.objects(item, "options")) {
            int[] chosen = line.options.get(Js.num(option, "id", 0));
            if (chosen == null) continue;
            int threshold = Js.num(option, "extraCostInstancesThreshold", 0);
            int index = 0;
            for (int valueId : chosen) {
                JsonObject v = value(option, valueId);
                if (v == null) continue;
                index++;
                if (index < threshold) continue;
                double cost = Js.dbl(v, "extraCost", 0);
                if (haveSizes) {
                    for (JsonObject sc : Js.objects(v, "extraSizeCosts")) {
                        if (Js.num(sc, "sizeId", -1) == line.sizeId) cost = Js.dbl(sc, "extraCost", cost);
                    }
                }
                price += cost;
            }
        }
        return Js.round2(price);
    }

    // ---- coupon, loyalty, surcharges, tips ----

    static JsonObject applyCoupon(State st, State.Session s, JsonObject req) {
        String code = Js.text(req, "couponCode");
        JsonObject coupon = st.coupon(code);
        if (coupon == null) {
            return Js.fail(code != null && AccountApi.memberByReferCode(st, code) != null ? "REFER_FRIEND_CODE" : "CODE_NOT_RECOGNISED");
        }
        String problem = couponProblem(st, s, coupon, goodsValue(st, s), Js.bool(req, "orderPlacedPreviously"));
        if (problem != null) {
            JsonObject r = Js.fail(problem);
            if ("MIN_SPEND_NOT_MET".equals(problem)) {
                JsonObject c = new JsonObject();
                c.addProperty("code", Js.str(coupon, "code"));
                c.addProperty("min_spend", Js.dbl(coupon, "minSpend", 0));
                r.add("coupon", c);
            }
            return r;
        }
        s.basket.couponCode = Js.str(coupon, "code");
        return withBasket(st, s);
    }

    /** Why a coupon cannot be used on this basket now, or null. */
    static String couponProblem(State st, State.Session s, JsonObject coupon, double goods, boolean orderedBefore) {
        if (Js.has(coupon, "expires") && LocalDate.now(State.clock).isAfter(LocalDate.parse(Js.str(coupon, "expires")))) return "CODE_EXPIRED";
        if (Js.has(coupon, "redemptionsLeft") && Js.num(coupon, "redemptionsLeft", 0) <= 0) return "NO_REDEMPTIONS_LEFT";
        if (Js.bool(coupon, "collectionOnly") && "delivery".equals(s.method)) return "FOR_COLLECTION_ONLY";
        JsonObject m = st.member(s);
        if (Js.bool(coupon, "newCustomersOnly") && (orderedBefore || (m != null && Js.num(m, "ordersPlaced", 0) > 0))) return "NOT_NEW_CUSTOMER";
        List<Integer> stores = Js.ints(coupon, "storeIds");
        if (!stores.isEmpty() && (s.storeId == null || !stores.contains(s.storeId))) return "NOT_SELECTED_STORE_COMPATIBLE";
        List<Integer> itemIds = Js.ints(coupon, "itemIds");
        if (!itemIds.isEmpty() && s.basket.lines.stream().noneMatch(l -> itemIds.contains(l.itemId))) return "NO_ITEM_CORRESPONDENCE";
        if (goods < Js.dbl(coupon, "minSpend", 0)) return "MIN_SPEND_NOT_MET";
        return null;
    }

    static JsonObject removeCoupon(State st, State.Session s, JsonObject req) {
        if (s.basket.couponCode == null) return Js.fail("NO_COUPON");
        s.basket.couponCode = null;
        return withBasket(st, s);
    }

    static JsonObject redeemPoints(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        boolean orders = "ORDERS".equalsIgnoreCase(st.loyaltySystem());
        if (!orders && !"POINTS".equalsIgnoreCase(st.loyaltySystem())) return Js.fail("LOYALTY_NOT_AVAILABLE");
        JsonObject loyalty = st.loyalty();
        int points = Js.num(req, "loyaltyPoints", 0);
        if (orders) {
            // the loyalty circles redeem 5 or 10 orders for the business's loyalty_orders_5 / _10 off
            if (points != 5 && points != 10) return Js.fail("INVALID_REWARD");
        } else {
            if (points < Js.num(loyalty, "minimumPointsSpend", 0)) return Js.fail("BELOW_MINIMUM_POINTS");
            if (points > Js.num(loyalty, "maximumPointsSpend", Integer.MAX_VALUE)) return Js.fail("ABOVE_MAXIMUM_POINTS");
        }
        if (points > Js.num(m, orders ? "loyaltyOrders" : "loyaltyPoints", 0)) return Js.fail("INSUFFICIENT_POINTS");
        if (goodsValue(st, s) < Js.dbl(loyalty, "minimumBasketValue", 0)) return Js.fail("MIN_BASKET_VALUE_NOT_MET");
        s.basket.loyaltyPoints = points;
        return withBasket(st, s);
    }

    static JsonObject removePoints(State st, State.Session s, JsonObject req) {
        s.basket.loyaltyPoints = 0;
        return withBasket(st, s);
    }

    static JsonObject toggleSurcharge(State st, State.Session s, JsonObject req) {
        int typeId = Js.num(req, "surcharge_type_id", -1);
        for (JsonObject sc : Js.objects(st.business, "surcharges")) {
            if (Js.num(sc, "typeId", 0) != typeId) continue;
            if (!Js.bool(sc, "canRemove")) return Js.fail("SURCHARGE_NOT_REMOVABLE");
            if (!s.basket.removedSurcharges.remove(typeId)) s.basket.removedSurcharges.add(typeId);
            return withBasket(st, s);
        }
        return Js.fail("SURCHARGE_NOT_FOUND");
    }

    static JsonObject setDriverTip(State st, State.Session s, JsonObject req) {
        if (!"delivery".equals(s.method)) return Js.fail("NOT_A_DELIVERY");
        JsonObject store = st.store(s.storeId);
        if (store == null || !Js.bool(State.profile(store), "driverTipsEnabled")) return Js.fail("TIPS_DISABLED");
        Double tip = Js.dblOrNull(req, "tipValue");
        if (tip != null && tip < 0) return Js.fail("INVALID_TIP");
        s.basket.driverTip = tip == null || tip == 0 ? null : Js.round2(tip);
        return withBasket(st, s);
    }

    static JsonObject updateTips(State st, State.Session s, JsonObject req) {
        Double tip = Js.dblOrNull(req, "tip_value");
        if (tip == null || tip < 0) return Js.fail("INVALID_TIP");
        s.basket.tipValue = tip == 0 ? null : tip;
        return withBasket(st, s);
    }

    /** Guest details, or (updateUser=1) a member's details; registers a member when nobody is logged in. */
    static JsonObject setAddresses(State st, State.Session s, JsonObject req) {
        if (!st.nonceOk(req)) return Js.fail("INVALID_NONCE", "Please try again.");
        String email = Js.text(req, "email");
        if (email != null && !State.validEmail(email)) return Js.fail("INVALIDEMAIL", "Please enter a valid e-mail address.");
        JsonObject member = st.member(s);
        boolean updateUser = Js.num(req, "updateUser", 0) == 1;
        String referCode = null;
        String inviteStatus = null;
        if (updateUser) {
            if (email == null) return Js.fail("INVALIDEMAIL", "Please enter your e-mail address.");
            JsonObject owner = st.memberByEmail(email);
            if (owner != null && owner != member) return Js.fail("USEREXISTS", "There is already an account for " + email + ".");
            String password = Js.str(req, "password");
            if (member == null || (password != null && !password.isEmpty())) {
                String problem = State.passwordProblem(password);
                if (problem != null) return Js.fail("INVALIDPASSWORD", problem);
            }
            String invite = Js.text(req, "inviteCode");
            JsonObject inviter = invite == null ? null : AccountApi.memberByReferCode(st, invite);
            if (invite != null && (inviter == null || inviter == member)) return Js.fail("INVALID_INVITE_CODE", "That invite code is not known.");
            if (member == null) {
                member = st.addMember(email, password);
                String first = Js.text(req, "firstName") == null ? "MEMBER" : Js.text(req, "firstName");
                member.addProperty("referFriendCode", (first.replaceAll("[^A-Za-z]", "") + Js.str(member, "id")).toUpperCase(Locale.ROOT));
                AccountApi.logIn(st, s, member);
            } else if (password != null && !password.isEmpty()) {
                member.addProperty("password", password);
            }
            member.addProperty("email", email);
            for (String key : new String[]{"firstName", "lastName", "telephone", "addressLine1", "addressLine2", "town", "postcode", "country", "dob"}) {
                if (Js.text(req, key) != null) member.addProperty(key, Js.text(req, key));
            }
            member.addProperty("marketingOptIn", Js.bool(req, "marketing_opt_in"));
            member.addProperty("mobileNotValidated", "code_not_sent");
            if (invite != null) inviteStatus = AccountApi.startInvite(st, member, invite);
            referCode = Js.str(member, "referFriendCode");
        }
        JsonObject billing = new JsonObject();
        for (String key : new String[]{"firstName", "lastName", "email", "telephone", "addressLine1", "addressLine2", "town", "postcode", "country"}) {
            billing.addProperty(key, Js.str(req, key) == null ? "" : Js.str(req, key));
        }
        String deliveryPostcode = Js.text(req, "deliveryPostcode");
        if ("delivery".equals(s.method) && deliveryPostcode != null) {
            JsonObject place = st.placePostcode(deliveryPostcode);
            if (place == null) return Js.fail("invalid postcode", "We could not find " + deliveryPostcode + ".");
            JsonObject store = st.store(s.storeId);
            if (store != null && State.deliveryZone(store, place) == null) {
                return Js.fail("OUTSIDE_DELIVERY_AREA", Js.str(State.profile(store), "name") + " does not deliver to " + deliveryPostcode + ".");
            }
            s.location = place;
        }
        JsonObject delivery = new JsonObject();
        delivery.addProperty("addressLine1", Js.str(req, "deliveryAddressLine1") == null ? "" : Js.str(req, "deliveryAddressLine1"));
        delivery.addProperty("addressLine2", Js.str(req, "deliveryAddressLine2") == null ? "" : Js.str(req, "deliveryAddressLine2"));
        delivery.addProperty("town", Js.str(req, "deliveryTown") == null ? "" : Js.str(req, "deliveryTown"));
        delivery.addProperty("postcode", deliveryPostcode == null ? "" : deliveryPostcode);
        s.basket.billingDetails = billing;
        s.basket.deliveryDetails = delivery;
        JsonObject r = withBasket(st, s);
        if (referCode != null) r.addProperty("referFriendCode", referCode);
        if (inviteStatus != null) r.addProperty("inviteVerificationStatus", inviteStatus);
        return r;
    }

    // ---- the basket's JSON (JBasket) ----

    /** Value of the goods after multibuy discounts: what coupons and loyalty are measured on. */
    static double goodsValue(State st, State.Session s) {
        double subtotal = 0;
        for (State.Line l : s.basket.lines) subtotal += unitPrice(st.item(l.itemId), l) * l.quantity;
        double discounts = 0;
        for (JsonObject d : multibuy(st, s)) discounts += Js.dbl(d, "discountAmount", 0);
        return Js.round2(subtotal - discounts);
    }

    private static List<JsonObject> multibuy(State st, State.Session s) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject d : Js.objects(st.seed, "multibuyDiscounts")) {
            List<Integer> ids = Js.ints(d, "itemIds");
            int units = 0;
            JsonArray lineIds = new JsonArray();
            for (State.Line l : s.basket.lines) {
                if (!l.reward && ids.contains(l.itemId)) {
                    units += l.quantity;
                    lineIds.add(l.id);
                }
            }
            int per = Math.max(1, Js.num(d, "quantity", 1));
            JsonObject j = new JsonObject();
            j.addProperty("id", Js.num(d, "discountId", 0));
            j.addProperty("discountId", Js.num(d, "discountId", 0));
            j.addProperty("name", Js.str(d, "name"));
            j.addProperty("discountName", Js.str(d, "name"));
            j.add("lineIds", lineIds);
            j.add("itemIds", Js.arr(d, "itemIds").deepCopy());
            j.addProperty("discountAmount", Js.round2((units / per) * Js.dbl(d, "amount", 0)));
            j.addProperty("itemsNeeded", units % per == 0 ? 0 : per - units % per);
            if (units > 0) list.add(j);
        }
        return list;
    }

    private static String orderMethodName(String method) {
        switch (method) {
            case "delivery":
                return "DELIVERY";
            case "table":
                return "TABLE";
            case "room":
                return "ROOM_ORDER";
            case "customplace":
                return "CUSTOM_PLACE_ORDER";
            default:
                return "COLLECTION";
        }
    }

    static JsonObject basketJson(State st, State.Session s) {
        State.Basket b = s.basket;
        JsonObject store = st.store(s.storeId);
        JsonObject j = new JsonObject();
        j.addProperty("store_id", s.storeId == null ? 0 : s.storeId);
        j.addProperty("menuGroupId", store == null ? 0 : Js.num(State.profile(store), "menu_group_id", 0));

        JsonArray lines = new JsonArray();
        JsonArray conflicts = new JsonArray();
        double subtotal = 0;
        for (State.Line l : b.lines) {
            JsonObject item = st.item(l.itemId);
            JsonObject line = lineJson(item, l);
            subtotal += Js.dbl(line, "pricePaid", 0);
            lines.add(line);
            String conflict = null;
            if (!compatible(item, s.method)) conflict = Js.str(item, "name") + " cannot be ordered for " + s.method + ".";
            else if (Js.bool(item, "timeSaleRestriction") && store != null && !restrictedSaleOpen(store)) {
                conflict = Js.str(item, "name") + " can only be sold between "
                        + Js.str(State.profile(store), "saleStartTimeForRestrictedItems") + " and "
                        + Js.str(State.profile(store), "saleEndTimeForRestrictedItems") + ".";
            }
            if (conflict != null) {
                JsonObject c = new JsonObject();
                c.addProperty("message", conflict);
                JsonArray ids = new JsonArray();
                ids.add(l.id);
                c.add("lineIds", ids);
                conflicts.add(c);
            }
        }
        subtotal = Js.round2(subtotal);
        j.add("lines", lines);
        j.add("checkoutConflicts", conflicts);
        j.addProperty("cost_subtotal", subtotal);

        List<JsonObject> discounts = multibuy(st, s);
        JsonArray applied = new JsonArray();
        JsonArray missed = new JsonArray();
        double deductions = 0;
        for (JsonObject d : discounts) {
            if (Js.dbl(d, "discountAmount", 0) > 0) {
                applied.add(d);
                deductions += Js.dbl(d, "discountAmount", 0);
            }
            if (Js.num(d, "itemsNeeded", 0) > 0) {
                JsonObject m = d.deepCopy();
                m.addProperty("message", "Add " + Js.num(d, "itemsNeeded", 0) + " more for " + Js.str(d, "name"));
                missed.add(m);
            }
        }
        j.add("discounts", applied);
        j.add("missedDiscounts", missed);
        double goods = Js.round2(subtotal - deductions);

        JsonObject coupon = b.couponCode == null ? null : st.coupon(b.couponCode);
        if (coupon != null && couponProblem(st, s, coupon, goods, false) != null) {
            coupon = null;
            b.couponCode = null;
        }
        if (coupon != null) {
            double off = Js.has(coupon, "percent") ? Js.round2(goods * Js.dbl(coupon, "percent", 0) / 100) : Math.min(goods, Js.dbl(coupon, "amount", 0));
            JsonObject c = new JsonObject();
            c.addProperty("code", Js.str(coupon, "code"));
            c.addProperty("name", Js.str(coupon, "name"));
            c.addProperty("deductCost", off);
            c.addProperty("min_spend", Js.dbl(coupon, "minSpend", 0));
            j.add("coupon", c);
            deductions += off;
        }

        JsonObject member = st.member(s);
        if (!"NONE".equalsIgnoreCase(st.loyaltySystem())) {
            JsonObject loyalty = st.loyalty();
            JsonObject profile = Js.obj(st.business, "profile");
            double ratio = Js.dbl(loyalty, "pointsToCurrencyRatio", 0);
            // ORDERS counts the member's orders (the loyalty circles); 5 or 10 of them are worth the profile's amounts
            boolean orders = "ORDERS".equalsIgnoreCase(st.loyaltySystem());
            int balance = member == null ? 0 : Js.num(member, orders ? "loyaltyOrders" : "loyaltyPoints", 0);
            if (member == null || b.loyaltyPoints > balance || goods < Js.dbl(loyalty, "minimumBasketValue", 0)) b.loyaltyPoints = 0;
            double value = orders ? Js.dbl(profile, "loyalty_orders_" + b.loyaltyPoints, 0) : b.loyaltyPoints * ratio;
            double off = Js.round2(Math.min(value, Math.max(0, subtotal - deductions)));
            deductions += off;
            double minEarn = Js.dbl(profile, "loyalty_order_minimum_earn_basket_value", 0);
            double paidGoods = Math.max(0, subtotal - deductions);
            int earned = paidGoods >= minEarn ? (int) Math.floor(paidGoods * Js.dbl(loyalty, "pointsPerCurrencyUnit", 1)) : 0;
            JsonObject lp = new JsonObject();
            lp.addProperty("loyaltySystem", st.loyaltySystem().toUpperCase(Locale.ROOT));
            lp.addProperty("loyaltyPointsName", Js.str(profile, "loyaltyPointsName"));
            lp.addProperty("loyaltyPoints", b.loyaltyPoints);
            lp.addProperty("pointsRedeemed", b.loyaltyPoints);
            lp.addProperty("deductCost", off);
            lp.addProperty("accumulatedPoints", balance);
            lp.addProperty("pointsToCurrencyRatio", ratio);
            lp.addProperty("minimumPointsSpend", Js.num(loyalty, "minimumPointsSpend", 0));
            lp.addProperty("maximumPointsSpend", Js.num(loyalty, "maximumPointsSpend", 0));
            lp.addProperty("minimumBasketValue", Js.dbl(loyalty, "minimumBasketValue", 0));
            lp.addProperty("pointsToBeEarned", earned);
            lp.addProperty("pointsEarned", earned);
            lp.addProperty("loyaltyReferRewardAccumulated", member == null ? 0 : Js.dbl(member, "referFriendBalance", 0));
            j.add("loyaltyPoints", lp);
        }
        j.addProperty("members_discount", 0.0);

        // delivery, surcharges, tips
        JsonObject zone = store == null || !"delivery".equals(s.method) ? null : State.deliveryZone(store, s.location);
        if (zone == null && store != null && "delivery".equals(s.method) && s.location == null) {
            List<JsonObject> zones = Js.objects(store, "deliveryZones");
            zone = zones.isEmpty() ? null : zones.get(0);
        }
        double deliveryCost = 0;
        JsonObject delivery = new JsonObject();
        delivery.addProperty("orderMethod", orderMethodName(s.method));
        delivery.addProperty("method", s.method);
        delivery.addProperty("isForDelivery", "delivery".equals(s.method));
        delivery.addProperty("isForTableOrder", s.method.equals("table") || s.method.equals("room") || s.method.equals("customplace"));
        if (zone != null) {
            boolean free = Js.has(zone, "freeOver") && subtotal >= Js.dbl(zone, "freeOver", 0);
            deliveryCost = free || b.lines.isEmpty() ? 0 : Js.dbl(zone, "cost", 0);
            delivery.addProperty("deliveryName", free ? "Free delivery" : "Delivery (" + Js.str(zone, "name") + ")");
            delivery.addProperty("deliveryMinSpend", Js.dbl(zone, "minSpend", 0));
            delivery.addProperty("deliveryTimeMinutes", Js.num(zone, "deliveryTimeMinutes", 30));
        } else {
            delivery.addProperty("deliveryMinSpend", 0.0);
        }
        delivery.addProperty("deliveryCost", deliveryCost);
        double driverTip = "delivery".equals(s.method) && b.driverTip != null ? b.driverTip : 0;
        delivery.addProperty("driverTip", driverTip);
        if (s.tableName != null) delivery.addProperty("tableName", s.tableName);
        j.add("delivery", delivery);

        double surchargeTotal = 0;
        JsonArray surchargeLines = new JsonArray();
        if (!b.lines.isEmpty()) {
            for (JsonObject sc : Js.objects(st.business, "surcharges")) {
                boolean applies = false;
                for (JsonElement m : Js.arr(sc, "methods")) applies |= m.getAsString().equals(s.method);
                if (!applies) continue;
                int typeId = Js.num(sc, "typeId", 0);
                double cost = Js.has(sc, "percent") ? Js.round2(subtotal * Js.dbl(sc, "percent", 0) / 100) : Js.dbl(sc, "cost", 0);
                boolean removed = b.removedSurcharges.contains(typeId);
                JsonObject line = new JsonObject();
                line.addProperty("typeId", typeId);
                line.addProperty("name", Js.str(sc, "name"));
                line.addProperty("cost", cost);
                line.addProperty("canRemove", Js.bool(sc, "canRemove"));
                line.addProperty("removed", removed);
                surchargeLines.add(line);
                if (!removed) surchargeTotal += cost;
            }
        }
        if (surchargeLines.size() > 0) {
            JsonObject surcharges = new JsonObject();
            surcharges.add("lines", surchargeLines);
            j.add("surcharges", surcharges);
        }
        JsonArray gateway = new JsonArray();
        if (!b.lines.isEmpty()) {
            for (JsonObject g : Js.objects(st.business, "paymentGatewaySurcharges")) gateway.add(g.deepCopy());
        }
        j.add("paymentGatewaySurcharges", gateway);

        JsonObject profile = Js.obj(st.business, "profile");
        boolean percentTips = "PERCENTAGE".equalsIgnoreCase(store != null && Js.has(State.profile(store), "tip_type")
                ? Js.str(State.profile(store), "tip_type") : Js.str(profile, "tip_type"));
        double tipAmount = 0;
        if (b.tipValue != null) {
            tipAmount = percentTips ? Js.round2(subtotal * b.tipValue / 100) : Js.round2(b.tipValue);
            if (percentTips) j.addProperty("tipPercentage", b.tipValue);
        }
        j.addProperty("tipAmount", tipAmount);

        double total = Math.max(0, subtotal - deductions) + deliveryCost + surchargeTotal + driverTip + tipAmount;
        j.addProperty("cost_total", Js.round2(total));

        if (b.billingDetails != null) j.add("billingDetails", b.billingDetails.deepCopy());
        if (b.deliveryDetails != null) j.add("deliveryDetails", b.deliveryDetails.deepCopy());
        j.addProperty("basket_item_removed", b.itemRemoved);
        b.itemRemoved = false;
        j.addProperty("deliveryAddressUsedCouponRemoved", b.couponRemovedForAddress);
        b.couponRemovedForAddress = false;
        JsonArray saved = member == null ? null : Js.has(member, "basketSubscription") ? Js.arr(member, "basketSubscription") : null;
        if (s.subscriptionType != null) j.addProperty("subscriptionType", s.subscriptionType);
        j.addProperty("hasSubscription", saved != null);
        j.addProperty("unsavedSubscriptionUpdate", saved != null && !saved.equals(SubscriptionApi.linesJson(b.lines)));
        if (store != null && Js.bool(State.profile(store), "orderPause")) {
            j.addProperty("storePauseMessage", Js.str(State.profile(store), "order_overload_message"));
        }
        if (!b.lines.isEmpty()) j.add("recommendations", recommendations(st, s));
        return j;
    }

    private static JsonObject lineJson(JsonObject item, State.Line l) {
        double unit = unitPrice(item, l);
        JsonObject line = new JsonObject();
        line.addProperty("id", l.id);
        line.addProperty("itemId", l.itemId);
        line.addProperty("sizeId", l.sizeId);
        line.addProperty("quantity", l.quantity);
        line.addProperty("unitPrice", unit);
        line.addProperty("pricePaid", Js.round2(unit * l.quantity));
        line.addProperty("shortDescription", Js.str(item, "name"));
        String size = "";
        for (JsonObject sz : Js.objects(item, "sizes")) {
            if (Js.num(sz, "id", -1) == l.sizeId) size = Js.str(sz, "name");
        }
        line.addProperty("size", size);
        JsonArray description = new JsonArray();
        description.add(Js.str(item, "name"));
        if (!size.isEmpty()) description.add(size);
        JsonObject optionValues = new JsonObject();
        for (JsonObject option : Js.objects(item, "options")) {
            int[] chosen = l.options.get(Js.num(option, "id", 0));
            if (chosen == null) continue;
            JsonArray ids = new JsonArray();
            List<String> names = new ArrayList<>();
            for (int v : chosen) {
                ids.add(v);
                names.add(Js.str(value(option, v), "name"));
            }
            optionValues.add(String.valueOf(Js.num(option, "id", 0)), ids);
            description.add(Js.str(option, "name") + ": " + String.join(", ", names));
        }
        if (l.instructions != null) description.add("Note: " + l.instructions);
        line.add("arrayDescription", description);
        line.add("optionValues", optionValues);
        line.addProperty("customerInstructions", l.instructions);
        line.addProperty("compatibleMethods", Js.str(item, "compatibleMethods"));
        line.addProperty("timeSaleRestriction", Js.bool(item, "timeSaleRestriction"));
        line.addProperty("allowSubstitution", Js.bool(item, "allowSubstitution"));
        line.addProperty("reward", l.reward ? 1 : 0);
        if (l.weekday != null) line.addProperty("weekday", l.weekday);
        line.addProperty("eposCode", Js.str(item, "epos_code"));
        return line;
    }

    private static boolean restrictedSaleOpen(JsonObject store) {
        JsonObject p = State.profile(store);
        String from = Js.str(p, "saleStartTimeForRestrictedItems");
        String to = Js.str(p, "saleEndTimeForRestrictedItems");
        if (from == null || to == null) return true;
        LocalTime now = StoreApi.now(store).toLocalTime();
        return !now.isBefore(LocalTime.parse(from)) && now.isBefore(LocalTime.parse(to));
    }

    private static JsonObject recommendations(State st, State.Session s) {
        List<JsonObject> items = new ArrayList<>();
        for (Iterator<Integer> it = Js.ints(st.business, "recommendedItemIds").iterator(); it.hasNext() && items.size() < 3; ) {
            int id = it.next();
            if (st.item(id) != null && s.basket.lines.stream().noneMatch(l -> l.itemId == id)) items.add(st.item(id));
        }
        JsonObject r = new JsonObject();
        r.add("items", MenuApi.itemsJson(st, items));
        r.add("imagePaths", StoreApi.imagePaths("items"));
        r.add("markerImagePaths", StoreApi.imagePaths("markers"));
        return r;
    }
}
