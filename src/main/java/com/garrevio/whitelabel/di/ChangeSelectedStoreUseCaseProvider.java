/*
 * Builds UCUserChangeSelectedStore for Dagger from UseCaseModule. get() obtains
 * UseCaseDependencies from its Provider and forwards it, together with the module, to the static
 * provide(). The static form lets callers that already hold both values skip the factory object.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUserChangeSelectedStore binding through UseCaseModule.provideUserChangeSelectedStore; every get() asks the module again.
 */
public final class ChangeSelectedStoreUseCaseProvider implements Factory<UCUserChangeSelectedStore> {
  private final UseCaseModule module;
  /**
   * Deferred through Provider, so each get() fetches the dependencies at call time.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public ChangeSelectedStoreUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUserChangeSelectedStore get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static ChangeSelectedStoreUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new ChangeSelectedStoreUseCaseProvider(module, useCaseDependenciesProvider);
  }

  public static UCUserChangeSelectedStore provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // checkNotNullFromProvides throws NullPointerException on a null module result, so callers can
    // rely on a non-null use case.
    return Preconditions.checkNotNullFromProvides(instance.provideUserChangeSelectedStore(useCaseDependencies));
  }
}
