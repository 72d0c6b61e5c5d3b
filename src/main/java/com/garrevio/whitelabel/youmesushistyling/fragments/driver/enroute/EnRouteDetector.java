/*
 * Decides whether a driver is on the way to each active order and keeps the per-order check state
 * in EnRouteOrderCache. detect rebuilds the checks from pending or accepted orders whose store is
 * known, deletes cached checks for other orders and inserts the rest without overwriting existing
 * rows. onLocationChanged moves each check through three stages: entering the store radius,
 * leaving it, then coming within the customer radius. findArrivedOrderIds reports orders flagged
 * en route, and deleteChecks removes them. With automatic detection off, detect wipes every check,
 * and the other calls answer without touching the cache.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute;

import android.location.Location;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.data.EnRouteOrderCheck;
import com.garrevio.whitelabel.youmesushistyling.data.Order;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;

public class EnRouteDetector
{
    /**
     * Despite its name, this is the check store. Its work runs on its own background thread, and
     * its callbacks arrive on the main thread.
     */
    EnRouteOrderCache driverOrderUpdater;

    DriverOrdersCache orders;

    StoreCache storeCache;

    UserDetailsCache userDetailsCache;

    public EnRouteDetector()
    {
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    private boolean isAutomaticEnRouteEnabled()
    {
        // Read on every call, so toggling the setting takes effect at the next detect or location
        // update.
        return userDetailsCache.automaticEnRouteDetection;
    }

    public void detect()
    {
        if(isAutomaticEnRouteEnabled())
        {
            List<Order> allOrders = orders.getOrders();
            List<EnRouteOrderCheck> checks = new ArrayList<>();

            for(Order order : allOrders)
            {
                // Only pending and accepted orders are tracked; any other status loses its check
                // at the next detect.
                if(order.status != null && ("pending".equals(order.status) || "accepted".equals(order.status)))
                {
                    Store store = storeCache.getStore(order.storeId);
                    // An order whose store is missing from StoreCache gets no check, and any check
                    // it already had is treated as stale.
                    if(store != null)
                    {
                        checks.add(EnRouteOrderCheck.fromOrder(order, store));
                    }
                }
            }

            trackOrders(checks);
        }
        else
        {
            driverOrderUpdater.clear(null);
        }
    }

    private void trackOrders(List<EnRouteOrderCheck> checks)
    {
        List<Integer> checkedOrderIds = new ArrayList<>();
        for(EnRouteOrderCheck check : checks)
        {
            checkedOrderIds.add(check.getOrderId());
        }

        // The comparison has to wait for the asynchronous load, so it runs in the callback with
        // the freshly built list.
        driverOrderUpdater.loadEnRouteOrders(cachedChecks -> removeStaleChecks(checkedOrderIds, checks, cachedChecks));
    }

    private void removeStaleChecks(List<Integer> checkedOrderIds, List<EnRouteOrderCheck> checks, List<EnRouteOrderCheck> cachedChecks)
    {
        List<Integer> staleChecks = new ArrayList<>();

        for(EnRouteOrderCheck cached : cachedChecks)
        {
            Integer id = cached.getOrderId();
            if(!checkedOrderIds.contains(id))
            {
                staleChecks.add(id);
            }
        }

        // null means nothing is stale; deleteOrders still posts its callback, so saving goes
        // ahead.
        Integer[] staleCheckArray = !staleChecks.isEmpty() ? staleChecks.toArray(new Integer[0]) : null;
        // Deleting first and then saving with update false inserts with CONFLICT_IGNORE. Where an
        // order's row already exists and clashes, its stored progress is kept rather than reset.
        driverOrderUpdater.deleteOrders(staleCheckArray, () -> saveChecks(checks));
    }

    private void saveChecks(List<EnRouteOrderCheck> checks)
    {
        driverOrderUpdater.saveOrders(checks, false, null);
    }

    public void onLocationChanged(Location location, Action0 callback)
    {
        if(isAutomaticEnRouteEnabled())
        {
            driverOrderUpdater.loadEnRouteOrders(checks -> updateFromLocation(location, callback, checks));
        }
        else
        {
            callback.call();
        }
    }

    /**
     * A single call can enter or leave the store radius, but not both, because of the else-if.
     * Example with a 100 m store radius: a fix at 80 m sets entered; a later fix at 150 m sets
     * left. In that same call, the order is marked en route if the start time has passed, the
     * order is accepted and the customer is within range.
     */
    private void updateFromLocation(Location location, Action0 callback, List<EnRouteOrderCheck> checks)
    {
        if(checks != null)
        {
            for(EnRouteOrderCheck check : checks)
            {
                // En route is final here; such checks are never recomputed.
                if(check.isEnRoute()) continue;

                // The empty provider string is fine because this Location only serves as a point
                // for distanceTo.
                Location storeLocation = new Location("");
                storeLocation.setLatitude(check.getStoreLatitude());
                storeLocation.setLongitude(check.getStoreLongitude());

                // the driver first has to enter the store radius, then leave it
                if(!check.hasEnteredStoreRadius())
                {
                    // distanceTo measures in metres, the same unit as the stored radius.
                    if(location.distanceTo(storeLocation) <= check.getStoreCheckingRadiusMetres())
                    {
                        check.setEnteredStoreRadius(true);
                    }
                }
                else if(check.hasEnteredStoreRadius() && !check.hasLeftStoreRadius())
                {
                    if(location.distanceTo(storeLocation) > check.getStoreCheckingRadiusMetres())
                    {
                        check.setLeftStoreRadius(true);
                    }
                }

                if(check.hasLeftStoreRadius())
                {
                    org.joda.time.DateTime timeCheckingStarted = check.getStartEnRouteRadiusCheckingTime();
                    // A null start time means the en-route stage is never reached for this check.
                    if(timeCheckingStarted != null && AppUtils.now().isAfter(timeCheckingStarted))
                    {
                        Location customerLocation = new Location("");
                        customerLocation.setLatitude(check.getCustomerLatitude());
                        customerLocation.setLongitude(check.getCustomerLongitude());

                        Order order = orders.getOrder(check.getOrderId());
                        // The order's live status decides this, so an order that is still pending
                        // is never flagged even when the driver is nearby.
                        boolean acceptedByDriver = order != null && "accepted".equals(order.status);
                        if(acceptedByDriver && location.distanceTo(customerLocation) <= check.getEnRouteCheckingRadiusMetres())
                        {
                            check.setEnRoute(true);
                        }
                    }
                }
            }

            // update true replaces the stored rows with the advanced state. The callback runs on
            // the main thread after the write.
            driverOrderUpdater.saveOrders(checks, true, callback);
        }
        else
        {
            callback.call();
        }
    }

    public void findArrivedOrderIds(Action1<Integer[]> callback)
    {
        if(isAutomaticEnRouteEnabled())
        {
            driverOrderUpdater.loadEnRouteOrders(checks -> notifyArrivedOrderIds(callback, checks));
        }
        else
        {
            callback.call(null);
        }
    }

    /**
     * The callback gets null, not an empty array, both when nothing has arrived and when detection
     * is off.
     */
    private static void notifyArrivedOrderIds(Action1<Integer[]> callback, List<EnRouteOrderCheck> checks)
    {
        Integer[] arrivedIds = null;

        if(checks != null)
        {
            List<EnRouteOrderCheck> arrived = new ArrayList<>();
            for(EnRouteOrderCheck check : checks)
            {
                if(check.isEnRoute())
                {
                    arrived.add(check);
                }
            }

            if(arrived.size() > 0)
            {
                arrivedIds = new Integer[arrived.size()];
                for(int i = 0; i < arrived.size(); i++)
                {
                    arrivedIds[i] = arrived.get(i).getOrderId();
                }
            }
        }

        callback.call(arrivedIds);
    }

    /**
     * When detection is off or ids is null, nothing is deleted and the callback is never invoked.
     */
    public void deleteChecks(Integer[] ids, Action0 callback)
    {
        if(isAutomaticEnRouteEnabled() && ids != null)
        {
            driverOrderUpdater.deleteOrders(ids, callback);
        }
    }
}
