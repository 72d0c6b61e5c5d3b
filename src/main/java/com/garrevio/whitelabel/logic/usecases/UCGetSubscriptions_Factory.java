/*
 * Hands UCGetSubscriptions objects to Dagger; create stores a provider of UseCaseDependencies, and
 * each get draws from it and hands the result to newInstance.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates UCGetSubscriptions through its constructor; every get() builds a new instance.
 */
public final class UCGetSubscriptions_Factory implements Factory<UCGetSubscriptions> {
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UCGetSubscriptions_Factory(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetSubscriptions get() {
    // Nothing is cached here: two get calls give two separate use cases, each built from whatever
    // the provider returns at that moment.
    return newInstance(useCaseDependenciesProvider.get());
  }

  public static UCGetSubscriptions_Factory create(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UCGetSubscriptions_Factory(useCaseDependenciesProvider);
  }

  public static UCGetSubscriptions newInstance(UseCaseDependencies useCaseDependencies) {
    return new UCGetSubscriptions(useCaseDependencies);
  }
}
