/*
 * Static setters that each assign one dependency to a field of OrderMethodFragment. That fragment
 * is in this same package, so the fields can be package-private, and they must stay visible for
 * these assignments to compile. The ten methods write ten distinct fields, so they can run in any
 * order. Each stores the reference it is given, null included, and a repeated call overwrites the
 * earlier value.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.startscreen;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.ViewModelFactory;
import dagger.MembersInjector;

public final class StartScreenMembersInjector {

    /**
     * The ViewModelFactory parameter, named session here, becomes the fragment's viewModelFactory
     * field.
     */
    public static void injectSession(OrderMethodFragment instance, ViewModelFactory session) {
        instance.viewModelFactory = session;
    }

    public static void injectStoreCache(OrderMethodFragment instance, StoreCache storeCache) {
        instance.storeCache = storeCache;
    }

    public static void injectUserDetailsCache(
            OrderMethodFragment instance, UserDetailsCache userDetailsCache) {
        instance.userDetailsCache = userDetailsCache;
    }

    public static void injectSetLocation(
            OrderMethodFragment instance, UCUserSetLocation ucUserSetLocation) {
        instance.ucUserSetLocation = ucUserSetLocation;
    }

    /**
     * The StoreOrderHelper is stored in the fragmentHelper field.
     */
    public static void injectFragmentNavigator(
            OrderMethodFragment instance, StoreOrderHelper fragmentHelper) {
        instance.fragmentHelper = fragmentHelper;
    }

    public static void injectBusinessProfile(
            OrderMethodFragment instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }

    /**
     * The SelectionStack is stored as progressStack.
     */
    public static void injectModel(OrderMethodFragment instance, SelectionStack progressStack) {
        instance.progressStack = progressStack;
    }

    /**
     * The store-change use case is stored alongside ucUserSetLocation, so the fragment holds both
     * user use cases directly.
     */
    public static void injectChangeStore(
            OrderMethodFragment instance, UCUserChangeSelectedStore ucUserChangeSelectedStore) {
        instance.ucUserChangeSelectedStore = ucUserChangeSelectedStore;
    }

    public static void injectItemCache(OrderMethodFragment instance, ItemCache itemCache) {
        instance.itemCache = itemCache;
    }

    /**
     * The AppConfig passed here is stored in the constants field.
     */
    public static void injectSessionHelper(OrderMethodFragment instance, AppConfig constants) {
        instance.constants = constants;
    }
}
