/*
 * Exposes AppModule.provideFacebookManager as the Dagger binding for the Facebook SDK's
 * CallbackManager. get() delegates to provide() using the stored module.
 */
package com.garrevio.whitelabel.di;

import com.facebook.CallbackManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the CallbackManager binding through AppModule.provideFacebookManager; every get() asks the module again.
 */
public final class FacebookFactory implements Factory<CallbackManager> {
  private final AppModule module;

  public FacebookFactory(AppModule module) {
    this.module = module;
  }

  @Override
  public CallbackManager get() {
    return provide(module);
  }

  public static FacebookFactory create(AppModule module) {
    return new FacebookFactory(module);
  }

  public static CallbackManager provide(AppModule instance) {
    // Throws NullPointerException if the module returns null instead of a CallbackManager.
    return Preconditions.checkNotNullFromProvides(instance.provideFacebookManager());
  }
}
