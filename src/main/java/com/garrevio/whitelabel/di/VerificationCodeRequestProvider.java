/*
 * Supplies UCRequestVerificationCode objects. get() gets UseCaseDependencies from the held
 * provider and passes it to the static provide, which calls
 * UseCaseModule.provideRequestVerificationCode and throws if the result is null. The factory keeps
 * only the module and the provider and caches no built object.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCRequestVerificationCode binding through UseCaseModule.provideRequestVerificationCode; every get() asks the module again.
 */
public final class VerificationCodeRequestProvider implements Factory<UCRequestVerificationCode> {
  private final UseCaseModule module;
  /**
   * Read afresh in each get(), so the dependencies used are the ones current at build time.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public VerificationCodeRequestProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCRequestVerificationCode get() {
    // Every call returns a new use case, because neither this factory nor the module keeps the
    // previous one.
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static VerificationCodeRequestProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new VerificationCodeRequestProvider(module, useCaseDependenciesProvider);
  }

  public static UCRequestVerificationCode provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // Static form that takes the dependencies directly; the module method ends in new, so the
    // NullPointerException path of checkNotNullFromProvides is not taken.
    return Preconditions.checkNotNullFromProvides(instance.provideRequestVerificationCode(useCaseDependencies));
  }
}
