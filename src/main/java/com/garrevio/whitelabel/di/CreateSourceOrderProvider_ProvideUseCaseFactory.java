/*
 * Dagger Factory for UCCreateSourceOrder built on UseCaseModule. Each get() takes
 * UseCaseDependencies from the injected Provider and passes it, with the module, to the static
 * provide(). provide() invokes provideCreateSourceOrder and null-checks the outcome. create() is a
 * static shortcut for the constructor.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCCreateSourceOrder binding through UseCaseModule.provideCreateSourceOrder; every get() asks the module again.
 */
public final class CreateSourceOrderProvider_ProvideUseCaseFactory implements Factory<UCCreateSourceOrder> {
  private final UseCaseModule module;
  /**
   * Stored as a Provider so that the dependencies are resolved at call time on each get().
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public CreateSourceOrderProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCCreateSourceOrder get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static CreateSourceOrderProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new CreateSourceOrderProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  public static UCCreateSourceOrder provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // A null result from the module becomes a NullPointerException here, so callers never see
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateSourceOrder(useCaseDependencies));
  }
}
