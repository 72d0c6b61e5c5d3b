/*
 * Supplies an AppStyle by calling provideAppStyle on the held AppModule each time get() runs, and
 * throws instead of returning null if the module yields none.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.appstyle.AppStyle;

public final class AppStyleFactory implements dagger.internal.Factory {
  private final AppModule repository;

  public AppStyleFactory(AppModule repository) {
    this.repository = repository;
  }

  @Override
  public AppStyle get() {
    return provideAppStyle( repository);
  }

  public static AppStyleFactory create(AppModule repository) {
    return new AppStyleFactory(repository);
  }

  public static AppStyle provideAppStyle(AppModule instance) {
    return dagger.internal.Preconditions.checkNotNullFromProvides(instance.provideAppStyle());
  }
}
