/*
 * Dagger members injector that fills the businessProfile field of an already-built help-slides use
 * case. injectMembers asks the provider for a value on every call and passes it to the static
 * setter, which can also be called on its own.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.business.BusinessProfile;

import javax.inject.Provider;

public final class UCGetHelpSlides_MembersInjector implements MembersInjector<UCGetHelpSlides> {
  private final Provider<BusinessProfile> businessProfileProvider;

  public UCGetHelpSlides_MembersInjector(Provider<BusinessProfile> businessProfileProvider) {
    this.businessProfileProvider = businessProfileProvider;
  }

  public static MembersInjector<UCGetHelpSlides> create(Provider<BusinessProfile> businessProfileProvider) {
      return new UCGetHelpSlides_MembersInjector(businessProfileProvider);
  }

  @Override
  public void injectMembers(UCGetHelpSlides instance) {
    injectBusinessProfile(instance, businessProfileProvider.get());
  }

  public static void injectBusinessProfile(
      UCGetHelpSlides instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

}
