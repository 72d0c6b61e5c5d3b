/*
 * Builds UCSquareAddCard for Dagger's object graph by handing UseCaseDependencies, freshly
 * resolved from a Provider, to the UseCaseModule's factory method and rejecting a null result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCSquareAddCard binding through UseCaseModule.provideSquareAddCard; every get() asks the module again.
 */
public final class SquareAddCardProvider_ProvideUseCaseFactory implements Factory<UCSquareAddCard> {
  private final UseCaseModule module;
  /**
   * Held unresolved. Each get() call asks this Provider for the dependencies instead of reusing a
   * value captured at construction.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public SquareAddCardProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCSquareAddCard get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Does no argument validation. A null module or provider surfaces as a NullPointerException only
   * when get() is called.
   */
  public static SquareAddCardProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new SquareAddCardProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when provideSquareAddCard returns null,
   * so the binding is never null.
   */
  public static UCSquareAddCard provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideSquareAddCard(useCaseDependencies));
  }
}
