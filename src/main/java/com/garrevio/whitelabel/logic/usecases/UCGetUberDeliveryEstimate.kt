/*
 * Builds a delivery-estimate request from the session token, the business profile's id, the
 * selected store and the basket's delivery postcode, posts it to the runtime endpoint and keeps
 * any refreshed token. The store id goes out as null when no store is selected. A missing result
 * is replaced, so subscribers can read result.status without checking the result for null.
 */
package com.garrevio.whitelabel.logic.usecases

import com.garrevio.whitelabel.logic.BaseResponse
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.user.StoreCache
import rx.Single

/**
 * Asks the delivery partner (Uber) how long a delivery from the selected store to the basket's
 * delivery address would take. Takes no input.
 */
class UCGetUberDeliveryEstimate(
    baseUseCaseDependencies: UseCaseDependencies,
    private val businessProfile: BusinessProfile,
    private val storeCache: StoreCache,
    private val basketUserDetailsCache: BasketUserDetailsCache
) : UseCase<Void?, UCGetUberDeliveryEstimate.Response>(baseUseCaseDependencies, "getUberDeliveryEstimate.json") {

    override fun requestRaw(parameters: Void?): Single<Response> {
        val request = Request(
            sessionToken = sessionLazy.get().sessionToken,
            businessId = businessProfile.businessId,
            storeId = storeCache.selectedStore?.storeId,
            postcode = basketUserDetailsCache.deliveryPostcode
        )

        return api.getUberDeliveryEstimate(
            apiUrl = runtimeUrl(),
            body = request
        ).map { response ->
            updateSessionToken(response)
            // A reply without a result reads as a failed estimate.
            if (response.result == null) {
                // This reads as a failure with an empty message; both delivery estimates stay at 0
                // minutes and preventCheckout stays null.
                response.result = Result(status = false, message = "")
            }
            response
        }
    }

    data class Request(
        val sessionToken: String?,
        val businessId: Int,
        val storeId: Int?,
        val postcode: String?
    )

    class Response : BaseResponse() {
        /**
         * Nullable because the answer may leave result out; requestRaw fills it in.
         */
        var result: Result? = null
    }

    data class Result(
        val status: Boolean,
        val message: String = "",
        val preventCheckout: Boolean? = null,
        val estimatedMinDelivery: Int = 0,
        val estimatedMaxDelivery: Int = 0
    )
}
