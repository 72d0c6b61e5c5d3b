/*
 * Supplies UCGetSubscriptionHolidays to Dagger. The factory keeps a UseCaseModule and a Provider
 * of UseCaseDependencies, resolves the dependencies at request time, and lets the module build the
 * use case, with a null result rejected.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetSubscriptionHolidays binding through UseCaseModule.provideGetSubscriptionHolidays; every get() asks the module again.
 */
public final class SubscriptionHolidaysProvider_ProvideUseCaseFactory implements Factory<UCGetSubscriptionHolidays> {
  private final UseCaseModule module;
  /**
   * A Provider rather than a value defers the lookup until get(), so nothing is resolved while the
   * factory is wired.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public SubscriptionHolidaysProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetSubscriptionHolidays get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Static counterpart of the constructor. It validates nothing, so bad arguments fail only later,
   * when get() is invoked.
   */
  public static SubscriptionHolidaysProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new SubscriptionHolidaysProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * If provideGetSubscriptionHolidays returns null, checkNotNullFromProvides throws a
   * NullPointerException, so the binding is never null.
   */
  public static UCGetSubscriptionHolidays provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetSubscriptionHolidays(useCaseDependencies));
  }
}
