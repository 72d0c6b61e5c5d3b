/*
 * Hands out UCUpdateDriverOrder instances. get() fetches the current UseCaseDependencies from its
 * provider and delegates to the static provide, which asks UseCaseModule.provideUpdateDriverOrder
 * to build one and rejects a null result. The static create and the constructor build the factory
 * in the same way.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCUpdateDriverOrder binding through UseCaseModule.provideUpdateDriverOrder; every get() asks the module again.
 */
public final class UpdateDriverOrderProvider implements Factory<UCUpdateDriverOrder> {
  private final UseCaseModule module;
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public UpdateDriverOrderProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  @Override
  public UCUpdateDriverOrder get() {
    // Nothing is cached between calls, so each get() does a fresh dependency lookup and a fresh
    // module call and returns a distinct object.
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static UpdateDriverOrderProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new UpdateDriverOrderProvider(module, useCaseDependenciesProvider);
  }

  public static UCUpdateDriverOrder provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    // Being static, this lets a caller that already holds a module and dependencies build the use
    // case without a factory instance.
    return Preconditions.checkNotNullFromProvides(instance.provideUpdateDriverOrder(useCaseDependencies));
  }
}
