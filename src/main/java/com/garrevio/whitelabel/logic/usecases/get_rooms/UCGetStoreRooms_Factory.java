/*
 * Supplies UCGetStoreRooms objects to Dagger's object graph: create wraps a provider of the
 * use-case dependencies, and get asks it for them at call time and passes them to newInstance.
 */
package com.garrevio.whitelabel.logic.usecases.get_rooms;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates UCGetStoreRooms through its constructor; every get() builds a new instance.
 */
public final class UCGetStoreRooms_Factory implements Factory<UCGetStoreRooms> {
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UCGetStoreRooms_Factory(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetStoreRooms get() {
    // The provider is asked again on every call rather than once in the constructor, so each
    // instance gets what the provider yields at that moment.
    return newInstance(useCaseDependenciesProvider.get());
  }

  public static UCGetStoreRooms_Factory create(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UCGetStoreRooms_Factory(useCaseDependenciesProvider);
  }

  /**
   * Static, so the use case can be built from dependencies already in hand, without a provider.
   */
  public static UCGetStoreRooms newInstance(UseCaseDependencies useCaseDependencies) {
    return new UCGetStoreRooms(useCaseDependencies);
  }
}
