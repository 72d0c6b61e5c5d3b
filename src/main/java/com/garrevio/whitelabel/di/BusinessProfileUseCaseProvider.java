/*
 * Builds UCGetBusinessProfile. get() pulls UseCaseDependencies from the stored provider and passes
 * them to UseCaseModule.provideGetBusinessProfile. The result is null-checked, so a missing use
 * case fails at provision time.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetBusinessProfile binding through UseCaseModule.provideGetBusinessProfile; every get() asks the module again.
 */
public final class BusinessProfileUseCaseProvider implements Factory<UCGetBusinessProfile> {
  private final UseCaseModule module;
  /**
   * Resolved lazily inside each get(); construction never calls it.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  /**
   * Only keeps the module and the dependency provider for later calls.
   */
  public BusinessProfileUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetBusinessProfile get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static BusinessProfileUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new BusinessProfileUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Static path shared by get() and direct callers; a null from the module is turned into a
   * NullPointerException.
   */
  public static UCGetBusinessProfile provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetBusinessProfile(useCaseDependencies));
  }
}
