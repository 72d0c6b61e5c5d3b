package com.garrevio.whitelabel.fragments.driverlocation;

/**
 * Where the delivery of the tracked order is, from getDriverLocationForOrder's delivery_status
 * (0 being prepared, 1 on the way, 2 delivered, 3 not delivered). NONE until a location has been
 * received.
 */
public enum DriverLocationState
{
    NONE,
    PREPARING,
    EN_ROUTE,
    DELIVERED,
    NOT_DELIVERED;

    public static DriverLocationState fromDeliveryStatus(int deliveryStatus)
    {
        switch (deliveryStatus)
        {
            case 0:
                return PREPARING;
            case 1:
                return EN_ROUTE;
            case 2:
                return DELIVERED;
            case 3:
                return NOT_DELIVERED;
            default:
                return NONE;
        }
    }
}
