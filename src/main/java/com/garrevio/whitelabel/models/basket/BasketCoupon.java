package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * The coupon applied to the basket and what it takes off.
 */
public final class BasketCoupon {
    public final String code;
    public final String name;
    public final double deductCost;
    public final double minSpend;

    public BasketCoupon(final JBasket.JCoupon json) {
        this.code = json.code;
        this.name = json.name;
        this.deductCost = json.deductCost;
        this.minSpend = json.min_spend;
    }
}
