/*
 * Provides UCRevertToCurrentSubscription to Dagger. UseCaseDependencies are drawn from a Provider
 * whenever get() runs, then the UseCaseModule's factory method turns them into the use case, with
 * a null result rejected.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCRevertToCurrentSubscription binding through UseCaseModule.provideRevertToCurrentSubscription; every get() asks the module again.
 */
public final class RevertToCurrentSubscriptionProvider_ProvideUseCaseFactory implements Factory<UCRevertToCurrentSubscription> {
  private final UseCaseModule module;
  /**
   * Held as a Provider so the dependencies are resolved lazily at each get(), not at construction
   * time.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public RevertToCurrentSubscriptionProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCRevertToCurrentSubscription get() {
    // Takes the dependencies first and then delegates, so get() and a direct call to provide
    // behave identically once the dependencies are in hand.
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static RevertToCurrentSubscriptionProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new RevertToCurrentSubscriptionProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException if provideRevertToCurrentSubscription
   * returns null, so null never escapes as a binding.
   */
  public static UCRevertToCurrentSubscription provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideRevertToCurrentSubscription(useCaseDependencies));
  }
}
