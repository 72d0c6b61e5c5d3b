/*
 * Retrofit turns each method here into an HTTP call. The @Body argument is serialized by the
 * converter Retrofit was built with and POSTed to the @Url string, and the reply body is parsed
 * into the Single's type. Each method takes its request and response types from its own use case,
 * so the wire shape of one call can change without touching another. Retrofit's Single is cold:
 * nothing is sent until it is subscribed, and each further subscription sends the request again.
 */
package com.garrevio.whitelabel.logic

import com.garrevio.whitelabel.logic.usecases.UCBeaconUpdate
import com.garrevio.whitelabel.logic.usecases.UCComingSoonSubmission
import com.garrevio.whitelabel.logic.usecases.UCCreateStripeSubscription
import com.garrevio.whitelabel.logic.usecases.UCFacebookShare
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides
import com.garrevio.whitelabel.logic.usecases.UCGetOrderPrepTime
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession
import com.garrevio.whitelabel.logic.usecases.UCSelectTable
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCSubmitAccountDeletionCode
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCTriggerAccountDeletion
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleGet
import com.garrevio.whitelabel.logic.usecases.appstyle.UCGetNotificationColor
import com.garrevio.whitelabel.logic.usecases.basket.BasketResponse
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge
import com.garrevio.whitelabel.logic.usecases.basket.UCSetDriverTip
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay
import com.garrevio.whitelabel.logic.usecases.driver.UCEndDriverShift
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetCustomPlaces
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetSubCustomPlaces
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder
import com.garrevio.whitelabel.logic.usecases.orders.UCGetOrderCheckoutStatus
import com.garrevio.whitelabel.logic.usecases.orders.UCGetPastOrder
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderCreate
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment
import com.garrevio.whitelabel.logic.usecases.paypal.UCConfirmPayPalPayment
import com.garrevio.whitelabel.logic.usecases.qr.UCGetQrCodeForOrder
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard
import com.garrevio.whitelabel.logic.usecases.storereview.UCSubmitStoreReview
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource
import com.garrevio.whitelabel.logic.usecases.subscription.UCAddSubscriptionHoliday
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelStripeSubscription
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelSubscription
import com.garrevio.whitelabel.logic.usecases.subscription.UCDeleteSubscriptionHoliday
import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays
import com.garrevio.whitelabel.logic.usecases.subscription.UCReactivateStripeSubscription
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription
import com.garrevio.whitelabel.logic.usecases.tipping.UCChangeTip
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl
import com.garrevio.whitelabel.logic.usecases.UCGetSSSPosBusinessBumpTimes
import com.garrevio.whitelabel.logic.usecases.get_rooms.UCGetStoreRooms
import com.garrevio.whitelabel.logic.usecases.UCGetSubscriptions
import com.garrevio.whitelabel.logic.usecases.UCGetUberDeliveryEstimate
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url
import rx.Single

/**
 * The ordering backend. Every call is a POST of a JSON body to the full URL the use case builds
 * (UseCase.runtimeUrl: the configured endpoint plus the call's file name, e.g. ".../getBasket.json");
 * the answers come back as one RxJava 1 Single each.
 */
interface Api {

    @POST
    fun addSubscriptionHoliday(@Url url: String, @Body request: UCAddSubscriptionHoliday.Request): Single<UCAddSubscriptionHoliday.Response>

    /**
     * A non-2xx status ends the Single with an HttpException instead of a value, and a network or
     * parsing failure ends it with that error.
     */
    @POST
    fun addressLookup(@Url url: String, @Body request: UCAddressLookUp.Request): Single<UCAddressLookUp.Response>

    /**
     * appStyleCheckUpdate and getAppStyle are separate endpoints with separate types; nothing in
     * the interface makes one depend on the other.
     */
    @POST
    fun appStyleCheckUpdate(@Url url: String, @Body request: UCAppStyleCheckUpdate.Request): Single<UCAppStyleCheckUpdate.Response>

    /**
     * Unlike the basket calls after it, this one answers with its own
     * UCBasketApplyCoupon.Response, so its result does not fit code typed for BasketResponse.
     */
    @POST
    fun basketApplyCoupon(@Url url: String, @Body request: UCBasketApplyCoupon.Request): Single<UCBasketApplyCoupon.Response>

    /**
     * The body is the use case's ApiRequest type rather than a Request, and the converter
     * serializes whatever fields that object carries. The reply is a BasketResponse, the type
     * shared by the basket calls that follow.
     */
    @POST
    fun basketChangeItemQuantity(@Url url: String, @Body request: UCBasketChangeItemQuantity.ApiRequest): Single<BasketResponse>

    /**
     * Changing a line's quantity and changing an item's quantity are separate endpoints with
     * separate request types, but both answer with BasketResponse.
     */
    @POST
    fun basketChangeLineQuantity(@Url url: String, @Body request: UCBasketChangeLineQuantity.Request): Single<BasketResponse>

    /**
     * Clearing the basket still answers with a BasketResponse, so its reply goes through the same
     * handling as any other basket change.
     */
    @POST
    fun basketClear(@Url url: String, @Body request: UCBasketClear.Request): Single<BasketResponse>

    /**
     * Reading the basket uses the same BasketResponse type that the changing calls return, so a
     * read and a change give the caller the same shape.
     */
    @POST
    fun basketGet(@Url url: String, @Body request: UCBasketGet.Request): Single<BasketResponse>

    @POST
    fun basketRedeemLoyaltyPoints(@Url url: String, @Body request: UCBasketRedeemLoyaltyPoints.Request): Single<BasketResponse>

    @POST
    fun basketRemoveCoupon(@Url url: String, @Body request: UCBasketRemoveCoupon.Request): Single<BasketResponse>

    @POST
    fun basketRemoveLine(@Url url: String, @Body request: UCBasketRemoveLine.Request): Single<BasketResponse>

    /**
     * Redeeming and removing loyalty points are two separate endpoints with separate request
     * types; both return BasketResponse.
     */
    @POST
    fun basketRemoveLoyaltyPoints(@Url url: String, @Body request: UCBasketRemoveLoyaltyPoints.Request): Single<BasketResponse>

    @POST
    fun basketRemoveRestrictedItems(@Url url: String, @Body request: UCBasketRemoveRestrictedItems.Request): Single<BasketResponse>

    @POST
    fun basketSetAddress(@Url url: String, @Body request: UCBasketSetAddress.Request): Single<BasketResponse>

    @POST
    fun basketToggleSurcharge(@Url url: String, @Body request: UCBasketToggleSurcharge.Request): Single<BasketResponse>

    /**
     * Single<Void> makes Retrofit discard the reply body, so the caller learns only whether the
     * POST succeeded or failed.
     */
    @POST
    fun beaconUpdate(@Url url: String, @Body request: UCBeaconUpdate.Request): Single<Void>

    /**
     * Cancelling a Stripe subscription answers with its own Response, while cancelSubscription
     * below answers with BasketResponse; they are distinct endpoints with distinct request types.
     */
    @POST
    fun cancelStripeSubscription(@Url url: String, @Body request: UCCancelStripeSubscription.Request): Single<UCCancelStripeSubscription.Response>

    /**
     * This subscription call returns BasketResponse, the same type as the basket calls, as do
     * revertToCurrentSubscription and updateSubscription further down.
     */
    @POST
    fun cancelSubscription(@Url url: String, @Body request: UCCancelSubscription.Request): Single<BasketResponse>

    /**
     * Changing the tip here answers with UCChangeTip.Response, whereas setDriverTip further down
     * answers with BasketResponse, so code written for one reply type cannot take the other.
     */
    @POST
    fun changeTipForBasket(@Url url: String, @Body request: UCChangeTip.Request): Single<UCChangeTip.Response>

    @POST
    fun checkMobileVerificationCode(@Url url: String, @Body request: UCCheckMobileVerificationCode.Request): Single<UCCheckMobileVerificationCode.Response>

    @POST
    fun comingCoonSubmission(@Url url: String, @Body request: UCComingSoonSubmission.Request): Single<UCComingSoonSubmission.Response>

    @POST
    fun confirmPayPalOrder(@Url url: String, @Body request: UCConfirmPayPalPayment.Request): Single<UCConfirmPayPalPayment.Response>

    @POST
    fun createSourceOrder(@Url url: String, @Body request: UCCreateSourceOrder.Request): Single<UCCreateSourceOrder.Response>

    @POST
    fun createStripeSetupIntent(@Url url: String, @Body request: UCCreateStripeSetupIntent.Request): Single<UCCreateStripeSetupIntent.Response>

    /**
     * The parameter names apiUrl and requestData differ from the rest, but Retrofit binds
     * arguments by their annotations, not their names, so the request is built the same way.
     */
    @POST
    fun createStripeSubscription(@Url apiUrl: String, @Body requestData: UCCreateStripeSubscription.Request): Single<UCCreateStripeSubscription.Response>

    @POST
    fun deleteSubscriptionHoliday(@Url url: String, @Body request: UCDeleteSubscriptionHoliday.Request): Single<UCDeleteSubscriptionHoliday.Response>

    @POST
    fun deleteUserAddress(@Url url: String, @Body request: UCDeleteUserAddress.Request): Single<UCDeleteUserAddress.Response>

    @POST
    fun endDriverShift(@Url url: String, @Body request: UCEndDriverShift.Request): Single<UCEndDriverShift.Response>

    /**
     * Like beaconUpdate, this reply is declared Void, so no body is parsed.
     */
    @POST
    fun facebookShare(@Url url: String, @Body request: UCFacebookShare.Request): Single<Void>

    @POST
    fun galleryGet(@Url url: String, @Body request: UCGalleryGet.Request): Single<UCGalleryGet.Response>

    @POST
    fun getAppStyle(@Url url: String, @Body request: UCAppStyleGet.Request): Single<UCAppStyleGet.Response>

    @POST
    fun getBusinessProfile(@Url url: String, @Body request: UCGetBusinessProfile.Request): Single<UCGetBusinessProfile.Response>

    @POST
    fun getCustomPlaces(@Url url: String, @Body request: UCGetCustomPlaces.Request): Single<UCGetCustomPlaces.Response>

    @POST
    fun getDriverLocationForOrder(@Url url: String, @Body request: UCGetDriverLocationForOrder.Request): Single<UCGetDriverLocationForOrder.Response>

    @POST
    fun getDriverOrders(@Url url: String, @Body request: UCGetDriverOrders.Request): Single<UCGetDriverOrders.Response>

    @POST
    fun getGlobalSearchDetails(@Url url: String, @Body request: UCGetGlobalSearchDetails.Request): Single<UCGetGlobalSearchDetails.Response>

    @POST
    fun getHelpSlides(@Url url: String, @Body request: UCGetHelpSlides.Request): Single<UCGetHelpSlides.Response>

    @POST
    fun getLocationMatchingCampaign(@Url url: String, @Body request: UCGetLocationMatchingCampaign.Request): Single<UCGetLocationMatchingCampaign.Response>

    @POST
    fun getMemberDeliveryAddresses(@Url url: String, @Body request: UCGetMemberDeliveryAddresses.Request): Single<UCGetMemberDeliveryAddresses.Response>

    @POST
    fun getNonce(@Url url: String): Single<NonceResponse>

    @POST
    fun getNotificationAction(@Url url: String, @Body request: UCGetNotificationAction.Request): Single<UCGetNotificationAction.Response>

    @POST
    fun getNotificationColor(@Url url: String, @Body request: UCGetNotificationColor.Request): Single<UCGetNotificationColor.Response>

    @POST
    fun getOrderCheckoutStatus(@Url url: String, @Body request: UCGetOrderCheckoutStatus.Request): Single<UCGetOrderCheckoutStatus.Response>

    /**
     * The names apiUrl and body change nothing; as with createStripeSubscription, the annotations
     * alone bind the arguments.
     */
    @POST
    fun getOrderPrepTime(@Url apiUrl: String, @Body body: UCGetOrderPrepTime.Request): Single<UCGetOrderPrepTime.Response>

    @POST
    fun getPastOrder(@Url url: String, @Body request: UCGetPastOrder.Request): Single<UCGetPastOrder.Response>

    @POST
    fun getQrCodeForOrder(@Url url: String, @Body request: UCGetQrCodeForOrder.Request): Single<UCGetQrCodeForOrder.Response>

    @POST
    fun getRealexCards(@Url url: String, @Body request: UCGetRealexCards.Request): Single<UCGetRealexCards.Response>

    @POST
    fun getSquareCards(@Url url: String, @Body request: UCGetSquareCards.Request): Single<UCGetSquareCards.Response>

    @POST
    fun getStoreTables(@Url url: String, @Body request: UCGetStoreTables.Request): Single<UCGetStoreTables.Response>

    @POST
    fun getStoreTimeSlots(@Url url: String, @Body request: UCGetStoreTimeSlots.Request): Single<UCGetStoreTimeSlots.Response>

    @POST
    fun getStripeCustomer(@Url url: String, @Body request: UCGetStripeCustomer.Request): Single<UCGetStripeCustomer.Response>

    @POST
    fun getSubCustomPlaces(@Url url: String, @Body request: UCGetSubCustomPlaces.Request): Single<UCGetSubCustomPlaces.Response>

    @POST
    fun getSubscriptionHolidays(@Url url: String, @Body request: UCGetSubscriptionHolidays.Request): Single<UCGetSubscriptionHolidays.Response>

    @POST
    fun globalSearch(@Url url: String, @Body request: UCGlobalSearch.Request): Single<UCGlobalSearch.Response>

    @POST
    fun itemGetCategories(@Url url: String, @Body request: UCItemGetCategories.Request): Single<UCItemGetCategories.Response>

    @POST
    fun itemGetItem(@Url url: String, @Body request: UCItemGetItem.Request): Single<UCItemGetItem.Response>

    @POST
    fun myOrdersGet(@Url url: String, @Body request: UCMyOrdersGet.Request): Single<UCMyOrdersGet.Response>

    /**
     * Takes UCMyOrdersRepeatOrder.ApiRequest as its body, not a Request type; the reply is
     * UCMyOrdersRepeatOrder.Response.
     */
    @POST
    fun myOrdersRepeatResponse(@Url url: String, @Body request: UCMyOrdersRepeatOrder.ApiRequest): Single<UCMyOrdersRepeatOrder.Response>

    /**
     * Along with basketChangeItemQuantity and myOrdersRepeatResponse, this is one of only three
     * calls whose body is an ApiRequest; every other call with a body sends a Request type.
     */
    @POST
    fun orderCreate(@Url url: String, @Body request: UCOrderCreate.ApiRequest): Single<UCOrderCreate.Response>

    /**
     * Its request and response types belong to UCOrderVerifyPayment, the use case that
     * StripeCardScreen receives through its injector.
     */
    @POST
    fun orderVerifyPayment(@Url url: String, @Body request: UCOrderVerifyPayment.Request): Single<UCOrderVerifyPayment.Response>

    @POST
    fun reactivateStripeSubscription(@Url url: String, @Body request: UCReactivateStripeSubscription.Request): Single<UCReactivateStripeSubscription.Response>

    @POST
    fun realexAddCard(@Url url: String, @Body request: UCRealexAddCard.Request): Single<UCRealexAddCard.Response>

    @POST
    fun realexDeleteCard(@Url url: String, @Body request: UCRealexDeleteCard.Request): Single<UCRealexDeleteCard.Response>

    @POST
    fun recordPopupDisplay(@Url url: String, @Body request: UCRecordPopupDisplay.Request): Single<UCRecordPopupDisplay.Response>

    @POST
    fun requestVerificationCode(@Url url: String, @Body request: UCRequestVerificationCode.Request): Single<UCRequestVerificationCode.Response>

    @POST
    fun restoreSession(@Url url: String, @Body request: UCRestoreSession.Request): Single<UCRestoreSession.Response>

    /**
     * Reverting answers with BasketResponse, like cancelSubscription and updateSubscription.
     */
    @POST
    fun revertToCurrentSubscription(@Url url: String, @Body request: UCRevertToCurrentSubscription.Request): Single<BasketResponse>

    @POST
    fun selectTable(@Url url: String, @Body request: UCSelectTable.Request): Single<UCSelectTable.Response>

    /**
     * setDriverTip returns BasketResponse, unlike changeTipForBasket.
     */
    @POST
    fun setDriverTip(@Url url: String, @Body request: UCSetDriverTip.Request): Single<BasketResponse>

    /**
     * Realex cards and Square cards each have their own list, add and delete calls, and no type is
     * shared between the two sets.
     */
    @POST
    fun squareAddCard(@Url url: String, @Body request: UCSquareAddCard.Request): Single<UCSquareAddCard.Response>

    @POST
    fun squareDeleteCard(@Url url: String, @Body request: UCSquareDeleteCard.Request): Single<UCSquareDeleteCard.Response>

    /**
     * The interface imposes no order between triggerAccountDeletion and this call; each is an
     * independent POST with its own types.
     */
    @POST
    fun submitAccountDeletionCode(@Url url: String, @Body request: UCSubmitAccountDeletionCode.Request): Single<UCSubmitAccountDeletionCode.Response>

    @POST
    fun submitStoreReview(@Url url: String, @Body request: UCSubmitStoreReview.Request): Single<UCSubmitStoreReview.Response>

    @POST
    fun triggerAccountDeletion(@Url url: String, @Body request: UCTriggerAccountDeletion.Request): Single<UCTriggerAccountDeletion.Response>

    @POST
    fun updateDriverLocation(@Url url: String, @Body request: UCUpdateDriverLocation.Request): Single<UCUpdateDriverLocation.Response>

    /**
     * Updating a driver's order answers with UCGetDriverOrders.Response, the same type
     * getDriverOrders returns, so code typed for that list also handles this reply.
     */
    @POST
    fun updateDriverOrder(@Url url: String, @Body request: UCUpdateDriverOrder.Request): Single<UCGetDriverOrders.Response>

    @POST
    fun updateMemberAddress(@Url url: String, @Body request: UCUpdateUserAddress.Request): Single<UCUpdateUserAddress.Response>

    @POST
    fun updateProfile(@Url url: String, @Body request: UCUpdateProfile.Request): Single<UCUpdateProfile.Response>

    @POST
    fun updateStripePaymentMethod(@Url url: String, @Body request: UCUpdateStripePaymentMethod.Request): Single<UCUpdateStripePaymentMethod.Response>

    /**
     * Its types come from UCUpdateStripeSource, the other use case injected into StripeCardScreen.
     */
    @POST
    fun updateStripeSource(@Url url: String, @Body request: UCUpdateStripeSource.Request): Single<UCUpdateStripeSource.Response>

    /**
     * Like cancelSubscription and revertToCurrentSubscription, this answers with BasketResponse.
     */
    @POST
    fun updateSubscription(@Url url: String, @Body request: UCUpdateSubscription.Request): Single<BasketResponse>

    @POST
    fun updateSubscriptionPaymentCard(@Url url: String, @Body request: UCUpdateSubscriptionPaymentCard.Request): Single<UCUpdateSubscriptionPaymentCard.Response>

    @POST
    fun userChangeSelectedStore(@Url url: String, @Body request: UCUserChangeSelectedStore.Request): Single<UCUserChangeSelectedStore.Response>

    @POST
    fun userGetMemberSummary(@Url url: String, @Body request: UCUserGetMemberSummary.Request): Single<UCUserGetMemberSummary.Response>

    /**
     * The interface holds no state, so nothing here links userLogin to later calls. What each call
     * sends comes only from its arguments and the client Retrofit was built with.
     */
    @POST
    fun userLogin(@Url url: String, @Body request: UCUserLogin.Request): Single<UCUserLogin.Response>

    @POST
    fun userLogout(@Url url: String, @Body request: UCUserLogout.Request): Single<UCUserLogout.Response>

    @POST
    fun userPasswordReset(@Url url: String, @Body request: UCUserPasswordReset.Request): Single<UCUserPasswordReset.Response>

    @POST
    fun userRegisterFCM(@Url url: String, @Body request: UCUserRegisterFCM.Request): Single<UCUserRegisterFCM.Response>

    @POST
    fun userSendPasswordResetCode(@Url url: String, @Body request: UCUserSendPasswordResetCode.Request): Single<UCUserSendPasswordResetCode.Response>

    @POST
    fun userSetLocation(@Url url: String, @Body request: UCUserSetLocation.Request): Single<UCUserSetLocation.Response>
    @POST
    fun getVersionUrl(@Url url: String, @Body request: UCGetVersionUrl.Request): Single<UCGetVersionUrl.Response>

    @POST
    fun getSSSPosBusinessBumpTimes(@Url url: String, @Body request: UCGetSSSPosBusinessBumpTimes.Request): Single<UCGetSSSPosBusinessBumpTimes.Response>

    @POST
    fun getStoreRooms(@Url url: String, @Body request: UCGetStoreRooms.Request): Single<UCGetStoreRooms.Response>

    /**
     * getSubscriptions returns its own Response, while the calls here that change a subscription
     * return BasketResponse.
     */
    @POST
    fun getSubscriptions(@Url url: String, @Body request: UCGetSubscriptions.Request): Single<UCGetSubscriptions.Response>

    /**
     * As with getOrderPrepTime, the names apiUrl and body have no effect, because the annotations
     * alone bind the arguments.
     */
    @POST
    fun getUberDeliveryEstimate(@Url apiUrl: String, @Body body: UCGetUberDeliveryEstimate.Request): Single<UCGetUberDeliveryEstimate.Response>
}
