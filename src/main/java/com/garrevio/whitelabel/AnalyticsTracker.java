package com.garrevio.whitelabel;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketCoupon;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.Item;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Sends the same commerce events to both Facebook and Firebase.
 */
public final class AnalyticsTracker {

    private final FirebaseAnalytics firebaseAnalytics;
    private final AppEventsLogger facebookLogger;

    public AnalyticsTracker(WhitelabelApp app, final BusinessProfile business) {
        super();

        facebookLogger = AppEventsLogger.newLogger(app);
        firebaseAnalytics = FirebaseAnalytics.getInstance(app);
    }


    public void trackScreen(String screen) {
    }


    public void trackButton(String label) {
        trackButtonPress(label, null);
    }


    public void trackButtonPress(String label, Integer value) {
        trackCustomEvent("ui_action", "button_press", label, value);
    }


    public void trackCustomEvent(String category, String action, String label, Integer value) {
    }


    public void trackPurchase(int orderId, Basket basket, final Store store, double shipping) {
        // An order id of 0 counts as no order, and nothing is logged.
        if (orderId == 0 || basket == null || store == null) {
            return;
        }

        int quantity = 0;
        StringBuilder intList = new StringBuilder();

        // An empty basket still logs, with an empty content id and 0 items.
        if (basket.isNotEmpty()) {
            for (BasketItem i : basket.basketItemsArray) {
                // Sums units rather than lines, e.g. 2 + 3 = 5.
                quantity = quantity + i.quantity;

                // Only the first id is written without a leading comma, e.g. ids 12 and 7 give
                // "12,7".
                if (intList.toString().isEmpty()) {
                    intList.append(i.itemId);
                } else {
                    intList.append(",");
                    intList.append(i.itemId);
                }
            }
        }

        // logs the event when a customer has made a purchase
        // fb_num_items indicates the number of product units in the order
        // fb_description value includes the unique order ID
        // fb_content_id value includes comma separated IDs of the purchased products

        Bundle params = new Bundle();
        params.putString("fb_content_type", "product");
        params.putString("fb_description", "business order " + orderId);
        params.putString("fb_content_id", intList.toString());
        params.putInt("fb_num_items", quantity);

        double totalCost = basket.getTotalCost();
        // Shipping is included in the value sent to both services.
        totalCost = totalCost + shipping;
        // Used when the store has no currency code. Currency.getInstance throws for a code that is
        // not ISO 4217.
        String currency = "GBP";
        if (store.currencyCode != null) {
            currency = store.currencyCode;
        }

        // The amount is in the resolved currency. new BigDecimal(double) keeps the exact binary
        // value, so 0.1 becomes a long expansion.
        BigDecimal priceInGbp = new BigDecimal(totalCost);
        Currency curr = Currency.getInstance(currency);
        facebookLogger.logPurchase(priceInGbp, curr, params);


        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.TRANSACTION_ID, String.valueOf(orderId));

        bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);

        bundle.putDouble(FirebaseAnalytics.Param.VALUE, totalCost);

        BasketCoupon coupon = basket.getBasketCoupon();
        // Only a non-empty code is attached.
        if (coupon != null && coupon.code != null && !coupon.code.isEmpty()) {
            bundle.putString(FirebaseAnalytics.Param.COUPON, coupon.code);
        }

        this.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ECOMMERCE_PURCHASE, bundle);
    }


    public void trackBasketItemAdded(BasketItem item, int quantity, final Store store) {
        if (item != null) {
            String currency = null;
            if (store != null) {
                currency = store.currencyCode;
            }

            if (currency == null) {
                currency = "GBP";
            }

            String name = item.shortDescription;
            // A quantity of 0 or less is dropped in logAddToCart.
            logAddToCart(quantity, name, item.itemId, currency, item.unitPrice);
        }
    }


    public void trackItemAdded(Item item, int quantity, final Store store, int freeQty, double totalPrice) {
        if (item != null) {
            String currency = null;
            if (store != null) {
                currency = store.currencyCode;
            }

            if (currency == null) {
                currency = "GBP";
            }

            String name = item.name;
            double price = 0;

            /*
             * Hard to know the exact value at this point for ecommerce analytics. Average the price.
             */
            if (freeQty > 0) {
                // With free units, the value is the total minus one unit price, e.g. 12 - 5 = 7.
                // It stays 0 when the total does not exceed the price.
                if (totalPrice > item.price) {
                    price = (totalPrice - item.price);
                }
            } else if (quantity > 0) {
                // Averages the total over the units, e.g. 12 / 3 = 4.0.
                price = (totalPrice * 1.00 / quantity);
            } else {
                // With no quantity, the menu price stands in.
                price = item.menuPrice;
            }

            logAddToCart(quantity, name, item.itemId, currency, price);
        }
    }


    /**
     * Reusable method to log an add-to-cart event to Facebook and Firebase from the add to basket calls above
     *
     * @param quantity int
     * @param name     String
     * @param id       int
     * @param currency String
     * @param value    in whatever currency
     */
    public void logAddToCart(int quantity, final String name, int id, final String currency, double value) {
        // A quantity of zero or less logs nothing to either service.
        if (quantity > 0) {
            // logs the event when a customer has added a product to their cart
            // fb_content_id parameter includes the unique ID of the product added to the cart
            // fb_currency parameter includes the currency used for the added product
            // fb_content_type parameter includes the product category of the added to product
            // fb_num_items parameter indicates the number of product units added to the cart
            Bundle params = new Bundle();
            params.putString("fb_description", name);
            params.putString("fb_content_id", String.valueOf(id));
            params.putString("fb_content_type", "product");
            params.putInt("fb_num_items", quantity);
            params.putString("fb_currency", currency);
            this.facebookLogger.logEvent("fb_mobile_add_to_cart", value, params);


            Bundle bundle = new Bundle();

            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, name);
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(id));
            bundle.putString(FirebaseAnalytics.Param.ITEM_CATEGORY, "product");
            bundle.putInt(FirebaseAnalytics.Param.QUANTITY, quantity);
            bundle.putString(FirebaseAnalytics.Param.CURRENCY, currency);
            bundle.putDouble(FirebaseAnalytics.Param.VALUE, value);

            this.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.ADD_TO_CART, bundle);
        }
    }

}
