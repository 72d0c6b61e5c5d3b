/*
 * Static setters that put each dependency of a MapFragment straight into one of its fields:
 * Picasso, analytics, business profile, app style, user details cache and store cache. Each method
 * only assigns the reference given, checks nothing, and can be called in any order.
 */
package com.garrevio.whitelabel.fragments;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

/**
 * Injector for fragments/MapFragment.
 */
public final class MapFragmentInjector
{
    public static void injectPicasso(final MapFragment instance, final Picasso value)
    {
        instance.picasso = value;
    }

    /**
     * The AnalyticsTracker passed as navigator is stored in the analytics field.
     */
    public static void injectNavigator(final MapFragment instance, final AnalyticsTracker navigator)
    {
        instance.analytics = navigator;
    }

    public static void injectBusinessProfile(final MapFragment instance, final BusinessProfile value)
    {
        instance.businessProfile = value;
    }

    public static void injectAppStyle(final MapFragment instance, final AppStyle value)
    {
        instance.appStyle = value;
    }

    public static void injectUserDetailsCache(final MapFragment instance, final UserDetailsCache value)
    {
        instance.userDetailsCache = value;
    }

    public static void injectStoreCache(final MapFragment instance, final StoreCache value)
    {
        instance.storeCache = value;
    }
}
