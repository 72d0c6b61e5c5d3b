/*
 * Supplies UCMyOrdersRepeatOrder by combining the stored UseCaseModule with a UseCaseDependencies
 * fetched on demand; the static provide makes the module call and rejects null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCMyOrdersRepeatOrder binding through UseCaseModule.provideMyOrdersRepeatOrder; every get() asks the module again.
 */
public final class MyOrdersRepeatOrderProvider_ProvideUseCaseFactory implements Factory<UCMyOrdersRepeatOrder> {
  private final UseCaseModule module;
  /**
   * Invoked only inside get(), so the dependencies are looked up per request.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public MyOrdersRepeatOrderProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Routes through provide so the instance path and the static path apply the same null check.
   */
  @Override
  public UCMyOrdersRepeatOrder get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static MyOrdersRepeatOrderProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new MyOrdersRepeatOrderProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * A null from provideMyOrdersRepeatOrder raises NullPointerException instead of reaching the
   * caller.
   */
  public static UCMyOrdersRepeatOrder provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyOrdersRepeatOrder(useCaseDependencies));
  }
}
