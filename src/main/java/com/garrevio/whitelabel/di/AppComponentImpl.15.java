package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.CheckoutMembersInjector;
import com.garrevio.whitelabel.activities.startactivity.fragments.checkout.StoreListFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.FragmentMembersInjector;
import com.garrevio.whitelabel.activities.startactivity.fragments.injection.GdkHomeFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.postcodesearch.PostcodeSearchFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.postcodesearch.ProfileMembersInjector;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.OrderMethodFragment;
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.StartScreenMembersInjector;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.BaseFragmentInjector;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.injectors.FragmentAC;
import com.garrevio.whitelabel.fragments.injectors.FragmentInjector;
import com.garrevio.whitelabel.fragments.injectors.WalkInLoyaltyFragment;
import com.garrevio.whitelabel.fragments.subscriptions.SubscriptionsFragment;
import com.garrevio.whitelabel.fragments.subscriptions.SubscriptionsMembersInjector;
import com.garrevio.whitelabel.fragments.tables.presenter.TableListPresenter;
import com.garrevio.whitelabel.util.ViewModelFactory;
import com.garrevio.whitelabel.logic.usecases.UCGetSubscriptions;
import com.garrevio.whitelabel.logic.usecases.UCSelectTable;
import com.garrevio.whitelabel.logic.usecases.UCSelectTable_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCGetNotificationColor;
import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetOrderCheckoutStatus;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetOrderCheckoutStatus_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.paypal.UCConfirmPayPalPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.subscription.UCReactivateStripeSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.payments.PaymentsMethodsCache;
import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.caches.DriverLocationUpdatesCache;
import com.garrevio.whitelabel.youmesushistyling.caches.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.caches.OrderStatusCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;

/**
 * Implements AppComponent by holding one Provider per binding. Each injector below calls get() at
 * injection time, so a target receives whatever its provider yields then, not a value captured
 * when the component was built. Several field names differ from the types they hold; the declared
 * type is the one that counts.
 */
public final class AppComponentImpl implements AppComponent {
  private javax.inject.Provider<BusinessProfile> businessProfile;

  private javax.inject.Provider<UserDetailsCache> userDetailsCache;

  private javax.inject.Provider<StoreCache> storeCache;

  private javax.inject.Provider<PaymentsMethodsCache> provideStripeSourcesCacheProvider;

  /**
   * Yields the DriverOrdersCache shared by the driver order and location use cases below.
   */
  private javax.inject.Provider<DriverOrdersCache> driverProvider;

  /**
   * Yields the DriverLocationUpdatesCache; only UCUpdateDriverLocation receives it.
   */
  private javax.inject.Provider<DriverLocationUpdatesCache> appPresenterProvider;

  /**
   * Yields the EnRouteDetector passed to UCUpdateDriverLocation as its en-route check.
   */
  private javax.inject.Provider<EnRouteDetector> driverAdapterProvider;

  private javax.inject.Provider<OrderStatusCache> orderStatusCacheProvider;

  private javax.inject.Provider<androidx.lifecycle.ViewModel> viewModelStoreProvider;

  private javax.inject.Provider<UCGetSubscriptions> getSubscriptionsProvider;

  private javax.inject.Provider<DeliveryLocationCache> driverLocationFragmentProvider;

  private javax.inject.Provider<UCCancelStripeSubscription> cancelStripeSubscriptionProvider;

  private javax.inject.Provider<UCReactivateStripeSubscription> reactivateStripeSubscriptionProvider;

  private javax.inject.Provider<UCUpdateSubscription> updateSubscriptionProvider;

  private javax.inject.Provider<FragmentAC> fragmentACProvider;

  private javax.inject.Provider<AppConfig> appSettings;

  private javax.inject.Provider<AnalyticsTracker> analytics;

  /**
   * Yields the SelectionStack given to the start screen, store list, home and subscription
   * fragments.
   */
  private javax.inject.Provider<SelectionStack> analyticsProvider;

  /**
   * Yields the StoreOrderHelper used by the postcode search and order method fragments.
   */
  private javax.inject.Provider<StoreOrderHelper> baseFragment;

  private javax.inject.Provider<UCUserChangeSelectedStore> changeSelectedStoreUseCase;

  /**
   * Yields the ViewModelFactory. It also fills the BaseFragmentInjector session slot, so one
   * provider serves both roles.
   */
  private javax.inject.Provider<ViewModelFactory> userDetailsProvider;

  private javax.inject.Provider<ItemCache> itemCache;

  private javax.inject.Provider<UCUserSetLocation> setLocationUseCase;

  private javax.inject.Provider<ConnectivitySubject> appDataStore2;

  private javax.inject.Provider<StyleSettings> appConfiguration;

  private javax.inject.Provider<AppStyle> appStyle;

  private javax.inject.Provider<com.squareup.picasso.Picasso> picasso;

  private javax.inject.Provider<SubscriptionHolidaysCache> subscriptionHolidaysCacheProvider;

  /**
   * Final, so the AppModule instance is fixed for the component's lifetime.
   */
  private final AppModule appModule;

  /**
   * Each inject method fills the given instance's fields in place and returns that same instance,
   * so callers can chain the result.
   */
  private UCSelectTable injectUCSelectTable(UCSelectTable instance) {
    UCSelectTable_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private UCGetSubscriptionHolidays injectUCGetSubscriptionHolidays(
      UCGetSubscriptionHolidays instance) {
    UCGetSubscriptionHolidays_MembersInjector.injectSubscriptionHolidaysCache(instance, subscriptionHolidaysCacheProvider.get());
    return instance;
  }

  private UCAddSubscriptionHoliday injectUCAddSubscriptionHoliday(
      UCAddSubscriptionHoliday instance) {
    UCAddSubscriptionHoliday_MembersInjector.injectSubscriptionHolidaysCache(instance, subscriptionHolidaysCacheProvider.get());
    return instance;
  }

  private UCDeleteSubscriptionHoliday injectUCDeleteSubscriptionHoliday(
      UCDeleteSubscriptionHoliday instance) {
    UCDeleteSubscriptionHoliday_MembersInjector.injectSubscriptionHolidaysCache(instance, subscriptionHolidaysCacheProvider.get());
    return instance;
  }

  private UCGetStripeCustomer injectUCGetStripeCustomer(UCGetStripeCustomer instance) {
    UCGetStripeCustomer_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  /**
   * The Stripe use cases share the store cache and the payments methods cache. An added card or
   * setup intent is therefore visible to any other holder of that cache, if the provider yields a
   * shared instance.
   */
  private UCUpdateStripeSource injectUCUpdateStripeSource(UCUpdateStripeSource instance) {
    UCUpdateStripeSource_MembersInjector.injectStoreCache(instance, storeCache.get());
    UCUpdateStripeSource_MembersInjector.injectPaymentsMethodsCache(instance, provideStripeSourcesCacheProvider.get());
    return instance;
  }

  private UCUpdateStripePaymentMethod injectUCUpdateStripePaymentMethod(
      UCUpdateStripePaymentMethod instance) {
    UCUpdateStripePaymentMethod_MembersInjector.injectStoreCache(instance, storeCache.get());
    UCUpdateStripePaymentMethod_MembersInjector.injectPaymentsMethodsCache(instance, provideStripeSourcesCacheProvider.get());
    return instance;
  }

  /**
   * Besides the two caches, this receives AppConfig through its constants slot.
   */
  private UCCreateStripeSetupIntent injectUCCreateStripeSetupIntent(
      UCCreateStripeSetupIntent instance) {
    UCCreateStripeSetupIntent_MembersInjector.injectStoreCache(instance, storeCache.get());
    UCCreateStripeSetupIntent_MembersInjector.injectPaymentsMethodsCache(instance, provideStripeSourcesCacheProvider.get());
    UCCreateStripeSetupIntent_MembersInjector.injectConstants(instance, appSettings.get());
    return instance;
  }

  private UCGetRealexCards injectUCGetRealexCards(UCGetRealexCards instance) {
    UCGetRealexCards_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private UCRealexDeleteCard injectUCRealexDeleteCard(UCRealexDeleteCard instance) {
    UCRealexDeleteCard_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private UCRealexAddCard injectUCRealexAddCard(UCRealexAddCard instance) {
    UCRealexAddCard_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private UCUpdateSubscriptionPaymentCard injectUCUpdateSubscriptionPaymentCard(
      UCUpdateSubscriptionPaymentCard instance) {
    UCUpdateSubscriptionPaymentCard_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private UCGetSquareCards injectUCGetSquareCards(UCGetSquareCards instance) {
    UCGetSquareCards_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private UCSquareDeleteCard injectUCSquareDeleteCard(UCSquareDeleteCard instance) {
    UCSquareDeleteCard_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private UCSquareAddCard injectUCSquareAddCard(UCSquareAddCard instance) {
    UCSquareAddCard_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private UCGetDriverOrders injectUCGetDriverOrders(UCGetDriverOrders instance) {
    UCGetDriverOrders_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    UCGetDriverOrders_MembersInjector.injectDriverOrdersCache(instance, driverProvider.get());
    UCGetDriverOrders_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  /**
   * Needs four collaborators: user details, driver orders, pending location updates and the
   * en-route detector. Dropping any one leaves that field unset.
   */
  private UCUpdateDriverLocation injectUCUpdateDriverLocation(UCUpdateDriverLocation instance) {
    UCUpdateDriverLocation_MembersInjector.injectUserDetails(instance, userDetailsCache.get());
    UCUpdateDriverLocation_MembersInjector.injectDriverOrdersCache(instance, driverProvider.get());
    UCUpdateDriverLocation_MembersInjector.injectDriverLocationUpdatesCache(instance, appPresenterProvider.get());
    UCUpdateDriverLocation_MembersInjector.injectEnRouteOrderCheckPresenter(instance, driverAdapterProvider.get());
    return instance;
  }

  private UCUpdateDriverOrder injectUCUpdateDriverOrder(UCUpdateDriverOrder instance) {
    UCUpdateDriverOrder_MembersInjector.injectUserDetails(instance, userDetailsCache.get());
    UCUpdateDriverOrder_MembersInjector.injectDriverOrdersCache(instance, driverProvider.get());
    return instance;
  }

  private UCGetOrderCheckoutStatus injectUCGetOrderCheckoutStatus(
      UCGetOrderCheckoutStatus instance) {
    UCGetOrderCheckoutStatus_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCGetOrderCheckoutStatus_MembersInjector.injectOrderStatusCache(instance, orderStatusCacheProvider.get());
    return instance;
  }

  /**
   * PostcodeSearchFragment is filled through ProfileMembersInjector; the injector's class name
   * does not match the fragment's.
   */
  private PostcodeSearchFragment injectPostcodeSearchFragment(PostcodeSearchFragment instance) {
    ProfileMembersInjector.injectAnalyticsTracker(instance, analytics.get());
    ProfileMembersInjector.injectAppConfig(instance, appSettings.get());
    ProfileMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    ProfileMembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    ProfileMembersInjector.injectStoreCache(instance, storeCache.get());
    ProfileMembersInjector.injectStoreOrderHelper(instance, baseFragment.get());
    return instance;
  }

  /**
   * The calls are independent setters, so their order carries no meaning. Each must stay, or the
   * matching field is left unset.
   */
  private OrderMethodFragment injectOrderMethodFragment(OrderMethodFragment instance) {
    StartScreenMembersInjector.injectViewModelFactory(instance, userDetailsProvider.get());
    StartScreenMembersInjector.injectStoreCache(instance, storeCache.get());
    StartScreenMembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    StartScreenMembersInjector.injectUserSetLocation(instance, setLocationUseCase.get());
    StartScreenMembersInjector.injectStoreOrderHelper(instance, baseFragment.get());
    StartScreenMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    StartScreenMembersInjector.injectSelectionStack(instance, analyticsProvider.get());
    StartScreenMembersInjector.injectChangeSelectedStore(instance, changeSelectedStoreUseCase.get());
    StartScreenMembersInjector.injectItemCache(instance, itemCache.get());
    StartScreenMembersInjector.injectAppConfig(instance, appSettings.get());
    return instance;
  }

  /**
   * The adapter and view model come from this component's own methods rather than from a stored
   * provider.
   */
  private StoreListFragment injectStoreListFragment(StoreListFragment instance) {
    CheckoutMembersInjector.injectStoreCache(instance, storeCache.get());
    CheckoutMembersInjector.injectViewModelFactory(instance, userDetailsProvider.get());
    CheckoutMembersInjector.injectStoreListAdapter(instance, storeListAdapter());
    CheckoutMembersInjector.injectStoreListViewModel(instance, storeListViewModel());
    CheckoutMembersInjector.injectSelectionStack(instance, analyticsProvider.get());
    CheckoutMembersInjector.injectUserSetLocation(instance, setLocationUseCase.get());
    CheckoutMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    CheckoutMembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    CheckoutMembersInjector.injectStyleSettings(instance, appConfiguration.get());
    return instance;
  }

  /**
   * The session is set through BaseFragmentInjector before the fragment's own members, the
   * superclass-first order. userDetailsProvider is read twice, so the two fields may or may not
   * share an instance, depending on how that provider is scoped.
   */
  private GdkHomeFragment injectGdkHomeFragment(GdkHomeFragment instance) {
    BaseFragmentInjector.injectSession(instance, userDetailsProvider.get());
    FragmentMembersInjector.injectStyleSettings(instance, appConfiguration.get());
    FragmentMembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    FragmentMembersInjector.injectSelectionStack(instance, analyticsProvider.get());
    FragmentMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    FragmentMembersInjector.injectViewModelFactory(instance, userDetailsProvider.get());
    FragmentMembersInjector.injectAppStyle(instance, appStyle.get());
    FragmentMembersInjector.injectPicasso(instance, picasso.get());
    return instance;
  }

  /**
   * Receives both the cancel and reactivate Stripe subscription use cases, so the fragment can
   * switch a subscription either way.
   */
  private SubscriptionsFragment injectSubscriptionsFragment(SubscriptionsFragment instance) {
    BaseFragmentInjector.injectSession(instance, userDetailsProvider.get());
    SubscriptionsMembersInjector.injectGetSubscriptions(instance, getSubscriptionsProvider.get());
    SubscriptionsMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    SubscriptionsMembersInjector.injectSelectionStack(instance, analyticsProvider.get());
    SubscriptionsMembersInjector.injectAnalyticsTracker(instance, analytics.get());
    SubscriptionsMembersInjector.injectStoreCache(instance, storeCache.get());
    SubscriptionsMembersInjector.injectStyleSettings(instance, appConfiguration.get());
    SubscriptionsMembersInjector.injectCancelStripeSubscription(instance, cancelStripeSubscriptionProvider.get());
    SubscriptionsMembersInjector.injectReactivateStripeSubscription(instance, reactivateStripeSubscriptionProvider.get());
    return instance;
  }

  /**
   * Uses FragmentInjector setters rather than a MembersInjector. The FragmentAC instance becomes
   * the fragment's listener.
   */
  private WalkInLoyaltyFragment injectWalkInLoyaltyFragment(WalkInLoyaltyFragment instance) {
    BaseFragmentInjector.injectSession(instance, userDetailsProvider.get());
    FragmentInjector.setListener(instance, fragmentACProvider.get());
    FragmentInjector.setAppStyle(instance, appStyle.get());
    FragmentInjector.setPicasso(instance, picasso.get());
    return instance;
  }

  /**
   * A no-op: the argument is never touched, so even null passes without error.
   */
  @Override
  public void inject(TableListPresenter tableListPresenter) {
    // No injectable members on TableListPresenter.
  }

  /**
   * A no-op, like inject above; the use case keeps whatever state it already had.
   */
  @Override
  public void onGetNotificationColor(UCGetNotificationColor getNotificationColor) {
    // No injectable members on UCGetNotificationColor.
  }

  @Override
  public void onEndDriverShift(UCEndDriverShift endDriverShift) {
    // No injectable members on UCEndDriverShift.
  }

  @Override
  public void onConfirmPayPalPayment(UCConfirmPayPalPayment confirmPayPalPayment) {
    // No injectable members on UCConfirmPayPalPayment.
  }

  /**
   * Collects the modules for one component. Call setComponentModule before build(); the other two
   * modules fall back to fresh defaults.
   */
  public static final class Builder {
    /**
     * Holds a UseCaseModule. This is unrelated to the outer class's appModule field, which is an
     * AppModule.
     */
    private UseCaseModule appModule;

    private AppModule2 dataModule;

    private AppModule componentModule;

    /**
     * Private, so instances can only be made from inside AppComponentImpl.
     */
    private Builder() {
    }

    /**
     * checkNotNull throws on null and otherwise returns its argument, so the check and the
     * assignment happen together. Calling this again replaces the earlier module.
     */
    public Builder setAppModule(UseCaseModule appModule) {
      this.appModule = dagger.internal.Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Same null rule as setAppModule. Leaving this unset is allowed because build() supplies a
     * default.
     */
    public Builder setDataModule(AppModule2 dataModule) {
      this.dataModule = dagger.internal.Preconditions.checkNotNull(dataModule);
      return this;
    }

    /**
     * The only module without a default, so this setter must be called before build().
     */
    public Builder setComponentModule(AppModule componentModule) {
      this.componentModule = dagger.internal.Preconditions.checkNotNull(componentModule);
      return this;
    }

    /**
     * Reusing the builder after build() hands the same module instances to the next component.
     */
    public AppComponent build() {
      // A missing UseCaseModule is replaced by a new one rather than treated as an error.
      if(appModule == null) {
        this.appModule = new UseCaseModule();
      }
      if(dataModule == null) {
        this.dataModule = new AppModule2();
      }
      // Throws if setComponentModule was never called, since AppModule has no default here. The
      // check comes after the defaults are filled, so the optional modules never cause this
      // failure.
      dagger.internal.Preconditions.checkBuilderRequirement(componentModule, AppModule.class);
      return new AppComponentImpl(appModule, dataModule, componentModule);
    }
  }
}
