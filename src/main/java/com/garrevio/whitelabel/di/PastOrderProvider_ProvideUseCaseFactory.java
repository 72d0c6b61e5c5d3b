/*
 * Produces UCGetPastOrder by resolving UseCaseDependencies when get() runs and passing it with the
 * held module to provideGetPastOrder, with a null check on the way out.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetPastOrder binding through UseCaseModule.provideGetPastOrder; every get() asks the module again.
 */
public final class PastOrderProvider_ProvideUseCaseFactory implements Factory<UCGetPastOrder> {
  private final UseCaseModule module;
  /**
   * Lookup deferred to get().
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public PastOrderProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Keeps nothing between calls; each one re-runs the provider and the module.
   */
  @Override
  public UCGetPastOrder get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Static constructor alias with no argument checks.
   */
  public static PastOrderProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new PastOrderProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Throws NullPointerException when the module returns null.
   */
  public static UCGetPastOrder provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetPastOrder(useCaseDependencies));
  }
}
