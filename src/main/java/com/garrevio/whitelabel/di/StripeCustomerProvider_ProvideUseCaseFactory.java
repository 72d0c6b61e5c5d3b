/*
 * Produces UCGetStripeCustomer for Dagger. The UseCaseModule builds it from UseCaseDependencies
 * that are resolved through a Provider during get(), and Dagger's precondition rejects a null
 * result before it is returned.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetStripeCustomer binding through UseCaseModule.provideGetStripeCustomer; every get() asks the module again.
 */
public final class StripeCustomerProvider_ProvideUseCaseFactory implements Factory<UCGetStripeCustomer> {
  private final UseCaseModule module;
  /**
   * The dependencies are fetched from this Provider only inside get(), never during construction.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public StripeCustomerProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetStripeCustomer get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Static equivalent of the constructor with no checks. A null module or provider causes a
   * NullPointerException only when get() runs.
   */
  public static StripeCustomerProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new StripeCustomerProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Throws a NullPointerException through checkNotNullFromProvides if provideGetStripeCustomer
   * returns null.
   */
  public static UCGetStripeCustomer provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetStripeCustomer(useCaseDependencies));
  }
}
