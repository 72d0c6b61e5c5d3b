package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.BaseFragmentInjector;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.addresses.AddressLookupPresenter;
import com.garrevio.whitelabel.fragments.addresses.AddressLookupPresenter_MembersInjector;
import com.garrevio.whitelabel.fragments.addresses.DeliveryAddressesListFragment;
import com.garrevio.whitelabel.fragments.addresses.DeliveryAddressesListFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.addresses.UpdateAddressFragment;
import com.garrevio.whitelabel.fragments.addresses.UpdateAddressFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.checkout.PaymentFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.PaymentGatewayFragment;
import com.garrevio.whitelabel.fragments.checkout.SelectPaymentCardFragment;
import com.garrevio.whitelabel.fragments.checkout.SelectPaymentCardFragmentInjector;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeFragment;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeFragmentInjector;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyCirclesFragment;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyCirclesFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.paymentcards.StoredPaymentCardsFragment;
import com.garrevio.whitelabel.fragments.paymentcards.StoredPaymentCardsFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateRealexCardFragment;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateRealexCardFragment_MembersInjector;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateStripeCardFragment;
import com.garrevio.whitelabel.fragments.paymentcards.UpdateStripeCardFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGetOrderPrepTime;
import com.garrevio.whitelabel.logic.usecases.UCGetUberDeliveryEstimate;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.get_rooms.UCGetStoreRooms;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.StripePaymentHandler;
import com.garrevio.whitelabel.util.SubscriptionManager;
import com.garrevio.whitelabel.util.ViewModelFactory;
import javax.inject.Provider;

/**
 * Each inject method fills the members of an instance that already exists and returns that same
 * instance, so a caller can inject and use it in one expression. Every dependency is fetched with
 * Provider.get() at injection time. Whether that yields a new object or a shared one is decided by
 * the provider, not here. Every provider field read below must be assigned before any inject
 * method runs, because calling get() on a null field throws NullPointerException.
 */
public final class AppComponentImpl implements AppComponent {
  private Provider<UCBasketGet> basketGetUseCase;

  private Provider<AnalyticsTracker> analytics;

  private Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCase;

  private Provider<UCMyOrdersGet> myOrdersGetUseCase;

  private Provider<androidx.lifecycle.ViewModel> viewModelStoreProvider;

  private Provider<StoreCache> storeCache;

  private Provider<BusinessProfile> businessProfile;

  /**
   * Despite the name, this provider supplies the ViewModelFactory that every fragment receives
   * through BaseFragmentInjector.injectBase.
   */
  private Provider<ViewModelFactory> userDetailsProvider;

  private Provider<UCBasketRedeemLoyaltyPoints> redeemLoyaltyPointsUseCase;

  private Provider<UCUserLogout> logoutUseCase;

  private Provider<Basket> basket;

  /**
   * Supplies the StyleSettings, which go into the settings, app-config or logger slot depending on
   * the target.
   */
  private Provider<StyleSettings> appConfiguration;

  /**
   * Supplies the AppConfig, which goes into the app-settings slot of the card selection screen and
   * the preferences slot of the order time screen.
   */
  private Provider<AppConfig> appSettings;

  private Provider<UCUpdateSubscriptionPaymentCard> updateSubscriptionPaymentCardProvider;

  private Provider<BasketUserDetailsCache> basketUserDetailsCache;

  private Provider<UCSquareAddCard> squareAddCardProvider;

  /**
   * Supplies the SubscriptionManager, used as the payment helper when selecting a card and as the
   * session helper when updating a Stripe card.
   */
  private Provider<SubscriptionManager> paymentManager;

  private Provider<UCSquareDeleteCard> squareDeleteCardProvider;

  private Provider<UCCreateStripeSetupIntent> createStripeSetupIntentProvider;

  private Provider<UCRealexAddCard> realexAddCard;

  /**
   * Supplies the StripePaymentHandler, used only as the card helper of the card selection screen.
   */
  private Provider<StripePaymentHandler> checkoutProvider;

  private Provider<UserDetailsCache> userDetailsCache;

  /**
   * Despite the name, this supplies the SelectionStack. Depending on the target it fills the
   * app-service, progress-dialog, tracker, app-settings or progress-indicator slot.
   */
  private Provider<SelectionStack> analyticsProvider;

  private Provider<com.squareup.picasso.Picasso> picasso;

  private Provider<AppStyle> appStyle;

  private Provider<MemberDeliveryAddressesCache> memberDeliveryAddressesCache;

  private Provider<UCUpdateUserAddress> updateUserAddressProvider;

  private Provider<UCCreateSourceOrder> createSourceOrderProvider;

  private Provider<OrdersCache> ordersCache;

  private Provider<UCGetOrderPrepTime> getOrderPrepTimeProvider;

  private Provider<UCGetUberDeliveryEstimate> getUberDeliveryEstimateUseCase;

  private Provider<UCGetStoreRooms> getStoreRoomsUseCase;

  /**
   * Supplies the StoreOrderHelper, used only by the delivery addresses list.
   */
  private Provider<StoreOrderHelper> baseFragment;

  private Provider<UCGetMemberDeliveryAddresses> getMemberDeliveryAddressesUseCase;

  private Provider<UCAddressLookUp> addressLookUpUseCase;

  private Provider<UCDeleteUserAddress> deleteUserAddressUseCase;

  private Provider<UCBasketSetAddress> setBasketAddressUseCase;

  /**
   * Supplies the CountryProvider, which fills the address slot of the Stripe card update screen.
   */
  private Provider<CountryProvider> addressPresenterProvider;

  private Provider<UCGetStripeCustomer> getStripeCustomerUseCase;

  private Provider<UCGetRealexCards> getRealexCardsUseCase;

  private Provider<UCOrderVerifyPayment> orderVerifyPayment;

  private Provider<UCGetSquareCards> getSquareCardsUseCase;

  /**
   * Supplies the DeliveryLocationCache, used only as the driver-location helper of the card
   * selection screen.
   */
  private Provider<DeliveryLocationCache> driverLocationFragmentProvider;

  private Provider<UCUpdateStripeSource> updateStripeSource;

  private Provider<UCUpdateStripePaymentMethod> updateStripePaymentMethodProvider;

  private Provider<UCRealexDeleteCard> realexDeleteCardProvider;

  /**
   * Every fragment method here starts with injectBase for the shared ViewModelFactory member and
   * then sets the screen's own members; keep that pattern when adding a screen. This screen gets
   * the card list, edit and delete use cases for Stripe, Realex and Square, plus the subscription
   * card update.
   */
  private StoredPaymentCardsFragment injectStoredPaymentCardsFragment(StoredPaymentCardsFragment instance) {
    BaseFragmentInjector.injectBase(instance, userDetailsProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectAnalyticsTracker(instance, analytics.get());
    StoredPaymentCardsFragment_MembersInjector.injectAppService(instance, analyticsProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectOrdersCache(instance, ordersCache.get());
    StoredPaymentCardsFragment_MembersInjector.injectSettings(instance, appConfiguration.get());
    StoredPaymentCardsFragment_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    StoredPaymentCardsFragment_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    StoredPaymentCardsFragment_MembersInjector.injectStoreCache(instance, storeCache.get());
    StoredPaymentCardsFragment_MembersInjector.injectBasket(instance, basket.get());
    StoredPaymentCardsFragment_MembersInjector.injectMyOrdersGet(instance, myOrdersGetUseCase.get());
    StoredPaymentCardsFragment_MembersInjector.injectUserLogout(instance, logoutUseCase.get());
    StoredPaymentCardsFragment_MembersInjector.injectGetStripeCustomer(instance, getStripeCustomerUseCase.get());
    StoredPaymentCardsFragment_MembersInjector.injectGetRealexCards(instance, getRealexCardsUseCase.get());
    StoredPaymentCardsFragment_MembersInjector.injectGetSquareCards(instance, getSquareCardsUseCase.get());
    StoredPaymentCardsFragment_MembersInjector.injectAddressLookUp(instance, addressLookUpUseCase.get());
    StoredPaymentCardsFragment_MembersInjector.injectDeleteUserAddress(instance, deleteUserAddressUseCase.get());
    StoredPaymentCardsFragment_MembersInjector.injectUpdateStripeSource(instance, updateStripeSource.get());
    StoredPaymentCardsFragment_MembersInjector.injectUpdateStripePaymentMethod(instance, updateStripePaymentMethodProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectRealexDeleteCard(instance, realexDeleteCardProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectUpdateSubscriptionPaymentCard(instance, updateSubscriptionPaymentCardProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectSquareAddCard(instance, squareAddCardProvider.get());
    StoredPaymentCardsFragment_MembersInjector.injectSquareDeleteCard(instance, squareDeleteCardProvider.get());
    return instance;
  }

  /**
   * The delivery addresses list also receives the store-change use case and the basket user
   * details cache. It can therefore switch the selected store and basket details along with the
   * chosen address.
   */
  private DeliveryAddressesListFragment injectDeliveryAddressesListFragment(
      DeliveryAddressesListFragment instance) {
    BaseFragmentInjector.injectBase(instance, userDetailsProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    DeliveryAddressesListFragment_MembersInjector.injectStoreCache(instance, storeCache.get());
    DeliveryAddressesListFragment_MembersInjector.injectBasket(instance, basket.get());
    DeliveryAddressesListFragment_MembersInjector.injectAnalyticsTracker(instance, analytics.get());
    DeliveryAddressesListFragment_MembersInjector.injectProgressDialogHelper(instance, analyticsProvider.get());
    DeliveryAddressesListFragment_MembersInjector.injectOrdersCache(instance, ordersCache.get());
    DeliveryAddressesListFragment_MembersInjector.injectAppConfig(instance, appConfiguration.get());
    DeliveryAddressesListFragment_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    DeliveryAddressesListFragment_MembersInjector.injectStoreOrderHelper(instance, baseFragment.get());
    DeliveryAddressesListFragment_MembersInjector.injectMyOrdersGet(instance, myOrdersGetUseCase.get());
    DeliveryAddressesListFragment_MembersInjector.injectUserLogout(instance, logoutUseCase.get());
    DeliveryAddressesListFragment_MembersInjector.injectGetMemberDeliveryAddresses(instance, getMemberDeliveryAddressesUseCase.get());
    DeliveryAddressesListFragment_MembersInjector.injectChangeSelectedStore(instance, changeSelectedStoreUseCase.get());
    DeliveryAddressesListFragment_MembersInjector.injectDeliveryAddressesCache(instance, memberDeliveryAddressesCache.get());
    DeliveryAddressesListFragment_MembersInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCache.get());
    DeliveryAddressesListFragment_MembersInjector.injectAddressLookUp(instance, addressLookUpUseCase.get());
    DeliveryAddressesListFragment_MembersInjector.injectDeleteUserAddress(instance, deleteUserAddressUseCase.get());
    return instance;
  }

  /**
   * Card selection at checkout receives the card list use cases for all three gateways, along with
   * payment verification and the basket fetch.
   */
  private SelectPaymentCardFragment injectSelectPaymentCardFragment(
      SelectPaymentCardFragment instance) {
    BaseFragmentInjector.injectBase(instance, userDetailsProvider.get());
    SelectPaymentCardFragmentInjector.injectAnalyticsTracker(instance, analytics.get());
    SelectPaymentCardFragmentInjector.injectProgressDialogHelper(instance, analyticsProvider.get());
    SelectPaymentCardFragmentInjector.injectOrdersCache(instance, ordersCache.get());
    SelectPaymentCardFragmentInjector.injectAppConfig(instance, appConfiguration.get());
    SelectPaymentCardFragmentInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    SelectPaymentCardFragmentInjector.injectBusinessProfile(instance, businessProfile.get());
    SelectPaymentCardFragmentInjector.injectStoreCache(instance, storeCache.get());
    SelectPaymentCardFragmentInjector.injectBasket(instance, basket.get());
    SelectPaymentCardFragmentInjector.injectAppSettings(instance, appSettings.get());
    SelectPaymentCardFragmentInjector.injectGetBasketUseCase(instance, basketGetUseCase.get());
    SelectPaymentCardFragmentInjector.injectGetStripeCustomerUseCase(instance, getStripeCustomerUseCase.get());
    SelectPaymentCardFragmentInjector.injectGetRealexCardsUseCase(instance, getRealexCardsUseCase.get());
    SelectPaymentCardFragmentInjector.injectVerifyPaymentUseCase(instance, orderVerifyPayment.get());
    SelectPaymentCardFragmentInjector.injectGetSquareCardsUseCase(instance, getSquareCardsUseCase.get());
    SelectPaymentCardFragmentInjector.injectPaymentHelper(instance, paymentManager.get());
    SelectPaymentCardFragmentInjector.injectDriverLocationHelper(instance, driverLocationFragmentProvider.get());
    SelectPaymentCardFragmentInjector.injectCardHelper(instance, checkoutProvider.get());
    return instance;
  }

  /**
   * Order time receives the prep time, store rooms and delivery estimate use cases, along with the
   * source-order and verify-payment use cases it needs for placing the order.
   */
  private OrderTimeFragment injectOrderTimeFragment(OrderTimeFragment instance) {
    BaseFragmentInjector.injectBase(instance, userDetailsProvider.get());
    OrderTimeFragmentInjector.injectBasket(instance, basket.get());
    OrderTimeFragmentInjector.injectBusinessProfile(instance, businessProfile.get());
    OrderTimeFragmentInjector.injectAppStyle(instance, appStyle.get());
    OrderTimeFragmentInjector.injectStoreCache(instance, storeCache.get());
    OrderTimeFragmentInjector.injectTracker(instance, analyticsProvider.get());
    OrderTimeFragmentInjector.injectOrdersCache(instance, ordersCache.get());
    // The settings slot takes the AnalyticsTracker, and the preferences slot below takes the
    // AppConfig. The slot names do not match the types, so go by type when rewiring these two.
    OrderTimeFragmentInjector.injectSettings(instance, analytics.get());
    OrderTimeFragmentInjector.injectPreferences(instance, appSettings.get());
    OrderTimeFragmentInjector.injectAppConfig(instance, appConfiguration.get());
    OrderTimeFragmentInjector.injectCreateSourceOrder(instance, createSourceOrderProvider.get());
    OrderTimeFragmentInjector.injectVerifyPayment(instance, orderVerifyPayment.get());
    OrderTimeFragmentInjector.injectGetBasket(instance, basketGetUseCase.get());
    OrderTimeFragmentInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCache.get());
    OrderTimeFragmentInjector.injectGetStoreRooms(instance, getStoreRoomsUseCase.get());
    OrderTimeFragmentInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    OrderTimeFragmentInjector.injectGetOrderPrepTime(instance, getOrderPrepTimeProvider.get());
    OrderTimeFragmentInjector.injectGetUberDeliveryEstimate(instance, getUberDeliveryEstimateUseCase.get());
    return instance;
  }

  /**
   * The payment gateway screen receives basket fetch, PayPal confirmation and payment
   * verification, but no card use cases.
   */
  private PaymentGatewayFragment injectPaymentGatewayFragment(PaymentGatewayFragment instance) {
    BaseFragmentInjector.injectBase(instance, userDetailsProvider.get());
    PaymentFragmentInjector.injectStoreCache(instance, storeCache.get());
    PaymentFragmentInjector.injectBasket(instance, basket.get());
    PaymentFragmentInjector.injectOrdersCache(instance, ordersCache.get());
    // The app-settings slot on this screen takes the SelectionStack, not the AppConfig.
    PaymentFragmentInjector.injectAppSettings(instance, analyticsProvider.get());
    PaymentFragmentInjector.injectGetBasketUseCase(instance, basketGetUseCase.get());
    PaymentFragmentInjector.injectBusinessProfile(instance, businessProfile.get());
    // The PayPal confirmation use case comes from a method on this component rather than from a
    // stored Provider field. That method is called once per injection, and no field here holds its
    // result.
    PaymentFragmentInjector.injectConfirmPayPalPaymentUseCase(instance, confirmPayPalPaymentUseCase());
    PaymentFragmentInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    PaymentFragmentInjector.injectBasketUserDetailsCache(instance, basketUserDetailsCache.get());
    PaymentFragmentInjector.injectVerifyPaymentUseCase(instance, orderVerifyPayment.get());
    return instance;
  }

  /**
   * The Stripe card update receives both the source-based and payment-method-based update use
   * cases as well as the setup intent creation.
   */
  private UpdateStripeCardFragment injectUpdateStripeCardFragment(
      UpdateStripeCardFragment instance) {
    BaseFragmentInjector.injectBase(instance, userDetailsProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectAnalyticsTracker(instance, analytics.get());
    UpdateStripeCardFragment_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UpdateStripeCardFragment_MembersInjector.injectAppService(instance, analyticsProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectUpdateStripeSource(instance, updateStripeSource.get());
    UpdateStripeCardFragment_MembersInjector.injectCreateStripeSetupIntent(instance, createStripeSetupIntentProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectUpdateStripePaymentMethod(instance, updateStripePaymentMethodProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    UpdateStripeCardFragment_MembersInjector.injectAddressFragment(instance, addressPresenterProvider.get());
    UpdateStripeCardFragment_MembersInjector.injectStoreCache(instance, storeCache.get());
    UpdateStripeCardFragment_MembersInjector.injectSessionHelper(instance, paymentManager.get());
    return instance;
  }

  /**
   * The Realex card update receives only the base member, the tracker, the business profile, the
   * SelectionStack and the add-card use case.
   */
  private UpdateRealexCardFragment injectUpdateRealexCardFragment(UpdateRealexCardFragment instance) {
    BaseFragmentInjector.injectBase(instance, userDetailsProvider.get());
    UpdateRealexCardFragment_MembersInjector.injectAnalyticsTracker(instance, analytics.get());
    UpdateRealexCardFragment_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UpdateRealexCardFragment_MembersInjector.injectAppService(instance, analyticsProvider.get());
    UpdateRealexCardFragment_MembersInjector.injectRealexAddCard(instance, realexAddCard.get());
    return instance;
  }

  /**
   * This screen's injector uses set* methods rather than inject*. Match that naming when adding a
   * member.
   */
  private LoyaltyCirclesFragment injectLoyaltyCirclesFragment(LoyaltyCirclesFragment instance) {
    BaseFragmentInjector.injectBase(instance, userDetailsProvider.get());
    LoyaltyCirclesFragment_MembersInjector.setBasket(instance, basket.get());
    LoyaltyCirclesFragment_MembersInjector.setBusinessProfile(instance, businessProfile.get());
    LoyaltyCirclesFragment_MembersInjector.setProgressIndicator(instance, analyticsProvider.get());
    LoyaltyCirclesFragment_MembersInjector.setRedeemLoyaltyPointsUseCase(instance, redeemLoyaltyPointsUseCase.get());
    LoyaltyCirclesFragment_MembersInjector.setStoreCache(instance, storeCache.get());
    LoyaltyCirclesFragment_MembersInjector.setUserDetailsCache(instance, userDetailsCache.get());
    return instance;
  }

  private UpdateAddressFragment injectUpdateAddressFragment(UpdateAddressFragment instance) {
    BaseFragmentInjector.injectBase(instance, userDetailsProvider.get());
    UpdateAddressFragment_MembersInjector.injectPicasso(instance, picasso.get());
    UpdateAddressFragment_MembersInjector.injectAppStyle(instance, appStyle.get());
    UpdateAddressFragment_MembersInjector.injectUpdateUserAddress(instance, updateUserAddressProvider.get());
    // This slot and the delivery-addresses-cache slot below both take
    // memberDeliveryAddressesCache.get(). They hold the same object only if that provider hands
    // back a shared instance; otherwise each slot gets its own instance.
    UpdateAddressFragment_MembersInjector.injectAddressesCache(instance, memberDeliveryAddressesCache.get());
    UpdateAddressFragment_MembersInjector.injectProgressDialogHelper(instance, analyticsProvider.get());
    UpdateAddressFragment_MembersInjector.injectBasketSetAddress(instance, setBasketAddressUseCase.get());
    UpdateAddressFragment_MembersInjector.injectDeliveryAddressesCache(instance, memberDeliveryAddressesCache.get());
    UpdateAddressFragment_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    UpdateAddressFragment_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UpdateAddressFragment_MembersInjector.injectAnalyticsTracker(instance, analytics.get());
    // The logger slot takes the StyleSettings from appConfiguration.
    UpdateAddressFragment_MembersInjector.injectLogger(instance, appConfiguration.get());
    return instance;
  }

  /**
   * No injectBase call here: the presenter receives only the SelectionStack, the address lookup
   * use case and the business profile.
   */
  private AddressLookupPresenter injectAddressLookupPresenter(AddressLookupPresenter instance) {
    AddressLookupPresenter_MembersInjector.injectProgressDialogHelper(instance, analyticsProvider.get());
    AddressLookupPresenter_MembersInjector.injectAddressLookUp(instance, addressLookUpUseCase.get());
    AddressLookupPresenter_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    return instance;
  }
}
