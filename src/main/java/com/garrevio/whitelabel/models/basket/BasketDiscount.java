/*
 * Copies one multibuy discount from the basket JSON into final fields, filling each of the two
 * name fields from the other when one is missing.
 */
package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * A multibuy discount the basket qualifies for.
 */
public final class BasketDiscount {
    public final int id;
    public final int discountId;
    public final String name;
    public final String discountName;
    public final double discountAmount;
    public final int[] lineIds;
    public final int[] itemIds;

    public BasketDiscount(final JBasket.JDiscount json) {
        this.id = json.id;
        this.discountId = json.discountId;
        // The server names the discount under either key.
        this.name = json.name != null ? json.name : json.discountName;
        // With only name "3 for 2" sent, both name and discountName become "3 for 2"; when neither
        // is sent, both stay null.
        this.discountName = json.discountName != null ? json.discountName : json.name;
        this.discountAmount = json.discountAmount;
        // The id arrays are shared with the JSON object, not copied.
        this.lineIds = json.lineIds;
        this.itemIds = json.itemIds;
    }
}
