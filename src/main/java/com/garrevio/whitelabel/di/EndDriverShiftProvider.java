/*
 * Dagger Factory for UCEndDriverShift on top of UseCaseModule. get() resolves UseCaseDependencies
 * from the Provider and passes it with the module to the static provide(). provide() returns
 * provideEndDriverShift's result once it is known to be non-null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCEndDriverShift binding through UseCaseModule.provideEndDriverShift; every get() asks the module again.
 */
public final class EndDriverShiftProvider implements Factory<UCEndDriverShift> {
  private final UseCaseModule module;
  /**
   * Resolved through the Provider at every get(), not fixed when the factory is built.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public EndDriverShiftProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCEndDriverShift get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static EndDriverShiftProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new EndDriverShiftProvider(module, useCaseDependenciesProvider);
  }

  public static UCEndDriverShift provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideEndDriverShift(useCaseDependencies));
  }
}
