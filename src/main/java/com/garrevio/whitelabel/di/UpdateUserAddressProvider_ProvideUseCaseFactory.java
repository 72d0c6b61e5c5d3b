/*
 * Builds UCUpdateUserAddress objects for the injection graph. get() resolves UseCaseDependencies
 * through the held provider and forwards it with the module to the static provide, which calls
 * UseCaseModule.provideUpdateUserAddress and checks the result for null. Instances of this class
 * can be made through create or the constructor with the same effect.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUpdateUserAddress binding through UseCaseModule.provideUpdateUserAddress; every get() asks the module again.
 */
public final class UpdateUserAddressProvider_ProvideUseCaseFactory implements Factory<UCUpdateUserAddress> {
  /**
   * Shared module object used for construction; this factory calls only its
   * provideUpdateUserAddress method.
   */
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UpdateUserAddressProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateUserAddress get() {
    // The provider is read each time, so a provider that returns different dependencies over time
    // gives use cases built from different dependencies.
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static UpdateUserAddressProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UpdateUserAddressProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  public static UCUpdateUserAddress provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // The non-null check guards the result; provideUpdateUserAddress ends in new, so it passes for
    // this module.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateUserAddress(useCaseDependencies));
  }
}
