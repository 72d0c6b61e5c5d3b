// Stand-in backend for the app (stubs/server): a small replacement of the ordering backend used for
// local runs and tests, not the real one. This file holds the payment gateways' saved-card endpoints.
package com.garrevio.stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * Saved cards of the billing services (Stripe customer, setup intents, payment methods and sources;
 * Realex and Square cards; the subscription card). The lists are real per member: a member's cards
 * are kept under "cards" (Stripe), "realexCards" and "squareCards". Anything that would put a card
 * through the bank (adding one, a setup intent, choosing the subscription card) is declined unless
 * a test has called {@link State#setCardPaymentsApproved}.
 */
final class PaymentApi {
    private static final DateTimeFormatter SQL = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private PaymentApi() {
    }

    static void register(Map<String, StubServer.Endpoint> r) {
        r.put("getStripeCustomer", PaymentApi::stripeCustomer);
        r.put("createStripeSetupIntent", PaymentApi::setupIntent);
        r.put("updateStripePaymentMethod", (st, s, req) -> updateStripe(st, s, req, "paymentMethodIdentifier", "detachPaymentMethodIdentifier"));
        r.put("updateStripeSource", (st, s, req) -> updateStripe(st, s, req, "sourceIdentifier", "detachSourceIdentifier"));
        r.put("realexListCards", PaymentApi::realexCards);
        r.put("realexAddCard", PaymentApi::realexAdd);
        r.put("realexDeleteCard", (st, s, req) -> delete(st, s, "realexCards", Js.str(req, "card_id")));
        r.put("squareListCards", PaymentApi::squareCards);
        r.put("squareAddCard", PaymentApi::squareAdd);
        r.put("squareDeleteCard", (st, s, req) -> delete(st, s, "squareCards", Js.str(req, "card_id")));
        r.put("updateSubscriptionPaymentCard", PaymentApi::subscriptionCard);
    }

    /** The card screens show the message itself (and Realex's its errors), so it is the text, not a code. */
    static JsonObject declined() {
        JsonObject r = Js.fail("The card was declined.");
        JsonArray errors = new JsonArray();
        errors.add("The card was declined.");
        r.add("errors", errors);
        return r;
    }

    /** Luhn and expiry checks of a typed card; the problem as the app shows it, or null. */
    static String cardProblem(String number, String mm, String yy) {
        String digits = number == null ? "" : number.replaceAll("[\\s-]", "");
        if (!digits.matches("\\d{12,19}")) return "The card number is invalid.";
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            sum += d;
        }
        if (sum % 10 != 0) return "The card number is invalid.";
        try {
            int month = Integer.parseInt(mm.trim());
            int year = Integer.parseInt(yy.trim());
            LocalDate end = LocalDate.of(year < 100 ? 2000 + year : year, month, 1).plusMonths(1);
            if (month < 1 || month > 12 || !end.isAfter(LocalDate.now(State.clock))) return "The expiry date is invalid.";
        } catch (RuntimeException e) {
            return "The expiry date is invalid.";
        }
        return null;
    }

    private static String brandOf(String digits) {
        if (digits.startsWith("4")) return "VISA";
        if (digits.matches("5[1-5].*|2[2-7].*")) return "MASTERCARD";
        if (digits.matches("3[47].*")) return "AMEX";
        return "CARD";
    }

    /** The next id in one of a member's lists (the largest numeric id plus one). */
    static int nextId(JsonArray list) {
        int max = 0;
        for (JsonObject o : Js.objects(list)) max = Math.max(max, Js.num(o, "id", 0));
        return max + 1;
    }

    static JsonArray list(JsonObject m, String key) {
        if (!Js.has(m, key) || !m.get(key).isJsonArray()) m.add(key, new JsonArray());
        return m.getAsJsonArray(key);
    }

    private static JsonObject delete(State st, State.Session s, String key, String id) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        for (Iterator<com.google.gson.JsonElement> it = list(m, key).iterator(); it.hasNext(); ) {
            if (String.valueOf(id).equals(Js.str(it.next().getAsJsonObject(), "id"))) {
                it.remove();
                return Js.ok();
            }
        }
        return Js.fail("We could not find that card.");
    }

    // ---- Stripe ----

    static String customerId(JsonObject m) {
        if (!Js.has(m, "stripeCustomerId")) m.addProperty("stripeCustomerId", "cus_" + Js.str(m, "id"));
        return Js.str(m, "stripeCustomerId");
    }

    /** A saved card as Stripe's PaymentMethod JSON (what PaymentMethod.fromJson reads). */
    static JsonObject paymentMethodJson(JsonObject m, JsonObject card) {
        // In this stub the card's country, funding and livemode are fixed, and expiry and created
        // fall back to fixed values when the saved card lacks them, whereas a Stripe PaymentMethod
        // reports the real card's country, funding type and expiry.
        JsonObject c = new JsonObject();
        c.addProperty("brand", Js.str(card, "brand"));
        c.addProperty("country", "GB");
        c.addProperty("exp_month", Js.num(card, "expMonth", 12));
        c.addProperty("exp_year", Js.num(card, "expYear", 2030));
        c.addProperty("funding", "credit");
        c.addProperty("last4", Js.str(card, "last4"));
        JsonObject address = new JsonObject();
        address.addProperty("line1", Js.str(m, "addressLine1"));
        address.addProperty("postal_code", Js.str(m, "postcode"));
        address.addProperty("country", Js.str(m, "country"));
        JsonObject billing = new JsonObject();
        billing.add("address", address);
        billing.addProperty("email", Js.str(m, "email"));
        billing.addProperty("name", (Js.str(m, "firstName") + " " + Js.str(m, "lastName")).trim());
        JsonObject j = new JsonObject();
        j.addProperty("id", Js.str(card, "id"));
        j.addProperty("object", "payment_method");
        j.addProperty("type", "card");
        j.addProperty("created", Js.num(card, "created", 1700000000));
        j.addProperty("livemode", false);
        j.addProperty("customer", customerId(m));
        j.add("billing_details", billing);
        j.add("card", c);
        return j;
    }

    static JsonArray paymentMethods(JsonObject m) {
        JsonArray a = new JsonArray();
        for (JsonObject card : Js.objects(list(m, "cards"))) a.add(paymentMethodJson(m, card));
        return a;
    }

    static JsonObject customerResult(State st, JsonObject m, JsonObject store, boolean selected) {
        JsonObject r = Js.ok();
        String currency = store == null ? Js.str(Js.obj(st.business, "profile"), "currency") : Js.str(State.profile(store), "currencyCode");
        r.addProperty("currency", currency == null ? null : currency.toLowerCase(Locale.ROOT));
        JsonObject customer = new JsonObject();
        customer.addProperty("id", customerId(m));
        r.add("customer", customer);
        r.add("stripePaymentMethods", paymentMethods(m));
        if (selected) r.addProperty("selectedSource", selectedCard(m, "cards"));
        return r;
    }

    private static String selectedCard(JsonObject m, String key) {
        String chosen = Js.str(m, "subscriptionCard");
        for (JsonObject c : Js.objects(list(m, key))) {
            String ref = "realexCards".equals(key) ? Js.str(c, "card_ref") : Js.str(c, "id");
            if (ref.equals(chosen)) return ref;
        }
        JsonArray cards = list(m, key);
        if (cards.size() == 0) return null;
        JsonObject first = cards.get(0).getAsJsonObject();
        return "realexCards".equals(key) ? Js.str(first, "card_ref") : Js.str(first, "id");
    }

    private static JsonObject storeOf(State st, State.Session s, JsonObject req) {
        JsonObject store = st.store(Js.intOrNull(req, "storeId"));
        return store != null ? store : st.store(s.storeId);
    }

    static JsonObject stripeCustomer(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        return customerResult(st, m, storeOf(st, s, req), Js.bool(req, "returnSelectedSource"));
    }

    static JsonObject setupIntent(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        String id = "seti_" + State.randomHex(12);
        JsonObject intent = new JsonObject();
        intent.addProperty("id", id);
        intent.addProperty("client_secret", id + "_secret_" + State.randomHex(12));
        // The status here depends only on the approval switch and ignores the payment method
        // passed in, whereas Stripe sets a setup intent's status from the card it is given and
        // whether the intent has been confirmed.
        intent.addProperty("status", st.cardPaymentsApproved() ? "succeeded" : "requires_payment_method");
        intent.addProperty("customer", customerId(m));
        intent.addProperty("payment_method", Js.text(req, "paymentMethod"));
        intent.addProperty("usage", Js.text(req, "usage"));
        JsonObject r = Js.ok();
        r.add("setupIntent", intent);
        return r;
    }

    /** Attach (add), detach (delete) or both (replace) one Stripe payment method or source. */
    static JsonObject updateStripe(State st, State.Session s, JsonObject req, String addKey, String detachKey) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        String add = Js.text(req, addKey);
        String detach = Js.text(req, detachKey);
        if (add == null && detach == null) return Js.fail("NOTHING_TO_UPDATE");
        JsonArray cards = list(m, "cards");
        JsonObject gone = null;
        for (JsonObject c : Js.objects(cards)) {
            if (c.get("id").getAsString().equals(detach)) gone = c;
        }
        if (detach != null && gone == null) return Js.fail("We could not find that card.");
        if (add != null && !st.cardPaymentsApproved()) {
            JsonObject r = declined();
            JsonObject error = new JsonObject();
            error.addProperty("type", "card_error");
            error.addProperty("code", "card_declined");
            r.add("error", error);
            return r;
        }
        if (gone != null) cards.remove(gone);
        if (add != null && Js.objects(cards).stream().noneMatch(c -> add.equals(Js.str(c, "id")))) {
            // The brand is guessed from words in the payment method id, with a fixed last4 per
            // brand and an expiry three years ahead, unlike Stripe, where these details come from
            // the card that the attached payment method holds.
            String lower = add.toLowerCase(Locale.ROOT);
            String brand = lower.contains("mastercard") ? "mastercard" : lower.contains("amex") ? "amex" : "visa";
            JsonObject card = new JsonObject();
            card.addProperty("id", add);
            card.addProperty("brand", brand);
            card.addProperty("last4", "mastercard".equals(brand) ? "4444" : "amex".equals(brand) ? "8431" : "4242");
            card.addProperty("expMonth", 12);
            card.addProperty("expYear", LocalDate.now(State.clock).getYear() + 3);
            card.addProperty("created", State.clock.millis() / 1000);
            cards.add(card);
        }
        return Js.ok();
    }

    // ---- Realex ----

    static JsonArray realexJson(JsonObject m, JsonObject store) {
        JsonArray a = new JsonArray();
        JsonObject p = store == null ? new JsonObject() : State.profile(store);
        for (JsonObject c : Js.objects(list(m, "realexCards"))) {
            JsonObject j = c.deepCopy();
            j.addProperty("member_id", Js.num(m, "id", 0));
            j.addProperty("merchant_id", Js.str(p, "realexMerchantId") == null ? "bigmannys" : Js.str(p, "realexMerchantId"));
            j.addProperty("realex_merchant_id", Js.str(j, "merchant_id"));
            j.addProperty("account", Js.str(p, "realexMerchantAccount") == null ? "internet" : Js.str(p, "realexMerchantAccount"));
            j.addProperty("updated_at", Js.str(c, "created_at"));
            a.add(j);
        }
        return a;
    }

    static JsonObject realexCards(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        JsonObject r = Js.ok();
        r.add("cards", realexJson(m, storeOf(st, s, req)));
        if (Js.bool(req, "returnSelectedSource")) r.addProperty("selectedSource", selectedCard(m, "realexCards"));
        return r;
    }

    static JsonObject realexAdd(State st, State.Session s, JsonObject req) {
        if (!st.nonceOk(req)) return Js.fail("INVALID_NONCE");
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        JsonObject form = Js.obj(req, "form");
        String problem = cardProblem(Js.str(form, "cardnumber"), Js.str(form, "expirydate_mm"), Js.str(form, "expirydate_yy"));
        if (problem == null && Js.text(form, "cardholder") == null) problem = "Please enter the name on the card.";
        if (problem != null) {
            JsonObject r = Js.fail("INVALID_CARD", problem);
            r.addProperty("error", problem);
            JsonArray errors = new JsonArray();
            errors.add(problem);
            r.add("errors", errors);
            return r;
        }
        if (!st.cardPaymentsApproved()) return declined();
        String digits = Js.str(form, "cardnumber").replaceAll("[\\s-]", "");
        JsonArray cards = list(m, "realexCards");
        JsonObject card = new JsonObject();
        int id = nextId(cards);
        card.addProperty("id", id);
        card.addProperty("card_ref", "rx-" + Js.str(m, "id") + "-" + id);
        card.addProperty("brand", brandOf(digits));
        card.addProperty("last_digits", digits.substring(digits.length() - 4));
        card.addProperty("expiry_date", String.format(Locale.ROOT, "%02d%02d", Integer.parseInt(Js.str(form, "expirydate_mm").trim()),
                Integer.parseInt(Js.str(form, "expirydate_yy").trim()) % 100));
        card.addProperty("address1", Js.str(form, "address1"));
        card.addProperty("postcode", Js.str(form, "postcode"));
        card.addProperty("country_code", Js.str(form, "country_code"));
        card.addProperty("created_at", SQL.format(LocalDateTime.now(State.clock)));
        cards.add(card);
        JsonObject r = Js.ok();
        r.addProperty("card_id", id);
        return r;
    }

    // ---- Square ----

    static JsonObject squareCards(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        JsonObject r = Js.ok();
        r.add("cards", list(m, "squareCards").deepCopy());
        return r;
    }

    /** Square's SDK hands over a card nonce; its test nonces name the card (e.g. cnon:card-nonce-ok). */
    static JsonObject squareAdd(State st, State.Session s, JsonObject req) {
        if (!st.nonceOk(req)) return Js.fail("INVALID_NONCE");
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        String nonce = Js.text(req, "cardNonce");
        if (nonce == null || !nonce.startsWith("cnon:")) return Js.fail("INVALID_CARD_NONCE");
        if (!st.cardPaymentsApproved() || nonce.contains("declined")) return declined();
        JsonArray cards = list(m, "squareCards");
        JsonObject card = new JsonObject();
        card.addProperty("id", "ccof:" + State.randomHex(8));
        card.addProperty("brand", "VISA");
        card.addProperty("last_digits", "1111");
        card.addProperty("expiry_date", String.format(Locale.ROOT, "12/%02d", (LocalDate.now(State.clock).getYear() + 3) % 100));
        cards.add(card);
        JsonObject r = Js.ok();
        r.add("cards", cards.deepCopy());
        return r;
    }

    // ---- subscription card, cards with a pending order ----

    static JsonObject subscriptionCard(State st, State.Session s, JsonObject req) {
        JsonObject m = st.member(s);
        if (m == null) return Js.fail("NOT_LOGGED_IN");
        String stripe = Js.text(req, "stripeId");
        String realex = Js.text(req, "realexReference");
        boolean known = Js.objects(list(m, "cards")).stream().anyMatch(c -> Js.str(c, "id").equals(stripe))
                || Js.objects(list(m, "realexCards")).stream().anyMatch(c -> Js.str(c, "card_ref").equals(realex));
        if (!known) return Js.fail("CARD_NOT_FOUND");
        if (!st.cardPaymentsApproved()) return declined();
        m.addProperty("subscriptionCard", stripe != null ? stripe : realex);
        return Js.ok();
    }

    /** What a card order's answer carries when the app asks for the member's saved cards. */
    static void addSavedCards(State st, JsonObject m, JsonObject store, JsonObject r) {
        r.add("realexCards", realexJson(m, store));
        r.add("squareCards", list(m, "squareCards").deepCopy());
        r.add("stripePaymentMethods", paymentMethods(m));
        r.add("stripeCustomer", customerResult(st, m, store, true));
    }
}
