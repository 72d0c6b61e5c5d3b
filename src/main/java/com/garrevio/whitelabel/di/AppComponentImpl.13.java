package com.garrevio.whitelabel.di;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.util.AnalyticsTracker;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation_MembersInjector;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.driverappsettings.DriverAppSettingsCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

/**
 * Fills the injectable fields of use-case objects that the caller has already constructed. Each
 * injectX method writes every dependency of one use-case class into the given instance and returns
 * that same instance, so a call can be written as return injectX(new X()). When a use case gains a
 * new injected field, its method here needs a matching call. A field not written here keeps Java's
 * default, which is null for references. Every provider field a method reads must be assigned
 * before that method runs, because get() on an unassigned field throws NullPointerException.
 */
public final class AppComponentImpl implements AppComponent {
    private Provider<com.garrevio.whitelabel.models.appstyle.db.DBHelper> dbHelperProvider;

    private Provider<WhitelabelApp> app;

    private Provider<AppStyle> appStyle;

    /**
     * Only the coupon, line-quantity, address, remove-line and driver-tip use cases receive the
     * session.
     */
    private Provider<Session> session;

    /**
     * Most basket, subscription, login and store use cases below receive basket.get(). They only
     * see each other's changes if this provider returns one shared Basket. An unscoped provider
     * would give each use case its own object.
     */
    private Provider<Basket> basket;

    private Provider<BusinessProfile> businessProfile;

    private Provider<BasketUserDetailsCache> basketUserDetailsCache;

    private Provider<ItemCache> itemCache;

    private Provider<StoreCache> storeCache;

    private Provider<SearchResultsCache> searchResultsCache;

    private Provider<OrdersCache> ordersCache;

    private Provider<UserDetailsCache> userDetailsCache;

    private Provider<DriverAppSettingsCache> driverAppSettingsCacheProvider;

    private Provider<DeliveryLocationCache> driverLocationFragmentProvider;

    private Provider<DismissedCampaignProvider> dismissedCampaignProvider;

    private Provider<AnalyticsTracker> memberDataProvider;

    private Provider<UCAppStyleGet> appStyleGetProvider;

    private Provider<androidx.lifecycle.ViewModel> viewModelStoreProvider;

    private Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCase;

    private Provider<StoreOrderHelper> baseFragment;

    /**
     * All dependencies except UCAppStyleGet are requested with get() at injection time, so the
     * instance holds whatever the providers returned at that moment.
     */
    private UCAppStyleCheckUpdate injectUCAppStyleCheckUpdate(UCAppStyleCheckUpdate instance) {
        UCAppStyleCheckUpdate_MembersInjector.injectApp(instance, app.get());
        UCAppStyleCheckUpdate_MembersInjector.injectAppStyle(instance, appStyle.get());
        UCAppStyleCheckUpdate_MembersInjector.injectDbHelper(instance, dbHelperProvider.get());
        // DoubleCheck.lazy means no UCAppStyleGet is resolved while this instance is injected. The
        // first get() on the Lazy asks appStyleGetProvider once, and every later get() on that
        // same Lazy returns that same object, even if the provider would return a new one each
        // time. Replacing this with appStyleGetProvider.get() would resolve it during injection
        // instead.
        UCAppStyleCheckUpdate_MembersInjector.injectUcGetAppStyleLazy(instance, DoubleCheck.lazy(appStyleGetProvider));
        return instance;
    }

    /**
     * UCAppStyleGet takes the same app, appStyle and dbHelper as UCAppStyleCheckUpdate. Both
     * therefore act on whatever objects those providers return.
     */
    private UCAppStyleGet injectUCAppStyleGet(UCAppStyleGet instance) {
        UCAppStyleGet_MembersInjector.injectApp(instance, app.get());
        UCAppStyleGet_MembersInjector.injectAppStyle(instance, appStyle.get());
        UCAppStyleGet_MembersInjector.injectDbHelper(instance, dbHelperProvider.get());
        return instance;
    }

    private UCGetBusinessProfile injectUCGetBusinessProfile(UCGetBusinessProfile instance) {
        UCGetBusinessProfile_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        UCGetBusinessProfile_MembersInjector.injectStoreCache(instance, storeCache.get());
        return instance;
    }

    /**
     * UCRestoreSession and UCUserLogin are the only use cases given the driver app settings cache.
     */
    private UCRestoreSession injectUCRestoreSession(UCRestoreSession instance) {
        UCRestoreSession_MembersInjector.injectBasket(instance, basket.get());
        UCRestoreSession_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        UCRestoreSession_MembersInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCache.get());
        UCRestoreSession_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        UCRestoreSession_MembersInjector.injectDriverAppSettingsCache(instance, driverAppSettingsCacheProvider.get());
        UCRestoreSession_MembersInjector.injectStoreCache(instance, storeCache.get());
        return instance;
    }

    private UCItemGetCategories injectUCItemGetCategories(UCItemGetCategories instance) {
        UCItemGetCategories_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        UCItemGetCategories_MembersInjector.injectItemCache(instance, itemCache.get());
        UCItemGetCategories_MembersInjector.injectStoreCache(instance, storeCache.get());
        return instance;
    }

    private UCItemGetItem injectUCItemGetItem(UCItemGetItem instance) {
        UCItemGetItem_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        UCItemGetItem_MembersInjector.injectItemCache(instance, itemCache.get());
        return instance;
    }

    private UCGlobalSearch injectUCGlobalSearch(UCGlobalSearch instance) {
        UCGlobalSearch_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        UCGlobalSearch_MembersInjector.injectStoreCache(instance, storeCache.get());
        UCGlobalSearch_MembersInjector.injectSearchResultsCache(instance, searchResultsCache.get());
        return instance;
    }

    private UCGetGlobalSearchDetails injectUCGetGlobalSearchDetails(UCGetGlobalSearchDetails instance) {
        UCGetGlobalSearchDetails_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        UCGetGlobalSearchDetails_MembersInjector.injectStoreCache(instance, storeCache.get());
        UCGetGlobalSearchDetails_MembersInjector.injectItemCache(instance, itemCache.get());
        return instance;
    }

    /**
     * UCBasketApplyCoupon and UCBasketSetAddress get six dependencies each. The set is the same
     * except that this one has storeCache where UCBasketSetAddress has basketUserDetailsCache.
     */
    private UCBasketApplyCoupon injectUCBasketApplyCoupon(UCBasketApplyCoupon instance) {
        UCBasketApplyCoupon_MembersInjector.injectSession(instance, session.get());
        UCBasketApplyCoupon_MembersInjector.injectBasket(instance, basket.get());
        UCBasketApplyCoupon_MembersInjector.injectApp(instance, app.get());
        UCBasketApplyCoupon_MembersInjector.injectStoreCache(instance, storeCache.get());
        UCBasketApplyCoupon_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        UCBasketApplyCoupon_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        return instance;
    }

    private UCBasketChangeLineQuantity injectUCBasketChangeLineQuantity(UCBasketChangeLineQuantity instance) {
        UCBasketChangeLineQuantity_MembersInjector.injectSession(instance, session.get());
        UCBasketChangeLineQuantity_MembersInjector.injectBasket(instance, basket.get());
        return instance;
    }

    private UCBasketToggleSurcharge injectUCBasketToggleSurcharge(UCBasketToggleSurcharge instance) {
        UCBasketToggleSurcharge_MembersInjector.injectBasket(instance, basket.get());
        return instance;
    }

    private UCBasketSetAddress injectUCBasketSetAddress(UCBasketSetAddress instance) {
        UCBasketSetAddress_MembersInjector.injectSession(instance, session.get());
        UCBasketSetAddress_MembersInjector.injectBasket(instance, basket.get());
        UCBasketSetAddress_MembersInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCache.get());
        UCBasketSetAddress_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        UCBasketSetAddress_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        UCBasketSetAddress_MembersInjector.injectApp(instance, app.get());
        return instance;
    }

    private UCBasketRemoveRestrictedItems injectUCBasketRemoveRestrictedItems(
            UCBasketRemoveRestrictedItems instance) {
        UCBasketRemoveRestrictedItems_MembersInjector.injectBasket(instance, basket.get());
        return instance;
    }

    private UCBasketRemoveLine injectUCBasketRemoveLine(UCBasketRemoveLine instance) {
        UCBasketRemoveLine_MembersInjector.injectBasket(instance, basket.get());
        UCBasketRemoveLine_MembersInjector.injectSession(instance, session.get());
        return instance;
    }

    private UCBasketChangeItemQuantity injectUCBasketChangeItemQuantity(UCBasketChangeItemQuantity instance) {
        UCBasketChangeItemQuantity_MembersInjector.injectBasket(instance, basket.get());
        UCBasketChangeItemQuantity_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        UCBasketChangeItemQuantity_MembersInjector.injectStoreCache(instance, storeCache.get());
        return instance;
    }

    private UCBasketRedeemLoyaltyPoints injectUCBasketRedeemLoyaltyPoints(UCBasketRedeemLoyaltyPoints instance) {
        UCBasketRedeemLoyaltyPoints_MembersInjector.injectBasket(instance, basket.get());
        return instance;
    }

    private UCBasketRemoveCoupon injectUCBasketRemoveCoupon(UCBasketRemoveCoupon instance) {
        UCBasketRemoveCoupon_MembersInjector.injectBasket(instance, basket.get());
        return instance;
    }

    private UCBasketGet injectUCBasketGet(UCBasketGet instance) {
        UCBasketGet_MembersInjector.injectBasket(instance, basket.get());
        return instance;
    }

    private UCBasketRemoveLoyaltyPoints injectUCBasketRemoveLoyaltyPoints(
            UCBasketRemoveLoyaltyPoints instance) {
        UCBasketRemoveLoyaltyPoints_MembersInjector.injectBasket(instance, basket.get());
        return instance;
    }

    private UCBasketClear injectUCBasketClear(UCBasketClear instance) {
        UCBasketClear_MembersInjector.injectBasket(instance, basket.get());
        return instance;
    }

    private UCRevertToCurrentSubscription injectUCRevertToCurrentSubscription(
            UCRevertToCurrentSubscription instance) {
        UCRevertToCurrentSubscription_MembersInjector.injectBasket(instance, basket.get());
        return instance;
    }

    private UCCancelSubscription injectUCCancelSubscription(UCCancelSubscription instance) {
        UCCancelSubscription_MembersInjector.injectBasket(instance, basket.get());
        return instance;
    }

    private UCUpdateSubscription injectUCUpdateSubscription(UCUpdateSubscription instance) {
        UCUpdateSubscription_MembersInjector.injectBasket(instance, basket.get());
        return instance;
    }

    private UCSetDriverTip injectUCSetDriverTip(UCSetDriverTip instance) {
        UCSetDriverTip_MembersInjector.injectSession(instance, session.get());
        UCSetDriverTip_MembersInjector.injectBasket(instance, basket.get());
        return instance;
    }

    /**
     * UCUserLogin gets ordersCache, basket and the driver app settings on top of both user-detail
     * caches. It is the only use case here that receives the AnalyticsTracker from
     * memberDataProvider, which it takes as its segmentation analytics.
     */
    private UCUserLogin injectUCUserLogin(UCUserLogin instance) {
        UCUserLogin_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        UCUserLogin_MembersInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCache.get());
        UCUserLogin_MembersInjector.injectOrdersCache(instance, ordersCache.get());
        UCUserLogin_MembersInjector.injectBasket(instance, basket.get());
        UCUserLogin_MembersInjector.injectDriverAppSettingsCache(instance, driverAppSettingsCacheProvider.get());
        UCUserLogin_MembersInjector.injectSegmentationAnalytics(instance, memberDataProvider.get());
        return instance;
    }

    /**
     * UCUserLogout receives no ordersCache, basket or driver app settings, unlike UCUserLogin, so
     * it cannot reach those through its injected fields.
     */
    private UCUserLogout injectUCUserLogout(UCUserLogout instance) {
        UCUserLogout_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        UCUserLogout_MembersInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCache.get());
        // The DeliveryLocationCache comes from driverLocationFragmentProvider, and UCUserLogout is
        // its only consumer in this component.
        UCUserLogout_MembersInjector.injectDeliveryLocationCache(instance, driverLocationFragmentProvider.get());
        return instance;
    }

    /**
     * UCUserPasswordReset gets ordersCache alongside both user-detail caches, the same three
     * caches as UCUserLogin but without the basket.
     */
    private UCUserPasswordReset injectUCUserPasswordReset(UCUserPasswordReset instance) {
        UCUserPasswordReset_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        UCUserPasswordReset_MembersInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCache.get());
        UCUserPasswordReset_MembersInjector.injectOrdersCache(instance, ordersCache.get());
        return instance;
    }

    private UCUpdateProfile injectUCUpdateProfile(UCUpdateProfile instance) {
        UCUpdateProfile_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        UCUpdateProfile_MembersInjector.injectApp(instance, app.get());
        return instance;
    }

    private UCUserSendPasswordResetCode injectUCUserSendPasswordResetCode(
            UCUserSendPasswordResetCode instance) {
        UCUserSendPasswordResetCode_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        UCUserSendPasswordResetCode_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        return instance;
    }

    private UCUserRegisterFCM injectUCUserRegisterFCM(UCUserRegisterFCM instance) {
        UCUserRegisterFCM_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        UCUserRegisterFCM_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        return instance;
    }

    private UCUserSetLocation injectUCUserSetLocation(UCUserSetLocation instance) {
        UCUserSetLocation_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        UCUserSetLocation_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        UCUserSetLocation_MembersInjector.injectStoreCache(instance, storeCache.get());
        // UCUserSetLocation is the only use case given the dismissedCampaignProvider dependency.
        UCUserSetLocation_MembersInjector.injectDismissedCampaignProvider(instance, dismissedCampaignProvider.get());
        return instance;
    }

    private UCUserPickBestStore injectUCUserPickBestStore(UCUserPickBestStore instance) {
        UCUserPickBestStore_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        UCUserPickBestStore_MembersInjector.injectBasket(instance, basket.get());
        UCUserPickBestStore_MembersInjector.injectStoreCache(instance, storeCache.get());
        // Unlike the Lazy above, this get() runs during injection, so injecting
        // UCUserPickBestStore also resolves a UCUserChangeSelectedStore. Whether that object
        // shares the basket, caches and profile with the other use cases depends on how the
        // providers are scoped, not on this method.
        UCUserPickBestStore_MembersInjector.injectUcUserChangeSelectedStore(instance, changeSelectedStoreUseCase.get());
        UCUserPickBestStore_MembersInjector.injectApp(instance, app.get());
        UCUserPickBestStore_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        // The StoreOrderHelper comes from the baseFragment provider, and UCUserPickBestStore is
        // its only consumer in this component.
        UCUserPickBestStore_MembersInjector.injectStoreHelper(instance, baseFragment.get());
        return instance;
    }

    /**
     * UCUserChangeSelectedStore receives the same business profile, basket, user-detail cache and
     * store cache as UCUserPickBestStore. Changes it makes are visible to the picker only if those
     * providers return shared objects.
     */
    private UCUserChangeSelectedStore injectUCUserChangeSelectedStore(UCUserChangeSelectedStore instance) {
        UCUserChangeSelectedStore_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
        UCUserChangeSelectedStore_MembersInjector.injectBasket(instance, basket.get());
        UCUserChangeSelectedStore_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
        UCUserChangeSelectedStore_MembersInjector.injectStoreCache(instance, storeCache.get());
        return instance;
    }
}
