/*
 * Supplies UCUpdateSubscriptionPaymentCard objects. get() asks the stored provider for
 * UseCaseDependencies and hands that to the static provide, where
 * UseCaseModule.provideUpdateSubscriptionPaymentCard constructs the use case and the result is
 * checked for null. The factory holds only the module and the provider, so it keeps no state
 * between calls.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUpdateSubscriptionPaymentCard binding through UseCaseModule.provideUpdateSubscriptionPaymentCard; every get() asks the module again.
 */
public final class UpdateSubscriptionPaymentCardProvider_ProvideUseCaseFactory implements Factory<UCUpdateSubscriptionPaymentCard> {
  private final UseCaseModule module;
  /**
   * A Provider rather than a direct value, so the dependencies are resolved when the use case is
   * built and not when this factory is created.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UpdateSubscriptionPaymentCardProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateSubscriptionPaymentCard get() {
    // Order matters only in that the provider is called before the module; if the provider throws,
    // the module method is never reached.
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static UpdateSubscriptionPaymentCardProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UpdateSubscriptionPaymentCardProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  public static UCUpdateSubscriptionPaymentCard provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // provideUpdateSubscriptionPaymentCard returns a new object each time, so the
    // NullPointerException that checkNotNullFromProvides throws on null does not occur here.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateSubscriptionPaymentCard(useCaseDependencies));
  }
}
