package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

/**
 * Order-count loyalty of a past order: orders it counted and rewards it used.
 */
public final class PastLoyaltyOrders {
    public final double deductCost;
    public final int pointsEarned;
    public final int pointsUsed;

    public PastLoyaltyOrders(final UCMyOrdersGet.JPastLoyaltyOrders json) {
        this.deductCost = json.deductCost;
        this.pointsEarned = json.pointsEarned;
        this.pointsUsed = json.pointsUsed;
    }
}
