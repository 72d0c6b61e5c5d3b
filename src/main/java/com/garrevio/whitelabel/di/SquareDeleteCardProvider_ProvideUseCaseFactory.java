/*
 * Connects UCSquareDeleteCard to Dagger's graph. UseCaseDependencies come from a Provider at
 * request time, and the UseCaseModule turns them into the use case, which Dagger's precondition
 * rejects if null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCSquareDeleteCard binding through UseCaseModule.provideSquareDeleteCard; every get() asks the module again.
 */
public final class SquareDeleteCardProvider_ProvideUseCaseFactory implements Factory<UCSquareDeleteCard> {
  private final UseCaseModule module;
  /**
   * Kept as a Provider so the dependencies are looked up lazily in get(), not eagerly in the
   * constructor.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public SquareDeleteCardProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCSquareDeleteCard get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Static counterpart of the constructor. Null arguments are accepted here and fail only later,
   * inside get() or provide.
   */
  public static SquareDeleteCardProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new SquareDeleteCardProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * If provideSquareDeleteCard returns null, checkNotNullFromProvides throws a
   * NullPointerException instead of handing null onward.
   */
  public static UCSquareDeleteCard provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideSquareDeleteCard(useCaseDependencies));
  }
}
