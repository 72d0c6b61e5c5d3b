/*
 * Gives a PastOrderRepeatFragment its orders cache, store cache and analytics tracker. Each static
 * setter assigns one argument to one package-visible field.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;


public final class PastOrderRepeatFragmentInjector {
    public static void injectOrdersCache(PastOrderRepeatFragment instance, OrdersCache ordersCache) {
        instance.ordersCache = ordersCache;
    }

    public static void injectAppSession(PastOrderRepeatFragment instance, AnalyticsTracker appSession) {
        instance.appSession = appSession;
    }

    public static void injectStoreCache(PastOrderRepeatFragment instance, StoreCache storeCache) {
        instance.storeCache = storeCache;
    }
}
