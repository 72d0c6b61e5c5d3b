/*
 * Hands out UCMyOrdersGet: get() pulls UseCaseDependencies from its provider and delegates to
 * provide, which calls UseCaseModule.provideMyOrdersGet and refuses a null return.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCMyOrdersGet binding through UseCaseModule.provideMyOrdersGet; every get() asks the module again.
 */
public final class MyOrdersGetProvider implements Factory<UCMyOrdersGet> {
  private final UseCaseModule module;
  /**
   * Resolved at each get() rather than when the factory is built.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public MyOrdersGetProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Nothing cached, so every call re-enters both provider and module.
   */
  @Override
  public UCMyOrdersGet get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Constructor alias; no argument checks.
   */
  public static MyOrdersGetProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new MyOrdersGetProvider(module, useCaseDependenciesProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException on a null result.
   */
  public static UCMyOrdersGet provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideMyOrdersGet(useCaseDependencies));
  }
}
