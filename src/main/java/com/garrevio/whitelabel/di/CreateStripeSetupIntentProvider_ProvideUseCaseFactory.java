/*
 * Supplies UCCreateStripeSetupIntent through UseCaseModule.provideCreateStripeSetupIntent as a
 * Dagger Factory. get() resolves UseCaseDependencies, then delegates to the static provide()
 * together with the module. That same static method is open to callers that already hold both
 * arguments.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCCreateStripeSetupIntent binding through UseCaseModule.provideCreateStripeSetupIntent; every get() asks the module again.
 */
public final class CreateStripeSetupIntentProvider_ProvideUseCaseFactory implements Factory<UCCreateStripeSetupIntent> {
  private final UseCaseModule module;
  /**
   * The Provider defers lookup of UseCaseDependencies until get() runs, and it is queried again
   * each time.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public CreateStripeSetupIntentProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCCreateStripeSetupIntent get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static CreateStripeSetupIntentProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new CreateStripeSetupIntentProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  public static UCCreateStripeSetupIntent provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // Throws NullPointerException if the module method returns null, so provide() never returns
    // null.
    return Preconditions.checkNotNullFromProvides(instance.provideCreateStripeSetupIntent(useCaseDependencies));
  }
}
