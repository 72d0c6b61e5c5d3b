package com.garrevio.whitelabel.di;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.Api;

public final class ApiFactory implements a.a.e_2 {
  private final NetworkModule module;

  private final javax.a.a_2<Gson> gsonProvider;

  private final javax.a.a_2<okhttp3.z> clientProvider;

  private final javax.a.a_2<AppConfig> appRepositoryProvider;

  public ApiFactory(NetworkModule module, javax.a.a_2<Gson> gsonProvider,
      javax.a.a_2<okhttp3.z> clientProvider, javax.a.a_2<AppConfig> appRepositoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public Api get() {
    // The module receives gson, client and app config in that order. The field named
    // appRepositoryProvider supplies an AppConfig.
    return provideApi( module, gsonProvider.get(), clientProvider.get(), appRepositoryProvider.get());
  }

  public static ApiFactory create(NetworkModule module, javax.a.a_2<Gson> gsonProvider,
      javax.a.a_2<okhttp3.z> clientProvider, javax.a.a_2<AppConfig> appRepositoryProvider) {
    return new ApiFactory(
        module, gsonProvider, clientProvider, appRepositoryProvider);
  }

  /**
   * This holds no state. Callers that already have the three dependencies can skip the provider
   * fields entirely.
   */
  public static Api provideApi(NetworkModule instance, Gson gson, okhttp3.z okHttpClient, AppConfig appRepository) {
    return a.a.j.b(instance.provideApi(gson, okHttpClient, appRepository));
  }
}
