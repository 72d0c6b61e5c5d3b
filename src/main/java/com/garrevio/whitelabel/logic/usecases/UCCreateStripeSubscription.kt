/*
 * Sends a create-subscription request to the API for an order and payment method, and returns the
 * server's reply. requestRaw copies the caller's Request with the current session token and posts
 * it to the runtime URL. Each response is passed to updateSessionToken before it is emitted, so
 * that call runs once per successful reply.
 */
package com.garrevio.whitelabel.logic.usecases

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.garrevio.whitelabel.logic.BaseResponse
import rx.Single

class UCCreateStripeSubscription(
    private val useCaseDependencies: UseCaseDependencies
) : UseCase<UCCreateStripeSubscription.Request, UCCreateStripeSubscription.Response>(useCaseDependencies, "createStripeSubscription.json"){

    override fun requestRaw(request: Request): Single<Response> {
        // copy() always replaces any sessionToken the caller set with the current session's token,
        // so callers can leave it null.
        return api.createStripeSubscription(
            apiUrl = runtimeUrl(),
            requestData = request.copy(sessionToken = sessionLazy.get().sessionToken)
        ).map { response ->
            updateSessionToken(response)
            // The same response object is emitted unchanged; the map is used only for the
            // updateSessionToken side effect.
            response
        }
    }

    /**
     * Wire keys are snake_case through SerializedName, except sessionToken, which has no
     * annotation and so is sent under its property name.
     */
    data class Request(

        @SerializedName("business_id")
        val businessId: Int,

        @SerializedName("order_id")
        val orderId: Int,

        @SerializedName("stripe_customer_id")
        val stripeCustomerId: String? = null,

        @SerializedName("payment_method_id")
        val paymentMethodId: String? = null,

        val sessionToken: String? = null,

        @SerializedName("payment_intent_id")
        val paymentIntentId: String? = null,

        @SerializedName("is_subscription_flow")
        val isInSubscriptionFlow: Boolean? = null,

        @SerializedName("stripe_subscription_id")
        val stripeSubscriptionId: String? = null

    )

    class Response : BaseResponse() {

        var result: Result? = null
            /**
             * With the private setter, outside code can only read result; it is filled when the
             * response is deserialized.
             */
            private set
    }

    /**
     * Payment intent data may arrive under camelCase keys or snake_case keys, so each has its own
     * nullable property, and callers must check both sets.
     */
    data class Result(
        val status: Boolean,
        val businessOrderId: String?,
        val pointsEarned: String?,

        /**
         * when there is no challenge that has to be confirmed
         */
        @SerializedName("paymentIntentId")
        val paymentIntentIdNoChallengeRequired: String?,

        /**
         * the whole object of the payment intent
         */
        @SerializedName("paymentIntent")
        val paymentIntentNoChallengeRequired: JsonObject?,

        @SerializedName("stripePaymentIntentClientSecret")
        val stripePaymentIntentClientSecretNoChallengeRequired: String?,

        @SerializedName("response")
        val response: Any?,

        /**
         * when there is a challenge that has to be satisfied, just the id of the payment intent
         */
        @SerializedName("payment_intent_id")
        val paymentIntentId: String? = null,

        /**
         * the whole object of the payment intent
         */
        @SerializedName("payment_intent")
        val paymentIntent: JsonObject? = null,

        /**
         * the client secret of the payment that has to be confirmed
         */
        @SerializedName("payment_intent_client_secret")
        val stripePaymentIntentClientSecret: String? = null,

        @SerializedName("stripe_subscription_id")
        val stripeSubscriptionId: String? = null

    )
}
