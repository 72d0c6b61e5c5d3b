/*
 * Builds UCUpdateProfile objects for injection. get() asks the dependencies provider for a
 * UseCaseDependencies, then the static provide calls UseCaseModule.provideUpdateProfile with it
 * and checks the answer for null before returning it.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUpdateProfile binding through UseCaseModule.provideUpdateProfile; every get() asks the module again.
 */
public final class UpdateProfileProvider_ProvideUseCaseFactory implements Factory<UCUpdateProfile> {
  private final UseCaseModule module;
  /**
   * Held as a provider rather than a value, so the dependencies are resolved at each get() and not
   * when the factory is built.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UpdateProfileProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateProfile get() {
    // Dependency lookup comes first, so a failure inside the provider surfaces before the module
    // is called at all.
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static UpdateProfileProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UpdateProfileProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  public static UCUpdateProfile provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // A null from the module would raise a NullPointerException here; provideUpdateProfile
    // constructs with new, so it never yields null.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateProfile(useCaseDependencies));
  }
}
