/*
 * Copies one driver order as received from the server and adds a status held on the device.
 * fromJson copies each field of the response object one to one but not the pending pair, so a
 * freshly built Order shows the server status until DriverOrdersCache reapplies any pending
 * update. getDisplayStatus, getCustomerName and getAddress derive display text from these fields.
 */
package com.garrevio.whitelabel.youmesushistyling.data;

import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;

/**
 * One order on the driver's list, as getDriverOrders sends it. pendingStatus and pendingUpdatedAt
 * hold a status change saved on the device that the server has not confirmed yet; while set, the
 * list shows that status instead of the server's.
 */
public class Order
{
    public int id;
    public int businessOrderId;
    public String status;
    public String message;
    public String paymentType;
    public float cashToReturn;
    public int storeId;
    public String storeName;
    public String storeContactNumber;
    /**
     * DriverOrdersCache sends this back as the order's entry in its known-orders map, with an
     * empty string when it is null.
     */
    public String lastUpdatedTime;
    public String requestedDeliveryTime;
    public String estimatedDeliveryTime;
    public String processedEndTime;
    public float totalCost;
    public String undeliveredNotes;
    public String undeliveredType;
    public String addressLine1;
    public String addressLine2;
    public String city;
    public String postcode;
    /**
     * Primitive, so an order never carries a null position; EnRouteOrderCheck copies these as the
     * customer's location.
     */
    public float latitude;
    public float longitude;
    public String contactNumber;
    public String email;
    public String firstname;
    public String lastname;
    public UCGetDriverOrders.JOrderedItem[] items;
    public UCGetDriverOrders.JDriverNote[] driverNotes;
    public Integer zoneId;
    public String zoneName;

    public String pendingStatus;
    public String pendingUpdatedAt;

    public static Order fromJson(UCGetDriverOrders.JDriverOrder json)
    {
        Order order = new Order();
        order.id = json.id;
        order.businessOrderId = json.businessOrderId;
        order.status = json.status;
        order.message = json.message;
        order.paymentType = json.paymentType;
        order.cashToReturn = json.cashToReturn;
        order.storeId = json.storeId;
        order.storeName = json.storeName;
        order.storeContactNumber = json.storeContactNumber;
        order.lastUpdatedTime = json.lastUpdatedTime;
        order.requestedDeliveryTime = json.requestedDeliveryTime;
        order.estimatedDeliveryTime = json.estimatedDeliveryTime;
        order.processedEndTime = json.processedEndTime;
        order.totalCost = json.totalCost;
        order.undeliveredNotes = json.undeliveredNotes;
        order.undeliveredType = json.undeliveredType;
        order.addressLine1 = json.addressLine1;
        order.addressLine2 = json.addressLine2;
        order.city = json.city;
        order.postcode = json.postcode;
        order.latitude = json.latitude;
        order.longitude = json.longitude;
        order.contactNumber = json.contactNumber;
        order.email = json.email;
        order.firstname = json.firstname;
        order.lastname = json.lastname;
        // The arrays are shared with the response object, not copied, so changing an element here
        // also changes it there.
        order.items = json.items;
        order.driverNotes = json.driverNotes;
        order.zoneId = json.zoneId;
        order.zoneName = json.zoneName;
        return order;
    }

    /**
     * The status the driver last gave this order: the unconfirmed one when there is one.
     */
    public String getDisplayStatus()
    {
        return pendingStatus != null ? pendingStatus : status;
    }

    public String getCustomerName()
    {
        StringBuilder name = new StringBuilder();
        if (firstname != null) name.append(firstname);
        // A space goes only between two present names: firstname A and lastname B give "A B",
        // lastname B alone gives "B", and neither gives an empty string.
        if (lastname != null) name.append(name.length() > 0 ? " " : "").append(lastname);
        return name.toString();
    }

    public String getAddress()
    {
        StringBuilder address = new StringBuilder();
        for (String part : new String[] {addressLine1, addressLine2, city, postcode})
        {
            // Null and empty parts are skipped so no stray separators appear. For example, line1
            // "1 High St", an empty line2, city "York" and a null postcode give "1 High St, York".
            if (part == null || part.isEmpty()) continue;
            if (address.length() > 0) address.append(", ");
            address.append(part);
        }
        return address.toString();
    }
}
