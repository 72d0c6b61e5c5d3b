/*
 * Fills ten fields of an UpdateStripeCardFragment from javax.inject providers. These include three
 * separate Stripe use cases for sources, setup intents and payment methods, along with caches,
 * profile, selection, country and subscription objects. injectMembers calls get() on each provider
 * in one fixed order and passes each result to a static method holding a single assignment. The
 * fragment sees none of these until that call, and it receives fresh provider output on every
 * later call.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.SubscriptionManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * A Dagger MembersInjector. It fills an existing fragment's fields rather than constructing the
 * fragment.
 */
public final class UpdateStripeCardFragment_MembersInjector implements MembersInjector<UpdateStripeCardFragment> {
  @Override
  public void injectMembers(UpdateStripeCardFragment instance) {
    // Fields are set in the order of these lines. An exception from any get() leaves the fields
    // above it assigned and those below untouched.
    injectAppService(instance, appServiceProvider.get());
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectPreferences(instance, progressHelperProvider.get());
    // The three Stripe use cases come from three independent providers, so they may be resolved
    // with different scopes.
    injectUpdateStripeSource(instance, updateSourceUseCaseProvider.get());
    injectCreateStripeSetupIntent(instance, createSetupIntentUseCaseProvider.get());
    injectUpdateStripePaymentMethod(instance, updatePaymentMethodUseCaseProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    // The CountryProvider goes into the addressLookup field through a method named
    // injectAddressFragment.
    injectAddressFragment(instance, addressLookupProvider.get());
    injectStoreCache(instance, storeCacheProvider.get());
    // The SubscriptionManager is stored as paymentCardSaver via injectSessionHelper. All three
    // names differ, so match them by type when tracing where the value is used.
    injectSessionHelper(instance, paymentCardSaverProvider.get());
  }

  /**
   * Writes the analytics field.
   */
  public static void injectAppService(UpdateStripeCardFragment instance,
      AnalyticsTracker appService) {
    instance.analytics = appService;
  }

  public static void injectBusinessProfile(UpdateStripeCardFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  /**
   * The SelectionStack lands in progressHelper.
   */
  public static void injectPreferences(UpdateStripeCardFragment instance,
      SelectionStack preferences) {
    instance.progressHelper = preferences;
  }

  public static void injectUpdateStripeSource(UpdateStripeCardFragment instance,
      UCUpdateStripeSource updateStripeSource) {
    // Field name updateSourceUseCase, shared with the provider's prefix rather than the method's.
    instance.updateSourceUseCase = updateStripeSource;
  }

  public static void injectCreateStripeSetupIntent(UpdateStripeCardFragment instance,
      UCCreateStripeSetupIntent createStripeSetupIntent) {
    // Field name createSetupIntentUseCase.
    instance.createSetupIntentUseCase = createStripeSetupIntent;
  }

  public static void injectUpdateStripePaymentMethod(UpdateStripeCardFragment instance,
      UCUpdateStripePaymentMethod updateStripePaymentMethod) {
    // Field name updatePaymentMethodUseCase.
    instance.updatePaymentMethodUseCase = updateStripePaymentMethod;
  }

  public static void injectUserDetailsCache(UpdateStripeCardFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectAddressFragment(UpdateStripeCardFragment instance,
      CountryProvider addressFragment) {
    instance.addressLookup = addressFragment;
  }

  public static void injectStoreCache(UpdateStripeCardFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectSessionHelper(UpdateStripeCardFragment instance,
      SubscriptionManager sessionHelper) {
    instance.paymentCardSaver = sessionHelper;
  }

  /**
   * The injector holds providers, not values, so each injectMembers call resolves all ten again.
   */
  private final Provider<AnalyticsTracker> appServiceProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<SelectionStack> progressHelperProvider;

  private final Provider<UCUpdateStripeSource> updateSourceUseCaseProvider;

  private final Provider<UCCreateStripeSetupIntent> createSetupIntentUseCaseProvider;

  private final Provider<UCUpdateStripePaymentMethod> updatePaymentMethodUseCaseProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<CountryProvider> addressLookupProvider;

  private final Provider<StoreCache> storeCacheProvider;

  private final Provider<SubscriptionManager> paymentCardSaverProvider;

  /**
   * Positional arguments follow the field order. All ten type arguments differ, so the compiler
   * rejects a swap. A null provider is accepted here and only fails inside injectMembers.
   */
  public UpdateStripeCardFragment_MembersInjector(Provider<AnalyticsTracker> appServiceProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<SelectionStack> progressHelperProvider,
      Provider<UCUpdateStripeSource> updateSourceUseCaseProvider,
      Provider<UCCreateStripeSetupIntent> createSetupIntentUseCaseProvider,
      Provider<UCUpdateStripePaymentMethod> updatePaymentMethodUseCaseProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<CountryProvider> addressLookupProvider, Provider<StoreCache> storeCacheProvider,
      Provider<SubscriptionManager> paymentCardSaverProvider) {
    this.appServiceProvider = appServiceProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.progressHelperProvider = progressHelperProvider;
    this.updateSourceUseCaseProvider = updateSourceUseCaseProvider;
    this.createSetupIntentUseCaseProvider = createSetupIntentUseCaseProvider;
    this.updatePaymentMethodUseCaseProvider = updatePaymentMethodUseCaseProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.addressLookupProvider = addressLookupProvider;
    this.storeCacheProvider = storeCacheProvider;
    this.paymentCardSaverProvider = paymentCardSaverProvider;
  }
}
