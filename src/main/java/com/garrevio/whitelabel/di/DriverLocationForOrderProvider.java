/*
 * Dagger Factory for UCGetDriverLocationForOrder backed by UseCaseModule. get() first obtains
 * UseCaseDependencies from the injected Provider, then passes it with the module to the static
 * provide(). provide() calls provideGetDriverLocationForOrder and null-checks what comes back.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetDriverLocationForOrder binding through UseCaseModule.provideGetDriverLocationForOrder; every get() asks the module again.
 */
public final class DriverLocationForOrderProvider implements Factory<UCGetDriverLocationForOrder> {
  private final UseCaseModule module;
  /**
   * Held as a Provider so UseCaseDependencies is requested at each get() call instead of at
   * construction.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public DriverLocationForOrderProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetDriverLocationForOrder get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static DriverLocationForOrderProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new DriverLocationForOrderProvider(module, useCaseDependenciesProvider);
  }

  public static UCGetDriverLocationForOrder provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // Throws NullPointerException if the module returns null, so provide() never returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideGetDriverLocationForOrder(useCaseDependencies));
  }
}
