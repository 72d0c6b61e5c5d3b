package com.garrevio.whitelabel.fragments.introductioncarousel;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;

/**
 * Sets two dependency fields on a YouTubeIntroActivity. Note that the names swap types against
 * CarouselDialog: here appSettings holds an AppConfig and styleConstants the StyleSettings.
 */
public final class YouTubeIntroActivity_MembersInjector {
    public static void injectStyleConstants(YouTubeIntroActivity instance, StyleSettings styleConstants) {
        instance.styleConstants = styleConstants;
    }

    public static void injectAppSettings(YouTubeIntroActivity instance, AppConfig appSettings) {
        instance.appSettings = appSettings;
    }
}
