/*
 * Produces UCBasketRemoveCoupon for Dagger's graph. get() resolves UseCaseDependencies from the
 * stored provider, then routes through the static provide, which calls the module and rejects a
 * null result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCBasketRemoveCoupon binding through UseCaseModule.provideBasketRemoveCoupon; every get() asks the module again.
 */
public final class RemoveCouponProvider implements Factory<UCBasketRemoveCoupon> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public RemoveCouponProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Delegating to the static provide keeps the null check in one place for both the instance path
   * and direct static callers.
   */
  @Override
  public UCBasketRemoveCoupon get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Does no validation. A null module surfaces as a NullPointerException inside provide, and a
   * null provider surfaces inside get().
   */
  public static RemoveCouponProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new RemoveCouponProvider(module, useCaseDependenciesProvider);
  }

  public static UCBasketRemoveCoupon provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasketRemoveCoupon(useCaseDependencies));
  }
}
