/*
 * Copies the amount a refer-a-friend credit took off a past order from the order-history JSON into
 * one final field.
 */
package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

/**
 * Refer-a-friend credit a past order used.
 */
public final class PastLoyaltyReferReward {
    public final double deductCost;

    public PastLoyaltyReferReward(final UCMyOrdersGet.JPastLoyaltyReferReward json) {
        this.deductCost = json.deductCost;
    }
}
