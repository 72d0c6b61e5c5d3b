/*
 * Assigns the three injectable fields of a UCUserLogout from their providers. injectMembers
 * fetches one value per provider on each call and passes it to the matching static setter. That
 * setter writes the package-visible field with no checks. The setters can also be called directly
 * to set a single field.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import dagger.MembersInjector;

import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCUserLogout_MembersInjector implements MembersInjector<UCUserLogout> {
  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  private final Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider;

  private final Provider<DeliveryLocationCache> deliveryLocationCacheProvider;

  public UCUserLogout_MembersInjector(
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      Provider<DeliveryLocationCache> deliveryLocationCacheProvider) {
    // Only the providers are kept; they are queried when injectMembers runs.
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.basketUserDetailsCacheProvider = basketUserDetailsCacheProvider;
    this.deliveryLocationCacheProvider = deliveryLocationCacheProvider;
  }

  public static MembersInjector<UCUserLogout> create(
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<BasketUserDetailsCache> basketUserDetailsCacheProvider,
      Provider<DeliveryLocationCache> deliveryLocationCacheProvider) {
    // Returns the MembersInjector interface type but is otherwise identical to the constructor.
    return new UCUserLogout_MembersInjector(userDetailsCacheProvider, basketUserDetailsCacheProvider, deliveryLocationCacheProvider);
  }

  @Override
  public void injectMembers(UCUserLogout instance) {
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectBasketUserDetailsCache(instance, basketUserDetailsCacheProvider.get());
    injectDeliveryLocationCache(instance, deliveryLocationCacheProvider.get());
  }

  public static void injectUserDetailsCache(UCUserLogout instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectBasketUserDetailsCache(UCUserLogout instance,
      BasketUserDetailsCache basketUserDetailsCache) {
    instance.basketUserDetailsCache = basketUserDetailsCache;
  }

  /**
   * Assigns the value as given, including null, like the other two setters.
   */
  public static void injectDeliveryLocationCache(UCUserLogout instance,
      DeliveryLocationCache deliveryLocationCache) {
    instance.deliveryLocationCache = deliveryLocationCache;
  }
}
