/*
 * Static setters that each place one dependency into its own field of StoreListFragment.
 * StoreListFragment is in this same package and these methods write its fields directly, so those
 * fields must stay at least package-private. The nine methods write nine distinct fields, so they
 * can run in any order, and each stores the given reference as is, null included.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.checkout;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.util.GeocoderWrapper;
import com.garrevio.whitelabel.util.ViewModelFactory;
import dagger.MembersInjector;

public final class CheckoutMembersInjector {
    public static void injectStoreCache(StoreListFragment instance, StoreCache storeCache) {
        instance.storeCache = storeCache;
    }

    /**
     * The ViewModelFactory passed here becomes the fragment's viewModelFactory field.
     */
    public static void injectSession(StoreListFragment instance, ViewModelFactory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }

    /**
     * The StoreListAdapter passed here becomes the fragment's storesAdapter field.
     */
    public static void injectOrderHelper(
            StoreListFragment instance, StoreListAdapter storesAdapter) {
        instance.storesAdapter = storesAdapter;
    }

    /**
     * The GeocoderWrapper passed here becomes the fragment's geocoderWrapper field.
     */
    public static void injectBasketHelper(
            StoreListFragment instance, GeocoderWrapper geocoderWrapper) {
        instance.geocoderWrapper = geocoderWrapper;
    }

    /**
     * The SelectionStack is stored as progressStack.
     */
    public static void injectModel(StoreListFragment instance, SelectionStack progressStack) {
        instance.progressStack = progressStack;
    }

    public static void injectSetLocation(
            StoreListFragment instance, UCUserSetLocation ucUserSetLocation) {
        instance.ucUserSetLocation = ucUserSetLocation;
    }

    public static void injectBusinessProfile(
            StoreListFragment instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }

    public static void injectUserDetailsCache(
            StoreListFragment instance, UserDetailsCache userDetailsCache) {
        instance.userDetailsCache = userDetailsCache;
    }

    /**
     * The StyleSettings is stored in the styleConstants field.
     */
    public static void injectConfig(StoreListFragment instance, StyleSettings styleConstants) {
        instance.styleConstants = styleConstants;
    }
}
