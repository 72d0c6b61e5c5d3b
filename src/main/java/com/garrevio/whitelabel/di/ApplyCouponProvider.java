/*
 * Builds UCBasketApplyCoupon for injection. get() resolves UseCaseDependencies through the stored
 * provider and passes them to UseCaseModule.provideBasketApplyCoupon. A null from the module fails
 * right away.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCBasketApplyCoupon binding through UseCaseModule.provideBasketApplyCoupon; every get() asks the module again.
 */
public final class ApplyCouponProvider implements Factory<UCBasketApplyCoupon> {
  private final UseCaseModule module;
  /**
   * Asked for the dependencies on every get(), not when the factory is built.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  /**
   * Stores the references only; construction has no side effects.
   */
  public ApplyCouponProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCBasketApplyCoupon get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static ApplyCouponProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new ApplyCouponProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Shared static path used by get(); it rejects a null use case with a NullPointerException.
   */
  public static UCBasketApplyCoupon provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasketApplyCoupon(useCaseDependencies));
  }
}
