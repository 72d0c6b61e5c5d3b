// Tests of the stand-in backend for the app (stubs/server), a replacement of the ordering backend used
// for local runs and tests, not the real one: only the rules the jobs rest on, through plain HTTP.
package com.garrevio.stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class StubServerTest {
    private StubServer server;
    private String api;

    @Before
    public void setUp() throws IOException {
        // Port 0 is passed, and every address after this is built from baseUrl(), so no test
        // depends on a fixed port.
        server = StubServer.start(0);
        // The version lookup needs the business id, app version and platform; its result's host
        // and path together make the prefix that every later call is posted under.
        JsonObject bootstrap = new JsonObject();
        bootstrap.addProperty("businessId", 1234);
        bootstrap.addProperty("appVersion", 2081801);
        bootstrap.addProperty("platform", "android");
        JsonObject result = post(server.baseUrl() + "getVersionUrl.json", bootstrap).getAsJsonObject("result");
        api = result.get("host").getAsString() + result.get("path").getAsString();
    }

    @After
    public void tearDown() {
        // Each test gets its own server from setUp, so this stop pairs with that start.
        server.stop();
    }

    @Test
    public void basketTotalsComeFromSizesAndOptions() throws IOException {
        String token = collectingSession();
        // The Big Manny, Large (11.00) with cheese at its Large price (1.20) and bacon (1.20), twice
        add(token, 102, 2, 2, "{\"3\":[31,32]}");
        // Classic Burger (7.50) with chipotle mayo (0.30) and cheese (0.80)
        JsonObject basket = add(token, 101, 1, null, "{\"1\":[13],\"2\":[21]}");

        // The assertions expect the lines in the order they were added, so index 0 is the first
        // add.
        JsonArray lines = basket.getAsJsonArray("lines");
        assertEquals(13.40, lines.get(0).getAsJsonObject().get("unitPrice").getAsDouble(), 0.001);
        // pricePaid is the unit price times the quantity: 13.40 × 2 = 26.80.
        assertEquals(26.80, lines.get(0).getAsJsonObject().get("pricePaid").getAsDouble(), 0.001);
        assertEquals(8.60, lines.get(1).getAsJsonObject().get("pricePaid").getAsDouble(), 0.001);
        // The subtotal is the sum of the lines' pricePaid: 26.80 + 8.60 = 35.40, with no charge in
        // it yet.
        assertEquals(35.40, basket.get("cost_subtotal").getAsDouble(), 0.001);
        // plus the 0.10 bag charge of collection orders
        assertEquals(35.50, basket.get("cost_total").getAsDouble(), 0.001);
    }

    @Test
    public void couponNeedsItsMinimumSpend() throws IOException {
        String token = collectingSession();
        add(token, 201, 1, null, null);

        // A single item 201 stays under the 15.00 minimum, so the coupon is refused, but the
        // refusal still carries the coupon with its min_spend.
        JsonObject refused = call("applyCoupon", token, "{\"couponCode\":\"SAVE10\"}");
        assertFalse(refused.get("status").getAsBoolean());
        assertEquals("MIN_SPEND_NOT_MET", refused.get("message").getAsString());
        assertEquals(15.0, refused.getAsJsonObject("coupon").get("min_spend").getAsDouble(), 0.001);

        // Two of item 102 at its default size take the basket over the minimum, which the
        // assertions put at 20.50.
        add(token, 102, 2, null, null);
        JsonObject applied = call("applyCoupon", token, "{\"couponCode\":\"SAVE10\"}");
        assertTrue(applied.get("status").getAsBoolean());
        JsonObject basket = applied.getAsJsonObject("basket");
        // The deduction is a tenth of the 20.50 basket, 2.05; the total is 20.50 − 2.05 + 0.10 bag
        // charge = 18.55.
        assertEquals(2.05, basket.getAsJsonObject("coupon").get("deductCost").getAsDouble(), 0.001);
        assertEquals(20.50 - 2.05 + 0.10, basket.get("cost_total").getAsDouble(), 0.001);
    }

    @Test
    public void wrongPasswordDoesNotLogIn() throws IOException {
        // A bare session without a chosen store is enough for the login call.
        String token = session();
        // The nonce comes from the same session and goes into the login body with the credentials.
        String nonce = call("getNonce", token, "{}").get("nonce").getAsString();
        JsonObject login = call("login", token,
                "{\"businessId\":1234,\"username\":\"jane@example.com\",\"password\":\"not-it\",\"nonce\":\"" + nonce + "\"}");
        assertFalse(login.get("status").getAsBoolean());
        assertEquals("Login credentials invalid", login.get("message").getAsString());
        // The account summary is refused as well, which shows the failed login left the session
        // logged out.
        assertFalse(call("getMemberAccountSummary", token, "{}").get("status").getAsBoolean());
    }

    @Test
    public void restoreSessionKeepsTheBasketOfItsToken() throws IOException {
        String token = collectingSession();
        add(token, 401, 1, null, null);

        // Restoring with an existing token keeps the token and the basket it already holds, here
        // the one line just added.
        JsonObject restored = post(api + "restoreSession.json", body(token, "{\"businessId\":1234}"));
        assertEquals(token, restored.get("sessionToken").getAsString());
        assertEquals(1, restored.getAsJsonObject("result").getAsJsonObject("basket").getAsJsonArray("lines").size());

        // An empty token starts a new session, with a new token and an empty basket.
        JsonObject fresh = post(api + "restoreSession.json", body("", "{\"businessId\":1234}"));
        assertNotEquals(token, fresh.get("sessionToken").getAsString());
        assertEquals(0, fresh.getAsJsonObject("result").getAsJsonObject("basket").getAsJsonArray("lines").size());
    }

    @Test
    public void cashOrderEmptiesTheBasketAndShowsInPastOrders() throws IOException {
        String token = loggedInCollectingSession();
        // Size 4 of item 201 is the large fries that the total below is worked from.
        add(token, 201, 2, 4, null);

        // A cash order is confirmed at once: the response already has a businessOrderId, unlike
        // the card order further down, which only gets one after payment.
        JsonObject order = call("createSourceOrder", token, "{\"paymentGateway\":\"cash\",\"asap\":true}");
        assertTrue(order.toString(), order.get("status").getAsBoolean());
        int businessOrderId = order.get("businessOrderId").getAsInt();
        assertEquals(0, order.getAsJsonObject("basket").getAsJsonArray("lines").size());
        // Reading the basket again shows the emptying was stored for the session, not only
        // reported in the order's reply.
        assertEquals(0, call("getBasket", token, "{}").getAsJsonObject("basket").getAsJsonArray("lines").size());

        // The newest order is expected first in the past-orders list.
        JsonObject latest = call("getPastOrders", token, "{}").getAsJsonArray("orders").get(0).getAsJsonObject();
        assertEquals(businessOrderId, latest.get("businessOrderId").getAsInt());
        // two large fries (7.00) less the two-sides deal (1.00) plus the bag charge (0.10)
        assertEquals(6.10, latest.get("totalCost").getAsDouble(), 0.001);
        assertEquals(2, latest.getAsJsonArray("lines").get(0).getAsJsonObject().get("quantity").getAsInt());
    }

    @Test
    public void repeatOrderRefillsTheBasket() throws IOException {
        String token = loggedInCollectingSession();
        // Size 2 with option 31 only: 11.00 + 1.20 = 12.20 for one, the price the repeated line is
        // checked against.
        add(token, 102, 1, 2, "{\"3\":[31]}");
        int businessOrderId = call("createSourceOrder", token, "{\"paymentGateway\":\"cash\",\"asap\":true}").get("businessOrderId").getAsInt();

        // The basket is already empty after the order; clearBasket and the collection method are
        // passed as the repeat call expects them.
        JsonObject repeated = call("repeatPastOrder", token,
                "{\"businessOrderId\":" + businessOrderId + ",\"clearBasket\":true,\"deliveryMethodType\":\"collection\"}");
        assertTrue(repeated.toString(), repeated.get("status").getAsBoolean());
        JsonArray lines = repeated.getAsJsonObject("basket").getAsJsonArray("lines");
        assertEquals(1, lines.size());
        assertEquals(102, lines.get(0).getAsJsonObject().get("itemId").getAsInt());
        // The repeated line is priced again from size and options, coming back to the same 12.20.
        assertEquals(12.20, lines.get(0).getAsJsonObject().get("pricePaid").getAsDouble(), 0.001);
    }

    @Test
    public void declinedCardLeavesTheOrderPending() throws IOException {
        String token = loggedInCollectingSession();
        add(token, 101, 1, null, null);
        // A card order is accepted but stays pending: it has an orderId and no businessOrderId
        // until its payment is verified.
        JsonObject order = call("createSourceOrder", token, "{\"paymentGateway\":\"stripe\",\"asap\":true}");
        assertTrue(order.toString(), order.get("status").getAsBoolean());
        assertFalse(order.has("businessOrderId"));
        String pay = "{\"orderId\":" + order.get("orderId").getAsInt() + ",\"paymentGatewayRef\":\"pm_card_visa_jane\"}";

        // Card payments are declined until the server state approves them, so this first verify
        // fails.
        JsonObject declined = call("verifyPayment", token, withNonce(token, pay));
        assertFalse(declined.get("status").getAsBoolean());
        // After the decline the basket still holds its line for another try.
        assertEquals(1, call("getBasket", token, "{}").getAsJsonObject("basket").getAsJsonArray("lines").size());
        // Only the three seeded past orders are listed, so the pending order is not among them.
        assertEquals(3, call("getPastOrders", token, "{}").getAsJsonArray("orders").size());

        server.state().setCardPaymentsApproved(true);
        // withNonce fetches a fresh nonce for this second verify rather than using the first one
        // again.
        JsonObject paid = call("verifyPayment", token, withNonce(token, pay));
        assertTrue(paid.get("status").getAsBoolean());
        assertEquals(0, paid.getAsJsonObject("basket").getAsJsonArray("lines").size());
    }

    // ---- helpers ----

    /** Jane (three seeded past orders), collecting from store 1. */
    private String loggedInCollectingSession() throws IOException {
        String token = collectingSession();
        JsonObject login = call("login", token,
                withNonce(token, "{\"businessId\":1234,\"username\":\"jane@example.com\",\"password\":\"Burger123\"}"));
        // The login has to succeed here, or every test that builds on this session would fail
        // later with a less clear message.
        assertTrue(login.get("status").getAsBoolean());
        return token;
    }

    private String withNonce(String token, String json) throws IOException {
        // The body is parsed and the nonce added as a property, so callers pass plain JSON without
        // a nonce field.
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        o.addProperty("nonce", call("getNonce", token, "{}").get("nonce").getAsString());
        return o.toString();
    }

    private String session() throws IOException {
        // An empty token makes restoreSession start a new session, whose token is returned.
        return post(api + "restoreSession.json", body("", "{\"businessId\":1234}")).get("sessionToken").getAsString();
    }

    private String collectingSession() throws IOException {
        String token = session();
        // Choosing store 1 for collection is what brings the 0.10 bag charge into the totals the
        // tests check.
        assertTrue(call("changeSelectedStore", token, "{\"store_id\":1,\"method\":\"collection\"}").get("status").getAsBoolean());
        return token;
    }

    private JsonObject add(String token, int itemId, int quantity, Integer sizeId, String options) throws IOException {
        // sizeId and options are left out of the JSON when null, so the server's own defaults
        // apply to them.
        String json = "{\"itemId\":" + itemId + ",\"quantityChange\":" + quantity
                + (sizeId == null ? "" : ",\"sizeId\":" + sizeId) + (options == null ? "" : ",\"options\":" + options) + "}";
        JsonObject result = call("changeItemBasketQuantity", token, json);
        // The failure message is the whole result, so a refused add shows the server's reason.
        assertTrue(result.toString(), result.get("status").getAsBoolean());
        return result.getAsJsonObject("basket");
    }

    private JsonObject call(String name, String token, String json) throws IOException {
        // Only the "result" object is returned; tests that need the top-level sessionToken call
        // post directly.
        return post(api + name + ".json", body(token, json)).getAsJsonObject("result");
    }

    private static JsonObject body(String token, String json) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        // The session token travels in the JSON body, not in a header.
        o.addProperty("sessionToken", token);
        return o;
    }

    private static JsonObject post(String url, JsonObject body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toString().getBytes(StandardCharsets.UTF_8));
        }
        // The status is checked before the body is read, so only 200 answers are parsed.
        assertEquals(200, c.getResponseCode());
        try (InputStream in = c.getInputStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            // The connection is closed whether parsing succeeds or throws.
            c.disconnect();
        }
    }
}
