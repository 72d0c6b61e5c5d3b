/*
 * Holds the fixed geometry of one order's en route check (store and customer positions, both
 * radii, and when customer radius checking begins) alongside three progress flags that callers
 * change through setters. fromOrder builds a fresh check from an order and its store, filling
 * defaults for missing radii and starting every flag false. The constructor takes every field, so
 * a check can also be rebuilt with progress already made.
 */
package com.garrevio.whitelabel.youmesushistyling.data;

import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.util.AppUtils;

/**
 * The automatic en route detection progress of one order (see EnRouteDetector): whether the
 * driver has entered and then left the store radius, from when the customer radius is checked,
 * and whether the order has been found en route.
 */
public class EnRouteOrderCheck
{
    /** Used when the store profile gives no radius. */
    public static final int DEFAULT_STORE_CHECKING_RADIUS_METRES = 150;
    /**
     * Fallback customer radius when the store gives none, meaning 500 m around the delivery point.
     */
    public static final int DEFAULT_EN_ROUTE_CHECKING_RADIUS_METRES = 500;

    private final int orderId;
    private boolean enteredStoreRadius;
    private boolean leftStoreRadius;
    private final int storeCheckingRadiusMetres;
    private final Float storeLatitude;
    private final Float storeLongitude;
    private final org.joda.time.DateTime startEnRouteRadiusCheckingTime;
    private final int enRouteCheckingRadiusMetres;
    /**
     * Boxed, but fromOrder fills them from the order's primitive coordinates, so they are never
     * null in checks it builds.
     */
    private final Float customerLatitude;
    private final Float customerLongitude;
    private boolean enRoute;

    public EnRouteOrderCheck(int orderId, boolean enteredStoreRadius, boolean leftStoreRadius, int storeCheckingRadiusMetres,
                             Float storeLatitude, Float storeLongitude, org.joda.time.DateTime startEnRouteRadiusCheckingTime,
                             int enRouteCheckingRadiusMetres, Float customerLatitude, Float customerLongitude, boolean enRoute)
    {
        this.orderId = orderId;
        this.enteredStoreRadius = enteredStoreRadius;
        this.leftStoreRadius = leftStoreRadius;
        this.storeCheckingRadiusMetres = storeCheckingRadiusMetres;
        this.storeLatitude = storeLatitude;
        this.storeLongitude = storeLongitude;
        this.startEnRouteRadiusCheckingTime = startEnRouteRadiusCheckingTime;
        this.enRouteCheckingRadiusMetres = enRouteCheckingRadiusMetres;
        this.customerLatitude = customerLatitude;
        this.customerLongitude = customerLongitude;
        this.enRoute = enRoute;
    }

    /**
     * A new check with no progress. The customer radius is checked from the store's en route time
     * window before the requested delivery time, or at once when either is unknown.
     */
    public static EnRouteOrderCheck fromOrder(Order order, Store store)
    {
        // Only null triggers the defaults: a store with no radius gets 150 m, while a store radius
        // of 0 is kept as 0.
        int storeRadius = store.driverAtStoreRadiusMetres != null ? store.driverAtStoreRadiusMetres : DEFAULT_STORE_CHECKING_RADIUS_METRES;
        int customerRadius = store.enRouteCustomerRadiusMetres != null ? store.enRouteCustomerRadiusMetres : DEFAULT_EN_ROUTE_CHECKING_RADIUS_METRES;

        org.joda.time.DateTime start = AppUtils.now();
        if (order.requestedDeliveryTime != null && store.enRouteTimeWindowMinutes != null)
        {
            try
            {
                // A requested time of 18:30 with a 20-minute window starts checking at 18:10. The
                // string must parse as an ISO date-time; one that does not parse falls back to now
                // instead of failing.
                start = org.joda.time.DateTime.parse(order.requestedDeliveryTime).minusMinutes(store.enRouteTimeWindowMinutes);
            }
            catch (IllegalArgumentException e)
            {
                start = AppUtils.now();
            }
        }

        // The casts narrow the store's coordinates to float, the precision the order's position
        // already has; both store flags and enRoute start false.
        return new EnRouteOrderCheck(
                order.id, false, false, storeRadius,
                (float) store.latitude, (float) store.longitude, start,
                customerRadius, order.latitude, order.longitude, false);
    }

    public int getOrderId()
    {
        return orderId;
    }

    public boolean hasEnteredStoreRadius()
    {
        return enteredStoreRadius;
    }

    public void setEnteredStoreRadius(boolean enteredStoreRadius)
    {
        this.enteredStoreRadius = enteredStoreRadius;
    }

    public boolean hasLeftStoreRadius()
    {
        return leftStoreRadius;
    }

    public void setLeftStoreRadius(boolean leftStoreRadius)
    {
        this.leftStoreRadius = leftStoreRadius;
    }

    public int getStoreCheckingRadiusMetres()
    {
        return storeCheckingRadiusMetres;
    }

    public Float getStoreLatitude()
    {
        return storeLatitude;
    }

    public Float getStoreLongitude()
    {
        return storeLongitude;
    }

    public org.joda.time.DateTime getStartEnRouteRadiusCheckingTime()
    {
        return startEnRouteRadiusCheckingTime;
    }

    public int getEnRouteCheckingRadiusMetres()
    {
        return enRouteCheckingRadiusMetres;
    }

    public Float getCustomerLatitude()
    {
        return customerLatitude;
    }

    public Float getCustomerLongitude()
    {
        return customerLongitude;
    }

    public boolean isEnRoute()
    {
        return enRoute;
    }

    public void setEnRoute(boolean enRoute)
    {
        this.enRoute = enRoute;
    }
}
