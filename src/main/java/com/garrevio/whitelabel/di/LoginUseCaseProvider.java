/*
 * Produces UCUserLogin from UseCaseModule.provideUserLogin, with get() resolving
 * UseCaseDependencies at request time and provide rejecting a null result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUserLogin binding through UseCaseModule.provideUserLogin; every get() asks the module again.
 */
public final class LoginUseCaseProvider implements Factory<UCUserLogin> {
  private final UseCaseModule module;
  /**
   * Used only in get(), so dependency resolution happens per request, not at wiring time.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public LoginUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Delegates to the static provide so the instance and static routes share one null check.
   */
  @Override
  public UCUserLogin get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static LoginUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new LoginUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * NullPointerException if the module returns null.
   */
  public static UCUserLogin provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserLogin(useCaseDependencies));
  }
}
