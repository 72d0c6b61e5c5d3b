package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.BaseActivityInjector;
import com.garrevio.whitelabel.activities.base.ActivityBase;
import com.garrevio.whitelabel.activities.startactivity.HelperPresenter;
import com.garrevio.whitelabel.activities.startactivity.HelperPresenterInjector;
import com.garrevio.whitelabel.activities.startactivity.LocationFinderPresenter;
import com.garrevio.whitelabel.activities.startactivity.LocationFinderPresenterInjector;
import com.garrevio.whitelabel.activities.startactivity.StartupPresenter;
import com.garrevio.whitelabel.activities.startactivity.StartupPresenterInjector;
import com.garrevio.whitelabel.activities.startactivity.StoresResultsPresenter;
import com.garrevio.whitelabel.activities.startactivity.StoresResultsPresenterInjector;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.BaseFragment;
import com.garrevio.whitelabel.fragments.LocationRefresher;
import com.garrevio.whitelabel.fragments.LocationRefresherInjector;
import com.garrevio.whitelabel.fragments.autocompleteplaces.AutocompletePlacesPresenter;
import com.garrevio.whitelabel.fragments.autocompleteplaces.AutocompletePlacesPresenterInjector;
import com.garrevio.whitelabel.fragments.basket.DriverTipPresenter;
import com.garrevio.whitelabel.fragments.basket.DriverTipPresenterMembersInjector;
import com.garrevio.whitelabel.fragments.basket.RecommendedItemsPresenter;
import com.garrevio.whitelabel.fragments.basket.RecommendedItemsPresenterMembersInjector;
import com.garrevio.whitelabel.fragments.campaign.LocationCampaignFragment;
import com.garrevio.whitelabel.fragments.campaign.LocationCampaignFragmentInjector;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkHandler;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkHandlerInjector;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProviderInjector;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.refer.ReferFriendVerificationHelper;
import com.garrevio.whitelabel.fragments.refer.ReferFriendVerificationHelper_MembersInjector;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewPresenter;
import com.garrevio.whitelabel.fragments.storereview.StoreReviewPresenterMembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.appstyle.db.DBHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.privacy_disclosure.PrivacyDisclosureActivity;
import com.garrevio.whitelabel.privacy_disclosure.PrivacyDisclosureActivityInjector;
import com.garrevio.whitelabel.util.GeocoderWrapper;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity_MembersInjector;
import com.garrevio.whitelabel.youmesushistyling.data.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverFragmentPresenter;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderUpdater;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

// Part of the component implementation: private helpers that inject dependencies
// into activities, presenters and fragments from the provider fields below.
public final class AppComponentImpl implements AppComponent {
  private Provider<ItemCache> itemCacheProvider;

  private Provider<UCGetBusinessProfile> ucGetBusinessProfileProvider;

  private Provider<UCUserSetLocation> ucUserSetLocationProvider;

  private Provider<UCBasketClear> ucBasketClearProvider;

  private Provider<UCBasketGet> ucBasketGetProvider;

  private Provider<UCUserRegisterFCM> ucUserRegisterFCMProvider;

  private Provider<MemberSummaryCache> memberSummaryCacheProvider;

  private Provider<NotificationActionCache> notificationActionCacheProvider;

  private Provider<UCMyOrdersGet> ucMyOrdersGetProvider;

  private Provider<OrdersCache> ordersCacheProvider;

  private Provider<AnalyticsTracker> getAnalyticsProvider;

  private Provider<UCUserChangeSelectedStore> ucUserChangeSelectedStoreProvider;

  private Provider<UCUserPickBestStore> ucUserPickBestStoreProvider;

  private Provider<UCComingSoonSubmission> ucComingSoonSubmissionProvider;

  private Provider<UCAppStyleCheckUpdate> ucAppStyleCheckUpdateProvider;

  private Provider<UCRestoreSession> ucRestoreSessionProvider;

  private Provider<UCItemGetCategories> ucItemGetCategoriesProvider;

  private Provider<UCGalleryGet> ucGalleryGetProvider;

  private Provider<UCGetVersionUrl> ucGetVersionUrlProvider;

  private Provider<BrewdogStyle> brewdogStyleProvider;

  private Provider<GeocoderWrapper> getFusedLocationProvider;

  private Provider<UCGetNotificationAction> ucGetNotificationActionProvider;

  private Provider<DismissedCampaignProvider> dismissedCampaignProvider;

  private Provider<UCSubmitStoreReview> ucSubmitStoreReviewProvider;

  private Provider<UCRequestVerificationCode> ucRequestVerificationCodeProvider;

  private Provider<UCCheckMobileVerificationCode> ucCheckMobileVerificationCodeProvider;

  private Provider<UCGetLocationMatchingCampaign> ucGetLocationMatchingCampaignProvider;

  private Provider<DBHelper> dBHelperProvider;

  private Provider<UCSetDriverTip> ucSetDriverTipProvider;

  private Provider<DriverOrdersCache> driverOrdersCacheProvider;

  private Provider<DriverFragmentPresenter> driverFragmentPresenterProvider;

  private Provider<UCGetDriverOrders> ucGetDriverOrdersProvider;

  private Provider<DriverOrderUpdater> driverOrderUpdaterProvider;

  private Provider<EnRouteDetector> enRouteDetectorProvider;

  private Provider<androidx.lifecycle.ViewModel> getSharedViewModelStoreProvider;

  private Provider<DeliveryLocationCache> deliveryLocationCacheProvider;

  private Provider<ConnectivitySubject> connectivitySubjectProvider;

  private Provider<WhitelabelApp> getAppProvider;

  private Provider<AppConfig> appConfigProvider;

  private Provider<ActivityRegistry<BaseActivity>> activityRegistryProvider;

  private Provider<UCGetDriverLocationForOrder> ucGetDriverLocationForOrderProvider;

  private Provider<LocationRefresher> locationRefresherProvider;

  private Provider<SelectionStack> selectionStackProvider;

  private Provider<com.facebook.FacebookCallback> callbackManagerProvider;

  private Provider<com.squareup.picasso.Picasso> providePicassoProvider;

  private Provider<AppStyle> appStyleProvider;

  private Provider<StyleSettings> styleSettingsProvider;

  private Provider<BusinessProfile> businessProfileProvider;

  private Provider<UserDetailsCache> userDetailsCacheProvider;

  private Provider<StoreCache> storeCacheProvider;

  private Provider<BaseFragment> baseFragmentProvider;

  private Provider<Basket> basketProvider;

  /**
   * Fills the four members shared by every activity, all resolved now rather than on first use.
   * The same instance is returned so the caller can use it directly after injection. Setters run
   * in order; if a provider throws, the earlier members stay set and the later ones stay
   * unassigned.
   */
  private ActivityBase injectActivityBase(ActivityBase instance) {
	  BaseActivityInjector.setSelectionStack( instance, selectionStackProvider.get());
	  BaseActivityInjector.setActivityRegistry( instance, activityRegistryProvider.get());
	  BaseActivityInjector.setConnectivity( instance, connectivitySubjectProvider.get());
	  BaseActivityInjector.setCallbackManager( instance, callbackManagerProvider.get());
	  return instance;
  }

  /**
   * Mixes deferred and immediate dependencies. The DoubleCheck.lazy handles build nothing until
   * the presenter first calls get() on them. The plain get() calls below resolve their values
   * during this method.
   */
  private StoresResultsPresenter injectStoresResultsPresenter(StoresResultsPresenter presenter) {
	  // Each DoubleCheck.lazy call wraps the provider in a new Lazy that calls get() at most once
	  // and then keeps the result. The cached value therefore belongs to this presenter instance.
	  // Whether two presenters share one object depends on how the underlying provider is scoped.
	  StoresResultsPresenterInjector.injectBasketProvider( presenter, DoubleCheck.lazy(basketProvider));
	  StoresResultsPresenterInjector.injectItemCacheProvider( presenter, DoubleCheck.lazy(itemCacheProvider));
	  StoresResultsPresenterInjector.injectAppConfigProvider( presenter, DoubleCheck.lazy(getAnalyticsProvider));
	  StoresResultsPresenterInjector.injectBasketClearProvider( presenter, DoubleCheck.lazy(ucBasketClearProvider));
	  StoresResultsPresenterInjector.injectStoreChangeProvider( presenter, DoubleCheck.lazy(ucUserChangeSelectedStoreProvider));
	  StoresResultsPresenterInjector.injectBestStoreProvider( presenter, DoubleCheck.lazy(ucUserPickBestStoreProvider));
	  StoresResultsPresenterInjector.injectComingSoonProvider( presenter, DoubleCheck.lazy(ucComingSoonSubmissionProvider));
	  StoresResultsPresenterInjector.injectPicassoProvider( presenter, DoubleCheck.lazy(providePicassoProvider));
      // From here on every value is resolved at injection time, in this order. A failure in any of
      // these providers surfaces here, not when the presenter first uses the value.
      StoresResultsPresenterInjector.injectBusinessProfile(presenter, businessProfileProvider.get());
      StoresResultsPresenterInjector.injectStoreCache(presenter, storeCacheProvider.get());
	  StoresResultsPresenterInjector.injectPresenterDependency( presenter, selectionStackProvider.get());
	  StoresResultsPresenterInjector.injectSettingsCache( presenter, appConfigProvider.get());
	  StoresResultsPresenterInjector.injectUserDetailsCache( presenter, userDetailsCacheProvider.get());
	  StoresResultsPresenterInjector.injectAppStyle( presenter, appStyleProvider.get());
	  StoresResultsPresenterInjector.injectFragmentHost( presenter, baseFragmentProvider.get());
	  StoresResultsPresenterInjector.injectNavigator( presenter, styleSettingsProvider.get());
	  return presenter;
  }

  /**
   * Only two members are set: the app config from its provider field, and the policy flags from a
   * component method.
   */
  private PrivacyDisclosureActivity injectPrivacyDisclosureActivity(PrivacyDisclosureActivity instance) {
	  PrivacyDisclosureActivityInjector.setAppConfig( instance, appConfigProvider.get());
	  // This value comes from a method call instead of a provider field, so it is produced again
	  // on each injection.
	  PrivacyDisclosureActivityInjector.setPrivacyPolicyFlags( instance, privacyDisclosurePresenter());
	  return instance;
  }

  /**
   * The use cases above are deferred, while the caches and the remaining use cases below are
   * resolved immediately. Moving a dependency between the two groups changes when its
   * construction, and any failure in it, happens.
   */
  private StartupPresenter injectStartupPresenter(StartupPresenter instance) {
	  StartupPresenterInjector.setBusinessProfileProvider( instance, DoubleCheck.lazy(businessProfileProvider));
	  StartupPresenterInjector.setBasketProvider( instance, DoubleCheck.lazy(basketProvider));
	  StartupPresenterInjector.setBusinessProfileUseCaseProvider( instance, DoubleCheck.lazy(ucGetBusinessProfileProvider));
	  StartupPresenterInjector.setAppStyleCheckUpdateProvider( instance, DoubleCheck.lazy(ucAppStyleCheckUpdateProvider));
	  StartupPresenterInjector.setRestoreSessionProvider( instance, DoubleCheck.lazy(ucRestoreSessionProvider));
	  StartupPresenterInjector.setItemCategoriesProvider( instance, DoubleCheck.lazy(ucItemGetCategoriesProvider));
	  StartupPresenterInjector.setGalleryProvider( instance, DoubleCheck.lazy(ucGalleryGetProvider));
	  StartupPresenterInjector.setRegisterFcmProvider( instance, DoubleCheck.lazy(ucUserRegisterFCMProvider));
	  StartupPresenterInjector.setVersionUrlProvider( instance, DoubleCheck.lazy(ucGetVersionUrlProvider));
      // Everything below is fetched during injection. That includes locationRefresherProvider, so
      // building the StartupPresenter also builds or fetches a LocationRefresher.
      StartupPresenterInjector.setNetworkChecker(instance, connectivitySubjectProvider.get());
      StartupPresenterInjector.setAnalytics(instance, getAnalyticsProvider.get());
      StartupPresenterInjector.setAppStyle(instance, brewdogStyleProvider.get());
      StartupPresenterInjector.setMyOrdersUseCase(instance, ucMyOrdersGetProvider.get());
      StartupPresenterInjector.setDriverLocationUseCase(instance, ucGetDriverLocationForOrderProvider.get());
      StartupPresenterInjector.setOrdersCache(instance, ordersCacheProvider.get());
      StartupPresenterInjector.setDeliveryLocationCache(instance, deliveryLocationCacheProvider.get());
      StartupPresenterInjector.setItemCache(instance, itemCacheProvider.get());
      StartupPresenterInjector.setClearBasketUseCase(instance, ucBasketClearProvider.get());
      StartupPresenterInjector.setLocationRefresher(instance, locationRefresherProvider.get());
      return instance;
  }

  /**
   * Several providers are passed here twice, once as a Lazy and once resolved: business profile,
   * basket and set-location. Because the get() calls below already run during injection, the Lazy
   * handles for those three do not postpone the first creation. They only defer their own cached
   * lookup. Whether both handles yield the same object depends on the provider's scope.
   */
  private LocationFinderPresenter injectLocationFinderPresenter(LocationFinderPresenter instance) {
	  LocationFinderPresenterInjector.injectBusinessProfileProvider( instance, DoubleCheck.lazy(businessProfileProvider));
	  LocationFinderPresenterInjector.injectGlobalConfigProvider( instance, DoubleCheck.lazy(getFusedLocationProvider));
	  LocationFinderPresenterInjector.injectStyleProvider( instance, DoubleCheck.lazy(getAnalyticsProvider));
	  LocationFinderPresenterInjector.injectStoreCacheProvider( instance, DoubleCheck.lazy(storeCacheProvider));
	  LocationFinderPresenterInjector.injectUserDetailsCacheProvider( instance, DoubleCheck.lazy(userDetailsCacheProvider));
	  LocationFinderPresenterInjector.injectBasketCacheProvider( instance, DoubleCheck.lazy(basketProvider));
	  LocationFinderPresenterInjector.injectSetLocationProvider( instance, DoubleCheck.lazy(ucUserSetLocationProvider));
	  LocationFinderPresenterInjector.injectBestStoreProvider( instance, DoubleCheck.lazy(ucUserPickBestStoreProvider));
      // Resolved immediately. These calls run after all Lazy handles are in place, so they do not
      // depend on any handle having been used.
      LocationFinderPresenterInjector.injectFragmentHost(instance, baseFragmentProvider.get());
      LocationFinderPresenterInjector.injectPresenterDependency(instance, selectionStackProvider.get());
      LocationFinderPresenterInjector.injectSetLocationUseCase(instance, ucUserSetLocationProvider.get());
      LocationFinderPresenterInjector.injectBasketClearUseCase(instance, ucBasketClearProvider.get());
      LocationFinderPresenterInjector.injectBasketGetUseCase(instance, ucBasketGetProvider.get());
      LocationFinderPresenterInjector.injectItemCache(instance, itemCacheProvider.get());
      LocationFinderPresenterInjector.injectBasket(instance, basketProvider.get());
      LocationFinderPresenterInjector.injectBusinessProfile(instance, businessProfileProvider.get());
      LocationFinderPresenterInjector.injectChangeStoreUseCase(instance, ucUserChangeSelectedStoreProvider.get());
      return instance;
  }

  /**
   * Every member is a Lazy, so this method constructs nothing. A provider that fails does so on
   * the presenter's first get() of that handle, not during injection.
   */
  private HelperPresenter injectHelperPresenter(HelperPresenter instance) {
	  HelperPresenterInjector.setPicassoProvider( instance, DoubleCheck.lazy(providePicassoProvider));
	  HelperPresenterInjector.setBusinessProfileProvider( instance, DoubleCheck.lazy(businessProfileProvider));
	  HelperPresenterInjector.setAppStyleProvider( instance, DoubleCheck.lazy(appStyleProvider));
	  HelperPresenterInjector.setAppConfigProvider( instance, DoubleCheck.lazy(styleSettingsProvider));
	  HelperPresenterInjector.setStoreCacheProvider( instance, DoubleCheck.lazy(storeCacheProvider));
	  return instance;
  }

  /**
   * All five members are resolved now. dismissedCampaignProvider is a provider whose get() returns
   * a DismissedCampaignProvider object, and that object is handed over here. Its own members come
   * from injectDismissedCampaignProvider.
   */
  private DeepLinkHandler injectDeepLinkHandler(DeepLinkHandler instance) {
	  DeepLinkHandlerInjector.injectNotificationActionCache( instance, notificationActionCacheProvider.get());
	  DeepLinkHandlerInjector.injectGetNotificationAction( instance, ucGetNotificationActionProvider.get());
	  DeepLinkHandlerInjector.injectSelectionStack( instance, selectionStackProvider.get());
	  DeepLinkHandlerInjector.injectAppConfig( instance, appConfigProvider.get());
	  DeepLinkHandlerInjector.injectDismissedCampaignProvider( instance, dismissedCampaignProvider.get());
	  return instance;
  }

  /**
   * All members are resolved now, in the order listed. The review-submission use case is fetched
   * last, so it is not reached if any earlier provider throws.
   */
  private StoreReviewPresenter injectStoreReviewPresenter(StoreReviewPresenter instance) {
	  StoreReviewPresenterMembersInjector.injectSelectionStack( instance, selectionStackProvider.get());
	  StoreReviewPresenterMembersInjector.injectAuthState( instance, appConfigProvider.get());
	  StoreReviewPresenterMembersInjector.injectBusinessProfile( instance, businessProfileProvider.get());
	  StoreReviewPresenterMembersInjector.injectSession( instance, styleSettingsProvider.get());
	  StoreReviewPresenterMembersInjector.injectAppStyle(instance, appStyleProvider.get());
	  StoreReviewPresenterMembersInjector.injectSubmitStoreReview( instance, ucSubmitStoreReviewProvider.get());
	  return instance;
  }

  /**
   * Sets the caches, the selection stack and the two verification use cases, all resolved at
   * injection time. It also receives the basket-get use case.
   */
  private ReferFriendVerificationHelper injectReferFriendVerificationHelper(ReferFriendVerificationHelper instance) {
	  ReferFriendVerificationHelper_MembersInjector.injectUserDetailsCache( instance, userDetailsCacheProvider.get());
	  ReferFriendVerificationHelper_MembersInjector.injectSelectionStack( instance, selectionStackProvider.get());
      ReferFriendVerificationHelper_MembersInjector.injectRequestVerificationCode( instance, ucRequestVerificationCodeProvider.get());
      ReferFriendVerificationHelper_MembersInjector.injectCheckVerificationCode( instance, ucCheckMobileVerificationCodeProvider.get());
	  ReferFriendVerificationHelper_MembersInjector.injectMemberSummaryCache( instance, memberSummaryCacheProvider.get());
      ReferFriendVerificationHelper_MembersInjector.injectBasketGet( instance, ucBasketGetProvider.get());
      return instance;
  }

  /**
   * Three members, all resolved immediately. The campaign lookup use case is fetched after the
   * business profile.
   */
  private LocationCampaignFragment injectLocationCampaignFragment(LocationCampaignFragment instance) {
	  LocationCampaignFragmentInjector.injectBusinessProfile( instance, businessProfileProvider.get());
	  LocationCampaignFragmentInjector.injectLocationCampaignUseCase( instance, ucGetLocationMatchingCampaignProvider.get());
	  LocationCampaignFragmentInjector.injectUserDetailsCache( instance, userDetailsCacheProvider.get());
	  return instance;
  }

  /**
   * Sets only the database helper. dBHelperProvider.get() runs at injection time, so creating the
   * helper happens before the DismissedCampaignProvider is usable.
   */
  private DismissedCampaignProvider injectDismissedCampaignProvider(DismissedCampaignProvider instance) {
	  DismissedCampaignProviderInjector.injectDbHelper( instance, dBHelperProvider.get());
	  return instance;
  }

  /**
   * All five members are resolved now. The driver-tip use case comes last, after the business
   * profile, store cache, basket and selection stack.
   */
  private DriverTipPresenter injectDriverTipPresenter(DriverTipPresenter instance) {
	  DriverTipPresenterMembersInjector.injectBusinessProfile( instance, businessProfileProvider.get());
	  DriverTipPresenterMembersInjector.injectStoreCache( instance, storeCacheProvider.get());
	  DriverTipPresenterMembersInjector.injectBasket( instance, basketProvider.get());
	  DriverTipPresenterMembersInjector.injectSelectionStack( instance, selectionStackProvider.get());
	  DriverTipPresenterMembersInjector.injectSetDriverTip( instance, ucSetDriverTipProvider.get());
	  return instance;
  }

  /**
   * All six members are resolved immediately. Unlike the Lazy Picasso handles passed to
   * StoresResultsPresenter and HelperPresenter, providePicassoProvider.get() runs here during
   * injection.
   */
  private RecommendedItemsPresenter injectRecommendedItemsPresenter(RecommendedItemsPresenter instance) {
	  RecommendedItemsPresenterMembersInjector.injectStoreCache( instance, storeCacheProvider.get());
	  RecommendedItemsPresenterMembersInjector.injectBasket( instance, basketProvider.get());
	  RecommendedItemsPresenterMembersInjector.injectPicasso( instance, providePicassoProvider.get());
	  RecommendedItemsPresenterMembersInjector.injectThemeConfig( instance, styleSettingsProvider.get());
	  RecommendedItemsPresenterMembersInjector.injectBasketListener(instance, appConfigProvider.get());
	  RecommendedItemsPresenterMembersInjector.injectBusinessProfile( instance, businessProfileProvider.get());
	  return instance;
  }

  /**
   * Four members, resolved at injection time. The application object comes from getAppProvider.
   */
  private AutocompletePlacesPresenter injectAutocompletePlacesPresenter(AutocompletePlacesPresenter instance) {
	  AutocompletePlacesPresenterInjector.injectApp( instance, getAppProvider.get());
	  AutocompletePlacesPresenterInjector.injectBusinessProfile( instance, businessProfileProvider.get());
	  AutocompletePlacesPresenterInjector.injectResources( instance, styleSettingsProvider.get());
	  AutocompletePlacesPresenterInjector.injectSearchSettings( instance, appConfigProvider.get());
	  return instance;
  }

  /**
   * Fills the members of a LocationRefresher. These are the business-profile use case, the
   * set-location use case and the user details cache, all resolved now.
   */
  private LocationRefresher injectLocationRefresher(LocationRefresher instance) {
	  LocationRefresherInjector.injectGetBusinessProfile( instance, ucGetBusinessProfileProvider.get());
	  LocationRefresherInjector.injectSetLocation( instance, ucUserSetLocationProvider.get());
	  LocationRefresherInjector.injectUserDetails( instance, userDetailsCacheProvider.get());
	  return instance;
  }

  /**
   * This method does not call injectActivityBase. It repeats the four base-activity setters
   * itself, so a change to the shared activity members has to be made in both places. The
   * driver-specific members are set after the base ones.
   */
  private DriverActivity injectDriverActivity(DriverActivity instance) {
    BaseActivityInjector.setSelectionStack(instance, selectionStackProvider.get());
    BaseActivityInjector.setActivityRegistry(instance, activityRegistryProvider.get());
    BaseActivityInjector.setConnectivity(instance, connectivitySubjectProvider.get());
    BaseActivityInjector.setCallbackManager(instance, callbackManagerProvider.get());
    DriverActivity_MembersInjector.injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    DriverActivity_MembersInjector.injectDriverOrdersCache(instance, driverOrdersCacheProvider.get());
    DriverActivity_MembersInjector.injectDriverFragmentPresenter(instance, driverFragmentPresenterProvider.get());
    DriverActivity_MembersInjector.injectGetDriverOrders(instance, ucGetDriverOrdersProvider.get());
    DriverActivity_MembersInjector.injectRestoreSession(instance, ucRestoreSessionProvider.get());
    // connectivitySubjectProvider.get() is called again here, on top of the base setter above.
    // Both members hold the same object only if that provider is scoped.
    DriverActivity_MembersInjector.injectConnectivity(instance, connectivitySubjectProvider.get());
    DriverActivity_MembersInjector.injectDriverOrderUpdater(instance, driverOrderUpdaterProvider.get());
    DriverActivity_MembersInjector.injectEnRouteDetector(instance, enRouteDetectorProvider.get());
    return instance;
  }
}
