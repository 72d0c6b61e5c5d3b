/*
 * Hands out UCItemGetItem: get() fetches UseCaseDependencies, then the static provide asks
 * UseCaseModule.provideItemGetItem for the use case and refuses null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCItemGetItem binding through UseCaseModule.provideItemGetItem; every get() asks the module again.
 */
public final class ItemProvider implements Factory<UCItemGetItem> {
  private final UseCaseModule module;
  /**
   * Resolved per call to get(), never at construction.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public ItemProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Delegates to provide, so both paths share the same null check.
   */
  @Override
  public UCItemGetItem get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Static constructor alias; arguments are stored as given.
   */
  public static ItemProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new ItemProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Callable directly with an already built UseCaseDependencies; a null from the module raises
   * NullPointerException.
   */
  public static UCItemGetItem provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideItemGetItem(useCaseDependencies));
  }
}
