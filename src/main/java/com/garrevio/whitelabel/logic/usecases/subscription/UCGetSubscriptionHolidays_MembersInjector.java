/*
 * Sets the holiday cache field of a UCGetSubscriptionHolidays instance through Dagger's
 * MembersInjector interface. The single Provider is held from construction or create. Each
 * injectMembers call takes one value from it and passes it to the static setter, which assigns the
 * package-visible field directly. The setter can also be called alone when a cache is already at
 * hand.
 */
package com.garrevio.whitelabel.logic.usecases.subscription;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.subscription.SubscriptionHolidaysCache;

import javax.inject.Provider;

public final class UCGetSubscriptionHolidays_MembersInjector implements MembersInjector<UCGetSubscriptionHolidays> {
  private final Provider<SubscriptionHolidaysCache> subscriptionHolidaysCacheProvider;

  public UCGetSubscriptionHolidays_MembersInjector(Provider<SubscriptionHolidaysCache> subscriptionHolidaysCacheProvider) {
    this.subscriptionHolidaysCacheProvider = subscriptionHolidaysCacheProvider;
  }

  public static MembersInjector<UCGetSubscriptionHolidays> create(Provider<SubscriptionHolidaysCache> subscriptionHolidaysCacheProvider) {
    return new UCGetSubscriptionHolidays_MembersInjector(subscriptionHolidaysCacheProvider);
  }

  @Override
  public void injectMembers(UCGetSubscriptionHolidays instance) {
    injectSubscriptionHolidaysCache(instance, subscriptionHolidaysCacheProvider.get());
  }

  public static void injectSubscriptionHolidaysCache(UCGetSubscriptionHolidays instance, SubscriptionHolidaysCache subscriptionHolidaysCache) {
    instance.subscriptionHolidaysCache = subscriptionHolidaysCache;
  }
}
