/*
 * Supplies UCAppStyleGet. Each request pulls UseCaseDependencies from the stored provider and
 * hands them to UseCaseModule.provideAppStyleGet. A null return becomes a NullPointerException
 * instead of reaching the injection site.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCAppStyleGet binding through UseCaseModule.provideAppStyleGet; every get() asks the module again.
 */
public final class AppStyleGetProvider_ProvideUseCaseFactory implements Factory<UCAppStyleGet> {
  private final UseCaseModule module;
  /**
   * Resolved on each get() rather than at construction, so its own scoping decides reuse.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  /**
   * Keeps both references; no dependency is resolved here.
   */
  public AppStyleGetProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCAppStyleGet get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static AppStyleGetProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new AppStyleGetProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Static form that get() delegates to; it needs dependencies already resolved and throws on a
   * null result.
   */
  public static UCAppStyleGet provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppStyleGet(useCaseDependencies));
  }
}
