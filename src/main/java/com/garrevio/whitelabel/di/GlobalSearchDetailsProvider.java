/*
 * Supplies UCGetGlobalSearchDetails: the factory stores a module and a dependency provider, get()
 * resolves the provider and delegates to the static provide, and provide null-checks the module's
 * result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetGlobalSearchDetails binding through UseCaseModule.provideGetGlobalSearchDetails; every get() asks the module again.
 */
public final class GlobalSearchDetailsProvider implements Factory<UCGetGlobalSearchDetails> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public GlobalSearchDetailsProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Each call asks the provider for UseCaseDependencies first, so a failure there surfaces before
   * the module is touched.
   */
  @Override
  public UCGetGlobalSearchDetails get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static GlobalSearchDetailsProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new GlobalSearchDetailsProvider(module, useCaseDependenciesProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException when provideGetGlobalSearchDetails
   * returns null; otherwise the value passes through unchanged.
   */
  public static UCGetGlobalSearchDetails provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetGlobalSearchDetails(useCaseDependencies));
  }
}
