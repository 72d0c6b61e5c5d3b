package com.garrevio.whitelabel.di;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.WhitelabelAppInjector;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.BaseActivityInjector;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.MainActivityMembersInjector;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivityInjector;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.StoreListFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.GdkHomeFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.postcodesearch.PostcodeSearchFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.OrderMethodFragment;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.features.FeatureFlags;
import com.garrevio.whitelabel.fragments.LocationRefresher;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.basket.BasketItemVH;
import com.garrevio.whitelabel.fragments.basket.BasketMissedDiscountVH;
import com.garrevio.whitelabel.fragments.complexitem.GridAddersHolder;
import com.garrevio.whitelabel.fragments.complexitem.GridCheckboxHolder;
import com.garrevio.whitelabel.fragments.complexitem.MultiInstanceValueHolder;
import com.garrevio.whitelabel.fragments.complexitem.SingleInstanceViewHolder;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsInstanceViewHolder;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.injectors.WalkInLoyaltyFragment;
import com.garrevio.whitelabel.fragments.menu.BasketItemViewHolder;
import com.garrevio.whitelabel.fragments.menu.BasketQuantityViewHolder;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderLineViewHolder;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderViewHolder;
import com.garrevio.whitelabel.fragments.subscriptions.SubscriptionsFragment;
import com.garrevio.whitelabel.logic.usecases.UCBeaconUpdate;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.logic.usecases.UCSelectTable;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetOrderCheckoutStatus;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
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

import dagger.internal.DoubleCheck;
import javax.inject.Provider;

// Dependency injection component: passes the app, activities, fragments, view holders and
// use cases on to their injectors.
public final class AppComponentImpl implements AppComponent {
  /**
   * Every provider is read when an inject helper runs, not when the component is built. Apart from
   * the two Lazy wrappers in injectMainActivity, each helper call runs get() on every provider it
   * uses.
   */
  private Provider<WhitelabelApp> provideAppProvider;

  private Provider<ConnectivitySubject> provideConnectivitySubjectProvider;

  private Provider<AppConfig> provideAppConfigProvider;

  private Provider<ActivityRegistry<BaseActivity>> provideActivityRegistryProvider;

  private Provider<SelectionStack> provideSelectionStackProvider;

  private Provider<com.facebook.FacebookCallback> provideFacebookProvider;

  private Provider<com.squareup.picasso.Picasso> providePicassoProvider;

  private Provider<AppStyle> provideStyleCacheProvider;

  private Provider<StyleSettings> appConfigurationProvider;

  private Provider<AnalyticsTracker> provideAnalyticsProvider;

  private Provider<BusinessProfile> provideBusinessProfileProvider;

  private Provider<UserDetailsCache> provideUserDetailsCacheProvider;

  private Provider<StoreCache> provideStoreCacheProvider;

  private Provider<StoreOrderHelper> baseFragmentProvider;

  private Provider<Basket> provideBasketProvider;

  private Provider<Gson> provideApiMakerProvider;

  private Provider<UCGetBusinessProfile> businessProfileUseCaseProvider;

  private Provider<UCUserSetLocation> setLocationUseCaseProvider;

  private Provider<UCBasketClear> basketClearUseCaseProvider;

  private Provider<UCBasketGet> basketGetUseCaseProvider;

  private Provider<UCUserRegisterFCM> registerFcmUseCaseProvider;

  private Provider<UCUserGetMemberSummary> memberSummaryUseCaseProvider;

  private Provider<MemberSummaryCache> provideMemberSummaryCacheProvider;

  private Provider<NotificationActionCache> providesNotificationActionCacheProvider;

  private Provider<UCMyOrdersGet> myOrdersGetUseCaseProvider;

  private Provider<OrdersCache> provideOrdersCacheProvider;

  private Provider<DeliveryLocationCache> driverLocationFragmentProvider;

  private Provider<LocationRefresher> provideFragmentFactoryProvider;

  private Provider<ItemCache> provideItemCacheForUpdatingProvider;

  private Provider<FeatureFlags> provideAppDataStoreProvider;

  private Provider<UCGetDriverLocationForOrder> driverLocationForOrderProvider;

  private Provider<androidx.lifecycle.ViewModel> lifecycleProvider;

  private Provider<SharedPreferences> sharedPreferencesProvider;

  /**
   * Each public inject overload only forwards to its private helper. Java picks the overload by
   * the argument's declared type, so an object passed as one of its supertypes gets only that
   * supertype's members.
   */
  @Override
  public void inject(UCUpdateSubscription useCase) {
    injectUpdateSubscription(useCase);
  }

  @Override
  public void inject(UCSetDriverTip useCase) {
    injectSetDriverTip(useCase);
  }

  @Override
  public void inject(UCUserLogin useCase) {
    injectUserLogin(useCase);
  }

  @Override
  public void inject(UCUserLogout useCase) {
    injectUserLogout(useCase);
  }

  @Override
  public void inject(UCUserPasswordReset useCase) {
    injectUserPasswordReset(useCase);
  }

  @Override
  public void inject(UCUpdateProfile useCase) {
    injectUpdateProfile(useCase);
  }

  @Override
  public void inject(UCUserSendPasswordResetCode useCase) {
    injectUserSendPasswordResetCode(useCase);
  }

  @Override
  public void inject(UCUserRegisterFCM useCase) {
    injectUserRegisterFCM(useCase);
  }

  @Override
  public void inject(UCUserSetLocation useCase) {
    injectUserSetLocation(useCase);
  }

  @Override
  public void inject(UCUserPickBestStore useCase) {
    injectUserPickBestStore(useCase);
  }

  @Override
  public void inject(UCUserChangeSelectedStore useCase) {
    injectUserChangeSelectedStore(useCase);
  }

  @Override
  public void inject(UCRequestVerificationCode useCase) {
    injectUCRequestVerificationCode(useCase);
  }

  @Override
  public void inject(UCCheckMobileVerificationCode useCase) {
    injectUCCheckMobileVerificationCode(useCase);
  }

  @Override
  public void inject(UCOrderCreate useCase) {
    injectUCOrderCreate(useCase);
  }

  @Override
  public void inject(UCCreateSourceOrder useCase) {
    injectUCCreateSourceOrder(useCase);
  }

  @Override
  public void inject(UCOrderVerifyPayment useCase) {
    injectUCOrderVerifyPayment(useCase);
  }

  @Override
  public void inject(UCMyOrdersGet useCase) {
    injectUCMyOrdersGet(useCase);
  }

  @Override
  public void inject(UCGetPastOrder useCase) {
    injectUCGetPastOrder(useCase);
  }

  @Override
  public void inject(UCMyOrdersRepeatOrder useCase) {
    injectUCMyOrdersRepeatOrder(useCase);
  }

  @Override
  public void inject(UCGetDriverLocationForOrder useCase) {
    injectUCGetDriverLocationForOrder(useCase);
  }

  @Override
  public void inject(UCGetHelpSlides useCase) {
    injectUCGetHelpSlides(useCase);
  }

  @Override
  public void inject(UCGalleryGet useCase) {
    injectUCGalleryGet(useCase);
  }

  @Override
  public void inject(UCBeaconUpdate useCase) {
    injectUCBeaconUpdate(useCase);
  }

  @Override
  public void inject(UCComingSoonSubmission useCase) {
    injectUCComingSoonSubmission(useCase);
  }

  @Override
  public void inject(UCGetNotificationAction useCase) {
    injectUCGetNotificationAction(useCase);
  }

  @Override
  public void inject(UCRecordPopupDisplay useCase) {
    injectUCRecordPopupDisplay(useCase);
  }

  @Override
  public void inject(UCGetLocationMatchingCampaign useCase) {
    injectUCGetLocationMatchingCampaign(useCase);
  }

  @Override
  public void inject(UCSubmitStoreReview useCase) {
    injectUCSubmitStoreReview(useCase);
  }

  @Override
  public void inject(GridAddersHolder holder) {
    injectGridAddersHolder(holder);
  }

  @Override
  public void inject(SingleInstanceViewHolder holder) {
    injectSingleInstanceViewHolder(holder);
  }

  @Override
  public void inject(SteppedOptionsInstanceViewHolder holder) {
    injectSteppedOptionsInstanceViewHolder(holder);
  }

  @Override
  public void inject(GridCheckboxHolder gridCheckboxHolder) {
    injectGridCheckboxHolder(gridCheckboxHolder);
  }

  @Override
  public void inject(MultiInstanceValueHolder holder) {
    injectMultiInstanceValueHolder(holder);
  }

  @Override
  public void inject(BasketItemVH viewHolder) {
    injectBasketItemVH(viewHolder);
  }

  @Override
  public void inject(BasketMissedDiscountVH viewHolder) {
    injectBasketMissedDiscountVH(viewHolder);
  }

  @Override
  public void inject(BasketQuantityViewHolder viewHolder) {
    injectBasketQuantityViewHolder(viewHolder);
  }

  @Override
  public void inject(BasketItemViewHolder viewHolder) {
    injectBasketItemViewHolder(viewHolder);
  }

  @Override
  public void inject(PastOrderLineViewHolder holder) {
    injectPastOrderLineViewHolder(holder);
  }

  @Override
  public void inject(PastOrderViewHolder holder) {
    injectPastOrderViewHolder(holder);
  }

  @Override
  public void inject(UCGetMemberDeliveryAddresses useCase) {
    injectUCGetMemberDeliveryAddresses(useCase);
  }

  @Override
  public void inject(UCAddressLookUp useCase) {
    injectUCAddressLookUp(useCase);
  }

  @Override
  public void inject(UCUpdateUserAddress useCase) {
    injectUCUpdateUserAddress(useCase);
  }

  @Override
  public void inject(UCDeleteUserAddress useCase) {
    injectUCDeleteUserAddress(useCase);
  }

  @Override
  public void inject(UCUserGetMemberSummary useCase) {
    injectUCUserGetMemberSummary(useCase);
  }

  @Override
  public void inject(UCGetStoreTimeSlots ucGetStoreTimeSlots) {
    injectUCGetStoreTimeSlots(ucGetStoreTimeSlots);
  }

  @Override
  public void inject(UCGetStoreTables useCase) {
    injectUCGetStoreTables(useCase);
  }

  @Override
  public void inject(UCSelectTable useCase) {
    injectUCSelectTable(useCase);
  }

  @Override
  public void inject(UCGetSubscriptionHolidays useCase) {
    injectUCGetSubscriptionHolidays(useCase);
  }

  @Override
  public void inject(UCAddSubscriptionHoliday useCase) {
    injectUCAddSubscriptionHoliday(useCase);
  }

  @Override
  public void inject(UCDeleteSubscriptionHoliday useCase) {
    injectUCDeleteSubscriptionHoliday(useCase);
  }

  @Override
  public void inject(UCGetStripeCustomer useCase) {
    injectUCGetStripeCustomer(useCase);
  }

  @Override
  public void inject(UCUpdateStripeSource useCase) {
    injectUCUpdateStripeSource(useCase);
  }

  @Override
  public void inject(UCUpdateStripePaymentMethod useCase) {
    injectUCUpdateStripePaymentMethod(useCase);
  }

  @Override
  public void inject(UCCreateStripeSetupIntent useCase) {
    injectUCCreateStripeSetupIntent(useCase);
  }

  @Override
  public void inject(UCGetRealexCards useCase) {
    injectUCGetRealexCards(useCase);
  }

  @Override
  public void inject(UCRealexDeleteCard useCase) {
    injectUCRealexDeleteCard(useCase);
  }

  @Override
  public void inject(UCRealexAddCard useCase) {
    injectUCRealexAddCard(useCase);
  }

  @Override
  public void inject(UCUpdateSubscriptionPaymentCard useCase) {
    injectUCUpdateSubscriptionPaymentCard(useCase);
  }

  @Override
  public void inject(UCGetSquareCards useCase) {
    injectUCGetSquareCards(useCase);
  }

  @Override
  public void inject(UCSquareDeleteCard useCase) {
    injectUCSquareDeleteCard(useCase);
  }

  @Override
  public void inject(UCSquareAddCard useCase) {
    injectUCSquareAddCard(useCase);
  }

  @Override
  public void inject(UCGetDriverOrders useCase) {
    injectUCGetDriverOrders(useCase);
  }

  @Override
  public void inject(UCUpdateDriverLocation useCase) {
    injectUCUpdateDriverLocation(useCase);
  }

  @Override
  public void inject(UCUpdateDriverOrder useCase) {
    injectUCUpdateDriverOrder(useCase);
  }

  @Override
  public void inject(UCGetOrderCheckoutStatus ucGetOrderCheckoutStatus) {
    injectUCGetOrderCheckoutStatus(ucGetOrderCheckoutStatus);
  }

  @Override
  public void inject(PostcodeSearchFragment fragment) {
    injectPostcodeSearchFragment(fragment);
  }

  @Override
  public void inject(OrderMethodFragment fragment) {
    injectOrderMethodFragment(fragment);
  }

  @Override
  public void inject(StoreListFragment fragment) {
    injectStoreListFragment(fragment);
  }

  @Override
  public void inject(GdkHomeFragment fragment) {
    injectGdkHomeFragment(fragment);
  }

  @Override
  public void inject(SubscriptionsFragment subscriptionsFragment) {
    injectSubscriptionsFragment(subscriptionsFragment);
  }

  @Override
  public void inject(WalkInLoyaltyFragment walkInLoyaltyFragment) {
    injectWalkInLoyaltyFragment(walkInLoyaltyFragment);
  }

  /**
   * These accessors ask the provider on every call instead of keeping a field. Whether repeated
   * calls return the same object depends on the provider.
   */
  @Override
  public AppConfig appConfig() {
    return provideAppConfigProvider.get();
  }

  @Override
  public ActivityRegistry<BaseActivity> activityRegistry() {
    return provideActivityRegistryProvider.get();
  }

  @Override
  public AppStyle getAppStyle() {
    return provideStyleCacheProvider.get();
  }

  @Override
  public BusinessProfile getBusinessProfile() {
    return provideBusinessProfileProvider.get();
  }

  @Override
  public StoreCache getStoreCache() {
    return provideStoreCacheProvider.get();
  }

  /**
   * All values are taken from their providers at the moment of this call, so every provider read
   * here must already be assigned. Otherwise the get() call throws a NullPointerException.
   */
  private WhitelabelApp injectWhitelabelApp(WhitelabelApp instance) {
    // The DeliveryLocationCache and the driver-location use case come from the same providers that
    // injectMainActivity reads. The app and the main activity therefore draw on one source for
    // both.
    WhitelabelAppInjector.injectDeliveryLocationCache(
        instance, driverLocationFragmentProvider.get());
    WhitelabelAppInjector.injectConnectivitySubject(instance, provideConnectivitySubjectProvider.get());
    WhitelabelAppInjector.injectDriverLocationUseCase(
        instance, driverLocationForOrderProvider.get());
    WhitelabelAppInjector.injectLocationRefresher(instance, provideFragmentFactoryProvider.get());
    WhitelabelAppInjector.injectAppConfig(instance, provideAppConfigProvider.get());
    // Returns the instance it was given, so a caller can inject and use the result in one
    // expression.
    return instance;
  }

  /**
   * Sets only the four members declared for BaseActivity. Subclasses with members of their own go
   * through their own helper, which repeats these calls before adding its own.
   */
  private BaseActivity injectBaseActivity(BaseActivity instance) {
    BaseActivityInjector.injectSelectionStack(instance, provideSelectionStackProvider.get());
    BaseActivityInjector.injectActivityRegistry(instance, provideActivityRegistryProvider.get());
    BaseActivityInjector.injectConnectivitySubject(instance, provideConnectivitySubjectProvider.get());
    BaseActivityInjector.injectCallbackManager(instance, provideFacebookProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // These four calls repeat injectBaseActivity line for line instead of calling it. A member
    // added to the base-class injector has to be added here and in injectStartActivity too, or
    // those activities will leave it unset.
    BaseActivityInjector.injectSelectionStack(instance, provideSelectionStackProvider.get());
    BaseActivityInjector.injectActivityRegistry(instance, provideActivityRegistryProvider.get());
    BaseActivityInjector.injectConnectivitySubject(instance, provideConnectivitySubjectProvider.get());
    BaseActivityInjector.injectCallbackManager(instance, provideFacebookProvider.get());
    MainActivityMembersInjector.injectPicasso(instance, providePicassoProvider.get());
    MainActivityMembersInjector.injectAppStyle(instance, provideStyleCacheProvider.get());
    MainActivityMembersInjector.injectAppSettings(instance, appConfigurationProvider.get());
    MainActivityMembersInjector.injectBusinessProfile(instance, provideBusinessProfileProvider.get());
    // The user details cache, store cache, business profile and app style come from the same
    // providers used in injectStartActivity. Both activities read these values through one source
    // each.
    MainActivityMembersInjector.injectUserDetailsCache(instance, provideUserDetailsCacheProvider.get());
    MainActivityMembersInjector.injectStoreCache(instance, provideStoreCacheProvider.get());
    MainActivityMembersInjector.injectBasket(instance, provideBasketProvider.get());
    MainActivityMembersInjector.injectItemCache(instance, provideItemCacheForUpdatingProvider.get());
    // The session manager slot is filled from the AppConfig provider. The same provider feeds
    // appConfig(), injectWhitelabelApp and StartActivity's settings cache, so changing what it
    // returns changes all of them.
    MainActivityMembersInjector.injectSessionManager(instance, provideAppConfigProvider.get());
    MainActivityMembersInjector.injectFeatureFlags(instance, provideAppDataStoreProvider.get());
    // The business-profile use case goes in here while the profile itself comes from
    // provideBusinessProfileProvider above. The activity receives the profile and the use case
    // from separate providers.
    MainActivityMembersInjector.injectGetBusinessProfileUseCase(
        instance, businessProfileUseCaseProvider.get());
    MainActivityMembersInjector.injectSetLocationUseCase(instance, setLocationUseCaseProvider.get());
    MainActivityMembersInjector.injectClearBasketUseCase(instance, basketClearUseCaseProvider.get());
    MainActivityMembersInjector.injectGetBasketUseCase(instance, basketGetUseCaseProvider.get());
    MainActivityMembersInjector.injectDriverLocationUseCase(
        instance, driverLocationForOrderProvider.get());
    // The activity receives a Lazy wrapper, not the use case itself, so the provider is not called
    // while the activity is injected. DoubleCheck.lazy calls the provider on the first get() and
    // returns that same object on every later get() from this wrapper.
    MainActivityMembersInjector.injectRegisterFcmUseCase(
        instance, DoubleCheck.lazy(registerFcmUseCaseProvider));
    MainActivityMembersInjector.injectMemberSummaryUseCase(
        instance, memberSummaryUseCaseProvider.get());
    MainActivityMembersInjector.injectMemberSummaryCache(
        instance, provideMemberSummaryCacheProvider.get());
    MainActivityMembersInjector.injectNotificationActionCache(
        instance, providesNotificationActionCacheProvider.get());
    MainActivityMembersInjector.injectStoreOrderHelper(instance, baseFragmentProvider.get());
    // The callback manager reaches this activity twice: once through the base-class injector above
    // and once through the MainActivity injector. Each call runs provideFacebookProvider.get() on
    // its own.
    MainActivityMembersInjector.injectCallbackManager(instance, provideFacebookProvider.get());
    // The orders use case and the orders cache come from separate providers. Swapping one without
    // the other gives the activity a use case and a cache from different sources.
    MainActivityMembersInjector.injectMyOrdersUseCase(instance, myOrdersGetUseCaseProvider.get());
    MainActivityMembersInjector.injectOrdersCache(instance, provideOrdersCacheProvider.get());
    MainActivityMembersInjector.injectDriverLocationCache(instance, driverLocationFragmentProvider.get());
    MainActivityMembersInjector.injectLocationRefresher(instance, provideFragmentFactoryProvider.get());
    // Same lazy pattern as the FCM use case: SharedPreferences are not fetched during injection,
    // only when the activity first calls get(). The result is then kept in this wrapper for later
    // calls.
    MainActivityMembersInjector.injectSharedPreferences(
        instance, DoubleCheck.lazy(sharedPreferencesProvider));
    return instance;
  }

  private StartActivity injectStartActivity(StartActivity instance) {
    // Base-class members again, copied from injectBaseActivity; keep these three lists in step.
    BaseActivityInjector.injectSelectionStack(instance, provideSelectionStackProvider.get());
    BaseActivityInjector.injectActivityRegistry(instance, provideActivityRegistryProvider.get());
    BaseActivityInjector.injectConnectivitySubject(instance, provideConnectivitySubjectProvider.get());
    BaseActivityInjector.injectCallbackManager(instance, provideFacebookProvider.get());
    // The menu provider slot takes the AnalyticsTracker. The parameter type, not the setter name,
    // decides which provider has to feed it.
    StartActivityInjector.injectMenuProvider(instance, provideAnalyticsProvider.get());
    // The settings cache slot is filled from the AppConfig provider, the same one behind
    // MainActivity's session manager.
    StartActivityInjector.injectSettingsCache(instance, provideAppConfigProvider.get());
    StartActivityInjector.injectBusinessProfile(instance, provideBusinessProfileProvider.get());
    StartActivityInjector.injectUserDetailsCache(instance, provideUserDetailsCacheProvider.get());
    StartActivityInjector.injectStoreCache(instance, provideStoreCacheProvider.get());
    // This slot and MainActivity's store order helper both read baseFragmentProvider, so both
    // activities get their StoreOrderHelper from one source.
    StartActivityInjector.injectFragmentHost(instance, baseFragmentProvider.get());
    StartActivityInjector.injectAppStyle(instance, provideStyleCacheProvider.get());
    // The navigator slot takes StyleSettings from appConfigurationProvider, the same provider
    // MainActivity uses for its app settings.
    StartActivityInjector.injectNavigator(instance, appConfigurationProvider.get());
    return instance;
  }
}
