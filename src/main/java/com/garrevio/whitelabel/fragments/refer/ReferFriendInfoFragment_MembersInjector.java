/*
 * Fills seven fields of a ReferFriendInfoFragment from seven providers. The constructor stores the
 * providers, and each injectMembers call asks every provider for a value with get() and passes it
 * to one static setter per field. The static setters can also be called alone to set a single
 * field without touching the others.
 */
package com.garrevio.whitelabel.fragments.refer;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.squareup.picasso.Picasso;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Each provider field pairs with one constructor argument and one static setter, so adding a
 * dependency means changing all three together.
 */
public final class ReferFriendInfoFragment_MembersInjector implements MembersInjector<ReferFriendInfoFragment> {
  private final Provider<BusinessProfile> businessProfileProvider;
  private final Provider<UserDetailsCache> userDetailsCacheProvider;
  private final Provider<OrdersCache> ordersCacheProvider;
  private final Provider<UCUserGetMemberSummary> memberSummaryUseCaseProvider;
  private final Provider<MemberSummaryCache> memberSummaryCacheProvider;
  private final Provider<Picasso> picassoProvider;
  private final Provider<StyleSettings> themeConfigProvider;

  public ReferFriendInfoFragment_MembersInjector(Provider<BusinessProfile> businessProfileProvider,
      Provider<UserDetailsCache> userDetailsCacheProvider,
      Provider<OrdersCache> ordersCacheProvider,
      Provider<UCUserGetMemberSummary> memberSummaryUseCaseProvider,
      Provider<MemberSummaryCache> memberSummaryCacheProvider,
      Provider<Picasso> picassoProvider,
      Provider<StyleSettings> themeConfigProvider) {
    this.businessProfileProvider = businessProfileProvider;
    this.userDetailsCacheProvider = userDetailsCacheProvider;
    this.ordersCacheProvider = ordersCacheProvider;
    this.memberSummaryUseCaseProvider = memberSummaryUseCaseProvider;
    this.memberSummaryCacheProvider = memberSummaryCacheProvider;
    this.picassoProvider = picassoProvider;
    this.themeConfigProvider = themeConfigProvider;
  }

  @Override
  public void injectMembers(ReferFriendInfoFragment instance) {
    // get() runs on every injection, so whether two fragments receive the same instance depends on
    // the provider's scope, not on this class.
    injectBusinessProfile(instance, businessProfileProvider.get());
    injectUserDetailsCache(instance, userDetailsCacheProvider.get());
    injectOrdersCache(instance, ordersCacheProvider.get());
    injectMemberSummaryUseCase(instance, memberSummaryUseCaseProvider.get());
    injectMemberSummaryCache(instance, memberSummaryCacheProvider.get());
    injectPicasso(instance, picassoProvider.get());
    // The setter named injectAppContext receives the StyleSettings value and stores it in the
    // fragment's themeConfig field; its name does not describe what it sets.
    injectAppContext(instance, themeConfigProvider.get());
  }

  public static void injectBusinessProfile(ReferFriendInfoFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectUserDetailsCache(ReferFriendInfoFragment instance,
      UserDetailsCache userDetailsCache) {
    // The UserDetailsCache goes into the field called userDetails, not userDetailsCache.
    instance.userDetails = userDetailsCache;
  }

  public static void injectOrdersCache(ReferFriendInfoFragment instance,
      OrdersCache ordersCache) {
    instance.ordersCache = ordersCache;
  }

  public static void injectMemberSummaryUseCase(ReferFriendInfoFragment instance,
      UCUserGetMemberSummary memberSummaryUseCase) {
    instance.memberSummaryUseCase = memberSummaryUseCase;
  }

  public static void injectMemberSummaryCache(ReferFriendInfoFragment instance,
      MemberSummaryCache memberSummaryCache) {
    instance.memberSummaryCache = memberSummaryCache;
  }

  public static void injectPicasso(ReferFriendInfoFragment instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  /**
   * Like the other setters, this is a bare assignment with no null check, so a provider that
   * returns null leaves the field null.
   */
  public static void injectAppContext(ReferFriendInfoFragment instance,
      StyleSettings themeConfig) {
    instance.themeConfig = themeConfig;
  }
}
