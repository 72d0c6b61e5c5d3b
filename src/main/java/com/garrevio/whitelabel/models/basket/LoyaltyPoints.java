/*
 * Turns the loyalty block of a basket answer into a fixed snapshot. The constructor copies each
 * value as sent and converts only the scheme name, into a LoyaltySystem; every field is final, so
 * a newer basket answer needs a new instance rather than an update.
 */
package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * The basket's loyalty state: points redeemed against it, their value, and what the order earns.
 */
public final class LoyaltyPoints {
    public final LoyaltySystem loyaltySystem;
    public final String loyaltyPointsName;
    public final int loyaltyPoints;
    public final int pointsRedeemed;
    public final double deductCost;
    public final int accumulatedPoints;
    public final double pointsToCurrencyRatio;
    public final int minimumPointsSpend;
    public final int maximumPointsSpend;
    public final double minimumBasketValue;
    public final int pointsToBeEarned;
    public final int pointsEarned;
    public final double loyaltyReferRewardAccumulated;

    /**
     * The block must not be null, since every field is read from it directly.
     */
    public LoyaltyPoints(final JBasket.JLoyaltyPoints json) {
        // Unknown, empty or missing scheme text becomes NONE, never null, so callers can compare
        // or switch on it without a null check.
        this.loyaltySystem = LoyaltySystem.fromString(json.loyaltySystem);
        this.loyaltyPointsName = json.loyaltyPointsName;
        this.loyaltyPoints = json.loyaltyPoints;
        this.pointsRedeemed = json.pointsRedeemed;
        this.deductCost = json.deductCost;
        this.accumulatedPoints = json.accumulatedPoints;
        this.pointsToCurrencyRatio = json.pointsToCurrencyRatio;
        this.minimumPointsSpend = json.minimumPointsSpend;
        this.maximumPointsSpend = json.maximumPointsSpend;
        this.minimumBasketValue = json.minimumBasketValue;
        this.pointsToBeEarned = json.pointsToBeEarned;
        this.pointsEarned = json.pointsEarned;
        this.loyaltyReferRewardAccumulated = json.loyaltyReferRewardAccumulated;
    }
}
