package com.garrevio.whitelabel.models.payments.google_pay.stripe

import com.google.android.gms.wallet.IsReadyToPayRequest
import org.json.JSONArray
import org.json.JSONObject

/**
 * The Google Pay API JSON for Stripe payments: the readiness check asks whether the user can pay
 * by card (the networks and authentication methods Stripe takes through Google Pay).
 */
object StripeGooglePayJsonFactory {

    private val allowedCardNetworks = listOf("AMEX", "DISCOVER", "MASTERCARD", "VISA")
    private val allowedAuthMethods = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")

    @JvmStatic
    fun createIsReadyToPayRequest(): IsReadyToPayRequest {
        val cardMethod = JSONObject()
                .put("type", "CARD")
                .put("parameters", JSONObject()
                        .put("allowedAuthMethods", JSONArray(allowedAuthMethods))
                        .put("allowedCardNetworks", JSONArray(allowedCardNetworks)))
        val request = JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
                .put("allowedPaymentMethods", JSONArray().put(cardMethod))
        return IsReadyToPayRequest.fromJson(request.toString())
    }
}
