/*
 * Copies one store-at-location record from the server JSON into final fields, field by field, with
 * no conversion. Units, time formats and nulls are exactly those the JSON carried.
 */
package com.garrevio.whitelabel.models.user;

import com.garrevio.whitelabel.logic.usecases.store.JStoreUserLocationData;

/**
 * A store's offer at the user's location (see JStoreUserLocationData), kept on the Store.
 */
public final class StoreUserLocationData {
    public final int storeId;
    public final double distanceMetres;
    public final boolean canDeliver;
    public final double deliveryCost;
    public final double minimumDeliverySpend;
    public final int deliveryTimeMinutes;
    public final int buildTimeMinutes;
    public final int advancedOrderDelayTimeMins;
    /**
     * Times are kept as the server's strings; nothing here parses or checks them, so a null in the
     * JSON stays null.
     */
    public final String nextOpenDelivery;
    public final String earliestSlotCollectionTime;
    public final String earliestSlotDeliveryTime;
    public final String zoneName;

    /**
     * json must not be null; each value is read straight across, so the record shows the JSON's
     * values at the moment it was built.
     */
    public StoreUserLocationData(final JStoreUserLocationData json) {
        this.storeId = json.storeId;
        this.distanceMetres = json.distanceMetres;
        this.canDeliver = json.canDeliver;
        this.deliveryCost = json.deliveryCost;
        this.minimumDeliverySpend = json.minimumDeliverySpend;
        this.deliveryTimeMinutes = json.deliveryTimeMinutes;
        this.buildTimeMinutes = json.buildTimeMinutes;
        this.advancedOrderDelayTimeMins = json.advancedOrderDelayTimeMins;
        this.nextOpenDelivery = json.nextOpenDelivery;
        this.earliestSlotCollectionTime = json.earliestSlotCollectionTime;
        this.earliestSlotDeliveryTime = json.earliestSlotDeliveryTime;
        this.zoneName = json.zoneName;
    }
}
