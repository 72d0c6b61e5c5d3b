/*
 * Builds the application's shared objects, from caches and settings to driver tracking, payment
 * and social-login helpers. Each provider method creates a new instance from the collaborators
 * passed in as parameters, so a caller must build those first. SharedPreferences feeds Session and
 * UserDetailsCache, while AppConfig and BusinessProfile feed StoreCache. StoreCache in turn feeds
 * Basket and ItemCache. Only getApp and getConnectivityManager read the stored application, and
 * every other method works from its arguments.
 */
package com.garrevio.whitelabel.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.preference.PreferenceManager;

import com.facebook.CallbackManager;
import com.google.gson.Gson;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.features.FeatureFlags;
import com.garrevio.whitelabel.features.MultiDexInstaller;
import com.garrevio.whitelabel.fragments.LocationRefresher;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.driverappsettings.DriverAppSettingsCache;
import com.garrevio.whitelabel.models.gallery.GalleryData;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.payments.PaymentsMethodsCache;
import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.preferences.OrderFlags;
import com.garrevio.whitelabel.util.GeocoderWrapper;
import com.garrevio.whitelabel.util.StripePaymentHandler;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverLocationUpdatesCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.cache.OrderStatusCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverEvents;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderUpdater;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverStatusTracker;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteOrderCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.pending.PendingUpdateStore;

public final class AppModule {

    /**
     * The one application instance handed in at construction, read only by getApp and
     * getConnectivityManager; the other providers take the application as a parameter instead.
     */
    private final WhitelabelApp app;

    /**
     * Nothing else is done here, so building the module has no side effects beyond keeping the
     * reference.
     */
    public AppModule(final WhitelabelApp app) {
        this.app = app;
    }

    WhitelabelApp getApp() {
        return this.app;
    }

    /**
     * The AppConfig built here is the one expected by StoreCache, Basket and UseCaseDependencies
     * further down, so they share the same configuration only if the caller passes this result on
     * to them.
     */
    AppConfig provideWhitelabelBase(final WhitelabelApp app) {
        return new AppConfig(app);
    }

    GeocoderWrapper provideGroupHelper(final WhitelabelApp app) { return new GeocoderWrapper(app); }

    ConnectivitySubject provideConnectivitySubject() { return new ConnectivitySubject(); }

    /**
     * Takes a BusinessProfile, so provideBusinessProfile must be called first and its result
     * passed in.
     */
    AnalyticsTracker provideBusinessHelper(final WhitelabelApp app, final BusinessProfile profile) { return new AnalyticsTracker(app, profile); }

    ActivityRegistry<BaseActivity> provideActivityRegistry() {
        return new ActivityRegistry<>();
    }

    SelectionStack provideAccountHelper(final WhitelabelApp app) { return new SelectionStack(app); }

    /**
     * Returns the application's default preferences file, so Session and UserDetailsCache both
     * read and write the same file when given this result.
     */
    SharedPreferences provideSharedPreferences(final WhitelabelApp app) { return PreferenceManager.getDefaultSharedPreferences(app); }

    AppStyle provideAppStyle() { return new AppStyle(); }

    /**
     * Needs an AppStyle, such as the one from provideAppStyle, so the style is created before this
     * object.
     */
    StyleSettings provideStyledHelper(final WhitelabelApp app, final AppStyle appStyle) { return new StyleSettings(app, appStyle); }

    DBHelper provideDbHelper(final WhitelabelApp app) { return new DBHelper(app); }

    BusinessProfile provideBusinessProfile() { return new BusinessProfile(); }

    /**
     * Session gets no application context, only the preferences it persists through.
     */
    Session provideSession(final SharedPreferences preferences) { return new Session(preferences); }

    UserDetailsCache provideUserDetailsCache(final SharedPreferences preferences) { return new UserDetailsCache(preferences); }

    BasketUserDetailsCache provideBasketUserDetailsCache() { return new BasketUserDetailsCache(); }

    /**
     * StoreCache depends on two earlier results, AppConfig and BusinessProfile, and is itself
     * needed by provideBasket and provideItemCache.
     */
    StoreCache provideStoreCache(final AppConfig whitelabelBase, final BusinessProfile businessProfile) {
        return new StoreCache(whitelabelBase, businessProfile);
    }

    /**
     * Sits at the middle of the build chain: it needs BasketUserDetailsCache, StoreCache, a
     * StoreOrderHelper from provideCheckoutHelper and AppConfig, and its result is passed on to
     * provideItemCache.
     */
    Basket provideBasket(final BasketUserDetailsCache userDetailsCache,
                         final StoreCache storeCache,
                         final StoreOrderHelper helper,
                         final AppConfig whiteLabelBase) {
        return new Basket(userDetailsCache, storeCache, helper, whiteLabelBase);
    }

    /**
     * Combines the StoreCache with the Basket, so it can only be built after both of those exist.
     */
    ItemCache provideItemCache(final StoreCache storeCache, final Basket basket) { return new ItemCache(storeCache, basket); }

    SearchResultsCache provideSearchResultsCache() { return new SearchResultsCache(); }

    GalleryData provideGalleryData() { return new GalleryData(); }

    OrdersCache provideOrdersCache() { return new OrdersCache(); }

    MemberSummaryCache provideMemberSummaryCache() { return new MemberSummaryCache(); }

    DeliveryLocationCache provideDriverLocationHelper() { return new DeliveryLocationCache(); }

    DriverAppSettingsCache provideDriverAppSettingsCache(final WhitelabelApp app) { return new DriverAppSettingsCache(app); }

    DriverStatusTracker provideDriverHelper() { return new DriverStatusTracker(); }

    DriverEvents provideDriverEvents() { return new DriverEvents(); }

    DriverOrdersCache provideDriverOrdersCache() { return new DriverOrdersCache(); }


    DriverLocationUpdatesCache provideDriverLocationUpdatesCache() { return new DriverLocationUpdatesCache(); }

    OrderStatusCache provideOrderStatusCache() { return new OrderStatusCache(); }


    NotificationActionCache provideNotificationActionCache() { return new NotificationActionCache(); }

    /**
     * Asks the stored application for the connectivity system service and casts the result to
     * ConnectivityManager, which is then given to UseCaseDependencies.
     */
    ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The session is wrapped in dagger.Lazy, so it is not built when UseCaseDependencies is
     * created but on the first get() of the wrapper. Later get() calls on the same wrapper return
     * that same Session.
     */
    UseCaseDependencies provideUseCaseDependencies(final ConnectivitySubject connectivitySubject,
                                                   final Api api,
                                                   final Gson gson,
                                                   final ActivityRegistry<BaseActivity> activityRegistry,
                                                   final AppConfig whiteLabelBase,
                                                   final dagger.Lazy<Session> sessionProvider,
                                                   final ConnectivityManager connectivityManager) {
        return new UseCaseDependencies(connectivitySubject, api, gson, activityRegistry, whiteLabelBase, sessionProvider, connectivityManager);
    }

    /**
     * The declared return type is FeatureFlags, but the object built is a MultiDexInstaller, so
     * callers see it only through the FeatureFlags type.
     */
    FeatureFlags provideFeatureFlags() { return new MultiDexInstaller(); }

    /**
     * Uses the Facebook SDK factory, which gives a new callback manager on each call. A login flow
     * needs one instance kept for its whole duration for callbacks to reach it.
     */
    CallbackManager provideFacebookManager() { return CallbackManager.Factory.create(); }

    MemberDeliveryAddressesCache provideMemberDeliveryAddressesCache() {
        return new MemberDeliveryAddressesCache();
    }

    PaymentsMethodsCache providePaymentsMethodsCache() { return new PaymentsMethodsCache(); }

    SubscriptionHolidaysCache provideSubscriptionHolidaysCache() { return new SubscriptionHolidaysCache(); }

    /**
     * OrderFlags is built from the application context, as are DriverAppSettingsCache and
     * BrewdogStyle.
     */
    OrderFlags provideOrderFlags(final WhitelabelApp app) { return new OrderFlags(app); }

    BrewdogStyle provideBrewdogStyle(final WhitelabelApp app) { return new BrewdogStyle(app); }

    DismissedCampaignProvider provideDeepLinkHelper() {
        return new DismissedCampaignProvider();
    }


    /**
     * Driver order updates, en-route detection and the en-route order cache below are all built
     * with no arguments, so any links between them are set up outside this module.
     */
    DriverOrderUpdater provideDriverOrderUpdater() { return new DriverOrderUpdater(); }

    EnRouteDetector provideEnRouteDetector() { return new EnRouteDetector(); }

    EnRouteOrderCache provideEnRouteOrderCache() { return new EnRouteOrderCache(); }

    /**
     * The store fills its own database helper through the component when it is built, so the
     * component must exist before the first get().
     */
    PendingUpdateStore providePendingUpdateStore() { return new PendingUpdateStore(); }

    CountryProvider provideAddressHelper() { return new CountryProvider(); }

    /**
     * The StoreOrderHelper created here is also a required argument of provideBasket, so it has to
     * be built before the basket.
     */
    StoreOrderHelper provideCheckoutHelper() { return new StoreOrderHelper(); }

    LocationRefresher provideLocationRefresher() { return new LocationRefresher(); }

    /**
     * Built with no arguments, like the other payment-related providers in this module.
     */
    StripePaymentHandler provideStripePaymentHandler() { return new StripePaymentHandler(); }
}
