/*
 * Builds UCReactivateStripeSubscription instances for Dagger from two providers, one for
 * UseCaseDependencies and one for BusinessProfile. On every call, get asks each provider for a
 * value, dependencies first, and passes both to newInstance, which calls the two-argument
 * constructor. create wraps a pair of providers into a factory, while newInstance builds an
 * instance directly from values already in hand.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import dagger.internal.Factory;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.business.BusinessProfile;

import javax.inject.Provider;

public final class UCReactivateStripeSubscription_Factory implements Factory<UCReactivateStripeSubscription> {
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  public UCReactivateStripeSubscription_Factory(Provider<UseCaseDependencies> useCaseDependenciesProvider,
      Provider<BusinessProfile> businessProfileProvider) {
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
    this.businessProfileProvider = businessProfileProvider;
  }

  @Override
  public UCReactivateStripeSubscription get() {
    // The argument order must match the constructor: dependencies first, then the business
    // profile.
    return newInstance(useCaseDependenciesProvider.get(), businessProfileProvider.get());
  }

  public static UCReactivateStripeSubscription_Factory create(
      Provider<UseCaseDependencies> useCaseDependenciesProvider, Provider<BusinessProfile> businessProfileProvider) {
    return new UCReactivateStripeSubscription_Factory(useCaseDependenciesProvider, businessProfileProvider);
  }

  /** Proxies {@link UCReactivateStripeSubscription#UCReactivateStripeSubscription}. */
  public static UCReactivateStripeSubscription newInstance(UseCaseDependencies dependencies, BusinessProfile businessProfile) {
    return new UCReactivateStripeSubscription(dependencies, businessProfile);
  }
}
