/*
 * Makes AppModule.provideFeatureFlags the Dagger binding for FeatureFlags. get() passes the stored
 * module to the static provide(), which calls it and rejects null.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.features.FeatureFlags;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the FeatureFlags binding through AppModule.provideFeatureFlags; every get() asks the module again.
 */
public final class FeatureFlagsFactory implements Factory<FeatureFlags> {
  private final AppModule module;

  public FeatureFlagsFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public FeatureFlags get() {
    return provide(module);
  }

  public static FeatureFlagsFactory create(AppModule module) {
    return new FeatureFlagsFactory(module);
  }

  public static FeatureFlags provide(AppModule instance) {
    // checkNotNullFromProvides throws NullPointerException on a null result, so FeatureFlags
    // injections are never null.
    return Preconditions.checkNotNullFromProvides(instance.provideFeatureFlags());
  }
}
