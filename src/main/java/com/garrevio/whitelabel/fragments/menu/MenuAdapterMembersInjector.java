/*
 * Static member-injection setters for MenuAdapter: each of the nine methods writes its value
 * argument straight into the matching package-private field of the given adapter, with no checks,
 * so a null value is stored as given. The adapter reads these fields from setMenu and its
 * view-holder methods, so they need values before setMenu is called.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.squareup.picasso.Picasso;

public final class MenuAdapterMembersInjector {
    /**
     * The basket supplies the lines that setMenu turns into rows under each item, and
     * getBasketItem reads it again at bind time.
     */
    public static void injectBasket(MenuAdapter injectInstance, Basket value) {
        injectInstance.basket = value;
    }

    public static void injectItemCache(MenuAdapter injectInstance, ItemCache value) {
        injectInstance.itemCache = value;
    }

    /**
     * Used by setMenu to prefetch category header images and passed to the image-showing view
     * holders.
     */
    public static void injectPicasso(MenuAdapter injectInstance, Picasso value) {
        injectInstance.picasso = value;
    }

    public static void injectAppStyle(MenuAdapter injectInstance, AppStyle value) {
        injectInstance.appStyle = value;
    }

    public static void injectMenuListener(MenuAdapter injectInstance, StyleSettings value) {
        injectInstance.menuListener = value;
    }

    public static void injectStoreCache(MenuAdapter injectInstance, StoreCache value) {
        injectInstance.storeCache = value;
    }

    /**
     * Consulted in setMenu for the weekday-subscription check that decides between simple and
     * complex basket-line rows.
     */
    public static void injectListener(MenuAdapter injectInstance, StoreOrderHelper value) {
        injectInstance.listener = value;
    }

    public static void injectBusinessProfile(MenuAdapter injectInstance, BusinessProfile value) {
        injectInstance.businessProfile = value;
    }

    /**
     * Read at bind time to mark the item row matching the currently selected search result.
     */
    public static void injectSearchResults(MenuAdapter injectInstance, SearchResultsCache value) {
        injectInstance.searchResults = value;
    }
}
