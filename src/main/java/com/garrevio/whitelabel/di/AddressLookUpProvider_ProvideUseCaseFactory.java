/*
 * Produces UCAddressLookUp on demand. get() pulls UseCaseDependencies from the stored provider and
 * hands them to the UseCaseModule method, which does the construction. A null from that method
 * surfaces at once as a NullPointerException.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCAddressLookUp binding through UseCaseModule.provideAddressLookUp; every get() asks the module again.
 */
public final class AddressLookUpProvider_ProvideUseCaseFactory implements Factory<UCAddressLookUp> {
  private final UseCaseModule module;
  /**
   * Resolved lazily: one call per get(), never at construction time.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  /**
   * Only stores the two references; nothing is resolved until get() is called.
   */
  public AddressLookUpProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCAddressLookUp get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static AddressLookUpProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new AddressLookUpProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Shared by get() and by any caller holding its own dependencies; a null return from the module
   * fails here.
   */
  public static UCAddressLookUp provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideAddressLookUp(useCaseDependencies));
  }
}
