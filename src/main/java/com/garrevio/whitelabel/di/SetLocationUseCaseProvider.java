/*
 * Supplies UCUserSetLocation to Dagger. get() pulls UseCaseDependencies from the held Provider and
 * forwards them, with the UseCaseModule, to the static provide, which builds and null-checks the
 * use case.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUserSetLocation binding through UseCaseModule.provideUserSetLocation; every get() asks the module again.
 */
public final class SetLocationUseCaseProvider implements Factory<UCUserSetLocation> {
  private final UseCaseModule module;
  /**
   * Deferred through a Provider so constructing the factory performs no dependency lookup.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public SetLocationUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Delegates after resolving the dependencies, so the instance path and the static path share the
   * same null check.
   */
  @Override
  public UCUserSetLocation get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static SetLocationUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new SetLocationUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * A null from provideUserSetLocation is converted into a NullPointerException by
   * checkNotNullFromProvides and never returned.
   */
  public static UCUserSetLocation provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSetLocation(useCaseDependencies));
  }
}
