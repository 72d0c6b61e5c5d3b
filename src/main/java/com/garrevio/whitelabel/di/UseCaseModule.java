/*
 * Maps each use case type to a method that constructs it from one UseCaseDependencies argument,
 * and the factory classes in this package call those methods through a module instance. A
 * factory's get() obtains the dependencies, calls the matching method here and checks the result
 * for null; every method here returns the result of new, so that check never fails for them. The
 * class declares no fields, and its methods are package-private instance methods, so callers must
 * sit in this package and hold a UseCaseModule.
 */
package com.garrevio.whitelabel.di;

import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission;
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.UCSelectTable;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday;
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;

/**
 * Builds the use cases. Each one is made from the shared UseCaseDependencies (the Api, Gson, the
 * session, the app config and the connectivity state) and fills its own models through
 * WhitelabelComponentHolder when it is constructed. Every call returns a new instance; the component
 * decides whether one is shared.
 */
public final class UseCaseModule {

    /**
     * Each method passes the dependencies straight to the use case constructor without checking
     * them, so a null argument reaches that constructor unchanged, and the module keeps no
     * reference to it afterwards.
     */
    UCAddSubscriptionHoliday provideAddSubscriptionHoliday(final UseCaseDependencies dependencies) { return new UCAddSubscriptionHoliday(dependencies); }

    /**
     * Two calls with the same dependencies return two different UCAddressLookUp objects; any
     * sharing of one instance has to be arranged by the caller, not here.
     */
    UCAddressLookUp provideAddressLookUp(final UseCaseDependencies dependencies) { return new UCAddressLookUp(dependencies); }

    /**
     * Both app style methods receive the same kind of argument and no other input, so the choice
     * of dependencies object is the only thing that differs between two built instances.
     */
    UCAppStyleCheckUpdate provideAppStyleCheckUpdate(final UseCaseDependencies dependencies) { return new UCAppStyleCheckUpdate(dependencies); }

    UCAppStyleGet provideAppStyleGet(final UseCaseDependencies dependencies) { return new UCAppStyleGet(dependencies); }

    /**
     * The basket methods from here through provideBasketToggleSurcharge each receive the
     * dependencies object they are given, so basket use cases built from one UseCaseDependencies
     * all get that same object while being distinct instances themselves.
     */
    UCBasketApplyCoupon provideBasketApplyCoupon(final UseCaseDependencies dependencies) { return new UCBasketApplyCoupon(dependencies); }

    UCBasketChangeItemQuantity provideBasketChangeItemQuantity(final UseCaseDependencies dependencies) { return new UCBasketChangeItemQuantity(dependencies); }

    UCBasketChangeLineQuantity provideBasketChangeLineQuantity(final UseCaseDependencies dependencies) { return new UCBasketChangeLineQuantity(dependencies); }

    UCBasketClear provideBasketClear(final UseCaseDependencies dependencies) { return new UCBasketClear(dependencies); }

    /**
     * Calling this twice returns two separate UCBasketGet objects, so code that needs one shared
     * basket reader must keep its own reference.
     */
    UCBasketGet provideBasketGet(final UseCaseDependencies dependencies) { return new UCBasketGet(dependencies); }

    UCBasketRedeemLoyaltyPoints provideBasketRedeemLoyaltyPoints(final UseCaseDependencies dependencies) { return new UCBasketRedeemLoyaltyPoints(dependencies); }

    UCBasketRemoveCoupon provideBasketRemoveCoupon(final UseCaseDependencies dependencies) { return new UCBasketRemoveCoupon(dependencies); }

    UCBasketRemoveLine provideBasketRemoveLine(final UseCaseDependencies dependencies) { return new UCBasketRemoveLine(dependencies); }

    UCBasketRemoveLoyaltyPoints provideBasketRemoveLoyaltyPoints(final UseCaseDependencies dependencies) { return new UCBasketRemoveLoyaltyPoints(dependencies); }

    UCBasketRemoveRestrictedItems provideBasketRemoveRestrictedItems(final UseCaseDependencies dependencies) { return new UCBasketRemoveRestrictedItems(dependencies); }

    UCBasketSetAddress provideBasketSetAddress(final UseCaseDependencies dependencies) { return new UCBasketSetAddress(dependencies); }

    UCBasketToggleSurcharge provideBasketToggleSurcharge(final UseCaseDependencies dependencies) { return new UCBasketToggleSurcharge(dependencies); }

    /**
     * The subscription methods are spread across the class by name: add, cancel, delete and get
     * holidays, revert, and update, each built the same way from the given dependencies.
     */
    UCCancelSubscription provideCancelSubscription(final UseCaseDependencies dependencies) { return new UCCancelSubscription(dependencies); }

    UCCheckMobileVerificationCode provideCheckMobileVerificationCode(final UseCaseDependencies dependencies) { return new UCCheckMobileVerificationCode(dependencies); }

    UCComingSoonSubmission provideComingSoonSubmission(final UseCaseDependencies dependencies) { return new UCComingSoonSubmission(dependencies); }

    /**
     * Order-related use cases appear at several points in this class, and each call returns a new
     * instance built from the given dependencies.
     */
    UCCreateSourceOrder provideCreateSourceOrder(final UseCaseDependencies dependencies) { return new UCCreateSourceOrder(dependencies); }

    /**
     * The Stripe methods here, provideGetStripeCustomer, provideUpdateStripePaymentMethod and
     * provideUpdateStripeSource take the same single argument; only the last two are reached
     * through the factories in this package shown here.
     */
    UCCreateStripeSetupIntent provideCreateStripeSetupIntent(final UseCaseDependencies dependencies) { return new UCCreateStripeSetupIntent(dependencies); }

    UCDeleteSubscriptionHoliday provideDeleteSubscriptionHoliday(final UseCaseDependencies dependencies) { return new UCDeleteSubscriptionHoliday(dependencies); }

    UCDeleteUserAddress provideDeleteUserAddress(final UseCaseDependencies dependencies) { return new UCDeleteUserAddress(dependencies); }

    /**
     * provideEndDriverShift and provideGetDriverOrders build driver use cases the same way as
     * provideUpdateDriverLocation and provideUpdateDriverOrder further down, which
     * UpdateDriverLocationProvider and UpdateDriverOrderProvider call.
     */
    UCEndDriverShift provideEndDriverShift(final UseCaseDependencies dependencies) { return new UCEndDriverShift(dependencies); }

    UCFacebookShare provideFacebookShare(final UseCaseDependencies dependencies) { return new UCFacebookShare(dependencies); }

    UCGalleryGet provideGalleryGet(final UseCaseDependencies dependencies) { return new UCGalleryGet(dependencies); }

    UCGetBusinessProfile provideGetBusinessProfile(final UseCaseDependencies dependencies) { return new UCGetBusinessProfile(dependencies); }

    /**
     * A new UCGetDriverLocationForOrder is built on each call.
     */
    UCGetDriverLocationForOrder provideGetDriverLocationForOrder(final UseCaseDependencies dependencies) { return new UCGetDriverLocationForOrder(dependencies); }

    UCGetDriverOrders provideGetDriverOrders(final UseCaseDependencies dependencies) { return new UCGetDriverOrders(dependencies); }

    UCGetGlobalSearchDetails provideGetGlobalSearchDetails(final UseCaseDependencies dependencies) { return new UCGetGlobalSearchDetails(dependencies); }

    UCGetHelpSlides provideGetHelpSlides(final UseCaseDependencies dependencies) { return new UCGetHelpSlides(dependencies); }

    UCGetLocationMatchingCampaign provideGetLocationMatchingCampaign(final UseCaseDependencies dependencies) { return new UCGetLocationMatchingCampaign(dependencies); }

    UCGetMemberDeliveryAddresses provideGetMemberDeliveryAddresses(final UseCaseDependencies dependencies) { return new UCGetMemberDeliveryAddresses(dependencies); }

    UCGetNotificationAction provideGetNotificationAction(final UseCaseDependencies dependencies) { return new UCGetNotificationAction(dependencies); }

    UCGetPastOrder provideGetPastOrder(final UseCaseDependencies dependencies) { return new UCGetPastOrder(dependencies); }

    /**
     * Realex and Square card methods come in matching sets of get, add and delete, each a one-line
     * constructor call with the shared dependencies.
     */
    UCGetRealexCards provideGetRealexCards(final UseCaseDependencies dependencies) { return new UCGetRealexCards(dependencies); }

    UCGetSquareCards provideGetSquareCards(final UseCaseDependencies dependencies) { return new UCGetSquareCards(dependencies); }

    UCGetStoreTables provideGetStoreTables(final UseCaseDependencies dependencies) { return new UCGetStoreTables(dependencies); }

    UCGetStoreTimeSlots provideGetStoreTimeSlots(final UseCaseDependencies dependencies) { return new UCGetStoreTimeSlots(dependencies); }

    UCGetStripeCustomer provideGetStripeCustomer(final UseCaseDependencies dependencies) { return new UCGetStripeCustomer(dependencies); }

    UCGetSubscriptionHolidays provideGetSubscriptionHolidays(final UseCaseDependencies dependencies) { return new UCGetSubscriptionHolidays(dependencies); }

    /**
     * VersionUrlProvider.provide calls this and wraps the result in checkNotNullFromProvides; the
     * new instance here always satisfies that check.
     */
    UCGetVersionUrl provideGetVersionUrl(final UseCaseDependencies dependencies) { return new UCGetVersionUrl(dependencies); }

    /**
     * provideGlobalSearch and provideGetGlobalSearchDetails build separate objects, so state kept
     * in one search use case is not seen through the other instance.
     */
    UCGlobalSearch provideGlobalSearch(final UseCaseDependencies dependencies) { return new UCGlobalSearch(dependencies); }

    UCItemGetCategories provideItemGetCategories(final UseCaseDependencies dependencies) { return new UCItemGetCategories(dependencies); }

    UCItemGetItem provideItemGetItem(final UseCaseDependencies dependencies) { return new UCItemGetItem(dependencies); }

    UCMyOrdersGet provideMyOrdersGet(final UseCaseDependencies dependencies) { return new UCMyOrdersGet(dependencies); }

    UCMyOrdersRepeatOrder provideMyOrdersRepeatOrder(final UseCaseDependencies dependencies) { return new UCMyOrdersRepeatOrder(dependencies); }

    /**
     * Each call hands back a new UCOrderVerifyPayment, so one verification use case is not reused
     * between callers through this method.
     */
    UCOrderVerifyPayment provideOrderVerifyPayment(final UseCaseDependencies dependencies) { return new UCOrderVerifyPayment(dependencies); }

    UCRealexAddCard provideRealexAddCard(final UseCaseDependencies dependencies) { return new UCRealexAddCard(dependencies); }

    UCRealexDeleteCard provideRealexDeleteCard(final UseCaseDependencies dependencies) { return new UCRealexDeleteCard(dependencies); }

    UCRecordPopupDisplay provideRecordPopupDisplay(final UseCaseDependencies dependencies) { return new UCRecordPopupDisplay(dependencies); }

    /**
     * VerificationCodeRequestProvider reaches UCRequestVerificationCode through this method, so
     * its provide calls provideRequestVerificationCode here, not a method named after that
     * factory.
     */
    UCRequestVerificationCode provideRequestVerificationCode(final UseCaseDependencies dependencies) { return new UCRequestVerificationCode(dependencies); }

    /**
     * A new UCRestoreSession is returned per call, with the same dependencies object passed
     * through.
     */
    UCRestoreSession provideRestoreSession(final UseCaseDependencies dependencies) { return new UCRestoreSession(dependencies); }

    UCRevertToCurrentSubscription provideRevertToCurrentSubscription(final UseCaseDependencies dependencies) { return new UCRevertToCurrentSubscription(dependencies); }

    UCSelectTable provideSelectTable(final UseCaseDependencies dependencies) { return new UCSelectTable(dependencies); }

    /**
     * provideSetDriverTip builds a basket use case even though it is not named with the Basket
     * prefix.
     */
    UCSetDriverTip provideSetDriverTip(final UseCaseDependencies dependencies) { return new UCSetDriverTip(dependencies); }

    UCSquareAddCard provideSquareAddCard(final UseCaseDependencies dependencies) { return new UCSquareAddCard(dependencies); }

    UCSquareDeleteCard provideSquareDeleteCard(final UseCaseDependencies dependencies) { return new UCSquareDeleteCard(dependencies); }

    UCSubmitStoreReview provideSubmitStoreReview(final UseCaseDependencies dependencies) { return new UCSubmitStoreReview(dependencies); }

    /**
     * Called by UpdateDriverLocationProvider.provide with the dependencies its provider returned.
     */
    UCUpdateDriverLocation provideUpdateDriverLocation(final UseCaseDependencies dependencies) { return new UCUpdateDriverLocation(dependencies); }

    /**
     * Called by UpdateDriverOrderProvider.provide; the new instance always passes that factory's
     * non-null check.
     */
    UCUpdateDriverOrder provideUpdateDriverOrder(final UseCaseDependencies dependencies) { return new UCUpdateDriverOrder(dependencies); }

    /**
     * UpdateProfileProvider_ProvideUseCaseFactory.provide calls this with the dependencies
     * resolved in its get().
     */
    UCUpdateProfile provideUpdateProfile(final UseCaseDependencies dependencies) { return new UCUpdateProfile(dependencies); }

    /**
     * Reached through UpdateStripePaymentMethodProvider_ProvideUseCaseFactory, which forwards its
     * provider's dependencies unchanged.
     */
    UCUpdateStripePaymentMethod provideUpdateStripePaymentMethod(final UseCaseDependencies dependencies) { return new UCUpdateStripePaymentMethod(dependencies); }

    /**
     * Reached through UpdateStripeSourceProvider_ProvideUseCaseFactory; returns a fresh
     * UCUpdateStripeSource each time.
     */
    UCUpdateStripeSource provideUpdateStripeSource(final UseCaseDependencies dependencies) { return new UCUpdateStripeSource(dependencies); }

    /**
     * UpdateSubscriptionProvider_ProvideUseCaseFactory.provide calls this and returns the result
     * after its null check.
     */
    UCUpdateSubscription provideUpdateSubscription(final UseCaseDependencies dependencies) { return new UCUpdateSubscription(dependencies); }

    /**
     * Used by UpdateSubscriptionPaymentCardProvider_ProvideUseCaseFactory, so each of that
     * factory's get() calls ends here.
     */
    UCUpdateSubscriptionPaymentCard provideUpdateSubscriptionPaymentCard(final UseCaseDependencies dependencies) { return new UCUpdateSubscriptionPaymentCard(dependencies); }

    /**
     * Used by UpdateUserAddressProvider_ProvideUseCaseFactory; like the rest, it builds one new
     * object per call.
     */
    UCUpdateUserAddress provideUpdateUserAddress(final UseCaseDependencies dependencies) { return new UCUpdateUserAddress(dependencies); }

    /**
     * The user methods from here to the end each build a new instance from the given dependencies,
     * so login, logout, password and store selection use cases made from one dependencies object
     * are separate objects sharing that one argument.
     */
    UCUserChangeSelectedStore provideUserChangeSelectedStore(final UseCaseDependencies dependencies) { return new UCUserChangeSelectedStore(dependencies); }

    UCUserGetMemberSummary provideUserGetMemberSummary(final UseCaseDependencies dependencies) { return new UCUserGetMemberSummary(dependencies); }

    UCUserLogin provideUserLogin(final UseCaseDependencies dependencies) { return new UCUserLogin(dependencies); }

    UCUserLogout provideUserLogout(final UseCaseDependencies dependencies) { return new UCUserLogout(dependencies); }

    UCUserPasswordReset provideUserPasswordReset(final UseCaseDependencies dependencies) { return new UCUserPasswordReset(dependencies); }

    UCUserPickBestStore provideUserPickBestStore(final UseCaseDependencies dependencies) { return new UCUserPickBestStore(dependencies); }

    /**
     * Returns a new UCUserRegisterFCM per call, with no check on the dependencies passed in.
     */
    UCUserRegisterFCM provideUserRegisterFCM(final UseCaseDependencies dependencies) { return new UCUserRegisterFCM(dependencies); }

    UCUserSendPasswordResetCode provideUserSendPasswordResetCode(final UseCaseDependencies dependencies) { return new UCUserSendPasswordResetCode(dependencies); }

    /**
     * Last of the user methods; it follows the same pattern, one new object from the single
     * argument.
     */
    UCUserSetLocation provideUserSetLocation(final UseCaseDependencies dependencies) { return new UCUserSetLocation(dependencies); }
}
