/*
 * Produces UCUserGetMemberSummary by asking UseCaseModule.provideUserGetMemberSummary, with the
 * UseCaseDependencies argument resolved from a provider when get() runs and the result
 * null-checked in provide.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUserGetMemberSummary binding through UseCaseModule.provideUserGetMemberSummary; every get() asks the module again.
 */
public final class MemberSummaryUseCaseProvider implements Factory<UCUserGetMemberSummary> {
  private final UseCaseModule module;
  /**
   * Deferred: touched only in get(), never in the constructor.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public MemberSummaryUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUserGetMemberSummary get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Same as the constructor; stores both arguments unchanged.
   */
  public static MemberSummaryUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new MemberSummaryUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Static, so a caller already holding module and dependencies can skip the factory; null from
   * the module throws NullPointerException.
   */
  public static UCUserGetMemberSummary provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideUserGetMemberSummary(useCaseDependencies));
  }
}
