/*
 * Copies the server's member summary into fields that cannot change after construction, except the
 * refer-a-friend balance, which stays writable so it can be updated later.
 */
package com.garrevio.whitelabel.models.user;

import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;

/**
 * The member's account summary: offers, loyalty standing and refer-a-friend balance.
 */
public final class MemberSummaryData {
    public final int offers;
    public final int specialOffers;
    public final int orderPoints;
    public final int loyaltyPoints;
    public final double pointsValue;
    public final int stripeSources;
    /** Null when the server did not say. */
    public final Integer placedOrders;
    /**
     * Not final, unlike the other fields: both direct writes and the setter below change it.
     */
    public double referFriendBalance;

    public MemberSummaryData(final UCUserGetMemberSummary.JMemberSummaryData json) {
        this.offers = json.offers;
        this.specialOffers = json.specialOffers;
        this.orderPoints = json.orderPoints;
        this.loyaltyPoints = json.loyaltyPoints;
        this.pointsValue = json.pointsValue;
        this.stripeSources = json.stripeSources;
        this.placedOrders = json.placedOrders;
        // A missing balance in the JSON is read as 0, so this field is never null.
        this.referFriendBalance = json.referFriendBalance != null ? json.referFriendBalance : 0d;
    }

    public void setReferFriendBalance(final double referFriendBalance) {
        this.referFriendBalance = referFriendBalance;
    }
}
