/*
 * Supplies StyleSettings by asking AppModule.provideStyledHelper for one, built from a
 * WhitelabelApp and an AppStyle pulled from their providers on every get(). The module instance is
 * fixed at construction, while the two inputs are looked up anew on each call.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.appstyle.AppStyle;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppDependencyFactory implements Factory<StyleSettings> {
  private final AppModule component;
  private final Provider<WhitelabelApp> appProvider;
  private final Provider<AppStyle> styleProvider;

  public AppDependencyFactory(AppModule component, Provider<WhitelabelApp> appProvider, Provider<AppStyle> styleProvider) {
    this.component = component;
    this.appProvider = appProvider;
    this.styleProvider = styleProvider;
  }

  @Override
  public StyleSettings get() {
    return provideAppDependency();
  }

  public StyleSettings provideAppDependency() {
    return proxyProvideAppDependency(component, appProvider.get(), styleProvider.get());
  }

  public static AppDependencyFactory create(AppModule component, Provider<WhitelabelApp> appProvider, Provider<AppStyle> styleProvider) {
    return new AppDependencyFactory(component, appProvider, styleProvider);
  }

  public static StyleSettings proxyProvideAppDependency(AppModule instance, WhitelabelApp app, AppStyle appStyle) {
    // Preconditions.checkNotNull throws a NullPointerException if the module returns null, so this
    // factory never hands out null.
    return Preconditions.checkNotNull(instance.provideStyledHelper(app, appStyle));
  }

}
