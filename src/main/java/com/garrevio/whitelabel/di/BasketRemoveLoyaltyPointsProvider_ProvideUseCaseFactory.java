/*
 * Produces UCBasketRemoveLoyaltyPoints for injection. On each get() the UseCaseDependencies are
 * pulled from the stored provider, then passed to UseCaseModule.provideBasketRemoveLoyaltyPoints.
 * Its return value is null-checked, so a module that returns nothing fails here and not where the
 * use case is used.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCBasketRemoveLoyaltyPoints binding through UseCaseModule.provideBasketRemoveLoyaltyPoints; every get() asks the module again.
 */
public final class BasketRemoveLoyaltyPointsProvider_ProvideUseCaseFactory implements Factory<UCBasketRemoveLoyaltyPoints> {
  private final UseCaseModule module;
  /**
   * Queried lazily, once per get(); its own scope decides whether dependency instances repeat.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  /**
   * Saves the module and the provider only; no provider is invoked.
   */
  public BasketRemoveLoyaltyPointsProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCBasketRemoveLoyaltyPoints get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static BasketRemoveLoyaltyPointsProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new BasketRemoveLoyaltyPointsProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Static form behind get(); it needs already resolved dependencies and throws a
   * NullPointerException on a null result.
   */
  public static UCBasketRemoveLoyaltyPoints provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasketRemoveLoyaltyPoints(useCaseDependencies));
  }
}
