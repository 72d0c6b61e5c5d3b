package com.garrevio.whitelabel.logic.usecases.store;

/**
 * What one store offers at the user's location: distance, whether and at what cost it delivers
 * there, and its next times.
 */
public final class JStoreUserLocationData {
    public int storeId;
    public double distanceMetres;
    public boolean canDeliver;
    public double deliveryCost;
    public double minimumDeliverySpend;
    public int deliveryTimeMinutes;
    public int buildTimeMinutes;
    public int advancedOrderDelayTimeMins;
    public String nextOpenDelivery;
    /** "start - end", both ISO 8601. */
    public String earliestSlotCollectionTime;
    public String earliestSlotDeliveryTime;
    public String zoneName;
}
