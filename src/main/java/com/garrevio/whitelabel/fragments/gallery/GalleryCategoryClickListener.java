/*
 * Callback from a tapped category row, passing the bound category and the index it was bound at.
 */
package com.garrevio.whitelabel.fragments.gallery;

import androidx.annotation.NonNull;

import com.garrevio.whitelabel.models.gallery.GalleryCategory;

interface GalleryCategoryClickListener {
    void onCategoryClick(@NonNull GalleryCategory category, int position);
}
