/*
 * Sets up Stripe-backed Google Pay for a fragment's checkout and runs one payment for the basket
 * total. Construction does all setup only when the store has a public Stripe key. It initialises
 * Stripe, builds a Wallet client in test or production mode, registers an activity-result
 * launcher, and starts an asynchronous readiness check that publishes to paymentAvailable.
 * startPayment stores the caller's callback and then launches the payment sheet. The handler
 * registered in init later sends the outcome to whichever callback was stored last. Without a
 * Stripe key the launcher stays null, so startPayment does nothing and paymentAvailable stays
 * false.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime

import android.util.Log
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import com.garrevio.whitelabel.models.GooglePayGateway
import com.garrevio.whitelabel.models.PaymentGateway
import com.garrevio.whitelabel.models.basket.Basket
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.business.Store
import com.garrevio.whitelabel.models.payments.google_pay.stripe.StripeGooglePayJsonFactory
import com.garrevio.whitelabel.models.user.StoreCache
import com.stripe.android.PaymentConfiguration
import com.stripe.android.googlepaylauncher.GooglePayEnvironment
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncher
import com.stripe.android.googlepaylauncher.GooglePayPaymentMethodLauncherContract
import com.stripe.android.model.PaymentMethod
import kotlin.math.roundToInt

class GooglePayHelper(
    private val fragment: Fragment, private val basket: Basket,
    private val storeCache: StoreCache, private val store: Store,
    private val businessProfile: BusinessProfile
) {

    interface PaymentCallback {
        fun onCancelled()
        fun onSuccess(paymentMethod: PaymentMethod)
        fun onError(message: String)
    }

    /**
     * Starts false and is changed only by the readiness check's completion listener. That listener
     * uses setValue, which works because Task listeners added without an executor run on the main
     * thread.
     */
    val paymentAvailable = MutableLiveData(false)

    private var paymentsClient: PaymentsClient? = null

    private var listener: PaymentCallback? = null
    private var paymentLauncher: ActivityResultLauncher<GooglePayPaymentMethodLauncherContract.Args>? = null

    /**
     * Both the Wallet client here and the Stripe launcher config in startPayment follow
     * store.isGooglePayLive, so the two environments always match.
     */
    private val googlePayEnvironment = if (store.isGooglePayLive) WalletConstants.ENVIRONMENT_PRODUCTION else WalletConstants.ENVIRONMENT_TEST

    private var stripeEnabled = false

    init {
        if (store.stripeKeyPublic != null) {
            stripeEnabled = true
            PaymentConfiguration.init(fragment.requireContext(), store.stripeKeyPublic!!)
            val walletOptions = Wallet.WalletOptions.Builder().setEnvironment(googlePayEnvironment).build()


            paymentsClient = com.google.android.gms.wallet.Wallet.getPaymentsClient(fragment.requireContext(), walletOptions)

            // registerForActivityResult must be called before the fragment reaches the started
            // state, so this helper has to be constructed early in the fragment's lifecycle.
            paymentLauncher = fragment.registerForActivityResult(GooglePayPaymentMethodLauncherContract(),
                    ActivityResultCallback<GooglePayPaymentMethodLauncher.Result> { result ->
                        when (result) {
                            is GooglePayPaymentMethodLauncher.Result.Completed -> {
                                listener?.onSuccess(result.paymentMethod)
                            }
                            is GooglePayPaymentMethodLauncher.Result.Canceled -> {
                                listener?.onCancelled()
                            }
                            is GooglePayPaymentMethodLauncher.Result.Failed -> {
                                listener?.onError(result.error.localizedMessage ?: "Unknown Error Occurred. Please try again later!")
                            }
                        }
                    }
            )

            // Runs only after the client is created, because the check is a no-op while
            // paymentsClient is null.
            checkReadyToPay()


        }
    }

    private fun checkReadyToPay() {
        if (!stripeEnabled) return

        val isReadyToPayRequest = StripeGooglePayJsonFactory.createIsReadyToPayRequest()

        // Ready only if Google reports ready and the store accepts Google Pay through the Stripe
        // gateway with a merchant ID longer than five characters.
        paymentsClient?.isReadyToPay(isReadyToPayRequest)?.addOnCompleteListener {
            // getResult rethrows the task's failure as ApiException, and runCatching turns any
            // throw into a failure result so paymentAvailable still gets set below.
            val result = runCatching {
                it.getResult(ApiException::class.java) == true
            }
            result.exceptionOrNull()?.let { e ->
                Log.e("google_pay", e.localizedMessage)
            }

            // a failed check counts as not ready to pay
            paymentAvailable.value = result.getOrDefault(false)
                    && store.acceptsGooglePay()
                    && store.googlePayGateway == GooglePayGateway.stripe
                    && (store.googlePayMerchantId?.length ?: 0) > 5
        }
    }

    /**
     * Gives the amount in major currency units: basket total plus Stripe surcharges. startPayment
     * multiplies it by 100 and rounds to get minor units, so 9.999 becomes 1000.
     */
    private fun getTotalAmount(): Double {
        return basket.totalCost + basket.getSurchargesForGateway(PaymentGateway.STRIPE)
    }

    fun startPayment(onResults: PaymentCallback) {
        val environment = if (store.isGooglePayLive) GooglePayEnvironment.Production else GooglePayEnvironment.Test
        // Stored before launch because the init handler reads listener when the sheet returns. A
        // second call replaces the earlier callback.
        listener = onResults
        // Maps "uk" in any letter case to the ISO country code "GB"; any other value passes
        // through unchanged.
        var countryISOCode = if (businessProfile.countryIsoCode.lowercase() == "uk") "GB" else businessProfile.countryIsoCode
        val config = GooglePayPaymentMethodLauncher.Config(
                environment = environment,
                merchantCountryCode = countryISOCode,
                merchantName = businessProfile.businessName,
                billingAddressConfig = GooglePayPaymentMethodLauncher.BillingAddressConfig(
                        isRequired = false,
                        isPhoneNumberRequired = false
                )
        )

        // The safe call makes this a silent no-op when init skipped setup because the Stripe key
        // was missing.
        this.paymentLauncher?.launch(
                GooglePayPaymentMethodLauncherContract.Args(config, businessProfile.currencyCode, (getTotalAmount() * 100).roundToInt())
        )

    }
}
