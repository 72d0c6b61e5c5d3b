/*
 * Builds an Api by handing a Gson, an OkHttpClient and an AppConfig to NetworkModule.provideApi.
 * All three are fetched from their providers on every get() call, so whether they are shared
 * instances depends on how those providers are bound.
 */
package com.garrevio.whitelabel.di;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.logic.Api;

public final class ApiFactory implements dagger.internal.Factory {
  private final NetworkModule module;

  private final javax.inject.Provider<Gson> gsonProvider;

  private final javax.inject.Provider<okhttp3.OkHttpClient> clientProvider;

  private final javax.inject.Provider<AppConfig> appRepositoryProvider;

  public ApiFactory(NetworkModule module, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<okhttp3.OkHttpClient> clientProvider, javax.inject.Provider<AppConfig> appRepositoryProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.clientProvider = clientProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  @Override
  public Api get() {
    return provideApi( module, gsonProvider.get(), clientProvider.get(), appRepositoryProvider.get());
  }

  public static ApiFactory create(NetworkModule module, javax.inject.Provider<Gson> gsonProvider,
      javax.inject.Provider<okhttp3.OkHttpClient> clientProvider, javax.inject.Provider<AppConfig> appRepositoryProvider) {
    return new ApiFactory(
        module, gsonProvider, clientProvider, appRepositoryProvider);
  }

  /**
   * A null result from the module method makes the not-null check throw, so callers never receive
   * a null Api.
   */
  public static Api provideApi(NetworkModule instance, Gson gson, okhttp3.OkHttpClient okHttpClient, AppConfig appRepository) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideApi(gson, okHttpClient, appRepository));
  }
}
