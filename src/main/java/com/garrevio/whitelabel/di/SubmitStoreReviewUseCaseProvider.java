/*
 * Wires UCSubmitStoreReview into Dagger's object graph. get() resolves UseCaseDependencies from
 * the held Provider, then the static provide asks the UseCaseModule for the use case and refuses
 * null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCSubmitStoreReview binding through UseCaseModule.provideSubmitStoreReview; every get() asks the module again.
 */
public final class SubmitStoreReviewUseCaseProvider implements Factory<UCSubmitStoreReview> {
  private final UseCaseModule module;
  /**
   * Held unresolved, so creating the factory does not trigger a dependency lookup. Each get() asks
   * the Provider anew.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public SubmitStoreReviewUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Delegating to provide keeps the instance path and direct static callers on the same
   * null-checked construction.
   */
  @Override
  public UCSubmitStoreReview get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static SubmitStoreReviewUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new SubmitStoreReviewUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * checkNotNullFromProvides turns a null from provideSubmitStoreReview into a
   * NullPointerException.
   */
  public static UCSubmitStoreReview provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideSubmitStoreReview(useCaseDependencies));
  }
}
