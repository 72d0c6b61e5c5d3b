/*
 * Supplies UCGetStoreTables to Dagger. get() obtains UseCaseDependencies through the stored
 * Provider and routes them with the UseCaseModule into the static provide, which constructs the
 * use case and checks it for null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetStoreTables binding through UseCaseModule.provideGetStoreTables; every get() asks the module again.
 */
public final class StoreTablesProvider implements Factory<UCGetStoreTables> {
  private final UseCaseModule module;
  /**
   * Deferring resolution to get() means the factory can be built before the dependencies are
   * available.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public StoreTablesProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetStoreTables get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static StoreTablesProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new StoreTablesProvider(module, useCaseDependenciesProvider);
  }

  /**
   * A null result from provideGetStoreTables makes checkNotNullFromProvides throw a
   * NullPointerException, so the returned reference is non-null.
   */
  public static UCGetStoreTables provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetStoreTables(useCaseDependencies));
  }
}
