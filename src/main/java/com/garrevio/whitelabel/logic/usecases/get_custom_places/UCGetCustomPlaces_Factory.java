/*
 * Supplies UCGetCustomPlaces objects to Dagger's object graph: create wraps a provider of the
 * use-case dependencies, and get pulls those dependencies from it at call time and passes them to
 * newInstance.
 */
package com.garrevio.whitelabel.logic.usecases.get_custom_places;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Creates UCGetCustomPlaces through its constructor; every get() builds a new instance.
 */
public final class UCGetCustomPlaces_Factory implements Factory<UCGetCustomPlaces> {
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UCGetCustomPlaces_Factory(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCGetCustomPlaces get() {
    // The dependencies are fetched on each call, not at construction, so each new use case
    // receives whatever the provider yields at that moment.
    return newInstance(useCaseDependenciesProvider.get());
  }

  public static UCGetCustomPlaces_Factory create(Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UCGetCustomPlaces_Factory(useCaseDependenciesProvider);
  }

  /**
   * Static, so code that already holds the dependencies can build the use case without a provider.
   */
  public static UCGetCustomPlaces newInstance(UseCaseDependencies useCaseDependencies) {
    return new UCGetCustomPlaces(useCaseDependencies);
  }
}
