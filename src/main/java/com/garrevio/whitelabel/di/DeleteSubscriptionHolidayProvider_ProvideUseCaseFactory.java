/*
 * Builds UCDeleteSubscriptionHoliday for Dagger by delegating to UseCaseModule. The dependency
 * Provider is read inside get(), and its value flows with the module into the static provide().
 * provide() calls provideDeleteSubscriptionHoliday and refuses a null result. Only the constructor
 * and create() set the two fields.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCDeleteSubscriptionHoliday binding through UseCaseModule.provideDeleteSubscriptionHoliday; every get() asks the module again.
 */
public final class DeleteSubscriptionHolidayProvider_ProvideUseCaseFactory implements Factory<UCDeleteSubscriptionHoliday> {
  private final UseCaseModule module;
  /**
   * Lazy reference: each get() asks this Provider for UseCaseDependencies rather than reusing one
   * captured at construction.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public DeleteSubscriptionHolidayProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCDeleteSubscriptionHoliday get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static DeleteSubscriptionHolidayProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new DeleteSubscriptionHolidayProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  public static UCDeleteSubscriptionHoliday provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // checkNotNullFromProvides turns a null from the module into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteSubscriptionHoliday(useCaseDependencies));
  }
}
