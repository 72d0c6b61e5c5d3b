/*
 * Delegates to AppModule.provideNotificationActionCache() on each request. The factory keeps no
 * instance, so whether the same NotificationActionCache comes back each time is decided by the
 * module method, not here.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NotificationActionCacheFactory implements Factory<NotificationActionCache> {
  private final AppModule component;

  public NotificationActionCacheFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public NotificationActionCache get() {
    return provideNotificationActionCache();
  }

  public NotificationActionCache provideNotificationActionCache() {
    return proxyProvideNotificationActionCache(component);
  }

  public static NotificationActionCacheFactory create(AppModule component) {
    return new NotificationActionCacheFactory(component);
  }

  public static NotificationActionCache proxyProvideNotificationActionCache(AppModule instance) {
    // A null from the module raises a NullPointerException on this line.
    return Preconditions.checkNotNull(instance.provideNotificationActionCache());
  }

}
