package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.activities.ImageDetailActivity;
import com.garrevio.whitelabel.activities.ImageDetailFragmentInjector;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.features.FeatureFlags;
import com.garrevio.whitelabel.fragments.BaseFragmentInjector;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.MapFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.memberprofile.DateOfBirthStrategy;
import com.garrevio.whitelabel.fragments.memberprofile.DateOfBirthStrategyInjector;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment;
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragmentInjector;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragment;
import com.garrevio.whitelabel.fragments.pastorders.MyOrdersFragmentInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDetailsProvider;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDetailsProviderInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDialog;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderDialogInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderRepeatFragment;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderRepeatFragmentInjector;
import com.garrevio.whitelabel.fragments.realexpayment.RealexPaymentFragment;
import com.garrevio.whitelabel.fragments.realexpayment.RealexPaymentFragmentInjector;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.stripe.CardPaymentCheckoutFragment;
import com.garrevio.whitelabel.fragments.stripe.CardPaymentCheckoutFragmentMembersInjector;
import com.garrevio.whitelabel.fragments.stripe.RealexPaymentHandler;
import com.garrevio.whitelabel.fragments.stripe.RealexPaymentHandlerMembersInjector;
import com.garrevio.whitelabel.fragments.stripe.StripeCardScreen;
import com.garrevio.whitelabel.fragments.stripe.StripeCardScreenMembersInjector;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidaysFragment;
import com.garrevio.whitelabel.fragments.subscription.SubscriptionHolidaysFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.qr.UCGetQrCodeForOrder;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache_MembersInjector;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.StripePaymentHandler;
import com.garrevio.whitelabel.util.StripePaymentHandler_MembersInjector;
import com.garrevio.whitelabel.util.SubscriptionManager;
import com.garrevio.whitelabel.util.UserAccountManager;
import com.garrevio.whitelabel.util.ViewModelFactory;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverInfoCache;
import javax.inject.Provider;

// Dependency component: injects provided dependencies into fragments, dialogs and payment helpers.
public final class AppComponentImpl implements AppComponent {

  /**
   * Every provider field must be assigned before any inject method runs, because a null field
   * throws NullPointerException at its get() call. Whether two screens share one instance is
   * decided by how each provider is bound, not here.
   */
  private Provider<FeatureFlags> featureFlagsProvider;
  private Provider<UCBasketGet> basketGetProvider;
  private Provider<UCUserGetMemberSummary> userGetMemberSummaryProvider;
  private Provider<MemberSummaryCache> memberSummaryCacheProvider;
  private Provider<UCMyOrdersGet> myOrdersGetProvider;
  private Provider<OrdersCache> ordersCacheProvider;
  private Provider<AnalyticsTracker> analytics;
  private Provider<ViewModelFactory> viewModelFactoryProvider;
  private Provider<DriverInfoCache> driverInfoCacheProvider;
  private Provider<UCUserLogout> userLogoutProvider;
  private Provider<UCUserLogin> userLoginProvider;
  private Provider<androidx.lifecycle.ViewModel> lifecycleProvider;
  private Provider<DeliveryLocationCache> deliveryLocationCacheProvider;
  private Provider<UCRealexAddCard> realexAddCardProvider;
  private Provider<UCGetQrCodeForOrder> getQrCodeForOrderProvider;
  private Provider<UCGetPastOrder> getPastOrderProvider;
  private Provider<UCMyOrdersRepeatOrder> myOrdersRepeatOrderProvider;
  private Provider<SubscriptionHolidaysCache> subscriptionHolidaysCacheProvider;
  private Provider<UCGetSubscriptionHolidays> getSubscriptionHolidaysProvider;
  private Provider<UCAddSubscriptionHoliday> addSubscriptionHolidayProvider;
  private Provider<UCDeleteSubscriptionHoliday> deleteSubscriptionHolidayProvider;
  private Provider<CountryProvider> countryProvider;
  private Provider<UserAccountManager> userAccountManagerProvider;
  private Provider<UCOrderVerifyPayment> orderVerifyPaymentProvider;
  private Provider<SubscriptionManager> subscriptionManagerProvider;
  private Provider<StripePaymentHandler> stripePaymentHandlerProvider;
  private Provider<UCUpdateStripeSource> updateStripeSourceProvider;
  private Provider<AppConfig> appConfigProvider;
  private Provider<Session> sessionProvider;
  private Provider<UCGetDriverLocationForOrder> getDriverLocationForOrderProvider;
  private Provider<SelectionStack> selectionStackProvider;
  private Provider<com.facebook.FacebookCallback> facebookProvider;
  private Provider<com.squareup.picasso.Picasso> picassoProvider;
  private Provider<AppStyle> appStyleProvider;
  private Provider<StyleSettings> styleSettingsProvider;
  private Provider<BusinessProfile> businessProfileProvider;
  private Provider<UserDetailsCache> userDetailsCacheProvider;
  private Provider<StoreCache> storeCacheProvider;
  private Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider;
  private Provider<Basket> basket;

  /**
   * Fills every member the order-complete screen uses, then returns the same fragment, so a caller
   * can inject and use it in one expression. Each get() runs at injection time, and the fragment
   * keeps whatever instance that call returned.
   */
  private OrderCompleteFragment injectOrderCompleteFragment2(OrderCompleteFragment fragment) {
    // BaseFragmentInjector accepts many unrelated fragment types, so they share a supertype. The
    // view-model factory is set through it first, and the per-screen injector then fills the rest.
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    OrderCompleteFragmentMembersInjector.injectBusinessProfile(fragment, businessProfileProvider.get());
    OrderCompleteFragmentMembersInjector.injectStoreCache(fragment, storeCacheProvider.get());
    OrderCompleteFragmentMembersInjector.injectAnalytics(fragment, analytics.get());
    OrderCompleteFragmentMembersInjector.injectBasket(fragment, basket.get());
    OrderCompleteFragmentMembersInjector.injectOrdersCache(fragment, ordersCacheProvider.get());
    OrderCompleteFragmentMembersInjector.injectDeliveryLocationCache(fragment, deliveryLocationCacheProvider.get());
    OrderCompleteFragmentMembersInjector.injectMyOrdersGet(fragment, myOrdersGetProvider.get());
    OrderCompleteFragmentMembersInjector.injectGetDriverLocationForOrder(fragment, getDriverLocationForOrderProvider.get());
    OrderCompleteFragmentMembersInjector.injectFeatureFlags(fragment, featureFlagsProvider.get());
    OrderCompleteFragmentMembersInjector.injectUserAccountManager(fragment, userAccountManagerProvider.get());
    OrderCompleteFragmentMembersInjector.injectGetQrCodeForOrder(fragment, getQrCodeForOrderProvider.get());
    OrderCompleteFragmentMembersInjector.injectPicasso(fragment, picassoProvider.get());
    OrderCompleteFragmentMembersInjector.injectStyleSettings(fragment, styleSettingsProvider.get());
    return fragment;
  }

  /**
   * The login screen needs the login use case and the account manager. It does not get the logout
   * use case, which only MyOrdersFragment receives.
   */
  private LoginForAccountFragment injectLoginForAccountFragment2(
      LoginForAccountFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    LoginForAccountFragmentInjector.injectAnalytics(fragment, analytics.get());
    LoginForAccountFragmentInjector.injectSelectionStack(fragment, selectionStackProvider.get());
    LoginForAccountFragmentInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    LoginForAccountFragmentInjector.injectBusinessProfile(fragment, businessProfileProvider.get());
    LoginForAccountFragmentInjector.injectUserLogin(fragment, userLoginProvider.get());
    LoginForAccountFragmentInjector.injectFacebook(fragment, facebookProvider.get());
    LoginForAccountFragmentInjector.injectUserAccountManager(fragment, userAccountManagerProvider.get());
    return fragment;
  }

  /**
   * Gets both the member-summary use case and its cache. The screen can then fetch a summary and
   * read the stored one through separate objects.
   */
  private ReferFriendInfoFragment injectReferFriendInfoFragment(ReferFriendInfoFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectBusinessProfile(fragment, businessProfileProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectOrdersCache(fragment, ordersCacheProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectUserGetMemberSummary(fragment, userGetMemberSummaryProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectMemberSummaryCache(fragment, memberSummaryCacheProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectPicasso(fragment, picassoProvider.get());
    ReferFriendInfoFragment_MembersInjector.injectStyleSettings(fragment, styleSettingsProvider.get());
    return fragment;
  }

  /**
   * Gets only the factory, the orders cache, analytics and the store cache. The repeat-order use
   * case goes to PastOrderDetailsProvider instead.
   */
  private PastOrderRepeatFragment injectPastOrderRepeatFragment(PastOrderRepeatFragment e_) {
    BaseFragmentInjector.injectViewModelFactory(e_, viewModelFactoryProvider.get());
    PastOrderRepeatFragmentInjector.injectOrdersCache(e_, ordersCacheProvider.get());
    PastOrderRepeatFragmentInjector.injectAnalytics(e_, analytics.get());
    PastOrderRepeatFragmentInjector.injectStoreCache(e_, storeCacheProvider.get());
    return e_;
  }

  /**
   * This dialog is not passed through BaseFragmentInjector, so it never receives the view-model
   * factory. It gets only the three members set below.
   */
  private PastOrderDialog injectPastOrderDialog2(PastOrderDialog dialog) {
    PastOrderDialogInjector.injectBusinessProfile(dialog, businessProfileProvider.get());
    PastOrderDialogInjector.injectStyleSettings(dialog, styleSettingsProvider.get());
    PastOrderDialogInjector.injectGetPastOrder(dialog, getPastOrderProvider.get());
    return dialog;
  }

  /**
   * A plain helper rather than a fragment, so there is no view-model factory step. It receives the
   * repeat-order and QR-code use cases along with the basket.
   */
  private PastOrderDetailsProvider injectPastOrderDetailsProvider2(PastOrderDetailsProvider provider) {
    PastOrderDetailsProviderInjector.injectUserDetailsCache(provider, userDetailsCacheProvider.get());
    PastOrderDetailsProviderInjector.injectBusinessProfile(provider, businessProfileProvider.get());
    PastOrderDetailsProviderInjector.injectSelectionStack(provider, selectionStackProvider.get());
    PastOrderDetailsProviderInjector.injectBasket(provider, basket.get());
    PastOrderDetailsProviderInjector.injectAnalytics(provider, analytics.get());
    PastOrderDetailsProviderInjector.injectOrdersCache(provider, ordersCacheProvider.get());
    PastOrderDetailsProviderInjector.injectMyOrdersRepeatOrder(provider, myOrdersRepeatOrderProvider.get());
    PastOrderDetailsProviderInjector.injectStoreCache(provider, storeCacheProvider.get());
    PastOrderDetailsProviderInjector.injectPicasso(provider, picassoProvider.get());
    PastOrderDetailsProviderInjector.injectGetQrCodeForOrder(provider, getQrCodeForOrderProvider.get());
    return provider;
  }

  /**
   * This checkout screen gets both the Stripe source update and payment verification use cases,
   * plus the StripePaymentHandler. That handler's own members are set by
   * injectStripePaymentHandler, not here.
   */
  private CardPaymentCheckoutFragment injectCardPaymentCheckoutFragment2(
      CardPaymentCheckoutFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectSelectionStack(fragment, selectionStackProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectBasket(fragment, basket.get());
    CardPaymentCheckoutFragmentMembersInjector.injectBusinessProfile(fragment, businessProfileProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectStoreCache(fragment, storeCacheProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectOrdersCache(fragment, ordersCacheProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectStyleSettings(fragment, styleSettingsProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectBasketUserDetailsCache(fragment, basketUserDetailsCacheProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectUpdateStripeSource(fragment, updateStripeSourceProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectOrderVerifyPayment(fragment, orderVerifyPaymentProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectBasketGet(fragment, basketGetProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectSubscriptionManager(fragment, subscriptionManagerProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectDeliveryLocationCache(fragment, deliveryLocationCacheProvider.get());
    CardPaymentCheckoutFragmentMembersInjector.injectStripePaymentHandler(fragment, stripePaymentHandlerProvider.get());
    return fragment;
  }

  /**
   * The first eight members match StripeCardScreen's list, in the same order. Only the last member
   * differs: the Realex add-card use case here.
   */
  private RealexPaymentHandler injectRealexPaymentHandler(RealexPaymentHandler d_) {
    RealexPaymentHandlerMembersInjector.injectBusinessProfile(d_, businessProfileProvider.get());
    RealexPaymentHandlerMembersInjector.injectStoreCache(d_, storeCacheProvider.get());
    RealexPaymentHandlerMembersInjector.injectBasket(d_, basket.get());
    RealexPaymentHandlerMembersInjector.injectSelectionStack(d_, selectionStackProvider.get());
    RealexPaymentHandlerMembersInjector.injectBasketUserDetailsCache(d_, basketUserDetailsCacheProvider.get());
    RealexPaymentHandlerMembersInjector.injectUpdateStripeSource(d_, updateStripeSourceProvider.get());
    RealexPaymentHandlerMembersInjector.injectOrdersCache(d_, ordersCacheProvider.get());
    RealexPaymentHandlerMembersInjector.injectOrderVerifyPayment(d_, orderVerifyPaymentProvider.get());
    // This is the only member that StripeCardScreen does not also receive.
    RealexPaymentHandlerMembersInjector.injectRealexAddCard(d_, realexAddCardProvider.get());
    return d_;
  }

  /**
   * Shares its first eight members with RealexPaymentHandler. It then adds app config, the country
   * provider, the subscription manager and the Stripe payment handler.
   */
  private StripeCardScreen injectStripeCardScreen(StripeCardScreen f_) {
    StripeCardScreenMembersInjector.injectBusinessProfile(f_, businessProfileProvider.get());
    StripeCardScreenMembersInjector.injectStoreCache(f_, storeCacheProvider.get());
    StripeCardScreenMembersInjector.injectBasket(f_, basket.get());
    StripeCardScreenMembersInjector.injectSelectionStack(f_, selectionStackProvider.get());
    StripeCardScreenMembersInjector.injectBasketUserDetailsCache(f_, basketUserDetailsCacheProvider.get());
    StripeCardScreenMembersInjector.injectUpdateStripeSource(f_, updateStripeSourceProvider.get());
    StripeCardScreenMembersInjector.injectOrdersCache(f_, ordersCacheProvider.get());
    StripeCardScreenMembersInjector.injectOrderVerifyPayment(f_, orderVerifyPaymentProvider.get());
    StripeCardScreenMembersInjector.injectAppConfig(f_, appConfigProvider.get());
    StripeCardScreenMembersInjector.injectCountryProvider(f_, countryProvider.get());
    StripeCardScreenMembersInjector.injectSubscriptionManager(f_, subscriptionManagerProvider.get());
    StripeCardScreenMembersInjector.injectStripePaymentHandler(f_, stripePaymentHandlerProvider.get());
    return f_;
  }

  /**
   * No view-model factory step, since this is a helper rather than a fragment.
   */
  private StripePaymentHandler injectStripePaymentHandler(StripePaymentHandler k1) {
    StripePaymentHandler_MembersInjector.injectSubscriptionManager(k1, subscriptionManagerProvider.get());
    StripePaymentHandler_MembersInjector.injectStoreCache(k1, storeCacheProvider.get());
    StripePaymentHandler_MembersInjector.injectSelectionStack(k1, selectionStackProvider.get());
    // The subscription use case comes from a method call rather than a stored provider field. That
    // call runs again every time a handler is injected.
    StripePaymentHandler_MembersInjector.injectCreateStripeSubscription(k1, createStripeSubscriptionUseCase());
    StripePaymentHandler_MembersInjector.injectBusinessProfile(k1, businessProfileProvider.get());
    StripePaymentHandler_MembersInjector.injectOrdersCache(k1, ordersCacheProvider.get());
    return k1;
  }

  /**
   * The map screen is the only one here that receives AppStyle; the other screens take
   * StyleSettings where they take styling at all.
   */
  private MapFragment injectMapFragment2(MapFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    MapFragmentInjector.injectPicasso(fragment, picassoProvider.get());
    MapFragmentInjector.injectAnalytics(fragment, analytics.get());
    MapFragmentInjector.injectBusinessProfile(fragment, businessProfileProvider.get());
    MapFragmentInjector.injectAppStyle(fragment, appStyleProvider.get());
    MapFragmentInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    MapFragmentInjector.injectStoreCache(fragment, storeCacheProvider.get());
    return fragment;
  }

  /**
   * The nested image-detail fragment is not passed through BaseFragmentInjector. Its single member
   * comes from picassoProvider.
   */
  private ImageDetailActivity.ImageDetailFragment injectImageDetailFragment2(
      ImageDetailActivity.ImageDetailFragment fragment) {
    ImageDetailFragmentInjector.injectPicasso(fragment, picassoProvider.get());
    return fragment;
  }

  /**
   * Receives the driver-info cache and the logout use case. Among the methods here, it is the only
   * one given either of them.
   */
  private MyOrdersFragment injectMyOrdersFragment2(MyOrdersFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    MyOrdersFragmentInjector.injectAnalytics(fragment, analytics.get());
    MyOrdersFragmentInjector.injectSelectionStack(fragment, selectionStackProvider.get());
    MyOrdersFragmentInjector.injectOrdersCache(fragment, ordersCacheProvider.get());
    MyOrdersFragmentInjector.injectStyleSettings(fragment, styleSettingsProvider.get());
    MyOrdersFragmentInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    MyOrdersFragmentInjector.injectDeliveryLocationCache(fragment, deliveryLocationCacheProvider.get());
    MyOrdersFragmentInjector.injectDriverInfoCache(fragment, driverInfoCacheProvider.get());
    MyOrdersFragmentInjector.injectGetDriverLocationForOrder(fragment, getDriverLocationForOrderProvider.get());
    MyOrdersFragmentInjector.injectMyOrdersGet(fragment, myOrdersGetProvider.get());
    MyOrdersFragmentInjector.injectUserLogout(fragment, userLogoutProvider.get());
    return fragment;
  }

  /**
   * Gets the holidays cache together with the get, add and delete use cases. The screen can then
   * both read and change holidays.
   */
  private SubscriptionHolidaysFragment injectSubscriptionHolidaysFragment(
      SubscriptionHolidaysFragment fragment) {
    BaseFragmentInjector.injectViewModelFactory(fragment, viewModelFactoryProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectBusinessProfile(fragment, businessProfileProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectAnalytics(fragment, analytics.get());
    SubscriptionHolidaysFragment_MembersInjector.injectSelectionStack(fragment, selectionStackProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectOrdersCache(fragment, ordersCacheProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectStyleSettings(fragment, styleSettingsProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectUserDetailsCache(fragment, userDetailsCacheProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectSubscriptionHolidaysCache(fragment, subscriptionHolidaysCacheProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectGetSubscriptionHolidays(fragment, getSubscriptionHolidaysProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectAddSubscriptionHoliday(fragment, addSubscriptionHolidayProvider.get());
    SubscriptionHolidaysFragment_MembersInjector.injectDeleteSubscriptionHoliday(fragment, deleteSubscriptionHolidayProvider.get());
    return fragment;
  }

  /**
   * The only method here that injects the Session.
   */
  private RealexPaymentFragment injectRealexPaymentFragment(RealexPaymentFragment b_) {
    BaseFragmentInjector.injectViewModelFactory(b_, viewModelFactoryProvider.get());
    RealexPaymentFragmentInjector.injectAppConfig(b_, appConfigProvider.get());
    RealexPaymentFragmentInjector.injectBusinessProfile(b_, businessProfileProvider.get());
    RealexPaymentFragmentInjector.injectOrdersCache(b_, ordersCacheProvider.get());
    RealexPaymentFragmentInjector.injectSession(b_, sessionProvider.get());
    RealexPaymentFragmentInjector.injectUserDetailsCache(b_, userDetailsCacheProvider.get());
    RealexPaymentFragmentInjector.injectStoreCache(b_, storeCacheProvider.get());
    return b_;
  }

  /**
   * A model cache injected the same way as the screens, with one member: the basket user-details
   * cache.
   */
  private MemberDeliveryAddressesCache injectMemberDeliveryAddressesCache(MemberDeliveryAddressesCache cache) {
    MemberDeliveryAddressesCache_MembersInjector.injectBasketUserDetailsCache(cache, basketUserDetailsCacheProvider.get());
    return cache;
  }

  /**
   * A strategy object rather than a fragment, so there is no view-model factory step. It receives
   * styling, app config and the business profile only.
   */
  private DateOfBirthStrategy injectDateOfBirthStrategy(DateOfBirthStrategy strategy) {
    DateOfBirthStrategyInjector.injectStyleSettings(strategy, styleSettingsProvider.get());
    DateOfBirthStrategyInjector.injectAppConfig(strategy, appConfigProvider.get());
    DateOfBirthStrategyInjector.injectBusinessProfile(strategy, businessProfileProvider.get());
    return strategy;
  }
}
