package com.garrevio.whitelabel.models.gallery;

/**
 * The business's photo gallery as last loaded by UCGalleryGet; null until then.
 */
public final class GalleryData {
    public volatile GalleryCategory[] galleryCategories;
}
