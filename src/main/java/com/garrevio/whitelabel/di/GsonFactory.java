/*
 * Supplies the Gson from NetworkModule.provideGson on each get(), and throws rather than returning
 * null if the module yields none.
 */
package com.garrevio.whitelabel.di;

import com.google.gson.Gson;

public final class GsonFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  public GsonFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public Gson get() {
    return provideGson( module);
  }

  public static GsonFactory create(NetworkModule module) {
    return new GsonFactory(module);
  }

  public static Gson provideGson(NetworkModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideGson());
  }
}
