/*
 * Fills the businessProfile field of a UCDeleteUserAddress. injectMembers takes one
 * BusinessProfile from the provider kept since construction and passes it to the static
 * injectBusinessProfile, which assigns the field directly.
 */
package com.garrevio.whitelabel.logic.usecases.addresses;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;

import javax.inject.Provider;

public final class UCDeleteUserAddress_MembersInjector implements MembersInjector<UCDeleteUserAddress> {
  private final Provider<BusinessProfile> businessProfileProvider;

  public UCDeleteUserAddress_MembersInjector(Provider<BusinessProfile> businessProfileProvider) {
    this.businessProfileProvider = businessProfileProvider;
  }

  public static MembersInjector<UCDeleteUserAddress> create(
      Provider<BusinessProfile> businessProfileProvider) {
    return new UCDeleteUserAddress_MembersInjector(businessProfileProvider);
  }

  @Override
  public void injectMembers(UCDeleteUserAddress instance) {
    // A new get() runs on each call, so sharing one profile across instances depends on the
    // provider's scope.
    injectBusinessProfile(instance, businessProfileProvider.get());
  }

  public static void injectBusinessProfile(UCDeleteUserAddress instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }
}
