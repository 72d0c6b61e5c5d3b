/*
 * Provides UCBasketGet. get() pulls UseCaseDependencies from the stored provider and feeds them to
 * UseCaseModule.provideBasketGet, which builds the use case. A null return is turned into a
 * NullPointerException before it can be injected.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCBasketGet binding through UseCaseModule.provideBasketGet; every get() asks the module again.
 */
public final class BasketGetUseCaseProvider implements Factory<UCBasketGet> {
  private final UseCaseModule module;
  /**
   * Queried once per get() call; never touched at construction.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  /**
   * Only records its arguments; nothing runs until get().
   */
  public BasketGetUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCBasketGet get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static BasketGetUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new BasketGetUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Static path behind get(); the null check guards against the module returning nothing.
   */
  public static UCBasketGet provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasketGet(useCaseDependencies));
  }
}
