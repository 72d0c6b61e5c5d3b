/*
 * Reactivates a Stripe subscription from its id alone and emits the whole backend Response. The
 * business id comes from the BusinessProfile injected at construction, and the session token comes
 * from the current session. Both are read each time requestRaw runs.
 */
package com.garrevio.whitelabel.logic.usecases.subscription

import com.garrevio.whitelabel.logic.BaseResponse
import com.garrevio.whitelabel.logic.usecases.UseCase
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies
import com.garrevio.whitelabel.models.business.BusinessProfile
import rx.Single

class UCReactivateStripeSubscription(
    useCaseDependencies: UseCaseDependencies,
    private val businessProfile: BusinessProfile,
) : UseCase<String, UCReactivateStripeSubscription.Response>(useCaseDependencies, "reactivateStripeSubscription.json") {

    data class Request(
        val businessId: String,
        val subscriptionId: String,
        val sessionToken: String? = null
    )

    class Response : BaseResponse() {
        var result: Result? = null
            private set
    }

    data class Result(
        val status: Boolean,
        val response: String?
    )

    override fun requestRaw(subscriptionId: String): Single<Response> {
        /**
         * Request carries the business id as a String, so the value is formatted through a string
         * template.
         */
        val businessId = "${businessProfile.businessId}"
        return api.reactivateStripeSubscription(
            runtimeUrl(),
            Request(
                businessId,
                subscriptionId,
                sessionLazy.get().sessionToken
            ),
        )
    }
}
