/*
 * Shows a payment gateway's checkout page in a WebView and turns the page's JavaScript callbacks
 * into either order confirmation or a return to the basket. onViewCreated injects dependencies,
 * reads the gateway ordinal from the arguments, sets up the WebView, titles the tab and calls one
 * of four loaders. Each loader registers a PayPalJsBridge under "Android", installs a
 * WebViewClient that shows the loading holder while a page loads, and loads a URL built from
 * store, basket, order and customer data, or shows a missing-URL dialog and goes back. Success
 * goes through server payment verification for EvoPay and First Atlantic and a loyalty points
 * recheck before confirmation or OrderCompleteFragment. Errors and cancellation return to
 * BasketFragment with the back stack cleared, and any basket emission while resumed closes the
 * screen.
 */
package com.garrevio.whitelabel.fragments.checkout

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.garrevio.whitelabel.config.SelectionStack
import com.garrevio.whitelabel.di.WhitelabelComponentHolder
import com.garrevio.whitelabel.fragments.BaseTabFragment
import com.garrevio.whitelabel.fragments.basket.BasketFragment
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment
import com.garrevio.whitelabel.logic.usecases.paypal.UCConfirmPayPalPayment
import com.garrevio.whitelabel.models.basket.Basket
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.business.OrderTimeModel
import com.garrevio.whitelabel.models.orders.OrdersCache
import com.garrevio.whitelabel.models.user.StoreCache
import com.garrevio.whitelabel.models.user.UserDetailsCache
import com.garrevio.whitelabel.util.hideView
import com.garrevio.whitelabel.util.ioToMain
import com.garrevio.whitelabel.util.roundTo
import com.garrevio.whitelabel.util.showView
import javax.inject.Inject
import uk.co.hungrrr.bigmannysburgers.R

// The views of paypal_fragment, looked up in the fragment's view as kotlinx.android.synthetic did:
// null once that view is gone.
private val PaymentGatewayFragment.wvPayPal get() = layoutView<WebView>(R.id.wvPayPal)
private val PaymentGatewayFragment.loadingHolder get() = layoutView<View>(R.id.loadingHolder)
/**
 * Returns null when the fragment has no view or the id is not found in it, so callers use ?. or a
 * null check wherever the view may already be gone.
 */
private fun <T : View> PaymentGatewayFragment.layoutView(id: Int) = java.util.Optional.ofNullable(view?.findViewById<T>(id)).orElse(null)

/**
 * The injected fields are filled in onViewCreated, not at construction, so nothing may read them
 * before the view exists.
 */
class PaymentGatewayFragment : BaseTabFragment() {

    @Inject
    lateinit var ucBasketGet: UCBasketGet
    @Inject
    lateinit var basket: Basket
    @Inject
    lateinit var businessProfile: BusinessProfile
    @Inject
    lateinit var basketUserDetailsCache: BasketUserDetailsCache
    @Inject
    lateinit var ordersCache: OrdersCache
    @Inject
    lateinit var storeCache: StoreCache
    @Inject
    lateinit var userDetailsCache: UserDetailsCache

    @Inject
    lateinit var progressStack: SelectionStack
    @Inject
    lateinit var ucConfirmPayPalPayment: UCConfirmPayPalPayment
    @Inject
    lateinit var ucOrderVerifyPayment: UCOrderVerifyPayment

    private
    val layoutId = R.layout.paypal_fragment

    override
    fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View
            = inflater.inflate(layoutId, parent, false)

    override
    fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before the when block below, because every loader reads injected caches and use
        // cases.
        WhitelabelComponentHolder.getInstance().inject(this)

        // The argument holds the ordinal written by createArguments, for example WIPAY becomes 1
        // and is read back as WIPAY. A missing argument gives 0, which is PAYPAL. The stored value
        // must be 0 to 3, or the array lookup throws.
        val gateway = PaymentGateway2.values()[arguments?.getInt(PaymentGatewayFragment.getKeyName(), 0)?:0]

        // JavaScript has to be on for the gateway page to call the "Android" bridge registered by
        // each loader.
        wvPayPal.settings.javaScriptEnabled = true
        wvPayPal.settings.setSupportMultipleWindows(true)
        wvPayPal.settings.setDatabaseEnabled(true)
        wvPayPal.settings.setDomStorageEnabled(true)

        // Exactly one loader runs, and each one sets its own bridge callbacks and WebViewClient
        // before loading a URL.
        when (gateway) {

            PaymentGateway2.PAYPAL -> {
                showMessage(tabIndex, getString(R.string.paypal_fragment_toolbar_title))
                loadPayPal()
            }

            PaymentGateway2.WIPAY -> {
                showMessage(tabIndex, getString(R.string.wipay_fragment_toolbar_title))
                loadWiPay()
            }

            PaymentGateway2.EVOPAY -> {
                showMessage(tabIndex, getString(R.string.evopay_fragment_toolbar_title))
                loadEvoPay()
            }

            PaymentGateway2.ATLANTIC -> {
                showMessage(tabIndex, getString(R.string.first_atlantic_commerce_fragment_toolbar_title))
                loadFirstAtlantic()
            }
        }
    }

    private
    fun loadPayPal() {
        // When the page reports success, verifyLoyaltyThenConfirm runs. An error or a cancel goes
        // to pushError, which returns to the basket.
        wvPayPal.addJavascriptInterface(PayPalJsBridge({ verifyLoyaltyThenConfirm() }, { error -> pushError(error) }), "Android")

        // This shared client replaces itself with a plain WebViewClient once the first page
        // finishes, so only the first PayPal page gets the loading overlay and the fade.
        wvPayPal.webViewClient = webViewClient
        if (!businessProfile.payPalGatewayUrl.isNullOrEmpty()) {
            // trimIndent strips the common indentation and the blank first and last lines, and
            // replace joins the rest. The result is one URL of the form
            // base?selected_store=…&order_total_cost=…&orderId=…&currentPlatform=android. The
            // total is rounded to two places by roundTo.
            val gatewayUrl = """
            ${businessProfile.payPalGatewayUrl}
            ?selected_store=${storeCache.selectedStore.storeId}
            &order_total_cost=${roundTo(basket.totalCost, 2)}
            &orderId=${ordersCache.freshOrderId}
            &currentPlatform=android
        """.trimIndent().replace("\n", "")

            wvPayPal.loadUrl(gatewayUrl)

        } else {
            // The PayPal missing-URL strings are reused for every gateway, with the gateway's own
            // title passed in as the format argument.
            val threeDSecureName = getString(R.string.paypal_fragment_toolbar_title)
            val alertTitle = getString(R.string.paypal_url_missing_err_dialog_title, threeDSecureName)
            val alertBody = getString(R.string.paypal_url_missing_err_dialog_body, threeDSecureName)

            // Dismissing the dialog also leaves this screen, because there is no page to show.
            showDialogWithMessage(alertTitle, alertBody, { dialogInterface, _ ->
                dialogInterface.dismiss()
                onBackPressed2()
            })
        }
    }

    private
    fun loadEvoPay() {
        // EvoPay success is checked with the server in verifyEvoPayPayment before any loyalty
        // check or completion.
        wvPayPal.addJavascriptInterface(PayPalJsBridge({ verifyEvoPayPayment() }, { error -> pushError(error) }), "Android")

        // This client stays installed, unlike the shared webViewClient, so every page load and
        // redirect shows the loading holder and fades the WebView back in.
        wvPayPal.webViewClient = object : WebViewClient() {
            override
            fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loadingHolder?.showView()
                wvPayPal?.hideView()

                super.onPageStarted(view, url, favicon)
            }

            override
            fun onPageFinished(view: WebView?, url: String?) {
                // The page can finish after the user has left and the fragment's view is gone, so
                // there is nothing to show.
                if (wvPayPal == null) {
                    return
                }

                // The WebView starts fully transparent and fades in over 666 ms while the loading
                // holder is hidden.
                wvPayPal.alpha = 0f
                wvPayPal.showView()
                wvPayPal.animate().alpha(1f).setInterpolator(LinearInterpolator()).setDuration(666L).start()
                loadingHolder.hideView()
                super.onPageFinished(view, url)
            }

            override
            // Loading the URL in the same WebView and returning true keeps redirects and links
            // inside this screen, so the bridge stays reachable. The String overload below does
            // the same for platforms that call the older method.
            fun shouldOverrideUrlLoading(webView: WebView?, wrr: WebResourceRequest?): Boolean {
                webView?.loadUrl(wrr?.url.toString())
                return true
            }

            override
            fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
                webView?.loadUrl(url)
                return true
            }
        }
        // The EvoPay URL comes from the selected store and carries only the order id and platform.
        val evoPayUrl = storeCache.selectedStore.evoPayUrl

        if (!evoPayUrl.isNullOrEmpty()) {
            val gatewayUrl = """
            $evoPayUrl
            ?orderId=${ordersCache.freshOrderId}
            &currentPlatform=android
        """.trimIndent().replace("\n", "")

            Log.d("devtesting", gatewayUrl)

            wvPayPal.loadUrl(gatewayUrl)

        } else {
            val threeDSecureName = getString(R.string.evopay_fragment_toolbar_title)
            val alertTitle = getString(R.string.paypal_url_missing_err_dialog_title, threeDSecureName)
            val alertBody = getString(R.string.paypal_url_missing_err_dialog_body, threeDSecureName)

            showDialogWithMessage(alertTitle, alertBody, { dialogInterface, _ ->
                dialogInterface.dismiss()
                onBackPressed2()
            })
        }
    }

    private
    fun loadFirstAtlantic() {
        // First Atlantic success is verified on the server with the gateway reference
        // "firstatlantic". The 3-D Secure 2 flag is set only when the selected store uses it. If
        // the status comes back false, the progress entry is removed and the user stays on the
        // gateway page.
        wvPayPal.addJavascriptInterface(PayPalJsBridge({
            val request = UCOrderVerifyPayment.Request()
            request.orderId = ordersCache.freshOrderId!!

            if (storeCache.selectedStore.use3DSecure2) {
                request.client3DSecure2Enabled = true
            }

            request.paymentGatewayRef = "firstatlantic"

            // The progress entry is keyed "verifyPayment" so that both the success and the error
            // callback can remove it by that key.
            progressStack.pushResource(R.string.progress_verifying_payment, "verifyPayment")
            ucOrderVerifyPayment.requestAsync(request).subscribe({
                progressStack.remove("verifyPayment")
                if (it.result.status) {
                    verifyLoyaltyThenComplete()
                }
            }, true, { progressStack.remove("verifyPayment") })
        }, { error -> pushError(error) }), "Android")

        wvPayPal.webViewClient = object : WebViewClient() {
            override
            fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loadingHolder?.showView()
                wvPayPal?.hideView()

                super.onPageStarted(view, url, favicon)
            }

            override
            fun onPageFinished(view: WebView?, url: String?) {
                if (wvPayPal == null) {
                    return
                }

                wvPayPal.alpha = 0f
                wvPayPal.showView()
                wvPayPal.animate().alpha(1f).setInterpolator(LinearInterpolator()).setDuration(666L).start()
                loadingHolder.hideView()
                super.onPageFinished(view, url)
            }

            override
            fun shouldOverrideUrlLoading(webView: WebView?, wrr: WebResourceRequest?): Boolean {
                webView?.loadUrl(wrr?.url.toString())
                return true
            }

            override
            fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
                webView?.loadUrl(url)
                return true
            }
        }
        // The First Atlantic endpoint is set per store, unlike the PayPal URL, which comes from
        // the business profile.
        val gatewayEndpoint = storeCache.selectedStore.firstAtlanticEndpoint

        if (!gatewayEndpoint.isNullOrEmpty()) {
            // The customer fields go through Uri.encode, so spaces and symbols cannot break the
            // query, and the name is trimmed first. For example, "Ann Lee " becomes "Ann%20Lee".
            val gatewayUrl = """
            $gatewayEndpoint
            ?selected_store=${storeCache.selectedStore.storeId}
            &order_total_cost=${roundTo(basket.totalCost, 2)}
            &orderId=${ordersCache.freshOrderId}
            &currentPlatform=android
            &telephone=${Uri.encode(basketUserDetailsCache.telephone)}
            &email=${Uri.encode(basketUserDetailsCache.email)}
            &name=${Uri.encode(basketUserDetailsCache.fullName.trim())}
        """.trimIndent().replace("\n", "")

            Log.d("devtesting", gatewayUrl)

            wvPayPal.loadUrl(gatewayUrl)

        } else {
            val threeDSecureName = getString(R.string.first_atlantic_commerce_fragment_toolbar_title)
            val alertTitle = getString(R.string.paypal_url_missing_err_dialog_title, threeDSecureName)
            val alertBody = getString(R.string.paypal_url_missing_err_dialog_body, threeDSecureName)

            showDialogWithMessage(alertTitle, alertBody, { dialogInterface, _ ->
                dialogInterface.dismiss()
                onBackPressed2()
            })
        }
    }

    private
    fun loadWiPay() {
        // WiPay success skips server verification here and goes straight to the loyalty check and
        // completion.
        wvPayPal.addJavascriptInterface(PayPalJsBridge({ verifyLoyaltyThenComplete() }, { error -> pushError(error) }), "Android")

        wvPayPal.webViewClient = object : WebViewClient() {
            override
            fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                loadingHolder?.showView()
                wvPayPal?.hideView()

                super.onPageStarted(view, url, favicon)
            }

            override
            fun onPageFinished(view: WebView?, url: String?) {
                if (wvPayPal == null) {
                    return
                }

                wvPayPal.alpha = 0f
                wvPayPal.showView()
                wvPayPal.animate().alpha(1f).setInterpolator(LinearInterpolator()).setDuration(666L).start()
                loadingHolder.hideView()
                super.onPageFinished(view, url)
            }

            override
            fun shouldOverrideUrlLoading(webView: WebView?, wrr: WebResourceRequest?): Boolean {
                webView?.loadUrl(wrr?.url.toString())
                return true
            }

            override
            fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
                webView?.loadUrl(url)
                return true
            }
        }
        // The WiPay checkout URL is set per store and gets the same store, total, order and
        // customer parameters as First Atlantic.
        val wiPayCheckoutUrl = storeCache.selectedStore.wiPayCheckoutUrl

        if (!wiPayCheckoutUrl.isNullOrEmpty()) {
            val gatewayUrl = """
            $wiPayCheckoutUrl
            ?selected_store=${storeCache.selectedStore.storeId}
            &order_total_cost=${roundTo(basket.totalCost, 2)}
            &orderId=${ordersCache.freshOrderId}
            &currentPlatform=android
            &telephone=${Uri.encode(basketUserDetailsCache.telephone)}
            &email=${Uri.encode(basketUserDetailsCache.email)}
            &name=${Uri.encode(basketUserDetailsCache.fullName.trim())}
        """.trimIndent().replace("\n", "")

            Log.d("devtesting", gatewayUrl)

            wvPayPal.loadUrl(gatewayUrl)

        } else {
            val threeDSecureName = getString(R.string.wipay_fragment_toolbar_title)
            val alertTitle = getString(R.string.paypal_url_missing_err_dialog_title, threeDSecureName)
            val alertBody = getString(R.string.paypal_url_missing_err_dialog_body, threeDSecureName)

            showDialogWithMessage(alertTitle, alertBody, { dialogInterface, _ ->
                dialogInterface.dismiss()
                onBackPressed2()
            })
        }
    }

    // Called from the bridge for errors and cancellations. An empty message, as sent by
    // transactionCancelled, shows no toast, but the basket is still opened with the back stack
    // cleared.
    fun pushError(msg: String) {
        if (msg.isNotEmpty()) {
            Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
        }

        navigateAndClearBackStack(BasketFragment::class.java)
    }

    private
    // This field is created with the fragment, but it reads wvPayPal and loadingHolder only when a
    // callback fires, so it sees the current view or null.
    val webViewClient: WebViewClient = object : WebViewClient() {
        override
        fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            loadingHolder?.showView()
            wvPayPal?.hideView()

            super.onPageStarted(view, url, favicon)
        }

        override
        fun onPageFinished(view: WebView?, url: String?) {
            // Returns when the page finishes after the fragment's view has been destroyed.
            if (wvPayPal == null) {
                return
            }

            wvPayPal.alpha = 0f
            wvPayPal.showView()
            wvPayPal.animate().alpha(1f).setInterpolator(LinearInterpolator()).setDuration(666L).start()
            loadingHolder.hideView()
            // After the first page has loaded, further navigation uses a plain client
            wvPayPal.webViewClient = WebViewClient()
            super.onPageFinished(view, url)
        }

        override
        fun shouldOverrideUrlLoading(webView: WebView?, wrr: WebResourceRequest?): Boolean {
            webView?.loadUrl(wrr?.url.toString())
            return true
        }

        override
        fun shouldOverrideUrlLoading(webView: WebView?, url: String): Boolean {
            webView?.loadUrl(url)
            return true
        }
    }

    // Asks the server to confirm the order. A missing order id is sent as -1. Only a true status
    // with a non-subscription order model opens OrderCompleteFragment, passing on this fragment's
    // arguments (tab index and gateway ordinal). Every other outcome goes back to the basket.
    fun confirmPayPalPayment() {
        val inputParam = UCConfirmPayPalPayment.Request(ordersCache.freshOrderId ?: -1)
        ucConfirmPayPalPayment.requestRaw(inputParam).ioToMain()
                .subscribe({
                    // The result can arrive after the user has left, and navigation without a view
                    // is skipped.
                    if (view == null) return@subscribe
                    if (it.status) {
                        // Subscription orders go back to the basket instead of showing the
                        // order-complete screen.
                        if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                            navigateAndClearBackStack(BasketFragment::class.java)
                        } else {
                            navigateToWithArguments(OrderCompleteFragment::class.java, arguments)
                        }
                    } else {
                        navigateAndClearBackStack(BasketFragment::class.java)
                    }
                }, { error ->
                    Log.e("PaymentGatewayFragment", "Payment confirmation failed", error)
                    if (view != null) navigateAndClearBackStack(BasketFragment::class.java)
                })
    }

    private
    // When the basket deducts loyalty points, the deduction is captured, the basket is fetched
    // again, and the two values are compared. For example, 2.5 before and 2.5 after leads to
    // confirmPayPalPayment, while 2.5 before and 0 after leads to the basket and a conflict
    // dialog. With no deduction, OrderCompleteFragment opens directly without a confirmation call.
    fun verifyLoyaltyThenComplete() {
        val loyaltyPoints = basket.loyaltyPoints
        if (loyaltyPoints != null && loyaltyPoints.deductCost > 0) {
            val deductCost = loyaltyPoints.deductCost

            progressStack.pushResource(R.string.progress_verifying, "verifyLoyalty")
            ucBasketGet.requestAsync(null).subscribe({
                progressStack.remove("verifyLoyalty")
                // A false result only clears the progress entry and leaves the user on the gateway
                // page.
                if (it) {
                    if (deductCost == basket.loyaltyPoints?.deductCost) {
                        confirmPayPalPayment()
                    } else {
                        navigateAndClearBackStack(BasketFragment::class.java)
                        // The dialog is shown after the basket navigation has been requested. Its
                        // body names the business's own loyalty points.
                        showDialogWithTextAndCallback(getString(R.string.order_redemptions_conflict_title),
                                getString(R.string.order_redemptions_conflict_body, businessProfile.loyaltyPointsName), null)
                    }
                }
            }, true, { progressStack.remove("verifyLoyalty") })
        } else {
            navigateToWithArguments(OrderCompleteFragment::class.java, arguments)
        }
    }

    private
    // Same recheck as verifyLoyaltyThenComplete, but with no loyalty deduction it still calls
    // confirmPayPalPayment, so PayPal orders are always confirmed with the server.
    fun verifyLoyaltyThenConfirm() {
        val loyaltyPoints = basket.loyaltyPoints
        if (loyaltyPoints != null && loyaltyPoints.deductCost > 0) {
            val deductCost = loyaltyPoints.deductCost

            progressStack.pushResource(R.string.progress_verifying, "verifyLoyalty")
            ucBasketGet.requestAsync(null).subscribe({
                progressStack.remove("verifyLoyalty")
                if (it) {
                    if (deductCost == basket.loyaltyPoints?.deductCost) {
                        confirmPayPalPayment()
                    } else {
                        navigateAndClearBackStack(BasketFragment::class.java)
                        showDialogWithTextAndCallback(getString(R.string.order_redemptions_conflict_title),
                                getString(R.string.order_redemptions_conflict_body, businessProfile.loyaltyPointsName), null)
                    }
                }
            }, true, { progressStack.remove("verifyLoyalty") })
        } else {
            confirmPayPalPayment()
        }
    }

    private
    // Runs on EvoPay success with the gateway reference "evopay". A true status continues to the
    // loyalty check. A false status removes the progress entry and keeps the gateway page on
    // screen.
    fun verifyEvoPayPayment() {
        val request = UCOrderVerifyPayment.Request()
        request.orderId = ordersCache.freshOrderId!!

        if (storeCache.selectedStore.use3DSecure2) {
            request.client3DSecure2Enabled = true
        }

        request.paymentGatewayRef = "evopay"

        progressStack.pushResource(R.string.progress_verifying_payment, "verifyPayment")
        ucOrderVerifyPayment.requestAsync(request).subscribe({
            progressStack.remove("verifyPayment")
            if (it.result.status) {
                verifyLoyaltyThenComplete()
            }
        }, true, { progressStack.remove("verifyPayment") })
    }

    override
    fun onResume() {
        super.onResume()

        // Any basket emission while the screen is resumed leaves it through onBackPressed2. The
        // subscription goes into the subscriptions collection inherited from the base class.
        subscriptions.add(basket.obsOnMain().subscribe({
            onBackPressed2()
        }))
    }

    override
    fun onDestroyView() {
        super.onDestroyView()
    }

    // Callbacks invoked by the gateway page's JavaScript through the "Android" interface. The page
    // calls them on the WebView's JavaBridge thread; the callbacks work the screen, so they run on the main thread.
    class PayPalJsBridge(onPayPalSuccess: () -> Unit,
                         onError: (String) -> Unit) {

        private val successCallback: () -> Unit = onPayPalSuccess
        private val errorCallback: (String) -> Unit = onError
        /**
         * Posting to the main looper moves each callback off the JavaBridge thread before it
         * touches views or navigation.
         */
        private val main = Handler(Looper.getMainLooper())

        /**
         * Both success names run the same callback, so a gateway page may call either one.
         */
        @JavascriptInterface
        fun transactionSuccess() { main.post { successCallback() } }

        @JavascriptInterface
        fun paypalSuccess() { main.post { successCallback() } }

        /**
         * A non-empty message is shown as a toast by pushError.
         */
        @JavascriptInterface
        fun onError(msg: String) { main.post { errorCallback(msg) } }

        /**
         * Cancellation passes an empty message, which pushError treats as "no toast, just return
         * to the basket".
         */
        @JavascriptInterface
        fun transactionCancelled() { main.post { errorCallback("") } }
    }

    // Only the ordinal is stored in the arguments, so reordering these constants changes which
    // gateway an existing bundle selects.
    enum class PaymentGateway2 {
        PAYPAL,
        WIPAY,
        EVOPAY,
        ATLANTIC
    }

    companion object {
        /**
         * The same key is written by createArguments and read in onViewCreated through getKeyName.
         */
        private val gatewayKey = "paymentGateWay"

        fun getKeyName(): String = gatewayKey

        /**
         * The tab arguments come first, then the caller's bundle is copied over them, then the
         * gateway ordinal is written last. A caller key named "paymentGateWay" is therefore
         * overwritten. For example, ATLANTIC is stored as 3.
         */
        fun createArguments(bundle: Bundle, currentTabIndex: Int, gateway: PaymentGateway2): Bundle {
            val args = createTabArguments(currentTabIndex)
            args.putAll(bundle)
            args.putInt(getKeyName(), gateway.ordinal)
            return args
        }
    }
}
