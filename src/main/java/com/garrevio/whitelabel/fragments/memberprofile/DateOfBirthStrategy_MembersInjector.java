/*
 * Writes the three injected fields of DateOfBirthStrategy (styleSettings, config and
 * businessProfile), one static method each, by direct assignment with no checks. The strategy's
 * constructor reads businessProfile right after its inject call, so that field must be set by
 * then.
 */
package com.garrevio.whitelabel.fragments.memberprofile;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.models.business.BusinessProfile;

public final class DateOfBirthStrategy_MembersInjector {

    public static void injectStyleSettings(DateOfBirthStrategy instance, StyleSettings styleSettings) {
        instance.styleSettings = styleSettings;
    }

    public static void injectConfig(DateOfBirthStrategy instance, AppConfig config) {
        instance.config = config;
    }

    public static void injectBusinessProfile(DateOfBirthStrategy instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }
}
