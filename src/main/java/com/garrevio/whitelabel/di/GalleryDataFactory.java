/*
 * Hands out the GalleryData returned by AppModule.provideGalleryData(), calling the module afresh
 * on every get(). It throws a NullPointerException through Preconditions.checkNotNull if the
 * module returns null, and it takes no other inputs.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.gallery.GalleryData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GalleryDataFactory implements Factory<GalleryData> {
  private final AppModule component;

  public GalleryDataFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public GalleryData get() {
    return provideGalleryData();
  }

  public GalleryData provideGalleryData() {
    return proxyProvideGalleryData(component);
  }

  public static GalleryDataFactory create(AppModule component) {
    return new GalleryDataFactory(component);
  }

  public static GalleryData proxyProvideGalleryData(AppModule instance) {
    return Preconditions.checkNotNull(instance.provideGalleryData());
  }

}
