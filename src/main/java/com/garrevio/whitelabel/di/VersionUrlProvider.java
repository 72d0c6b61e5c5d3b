/*
 * Hands out UCGetVersionUrl objects. get() resolves UseCaseDependencies through the stored
 * provider and calls the static provide, which has UseCaseModule.provideGetVersionUrl build the
 * use case and checks it is non-null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetVersionUrl binding through UseCaseModule.provideGetVersionUrl; every get() asks the module again.
 */
public final class VersionUrlProvider implements Factory<UCGetVersionUrl> {
  private final UseCaseModule module;
  /**
   * Resolved at each get(), never stored, so the factory holds no dependencies object of its own.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public VersionUrlProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetVersionUrl get() {
    // Two calls produce two separate UCGetVersionUrl instances built from whatever the provider
    // returned each time.
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static VersionUrlProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new VersionUrlProvider(module, useCaseDependenciesProvider);
  }

  public static UCGetVersionUrl provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // Throws a NullPointerException only on a null result, which provideGetVersionUrl does not
    // produce because it returns a newly constructed object.
    return Preconditions.checkNotNullFromProvides(instance.provideGetVersionUrl(useCaseDependencies));
  }
}
