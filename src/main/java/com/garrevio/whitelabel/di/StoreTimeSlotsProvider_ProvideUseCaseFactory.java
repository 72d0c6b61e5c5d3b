/*
 * Creates UCGetStoreTimeSlots for Dagger's graph by pairing a UseCaseModule with a Provider of
 * UseCaseDependencies. Each request resolves the dependencies and lets the module build the use
 * case, with a null result rejected.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetStoreTimeSlots binding through UseCaseModule.provideGetStoreTimeSlots; every get() asks the module again.
 */
public final class StoreTimeSlotsProvider_ProvideUseCaseFactory implements Factory<UCGetStoreTimeSlots> {
  private final UseCaseModule module;
  /**
   * Stored as a Provider so dependency resolution happens at each get() rather than at
   * construction.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public StoreTimeSlotsProvider_ProvideUseCaseFactory(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Resolves then delegates, keeping construction and the null check in the shared static provide.
   */
  @Override
  public UCGetStoreTimeSlots get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static StoreTimeSlotsProvider_ProvideUseCaseFactory create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new StoreTimeSlotsProvider_ProvideUseCaseFactory(module, useCaseDependenciesProvider);
  }

  /**
   * checkNotNullFromProvides converts a null from provideGetStoreTimeSlots into a
   * NullPointerException rather than returning it.
   */
  public static UCGetStoreTimeSlots provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetStoreTimeSlots(useCaseDependencies));
  }
}
