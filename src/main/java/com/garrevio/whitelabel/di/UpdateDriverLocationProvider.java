/*
 * Supplies UCUpdateDriverLocation objects on request: get() pulls a UseCaseDependencies from the
 * held provider, passes it with the stored module to the static provide, and the result must pass
 * a non-null check before it is returned.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUpdateDriverLocation binding through UseCaseModule.provideUpdateDriverLocation; every get() asks the module again.
 */
public final class UpdateDriverLocationProvider implements Factory<UCUpdateDriverLocation> {
  /**
   * Module whose provideUpdateDriverLocation builds the use case; it is held by reference, so any
   * other factory given the same module calls the same object.
   */
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UpdateDriverLocationProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateDriverLocation get() {
    // The dependencies are looked up on every call rather than once at construction, so each get()
    // sees whatever the provider returns at that moment.
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static UpdateDriverLocationProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UpdateDriverLocationProvider(module, useCaseDependenciesProvider);
  }

  public static UCUpdateDriverLocation provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null;
    // provideUpdateDriverLocation always returns a new object, so the check passes.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateDriverLocation(useCaseDependencies));
  }
}
