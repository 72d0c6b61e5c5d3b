/*
 * Assigns a DriverTipPresenter's profile, store cache, basket, progress display and tip use case
 * fields, one static method per field, with no checks.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

public final class DriverTipPresenterMembersInjector
    {
  public static void injectBusinessProfile(DriverTipPresenter instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(DriverTipPresenter instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectBasket(DriverTipPresenter instance, Basket basket) {
    instance.basket = basket;
  }

  /**
   * A SelectionStack is stored in the field named progressDisplay.
   */
  public static void injectProgressDisplay(DriverTipPresenter instance,
      SelectionStack progressDisplay) {
    instance.progressDisplay = progressDisplay;
  }

	/**
	 * Supplies the use case held in setDriverTipUseCase.
	 */
	public static void injectSetDriverTip (DriverTipPresenter instance, UCSetDriverTip setDriverTipUseCase) {
  	instance.setDriverTipUseCase = setDriverTipUseCase;
	}
}
