/*
 * Creates UCUserLogout on demand: the stored module and a UseCaseDependencies pulled from the
 * provider go to the static provide, which null-checks the module's output.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUserLogout binding through UseCaseModule.provideUserLogout; every get() asks the module again.
 */
public final class LogoutUseCaseProvider implements Factory<UCUserLogout> {
  private final UseCaseModule module;
  /**
   * Not resolved until get(); construction only records the reference.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public LogoutUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Caches nothing between calls.
   */
  @Override
  public UCUserLogout get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Static alias for the constructor, with no validation of its arguments.
   */
  public static LogoutUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new LogoutUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Throws NullPointerException when provideUserLogout returns null.
   */
  public static UCUserLogout provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserLogout(useCaseDependencies));
  }
}
