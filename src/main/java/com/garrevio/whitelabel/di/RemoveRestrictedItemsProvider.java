/*
 * Supplies UCBasketRemoveRestrictedItems to Dagger. The factory keeps a UseCaseModule and a
 * Provider of UseCaseDependencies, resolving the dependencies per request and asking the module to
 * build the use case from them.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCBasketRemoveRestrictedItems binding through UseCaseModule.provideBasketRemoveRestrictedItems; every get() asks the module again.
 */
public final class RemoveRestrictedItemsProvider implements Factory<UCBasketRemoveRestrictedItems> {
  private final UseCaseModule module;
  /**
   * A Provider instead of a value defers the dependency lookup until get(), so nothing is resolved
   * while the graph wires this factory.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public RemoveRestrictedItemsProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCBasketRemoveRestrictedItems get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static RemoveRestrictedItemsProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new RemoveRestrictedItemsProvider(module, useCaseDependenciesProvider);
  }

  /**
   * provideBasketRemoveRestrictedItems must not return null. checkNotNullFromProvides converts a
   * null into a NullPointerException rather than passing it on.
   */
  public static UCBasketRemoveRestrictedItems provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasketRemoveRestrictedItems(useCaseDependencies));
  }
}
