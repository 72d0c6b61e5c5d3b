/*
 * Cancels a Stripe subscription for a business and emits the whole backend Response. The caller
 * supplies businessId and subscriptionId. The session token always comes from the current session
 * and replaces any value set in the caller's Request.
 */
package com.garrevio.whitelabel.logic.usecases.subscription

import com.garrevio.whitelabel.logic.BaseResponse
import com.garrevio.whitelabel.logic.usecases.UseCase
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies
import rx.Single

class UCCancelStripeSubscription(
    private val useCaseDependencies: UseCaseDependencies
) : UseCase<UCCancelStripeSubscription.Request, UCCancelStripeSubscription.Response>(useCaseDependencies, "cancelStripeSubscription.json") {

    data class Request(
        val businessId: String,
        val sessionToken: String? = null,
        val subscriptionId: String,
    )

    class Response : BaseResponse() {
        /**
         * Callers can read this but not assign it; it stays null unless it is filled in when the
         * Response is created.
         */
        var result: Result? = null
            private set
    }

    data class Result(
        val status: Boolean,
        val response: String?
    )


    override fun requestRaw(data: Request): Single<Response> {
        return api.cancelStripeSubscription(
            runtimeUrl(),
            data.copy(
                sessionToken = sessionLazy.get().sessionToken
            )
        )

    }
}
