/*
 * Exposes UseCaseModule.provideComingSoonSubmission as a Dagger Factory. get() fetches
 * UseCaseDependencies, then calls provide() with the module, so a failure in the dependency lookup
 * stops before the module is reached. provide() null-checks the result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCComingSoonSubmission binding through UseCaseModule.provideComingSoonSubmission; every get() asks the module again.
 */
public final class ComingSoonSubmissionUseCaseProvider implements Factory<UCComingSoonSubmission> {
  private final UseCaseModule module;
  /**
   * Looked up through the Provider at each get(), not captured when the factory is constructed.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public ComingSoonSubmissionUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCComingSoonSubmission get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static ComingSoonSubmissionUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new ComingSoonSubmissionUseCaseProvider(module, useCaseDependenciesProvider);
  }

  public static UCComingSoonSubmission provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // Throws NullPointerException when the module returns null, so the returned use case is never
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideComingSoonSubmission(useCaseDependencies));
  }
}
