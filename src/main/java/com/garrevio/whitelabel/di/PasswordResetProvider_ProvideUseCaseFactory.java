/*
 * Creates UCUserPasswordReset on demand by handing the stored UseCaseModule and a
 * UseCaseDependencies resolved at call time to the static provide, which calls
 * provideUserPasswordReset and null-checks it.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUserPasswordReset binding through UseCaseModule.provideUserPasswordReset; every get() asks the module again.
 */
public final class PasswordResetProvider_ProvideUseCaseFactory implements Factory<UCUserPasswordReset> {
  private final UseCaseModule module;
  /**
   * Only dereferenced in get(), never during construction.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public PasswordResetProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Delegates to provide, so the instance route and the static route share one null check.
   */
  @Override
  public UCUserPasswordReset get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Same as new; arguments are stored unchanged.
   */
  public static PasswordResetProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new PasswordResetProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static UCUserPasswordReset provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserPasswordReset(useCaseDependencies));
  }
}
