/*
 * Copies one marker from the item-categories response and, only when it has a non-empty image name
 * and a base URL is given, sets imageForScale to base plus name; otherwise imageForScale is null.
 */
package com.garrevio.whitelabel.models.categories;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

public final class ItemMarker {
    public final String description, image, short_name, letter, imageForScale;
    public final boolean allergen;

    public ItemMarker(UCItemGetCategories.JItemMarker marker, String categoriesImageBaseUrl) {
        this.description = marker.description;
        this.image = marker.image;
        this.short_name = marker.short_name;
        this.letter = marker.letter;
        this.allergen = marker.allergen;

        if(this.image != null && this.image.length()>0 && categoriesImageBaseUrl != null)
            imageForScale = categoriesImageBaseUrl+this.image;
        else
            imageForScale = null;
    }
}
