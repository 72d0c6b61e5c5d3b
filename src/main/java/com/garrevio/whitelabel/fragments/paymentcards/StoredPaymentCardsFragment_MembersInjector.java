/*
 * Copies twenty-one dependencies from javax.inject providers into fields of a
 * StoredPaymentCardsFragment. These are shared caches, settings and profile objects plus use cases
 * for orders, logout, addresses and stored card handling across Stripe, Realex and Square. The
 * constructor only keeps the providers. injectMembers then calls get() on each provider in a fixed
 * sequence and hands each result to a public static method that makes one field assignment. The
 * fragment's fields stay unset until injectMembers runs, and every later run asks each provider
 * again.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Implements Dagger's MembersInjector, which fills the fields of a fragment that already exists
 * instead of constructing it, so it must run before the fragment reads any of these fields.
 */
public final class StoredPaymentCardsFragment_MembersInjector implements MembersInjector<StoredPaymentCardsFragment> {
  @Override
  public void injectMembers(StoredPaymentCardsFragment instance) {
    // Fields are assigned in the order of these lines. If any get() throws, the fields above it
    // keep their new values and the ones below keep whatever they held before. A null instance
    // fails with a NullPointerException on this first assignment, after appSettingsProvider.get()
    // has already been called.
    injectAppService(instance, appSettingsProvider.get());
    injectPreferences(instance, progressHelperProvider.get());
    injectOrdersCache(instance, ordersCacheProvider.get());
    injectSettings(instance, sessionManagerProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
    injectBasket(instance, basketProvider.get());
    injectMyOrdersGet(instance, getMyOrdersProvider.get());
    injectUserLogout(instance, logoutProvider.get());
    // One card lookup per processor is injected here and on the next two lines; all three are
    // resolved whether or not the fragment uses every processor.
    injectGetStripeCustomer(instance, getStripeCustomerProvider.get());
    injectGetRealexCards(instance, getRealexCardsProvider.get());
    injectGetSquareCards(instance, getSquareCardsProvider.get());
    injectAddressLookUp(instance, addressLookUpProvider.get());
    injectDeleteUserAddress(instance, deleteUserAddressProvider.get());
    // The same pattern repeats for the card mutation use cases below: each provider is asked once
    // per injectMembers call and its result goes straight into one field.
    injectUpdateStripeSource(instance, updateStripeSourceProvider.get());
    injectUpdateStripePaymentMethod(instance, updateStripePaymentMethodProvider.get());
    injectRealexDeleteCard(instance, realexDeleteCardProvider.get());
    injectUpdateSubscriptionPaymentCard(instance, updateSubscriptionPaymentCardProvider.get());
    injectSquareAddCard(instance, squareAddCardProvider.get());
    injectSquareDeleteCard(instance, squareDeleteCardProvider.get());
  }

  /**
   * Public and static, so a caller can set this single field without building the injector. It
   * writes the appSettings field, not a field named after the method or its parameter.
   */
  public static void injectAppService(StoredPaymentCardsFragment instance,
      AnalyticsTracker appService) {
    instance.appSettings = appService;
  }

  /**
   * The SelectionStack is stored in the progressHelper field, so the method, parameter and field
   * carry three different names; trace it by type or by field name.
   */
  public static void injectPreferences(StoredPaymentCardsFragment instance,
      SelectionStack preferences) {
    instance.progressHelper = preferences;
  }

  public static void injectOrdersCache(StoredPaymentCardsFragment instance,
      OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  /**
   * The StyleSettings value goes into the sessionManager field.
   */
  public static void injectSettings(StoredPaymentCardsFragment instance,
      StyleSettings settings) {
    instance.sessionManager = settings;
  }

  public static void injectUserDetailsCache(StoredPaymentCardsFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBusinessProfile(StoredPaymentCardsFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(StoredPaymentCardsFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBasket(StoredPaymentCardsFragment instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectMyOrdersGet(StoredPaymentCardsFragment instance,
      UCMyOrdersGet myOrdersGet) {
    instance.getMyOrders = myOrdersGet;
  }

  public static void injectUserLogout(StoredPaymentCardsFragment instance,
      UCUserLogout userLogout) {
    instance.logout = userLogout;
  }

  public static void injectGetStripeCustomer(StoredPaymentCardsFragment instance,
      UCGetStripeCustomer getStripeCustomer) {
    instance.getStripeCustomer = getStripeCustomer;
  }

  public static void injectGetRealexCards(StoredPaymentCardsFragment instance,
      UCGetRealexCards getRealexCards) {
    instance.getRealexCards = getRealexCards;
  }

  public static void injectGetSquareCards(StoredPaymentCardsFragment instance,
      UCGetSquareCards getSquareCards) {
    instance.getSquareCards = getSquareCards;
  }

  public static void injectAddressLookUp(StoredPaymentCardsFragment instance,
      UCAddressLookUp addressLookUp) {
    instance.addressLookUp = addressLookUp;
  }

  public static void injectDeleteUserAddress(StoredPaymentCardsFragment instance,
      UCDeleteUserAddress deleteUserAddress) {
    instance.deleteUserAddress = deleteUserAddress;
  }

  public static void injectUpdateStripeSource(StoredPaymentCardsFragment instance,
      UCUpdateStripeSource updateStripeSource) {
    instance.updateStripeSource = updateStripeSource;
  }

  public static void injectUpdateStripePaymentMethod(StoredPaymentCardsFragment instance,
      UCUpdateStripePaymentMethod updateStripePaymentMethod) {
    instance.updateStripePaymentMethod = updateStripePaymentMethod;
  }

  /**
   * Writes deleteRealexCard, whose word order differs from the method and provider names.
   */
  public static void injectRealexDeleteCard(StoredPaymentCardsFragment instance,
      UCRealexDeleteCard realexDeleteCard) {
    instance.deleteRealexCard = realexDeleteCard;
  }

  public static void injectUpdateSubscriptionPaymentCard(StoredPaymentCardsFragment instance,
      UCUpdateSubscriptionPaymentCard updateSubscriptionPaymentCard) {
    instance.updateSubscriptionPaymentCard = updateSubscriptionPaymentCard;
  }

  /**
   * Writes addSquareCardUseCase, so searching for squareAddCard alone will not find where the
   * fragment reads it.
   */
  public static void injectSquareAddCard(StoredPaymentCardsFragment instance,
      UCSquareAddCard squareAddCard) {
    instance.addSquareCardUseCase = squareAddCard;
  }

  public static void injectSquareDeleteCard(StoredPaymentCardsFragment instance,
      UCSquareDeleteCard squareDeleteCard) {
    instance.deleteSquareCard = squareDeleteCard;
  }

  /**
   * Providers are kept instead of their values, so nothing is resolved when the injector is built;
   * resolution happens inside each injectMembers call.
   */
  private final Provider<AnalyticsTracker> appSettingsProvider;

  private final Provider<SelectionStack> progressHelperProvider;

  private final Provider<OrdersCache> ordersCacheProvider;

  private final Provider<StyleSettings> sessionManagerProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<Basket> basketProvider;

  private final Provider<UCMyOrdersGet> getMyOrdersProvider;

  private final Provider<UCUserLogout> logoutProvider;

  private final Provider<UCGetStripeCustomer> getStripeCustomerProvider;

  private final Provider<UCGetRealexCards> getRealexCardsProvider;

  private final Provider<UCGetSquareCards> getSquareCardsProvider;

  private final Provider<UCAddressLookUp> addressLookUpProvider;

  private final Provider<UCDeleteUserAddress> deleteUserAddressProvider;

  private final Provider<UCUpdateStripeSource> updateStripeSourceProvider;

  private final Provider<UCUpdateStripePaymentMethod> updateStripePaymentMethodProvider;

  private final Provider<UCRealexDeleteCard> realexDeleteCardProvider;

  private final Provider<UCUpdateSubscriptionPaymentCard> updateSubscriptionPaymentCardProvider;

  private final Provider<UCSquareAddCard> squareAddCardProvider;

  private final Provider<UCSquareDeleteCard> squareDeleteCardProvider;

  /**
   * Arguments are positional and follow the field order. Every provider has a distinct type
   * argument, so passing two of them in swapped positions fails to compile rather than wiring the
   * wrong object. Nulls are not checked here and would surface later as a NullPointerException
   * inside injectMembers.
   */
  public StoredPaymentCardsFragment_MembersInjector(
      Provider<AnalyticsTracker> appSettingsProvider,
      Provider<SelectionStack> progressHelperProvider, Provider<OrdersCache> ordersCacheProvider,
      Provider<StyleSettings> sessionManagerProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BusinessProfile> businessProfileProvider, Provider<StoreCache> storeCacheProvider,
      Provider<Basket> basketProvider, Provider<UCMyOrdersGet> getMyOrdersProvider,
      Provider<UCUserLogout> logoutProvider, Provider<UCGetStripeCustomer> getStripeCustomerProvider,
      Provider<UCGetRealexCards> getRealexCardsProvider,
      Provider<UCGetSquareCards> getSquareCardsProvider,
      Provider<UCAddressLookUp> addressLookUpProvider,
      Provider<UCDeleteUserAddress> deleteUserAddressProvider,
      Provider<UCUpdateStripeSource> updateStripeSourceProvider,
      Provider<UCUpdateStripePaymentMethod> updateStripePaymentMethodProvider,
      Provider<UCRealexDeleteCard> realexDeleteCardProvider,
      Provider<UCUpdateSubscriptionPaymentCard> updateSubscriptionPaymentCardProvider,
      Provider<UCSquareAddCard> squareAddCardProvider,
      Provider<UCSquareDeleteCard> squareDeleteCardProvider) {
    this.appSettingsProvider = appSettingsProvider;
    this.progressHelperProvider = progressHelperProvider;
    this.ordersCacheProvider = ordersCacheProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.basketProvider = basketProvider;
    this.getMyOrdersProvider = getMyOrdersProvider;
    this.logoutProvider = logoutProvider;
    this.getStripeCustomerProvider = getStripeCustomerProvider;
    this.getRealexCardsProvider = getRealexCardsProvider;
    this.getSquareCardsProvider = getSquareCardsProvider;
    this.addressLookUpProvider = addressLookUpProvider;
    this.deleteUserAddressProvider = deleteUserAddressProvider;
    this.updateStripeSourceProvider = updateStripeSourceProvider;
    this.updateStripePaymentMethodProvider = updateStripePaymentMethodProvider;
    this.realexDeleteCardProvider = realexDeleteCardProvider;
    this.updateSubscriptionPaymentCardProvider = updateSubscriptionPaymentCardProvider;
    this.squareAddCardProvider = squareAddCardProvider;
    this.squareDeleteCardProvider = squareDeleteCardProvider;
  }
}
