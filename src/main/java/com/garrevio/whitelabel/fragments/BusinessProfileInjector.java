/*
 * Writes the given BusinessProfile straight into a StoreOrderHelper's businessProfile field, with
 * no check on either argument.
 */
package com.garrevio.whitelabel.fragments;

import com.garrevio.whitelabel.models.business.BusinessProfile;

import dagger.MembersInjector;

/**
 * Injector for fragments/StoreOrderHelper.
 */
public final class BusinessProfileInjector
{
    public static void injectBusinessProfile(final StoreOrderHelper instance, final BusinessProfile businessProfile)
    {
        instance.businessProfile = businessProfile;
    }
}
