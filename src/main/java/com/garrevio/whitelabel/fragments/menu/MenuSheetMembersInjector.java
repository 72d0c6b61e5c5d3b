/*
 * Static member-injection setters for MenuPresenter, even though the class name says MenuSheet:
 * each of the twelve methods assigns its argument to one presenter field without checks. Several
 * method names differ from the field they write, so follow the assignment. The presenter gets the
 * session, caches, basket, store-order helper and the use cases for item lookup, basket quantity
 * changes, store tables and coupons from here.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class MenuSheetMembersInjector {
    public static void injectSession(MenuPresenter injectInstance, Session value) {
        injectInstance.session = value;
    }

    /**
     * Writes the presenter's analytics field with the AnalyticsTracker value.
     */
    public static void injectPreferences(MenuPresenter injectInstance, AnalyticsTracker value) {
        injectInstance.analytics = value;
    }

    public static void injectStoreCache(MenuPresenter injectInstance, StoreCache value) {
        injectInstance.storeCache = value;
    }

    /**
     * Writes the progressIndicator field with the SelectionStack value.
     */
    public static void injectPriceFormatter(MenuPresenter injectInstance, SelectionStack value) {
        injectInstance.progressIndicator = value;
    }

    /**
     * Writes the subscriptions field with the StoreOrderHelper value.
     */
    public static void injectListener(MenuPresenter injectInstance, StoreOrderHelper value) {
        injectInstance.subscriptions = value;
    }

    public static void injectBasket(MenuPresenter injectInstance, Basket basket) {
        injectInstance.basket = basket;
    }

    public static void injectItemCache(MenuPresenter injectInstance, ItemCache itemCache) {
        injectInstance.itemCache = itemCache;
    }

    /**
     * The item-quantity and line-quantity use cases are kept in separate fields.
     */
    public static void injectChangeItemQuantity(MenuPresenter injectInstance, UCBasketChangeItemQuantity itemQuantity) {
        injectInstance.changeItemQuantityUseCase = itemQuantity;
    }

    public static void injectChangeLineQuantity(MenuPresenter injectInstance, UCBasketChangeLineQuantity changeLineQuantity) {
        injectInstance.changeLineQuantityUseCase = changeLineQuantity;
    }

    public static void injectGetItem(MenuPresenter injectInstance, UCItemGetItem getItem) {
        injectInstance.getItemUseCase = getItem;
    }

    public static void injectGetStoreTables(MenuPresenter injectInstance, UCGetStoreTables getStoreTables) {
        injectInstance.getStoreTablesUseCase = getStoreTables;
    }

    public static void injectApplyCoupon(MenuPresenter injectInstance, UCBasketApplyCoupon applyCoupon) {
        injectInstance.applyCouponUseCase = applyCoupon;
    }
}
