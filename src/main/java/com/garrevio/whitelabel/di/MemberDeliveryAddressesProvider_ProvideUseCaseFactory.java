/*
 * Supplies UCGetMemberDeliveryAddresses: get() resolves UseCaseDependencies from the provider each
 * time and passes it with the stored UseCaseModule to the static provide, which calls
 * provideGetMemberDeliveryAddresses and rejects null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetMemberDeliveryAddresses binding through UseCaseModule.provideGetMemberDeliveryAddresses; every get() asks the module again.
 */
public final class MemberDeliveryAddressesProvider_ProvideUseCaseFactory implements Factory<UCGetMemberDeliveryAddresses> {
  private final UseCaseModule module;
  /**
   * Held as a Provider so the dependencies are fetched lazily, on every get().
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public MemberDeliveryAddressesProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * No value is kept between calls; each one runs the provider and the module again.
   */
  @Override
  public UCGetMemberDeliveryAddresses get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static MemberDeliveryAddressesProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new MemberDeliveryAddressesProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * Also callable without a factory instance; a null module result makes checkNotNullFromProvides
   * throw NullPointerException.
   */
  public static UCGetMemberDeliveryAddresses provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetMemberDeliveryAddresses(useCaseDependencies));
  }
}
