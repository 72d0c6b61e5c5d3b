/*
 * Provides UCCancelSubscription. Each get() obtains UseCaseDependencies from the stored provider
 * and passes them to UseCaseModule.provideCancelSubscription, which does the construction. A null
 * return throws a NullPointerException at once instead of reaching the caller.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCCancelSubscription binding through UseCaseModule.provideCancelSubscription; every get() asks the module again.
 */
public final class CancelSubscriptionProvider_ProvideUseCaseFactory implements Factory<UCCancelSubscription> {
  private final UseCaseModule module;
  /**
   * Consulted once per get(), never at construction, so the provider's own scope governs reuse.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  /**
   * Keeps both references unchanged; nothing is resolved until get().
   */
  public CancelSubscriptionProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCCancelSubscription get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static CancelSubscriptionProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new CancelSubscriptionProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Static entry used by get(); it requires resolved dependencies and fails on a null use case.
   */
  public static UCCancelSubscription provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideCancelSubscription(useCaseDependencies));
  }
}
