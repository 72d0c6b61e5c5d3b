/*
 * Creates UCUserRegisterFCM for Dagger by handing the UseCaseModule a UseCaseDependencies value
 * that is freshly taken from its provider. The instance's factory method and the static provide
 * share one null-checked path.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUserRegisterFCM binding through UseCaseModule.provideUserRegisterFCM; every get() asks the module again.
 */
public final class RegisterFcmUseCaseProvider implements Factory<UCUserRegisterFCM> {
  private final UseCaseModule module;
  /**
   * Stored unresolved, so constructing this factory never triggers the dependency lookup. Each
   * get() pulls the current value.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public RegisterFcmUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUserRegisterFCM get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static RegisterFcmUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new RegisterFcmUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Throws a NullPointerException through checkNotNullFromProvides when provideUserRegisterFCM
   * returns null. Otherwise it returns exactly what the module built.
   */
  public static UCUserRegisterFCM provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserRegisterFCM(useCaseDependencies));
  }
}
