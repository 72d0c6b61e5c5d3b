/*
 * Hands an InviteVerificationDialog its BusinessProfile: each injectMembers call takes one value
 * from the provider and writes it straight into the dialog's field through the static
 * injectBusinessProfile.
 */
package com.garrevio.whitelabel.fragments.refer;

import com.garrevio.whitelabel.models.business.BusinessProfile;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class InviteVerificationDialog_MembersInjector implements MembersInjector<InviteVerificationDialog> {
  private final Provider<BusinessProfile> businessProfileProvider;

  public InviteVerificationDialog_MembersInjector(Provider<BusinessProfile> businessProfileProvider) {
    this.businessProfileProvider = businessProfileProvider;
  }

  @Override
  public void injectMembers(InviteVerificationDialog instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
  }

  public static void injectBusinessProfile(InviteVerificationDialog instance,
      BusinessProfile businessProfile) {
    // A plain field write with no null check, so whatever the provider returned, null included, is
    // stored as is.
    instance.businessProfile = businessProfile;
  }
}
