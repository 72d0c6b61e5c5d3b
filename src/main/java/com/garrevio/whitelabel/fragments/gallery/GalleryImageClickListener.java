/*
 * Callback from a tapped image cell, passing the bound image and its index within the category.
 */
package com.garrevio.whitelabel.fragments.gallery;

import androidx.annotation.NonNull;

import com.garrevio.whitelabel.models.gallery.GalleryImage;

interface GalleryImageClickListener {
    void onImageClick(@NonNull GalleryImage image, int position);
}
