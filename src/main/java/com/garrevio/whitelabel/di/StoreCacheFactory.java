/*
 * Builds a StoreCache from an AppConfig and a BusinessProfile by calling
 * AppModule.provideStoreCache. Both inputs come from providers read on each get(), in that order.
 * ItemCacheFactory takes a Provider<StoreCache> of this same type as one of its inputs.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StoreCacheFactory implements Factory<StoreCache> {
  private final AppModule component;
  /**
   * Supplies the AppConfig that becomes the first argument of provideStoreCache.
   */
  private final Provider<AppConfig> dependencyProvider;
  private final Provider<BusinessProfile> businessProfileProvider;

  public StoreCacheFactory(AppModule component, Provider<AppConfig> dependencyProvider, Provider<BusinessProfile> businessProfileProvider) {
    this.component = component;
    this.dependencyProvider = dependencyProvider;
    this.businessProfileProvider = businessProfileProvider;
  }

  @Override
  public StoreCache get() {
    return provideStoreCache();
  }

  public StoreCache provideStoreCache() {
    return proxyProvideStoreCache(component, dependencyProvider.get(), businessProfileProvider.get());
  }

  public static StoreCacheFactory create(AppModule component, Provider<AppConfig> dependencyProvider, Provider<BusinessProfile> businessProfileProvider) {
    return new StoreCacheFactory(component, dependencyProvider, businessProfileProvider);
  }

  public static StoreCache proxyProvideStoreCache(AppModule instance, AppConfig appConfig, BusinessProfile businessProfile) {
    // A null from provideStoreCache throws a NullPointerException rather than being returned.
    return Preconditions.checkNotNull(instance.provideStoreCache(appConfig, businessProfile));
  }

}
