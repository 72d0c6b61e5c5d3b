/*
 * Returns AppModule.provideSearchResultsCache() on every get(), with the module as its only state
 * and no further arguments.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.categories.SearchResultsCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SearchResultsCacheFactory implements Factory<SearchResultsCache> {
  private final AppModule component;

  public SearchResultsCacheFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public SearchResultsCache get() {
    return provideSearchResultsCache();
  }

  public SearchResultsCache provideSearchResultsCache() {
    return proxyProvideSearchResultsCache(component);
  }

  public static SearchResultsCacheFactory create(AppModule component) {
    return new SearchResultsCacheFactory(component);
  }

  public static SearchResultsCache proxyProvideSearchResultsCache(AppModule instance) {
    // A null from the module throws a NullPointerException here, so a missing cache surfaces at
    // the point of injection.
    return Preconditions.checkNotNull(instance.provideSearchResultsCache());
  }

}
