/*
 * Builds UCSelectTable for Dagger's graph by combining a UseCaseModule with UseCaseDependencies
 * that are obtained from a Provider at request time. The static provide does the construction and
 * the null check.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UCSelectTable;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCSelectTable binding through UseCaseModule.provideSelectTable; every get() asks the module again.
 */
public final class SelectTableProvider implements Factory<UCSelectTable> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public SelectTableProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCSelectTable get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Static counterpart of the constructor with no argument checks. Bad arguments fail only when
   * get() is later invoked.
   */
  public static SelectTableProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new SelectTableProvider(module, useCaseDependenciesProvider);
  }

  /**
   * A null from provideSelectTable makes checkNotNullFromProvides throw a NullPointerException
   * instead of returning null.
   */
  public static UCSelectTable provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideSelectTable(useCaseDependencies));
  }
}
