/*
 * Delegates each request for SubscriptionHolidaysCache to
 * AppModule.provideSubscriptionHolidaysCache(). get() and the instance method both end in the
 * static proxy, which also serves callers that hold only the module.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SubscriptionHolidaysCacheFactory implements Factory<SubscriptionHolidaysCache> {
  private final AppModule component;

  public SubscriptionHolidaysCacheFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public SubscriptionHolidaysCache get() {
    return provideSubscriptionHolidaysCache();
  }

  public SubscriptionHolidaysCache provideSubscriptionHolidaysCache() {
    return proxyProvideSubscriptionHolidaysCache(component);
  }

  public static SubscriptionHolidaysCacheFactory create(AppModule component) {
    return new SubscriptionHolidaysCacheFactory(component);
  }

  public static SubscriptionHolidaysCache proxyProvideSubscriptionHolidaysCache(AppModule instance) {
    // A NullPointerException results if the module returns null.
    return Preconditions.checkNotNull(instance.provideSubscriptionHolidaysCache());
  }

}
