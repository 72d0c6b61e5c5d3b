/*
 * Builds the AnalyticsTracker from the AppModule plus two upstream providers, one for
 * WhitelabelApp and one for BusinessProfile. Each get() fetches both afresh and passes them to the
 * module's provideBusinessHelper method. A null result is rejected with a NullPointerException.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Provides the AnalyticsTracker binding through AppModule.provideBusinessHelper; every get() asks the module again.
 */
public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final AppModule module;
  /**
   * Queried on every get(), before the profile provider.
   */
  private final Provider<WhitelabelApp> whitelabelAppProvider;
  /**
   * Queried on every get(), after the app provider, so any failure in the app provider stops the
   * profile from being fetched.
   */
  private final Provider<BusinessProfile> businessProfileProvider;

  public AnalyticsTrackerFactory(AppModule module, Provider<WhitelabelApp> whitelabelAppProvider, Provider<BusinessProfile> businessProfileProvider) {
    this.module = module;
    this.whitelabelAppProvider = whitelabelAppProvider;
    this.businessProfileProvider = businessProfileProvider;
  }

  @Override
  public AnalyticsTracker get() {
    // Java evaluates the arguments left to right, so the app is resolved before the business
    // profile.
    return provide(module, whitelabelAppProvider.get(), businessProfileProvider.get());
  }

  public static AnalyticsTrackerFactory create(AppModule module, Provider<WhitelabelApp> whitelabelAppProvider, Provider<BusinessProfile> businessProfileProvider) {
    return new AnalyticsTrackerFactory(module, whitelabelAppProvider, businessProfileProvider);
  }

  /**
   * Both values must already be resolved; the module's return value is null-checked before it is
   * handed back.
   */
  public static AnalyticsTracker provide(AppModule instance, WhitelabelApp whitelabelApp, BusinessProfile businessProfile) {
    return Preconditions.checkNotNullFromProvides(instance.provideBusinessHelper(whitelabelApp, businessProfile));
  }
}
