/*
 * Produces UCGetDriverOrders for the injection graph: get() resolves UseCaseDependencies at call
 * time and passes it with the module to the static provide, which rejects a null result.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetDriverOrders binding through UseCaseModule.provideGetDriverOrders; every get() asks the module again.
 */
public final class GetDriverOrdersUseCaseProvider implements Factory<UCGetDriverOrders> {
  private final UseCaseModule module;
  /**
   * Resolved only inside get(), not in the constructor, so the dependencies are fetched per
   * request.
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public GetDriverOrdersUseCaseProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Caches nothing; each call yields whatever the module returns that time.
   */
  @Override
  public UCGetDriverOrders get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  public static GetDriverOrdersUseCaseProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new GetDriverOrdersUseCaseProvider(module, useCaseDependenciesProvider);
  }

  /**
   * A null from the module method makes checkNotNullFromProvides throw NullPointerException.
   */
  public static UCGetDriverOrders provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetDriverOrders(useCaseDependencies));
  }
}
