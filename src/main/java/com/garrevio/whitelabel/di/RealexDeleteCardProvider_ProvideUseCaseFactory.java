/*
 * Supplies UCRealexDeleteCard to Dagger's graph. It holds the UseCaseModule and a provider of
 * UseCaseDependencies, and on each request passes freshly resolved dependencies to the module's
 * factory method.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCRealexDeleteCard binding through UseCaseModule.provideRealexDeleteCard; every get() asks the module again.
 */
public final class RealexDeleteCardProvider_ProvideUseCaseFactory implements Factory<UCRealexDeleteCard> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public RealexDeleteCardProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Resolves the dependencies before calling provide, so an exception from the dependency provider
   * surfaces before the module method is invoked.
   */
  @Override
  public UCRealexDeleteCard get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static RealexDeleteCardProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new RealexDeleteCardProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Also callable directly with already resolved dependencies. A null result from the module
   * triggers a NullPointerException through checkNotNullFromProvides instead of being returned.
   */
  public static UCRealexDeleteCard provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideRealexDeleteCard(useCaseDependencies));
  }
}
