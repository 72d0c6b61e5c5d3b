/*
 * Wraps UseCaseModule as a Dagger Factory for UCBasketChangeItemQuantity. get() first pulls
 * UseCaseDependencies from the injected Provider, then hands it with the stored module to the
 * static provide(). provide() returns the module's result after a null check.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCBasketChangeItemQuantity binding through UseCaseModule.provideBasketChangeItemQuantity; every get() asks the module again.
 */
public final class ChangeItemQuantityProvider implements Factory<UCBasketChangeItemQuantity> {
  private final UseCaseModule module;
  /**
   * Kept as a Provider, so UseCaseDependencies is looked up on each get() call and not when this
   * factory is built.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public ChangeItemQuantityProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCBasketChangeItemQuantity get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static ChangeItemQuantityProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new ChangeItemQuantityProvider(module, useCaseDependenciesProvider);
  }

  public static UCBasketChangeItemQuantity provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // checkNotNullFromProvides throws NullPointerException if the module method returns null, so a
    // successful call never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideBasketChangeItemQuantity(useCaseDependencies));
  }
}
