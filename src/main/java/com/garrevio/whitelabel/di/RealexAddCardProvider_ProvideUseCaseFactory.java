/*
 * Supplies UCRealexAddCard by pairing the stored UseCaseModule with a UseCaseDependencies resolved
 * at get() time; the static provide calls provideRealexAddCard and rejects null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCRealexAddCard binding through UseCaseModule.provideRealexAddCard; every get() asks the module again.
 */
public final class RealexAddCardProvider_ProvideUseCaseFactory implements Factory<UCRealexAddCard> {
  private final UseCaseModule module;
  /**
   * Held as a Provider so lookup happens lazily, once per get().
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public RealexAddCardProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Routes through provide so both entry points share one null check.
   */
  @Override
  public UCRealexAddCard get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Constructor alias; stores its arguments unchanged.
   */
  public static RealexAddCardProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new RealexAddCardProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * A null from the module makes checkNotNullFromProvides throw NullPointerException.
   */
  public static UCRealexAddCard provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealexAddCard(useCaseDependencies));
  }
}
