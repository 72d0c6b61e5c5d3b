/*
 * Callbacks that BasketItemsAdapter hands to its row holders for item taps, quantity steps and
 * missed-discount taps.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.basket.BasketMissedDiscount;

public interface BasketItemListener {
    void onBasketItemClicked(BasketItem basketItem);
    void onIncreaseQuantity(BasketItem basketItem);
    void onDecreaseQuantity(BasketItem basketItem);
    void onMissedDiscountClicked(BasketMissedDiscount missedDiscount);
}
