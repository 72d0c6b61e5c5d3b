/*
 * Supplies MemberDeliveryAddressesCache by delegating to
 * AppModule.provideMemberDeliveryAddressesCache(). get() and provideMemberDeliveryAddressesCache()
 * both route through the static proxy, so the module is called from a single place.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MemberDeliveryAddressesCacheFactory implements Factory<MemberDeliveryAddressesCache> {
  private final AppModule component;

  public MemberDeliveryAddressesCacheFactory(AppModule component) {
    this.component = component;
  }

  @Override
  public MemberDeliveryAddressesCache get() {
    return provideMemberDeliveryAddressesCache();
  }

  public MemberDeliveryAddressesCache provideMemberDeliveryAddressesCache() {
    return proxyProvideMemberDeliveryAddressesCache(component);
  }

  public static MemberDeliveryAddressesCacheFactory create(AppModule component) {
    return new MemberDeliveryAddressesCacheFactory(component);
  }

  public static MemberDeliveryAddressesCache proxyProvideMemberDeliveryAddressesCache(AppModule instance) {
    // checkNotNull throws a NullPointerException instead of letting a null cache through.
    return Preconditions.checkNotNull(instance.provideMemberDeliveryAddressesCache());
  }

}
