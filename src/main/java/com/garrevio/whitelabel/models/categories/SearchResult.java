/*
 * Holds one hit from the global search, either a category or an item, copied from the search
 * response or built from ids alone. Image URLs are formed by appending the image name to the given
 * base only when both are present, and the accessors turn the result type into the category id to
 * open and the item id to select.
 */
package com.garrevio.whitelabel.models.categories;

import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;

public class SearchResult {

    public enum ResultType { CATEGORY, ITEM}

    private final String menuSearchResultType;
    public final String name;
    private final int id;
    public final String appImage;
    public final int itemId;
    private final int categoryId;
    public final String itemType;
    public final double price;
    public final double menuPrice;
    public final String appGridImage;
    public final String appImageForScale;
    public final String appGridImageForScale;

    public final ResultType resultType;

    /**
     * resultType is CATEGORY or ITEM only for the exact strings "category" and "item"; any other
     * value, or null, leaves it null.
     */
    public SearchResult(UCGlobalSearch.JSearchResult sr, String appGridImageBase, String appImageBase) {
        this.menuSearchResultType = sr.menuSearchResultType;
        this.name = sr.name;
        this.id = sr.id;
        this.appImage = sr.app_image;
        this.itemId = sr.item_id;
        this.categoryId = sr.cat_id;
        this.itemType = sr.item_type;
        this.price = sr.price;
        this.menuPrice = sr.menu_price;
        this.appGridImage = sr.appGridImage;


        // process images
        if(this.appImage != null && this.appImage.length()>0 && appImageBase != null)
            appImageForScale = appImageBase +this.appImage;
        else
            appImageForScale = null;

        // process grid images
        if(this.appGridImage != null && this.appGridImage.length()>0 && appGridImageBase != null)
            appGridImageForScale = appGridImageBase +this.appGridImage;
        else
            appGridImageForScale = null;

        // figure out if we're a category or an item
        if(this.menuSearchResultType != null && this.menuSearchResultType.equals("category"))
            this.resultType = ResultType.CATEGORY;
        else if(this.menuSearchResultType != null && this.menuSearchResultType.equals("item"))
            this.resultType = ResultType.ITEM;
        else
            this.resultType = null;
    }

    /**
     * Builds an item result from ids alone, with no name, price or images; resultType is fixed to
     * ITEM.
     */
    public SearchResult(int itemId, int categoryId) {
        menuSearchResultType = null;
        name = null;
        id = 0;
        appImage = null;
        this.itemId = itemId;
        this.categoryId = categoryId;
        itemType = null;
        price = 0;
        menuPrice = 0;
        appGridImage = null;
        appImageForScale = null;
        appGridImageForScale = null;
        this.resultType = ResultType.ITEM;

    }

    /**
     * For a category hit its own id is the category to open; item and untyped results give their
     * cat_id.
     */
    public int getParentCategoryId() {
        return (this.resultType == ResultType.CATEGORY)?this.id:this.categoryId;
    }

    /**
     * Gives -1 for category and untyped results, so callers can tell that no item is selected.
     */
    public int getItemIdForItemType() {
        return this.resultType==ResultType.ITEM?this.itemId:-1;
    }

}
