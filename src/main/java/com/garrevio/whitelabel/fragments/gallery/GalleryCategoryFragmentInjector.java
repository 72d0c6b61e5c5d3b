/*
 * Assigns each injected dependency of GalleryCategoryFragment from outside the class. Each static
 * setter writes one package-private @Inject field directly, with no checks, so a null argument is
 * stored as is.
 */
package com.garrevio.whitelabel.fragments.gallery;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.models.gallery.GalleryData;

public final class GalleryCategoryFragmentInjector {

    public static void setAppServices(GalleryCategoryFragment instance, StyleSettings appServices) {
        instance.appServices = appServices;
    }

    public static void setAnalytics(GalleryCategoryFragment instance, AnalyticsTracker analytics) {
        instance.analytics = analytics;
    }

    public static void setGalleryData(GalleryCategoryFragment instance, GalleryData galleryData) {
        instance.galleryData = galleryData;
    }

    public static void setGalleryGet(GalleryCategoryFragment instance, UCGalleryGet galleryGet) {
        instance.galleryGet = galleryGet;
    }
}
