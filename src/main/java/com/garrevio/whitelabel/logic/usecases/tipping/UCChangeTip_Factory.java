/*
 * Builds UCChangeTip instances for the injection graph. get() takes a UseCaseDependencies and a
 * Basket from the two providers on each call and passes them to newInstance. create and
 * newInstance let a caller build the factory, or the use case, directly.
 */
package com.garrevio.whitelabel.logic.usecases.tipping;

import dagger.internal.Factory;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.Basket;

import javax.inject.Provider;

public final class UCChangeTip_Factory implements Factory<UCChangeTip> {
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  private final Provider<Basket> basketProvider;

  public UCChangeTip_Factory(Provider<UseCaseDependencies> useCaseDependenciesProvider, Provider<Basket> basketProvider) {
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
    this.basketProvider = basketProvider;
  }

  @Override
  public UCChangeTip get() {
    // The providers are read in constructor order, dependencies first, and a fresh pair is
    // requested on every call.
    return newInstance(useCaseDependenciesProvider.get(), basketProvider.get());
  }

  public static UCChangeTip_Factory create(Provider<UseCaseDependencies> useCaseDependenciesProvider, Provider<Basket> basketProvider) {
    return new UCChangeTip_Factory(useCaseDependenciesProvider, basketProvider);
  }

  public static UCChangeTip newInstance(UseCaseDependencies useCaseDependencies, Basket basket) {
    return new UCChangeTip(useCaseDependencies, basket);
  }
}
