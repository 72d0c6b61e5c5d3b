/*
 * Assigns the business profile that the update fragment reads for its description text and its
 * forced-update check.
 */
package com.garrevio.whitelabel.fragments.appupdate;


import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class AppUpdateFragmentInjector {
    public static void injectBusinessProfile(AppUpdateFragment instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }
}
