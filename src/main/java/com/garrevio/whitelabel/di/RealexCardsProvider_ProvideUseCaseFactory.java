/*
 * Builds UCGetRealexCards instances for Dagger's object graph by pairing a UseCaseModule with a
 * provider of UseCaseDependencies. get() resolves the dependencies, and the static provide lets
 * the module construct the use case.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetRealexCards binding through UseCaseModule.provideGetRealexCards; every get() asks the module again.
 */
public final class RealexCardsProvider_ProvideUseCaseFactory implements Factory<UCGetRealexCards> {
  private final UseCaseModule module;
  /**
   * Kept as a Provider rather than a resolved value, so the dependencies are looked up only when
   * get() runs, not when this factory is constructed.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public RealexCardsProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetRealexCards get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static RealexCardsProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new RealexCardsProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * If the module method returns null, checkNotNullFromProvides throws a NullPointerException, so
   * a null use case never reaches an injection site.
   */
  public static UCGetRealexCards provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetRealexCards(useCaseDependencies));
  }
}
