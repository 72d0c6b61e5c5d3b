/*
 * Hands out UCUserPickBestStore: get() fetches UseCaseDependencies from its provider each time and
 * delegates to provide, which calls provideUserPickBestStore and rejects a null return.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUserPickBestStore binding through UseCaseModule.provideUserPickBestStore; every get() asks the module again.
 */
public final class PickBestStoreUseCaseProvider implements Factory<UCUserPickBestStore> {
  private final UseCaseModule module;
  /**
   * Not resolved at construction; only get() calls it.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public PickBestStoreUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Caches nothing, so repeated calls go through provider and module again.
   */
  @Override
  public UCUserPickBestStore get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Static alias for the constructor.
   */
  public static PickBestStoreUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new PickBestStoreUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Usable without a factory instance; a null module result throws NullPointerException.
   */
  public static UCUserPickBestStore provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPickBestStore(useCaseDependencies));
  }
}
