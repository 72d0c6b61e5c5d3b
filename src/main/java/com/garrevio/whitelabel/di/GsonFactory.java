package com.garrevio.whitelabel.di;

import com.google.gson.Gson;

public final class GsonFactory implements a.a.e_2 {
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

  /**
   * Needs only the module. Every get() goes back to it for the Gson.
   */
  public static Gson provideGson(NetworkModule instance) {
    return a.a.j.b(instance.provideGson());
  }
}
