/*
 * Builds UCCancelStripeSubscription instances for Dagger. On every call, get takes one
 * UseCaseDependencies from the held provider and passes it to newInstance, which calls the
 * constructor. The static create wraps a provider into a factory, while newInstance builds an
 * instance from a dependencies value already in hand, with no provider involved.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import dagger.internal.Factory;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;

import javax.inject.Provider;

public final class UCCancelStripeSubscription_Factory implements Factory<UCCancelStripeSubscription> {
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UCCancelStripeSubscription_Factory(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCCancelStripeSubscription get() {
    return newInstance(useCaseDependenciesProvider.get());
  }

  public static UCCancelStripeSubscription_Factory create(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UCCancelStripeSubscription_Factory(useCaseDependenciesProvider);
  }

  /** Proxies {@link UCCancelStripeSubscription#UCCancelStripeSubscription}. */
  public static UCCancelStripeSubscription newInstance(UseCaseDependencies dependencies) {
    return new UCCancelStripeSubscription(dependencies);
  }
}
