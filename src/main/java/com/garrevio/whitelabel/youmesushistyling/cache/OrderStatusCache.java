package com.garrevio.whitelabel.youmesushistyling.cache;

import com.garrevio.whitelabel.logic.usecases.orders.UCGetOrderCheckoutStatus;

import java.util.HashMap;
import java.util.Map;

/**
 * The last checkout status the server reported for each order, keyed by the business order id
 * that UCGetOrderCheckoutStatus asked about. A newer answer for the same order replaces the older.
 */
public class OrderStatusCache
{
    private final Map<Integer, UCGetOrderCheckoutStatus.JCheckOutStatus> statuses = new HashMap<>();

    public OrderStatusCache()
    {
    }

    public synchronized void setCheckoutStatus(int orderId, UCGetOrderCheckoutStatus.JCheckOutStatus status)
    {
        statuses.put(orderId, status);
    }
}
