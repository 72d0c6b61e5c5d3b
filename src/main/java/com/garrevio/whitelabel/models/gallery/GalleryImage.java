package com.garrevio.whitelabel.models.gallery;

import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;

/**
 * One gallery photo with the full URLs of its image and its thumbnail.
 */
public final class GalleryImage {
    public final int id;
    public final String caption;
    public final String imagePath;
    public final String thumbnailPath;

    public GalleryImage(final int id, final UCGalleryGet.JGalleryImage json, final String imagesPath, final String thumbnailsPath) {
        this.id = id;
        this.caption = json.comment;
        this.imagePath = imagesPath + json.filename;
        this.thumbnailPath = thumbnailsPath + json.filename;
    }
}
