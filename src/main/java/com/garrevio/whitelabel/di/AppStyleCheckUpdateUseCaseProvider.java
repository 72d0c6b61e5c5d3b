/*
 * Makes UCAppStyleCheckUpdate available to injection sites. get() fetches UseCaseDependencies from
 * the stored provider, then asks UseCaseModule.provideAppStyleCheckUpdate to build the use case
 * with them. The result passes a null check before it is returned.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCAppStyleCheckUpdate binding through UseCaseModule.provideAppStyleCheckUpdate; every get() asks the module again.
 */
public final class AppStyleCheckUpdateUseCaseProvider implements Factory<UCAppStyleCheckUpdate> {
  private final UseCaseModule module;
  /**
   * Consulted lazily, once per get(); the constructor never calls it.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  /**
   * Just keeps the module and the dependency provider for later get() calls.
   */
  public AppStyleCheckUpdateUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCAppStyleCheckUpdate get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static AppStyleCheckUpdateUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new AppStyleCheckUpdateUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Static entry shared by get() and direct callers; a null from the module throws a
   * NullPointerException.
   */
  public static UCAppStyleCheckUpdate provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideAppStyleCheckUpdate(useCaseDependencies));
  }
}
