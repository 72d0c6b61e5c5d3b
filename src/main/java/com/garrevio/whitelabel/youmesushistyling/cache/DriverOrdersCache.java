package com.garrevio.whitelabel.youmesushistyling.cache;

import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.youmesushistyling.data.Order;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * The driver's orders and cash owed, as the driver use cases last received them, plus the status
 * changes saved on the device that the server has not confirmed yet. Every change is announced on
 * observeState (on the main thread) with one of the STATE_ values.
 */
public class DriverOrdersCache
{
    /** The orders changed (new, updated, removed, a pending status set or cleared). */
    public static final int STATE_ORDERS_CHANGED = 0;
    /** A load started or finished (see isLoading). */
    public static final int STATE_LOADING_CHANGED = 1;
    /** The cash owed changed. */
    public static final int STATE_CASH_OWED_CHANGED = 2;
    /** The server confirmed the en route orders. */
    public static final int STATE_EN_ROUTES_CONFIRMED = 3;
    /** A screen asked for the orders to be loaded again now. */
    public static final int STATE_RELOAD_REQUESTED = 4;

    private final LinkedHashMap<Integer, Order> orders = new LinkedHashMap<>();
    private final Map<Integer, String[]> pendingUpdates = new HashMap<>();
    private List<UCGetDriverOrders.JCashOwedItem> cashOwed = new ArrayList<>();
    private Integer[] confirmedEnRoutes;
    private int loadingCount;

    private final Subject<Integer, Integer> state = PublishSubject.<Integer>create().toSerialized();

    public DriverOrdersCache()
    {
    }

    public Observable<Integer> observeState()
    {
        return state.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
    }

    // ---- orders ----

    /**
     * Adds or replaces the new and updated orders and drops the removed ones. Either may be null.
     */
    public synchronized void updateOrders(UCGetDriverOrders.JDriverOrder[] newOrUpdated, Integer[] removed)
    {
        if (removed != null)
        {
            for (Integer id : removed)
            {
                orders.remove(id);
            }
        }
        if (newOrUpdated != null)
        {
            for (UCGetDriverOrders.JDriverOrder json : newOrUpdated)
            {
                putOrder(json);
            }
        }
        state.onNext(STATE_ORDERS_CHANGED);
    }

    public synchronized void updateOrder(UCGetDriverOrders.JDriverOrder json)
    {
        if (json == null) return;
        putOrder(json);
        state.onNext(STATE_ORDERS_CHANGED);
    }

    private void putOrder(UCGetDriverOrders.JDriverOrder json)
    {
        Order order = Order.fromJson(json);
        String[] pending = pendingUpdates.get(order.id);
        if (pending != null)
        {
            order.pendingUpdatedAt = pending[0];
            order.pendingStatus = pending[1];
        }
        orders.put(order.id, order);
    }

    public synchronized List<Order> getOrders()
    {
        return new ArrayList<>(orders.values());
    }

    public synchronized Order getOrder(int orderId)
    {
        return orders.get(orderId);
    }

    /**
     * The orders the app holds, as order id to the last updated time the server gave; the server
     * then sends only what changed. Null before anything is loaded.
     */
    public synchronized Map<String, String> getKnownOrders()
    {
        if (orders.isEmpty()) return null;

        Map<String, String> known = new HashMap<>();
        for (Order order : orders.values())
        {
            known.put(String.valueOf(order.id), order.lastUpdatedTime != null ? order.lastUpdatedTime : "");
        }
        return known;
    }

    // ---- pending updates ----

    public synchronized void setPendingUpdate(int orderId, String updatedAt, String status)
    {
        pendingUpdates.put(orderId, new String[] {updatedAt, status});
        Order order = orders.get(orderId);
        if (order != null)
        {
            order.pendingUpdatedAt = updatedAt;
            order.pendingStatus = status;
        }
        state.onNext(STATE_ORDERS_CHANGED);
    }

    public synchronized void clearPendingUpdate(int orderId)
    {
        pendingUpdates.remove(orderId);
        Order order = orders.get(orderId);
        if (order != null)
        {
            order.pendingUpdatedAt = null;
            order.pendingStatus = null;
        }
        state.onNext(STATE_ORDERS_CHANGED);
    }

    // ---- cash owed ----

    public synchronized void setCashOwed(UCGetDriverOrders.JCashOwedItem[] items)
    {
        cashOwed = items != null ? new ArrayList<>(Arrays.asList(items)) : new ArrayList<>();
        state.onNext(STATE_CASH_OWED_CHANGED);
    }

    public synchronized List<UCGetDriverOrders.JCashOwedItem> getCashOwed()
    {
        return Collections.unmodifiableList(new ArrayList<>(cashOwed));
    }

    public synchronized float getTotalCashOwed()
    {
        float total = 0;
        for (UCGetDriverOrders.JCashOwedItem item : cashOwed)
        {
            total += item.cash;
        }
        return total;
    }

    // ---- en route ----

    public synchronized void setConfirmedEnRoutes(Integer[] orderIds)
    {
        confirmedEnRoutes = orderIds;
        state.onNext(STATE_EN_ROUTES_CONFIRMED);
    }

    public synchronized Integer[] getConfirmedEnRoutes()
    {
        return confirmedEnRoutes;
    }

    // ---- loading ----

    public synchronized void startLoading()
    {
        loadingCount++;
        state.onNext(STATE_LOADING_CHANGED);
    }

    public synchronized void stopLoading()
    {
        if (loadingCount > 0) loadingCount--;
        state.onNext(STATE_LOADING_CHANGED);
    }

    public synchronized boolean isLoading()
    {
        return loadingCount > 0;
    }

    public void requestReload()
    {
        state.onNext(STATE_RELOAD_REQUESTED);
    }

    /**
     * Drops everything, for example when the driver logs out.
     */
    public synchronized void clear()
    {
        orders.clear();
        pendingUpdates.clear();
        cashOwed = new ArrayList<>();
        confirmedEnRoutes = null;
        state.onNext(STATE_ORDERS_CHANGED);
        state.onNext(STATE_CASH_OWED_CHANGED);
    }
}
