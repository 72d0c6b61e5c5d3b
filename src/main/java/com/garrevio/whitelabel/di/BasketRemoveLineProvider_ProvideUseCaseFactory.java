/*
 * Supplies UCBasketRemoveLine. get() fetches UseCaseDependencies from the stored provider and
 * hands them to UseCaseModule.provideBasketRemoveLine. A null from that method is reported
 * straight away as a NullPointerException rather than being injected.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCBasketRemoveLine binding through UseCaseModule.provideBasketRemoveLine; every get() asks the module again.
 */
public final class BasketRemoveLineProvider_ProvideUseCaseFactory implements Factory<UCBasketRemoveLine> {
  private final UseCaseModule module;
  /**
   * Resolved inside get() each time rather than when the factory is created.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  /**
   * Keeps its two arguments for later; nothing is resolved here.
   */
  public BasketRemoveLineProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCBasketRemoveLine get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static BasketRemoveLineProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new BasketRemoveLineProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Static path that get() delegates to; callers holding dependencies can use it directly, and a
   * null result throws.
   */
  public static UCBasketRemoveLine provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideBasketRemoveLine(useCaseDependencies));
  }
}
