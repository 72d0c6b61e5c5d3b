/*
 * Plain field holders that the JSON parser fills from the basket object of each basket answer;
 * each nested static class mirrors one nested object or array element. The names carry no naming
 * annotations and mix snake_case with camelCase as they stand, so renaming a field changes which
 * JSON key fills it. Nested objects and arrays stay null when the answer leaves them out, and
 * primitive fields read 0 or false.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

import java.util.HashMap;

/**
 * The server's basket as it comes in every basket-changing answer. Basket.setFromJson turns it
 * into the app's model.
 */
public final class JBasket {
    public int store_id;
    public int menuGroupId;
    public double cost_total;
    public double cost_subtotal;
    public JLine[] lines;
    public JDelivery delivery;
    public JCoupon coupon;
    public JSurcharges surcharges;
    public JPaymentGatewaySurcharge[] paymentGatewaySurcharges;
    public JLoyaltyPoints loyaltyPoints;
    public JDiscount[] discounts;
    public JMissedDiscount[] missedDiscounts;
    public JCheckoutConflict[] checkoutConflicts;
    public JRecommendations recommendations;
    public JBillingDetails billingDetails;
    public JDeliveryDetails deliveryDetails;
    public boolean basket_item_removed;
    public boolean deliveryAddressUsedCouponRemoved;
    public String subscriptionType;
    public boolean hasSubscription;
    public boolean unsavedSubscriptionUpdate;
    public double members_discount;
    public String members_discount_description;
    public String storePauseMessage;
    /**
     * Boxed, unlike the other amounts, so an answer without a tip leaves null here rather than 0,
     * and readers can tell no tip apart from a tip of 0.
     */
    public Double tipAmount;
    public Double tipPercentage;

    public static final class JLine {
        public int id;
        public int itemId;
        public int sizeId;
        /** "" when the item has no sizes. */
        public String size;
        public int quantity;
        public double unitPrice;
        public double pricePaid;
        public String shortDescription;
        /** Row 0 is the item name, the other rows the chosen size and options. */
        public String[] arrayDescription;
        /** Option id to the chosen value ids. */
        public HashMap<Integer, int[]> optionValues;
        public String customerInstructions;
        public String compatibleMethods;
        public boolean timeSaleRestriction;
        public boolean allowSubstitution;
        /** Sent as a number or a boolean; BasketItem normalises it. */
        public Object reward;
        /**
         * Boxed, so it stays null when the answer has no weekday for the line.
         */
        public Integer weekday;
        public String eposCode;
    }

    public static final class JDelivery {
        /** An OrderMethod constant name. */
        public String orderMethod;
        public String method;
        public boolean isForDelivery;
        public boolean isForTableOrder;
        public double deliveryCost;
        public double deliveryMinSpend;
        public String deliveryName;
        public double driverTip;
        public int deliveryTimeMinutes;
        public String tableName;
    }

    public static final class JCoupon {
        public String code;
        public String name;
        public double deductCost;
        public double min_spend;
    }

    /**
     * The surcharge list sits inside an object rather than directly on the basket, mirroring the
     * answer's nesting.
     */
    public static final class JSurcharges {
        public JSurchargeLine[] lines;
    }

    public static final class JSurchargeLine {
        public int typeId;
        public String name;
        public double cost;
        public boolean canRemove;
        public boolean removed;
    }

    public static final class JPaymentGatewaySurcharge {
        public String code;
        public String name;
        public double cost;
    }

    public static final class JLoyaltyPoints {
        public String loyaltySystem;
        public String loyaltyPointsName;
        public int loyaltyPoints;
        public int pointsRedeemed;
        public double deductCost;
        public int accumulatedPoints;
        public double pointsToCurrencyRatio;
        public int minimumPointsSpend;
        public int maximumPointsSpend;
        public double minimumBasketValue;
        public int pointsToBeEarned;
        public int pointsEarned;
        public double loyaltyReferRewardAccumulated;
    }

    public static final class JDiscount {
        public int id;
        public int discountId;
        public String name;
        public String discountName;
        public double discountAmount;
        public int[] lineIds;
        public int[] itemIds;
        public int itemsNeeded;
    }

    /**
     * Has the same fields as JDiscount plus message, so code that reads both kinds can treat them
     * alike except for the text.
     */
    public static final class JMissedDiscount {
        public int id;
        public int discountId;
        public String name;
        public String discountName;
        public String message;
        public double discountAmount;
        public int[] lineIds;
        public int[] itemIds;
        public int itemsNeeded;
    }

    /**
     * lineIds is an Integer array here, whereas the discount classes use int arrays, so its
     * elements can be null.
     */
    public static final class JCheckoutConflict {
        public String message;
        public Integer[] lineIds;
    }

    /**
     * Reuses the menu's item and image-path classes from UCItemGetCategories, so recommended items
     * parse into the same shape as catalogue items.
     */
    public static final class JRecommendations {
        public UCItemGetCategories.JItem[] items;
        public UCItemGetCategories.JImagePath[] imagePaths;
        public UCItemGetCategories.JImagePath[] markerImagePaths;
    }

    /**
     * Also the type of JMember.billingDetails, so the member answer and the basket answer carry
     * billing data in one shape.
     */
    public static final class JBillingDetails {
        public String firstName;
        public String lastName;
        public String email;
        public String telephone;
        public String addressLine1;
        public String addressLine2;
        public String town;
        public String postcode;
        public String country;
    }

    /**
     * Holds only the address part; the contact fields live in JBillingDetails.
     */
    public static final class JDeliveryDetails {
        public String addressLine1;
        public String addressLine2;
        public String town;
        public String postcode;
    }
}
