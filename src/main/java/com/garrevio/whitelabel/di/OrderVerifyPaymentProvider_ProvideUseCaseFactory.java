/*
 * Supplies UCOrderVerifyPayment: get() resolves UseCaseDependencies from the provider at call time
 * and passes it, with the stored UseCaseModule, to provide, which calls provideOrderVerifyPayment
 * and rejects null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCOrderVerifyPayment binding through UseCaseModule.provideOrderVerifyPayment; every get() asks the module again.
 */
public final class OrderVerifyPaymentProvider_ProvideUseCaseFactory implements Factory<UCOrderVerifyPayment> {
  private final UseCaseModule module;
  /**
   * Kept as a Provider so lookup is lazy and repeated per get().
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public OrderVerifyPaymentProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * No caching between calls.
   */
  @Override
  public UCOrderVerifyPayment get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Constructor alias; neither argument is validated here.
   */
  public static OrderVerifyPaymentProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new OrderVerifyPaymentProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Static, so it can run without a factory; a null module result throws NullPointerException.
   */
  public static UCOrderVerifyPayment provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideOrderVerifyPayment(useCaseDependencies));
  }
}
