/*
 * Makes AppModule.provideDeepLinkHelper the Dagger binding for DismissedCampaignProvider. get()
 * and provide() share one path, and the module is the only state.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the DismissedCampaignProvider binding through AppModule.provideDeepLinkHelper; every get() asks the module again.
 */
public final class DismissedCampaignFactory implements Factory<DismissedCampaignProvider> {
  private final AppModule module;

  public DismissedCampaignFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public DismissedCampaignProvider get() {
    return provide(module);
  }

  public static DismissedCampaignFactory create(AppModule module) {
    return new DismissedCampaignFactory(module);
  }

  public static DismissedCampaignProvider provide(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException on a null module result rather than
    // returning it.
    return Preconditions.checkNotNullFromProvides(instance.provideDeepLinkHelper());
  }
}
