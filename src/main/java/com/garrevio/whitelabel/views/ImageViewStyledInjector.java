package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

/**
 * Each setter assigns one field of the view, with no check on null.
 */
public final class ImageViewStyledInjector {
    public static void setAppStyle(ImageViewStyled instance, AppStyle appStyle) {
        instance.appStyle = appStyle;
    }

    public static void setBrewdogStyle(ImageViewStyled instance, BrewdogStyle brewdogStyle) {
        instance.brewdogStyle = brewdogStyle;
    }

    /**
     * Only appConfig is set; no listener is attached.
     */
    public static void setActionListener(ImageViewStyled instance, AppConfig config) {
        instance.appConfig = config;
    }
}
