/*
 * Fills the businessProfile field of a UCAddressLookUp. injectMembers takes one BusinessProfile
 * from the provider kept since construction and passes it to the static injectBusinessProfile,
 * which assigns the field directly.
 */
package com.garrevio.whitelabel.logic.usecases.addresses;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;

import javax.inject.Provider;

public final class UCAddressLookUp_MembersInjector implements MembersInjector<UCAddressLookUp> {
  private final Provider<BusinessProfile> businessProfileProvider;

  public UCAddressLookUp_MembersInjector(Provider<BusinessProfile> businessProfileProvider) {
    this.businessProfileProvider = businessProfileProvider;
  }

  public static MembersInjector<UCAddressLookUp> create(
      Provider<BusinessProfile> businessProfileProvider) {
    return new UCAddressLookUp_MembersInjector(businessProfileProvider);
  }

  @Override
  public void injectMembers(UCAddressLookUp instance) {
    // The provider is asked again on each call; sharing across instances depends on its scope.
    injectBusinessProfile(instance, businessProfileProvider.get());
  }

  public static void injectBusinessProfile(UCAddressLookUp instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }
}
