/*
 * Fills the two cache fields of UCGetMemberDeliveryAddresses, each from its own provider kept
 * since construction. injectMembers sets the addresses cache first, then the user details cache.
 * The static inject methods assign each field directly, so either one can also be set by itself.
 */
package com.garrevio.whitelabel.logic.usecases.addresses;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

public final class UCGetMemberDeliveryAddresses_MembersInjector implements MembersInjector<UCGetMemberDeliveryAddresses> {
  private final Provider<MemberDeliveryAddressesCache> addressesCacheProvider;

  private final Provider<UserDetailsCache> userDetailsCacheProvider;

  public UCGetMemberDeliveryAddresses_MembersInjector(
      Provider<MemberDeliveryAddressesCache> addressesCacheProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    this.addressesCacheProvider = addressesCacheProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
  }

  public static MembersInjector<UCGetMemberDeliveryAddresses> create(
      Provider<MemberDeliveryAddressesCache> addressesCacheProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider) {
    return new UCGetMemberDeliveryAddresses_MembersInjector(addressesCacheProvider, userDetailsCacheProvider);
  }

  @Override
  public void injectMembers(UCGetMemberDeliveryAddresses instance) {
    // Each call pulls new instances from both providers. Whether they are shared across use cases
    // depends on the providers' scope.
    injectAddressesCache(instance, addressesCacheProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
  }

  /**
   * Plain field assignment with no checks; a null provider result is stored as given.
   */
  public static void injectAddressesCache(UCGetMemberDeliveryAddresses instance,
      MemberDeliveryAddressesCache addressesCache) {
    instance.addressesCache = addressesCache;
  }

  public static void injectUserDetailsCache(UCGetMemberDeliveryAddresses instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }
}
