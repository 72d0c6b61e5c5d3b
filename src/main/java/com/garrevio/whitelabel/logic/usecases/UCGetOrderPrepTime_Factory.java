/*
 * Hands UCGetOrderPrepTime objects to Dagger; get resolves a UseCaseDependencies from the stored
 * provider and routes it through newInstance, the one place that calls the constructor.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates UCGetOrderPrepTime through its constructor; every get() builds a new instance.
 */
public final class UCGetOrderPrepTime_Factory implements Factory<UCGetOrderPrepTime> {
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UCGetOrderPrepTime_Factory(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetOrderPrepTime get() {
    // The provider is asked on every call, so whether two use cases share one dependencies object
    // depends on the provider.
    return newInstance(useCaseDependenciesProvider.get());
  }

  public static UCGetOrderPrepTime_Factory create(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UCGetOrderPrepTime_Factory(useCaseDependenciesProvider);
  }

  public static UCGetOrderPrepTime newInstance(UseCaseDependencies useCaseDependencies) {
    return new UCGetOrderPrepTime(useCaseDependencies);
  }
}
