/*
 * Dagger-style factory for ViewModelFactory, built from a map from each ViewModel class to the
 * Provider that makes it.
 */
package com.garrevio.whitelabel.util;

import androidx.lifecycle.ViewModel;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

/**
 * Each get() resolves the map provider once and wraps that map in a new ViewModelFactory, keyed by
 * Class<? extends ViewModel>.
 */
public final class ViewModelMapFactory implements Factory<ViewModelFactory> {
  /**
   * Resolved afresh on every get(), so the map's contents come from whatever this provider returns
   * at that call.
   */
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersMapProvider;

  public ViewModelMapFactory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersMapProvider) {
    this.providersMapProvider = providersMapProvider;
  }

  @Override
  public ViewModelFactory get() {
    return newInstance(providersMapProvider.get());
  }

  public static ViewModelMapFactory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providersMapProvider) {
    return new ViewModelMapFactory(providersMapProvider);
  }

  /**
   * Builds a ViewModelFactory straight from an already resolved map, with no provider lookup.
   */
  public static ViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> providersMap) {
    return new ViewModelFactory(providersMap);
  }
}
