/*
 * Supplies UCBasketClear by resolving UseCaseDependencies from their provider on each get() and
 * passing them to UseCaseModule.provideBasketClear. A null result from the module surfaces
 * immediately as a NullPointerException.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCBasketClear binding through UseCaseModule.provideBasketClear; every get() asks the module again.
 */
public final class BasketClearUseCaseProvider implements Factory<UCBasketClear> {
  private final UseCaseModule module;
  /**
   * Read lazily; the constructor only keeps it.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  /**
   * Holds the module and the dependency provider unchanged for later calls.
   */
  public BasketClearUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCBasketClear get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static BasketClearUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new BasketClearUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Static delegate that get() uses; callers with their own dependencies can call it too, and it
   * throws on null.
   */
  public static UCBasketClear provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasketClear(useCaseDependencies));
  }
}
