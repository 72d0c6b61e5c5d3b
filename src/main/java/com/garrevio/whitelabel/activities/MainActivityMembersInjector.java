/*
 * Static setters that write injected dependencies into MainActivity's fields, one field per
 * method. Each method only assigns its argument, with no null check, so the activity holds exactly
 * the object passed in. Every method writes a different field, so the calls can come in any order.
 * The fields are assigned directly, so they must stay visible to this package, and renaming one
 * breaks its matching setter. The FCM registration use case and SharedPreferences arrive as
 * dagger.Lazy, so each value is created on the first get() and then reused.
 */
package com.garrevio.whitelabel.activities;

import android.content.SharedPreferences;

import com.facebook.CallbackManager;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.features.FeatureFlags;
import com.garrevio.whitelabel.fragments.LocationRefresher;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;

import dagger.Lazy;
import dagger.MembersInjector;

@SuppressWarnings("ALL")
public final class MainActivityMembersInjector {

    public static void injectPicasso(MainActivity instance, Picasso picasso) {
        instance.picasso = picasso;
    }

    public static void injectAppStyle(MainActivity instance, AppStyle appStyle) {
        instance.appStyle = appStyle;
    }

    /**
     * The StyleSettings argument goes into the field named themeColors, not a field named after
     * the method.
     */
    public static void injectAppSettings(MainActivity instance, StyleSettings appSettings) {
        instance.themeColors = appSettings;
    }

    public static void injectBusinessProfile(MainActivity instance,
                                             BusinessProfile businessProfile) {
        instance.businessProfile = businessProfile;
    }

    public static void injectUserDetailsCache(MainActivity instance,
                                              UserDetailsCache userDetailsCache) {
        instance.userDetailsCache = userDetailsCache;
    }

    public static void injectStoreCache(MainActivity instance,
                                        StoreCache storeCache) {
        instance.storeCache = storeCache;
    }

    public static void injectBasket(MainActivity instance,
                                    Basket basket) {
        instance.basket = basket;
    }

    public static void injectItemCache(MainActivity instance,
                                       ItemCache itemCache) {
        instance.itemCache = itemCache;
    }

    /**
     * The AppConfig argument is stored in the field named dependencies.
     */
    public static void injectDependencies(
            MainActivity instance,
            AppConfig dependencies) {
        instance.dependencies = dependencies;
    }

    /**
     * The FeatureFlags argument is stored in the field named sessionManager.
     */
    public static void injectSessionManager(
            MainActivity instance,
            FeatureFlags sessionManager) {
        instance.sessionManager = sessionManager;
    }

    /**
     * The use case is stored in the field named businessProfileGet.
     */
    public static void injectGetBusinessProfileUseCase(
            MainActivity instance, UCGetBusinessProfile getBusinessProfileUseCase) {
        instance.businessProfileGet = getBusinessProfileUseCase;
    }

    public static void injectSetLocationUseCase(MainActivity instance,
                                                UCUserSetLocation setLocationUseCase) {
        instance.setLocationUseCase = setLocationUseCase;
    }

    public static void injectClearBasketUseCase(MainActivity instance,
                                                UCBasketClear clearBasketUseCase) {
        instance.clearBasketUseCase = clearBasketUseCase;
    }

    public static void injectGetBasketUseCase(MainActivity instance,
                                              UCBasketGet getBasketUseCase) {
        instance.getBasketUseCase = getBasketUseCase;
    }

    public static void injectDriverLocationUseCase(MainActivity instance,
                                                   UCGetDriverLocationForOrder driverLocationUseCase) {
        instance.driverLocationUseCase = driverLocationUseCase;
    }

    /**
     * A Lazy holder is stored instead of the use case itself, so UCUserRegisterFCM is built only
     * when the activity first calls get().
     */
    public static void injectRegisterFcmProvider(MainActivity instance,
                                                 Lazy<UCUserRegisterFCM> registerFcmProvider) {
        instance.registerFcmProvider = registerFcmProvider;
    }

    public static void injectMemberSummaryUseCase(MainActivity instance,
                                                  UCUserGetMemberSummary memberSummaryUseCase) {
        instance.memberSummaryUseCase = memberSummaryUseCase;
    }

    /**
     * The summaryCache argument goes into memberSummaryCache.
     */
    public static void injectMemberSummaryCache(MainActivity instance,
                                                MemberSummaryCache summaryCache) {

        instance.memberSummaryCache = summaryCache;
    }

    public static void injectNotificationActionCache(MainActivity instance,
                                                     NotificationActionCache notificationActionCache) {
        instance.notificationActionCache = notificationActionCache;
    }

    /**
     * The StoreOrderHelper argument is stored in the field named storeChangeChecker.
     */
    public static void injectStoreChangeChecker(MainActivity instance,
                                                StoreOrderHelper storeChangeChecker) {
        instance.storeChangeChecker = storeChangeChecker;
    }

    /**
     * The CallbackManager argument is stored in facebookCallbackManager, a field of MainActivity
     * written only by this setter.
     */
    public static void injectCallbackManager(MainActivity instance,
                                             CallbackManager facebookCallbackManager) {
        instance.facebookCallbackManager = facebookCallbackManager;
    }

    public static void injectMyOrdersUseCase(MainActivity instance,
                                             UCMyOrdersGet myOrdersUseCase) {
        instance.myOrdersUseCase = myOrdersUseCase;
    }

    public static void injectOrdersCache(MainActivity instance,
                                         OrdersCache ordersCache) {
        instance.ordersCache = ordersCache;
    }

    /**
     * The DeliveryLocationCache argument is stored in the field named driverLocationTracker.
     */
    public static void injectDriverLocationCache(MainActivity instance, DeliveryLocationCache driverLocationTracker) {
        instance.driverLocationTracker = driverLocationTracker;
    }

    /**
     * The LocationRefresher argument is stored in the field named orderPauseState.
     */
    public static void injectOrderPauseState(MainActivity instance, LocationRefresher orderPauseState) {
        instance.orderPauseState = orderPauseState;
    }

    /**
     * Holding a Lazy defers creating SharedPreferences until the first get(); later get() calls
     * return the same instance.
     */
    public static void injectSharedPreferences(MainActivity instance, Lazy<SharedPreferences> preferencesProvider) {
        instance.preferencesProvider = preferencesProvider;
    }
}
