/*
 * Rebuilds a Basket from two server answers, parsed with the app's own Gson into JBasket, and
 * checks what setFromJson derives. The first answer exercises the line lookups, quantities, costs,
 * delivery, coupon, surcharges, gateway surcharges and checkout conflicts, and checks that
 * subscribers are told. The second, emptied answer shows which parts are cleared and that the
 * delivery information is kept. The stub server is started before the app launches and stopped
 * after each test.
 */
package com.garrevio.whitelabel.models.basket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.garrevio.stubs.server.StubServer;
import com.garrevio.whitelabel.AppHost;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.OrderMethod;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

/** The app's basket as it is rebuilt from each basket answer of the server. */
@RunWith(RobolectricTestRunner.class)
public class BasketTest {
    private static final String ANSWER = "{\"store_id\":1,\"menuGroupId\":4,\"cost_subtotal\":14.5,\"cost_total\":17.0,"
            + "\"lines\":["
            + "{\"id\":1,\"itemId\":11,\"size\":\"\",\"quantity\":2,\"unitPrice\":4.0,\"pricePaid\":8.0,\"shortDescription\":\"Burger\",\"arrayDescription\":[\"Burger\"]},"
            + "{\"id\":2,\"itemId\":11,\"sizeId\":3,\"size\":\"Large\",\"quantity\":1,\"unitPrice\":5.0,\"pricePaid\":5.0,\"shortDescription\":\"Burger (Large)\",\"arrayDescription\":[\"Burger\",\"Large\"]},"
            + "{\"id\":3,\"itemId\":12,\"size\":\"\",\"quantity\":1,\"unitPrice\":1.5,\"pricePaid\":1.5,\"shortDescription\":\"Cola\"}],"
            + "\"delivery\":{\"orderMethod\":\"DELIVERY\",\"method\":\"delivery\",\"isForDelivery\":true,\"isForTableOrder\":false,"
            + "\"deliveryCost\":2.5,\"deliveryMinSpend\":15.0,\"deliveryName\":\"Delivery (Zone A)\",\"deliveryTimeMinutes\":30},"
            + "\"coupon\":{\"code\":\"SAVE1\",\"name\":\"Save one\",\"deductCost\":1.0,\"min_spend\":0},"
            + "\"surcharges\":{\"lines\":[{\"typeId\":1,\"name\":\"Bag\",\"cost\":0.1,\"canRemove\":true}]},"
            + "\"paymentGatewaySurcharges\":[{\"code\":\"PAYPAL\",\"name\":\"PayPal\",\"cost\":0.5}],"
            + "\"checkoutConflicts\":[{\"message\":\"Cola cannot be ordered for delivery.\",\"lineIds\":[3]}]}";
    /**
     * Has an empty lines array and no delivery, coupon, surcharges, gateway surcharges or
     * conflicts keys at all.
     */
    private static final String EMPTIED = "{\"store_id\":1,\"cost_subtotal\":0,\"cost_total\":0,\"lines\":[]}";

    private StubServer server;

    @Before
    public void setUp() {
        server = AppHost.startServer();
        AppHost.launch();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void theBasketFollowsTheAnswer() throws Exception {
        // a basket of the app's own parts, apart from the one that the app's answers fill meanwhile
        Basket basket = new Basket(provided("basketUserDetailsCacheProvider"), provided("storeCacheProvider"),
                provided("storeOrderHelperProvider"), provided("appConfigProvider"));
        Gson gson = provided("gsonProvider");
        List<Basket> seen = new ArrayList<>();
        basket.subscribe(seen::add);
        // Drops anything delivered during subscribe, so the final identity check can only see a
        // notification from setFromJson.
        seen.clear();

        basket.setFromJson(gson.fromJson(ANSWER, JBasket.class));
        // The basket holds three lines, but the total quantity is 2 + 1 + 1 = 4.
        assertEquals(3, basket.basketItemsArray.length);
        assertEquals(4, basket.computeTotalQuantity());
        assertEquals(2, basket.getBasketItemsForId(11).length);
        assertEquals("Large", basket.getItemForLineId(2).size);
        assertTrue(basket.getItemForLineId(2).isComplex());
        assertFalse(basket.getItemForLineId(1).isComplex());
        // The costs are expected to equal the answer's cost_total and cost_subtotal.
        assertEquals(17.0, basket.getTotalCost(), 0);
        assertEquals(14.5, basket.getCostSubtotal(), 0);
        assertEquals(OrderMethod.DELIVERY, basket.deliveryInformation.orderMethod);
        assertTrue(basket.isForDelivery());
        assertEquals(2.5, basket.deliveryInformation.deliveryCost, 0);
        assertFalse("14.50 is below the 15.00 minimum", basket.isMinSpendSatisfied());
        assertEquals("SAVE1", basket.getBasketCoupon().code);
        assertEquals(1, basket.surcharges.length);
        // The answer's code is PAYPAL, but the lookup is made with "paypal", so it is expected to
        // match regardless of case.
        assertEquals(0.5, basket.getSurchargeForGateway("paypal").cost, 0);
        assertTrue(basket.hasCheckoutConflict(3));
        assertFalse(basket.hasCheckoutConflict(1));
        assertEquals(4, basket.menuGroupId);
        // The newest notification carries this very basket instance.
        assertSame(basket, seen.get(seen.size() - 1));

        // Kept to compare by identity once the emptied answer has been applied.
        DeliveryInformation delivery = basket.deliveryInformation;
        basket.setFromJson(gson.fromJson(EMPTIED, JBasket.class));
        assertFalse(basket.isNotEmpty());
        // When nothing matches, both lookups give null rather than an empty result.
        assertNull(basket.getItemForLineId(1));
        assertNull(basket.getBasketItemsForId(11));
        assertEquals(0, basket.getTotalCost(), 0);
        assertSame("an answer without delivery keeps the last one", delivery, basket.deliveryInformation);
        // Parts missing from the answer become null, unlike the delivery information.
        assertNull(basket.getBasketCoupon());
        assertNull(basket.surcharges);
        assertNull(basket.paymentGatewaySurcharges);
        assertFalse(basket.hasCheckoutConflicts());
    }

    /** An object from the app's own dependency graph, as its injected classes get it. */
    @SuppressWarnings("unchecked")
    private static <T> T provided(String providerField) throws Exception {
        // Does the same as the use case test's helper; it is static here because no test state is
        // needed.
        Object component = WhitelabelComponentHolder.getInstance();
        Field field = component.getClass().getDeclaredField(providerField);
        field.setAccessible(true);
        return ((Provider<T>) field.get(component)).get();
    }
}
