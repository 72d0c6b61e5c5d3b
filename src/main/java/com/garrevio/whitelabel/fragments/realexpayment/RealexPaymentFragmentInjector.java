/*
 * Supplies RealexPaymentFragment's dependencies as a Dagger MembersInjector. injectMembers hands
 * the instance to the app-wide component, and each static method assigns one package-private
 * field.
 */
package com.garrevio.whitelabel.fragments.realexpayment;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.models.Session;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class RealexPaymentFragmentInjector implements dagger.MembersInjector<RealexPaymentFragment> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(RealexPaymentFragment instance) {
    // Uses whatever component the singleton holder returns at call time, with no stored providers.
    WhitelabelComponentHolder.getInstance().inject(instance);
  }

  /**
   * Writes the field directly with no null check; the fragment reads apiConfig to build its
   * producer and consumer URLs in onCreate.
   */
  public static void injectApiConfig(RealexPaymentFragment instance, AppConfig apiConfig) {
    instance.apiConfig = apiConfig;
  }

  public static void injectBusinessProfile(RealexPaymentFragment instance,
                                           BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectOrdersCache(RealexPaymentFragment instance, OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectSession(RealexPaymentFragment instance, Session session) {
    instance.session = session;
  }

  public static void injectUserDetailsCache(RealexPaymentFragment instance,
                                            UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  /**
   * The fragment reads this cache in onCreate and skips setting the encoding flag when no store is
   * selected.
   */
  public static void injectStoreCache(RealexPaymentFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }
}
