/*
 * Builds UCAddSubscriptionHoliday by combining a UseCaseModule with a UseCaseDependencies
 * provider. On each get() the dependencies are fetched from that provider first and then passed to
 * the module's provider method. A null result is turned into a NullPointerException. The module
 * and the provider are both fixed when the factory is created.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCAddSubscriptionHoliday binding through UseCaseModule.provideAddSubscriptionHoliday; every get() asks the module again.
 */
public final class AddSubscriptionHolidayProvider_ProvideUseCaseFactory implements Factory<UCAddSubscriptionHoliday> {
  private final UseCaseModule module;
  /**
   * Not read at construction; it is queried once inside every get(), so whatever scoping that
   * provider has decides whether the dependencies are shared.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public AddSubscriptionHolidayProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCAddSubscriptionHoliday get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static AddSubscriptionHolidayProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new AddSubscriptionHolidayProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * get() delegates here, and other callers can use it directly with dependencies they already
   * hold; it throws if the module returns null.
   */
  public static UCAddSubscriptionHoliday provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddSubscriptionHoliday(useCaseDependencies));
  }
}
