package com.garrevio.whitelabel.models.gallery;

import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;

import java.util.ArrayList;
import java.util.List;

/**
 * A named group of gallery photos. It is handed every photo of the gallery and keeps the ones its
 * imageIds name, in that order.
 */
public final class GalleryCategory {
    public final String name;
    public final GalleryImage[] images;

    public GalleryCategory(final UCGalleryGet.JGalleryCategory json, final GalleryImage[] allImages) {
        this.name = json.name;
        final List<GalleryImage> mine = new ArrayList<>();
        if (json.imageIds != null && allImages != null) {
            for (int imageId : json.imageIds) {
                for (GalleryImage image : allImages) {
                    if (image.id == imageId) {
                        mine.add(image);
                        break;
                    }
                }
            }
        }
        this.images = mine.toArray(new GalleryImage[0]);
    }
}
