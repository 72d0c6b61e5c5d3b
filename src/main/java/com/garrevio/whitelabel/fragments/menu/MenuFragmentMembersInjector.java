/*
 * Static member-injection setters for MenuFragment: each of the twenty-two methods assigns its
 * argument to one fragment field, with no checks or copying. Several method names do not match the
 * field they write or the type they take, so go by each assignment, not by the name. The use cases
 * for search, categories, items, basket quantities and coupons are set here alongside the caches
 * and styling objects.
 */
package com.garrevio.whitelabel.fragments.menu;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;

public final class MenuFragmentMembersInjector {
    public static void injectSession(MenuFragment injectInstance, Session value) {
        injectInstance.session = value;
    }

    /**
     * Writes the fragment's analytics field with a SelectionStack value; the method name matches
     * neither.
     */
    public static void injectPriceFormatter(MenuFragment injectInstance, SelectionStack value) {
        injectInstance.analytics = value;
    }

    /**
     * Writes the tracker field with the AnalyticsTracker value.
     */
    public static void injectPreferences(MenuFragment injectInstance, AnalyticsTracker value) {
        injectInstance.tracker = value;
    }

    public static void injectPicasso(MenuFragment injectInstance, Picasso value) {
        injectInstance.picasso = value;
    }

    /**
     * Writes the configuration field with the AppConfig value.
     */
    public static void injectHelper(MenuFragment injectInstance, AppConfig value) {
        injectInstance.configuration = value;
    }

    /**
     * Writes the themeColors field with the StyleSettings value.
     */
    public static void injectMenuListener(MenuFragment injectInstance, StyleSettings value) {
        injectInstance.themeColors = value;
    }

    public static void injectBasket(MenuFragment injectInstance, Basket basket) {
        injectInstance.basket = basket;
    }

    public static void injectItemCache(MenuFragment injectInstance, ItemCache itemCache) {
        injectInstance.itemCache = itemCache;
    }

    public static void injectStoreCache(MenuFragment injectInstance, StoreCache storeCache) {
        injectInstance.storeCache = storeCache;
    }

    public static void injectBusinessProfile(MenuFragment injectInstance, BusinessProfile businessProfile) {
        injectInstance.businessProfile = businessProfile;
    }

    public static void injectAppStyle(MenuFragment injectInstance, AppStyle appStyle) {
        injectInstance.appStyle = appStyle;
    }

    public static void injectUserDetails(MenuFragment injectInstance, UserDetailsCache userDetails) {
        injectInstance.userDetailsCache = userDetails;
    }

    public static void injectSearchResults(MenuFragment injectInstance, SearchResultsCache searchResults) {
        injectInstance.searchResultsCache = searchResults;
    }

    public static void injectGlobalSearch(MenuFragment injectInstance, UCGlobalSearch globalSearch) {
        injectInstance.globalSearchUseCase = globalSearch;
    }

    public static void injectGlobalSearchDetails(MenuFragment injectInstance, UCGetGlobalSearchDetails globalSearchDetails) {
        injectInstance.globalSearchDetailsUseCase = globalSearchDetails;
    }

    public static void injectGetCategories(MenuFragment injectInstance, UCItemGetCategories getCategories) {
        injectInstance.itemCategoriesUseCase = getCategories;
    }

    public static void injectGetItem(MenuFragment injectInstance, UCItemGetItem getItem) {
        injectInstance.itemUseCase = getItem;
    }

    /**
     * The item-quantity and line-quantity use cases below go to separate fields, one per kind of
     * basket change.
     */
    public static void injectChangeItemQuantity(MenuFragment injectInstance, UCBasketChangeItemQuantity itemQuantity) {
        injectInstance.changeItemQuantityUseCase = itemQuantity;
    }

    public static void injectChangeLineQuantity(MenuFragment injectInstance, UCBasketChangeLineQuantity changeLineQuantity) {
        injectInstance.changeLineQuantityUseCase = changeLineQuantity;
    }

    public static void injectApplyCoupon(MenuFragment injectInstance, UCBasketApplyCoupon applyCoupon) {
        injectInstance.applyCouponUseCase = applyCoupon;
    }

    public static void injectNotificationAction(MenuFragment injectInstance, NotificationActionCache notificationAction) {
        injectInstance.notificationActionCache = notificationAction;
    }

    /**
     * Writes the networkInfoObservable field with the ConnectivitySubject value, despite the
     * parameter name.
     */
    public static void injectTracker(MenuFragment injectInstance, ConnectivitySubject tracker) {
        injectInstance.networkInfoObservable = tracker;
    }
}
