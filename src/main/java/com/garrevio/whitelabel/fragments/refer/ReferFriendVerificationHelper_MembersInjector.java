/*
 * Fills the six @Inject fields of a ReferFriendVerificationHelper. The constructor keeps one
 * provider per field, and each injectMembers call takes a value from every provider and hands it
 * to the matching static setter, which assigns the field directly.
 */
package com.garrevio.whitelabel.fragments.refer;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * The provider fields are listed in a different order from the helper's field declarations; only
 * the pairing of each provider with its setter matters.
 */
public final class ReferFriendVerificationHelper_MembersInjector implements MembersInjector<ReferFriendVerificationHelper> {
  private final Provider<UserDetailsCache> userDetailsCacheProvider;
  private final Provider<SelectionStack> progressControllerProvider;
  private final Provider<UCRequestVerificationCode> requestVerificationCodeProvider;
  private final Provider<UCCheckMobileVerificationCode> checkVerificationCodeProvider;
  private final Provider<MemberSummaryCache> memberSummaryCacheProvider;
  private final Provider<UCBasketGet> basketGetProvider;

  /**
   * All six arguments have distinct types, so passing them in the wrong order fails to compile
   * instead of wiring a field to the wrong value.
   */
  public ReferFriendVerificationHelper_MembersInjector(Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<SelectionStack> progressControllerProvider,
      Provider<UCRequestVerificationCode> requestVerificationCodeProvider,
      Provider<UCCheckMobileVerificationCode> checkVerificationCodeProvider,
      Provider<MemberSummaryCache> memberSummaryCacheProvider,
      Provider<UCBasketGet> basketGetProvider) {
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.progressControllerProvider = progressControllerProvider;
    this.requestVerificationCodeProvider = requestVerificationCodeProvider;
    this.checkVerificationCodeProvider = checkVerificationCodeProvider;
    this.memberSummaryCacheProvider = memberSummaryCacheProvider;
    this.basketGetProvider = basketGetProvider;
  }

  @Override
  public void injectMembers(ReferFriendVerificationHelper instance) {
    // get() may return a new or a shared instance depending on each provider's scope; no setter
    // reads another field, so this order has no effect on the result.
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectProgressController(instance, progressControllerProvider.get());
    injectRequestVerificationCode(instance, requestVerificationCodeProvider.get());
    injectCheckVerificationCode(instance, checkVerificationCodeProvider.get());
    injectMemberSummaryCache(instance, memberSummaryCacheProvider.get());
    injectBasketGet(instance, basketGetProvider.get());
  }

  /**
   * The helper's fields have no access modifier, so this setter can assign them only because it
   * sits in the same package.
   */
  public static void injectUserDetailsCache(ReferFriendVerificationHelper instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  /**
   * The SelectionStack goes into the field named progressController, which the helper uses for its
   * keyed progress entries.
   */
  public static void injectProgressController(ReferFriendVerificationHelper instance,
      SelectionStack progressController) {
    instance.progressController = progressController;
  }

  public static void injectRequestVerificationCode(ReferFriendVerificationHelper instance,
      UCRequestVerificationCode requestVerificationCode) {
    instance.requestVerificationCode = requestVerificationCode;
  }

  public static void injectCheckVerificationCode(ReferFriendVerificationHelper instance,
      UCCheckMobileVerificationCode checkVerificationCode) {
    instance.checkVerificationCode = checkVerificationCode;
  }

  public static void injectMemberSummaryCache(ReferFriendVerificationHelper instance,
      MemberSummaryCache memberSummaryCache) {
    instance.memberSummaryCache = memberSummaryCache;
  }

  /**
   * Like the others, this is a bare assignment with no null check; a null from the provider is
   * stored as is.
   */
  public static void injectBasketGet(ReferFriendVerificationHelper instance,
      UCBasketGet basketGet) {
    instance.basketGet = basketGet;
  }
}
