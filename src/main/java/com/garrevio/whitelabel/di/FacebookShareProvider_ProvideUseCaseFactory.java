/*
 * Adapts UseCaseModule.provideFacebookShare into a Dagger Factory for UCFacebookShare. get() pulls
 * UseCaseDependencies from the injected Provider, then calls the static provide() with the module,
 * which null-checks the use case before returning it.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCFacebookShare binding through UseCaseModule.provideFacebookShare; every get() asks the module again.
 */
public final class FacebookShareProvider_ProvideUseCaseFactory implements Factory<UCFacebookShare> {
  private final UseCaseModule module;
  /**
   * A Provider, so the dependencies are fetched on each get() rather than held from construction.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public FacebookShareProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCFacebookShare get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static FacebookShareProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new FacebookShareProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  public static UCFacebookShare provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // NullPointerException is thrown here if provideFacebookShare returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideFacebookShare(useCaseDependencies));
  }
}
