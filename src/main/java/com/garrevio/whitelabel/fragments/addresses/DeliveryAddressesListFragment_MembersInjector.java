/*
 * Static setters that each write one dependency into a package-visible field of a
 * DeliveryAddressesListFragment. Every method is a single assignment with no null check and no
 * return value. Calling one twice replaces the earlier object, and a field stays null until its
 * setter has run. The setters do not depend on each other and can run in any order, but each must
 * have run before the fragment reads that field.
 */
package com.garrevio.whitelabel.fragments.addresses;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class DeliveryAddressesListFragment_MembersInjector {
    public static void injectBusinessProfile(
            DeliveryAddressesListFragment instance, BusinessProfile businessProfile)
    {
        instance.businessProfile = businessProfile;
    }

    public static void injectStoreCache(
            DeliveryAddressesListFragment instance, StoreCache storeCache)
    {
        instance.storeCache = storeCache;
    }

    public static void injectBasket(
            DeliveryAddressesListFragment instance, Basket basket)
    {
        instance.basket = basket;
    }

    /**
     * AnalyticsTracker is stored under the field name analytics, and the SelectionStack below
     * under progressDialog.
     */
    public static void injectAnalytics(
            DeliveryAddressesListFragment instance,
            AnalyticsTracker analytics)
    {
        instance.analytics = analytics;
    }

    public static void injectProgressDialog(
            DeliveryAddressesListFragment instance,
            SelectionStack progressDialog)
    {
        instance.progressDialog = progressDialog;
    }

    public static void injectOrdersCache(
            DeliveryAddressesListFragment instance, OrdersCache ordersCache)
    {
        instance.ordersCache = ordersCache;
    }

    /**
     * A StyleSettings instance is stored under the field name navigator.
     */
    public static void injectNavigator(
            DeliveryAddressesListFragment instance, StyleSettings navigator)
    {
        instance.navigator = navigator;
    }

    public static void injectUserDetailsCache(
            DeliveryAddressesListFragment instance,
            UserDetailsCache userDetailsCache)
    {
        instance.userDetailsCache = userDetailsCache;
    }

    public static void injectStoreSubscriptionHelper(
            DeliveryAddressesListFragment instance, StoreOrderHelper storeSubscriptionHelper)
    {
        instance.storeSubscriptionHelper = storeSubscriptionHelper;
    }

    /**
     * The use-case setters from here down share one shape: the UC-prefixed object passed in is
     * stored by reference, not wrapped or copied.
     */
    public static void injectMyOrdersUseCase(
            DeliveryAddressesListFragment instance, UCMyOrdersGet myOrdersUseCase)
    {
        instance.myOrdersUseCase = myOrdersUseCase;
    }

    public static void injectLogoutUseCase(
            DeliveryAddressesListFragment instance, UCUserLogout logoutUseCase)
    {
        instance.logoutUseCase = logoutUseCase;
    }

    public static void injectGetDeliveryAddressesUseCase(
            DeliveryAddressesListFragment instance,
            UCGetMemberDeliveryAddresses getDeliveryAddressesUseCase)
    {
        instance.getDeliveryAddressesUseCase = getDeliveryAddressesUseCase;
    }

    public static void injectChangeSelectedStoreUseCase(
            DeliveryAddressesListFragment instance,
            UCUserChangeSelectedStore changeSelectedStoreUseCase)
    {
        instance.changeSelectedStoreUseCase = changeSelectedStoreUseCase;
    }

    /**
     * Caches are passed by reference, so changes made through this field are seen by every other
     * holder of the same instance.
     */
    public static void injectDeliveryAddressesCache(
            DeliveryAddressesListFragment instance,
            MemberDeliveryAddressesCache deliveryAddressesCache)
    {
        instance.deliveryAddressesCache = deliveryAddressesCache;
    }

    public static void injectBasketUserDetailsCache(
            DeliveryAddressesListFragment instance,
            BasketUserDetailsCache basketUserDetailsCache)
    {
        instance.basketUserDetailsCache = basketUserDetailsCache;
    }

    public static void injectAddressLookUpUseCase(
            DeliveryAddressesListFragment instance,
            UCAddressLookUp addressLookUpUseCase)
    {
        instance.addressLookUpUseCase = addressLookUpUseCase;
    }

    public static void injectDeleteAddressUseCase(
            DeliveryAddressesListFragment instance,
            UCDeleteUserAddress deleteAddressUseCase)
    {
        instance.deleteAddressUseCase = deleteAddressUseCase;
    }
}
