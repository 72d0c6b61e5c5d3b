/*
 * Produces UCUpdateStripePaymentMethod instances. get() obtains UseCaseDependencies from the
 * stored provider and forwards it, together with the stored module, to the static provide, which
 * calls UseCaseModule.provideUpdateStripePaymentMethod and rejects a null result. The factory
 * itself keeps only these two references and no built objects.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUpdateStripePaymentMethod binding through UseCaseModule.provideUpdateStripePaymentMethod; every get() asks the module again.
 */
public final class UpdateStripePaymentMethodProvider_ProvideUseCaseFactory implements Factory<UCUpdateStripePaymentMethod> {
  private final UseCaseModule module;
  /**
   * Read on each get(); whatever object it returns at that moment is the one passed to the new use
   * case.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UpdateStripePaymentMethodProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateStripePaymentMethod get() {
    // Each call yields a separate UCUpdateStripePaymentMethod, because neither this factory nor
    // the module method keeps a previous result.
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static UpdateStripePaymentMethodProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UpdateStripePaymentMethodProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  public static UCUpdateStripePaymentMethod provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // The null check throws a NullPointerException only if the module returns null, which
    // provideUpdateStripePaymentMethod does not do since it ends in new.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateStripePaymentMethod(useCaseDependencies));
  }
}
