/*
 * Wires UCRestoreSession into Dagger's object graph. get() obtains UseCaseDependencies from a
 * Provider and passes them, with the stored UseCaseModule, to the static provide, which builds and
 * null-checks the use case.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCRestoreSession binding through UseCaseModule.provideRestoreSession; every get() asks the module again.
 */
public final class RestoreSessionUseCaseProvider implements Factory<UCRestoreSession> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public RestoreSessionUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    // Both references are stored as given. A null here is not rejected until get() or provide
    // dereferences it.
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCRestoreSession get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static RestoreSessionUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new RestoreSessionUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * Any null returned by provideRestoreSession is turned into a NullPointerException by
   * checkNotNullFromProvides, so the returned reference is non-null.
   */
  public static UCRestoreSession provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideRestoreSession(useCaseDependencies));
  }
}
