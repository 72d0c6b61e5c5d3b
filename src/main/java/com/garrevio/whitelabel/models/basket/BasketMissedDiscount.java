package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * A discount the basket just misses; message tells the user what to add.
 */
public final class BasketMissedDiscount implements BasketItemDisplayable {
    public final int id;
    public final int discountId;
    public final String name;
    public final String message;
    public final int itemsNeeded;
    public final int[] itemIds;
    /** The basket lines the discount is about; null when it names none. */
    public final int[] lineIds;

    public BasketMissedDiscount(final JBasket.JMissedDiscount json) {
        this.id = json.id;
        this.discountId = json.discountId;
        this.name = json.name != null ? json.name : json.discountName;
        this.message = json.message;
        this.itemsNeeded = json.itemsNeeded;
        this.itemIds = json.itemIds;
        this.lineIds = json.lineIds;
    }
}
