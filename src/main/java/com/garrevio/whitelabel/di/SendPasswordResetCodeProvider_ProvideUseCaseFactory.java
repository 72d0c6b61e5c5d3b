/*
 * Produces UCUserSendPasswordResetCode for Dagger's object graph. get() resolves
 * UseCaseDependencies from the held Provider, then the static provide asks the UseCaseModule to
 * build the use case and refuses a null result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUserSendPasswordResetCode binding through UseCaseModule.provideUserSendPasswordResetCode; every get() asks the module again.
 */
public final class SendPasswordResetCodeProvider_ProvideUseCaseFactory implements Factory<UCUserSendPasswordResetCode> {
  private final UseCaseModule module;
  /**
   * A Provider rather than a value, so the dependency lookup is deferred until each get() call.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public SendPasswordResetCodeProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Resolves the dependencies and forwards to provide, keeping construction and null checking on
   * one shared path.
   */
  @Override
  public UCUserSendPasswordResetCode get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static SendPasswordResetCodeProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new SendPasswordResetCodeProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * If provideUserSendPasswordResetCode returns null, checkNotNullFromProvides throws a
   * NullPointerException, so callers always receive a non-null instance.
   */
  public static UCUserSendPasswordResetCode provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserSendPasswordResetCode(useCaseDependencies));
  }
}
