/*
 * Writes dependencies into a CarouselDialog's package-private fields, with one static method per
 * field, and each method assigns the given reference as is, without checks. onCreateDialog reads
 * appSettings, featureFlags and brewdogStyle right after its inject call, so these need to be set
 * by then.
 */
package com.garrevio.whitelabel.fragments.introductioncarousel;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.squareup.picasso.Picasso;

public final class CarouselDialog_MembersInjector {
    public static void injectBusinessProfile(CarouselDialog instance, BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }

    public static void injectAppSettings(CarouselDialog instance, StyleSettings appSettings) {
        instance.appSettings = appSettings;
    }

    public static void injectHelpSlidesUseCase(CarouselDialog instance, UCGetHelpSlides helpSlidesUseCase) {
        instance.helpSlidesUseCase = helpSlidesUseCase;
    }

    public static void injectPicasso(CarouselDialog instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    /**
     * The AppConfig lands in featureFlags, whose isDemoMode result picks the indicator coloring
     * branch.
     */
    public static void injectFeatureFlags(CarouselDialog instance, AppConfig featureFlags) {
        instance.featureFlags = featureFlags;
    }

    public static void injectBrewdogStyle(CarouselDialog instance, BrewdogStyle brewdogStyle) {
        instance.brewdogStyle = brewdogStyle;
    }
}
