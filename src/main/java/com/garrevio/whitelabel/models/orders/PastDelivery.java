/*
 * Copies a past order's fulfilment details from the order-history JSON into final fields,
 * flattening the nested delivery address into six name and address fields.
 */
package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

/**
 * How a past order was fulfilled: collection, delivery (with the address) or table/room service.
 */
public final class PastDelivery {
    public final String name;
    public final String customName;
    public final String deliveryPolicyText;
    public final double cost;
    public final String requestedDate;
    public final String requestedTime;
    public final boolean isCollection;
    public final double driverTip;
    public final String tableName;
    public final String roomName;
    public final boolean isTableOrderToRoom;
    public final boolean isTableOrderToCustomplace;
    public final String firstName;
    public final String lastName;
    public final String address1;
    public final String address2;
    public final String city;
    public final String postcode;

    /**
     * Every field is copied as it comes, whatever the order type; nothing ties the table, room or
     * address fields to isCollection or to each other.
     */
    public PastDelivery(final UCMyOrdersGet.JPastDelivery json) {
        this.name = json.name;
        this.customName = json.customName;
        this.deliveryPolicyText = json.deliveryPolicyText;
        this.cost = json.cost;
        this.requestedDate = json.requestedDate;
        this.requestedTime = json.requestedTime;
        this.isCollection = json.isCollection;
        this.driverTip = json.driverTip;
        this.tableName = json.tableName;
        this.roomName = json.roomName;
        this.isTableOrderToRoom = json.isTableOrderToRoom;
        this.isTableOrderToCustomplace = json.isTableOrderToCustomplace;
        // When the JSON has no deliveryAddress, each of the six address fields becomes null
        // instead of throwing, so readers must allow null for each of them.
        final UCMyOrdersGet.JPastDeliveryAddress address = json.deliveryAddress;
        this.firstName = address != null ? address.firstname : null;
        this.lastName = address != null ? address.lastname : null;
        this.address1 = address != null ? address.address1 : null;
        this.address2 = address != null ? address.address2 : null;
        this.city = address != null ? address.city : null;
        this.postcode = address != null ? address.postcode : null;
    }
}
