/*
 * Fills four fields of an UpdateRealexCardFragment from providers given to the constructor: an
 * AnalyticsTracker, the BusinessProfile, a SelectionStack and the UCRealexAddCard use case.
 * injectMembers calls get() on each provider in turn and passes the value to a static method that
 * makes one assignment. The fields therefore stay unset until that call.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.models.business.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateRealexCardFragment_MembersInjector implements MembersInjector<UpdateRealexCardFragment> {
  @Override
  public void injectMembers(UpdateRealexCardFragment instance) {
    // A get() that throws stops the sequence, leaving the later fields such as realexAddCard
    // without their new value.
    injectAppService(instance, appServiceProvider.get());
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectPreferences(instance, progressHelperProvider.get());
    injectRealexAddCard(instance, realexAddCardProvider.get());
  }

  /**
   * Writes the analytics field, not one named after the method or its parameter.
   */
  public static void injectAppService(UpdateRealexCardFragment instance,
      AnalyticsTracker appService) {
    instance.analytics = appService;
  }

  public static void injectBusinessProfile(UpdateRealexCardFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  /**
   * The SelectionStack is stored as progressHelper.
   */
  public static void injectPreferences(UpdateRealexCardFragment instance,
      SelectionStack preferences) {
    instance.progressHelper = preferences;
  }

  public static void injectRealexAddCard(UpdateRealexCardFragment instance,
      UCRealexAddCard realexAddCard) {
    instance.realexAddCard = realexAddCard;
  }

  private final Provider<AnalyticsTracker> appServiceProvider;

  private final Provider<BusinessProfile> businessProfileProvider;

  private final Provider<SelectionStack> progressHelperProvider;

  private final Provider<UCRealexAddCard> realexAddCardProvider;

  /**
   * Argument order matches the field order. All four type arguments differ, so a misplaced
   * argument is a compile error.
   */
  public UpdateRealexCardFragment_MembersInjector(Provider<AnalyticsTracker> appServiceProvider,
      Provider<BusinessProfile> businessProfileProvider,
      Provider<SelectionStack> progressHelperProvider,
      Provider<UCRealexAddCard> realexAddCardProvider) {
    this.appServiceProvider = appServiceProvider;
    this.businessProfileProvider = businessProfileProvider;
    this.progressHelperProvider = progressHelperProvider;
    this.realexAddCardProvider = realexAddCardProvider;
  }
}
