/*
 * Creates a Stripe subscription in two asynchronous steps: it fetches the Stripe customer for the
 * selected store, then requests a subscription with a customer id and a payment method id. A
 * progress entry is pushed onto progressStack under one fixed key, and every completion path
 * removes it. The volatile fields hold state that may be read from several threads. customerId and
 * subscriptionId are set only after the backend reports a successful creation.
 */
package com.garrevio.whitelabel.util

import com.garrevio.whitelabel.activities.BaseActivity
import com.garrevio.whitelabel.config.ActivityRegistry
import com.garrevio.whitelabel.config.SelectionStack
import com.garrevio.whitelabel.logic.usecases.UCCreateStripeSubscription
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.orders.OrdersCache
import com.garrevio.whitelabel.models.user.StoreCache
import com.stripe.android.model.PaymentMethod
import com.stripe.android.model.StripeIntent
import org.json.JSONException
import org.json.JSONObject
import rx.functions.Action0
import rx.functions.Action1

class SubscriptionManager(
        private val ucGetStripeCustomer: UCGetStripeCustomer,
        private val ucCreateStripeSubscription: UCCreateStripeSubscription,
        private val storeCache: StoreCache,
        private val businessProfile: BusinessProfile,
        private val ordersCache: OrdersCache,
        private val progressStack: SelectionStack,
        private val contextStack: ActivityRegistry<BaseActivity>
) {

    /**
     * Fallback payment method id, used by createSubscription when the caller passes null.
     */
    @Volatile
    var paymentMethod: String? = null

    @Volatile
    var isSubscribing = false

    @Volatile
    var clientSecret: String? = null

    @Volatile
    var customerId: String? = null

    @Volatile
    var subscriptionId: String? = null

    /**
     * The same key is used for the push and for every remove, so changing it in one place would
     * leave the progress entry shown.
     */
    private val progressKey = "creatingSubscription"

    /**
     * paymentMethod and isSubscribing are left unchanged here.
     */
    fun clearState() {
        clientSecret = null
        customerId = null
        subscriptionId = null
    }

    /**
     * Create the subscription with the `paymentMethod`
     *
     * Subscribes via the given `paymentMethod` if it's not null, else the stored `paymentMethod`.
     *
     */
    fun createSubscription(paymentMethod: String?, onSubscriptionCreated: (UCCreateStripeSubscription.Response) -> Unit) {
        // Throws before any progress is pushed, so a missing method leaves no progress entry
        // behind.
        val selectedMethod = paymentMethod ?: this.paymentMethod
            ?: throw IllegalArgumentException("paymentMethod seems to be null. Please make sure that is set when calling createSubscription or stripePaymentIntentClientSecret is set beforehand.")

        progressStack.push("Creating subscription, please wait...", progressKey)

        val customerRequest = UCGetStripeCustomer.createRequest(storeCache.selectedStore.storeId, false,false)
        ucGetStripeCustomer.requestAsync(customerRequest).subscribe(Action1<UCGetStripeCustomer.Response> { response ->
            val result = response?.result

            // When stored methods are present, the customer id comes from the matching method, not
            // from result.customer.
            if (result?.stripePaymentMethods != null) {
                // Look up the selected payment method among the customer's stored ones; unparsable entries become null
                val paymentMethods = result.stripePaymentMethods?.map { method ->
                    try {
                        // Each stored entry is converted to text and parsed as JSON; entries that
                        // fail to parse become null instead of aborting the whole lookup.
                        JSONObject(method.toString())
                    } catch (e: JSONException) {
                        null
                    }
                }?.map { PaymentMethod.fromJson(it) }
                val selectedPaymentMethod = paymentMethods?.firstOrNull { it?.id == selectedMethod  }

                // If no stored method matches, or the match has no customer id, nothing is
                // subscribed and no toast is shown.
                if (selectedPaymentMethod?.id == null || selectedPaymentMethod.customerId == null) return@Action1

                subscribeWithRequest(selectedMethod, selectedPaymentMethod.customerId!!, onSubscriptionCreated)
            }
            else if (result?.customer != null) { // Make sure the customer exists
                // Used only when the customer has no stored payment methods list.
                subscribeWithRequest(selectedMethod, result.customer!!.id, onSubscriptionCreated)
            } else {
                // With neither stored methods nor a customer, the progress entry is cleared and an
                // error toast is shown on the current activity.
                progressStack.remove(progressKey)

                contextStack.current().subscribe(CustomerErrorToast)
            }

        }, true, Action0 { progressStack.remove(progressKey) })
    }

    private fun subscribeWithRequest(paymentMethod: String, paymentCustomerId: String, onSubscriptionCreated: (UCCreateStripeSubscription.Response) -> Unit) {
        val createRequest = UCCreateStripeSubscription.Request(
                businessId = businessProfile.businessId,
                orderId = ordersCache.freshOrderId ?: -1,
                stripeCustomerId = paymentCustomerId,
                paymentMethodId = paymentMethod
        )

        // The progress entry is removed before the status check, so it also clears when creation
        // fails.
        ucCreateStripeSubscription.requestAsync(createRequest).subscribe(Action1<UCCreateStripeSubscription.Response> { createResponse ->
            progressStack.remove(progressKey)

            // A status of false or null ends here, and the stored ids and the callback are
            // skipped.
            if (createResponse.result?.status != true) return@Action1

            // The ids are stored before the callback runs, so the callback can read them.
            this.customerId = paymentCustomerId
            this.subscriptionId = createResponse.result?.stripeSubscriptionId

            onSubscriptionCreated(createResponse)
        }, true, Action0 { progressStack.remove(progressKey) })
    }

    companion object {
        /**
         * The three quoted strings include literal quote characters and map to specific statuses.
         * Any other value goes to valueOf, which needs the exact constant name, such as
         * "Succeeded", and throws IllegalArgumentException otherwise.
         */
        @JvmStatic
        fun parseStatus(rawStatus: String) : StripeIntent.Status {
            // Quoted statuses are mapped explicitly before falling back to `.valueOf`
            return when (rawStatus) {
                "\"succeeded\"" -> StripeIntent.Status.Succeeded
                "\"requires_source\"" -> StripeIntent.Status.RequiresPaymentMethod
                "\"requires_source_action\"" -> StripeIntent.Status.RequiresAction
                else -> StripeIntent.Status.valueOf(rawStatus)
            }
        }
    }
}
