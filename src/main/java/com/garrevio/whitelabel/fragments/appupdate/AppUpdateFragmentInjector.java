package com.garrevio.whitelabel.fragments.appupdate;

import a.b_2;

import com.garrevio.whitelabel.models.business.BusinessProfile;

/**
 * Writes businessProfile directly, so that field cannot be private.
 */
public final class AppUpdateFragmentInjector implements b_2<AppUpdateFragment> {
    public static void injectBusinessProfile(AppUpdateFragment instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }
}
