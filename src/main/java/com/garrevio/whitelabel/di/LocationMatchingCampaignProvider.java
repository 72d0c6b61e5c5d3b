/*
 * Supplies UCGetLocationMatchingCampaign by combining the held UseCaseModule with a
 * UseCaseDependencies taken from its provider on each get(); the static provide performs the
 * module call and its null check.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the UCGetLocationMatchingCampaign binding through UseCaseModule.provideGetLocationMatchingCampaign; every get() asks the module again.
 */
public final class LocationMatchingCampaignProvider implements Factory<UCGetLocationMatchingCampaign> {
  private final UseCaseModule module;
  /**
   * Lookup is deferred: the provider is only invoked inside get().
   */
  private final Provider<UseCaseDependencies> useCaseDependenciesProvider;

  public LocationMatchingCampaignProvider(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    this.module = module;
    this.useCaseDependenciesProvider = useCaseDependenciesProvider;
  }

  /**
   * Stores nothing, so each call returns whatever the module yields then.
   */
  @Override
  public UCGetLocationMatchingCampaign get() {
    return provide(module, useCaseDependenciesProvider.get());
  }

  /**
   * Equivalent to new; no argument checks.
   */
  public static LocationMatchingCampaignProvider create(UseCaseModule module, Provider<UseCaseDependencies> useCaseDependenciesProvider) {
    return new LocationMatchingCampaignProvider(module, useCaseDependenciesProvider);
  }

  /**
   * If provideGetLocationMatchingCampaign returns null, checkNotNullFromProvides throws
   * NullPointerException.
   */
  public static UCGetLocationMatchingCampaign provide(UseCaseModule instance, UseCaseDependencies useCaseDependencies) {
    return Preconditions.checkNotNullFromProvides(instance.provideGetLocationMatchingCampaign(useCaseDependencies));
  }
}
