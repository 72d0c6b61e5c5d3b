/*
 * Builds UCBasketRedeemLoyaltyPoints on request. Each get() resolves UseCaseDependencies through
 * the stored provider and passes them to UseCaseModule.provideBasketRedeemLoyaltyPoints. The
 * module's result goes through a null check, so a missing use case fails at provision time.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCBasketRedeemLoyaltyPoints binding through UseCaseModule.provideBasketRedeemLoyaltyPoints; every get() asks the module again.
 */
public final class BasketRedeemLoyaltyPointsProvider_ProvideUseCaseFactory implements Factory<UCBasketRedeemLoyaltyPoints> {
  private final UseCaseModule module;
  /**
   * Consulted on every get(), so each request sees whatever this provider currently returns.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  /**
   * Stores the module and the dependency provider; no resolution happens here.
   */
  public BasketRedeemLoyaltyPointsProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCBasketRedeemLoyaltyPoints get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static BasketRedeemLoyaltyPointsProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new BasketRedeemLoyaltyPointsProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Static form reused by get(); it requires resolved dependencies and throws a
   * NullPointerException if the module returns null.
   */
  public static UCBasketRedeemLoyaltyPoints provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasketRedeemLoyaltyPoints(useCaseDependencies));
  }
}
