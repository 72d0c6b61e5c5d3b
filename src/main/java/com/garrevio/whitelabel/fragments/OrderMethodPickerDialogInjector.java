/*
 * Writes the given BusinessProfile straight into an OrderMethodPickerDialog's businessProfile
 * field, with no check on either argument.
 */
package com.garrevio.whitelabel.fragments;

import com.garrevio.whitelabel.models.business.BusinessProfile;

import dagger.MembersInjector;

/**
 * Injector for fragments/OrderMethodPickerDialog.
 */
public final class OrderMethodPickerDialogInjector
{
    public static void injectBusinessProfile(final OrderMethodPickerDialog instance, final BusinessProfile value)
    {
        instance.businessProfile = value;
    }
}
