/*
 * Hands UCCreateStripeSubscription objects to Dagger: create wraps a provider of
 * UseCaseDependencies, and get asks that provider for a dependencies object each time and passes
 * it to newInstance.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates UCCreateStripeSubscription through its constructor; every get() builds a new instance.
 */
public final class UCCreateStripeSubscription_Factory implements Factory<UCCreateStripeSubscription> {
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UCCreateStripeSubscription_Factory(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCCreateStripeSubscription get() {
    return newInstance(useCaseDependenciesProvider.get());
  }

  public static UCCreateStripeSubscription_Factory create(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UCCreateStripeSubscription_Factory(useCaseDependenciesProvider);
  }

  /**
   * Static and free of the factory's state, so code already holding a dependencies object can
   * build the use case directly.
   */
  public static UCCreateStripeSubscription newInstance(UseCaseDependencies useCaseDependencies) {
    return new UCCreateStripeSubscription(useCaseDependencies);
  }
}
