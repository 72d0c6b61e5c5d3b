/*
 * Creates UCSetDriverTip for Dagger's graph. The stored UseCaseModule builds it from
 * UseCaseDependencies taken from a Provider during get(), with a null result rejected by Dagger's
 * precondition check.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCSetDriverTip binding through UseCaseModule.provideSetDriverTip; every get() asks the module again.
 */
public final class SetDriverTipUseCaseProvider implements Factory<UCSetDriverTip> {
  private final UseCaseModule module;
  /**
   * Not resolved in the constructor. The lookup happens only inside get().
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public SetDriverTipUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCSetDriverTip get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Static equivalent of the constructor. It checks nothing, so a null module or provider only
   * fails once get() runs.
   */
  public static SetDriverTipUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new SetDriverTipUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * checkNotNullFromProvides guards against provideSetDriverTip returning null by throwing a
   * NullPointerException.
   */
  public static UCSetDriverTip provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideSetDriverTip(useCaseDependencies));
  }
}
