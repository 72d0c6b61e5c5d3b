package com.garrevio.whitelabel.models.categories;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

/**
 * One size an item can be ordered in, with its own price.
 */
public final class ItemSize {
    public final int sizeId;
    public final String name;
    public final double price;
    public final boolean isDefault;
    /** Global options that are not offered with this size. */
    public final int[] hideGlobalOptionIdList;
    public final int calories;

    public ItemSize(final UCItemGetCategories.JItemSize json) {
        this.sizeId = json.id;
        this.name = json.name;
        this.price = json.price;
        this.isDefault = json.isDefault;
        this.hideGlobalOptionIdList = json.hideGlobalOptionIdList;
        this.calories = json.calories;
    }
}
