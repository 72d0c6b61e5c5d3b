/*
 * Drives Google Pay checkout for the currently selected store. On construction it builds a
 * PaymentsClient in production or test mode, based on the store's flag, and asks Wallet whether
 * the device can pay, publishing the answer through isGooglePayButtonVisible. openGooglePay builds
 * a full PaymentDataRequest from the basket, store and business profile and hands the task to
 * AutoResolveHelper, so the host activity receives the outcome in onActivityResult. The activity
 * must pass that result into onGooglePayWithRealexActivityResult, which extracts the card
 * description and gateway token and sends the token to order payment verification while a progress
 * entry is shown.
 */
package com.garrevio.whitelabel.models.payments.google_pay

import android.app.Activity
import android.content.Intent
import android.util.Log

import androidx.lifecycle.MutableLiveData

import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.garrevio.whitelabel.config.SelectionStack
import com.garrevio.whitelabel.activities.BaseActivity
import com.garrevio.whitelabel.util.AppUtils
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment
import com.garrevio.whitelabel.models.PaymentGateway
import com.garrevio.whitelabel.models.basket.Basket
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.business.Store
import com.garrevio.whitelabel.models.orders.OrdersCache
import com.garrevio.whitelabel.models.user.StoreCache

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import rx.functions.Action0
import rx.functions.Action1

import uk.co.hungrrr.bigmannysburgers.R

class GlobalPaymentGooglePayPresenter constructor(val basket: Basket,
                                                  val storeCache: StoreCache,
                                                  val businessProfile: BusinessProfile,
                                                  val ordersCache: OrdersCache,
                                                  val progressStack: SelectionStack,
                                                  val ucOrderVerifyPayment: UCOrderVerifyPayment,
                                                  val activityBase: BaseActivity)
{
    /**
     * Assigned once in init and then only read; calls through it use ?. so a null client skips the
     * call instead of throwing.
     */
    private var mPaymentsClient: PaymentsClient? = null
    /**
     * Read through the cache on every access, so each request uses whichever store is selected at
     * that moment, not the one selected at construction.
     */
    private val selectedStore: Store
        get() = storeCache.selectedStore
    /**
     * Starts false and becomes true only after the readiness task completes, so observers keep the
     * button hidden until then.
     */
    val isGooglePayButtonVisible: MutableLiveData<Boolean> = MutableLiveData(false)


    /**
     * Used for the full payment request's card parameters via getAllowedCardAuthMethods; the
     * readiness request builds its own arrays.
     */
    val SUPPORTED_METHODS = listOf("PAN_ONLY", "CRYPTOGRAM_3DS")
    val SUPPORTED_NETWORKS = listOf(
            "AMEX",
            "DISCOVER",
            "MASTERCARD",
            "VISA"
    )


    /**
     * The client must exist before isReadyToPay runs, because the readiness call goes through
     * mPaymentsClient.
     */
    init{
        val gp = if(selectedStore.isGooglePayLive) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST
        mPaymentsClient = Wallet.getPaymentsClient(activityBase, Wallet.WalletOptions.Builder().setEnvironment(gp).build())
        isReadyToPay()
    }


    /**
     * The price is the string form of the basket total plus the surcharge for the named gateway,
     * and it is sent as the FINAL total shown on the Google Pay sheet.
     */
    fun createPaymentDataRequestRealex(): PaymentDataRequest {
        val request = getBaseRequest()
        val price = (basket.totalCost + basket.getSurchargesForGateway(PaymentGateway.STRIPE)).toString()
        // The !! throws if no preferred currency code is found, so a request is never built
        // without one.
        val currencyCode = AppUtils.getPreferredCurrencyCode(selectedStore, storeCache)!!
        // The comparison ignores case, so "UK" and "uk" both become "GB"; any other code, such as
        // "IE", is passed through as stored.
        val countryCode = if(businessProfile.countryIsoCode.lowercase() == "uk") "GB" else businessProfile.countryIsoCode
        request?.put("allowedPaymentMethods", JSONArray().put(getCardPaymentMethod(selectedStore)))
        request?.put("transactionInfo", getTransactionInfo(price, currencyCode, countryCode))
        request?.put("merchantInfo", getMerchantInfo(businessProfile))
        request?.put("shippingAddressRequired", false)
        // fromJson parses the assembled JSON string into the typed request the client accepts.
        return PaymentDataRequest.fromJson(request.toString())
    }

    /**
     * A JSONException while building the request hides the button straight away instead of
     * escaping from the constructor.
     */
    private fun isReadyToPay(){
        val request = try { createIsReadyToPayRequest() } catch (e: JSONException) { e.printStackTrace(); null }
        if(request == null)
        {
            isGooglePayButtonVisible.value = false
            return
        }

        // The listener fires asynchronously, so the visibility flag keeps its previous value until
        // the task finishes.
        val task = mPaymentsClient?.isReadyToPay(request)
        task?.addOnCompleteListener( object : OnCompleteListener<Boolean>{
            override fun onComplete(task: Task<Boolean>) {
                // The button is visible only when the task succeeded and the store accepts Google
                // Pay; a failed task sets it to false.
                isGooglePayButtonVisible.value = task.isSuccessful && selectedStore.acceptsGooglePay()
            }
        })
    }

    /**
     * Builds an API 2.0 readiness request with one CARD method holding only auth methods and
     * networks, without tokenization or transaction data.
     */
    private fun createIsReadyToPayRequest(): IsReadyToPayRequest {
        val supportedNetworks = JSONArray()
        supportedNetworks.put("PAN_ONLY")
        supportedNetworks.put("CRYPTOGRAM_3DS")
        val allowedCardNetworks = JSONArray()

        allowedCardNetworks.put("AMEX")
        allowedCardNetworks.put("DISCOVER")
        allowedCardNetworks.put("JCB")
        allowedCardNetworks.put("MASTERCARD")
        allowedCardNetworks.put("VISA")

        val cardPaymentMethod = JSONObject()
        cardPaymentMethod.put("allowedAuthMethods", supportedNetworks)
        cardPaymentMethod.put("allowedCardNetworks", allowedCardNetworks)

        val types = JSONArray()
        val type = JSONObject()
        type.put("type", "CARD")
        type.put("parameters", cardPaymentMethod)
        types.put(type)

        val isReadyToPayRequest = JSONObject()
        isReadyToPayRequest.put("apiVersion", 2)
        isReadyToPayRequest.put("apiVersionMinor", 0)
        isReadyToPayRequest.put("allowedPaymentMethods", types)

        return IsReadyToPayRequest.fromJson(isReadyToPayRequest.toString())
    }



    /**
     * The request is rebuilt on every call so the current basket total is used; if the client is
     * null, the task passed on is null.
     */
    fun openGooglePay(){
        val request = createPaymentDataRequestRealex()
        val task = mPaymentsClient?.loadPaymentData(request)
        // 2 is the request code the activity result comes back with
        AutoResolveHelper.resolveTask(task, activityBase, 2)
    }

    /**
     * Handles the result that comes back under request code 2. RESULT_OK parses the PaymentData
     * JSON, cancellation does nothing, and RESULT_ERROR only logs the status message.
     */
    fun onGooglePayWithRealexActivityResult(
            resultCode: Int,
            data: Intent,
            onCardDescriptionDetails: Action1<String>, onShowErrorDialog: Action1<String>,
            continueToOrderComplete: Action0
    ) {

        when (resultCode) {
            Activity.RESULT_OK -> {

                val response: PaymentData? = PaymentData.getFromIntent(data)

                val json = response?.toJson()
                var paymentToken: String? = null
                try {
                    // A missing response becomes "", which fails to parse, so control lands in the
                    // catch with the token still null and the error dialog is shown.
                    val forJSON = JSONObject(json ?: "")
                    val paymentMethodData = forJSON.getJSONObject("paymentMethodData")

                    val description = paymentMethodData.getString("description")
                    // The description is delivered before the billing name and token are read, so
                    // the caller can receive card details even when the flow then ends in the
                    // error dialog.
                    onCardDescriptionDetails.call(description)

                    // a response without a billing name is treated as invalid
                    paymentMethodData.getJSONObject("info")
                            .getJSONObject("billingAddress").getString("name")

                    val tokenizationData = paymentMethodData.getJSONObject("tokenizationData")
                    val token = tokenizationData.getString("token")

                    // The token is assigned only after every lookup succeeds; any missing key
                    // leaves paymentToken null.
                    paymentToken = token
                    Log.d("google_pay_global", "Token received")
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

                val token = paymentToken
                if (token != null) {
                    val request = UCOrderVerifyPayment.Request()
                    // Falls back to 0 when no fresh order id is cached.
                    request.orderId = ordersCache.freshOrderId ?: 0
                    request.googlePay = true
                    request.googlePayToken = token

                    val use3DS2 = selectedStore.use3DSecure2
                    // The 3DS2 flag is set only when the store enables it; otherwise the request
                    // keeps its default.
                    if(use3DS2)
                    {
                        request.client3DSecure2Enabled = true
                    }

                    // Pushed under the key "verifyPayment" and removed by that key in both the
                    // success and error handlers, so the indicator clears either way.
                    progressStack.pushResource(R.string.progress_verifying_payment, "verifyPayment")
                    ucOrderVerifyPayment.requestAsync(request).subscribe(
                            {
                                progressStack.remove("verifyPayment")

                                // A false status removes the progress entry but neither continues
                                // nor shows an error.
                                if(it.result.status)
                                    continueToOrderComplete.call()

                            },
                            true,
                            {
                                progressStack.remove("verifyPayment")
                            }
                    )


                } else {
                    onShowErrorDialog.call("Ups, something went wrong while processing the response from Google Pay. Please try again later.")
                }

            }
            Activity.RESULT_CANCELED -> {
            }
            AutoResolveHelper.RESULT_ERROR -> {
                val status: Status = AutoResolveHelper.getStatusFromIntent(data)
                Log.e("google_pay", status.statusMessage ?: "")
            }

        }
    }



    /**
     * Requests a FULL billing address, which the result handler relies on when it reads
     * billingAddress.name.
     */
    private fun getBaseCardPaymentMethod(): JSONObject {
        val cardPaymentMethod = JSONObject()
        cardPaymentMethod.put("type", "CARD")

        val parameters = JSONObject()
        parameters.put("allowedAuthMethods", getAllowedCardAuthMethods())
        parameters.put("allowedCardNetworks", getAllowedCardNetworks())
        parameters.put("billingAddressRequired", true)

        val billingAddressParametersBike = JSONObject()
        billingAddressParametersBike.put("format", "FULL")
        parameters.put("billingAddressParameters", billingAddressParametersBike)
        cardPaymentMethod.put("parameters", parameters)
        return cardPaymentMethod
    }


    private fun getAllowedCardAuthMethods(): JSONArray{
        return JSONArray(SUPPORTED_METHODS)
    }


    private fun getAllowedCardNetworks(): JSONArray{
        return JSONArray(SUPPORTED_NETWORKS)
    }

    /**
     * Uses API version 2.0, matching the readiness request.
     */
    private fun getBaseRequest(): JSONObject? {
        return JSONObject()
                .put("apiVersion", 2)
                .put("apiVersionMinor", 0)
    }

    private fun getCardPaymentMethod(store: Store): JSONObject {
        val cardPaymentMethod = getBaseCardPaymentMethod()
        cardPaymentMethod.put("tokenizationSpecification", getGatewayTokenizationSpecification(store))

        return cardPaymentMethod
    }




    /**
     * Anonymous JSONObject subclasses fill their keys in init blocks, giving
     * {"type":"PAYMENT_GATEWAY","parameters":{"gateway":"globalpayments","gatewayMerchantId":<store
     * id>}} for the store passed in.
     */
    private fun getGatewayTokenizationSpecification(store: Store): JSONObject {
        return object : JSONObject() {
            init {
                put("type", "PAYMENT_GATEWAY")
                put("parameters", object : JSONObject() {
                    init {
                        put("gateway", "globalpayments")
                        put("gatewayMerchantId", store.realexMerchantIdForGooglePay)
                    }
                })
            }
        }
    }


    /**
     * FINAL together with COMPLETE_IMMEDIATE_PURCHASE tells Google Pay the price will not change
     * and that the sheet's button completes the purchase.
     */
    private fun  getTransactionInfo(price: String, preferredCurrencyCode: String, countryCode: String) : JSONObject {
        val transactionInfo = JSONObject()
        transactionInfo.put("totalPrice", price)
        transactionInfo.put("totalPriceStatus", "FINAL")
        transactionInfo.put("countryCode", countryCode)
        transactionInfo.put("currencyCode", preferredCurrencyCode)
        transactionInfo.put("checkoutOption", "COMPLETE_IMMEDIATE_PURCHASE")
        return transactionInfo
    }

    /**
     * Only the merchant name is set, taken from the business profile.
     */
    private fun getMerchantInfo(businessProfile: BusinessProfile): JSONObject? {
        return JSONObject()
                .put("merchantName", businessProfile.businessName)
    }


}
