package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.fragments.basket.BasketItemVH;
import com.garrevio.whitelabel.fragments.basket.BasketItemVHMembersInjector;
import com.garrevio.whitelabel.fragments.basket.BasketMissedDiscountVH;
import com.garrevio.whitelabel.fragments.basket.BasketMissedDiscountVHMembersInjector;
import com.garrevio.whitelabel.fragments.complexitem.GridAddersBinder;
import com.garrevio.whitelabel.fragments.complexitem.GridAddersHolder;
import com.garrevio.whitelabel.fragments.complexitem.GridCheckboxBinder;
import com.garrevio.whitelabel.fragments.complexitem.GridCheckboxHolder;
import com.garrevio.whitelabel.fragments.complexitem.MultiInstanceBinder;
import com.garrevio.whitelabel.fragments.complexitem.MultiInstanceValueHolder;
import com.garrevio.whitelabel.fragments.complexitem.SingleInstanceBinder;
import com.garrevio.whitelabel.fragments.complexitem.SingleInstanceViewHolder;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsInstanceViewHolder;
import com.garrevio.whitelabel.fragments.complexitem.SteppedOptionsViewHolderInjector;
import com.garrevio.whitelabel.fragments.deeplink.DismissedCampaignProvider;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.menu.BasketItemViewHolder;
import com.garrevio.whitelabel.fragments.menu.BasketItemViewHolderInjector;
import com.garrevio.whitelabel.fragments.menu.BasketQuantityViewHolder;
import com.garrevio.whitelabel.fragments.menu.BasketQuantityViewHolderInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderLineViewHolder;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderLineViewHolderInjector;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderViewHolder;
import com.garrevio.whitelabel.fragments.pastorders.PastOrderViewHolderInjector;
import com.garrevio.whitelabel.logic.usecases.UCBeaconUpdate;
import com.garrevio.whitelabel.logic.usecases.UCBeaconUpdate_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary_MembersInjector;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.gallery.GalleryData;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Provider;

/**
 * Fills objects that already exist (use cases and list view holders) by handing each one its
 * dependencies through per-class injector helpers; nothing here constructs them. Every Provider
 * field must be assigned before any inject method runs, since a null field throws
 * NullPointerException on its first get().
 */
public final class AppComponentImpl implements AppComponent {
  /**
   * Each inject method calls get() once per dependency, in the listed order. Whether two targets
   * share one instance depends on how the provider is bound, not on anything in this class.
   */
  private Provider<WhitelabelApp> app;

  private Provider<BusinessProfile> businessProfile;

  private Provider<UserDetailsCache> userDetailsCache;

  /**
   * Holds StyleSettings, not AppConfig, despite the name. It feeds the theme config of the basket
   * view holders and the listener of GridCheckboxHolder.
   */
  private Provider<StyleSettings> appConfiguration;

  private Provider<MemberSummaryCache> memberSummaryCache;

  private Provider<Basket> basket;

  private Provider<StoreCache> storeCache;

  /**
   * Supplies DeliveryLocationCache. The order-from-source, payment-verification and
   * driver-location use cases all read it through this one field.
   */
  private Provider<DeliveryLocationCache> driverLocationFragmentProvider;

  private Provider<OrdersCache> ordersCache;

  private Provider<ItemCache> itemCache;

  private Provider<NotificationActionCache> notificationActionCache;

  private Provider<DismissedCampaignProvider> dismissedCampaignProvider;

  private Provider<MemberDeliveryAddressesCache> memberDeliveryAddressesCache;

  private Provider<AppStyle> appStyle;

  /**
   * Holds AppConfig. It is passed as the constants of UCOrderVerifyPayment and as the basket
   * listener of BasketItemVH.
   */
  private Provider<AppConfig> appSettings;

  /**
   * The injected references are whatever the providers return at this moment. An object injected
   * earlier keeps its old reference even if a provider later returns a different instance.
   */
  private UCOrderCreate injectUCOrderCreate(UCOrderCreate instance) {
    UCOrderCreate_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    UCOrderCreate_MembersInjector.injectOrdersCache(instance, ordersCache.get());
    UCOrderCreate_MembersInjector.injectBasket(instance, basket.get());
    UCOrderCreate_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  /**
   * Uses the analytics field, which is declared further down. Java resolves fields across the
   * whole class, so declaration position does not matter here.
   */
  private UCCreateSourceOrder injectUCCreateSourceOrder(UCCreateSourceOrder instance) {
    UCCreateSourceOrder_MembersInjector.injectOrdersCache(instance, ordersCache.get());
    UCCreateSourceOrder_MembersInjector.injectBasket(instance, basket.get());
    UCCreateSourceOrder_MembersInjector.injectStoreCache(instance, storeCache.get());
    UCCreateSourceOrder_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCCreateSourceOrder_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    UCCreateSourceOrder_MembersInjector.injectAnalytics(instance, analytics.get());
    UCCreateSourceOrder_MembersInjector.injectDeliveryLocationCache(instance, driverLocationFragmentProvider.get());
    UCCreateSourceOrder_MembersInjector.injectApp(instance, app.get());
    return instance;
  }

  private UCRequestVerificationCode injectUCRequestVerificationCode(
      UCRequestVerificationCode instance) {
    UCRequestVerificationCode_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCRequestVerificationCode_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    return instance;
  }

  private UCCheckMobileVerificationCode injectUCCheckMobileVerificationCode(
      UCCheckMobileVerificationCode instance) {
    UCCheckMobileVerificationCode_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCCheckMobileVerificationCode_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    UCCheckMobileVerificationCode_MembersInjector.injectSummaryCache(instance, memberSummaryCache.get());
    return instance;
  }

  /**
   * Takes the widest set of dependencies, nine in all. If a get() part-way through throws, the
   * setters already called stay applied, and the instance is left half injected.
   */
  private UCOrderVerifyPayment injectUCOrderVerifyPayment(UCOrderVerifyPayment instance) {
    UCOrderVerifyPayment_MembersInjector.injectOrdersCache(instance, ordersCache.get());
    UCOrderVerifyPayment_MembersInjector.injectDeliveryLocationCache(instance, driverLocationFragmentProvider.get());
    UCOrderVerifyPayment_MembersInjector.injectApp(instance, app.get());
    UCOrderVerifyPayment_MembersInjector.injectBasket(instance, basket.get());
    UCOrderVerifyPayment_MembersInjector.injectAnalytics(instance, analytics.get());
    UCOrderVerifyPayment_MembersInjector.injectStoreCache(instance, storeCache.get());
    UCOrderVerifyPayment_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCOrderVerifyPayment_MembersInjector.injectConstants(instance, appSettings.get());
    UCOrderVerifyPayment_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    return instance;
  }

  private UCMyOrdersGet injectUCMyOrdersGet(UCMyOrdersGet instance) {
    UCMyOrdersGet_MembersInjector.injectOrdersCache(instance, ordersCache.get());
    return instance;
  }

  private UCGetPastOrder injectUCGetPastOrder(UCGetPastOrder instance) {
    UCGetPastOrder_MembersInjector.injectOrdersCache(instance, ordersCache.get());
    return instance;
  }

  private UCMyOrdersRepeatOrder injectUCMyOrdersRepeatOrder(UCMyOrdersRepeatOrder instance) {
    UCMyOrdersRepeatOrder_MembersInjector.injectOrdersCache(instance, ordersCache.get());
    UCMyOrdersRepeatOrder_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCMyOrdersRepeatOrder_MembersInjector.injectBasket(instance, basket.get());
    UCMyOrdersRepeatOrder_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private UCGetDriverLocationForOrder injectUCGetDriverLocationForOrder(
      UCGetDriverLocationForOrder instance) {
    UCGetDriverLocationForOrder_MembersInjector.injectOrdersCache(instance, ordersCache.get());
    UCGetDriverLocationForOrder_MembersInjector.injectDeliveryLocationCache(instance, driverLocationFragmentProvider.get());
    return instance;
  }

  private UCGetHelpSlides injectUCGetHelpSlides(UCGetHelpSlides instance) {
    UCGetHelpSlides_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    return instance;
  }

  /**
   * Read by UCCreateSourceOrder and UCOrderVerifyPayment only.
   */
  private Provider<AnalyticsTracker> analytics;

  private UCBeaconUpdate injectUCBeaconUpdate(UCBeaconUpdate instance) {
    UCBeaconUpdate_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCBeaconUpdate_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private UCComingSoonSubmission injectUCComingSoonSubmission(UCComingSoonSubmission instance) {
    UCComingSoonSubmission_MembersInjector.injectApp(instance, app.get());
    return instance;
  }

  /**
   * Read only by UCGalleryGet.
   */
  private Provider<GalleryData> galleryDataProvider;

  private UCGalleryGet injectUCGalleryGet(UCGalleryGet instance) {
    UCGalleryGet_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCGalleryGet_MembersInjector.injectGalleryData(instance, galleryDataProvider.get());
    return instance;
  }

  /**
   * Gets the app, user, basket, store, business profile, item and notification-action caches.
   * UCGetLocationMatchingCampaign below takes the same seven plus the dismissed-campaign provider,
   * so a change to one list usually belongs in the other.
   */
  private UCGetNotificationAction injectUCGetNotificationAction(UCGetNotificationAction instance) {
    UCGetNotificationAction_MembersInjector.injectApp(instance, app.get());
    UCGetNotificationAction_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    UCGetNotificationAction_MembersInjector.injectBasket(instance, basket.get());
    UCGetNotificationAction_MembersInjector.injectStoreCache(instance, storeCache.get());
    UCGetNotificationAction_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCGetNotificationAction_MembersInjector.injectItemCache(instance, itemCache.get());
    UCGetNotificationAction_MembersInjector.injectNotificationActionCache(instance, notificationActionCache.get());
    return instance;
  }

  private UCRecordPopupDisplay injectUCRecordPopupDisplay(UCRecordPopupDisplay instance) {
    UCRecordPopupDisplay_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    return instance;
  }

  /**
   * Same seven dependencies as UCGetNotificationAction, in the same order, plus
   * dismissedCampaignProvider last.
   */
  private UCGetLocationMatchingCampaign injectUCGetLocationMatchingCampaign(
      UCGetLocationMatchingCampaign instance) {
    UCGetLocationMatchingCampaign_MembersInjector.injectApp(instance, app.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectBasket(instance, basket.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectStoreCache(instance, storeCache.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectItemCache(instance, itemCache.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectNotificationActionCache(instance, notificationActionCache.get());
    UCGetLocationMatchingCampaign_MembersInjector.injectDismissedCampaignProvider(instance, dismissedCampaignProvider.get());
    return instance;
  }

  private UCSubmitStoreReview injectUCSubmitStoreReview(UCSubmitStoreReview instance) {
    UCSubmitStoreReview_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    return instance;
  }

  private Provider<androidx.lifecycle.ViewModel> viewModelStore;

  /**
   * The complex-item holders are filled through static set* methods on binder classes rather than
   * inject* helpers. Each gets the business profile and the store cache.
   */
  private GridAddersHolder injectGridAddersHolder(GridAddersHolder instance) {
    GridAddersBinder.setProfile(instance, businessProfile.get());
    GridAddersBinder.setStoreCache(instance, storeCache.get());
    return instance;
  }

  private SingleInstanceViewHolder injectSingleInstanceViewHolder(
      SingleInstanceViewHolder instance) {
    SingleInstanceBinder.setProfile(instance, businessProfile.get());
    SingleInstanceBinder.setStoreCache(instance, storeCache.get());
    return instance;
  }

  private SteppedOptionsInstanceViewHolder injectSteppedOptionsInstanceViewHolder(
      SteppedOptionsInstanceViewHolder instance) {
    SteppedOptionsViewHolderInjector.injectBusinessProfile(instance, businessProfile.get());
    SteppedOptionsViewHolderInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  /**
   * Unlike the other complex-item holders, this one also receives StyleSettings, passed in as its
   * listener.
   */
  private GridCheckboxHolder injectGridCheckboxHolder(GridCheckboxHolder instance) {
    GridCheckboxBinder.setProfile(instance, businessProfile.get());
    GridCheckboxBinder.setStoreCache(instance, storeCache.get());
    GridCheckboxBinder.setListener(instance, appConfiguration.get());
    return instance;
  }

  private MultiInstanceValueHolder injectMultiInstanceValueHolder(
      MultiInstanceValueHolder instance) {
    MultiInstanceBinder.setProfile(instance, businessProfile.get());
    MultiInstanceBinder.setStoreCache(instance, storeCache.get());
    return instance;
  }

  /**
   * Receives two different config types: AppConfig (appSettings) as the basket listener and
   * StyleSettings (appConfiguration) as the theme config. The two argument positions are typed
   * differently and are not interchangeable.
   */
  private BasketItemVH injectBasketItemVH(BasketItemVH instance) {
    BasketItemVHMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    BasketItemVHMembersInjector.injectStoreCache(instance, storeCache.get());
    BasketItemVHMembersInjector.injectBasketListener(instance, appSettings.get());
    BasketItemVHMembersInjector.injectThemeConfig(instance, appConfiguration.get());
    BasketItemVHMembersInjector.injectBasket(instance, basket.get());
    return instance;
  }

  /**
   * Same as BasketItemVH except that it gets no basket listener.
   */
  private BasketMissedDiscountVH injectBasketMissedDiscountVH(BasketMissedDiscountVH instance) {
    BasketMissedDiscountVHMembersInjector.injectBusinessProfile(instance, businessProfile.get());
    BasketMissedDiscountVHMembersInjector.injectStoreCache(instance, storeCache.get());
    BasketMissedDiscountVHMembersInjector.injectThemeConfig(instance, appConfiguration.get());
    BasketMissedDiscountVHMembersInjector.injectBasket(instance, basket.get());
    return instance;
  }

  /**
   * Menu-side quantity holder. It gets the basket but no style or config object.
   */
  private BasketQuantityViewHolder injectBasketQuantityViewHolder(
      BasketQuantityViewHolder instance) {
    BasketQuantityViewHolderInjector.injectBusinessProfile(instance, businessProfile.get());
    BasketQuantityViewHolderInjector.injectStoreCache(instance, storeCache.get());
    BasketQuantityViewHolderInjector.injectBasket(instance, basket.get());
    return instance;
  }

  /**
   * This is the menu-package BasketItemViewHolder, a separate class from BasketItemVH in the
   * basket package. It takes AppStyle rather than StyleSettings for styling.
   */
  private BasketItemViewHolder injectBasketItemViewHolder(BasketItemViewHolder instance) {
    BasketItemViewHolderInjector.injectBusinessProfile(instance, businessProfile.get());
    BasketItemViewHolderInjector.injectStoreCache(instance, storeCache.get());
    BasketItemViewHolderInjector.injectAppStyle(instance, appStyle.get());
    BasketItemViewHolderInjector.injectBasket(instance, basket.get());
    return instance;
  }

  /**
   * Past-order holders need only the business profile and the store cache.
   */
  private PastOrderLineViewHolder injectPastOrderLineViewHolder(PastOrderLineViewHolder instance) {
    PastOrderLineViewHolderInjector.injectBusinessProfile(instance, businessProfile.get());
    PastOrderLineViewHolderInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private PastOrderViewHolder injectPastOrderViewHolder(PastOrderViewHolder instance) {
    PastOrderViewHolderInjector.injectBusinessProfile(instance, businessProfile.get());
    PastOrderViewHolderInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  /**
   * The only target that reads memberDeliveryAddressesCache. The other address use cases take just
   * the business profile.
   */
  private UCGetMemberDeliveryAddresses injectUCGetMemberDeliveryAddresses(
      UCGetMemberDeliveryAddresses instance) {
    UCGetMemberDeliveryAddresses_MembersInjector.injectAddressesCache(instance, memberDeliveryAddressesCache.get());
    UCGetMemberDeliveryAddresses_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    return instance;
  }

  private UCAddressLookUp injectUCAddressLookUp(UCAddressLookUp instance) {
    UCAddressLookUp_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    return instance;
  }

  private UCUpdateUserAddress injectUCUpdateUserAddress(UCUpdateUserAddress instance) {
    UCUpdateUserAddress_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    return instance;
  }

  private UCDeleteUserAddress injectUCDeleteUserAddress(UCDeleteUserAddress instance) {
    UCDeleteUserAddress_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    return instance;
  }

  /**
   * Reads and writes the member summary, which UCCheckMobileVerificationCode also receives. Both
   * get it from the same memberSummaryCache provider.
   */
  private UCUserGetMemberSummary injectUCUserGetMemberSummary(UCUserGetMemberSummary instance) {
    UCUserGetMemberSummary_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCUserGetMemberSummary_MembersInjector.injectStoreCache(instance, storeCache.get());
    UCUserGetMemberSummary_MembersInjector.injectUserDetailsCache(instance, userDetailsCache.get());
    UCUserGetMemberSummary_MembersInjector.injectMemberSummaryCache(instance, memberSummaryCache.get());
    return instance;
  }

  private UCGetStoreTimeSlots injectUCGetStoreTimeSlots(UCGetStoreTimeSlots instance) {
    UCGetStoreTimeSlots_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCGetStoreTimeSlots_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }

  private UCGetStoreTables injectUCGetStoreTables(UCGetStoreTables instance) {
    UCGetStoreTables_MembersInjector.injectBusinessProfile(instance, businessProfile.get());
    UCGetStoreTables_MembersInjector.injectStoreCache(instance, storeCache.get());
    return instance;
  }
}
