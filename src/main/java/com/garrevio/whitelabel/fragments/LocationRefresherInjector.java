/*
 * Static setters that fill LocationRefresher's three injected fields: the business profile use
 * case, the set-location use case and the user details cache. Each only assigns the reference
 * given, with no checks and no required order.
 */
package com.garrevio.whitelabel.fragments;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import dagger.MembersInjector;

/**
 * Injector for fragments/LocationRefresher.
 */
public final class LocationRefresherInjector
{
    public static void injectGetBusinessProfile(final LocationRefresher instance, final UCGetBusinessProfile value)
    {
        instance.getBusinessProfile = value;
    }

    public static void injectSetLocation(final LocationRefresher instance, final UCUserSetLocation value)
    {
        instance.setLocation = value;
    }

    /**
     * userDetails is read for the post code and coordinates on each location request.
     */
    public static void injectUserDetails(final LocationRefresher instance, final UserDetailsCache value)
    {
        instance.userDetails = value;
    }
}
