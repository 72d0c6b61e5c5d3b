/*
 * Creates UCUpdateStripeSource objects on demand. get() first resolves UseCaseDependencies through
 * its provider, then the static provide passes that to UseCaseModule.provideUpdateStripeSource and
 * verifies the result is non-null. create and the public constructor both just store the module
 * and provider.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUpdateStripeSource binding through UseCaseModule.provideUpdateStripeSource; every get() asks the module again.
 */
public final class UpdateStripeSourceProvider_ProvideUseCaseFactory implements Factory<UCUpdateStripeSource> {
  /**
   * Module reference used for every build; this factory does not copy it, so every get() goes to
   * the same module object.
   */
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UpdateStripeSourceProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateStripeSource get() {
    // Resolving the dependencies and calling the module happen on every get(), so two calls give
    // two distinct use case objects.
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static UpdateStripeSourceProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UpdateStripeSourceProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  public static UCUpdateStripeSource provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // Static entry point that skips the provider: the caller passes the dependencies directly, and
    // a null result from the module would throw a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateStripeSource(useCaseDependencies));
  }
}
