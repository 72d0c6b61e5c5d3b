package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.appstyle.AppStyle;

public final class AppStyleFactory implements a.a.e_2 {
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

  /**
   * The field is named repository but holds the AppModule. The style comes from the module with no
   * other inputs.
   */
  public static AppStyle provideAppStyle(AppModule instance) {
    return a.a.j.b(instance.provideAppStyle());
  }
}
