/*
 * Provides one static setter for each of the seven injected AboutFragment fields; each setter
 * assigns the given value straight to the fragment's package-visible field, with no checks.
 * AboutFragment reads these fields from onViewCreated onward, so they must all be set before its
 * view is created. The Lazy wrappers for Picasso and StyleSettings are stored without being
 * resolved.
 */
package com.garrevio.whitelabel.fragments.about;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;

import dagger.Lazy;
import dagger.MembersInjector;

public final class AboutFragmentInjector {
    public static void injectComponent(AboutFragment instance, AnalyticsTracker component) {
        instance.component = component;
    }

    public static void injectBusinessProfile(AboutFragment instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }

    public static void injectStoreCache(AboutFragment instance, StoreCache storeCache) {
        instance.storeCache = storeCache;
    }

    public static void injectAppStyle(AboutFragment instance, AppStyle appStyle) {
        instance.appStyle = appStyle;
    }

    public static void injectUserDetailsCache(AboutFragment instance,
                                              UserDetailsCache userDetailsCache) {
        instance.userDetailsCache = userDetailsCache;
    }

    public static void injectPicassoLazy(AboutFragment instance, Lazy<Picasso> picassoLazy) {
        instance.picassoLazy = picassoLazy;
    }

    public static void injectServiceLazy(AboutFragment instance, Lazy<StyleSettings> serviceLazy) {
        instance.serviceLazy = serviceLazy;
    }
}
