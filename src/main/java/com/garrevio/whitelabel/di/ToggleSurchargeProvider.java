/*
 * Builds UCBasketToggleSurcharge for Dagger's graph. UseCaseDependencies are taken from a Provider
 * whenever get() runs and passed with the UseCaseModule to the static provide, which constructs
 * and null-checks the use case.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCBasketToggleSurcharge binding through UseCaseModule.provideBasketToggleSurcharge; every get() asks the module again.
 */
public final class ToggleSurchargeProvider implements Factory<UCBasketToggleSurcharge> {
  private final UseCaseModule module;
  /**
   * Stored as a Provider so each get() resolves the dependencies at call time instead of reusing a
   * value captured here.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public ToggleSurchargeProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCBasketToggleSurcharge get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static ToggleSurchargeProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new ToggleSurchargeProvider(module, useCaseDependenciesProvider);
  }

  /**
   * A null from provideBasketToggleSurcharge makes checkNotNullFromProvides throw a
   * NullPointerException, so callers always receive an instance.
   */
  public static UCBasketToggleSurcharge provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasketToggleSurcharge(useCaseDependencies));
  }
}
