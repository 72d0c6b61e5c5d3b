/*
 * Adapts UseCaseModule into a Dagger Factory for UCBasketChangeLineQuantity. get() resolves
 * UseCaseDependencies first and passes it with the module to provide(), and that is the one path
 * to the module method. The module and the dependency provider are fixed at construction.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCBasketChangeLineQuantity binding through UseCaseModule.provideBasketChangeLineQuantity; every get() asks the module again.
 */
public final class ChangeLineQuantityProvider implements Factory<UCBasketChangeLineQuantity> {
  private final UseCaseModule module;
  /**
   * Resolved lazily: get() asks this Provider each time, so the factory itself can be created
   * before the dependencies exist.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public ChangeLineQuantityProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCBasketChangeLineQuantity get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static ChangeLineQuantityProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new ChangeLineQuantityProvider(module, useCaseDependenciesProvider);
  }

  public static UCBasketChangeLineQuantity provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // A null from the module surfaces here as NullPointerException instead of reaching the
    // injection site.
    return Preconditions.checkNotNullFromProvides(instance.provideBasketChangeLineQuantity(useCaseDependencies));
  }
}
