/*
 * Produces UCGetNotificationAction: the factory keeps a UseCaseModule and a dependency provider,
 * get() resolves the provider at call time, and provide asks the module and null-checks the
 * result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetNotificationAction binding through UseCaseModule.provideGetNotificationAction; every get() asks the module again.
 */
public final class NotificationActionProvider implements Factory<UCGetNotificationAction> {
  private final UseCaseModule module;
  /**
   * Not read in the constructor; lookup waits until get().
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public NotificationActionProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Keeps no result, so repeated calls go back to the module each time.
   */
  @Override
  public UCGetNotificationAction get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Static form of the constructor.
   */
  public static NotificationActionProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new NotificationActionProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public static UCGetNotificationAction provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetNotificationAction(useCaseDependencies));
  }
}
