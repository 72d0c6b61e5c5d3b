package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

/**
 * Points a past order earned and redeemed, and what the redeemed points took off.
 */
public final class PastLoyaltyPoints {
    public final int pointsEarned;
    public final int pointsRedeemed;
    public final double deductCost;

    public PastLoyaltyPoints(final UCMyOrdersGet.JPastLoyaltyPoints json) {
        this.pointsEarned = json.pointsEarned;
        this.pointsRedeemed = json.pointsRedeemed;
        this.deductCost = json.deductCost;
    }
}
