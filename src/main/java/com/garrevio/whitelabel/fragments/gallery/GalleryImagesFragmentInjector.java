/*
 * Static setters that write GalleryImagesFragment's package-private @Inject fields directly, one
 * dependency each, without checks.
 */
package com.garrevio.whitelabel.fragments.gallery;

import com.garrevio.whitelabel.models.gallery.GalleryData;
import com.squareup.picasso.Picasso;

public final class GalleryImagesFragmentInjector {

    public static void setGalleryData(GalleryImagesFragment instance, GalleryData galleryData) {
        instance.galleryData = galleryData;
    }

    public static void setPicasso(GalleryImagesFragment instance, Picasso picasso) {
        instance.picasso = picasso;
    }
}
