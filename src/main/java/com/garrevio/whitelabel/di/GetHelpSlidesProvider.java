/*
 * Builds UCGetHelpSlides on demand by pairing the held UseCaseModule with a UseCaseDependencies
 * fetched from its provider, then null-checking what the module returns.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetHelpSlides binding through UseCaseModule.provideGetHelpSlides; every get() asks the module again.
 */
public final class GetHelpSlidesProvider implements Factory<UCGetHelpSlides> {
  private final UseCaseModule module;
  /**
   * Kept as a Provider so the dependencies are looked up on every get() rather than once at
   * construction.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public GetHelpSlidesProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetHelpSlides get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Same as calling the constructor; neither argument is checked here.
   */
  public static GetHelpSlidesProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new GetHelpSlidesProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Static, so callers holding a module and dependencies can skip the factory; a null result
   * throws NullPointerException.
   */
  public static UCGetHelpSlides provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetHelpSlides(useCaseDependencies));
  }
}
