/*
 * Each method assigns one dependency to the matching package-visible field of an
 * AddressLookupPresenter, with no null check, so whatever is passed, null included, is stored as
 * is and replaces any earlier value.
 */
package com.garrevio.whitelabel.fragments.addresses;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class AddressLookupPresenter_MembersInjector {
    public static void injectProgressDialogHelper(
            AddressLookupPresenter instance, SelectionStack progressDialogHelper)
    {
        instance.progressDialogHelper = progressDialogHelper;
    }

    public static void injectAddressLookUp(
            AddressLookupPresenter instance, UCAddressLookUp addressLookUp)
    {
        instance.addressLookUp = addressLookUp;
    }

    public static void injectBusinessProfile(
            AddressLookupPresenter instance, BusinessProfile businessProfile)
    {
        instance.businessProfile = businessProfile;
    }
}
