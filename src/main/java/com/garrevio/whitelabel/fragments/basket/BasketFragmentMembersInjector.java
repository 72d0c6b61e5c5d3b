/*
 * Assigns dependencies to BasketFragment fields, with one static method per field, each writing
 * its argument straight into the instance. No method checks for null or depends on another running
 * first. A field stays at its default until its method runs, and if a method runs twice the last
 * value wins. The fields cover shared state such as the basket, caches and business profile,
 * helpers for styling, progress and ordering, and use cases for basket edits, coupons, loyalty
 * points, store choice, tables, rooms, places, subscriptions and tips.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetCustomPlaces;
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetSubCustomPlaces;
import com.garrevio.whitelabel.logic.usecases.get_rooms.UCGetStoreRooms;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.tipping.UCChangeTip;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

public final class BasketFragmentMembersInjector {
  /**
   * The parameter is named themeConfig but holds a StyleSettings, stored in appStyle.
   */
  public static void injectThemeConfig(BasketFragment instance, StyleSettings themeConfig) {
    instance.appStyle = themeConfig;
  }

  /**
   * The tracker is stored as given; the fragment uses whatever instance the caller supplies.
   */
  public static void injectAnalyticsTracker(BasketFragment instance, AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  /**
   * The fragment keeps this Basket reference rather than a copy, so changes made to the same
   * object elsewhere show through.
   */
  public static void injectBasket(BasketFragment instance, Basket basket) {
    instance.basket = basket;
  }

  /**
   * The profile and the three caches below are stored by reference in the same way.
   */
  public static void injectBusinessProfile(BasketFragment instance,
      BusinessProfile businessProfile) {
    instance.businessProfile = businessProfile;
  }

  public static void injectStoreCache(BasketFragment instance, StoreCache storeCache) {
    instance.storeCache = storeCache;
  }

  public static void injectUserDetailsCache(BasketFragment instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectMemberSummaryCache(BasketFragment instance,
      MemberSummaryCache memberSummaryCache) {
    instance.memberSummaryCache = memberSummaryCache;
  }

  /**
   * A SelectionStack is stored in the field named progressHandler.
   */
  public static void injectProgressHandler(BasketFragment instance,
      SelectionStack progressHandler) {
    instance.progressHandler = progressHandler;
  }

  /**
   * An AppConfig is stored in the field named themeHelper, separate from the StyleSettings held in
   * appStyle.
   */
  public static void injectThemeHelper(BasketFragment instance, AppConfig themeHelper) {
    instance.themeHelper = themeHelper;
  }

  public static void injectNotificationActionCache(BasketFragment instance,
      NotificationActionCache notificationActionCache) {
    instance.notificationActionCache = notificationActionCache;
  }

  public static void injectItemCache(BasketFragment instance, ItemCache itemCache) {
    instance.itemCache = itemCache;
  }

  /**
   * The StoreOrderHelper argument lands in the field named orderMethodHelper.
   */
  public static void injectOrderMethodHelper(BasketFragment instance,
      StoreOrderHelper storeOrderHelper) {
    instance.orderMethodHelper = storeOrderHelper;
  }

  /**
   * Use case fields end in UseCase and drop the inject prefix, so injectToggleSurcharge fills
   * toggleSurchargeUseCase.
   */
  public static void injectToggleSurcharge(BasketFragment instance,
      UCBasketToggleSurcharge toggleSurchargeUseCase) {
    instance.toggleSurchargeUseCase = toggleSurchargeUseCase;
  }

  public static void injectChangeLineQuantity(BasketFragment instance,
      UCBasketChangeLineQuantity changeLineQuantityUseCase) {
    instance.changeLineQuantityUseCase = changeLineQuantityUseCase;
  }

  /**
   * Store selection takes two use cases, this one and injectChangeSelectedStore, each held in its
   * own field.
   */
  public static void injectPickBestStore(BasketFragment instance,
      UCUserPickBestStore pickBestStoreUseCase) {
    instance.pickBestStoreUseCase = pickBestStoreUseCase;
  }

  public static void injectChangeSelectedStore(BasketFragment instance,
      UCUserChangeSelectedStore changeSelectedStoreUseCase) {
    instance.changeSelectedStoreUseCase = changeSelectedStoreUseCase;
  }

	/**
	 * Applying and removing a coupon are separate use cases in separate fields.
	 */
	public static void injectApplyCoupon(BasketFragment instance, UCBasketApplyCoupon applyCouponUseCase) {
		instance.applyCouponUseCase = applyCouponUseCase;
	}

	public static void injectRemoveCoupon(BasketFragment instance, UCBasketRemoveCoupon removeCouponUseCase) {
		instance.removeCouponUseCase = removeCouponUseCase;
	}

  /**
   * Fills removeRestrictedItemsUseCase with the given use case.
   */
  public static void injectRemoveRestrictedItems(BasketFragment instance,
      UCBasketRemoveRestrictedItems removeRestrictedItemsUseCase) {
    instance.removeRestrictedItemsUseCase = removeRestrictedItemsUseCase;
  }

  /**
   * Redeeming and removing loyalty points likewise use two independent fields.
   */
  public static void injectRedeemLoyaltyPoints(BasketFragment instance,
      UCBasketRedeemLoyaltyPoints redeemLoyaltyPointsUseCase) {
    instance.redeemLoyaltyPointsUseCase = redeemLoyaltyPointsUseCase;
  }

  public static void injectRemoveLoyaltyPoints(BasketFragment instance,
      UCBasketRemoveLoyaltyPoints removeLoyaltyPointsUseCase) {
    instance.removeLoyaltyPointsUseCase = removeLoyaltyPointsUseCase;
  }

  /**
   * The method name says GetMemberSummary, but the field it fills is memberSummaryUseCase.
   */
  public static void injectGetMemberSummary(BasketFragment instance,
      UCUserGetMemberSummary memberSummaryUseCase) {
    instance.memberSummaryUseCase = memberSummaryUseCase;
  }

  /**
   * Fills getStoreTablesUseCase.
   */
  public static void injectGetStoreTables(BasketFragment instance,
      UCGetStoreTables getStoreTablesUseCase) {
    instance.getStoreTablesUseCase = getStoreTablesUseCase;
  }

  /**
   * The revert use case is stored as revertSubscriptionUseCase, next to updateSubscriptionUseCase
   * below.
   */
  public static void injectRevertToCurrentSubscription(BasketFragment instance,
      UCRevertToCurrentSubscription revertSubscriptionUseCase) {
    instance.revertSubscriptionUseCase = revertSubscriptionUseCase;
  }

  public static void injectUpdateSubscription(BasketFragment instance,
      UCUpdateSubscription updateSubscriptionUseCase) {
    instance.updateSubscriptionUseCase = updateSubscriptionUseCase;
  }

  /**
   * The method name lacks the Get prefix, but the field is getStoreRoomsUseCase.
   */
  public static void injectStoreRooms(BasketFragment instance,
      UCGetStoreRooms getStoreRoomsUseCase) {
    instance.getStoreRoomsUseCase = getStoreRoomsUseCase;
  }

  /**
   * Custom places and sub custom places each get their own use case field.
   */
  public static void injectCustomPlaces (BasketFragment instance,
			UCGetCustomPlaces getCustomPlacesUseCase) {
		instance.getCustomPlacesUseCase = getCustomPlacesUseCase;
	}

	public static void injectSubCustomPlaces (BasketFragment instance,
			UCGetSubCustomPlaces getSubCustomPlacesUseCase) {
		instance.getSubCustomPlacesUseCase = getSubCustomPlacesUseCase;
	}

  /**
   * Fills changeTipUseCase; this is the last field the injector sets.
   */
  public static void injectChangeTip(BasketFragment instance, UCChangeTip changeTipUseCase) {
    instance.changeTipUseCase = changeTipUseCase;
  }
}
