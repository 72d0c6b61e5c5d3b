/*
 * Assembles UseCaseDependencies by passing seven inputs to AppModule.provideUseCaseDependencies: a
 * ConnectivitySubject, an Api, a Gson, an ActivityRegistry of BaseActivity, an AppConfig, a
 * Session and a ConnectivityManager. Six of them are resolved eagerly from their providers on each
 * get(). The Session is handed over as a Lazy, so it is produced only when the receiving code
 * first asks for it. The constructor, create() and the static proxy keep the same argument order,
 * and the module's result is checked for null.
 */
package com.garrevio.whitelabel.di;

import android.net.ConnectivityManager;

import com.google.gson.Gson;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.logic.Api;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.Session;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class UseCaseDependenciesFactory implements Factory<UseCaseDependencies> {
  private final AppModule component;
  private final Provider<ConnectivitySubject> appDependenciesProvider;
  private final Provider<Api> apiProvider;
  private final Provider<Gson> gsonProvider;
  private final Provider<ActivityRegistry<BaseActivity>> activityCallbacksProvider;
  private final Provider<AppConfig> dependencyProvider;
  /**
   * Its get() is never called directly in this class; the provider is wrapped in DoubleCheck.lazy
   * on each provideUseCaseDependencies() call.
   */
  private final Provider<Session> sessionProvider;
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  public UseCaseDependenciesFactory(AppModule component, Provider<ConnectivitySubject> appDependenciesProvider, Provider<Api> apiProvider, Provider<Gson> gsonProvider, Provider<ActivityRegistry<BaseActivity>> activityCallbacksProvider, Provider<AppConfig> dependencyProvider, Provider<Session> sessionProvider, Provider<ConnectivityManager> connectivityManagerProvider) {
    this.component = component;
    this.appDependenciesProvider = appDependenciesProvider;
    this.apiProvider = apiProvider;
    this.gsonProvider = gsonProvider;
    this.activityCallbacksProvider = activityCallbacksProvider;
    this.dependencyProvider = dependencyProvider;
    this.sessionProvider = sessionProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public UseCaseDependencies get() {
    return provideUseCaseDependencies();
  }

  public UseCaseDependencies provideUseCaseDependencies() {
    // DoubleCheck.lazy calls sessionProvider.get() at most once per returned Lazy, on that Lazy's
    // first get(), and caches the Session. A new Lazy is made on every call here, so each
    // UseCaseDependencies gets its own Lazy. Building UseCaseDependencies therefore does not
    // invoke the Session binding at all.
    return proxyProvideUseCaseDependencies(component, appDependenciesProvider.get(), apiProvider.get(), gsonProvider.get(), activityCallbacksProvider.get(), dependencyProvider.get(), DoubleCheck.lazy(sessionProvider), connectivityManagerProvider.get());
  }

  public static UseCaseDependenciesFactory create(AppModule component, Provider<ConnectivitySubject> appDependenciesProvider, Provider<Api> apiProvider, Provider<Gson> gsonProvider, Provider<ActivityRegistry<BaseActivity>> activityCallbacksProvider, Provider<AppConfig> dependencyProvider, Provider<Session> sessionProvider, Provider<ConnectivityManager> connectivityManagerProvider) {
    return new UseCaseDependenciesFactory(component, appDependenciesProvider, apiProvider, gsonProvider, activityCallbacksProvider, dependencyProvider, sessionProvider, connectivityManagerProvider);
  }

  public static UseCaseDependencies proxyProvideUseCaseDependencies(AppModule instance, ConnectivitySubject appDependencies, Api api, Gson gson, ActivityRegistry<BaseActivity> activityCallbacks, AppConfig appDependency, Lazy<Session> session, ConnectivityManager connectivityManager) {
    // Throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNull(instance.provideUseCaseDependencies(appDependencies, api, gson, activityCallbacks, appDependency, session, connectivityManager));
  }

}
