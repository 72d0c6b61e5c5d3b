/*
 * Delivers UCUpdateSubscription instances. get() takes a UseCaseDependencies from the provider and
 * passes it to the static provide, which calls UseCaseModule.provideUpdateSubscription and refuses
 * a null result. Because nothing is stored after construction, every call produces a separate use
 * case.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUpdateSubscription binding through UseCaseModule.provideUpdateSubscription; every get() asks the module again.
 */
public final class UpdateSubscriptionProvider_ProvideUseCaseFactory implements Factory<UCUpdateSubscription> {
  private final UseCaseModule module;
  /**
   * Queried once per get(); the object it returns is handed unchanged to the module method.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UpdateSubscriptionProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateSubscription get() {
    // Returns a fresh UCUpdateSubscription on each call, with no caching in this factory or in the
    // module.
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static UpdateSubscriptionProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UpdateSubscriptionProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  public static UCUpdateSubscription provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // Static variant usable without a factory instance; it throws a NullPointerException only if
    // the module returns null, which provideUpdateSubscription never does because it uses new.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateSubscription(useCaseDependencies));
  }
}
