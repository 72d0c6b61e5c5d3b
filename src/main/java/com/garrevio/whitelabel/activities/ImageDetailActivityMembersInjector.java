/*
 * Assigns the given GalleryData to the activity's galleryData field without a null check, which is
 * why onCreate tests for null.
 */
package com.garrevio.whitelabel.activities;

import com.garrevio.whitelabel.models.gallery.GalleryData;

import dagger.MembersInjector;

@SuppressWarnings("ALL")
public final class ImageDetailActivityMembersInjector {

    public static void injectGalleryData(ImageDetailActivity instance, GalleryData galleryData) {
        instance.galleryData = galleryData;
    }
}
