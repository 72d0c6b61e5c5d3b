/*
 * Creates UCGlobalSearch instances from UseCaseModule.provideGlobalSearch, feeding it a
 * UseCaseDependencies drawn from the provider at the moment get() runs.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGlobalSearch binding through UseCaseModule.provideGlobalSearch; every get() asks the module again.
 */
public final class GlobalSearchProvider implements Factory<UCGlobalSearch> {
  private final UseCaseModule module;
  /**
   * Not dereferenced until get(), so constructing the factory never triggers dependency
   * resolution.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public GlobalSearchProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGlobalSearch get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Plain wrapper around the constructor; a null module is not caught until provide calls into it.
   */
  public static GlobalSearchProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new GlobalSearchProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Throws NullPointerException if the module hands back null.
   */
  public static UCGlobalSearch provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGlobalSearch(useCaseDependencies));
  }
}
