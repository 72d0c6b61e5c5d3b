package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.categories.Category;
import com.garrevio.whitelabel.models.categories.Item;

import rx.functions.Action0;

/**
 * Callbacks from menu rows and banners to the code that handles them. The showProgress flags and
 * Action0 hooks let callers show and hide their own progress around basket requests.
 */
public interface MenuActionListener {
    /**
     * Called when any category is selected by the user. Or else, when a category that is
     * displayed as a banner is being clicked.
     */
    void onCategorySelected(Category category);

    /**
     * Called when any item is selected by the user.
     */
    void onItemSelected(Item item);

    /**
     * Called when any basket item is selected by the user
     */
    void onBasketItemSelected(Item item, BasketItem basketItem);

    /**
     * Called when an item is required to be removed from the basket or its quantity to be
     * reduced from the basket
     */
    void onItemRemoveRequested(Item item, boolean showProgress);

    /**
     * Called when an item should have its quantity increased in the basket
     */
    void onItemAddRequested(Item item, boolean showProgress, Action0 beforeCallback, Action0 afterCallback);

    /**
     * Called when a multi-buy item is selected.
     */
    void onDiscountItemSelected(Item item);
}
