/*
 * A Dagger MembersInjector for OrderTimePresenter: injectMembers hands the presenter to the
 * app-wide component holder, and four static setters each assign one dependency into a
 * package-private field. The presenter calls the holder itself at the start of its constructor and
 * reads these fields right away.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class OrderTimePresenterInjector
    implements dagger.MembersInjector<OrderTimePresenter> {
  /**
   * Fills every field through the app component, which calls the setters below.
   */
  @Override
  public void injectMembers(OrderTimePresenter instance) {
    // Calls inject on the holder, unlike the fragment's injector, which calls init.
    WhitelabelComponentHolder.getInstance().inject(instance);
  }


  public static void injectBusinessProfile(
      OrderTimePresenter instance, BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(OrderTimePresenter instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBasket(OrderTimePresenter instance, Basket basket) {
    instance.basket = basket;
  }

  public static void injectSubscriptionManager(
      OrderTimePresenter instance, StoreOrderHelper subscriptionManager) {
    instance.subscriptionManager = subscriptionManager;
  }
}
