/*
 * Produces UCGetSquareCards for Dagger. The factory stores a UseCaseModule and a Provider of
 * UseCaseDependencies. get() resolves the dependencies and the static provide has the module build
 * the use case.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetSquareCards binding through UseCaseModule.provideGetSquareCards; every get() asks the module again.
 */
public final class SquareCardsProvider_ProvideUseCaseFactory implements Factory<UCGetSquareCards> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public SquareCardsProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Resolves the dependencies first, so an exception from their provider occurs before
   * provideGetSquareCards is reached.
   */
  @Override
  public UCGetSquareCards get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static SquareCardsProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new SquareCardsProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Callable directly with resolved dependencies. A null from the module becomes a
   * NullPointerException through checkNotNullFromProvides.
   */
  public static UCGetSquareCards provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetSquareCards(useCaseDependencies));
  }
}
