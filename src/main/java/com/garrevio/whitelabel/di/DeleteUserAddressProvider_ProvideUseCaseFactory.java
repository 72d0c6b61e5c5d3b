/*
 * Adapts UseCaseModule.provideDeleteUserAddress into a Dagger Factory for UCDeleteUserAddress.
 * get() gets UseCaseDependencies from its Provider, then calls the static provide() with the
 * module. provide() returns the module's value only after a null check.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCDeleteUserAddress binding through UseCaseModule.provideDeleteUserAddress; every get() asks the module again.
 */
public final class DeleteUserAddressProvider_ProvideUseCaseFactory implements Factory<UCDeleteUserAddress> {
  private final UseCaseModule module;
  /**
   * Queried on every get(), so the dependencies are obtained when a use case is requested, not
   * when this factory is created.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public DeleteUserAddressProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCDeleteUserAddress get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static DeleteUserAddressProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new DeleteUserAddressProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  public static UCDeleteUserAddress provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // NullPointerException is thrown here if the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideDeleteUserAddress(useCaseDependencies));
  }
}
