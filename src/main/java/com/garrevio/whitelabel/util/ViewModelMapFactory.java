package com.garrevio.whitelabel.util;

import androidx.lifecycle.aq;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each get() resolves the map provider once and wraps that map in a new ViewModelFactory, keyed by
 * Class<? extends aq>.
 */
public final class ViewModelMapFactory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends aq>, Provider<aq>>> providersMapProvider;

  public ViewModelMapFactory(
      Provider<Map<Class<? extends aq>, Provider<aq>>> providersMapProvider) {
    this.providersMapProvider = providersMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(providersMapProvider.get());
  }

  public static ViewModelMapFactory create(
      Provider<Map<Class<? extends aq>, Provider<aq>>> providersMapProvider) {
    return new ViewModelMapFactory(providersMapProvider);
  }

  public static ViewModelFactory newInstance(
      Map<Class<? extends aq>, Provider<aq>> providersMap) {
    return new ViewModelFactory(providersMap);
  }
}
