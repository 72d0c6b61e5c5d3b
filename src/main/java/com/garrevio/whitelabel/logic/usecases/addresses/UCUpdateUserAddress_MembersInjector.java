/*
 * Fills the businessProfile field of a UCUpdateUserAddress. injectMembers takes one
 * BusinessProfile from the provider kept since construction and passes it to the static
 * injectBusinessProfile, which assigns the field directly.
 */
package com.garrevio.whitelabel.logic.usecases.addresses;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;

import javax.inject.Provider;

public final class UCUpdateUserAddress_MembersInjector implements MembersInjector<UCUpdateUserAddress> {
  private final Provider<BusinessProfile> businessProfileProvider;

  public UCUpdateUserAddress_MembersInjector(Provider<BusinessProfile> businessProfileProvider) {
    this.businessProfileProvider = businessProfileProvider;
  }

  public static MembersInjector<UCUpdateUserAddress> create(
      Provider<BusinessProfile> businessProfileProvider) {
    return new UCUpdateUserAddress_MembersInjector(businessProfileProvider);
  }

  @Override
  public void injectMembers(UCUpdateUserAddress instance) {
    // The provider is asked again on each call, so sharing one profile across instances depends on
    // its scope.
    injectBusinessProfile(instance, businessProfileProvider.get());
  }

  public static void injectBusinessProfile(UCUpdateUserAddress instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }
}
