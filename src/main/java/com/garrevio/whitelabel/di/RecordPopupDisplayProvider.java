/*
 * Connects UCRecordPopupDisplay to Dagger's object graph. A UseCaseModule builds the use case from
 * UseCaseDependencies that are obtained through a Provider each time an instance is requested.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCRecordPopupDisplay binding through UseCaseModule.provideRecordPopupDisplay; every get() asks the module again.
 */
public final class RecordPopupDisplayProvider implements Factory<UCRecordPopupDisplay> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public RecordPopupDisplayProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCRecordPopupDisplay get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Static equivalent of the constructor. It performs no null checks, so a null module or provider
   * fails only once get() is called.
   */
  public static RecordPopupDisplayProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new RecordPopupDisplayProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Dagger's checkNotNullFromProvides turns a null return from provideRecordPopupDisplay into a
   * NullPointerException, so callers can rely on a non-null use case.
   */
  public static UCRecordPopupDisplay provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideRecordPopupDisplay(useCaseDependencies));
  }
}
