/*
 * Static setters that place each dependency into its own field of PostcodeSearchFragment. That
 * fragment is in this same package, which lets these fields be package-private. The six methods
 * write six distinct fields, so they can run in any order, and each stores the given reference
 * unchanged, null included.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.postcodesearch;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import dagger.MembersInjector;

public final class ProfileMembersInjector {
    public static void injectBusinessProfile(
            PostcodeSearchFragment instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }

    public static void injectStoreCache(PostcodeSearchFragment instance, StoreCache storeCache) {
        instance.storeCache = storeCache;
    }

    public static void injectUserDetailsCache(
            PostcodeSearchFragment instance, UserDetailsCache userDetailsCache) {
        instance.userDetailsCache = userDetailsCache;
    }

    /**
     * The AnalyticsTracker passed here is stored in the field named appComponent.
     */
    public static void injectAppContext(
            PostcodeSearchFragment instance, AnalyticsTracker appComponent) {
        instance.appComponent = appComponent;
    }

    /**
     * The AppConfig lands in the constants field.
     */
    public static void injectRepository(PostcodeSearchFragment instance, AppConfig constants) {
        instance.constants = constants;
    }

    /**
     * The StoreOrderHelper is stored as storeHelper.
     */
    public static void injectFragmentNavigator(
            PostcodeSearchFragment instance, StoreOrderHelper storeHelper) {
        instance.storeHelper = storeHelper;
    }
}
