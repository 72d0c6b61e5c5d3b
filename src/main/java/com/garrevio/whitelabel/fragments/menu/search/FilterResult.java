/*
 * Holds one filter outcome: the category that was selected when filtering ran, plus the categories
 * and items that matched.
 */
package com.garrevio.whitelabel.fragments.menu.search;

import com.garrevio.whitelabel.models.categories.Category;
import com.garrevio.whitelabel.models.categories.Item;

public class FilterResult {
    private Category category = null;
    private Category[] categories = null;
    private Item[] items = null;

    /**
     * The fields stay null until this is called, and the arrays are stored as given, not copied.
     */
    public void setFilter(Category category, Category[] categories, Item[] items) {
        this.category = category;
        this.categories = categories;
        this.items = items;
    }

    public Category getCategory() { return category; }
    public Category[] getCategories() { return categories; }
    public Item[] getItems() { return items; }
}
