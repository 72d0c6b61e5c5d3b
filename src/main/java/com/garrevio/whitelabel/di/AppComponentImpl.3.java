package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.startactivity.HelperPresenter;
import com.garrevio.whitelabel.activities.startactivity.LocationFinderPresenter;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.activities.startactivity.StoresResultsPresenter;
import com.garrevio.whitelabel.fragments.autocompleteplaces.AutocompletePlacesPresenter;
import com.garrevio.whitelabel.fragments.basket.DriverTipPresenter;
import com.garrevio.whitelabel.fragments.basket.RecommendedItemsPresenter;
import com.garrevio.whitelabel.logic.usecases.UCCreateStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.UCCreateStripeSubscription_Factory;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.logic.usecases.UCGetOrderPrepTime;
import com.garrevio.whitelabel.logic.usecases.UCGetOrderPrepTime_Factory;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.logic.usecases.UCGetSubscriptions;
import com.garrevio.whitelabel.logic.usecases.UCGetSubscriptions_Factory;
import com.garrevio.whitelabel.logic.usecases.UCGetUberDeliveryEstimate;
import com.garrevio.whitelabel.logic.usecases.UCGetUberDeliveryEstimate_Factory;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCSubmitAccountDeletionCode;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCSubmitAccountDeletionCode_Factory;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCTriggerAccountDeletion;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCTriggerAccountDeletion_Factory;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetCustomPlaces;
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetCustomPlaces_Factory;
import com.garrevio.whitelabel.logic.usecases.get_rooms.UCGetStoreRooms;
import com.garrevio.whitelabel.logic.usecases.get_rooms.UCGetStoreRooms_Factory;
import com.garrevio.whitelabel.logic.usecases.loyalty.UCGetMemberLoyaltyCardData;
import com.garrevio.whitelabel.logic.usecases.loyalty.UCGetMemberLoyaltyCardData_Factory;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.qr.UCGetQrCodeForOrder;
import com.garrevio.whitelabel.logic.usecases.qr.UCGetQrCodeForOrder_Factory;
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
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelStripeSubscription_Factory;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import com.garrevio.whitelabel.logic.usecases.subscription.UCReactivateStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCReactivateStripeSubscription_Factory;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.tipping.UCChangeTip;
import com.garrevio.whitelabel.logic.usecases.tipping.UCChangeTip_Factory;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.payments.PaymentsMethodsCache;
import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.privacy_disclosure.PrivacyDisclosureActivity;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverToolbarPresenter;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverUnableToDeliverFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed.DriverCashOwedFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails.DriverOrderDetailsFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderlist.DriverOrderListFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.DriverOrderNotesFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes.RefundOptionsDialog;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.quantityupdate.QuantityUpdateFragment;

/**
 * Component that wires this app's use cases, caches and screens. Almost every provider field is
 * wrapped in DoubleCheck, so each resolves once and the same instance is then shared by every
 * consumer of this component.
 */
public final class AppComponentImpl implements AppComponent {

    private javax.inject.Provider<UCBasketRedeemLoyaltyPoints> redeemLoyaltyPointsUseCase;

    private javax.inject.Provider<UCBasketRemoveLoyaltyPoints> basketRemoveLoyaltyPointsProvider;

    private javax.inject.Provider<UCRevertToCurrentSubscription> revertSubscriptionUseCase;

    private javax.inject.Provider<com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache> driverLocationFragmentProvider;

    private javax.inject.Provider<UCSquareAddCard> squareAddCardProvider;

    private javax.inject.Provider<UCSquareDeleteCard> squareDeleteCardProvider;

    private javax.inject.Provider<UCCreateStripeSetupIntent> createStripeSetupIntentProvider;

    private javax.inject.Provider<UCRealexAddCard> realexAddCard;

    private javax.inject.Provider<UCUpdateUserAddress> updateUserAddressProvider;

    private javax.inject.Provider<UCCreateSourceOrder> createSourceOrderProvider;

    private javax.inject.Provider<UCGetOrderPrepTime> getOrderPrepTimeProvider;

    private javax.inject.Provider<UCGetUberDeliveryEstimate> getUberDeliveryEstimateUseCase;

    private javax.inject.Provider<UCGetStoreTimeSlots> getStoreTimeSlotsUseCaseProvider;

    private javax.inject.Provider<UCUserPasswordReset> passwordResetUseCase;

    private javax.inject.Provider<UCBasketRemoveLine> basketRemoveLineProvider;

    private javax.inject.Provider<UCGetQrCodeForOrder> getQrCodeForOrderUseCaseProvider;

    private javax.inject.Provider<UCGetPastOrder> getPastOrderUseCaseProvider;

    private javax.inject.Provider<UCMyOrdersRepeatOrder> myOrdersRepeatOrderProvider;

    private javax.inject.Provider<SubscriptionHolidaysCache> subscriptionHolidaysCacheProvider;

    private javax.inject.Provider<UCGetSubscriptionHolidays> getSubscriptionHolidays;

    private javax.inject.Provider<UCAddSubscriptionHoliday> addSubscriptionHoliday;

    private javax.inject.Provider<UCDeleteSubscriptionHoliday> deleteSubscriptionHoliday;

    private javax.inject.Provider<UCUserSendPasswordResetCode> sendPasswordResetCode;

    private javax.inject.Provider<UCFacebookShare> facebookShare;

    private javax.inject.Provider<UCAppStyleGet> appStyleGetProvider;

    private javax.inject.Provider<PaymentsMethodsCache> paymentsMethodsCacheProvider;

    private javax.inject.Provider<com.garrevio.whitelabel.youmesushistyling.config.OrderStatusCache> orderStatusCacheProvider;

    private javax.inject.Provider<UCGetSubscriptions> getSubscriptionsProvider;

    private javax.inject.Provider<UCCancelStripeSubscription> cancelStripeSubscriptionProvider;

    private javax.inject.Provider<UCUpdateSubscription> updateSubscriptionProvider;

    private javax.inject.Provider<UCGetStoreRooms> getStoreRoomsUseCase;

    private javax.inject.Provider<UCGetCustomPlaces> customPlacesProvider;

    private javax.inject.Provider<UCChangeTip> changeTipProvider;

    private javax.inject.Provider<UCCancelSubscription> cancelSubscriptionProvider;

    private javax.inject.Provider<MemberDeliveryAddressesCache> memberDeliveryAddressesCache;

    private javax.inject.Provider<UCUpdateProfile> updateProfileProvider;

    private javax.inject.Provider<UCGetMemberDeliveryAddresses> getMemberDeliveryAddressesUseCase;

    private javax.inject.Provider<UCAddressLookUp> addressLookUpUseCase;

    private javax.inject.Provider<UCDeleteUserAddress> deleteUserAddressUseCase;

    private javax.inject.Provider<UCBasketSetAddress> setBasketAddressUseCase;

    private javax.inject.Provider<com.garrevio.whitelabel.fragments.checkout.address.CountryProvider> addressPresenterProvider;

    private javax.inject.Provider<com.garrevio.whitelabel.util.AnalyticsTracker> memberDataProvider;

    private javax.inject.Provider<UCTriggerAccountDeletion> triggerAccountDeletionProvider;

    private javax.inject.Provider<UCSubmitAccountDeletionCode> submitAccountDeletionCodeProvider;

    private javax.inject.Provider<com.garrevio.whitelabel.fragments.memberprofile.AccountDeletionController> memberProfileFragmentProvider;

    private javax.inject.Provider<UCGetStripeCustomer> getStripeCustomerUseCase;

    private javax.inject.Provider<UCGetRealexCards> getRealexCardsUseCase;

    private javax.inject.Provider<UCOrderVerifyPayment> orderVerifyPayment;

    private javax.inject.Provider<UCGetSquareCards> getSquareCardsUseCase;

    private javax.inject.Provider<UCCreateStripeSubscription> createStripeSubscriptionProvider;

    private javax.inject.Provider<com.garrevio.whitelabel.util.SubscriptionManager> paymentManager;

    private javax.inject.Provider<com.garrevio.whitelabel.util.StripePaymentHandler> checkoutProvider;

    private javax.inject.Provider<UCUpdateStripeSource> updateStripeSource;

    private javax.inject.Provider<UCUpdateStripePaymentMethod> updateStripePaymentMethodProvider;

    private javax.inject.Provider<UCRealexDeleteCard> realexDeleteCardProvider;

    private javax.inject.Provider<UCUpdateSubscriptionPaymentCard> updateSubscriptionPaymentCardProvider;

    private javax.inject.Provider<UCReactivateStripeSubscription> reactivateStripeSubscriptionProvider;

    private javax.inject.Provider<UCGetMemberLoyaltyCardData> getMemberLoyaltyCardDataUseCaseProvider;

    private javax.inject.Provider<com.garrevio.whitelabel.fragments.injectors.LoyaltyCardPresenter> loyaltyCardPresenterProvider;

    private javax.inject.Provider<com.garrevio.whitelabel.AppConfig> appSettings;

    private javax.inject.Provider<com.garrevio.whitelabel.config.ActivityRegistry<com.garrevio.whitelabel.activities.BaseActivity>> activityRegistry;

    private javax.inject.Provider<OrdersCache> ordersCache;

    private javax.inject.Provider<StoreCache> storeCache;

    private javax.inject.Provider<androidx.lifecycle.ViewModel> viewModelStoreProvider;

    private javax.inject.Provider<WhitelabelApp> app;

    // Second batch of provider wiring: use cases, caches and payment helpers.
    private void initialize2(final UseCaseModule useCaseModule,
        final AppModule2 appModule2,
        final AppModule appModule) {
      // Each factory receives the current value of the provider fields it names, not a live link
      // to them. So app, appSettings, userDetailsCache, basketUserDetailsCache, storeCache,
      // ordersCache, businessProfile, analyticsProvider, activityRegistry,
      // driverLocationFragmentProvider, basket and useCaseDependencies must already be assigned
      // before this method runs. Assigning one later never reaches the factories built here.
      this.redeemLoyaltyPointsUseCase =
          dagger.internal.DoubleCheck.provider(
          BasketRedeemLoyaltyPointsProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.basketRemoveLoyaltyPointsProvider =
          dagger.internal.DoubleCheck.provider(
          BasketRemoveLoyaltyPointsProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.revertSubscriptionUseCase =
          dagger.internal.DoubleCheck.provider(
          RevertToCurrentSubscriptionProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.updateSubscriptionProvider =
          dagger.internal.DoubleCheck.provider(
          UpdateSubscriptionProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      // Built from its constructor factory with useCaseDependencies alone; useCaseModule is not
      // consulted. The same applies to the other UC..._Factory lines below.
      this.getStoreRoomsUseCase =
          dagger.internal.DoubleCheck.provider(UCGetStoreRooms_Factory.create(useCaseDependencies));
      this.customPlacesProvider =
          dagger.internal.DoubleCheck.provider(UCGetCustomPlaces_Factory.create(useCaseDependencies));
      // Besides the shared use-case dependencies, this also takes the basket provider. The scoped
      // instance therefore holds whatever basket provider existed when this line ran.
      this.changeTipProvider =
          dagger.internal.DoubleCheck.provider(UCChangeTip_Factory.create(useCaseDependencies, basket));
      this.cancelSubscriptionProvider =
          dagger.internal.DoubleCheck.provider(
          CancelSubscriptionProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      // One cached address store per component. Every screen that injects it reads and writes the
      // same instance.
      this.memberDeliveryAddressesCache =
          dagger.internal.DoubleCheck.provider(MemberDeliveryAddressesCacheFactory.create(appModule));
      this.updateProfileProvider =
          dagger.internal.DoubleCheck.provider(
          UpdateProfileProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.getMemberDeliveryAddressesUseCase =
          dagger.internal.DoubleCheck.provider(
          MemberDeliveryAddressesProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.addressLookUpUseCase =
          dagger.internal.DoubleCheck.provider(
          AddressLookUpProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.deleteUserAddressUseCase =
          dagger.internal.DoubleCheck.provider(
          DeleteUserAddressProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.setBasketAddressUseCase =
          dagger.internal.DoubleCheck.provider(
          SetBasketAddressProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.addressPresenterProvider =
          dagger.internal.DoubleCheck.provider(AddressPresenterProvider_Factory.create(appModule));
      // Holds the AnalyticsTracker built by SubscriptionHelperFactory from the app, user details
      // and app settings providers. Consumers must ask for AnalyticsTracker to receive it.
      this.memberDataProvider =
          dagger.internal.DoubleCheck.provider(
          com.garrevio.whitelabel.util.SubscriptionHelperFactory.create(
              app, userDetailsCache, appSettings));
      this.triggerAccountDeletionProvider =
          dagger.internal.DoubleCheck.provider(UCTriggerAccountDeletion_Factory.create(useCaseDependencies));
      this.submitAccountDeletionCodeProvider =
          dagger.internal.DoubleCheck.provider(UCSubmitAccountDeletionCode_Factory.create(useCaseDependencies));
      // Must stay after the two account-deletion assignments above. Moving it earlier would pass
      // their still-unset fields into the AccountDeletionController factory.
      this.memberProfileFragmentProvider =
          dagger.internal.DoubleCheck.provider(
          com.garrevio.whitelabel.fragments.memberprofile.AccountDeletionControllerFactory.create(
              triggerAccountDeletionProvider,
              submitAccountDeletionCodeProvider,
              userDetailsCache,
              basketUserDetailsCache,
              driverLocationFragmentProvider));
      this.getStripeCustomerUseCase =
          dagger.internal.DoubleCheck.provider(
          StripeCustomerProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.getRealexCardsUseCase =
          dagger.internal.DoubleCheck.provider(
          RealexCardsProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.orderVerifyPayment =
          dagger.internal.DoubleCheck.provider(
          OrderVerifyPaymentProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.getSquareCardsUseCase =
          dagger.internal.DoubleCheck.provider(
          SquareCardsProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      // Not wrapped in DoubleCheck, so each get() on this provider builds a new
      // UCCreateStripeSubscription. A consumer that keeps the provider gets a fresh use case per
      // call. A consumer that keeps one instance does not.
      this.createStripeSubscriptionProvider =
          UCCreateStripeSubscription_Factory.create(useCaseDependencies);
      // Must come after getStripeCustomerUseCase and createStripeSubscriptionProvider are
      // assigned; both are handed to the factory here. The manager is scoped, so it holds the
      // unscoped subscription-creation provider for the life of the component.
      this.paymentManager =
          dagger.internal.DoubleCheck.provider(
          com.garrevio.whitelabel.util.SubscriptionManager_Factory.create(
              getStripeCustomerUseCase,
              createStripeSubscriptionProvider,
              storeCache,
              businessProfile,
              ordersCache,
              analyticsProvider,
              activityRegistry));
      // StripePaymentHandler comes from appModule rather than from useCaseDependencies, and is one
      // shared instance per component.
      this.checkoutProvider = dagger.internal.DoubleCheck.provider(StripePaymentHandlerFactory.create(appModule));
      this.updateStripeSource =
          dagger.internal.DoubleCheck.provider(
          UpdateStripeSourceProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.updateStripePaymentMethodProvider =
          dagger.internal.DoubleCheck.provider(
          UpdateStripePaymentMethodProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.realexDeleteCardProvider =
          dagger.internal.DoubleCheck.provider(
          RealexDeleteCardProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.updateSubscriptionPaymentCardProvider =
          dagger.internal.DoubleCheck.provider(
          UpdateSubscriptionPaymentCardProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.squareAddCardProvider =
          dagger.internal.DoubleCheck.provider(
          SquareAddCardProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.squareDeleteCardProvider =
          dagger.internal.DoubleCheck.provider(
          SquareDeleteCardProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.createStripeSetupIntentProvider =
          dagger.internal.DoubleCheck.provider(
          CreateStripeSetupIntentProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.realexAddCard =
          dagger.internal.DoubleCheck.provider(
          RealexAddCardProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.updateUserAddressProvider =
          dagger.internal.DoubleCheck.provider(
          UpdateUserAddressProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.createSourceOrderProvider =
          dagger.internal.DoubleCheck.provider(
          CreateSourceOrderProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.getOrderPrepTimeProvider =
          dagger.internal.DoubleCheck.provider(UCGetOrderPrepTime_Factory.create(useCaseDependencies));
      // Takes the business profile, store cache and basket user details alongside the use-case
      // dependencies. All of these must be set before this line, as noted at the top.
      this.getUberDeliveryEstimateUseCase =
          dagger.internal.DoubleCheck.provider(
          UCGetUberDeliveryEstimate_Factory.create(
              useCaseDependencies,
              businessProfile,
              storeCache,
              basketUserDetailsCache));
      this.getStoreTimeSlotsUseCaseProvider =
          dagger.internal.DoubleCheck.provider(
          StoreTimeSlotsProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.passwordResetUseCase =
          dagger.internal.DoubleCheck.provider(
          PasswordResetProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.basketRemoveLineProvider =
          dagger.internal.DoubleCheck.provider(
          BasketRemoveLineProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.getQrCodeForOrderUseCaseProvider =
          dagger.internal.DoubleCheck.provider(UCGetQrCodeForOrder_Factory.create(useCaseDependencies));
      this.getPastOrderUseCaseProvider =
          dagger.internal.DoubleCheck.provider(
          PastOrderProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.myOrdersRepeatOrderProvider =
          dagger.internal.DoubleCheck.provider(
          MyOrdersRepeatOrderProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      // Holiday cache from appModule, shared across all subscription-holiday screens that use this
      // component.
      this.subscriptionHolidaysCacheProvider =
          dagger.internal.DoubleCheck.provider(SubscriptionHolidaysCacheFactory.create(appModule));
      this.getSubscriptionHolidays =
          dagger.internal.DoubleCheck.provider(
          SubscriptionHolidaysProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.addSubscriptionHoliday =
          dagger.internal.DoubleCheck.provider(
          AddSubscriptionHolidayProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.deleteSubscriptionHoliday =
          dagger.internal.DoubleCheck.provider(
          DeleteSubscriptionHolidayProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.sendPasswordResetCode =
          dagger.internal.DoubleCheck.provider(
          SendPasswordResetCodeProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.facebookShare =
          dagger.internal.DoubleCheck.provider(
          FacebookShareProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      this.appStyleGetProvider =
          dagger.internal.DoubleCheck.provider(
          AppStyleGetProvider_ProvideUseCaseFactory.create(
              useCaseModule, useCaseDependencies));
      // Payment-method and order-status caches are single instances per component. State written
      // by one screen is seen by the others.
      this.paymentsMethodsCacheProvider =
          dagger.internal.DoubleCheck.provider(PaymentsMethodsCacheFactory.create(appModule));
      this.orderStatusCacheProvider =
          dagger.internal.DoubleCheck.provider(OrderStatusCacheFactory.create(appModule));
      this.getSubscriptionsProvider =
          dagger.internal.DoubleCheck.provider(UCGetSubscriptions_Factory.create(useCaseDependencies));
      this.cancelStripeSubscriptionProvider =
          dagger.internal.DoubleCheck.provider(UCCancelStripeSubscription_Factory.create(useCaseDependencies));
      // Unlike the other subscription use cases here, reactivation also receives the business
      // profile provider.
      this.reactivateStripeSubscriptionProvider =
          dagger.internal.DoubleCheck.provider(
          UCReactivateStripeSubscription_Factory.create(
              useCaseDependencies, businessProfile));
      this.getMemberLoyaltyCardDataUseCaseProvider =
          dagger.internal.DoubleCheck.provider(UCGetMemberLoyaltyCardData_Factory.create(useCaseDependencies));
      // Must follow the loyalty-card-data assignment just above. The presenter factory captures
      // that field's value at this point.
      this.loyaltyCardPresenterProvider =
          dagger.internal.DoubleCheck.provider(
          com.garrevio.whitelabel.fragments.injectors.LoyaltyCardPresenterFactory.create(
              getMemberLoyaltyCardDataUseCaseProvider));
    }

    @Override
    public void inject(WhitelabelApp app) {
      // The parameter shadows the app field. The field itself is neither read nor changed here.
      injectWhitelabelApp(app);
    }

    @Override
    public void inject(com.garrevio.whitelabel.activities.BaseActivity baseActivity) {
      // The inject2 overload is picked by the declared type BaseActivity. An activity passed
      // through this method is handled as a BaseActivity, and only BaseActivity's members are
      // injected, even if it is a MainActivity.
      inject2(baseActivity);
    }

    @Override
    public void inject(MainActivity activity) {
      // MainActivity uses its own injector instead of the BaseActivity path. Calling the
      // BaseActivity overload with a MainActivity would skip MainActivity's own members.
      injectMainActivity(activity);
    }

    @Override
    public void inject(StartActivity activity) {
      injectStartActivity(activity);
    }

    @Override
    public void inject(com.garrevio.whitelabel.activities.delegate.ActivityDelegate delegate) {
      // Overload resolution uses the declared ActivityDelegate type, so subclasses passed here get
      // only ActivityDelegate's members.
      inject2(delegate);
    }

    @Override
    public void inject(StoresResultsPresenter presenter) {
      injectStoresResultsPresenter(presenter);
    }

    @Override
    public void inject(PrivacyDisclosureActivity activity) {
      injectPrivacyDisclosureActivity(activity);
    }

    @Override
    public void inject(com.garrevio.whitelabel.activities.startactivity.StartupPresenter presenter) {
      // Overload chosen by the declared StartupPresenter type. Unlike the presenters above and
      // below, this one is routed through inject2 rather than a dedicated inject method.
      inject2(presenter);
    }

    @Override
    public void inject(LocationFinderPresenter presenter) {
      injectLocationFinderPresenter(presenter);
    }

    @Override
    public void inject(HelperPresenter presenter) {
      injectHelperPresenter(presenter);
    }

    @Override
    public void inject(com.garrevio.whitelabel.fragments.deeplink.DeepLinkHandler handler) {
      inject2(handler);
    }

    @Override
    public void inject(com.garrevio.whitelabel.fragments.storereview.StoreReviewPresenter presenter) {
      inject2(presenter);
    }

    @Override
    public void inject(com.garrevio.whitelabel.fragments.refer.ReferFriendVerificationHelper helper) {
      inject2(helper);
    }

    @Override
    public void inject(com.garrevio.whitelabel.fragments.helper.FragmentHelper helper) {
      inject2(helper);
    }

    @Override
    public void inject(com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider provider) {
      // Routed to its own injector rather than inject2, unlike the other deeplink type above.
      injectDismissedCampaignProvider(provider);
    }

    @Override
    public void inject(DriverTipPresenter presenter) {
      injectDriverTipPresenter(presenter);
    }

    @Override
    public void inject(RecommendedItemsPresenter presenter) {
      injectRecommendedItemsPresenter(presenter);
    }

    @Override
    public void inject(AutocompletePlacesPresenter presenter) {
      injectAutocompletePlacesPresenter(presenter);
    }

    @Override
    public void inject(com.garrevio.whitelabel.fragments.LocationRefresher refresher) {
      injectLocationRefresher(refresher);
    }

    @Override
    public void inject(DriverActivity activity) {
      // DriverActivity has a dedicated injector. The driver fragments and helpers below all go
      // through inject2 overloads chosen by their declared types.
      injectDriverActivity(activity);
    }

    @Override
    public void inject(com.garrevio.whitelabel.youmesushistyling.location.DriverLocationHelper helper) {
      inject2(helper);
    }

    @Override
    public void inject(DriverUnableToDeliverFragment fragment) {
      // Each driver fragment call resolves to the inject2 overload for its exact declared type.
      // Passing a fragment through a supertype-typed reference would select a different overload,
      // or none.
      inject2(fragment);
    }

    @Override
    public void inject(DriverOrderListFragment fragment) {
      inject2(fragment);
    }

    @Override
    public void inject(DriverCashOwedFragment fragment) {
      inject2(fragment);
    }

    @Override
    public void inject(DriverOrderDetailsFragment fragment) {
      inject2(fragment);
    }

    @Override
    public void inject(DriverOrderNotesFragment fragment) {
      inject2(fragment);
    }

    @Override
    public void inject(QuantityUpdateFragment fragment) {
      inject2(fragment);
    }

    @Override
    public void inject(RefundOptionsDialog dialog) {
      // Dialog injection follows the same rule: the overload is fixed by the declared
      // RefundOptionsDialog type.
      inject2(dialog);
    }

    @Override
    public void inject(DriverToolbarPresenter presenter) {
      inject2(presenter);
    }
}
