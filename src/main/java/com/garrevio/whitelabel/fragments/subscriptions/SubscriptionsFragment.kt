/*
 * Lists the current business's subscriptions and lets the user cancel or reactivate one after a
 * confirmation dialog. Once the view exists, onViewCreated injects dependencies, builds the
 * adapter with the store's currency symbol and theme colour, and starts a single fetch. The fetch
 * result switches the screen between the list and an empty-state text. The adapter's row callbacks
 * open dialogs on the host BaseActivity. A confirmed action calls the matching Stripe use case
 * while a tagged progress entry is on the shared SelectionStack, then shows a result dialog. On
 * success that dialog navigates back; on failure it offers to dial the store.
 */
package com.garrevio.whitelabel.fragments.subscriptions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.garrevio.whitelabel.AnalyticsTracker
import uk.co.hungrrr.bigmannysburgers.R as WhitelabelR
import com.garrevio.whitelabel.StyleSettings
import com.garrevio.whitelabel.activities.BaseActivity
import com.garrevio.whitelabel.config.SelectionStack
import com.garrevio.whitelabel.di.WhitelabelComponentHolder
import com.garrevio.whitelabel.fragments.BaseTabFragment
import com.garrevio.whitelabel.logic.usecases.UCGetSubscriptions
import com.garrevio.whitelabel.logic.usecases.subscription.UCCancelStripeSubscription
import com.garrevio.whitelabel.logic.usecases.subscription.UCReactivateStripeSubscription
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.user.StoreCache
import com.garrevio.whitelabel.util.hideView
import com.garrevio.whitelabel.util.showView
import com.garrevio.whitelabel.views.TextViewStyled
import javax.inject.Inject
import uk.co.hungrrr.bigmannysburgers.R

class SubscriptionsFragment : BaseTabFragment() {

    /**
     * Shared progress indicator keyed by tag. Every push in this class is paired with removes that
     * use the identical tag string, so a mismatch would leave the indicator up.
     */
    @Inject
    lateinit var progressStack: SelectionStack

    @Inject
    lateinit var ucGetSubscriptions: UCGetSubscriptions
    @Inject
    lateinit var businessProfile: BusinessProfile
    @Inject
    lateinit var analytics: AnalyticsTracker
    @Inject
    lateinit var storeCache: StoreCache
    @Inject
    lateinit var styleConstants: StyleSettings
    @Inject
    lateinit var ucCancelStripeSubscription: UCCancelStripeSubscription
    @Inject
    lateinit var ucReactivateStripeSubscription: UCReactivateStripeSubscription

    /**
     * Assigned in onViewCreated before fetchSubscriptions runs, so showSubscriptions can rely on
     * it being initialised.
     */
    private lateinit var subscriptionsAdapter: SubscriptionsAdapter

    private val layoutId = R.layout.subscription_fragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(layoutId, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before any injected field is read; analytics is used two lines below.
        WhitelabelComponentHolder.getInstance().inject(this)

        val tag = this.getTabIndex()
        showMessage(tag, "Subscriptions")
        analytics.trackScreen("Subscriptions List Fragment")

        // The currency symbol and background colour are fixed at adapter construction, so a later
        // store or style change won't reach the existing adapter.
        val currency = storeCache.selectedStore.currencyCharSymbol
        val backgroundColor = styleConstants.colorBaseDark.getColor()

        subscriptionsAdapter = SubscriptionsAdapter(currency, backgroundColor)

        fetchSubscriptions()
    }

    private fun fetchSubscriptions() {

        // The progress entry is pushed before the request, so it is visible until one of the two
        // callbacks below removes it.
        progressStack.push("Fetching subscriptions, please wait...", "fetching Subscriptions")

        ucGetSubscriptions.requestAsync(businessProfile.businessId)
            .subscribe({ response ->
                progressStack.remove("fetching Subscriptions")
                // All three conditions must hold to show the list. For example, status true with
                // an empty array falls to the empty-state branch, just like a false status or a
                // null array.
                if(response.result.status && response.result.subscriptions != null && response.result.subscriptions.size != 0) {
                    // WhitelabelR and R are aliases of the same resource class, so these ids and
                    // the layout share one namespace.
                    val tvNoSubscriptions = requireView().findViewById<TextViewStyled>(WhitelabelR.id.tvNoSubscriptions)
                    tvNoSubscriptions.hideView()
                    val rvSubscriptions = requireView().findViewById<RecyclerView>(WhitelabelR.id.rvSubscriptions)
                    rvSubscriptions.showView()
                    showSubscriptions(response.result.subscriptions)
                } else {
                    val tvNoSubscriptions = requireView().findViewById<TextViewStyled>(WhitelabelR.id.tvNoSubscriptions)
                    tvNoSubscriptions.showView()
                    val rvSubscriptions = requireView().findViewById<RecyclerView>(WhitelabelR.id.rvSubscriptions)
                    rvSubscriptions.hideView()
                }
            }, false, {
                progressStack.remove("fetching Subscriptions")
            })
    }

    /**
     * The data and both row listeners are set on the adapter before it is attached to the
     * RecyclerView, so the first bind already has them.
     */
    private fun showSubscriptions(subscriptions: Array<Subscription>) {
        subscriptionsAdapter.setSubscriptions(subscriptions)
        // The cancel callback receives the whole Subscription, because cancelSubscription needs
        // its id. The reactivate callback receives only the id string.
        subscriptionsAdapter.setOnCancelSubscription { onCancelSubscriptionClicked(it) }
        subscriptionsAdapter.setOnReactivateSubscription { onReactivateSubscription(it) }
        val rvSubscriptions = requireView().findViewById<RecyclerView>(WhitelabelR.id.rvSubscriptions)
        rvSubscriptions!!.layoutManager = LinearLayoutManager(requireContext())
        val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        val rvSubscriptions1 = requireView().findViewById<RecyclerView>(WhitelabelR.id.rvSubscriptions)
        rvSubscriptions1.addItemDecoration(dividerItemDecoration)
        val rvSubscriptions2 = requireView().findViewById<RecyclerView>(WhitelabelR.id.rvSubscriptions)
        rvSubscriptions2.adapter = subscriptionsAdapter
    }

    private fun onReactivateSubscription(subscriptionId: String) {
        // Taps are silently ignored when the host activity is not a BaseActivity, because the
        // dialog helper lives there.
        if(requireActivity() !is BaseActivity)
            return

        (requireActivity() as BaseActivity).showAlertDialog(
            getString(R.string.subscription_reactivate_dialog_confirmation_title) ,
            getString(R.string.subscription_reactivate_dialog_confirmation_body),
            getString(R.string.subscription_reactivate_dialog_confirmation_positive_btn),
            getString(R.string.cancel),
            { reactivateSubscription(subscriptionId) },
            ReactivateDialogNoOp
        )
    }

    /**
     * The confirm label here is R.string.cancel, read as "cancel the subscription", and close is
     * R.string.order_close. The reactivate dialog instead uses R.string.cancel as its dismiss
     * label.
     */
    private fun onCancelSubscriptionClicked(subscription: Subscription) {
        if(requireActivity() !is BaseActivity)
            return

        (requireActivity() as BaseActivity).showAlertDialog(
            getString(R.string.subscriptions_cancellation_confirm_dialog_title),
            getString(R.string.subscriptions_cancellation_confirm_dialog_body),
            getString(R.string.cancel),
            getString(R.string.order_close),
            { cancelSubscription(subscription) },
            CancelDialogNoOp
        )
    }

    /**
     * The tag string is local, so the push and both removes in this method must keep using the
     * same value.
     */
    private fun reactivateSubscription(subscriptionId: String) {
        val tagPleaseWait = "reactivatingSubPleaseWait"

        progressStack.push(getString(R.string.subscription_reactivate_please_wait), tagPleaseWait)

        ucReactivateStripeSubscription.requestAsync(subscriptionId)
            .subscribe({ response: UCReactivateStripeSubscription.Response ->
                progressStack.remove(tagPleaseWait)

                // Comparing with true makes a null result count as failure.
                if(response.result?.status == true) {

                    val title = getString(R.string.subscription_successfully_reactivated_dialog_title)
                    // The server's message is preferred; the bundled string is used only when the
                    // response text is null.
                    val subscriptionReactivatedMessage = response.result?.response ?: getString(R.string.subscription_successfully_reactivated_dialog_body)

                    // The final lambda calls onBackPressed, so closing the success dialog leaves
                    // this screen.
                    showAlertDialog(true,
                        title,
                        subscriptionReactivatedMessage,
                        true,
                        null,
                        null,
                        null,
                        { requireActivity().onBackPressed() }
                    )
                } else {

                    // The phone number may be null. dialPhoneNumber tolerates this, and it is also
                    // passed as a format argument to the fallback text.
                    val phoneNumber = storeCache.selectedStore?.contactPhoneNumber
                    val errorMessage = response.result?.response ?: getString(R.string.subscription_failed_reactivation, phoneNumber)
                    val title = getString(R.string.subscription_reactivate_dialog_confirmation_title)
                    // The failure dialog offers a call-the-store button whose action opens the
                    // dialer with the store's number.
                    showAlertDialog(true,
                        title,
                        errorMessage,
                        true,
                        getString(R.string.subscriptions_cancellation_failed_call_store_option),
                        getString(R.string.cancel),
                        { dialPhoneNumber(phoneNumber) },
                        null
                    )
                }
            }, true, {
                progressStack.remove(tagPleaseWait)
            })
    }

    private fun cancelSubscription(subscription: Subscription) {
        val tagPleaseWait = "cancelingSubscriptionTag"

        progressStack.push(getString(R.string.subscriptions_cancellation_in_progress_please_wait), tagPleaseWait)

        // The subscription's id must be non-null, because !! throws otherwise. The business id is
        // sent as its string form.
        val request = UCCancelStripeSubscription.Request(businessProfile.businessId.toString(), subscriptionId = subscription.id!!)

        ucCancelStripeSubscription.requestAsync(request)
            .subscribe({ response: UCCancelStripeSubscription.Response ->
                progressStack.remove(tagPleaseWait)
                if(response.result?.status == true) {

                    // The success body is the server's response text, used as is, with no local
                    // fallback string.
                    showAlertDialog(true,
                        getString(R.string.subscriptions_cancellation_confirmation_dialog_title),
                        response.result?.response,
                        true,
                        null,
                        null,
                        null,
                        { requireActivity().onBackPressed() }
                    )
                } else {

                    val phoneNumber = storeCache.selectedStore?.contactPhoneNumber
                    // The fallback failure text is formatted with the store's contact number, for
                    // example so the user sees which number to ring.
                    val errorMessage = response.result?.response ?: getString(R.string.subscriptions_cancellation_failed_message, phoneNumber)
                    showAlertDialog(true,
                        getString(R.string.subscriptions_cancellation_confirmation_dialog_title),
                        errorMessage,
                        true,
                        getString(R.string.subscriptions_cancellation_failed_call_store_option),
                        getString(R.string.cancel),
                        { dialPhoneNumber(phoneNumber) },
                        null
                    )
                }
            }, true, {
                progressStack.remove(tagPleaseWait)
            })
    }

    /**
     * ACTION_DIAL only opens the dialer prefilled and places no call. A null number becomes an
     * empty "tel:" URI, so the dialer opens blank.
     */
    private fun dialPhoneNumber(phoneNumber: String?) {
        val callIntent = Intent(Intent.ACTION_DIAL)
        val phoneNumberUri = Uri.fromParts("tel", phoneNumber.orEmpty(), null)
        callIntent.data = phoneNumberUri
        try {
            requireActivity().startActivity(callIntent)
        } catch (ex: ActivityNotFoundException) {

            // An ActivityNotFoundException means no app handles dialling, as on devices without
            // telephony, so a toast replaces the dialer.
            Toast.makeText(context,
                "Wops, error occurred. Please try again",
                Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Adds no teardown beyond the superclass.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}
