/*
 * Connects UCBasketSetAddress to Dagger. A UseCaseModule constructs the use case from
 * UseCaseDependencies that are fetched through a Provider at each request, and the outcome is
 * checked for null before being returned.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCBasketSetAddress binding through UseCaseModule.provideBasketSetAddress; every get() asks the module again.
 */
public final class SetBasketAddressProvider_ProvideUseCaseFactory implements Factory<UCBasketSetAddress> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public SetBasketAddressProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Fetching the dependencies inside get() means each request sees the provider's current value,
   * not one cached in this factory.
   */
  @Override
  public UCBasketSetAddress get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static SetBasketAddressProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new SetBasketAddressProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Static path usable with dependencies already resolved. checkNotNullFromProvides throws a
   * NullPointerException when the module returns null.
   */
  public static UCBasketSetAddress provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasketSetAddress(useCaseDependencies));
  }
}
