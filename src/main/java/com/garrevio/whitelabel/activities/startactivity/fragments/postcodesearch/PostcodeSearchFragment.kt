/*
 * Runs a store-finding screen. After inflating and popping in its layout, it injects dependencies
 * and builds four presenters around the hosting StartActivity. It binds three of them to the root
 * ConstraintLayout and wires their callbacks to each other. Location results go from
 * LocationFinderPresenter to StoresResultsPresenter, autocomplete queries and chosen places pass
 * between AutocompletePlacesPresenter and the location finder, and loading state is fanned out to
 * both main presenters. Booking-widget buttons from cached stores are added under the search
 * controls. Presenters must exist before setupViews and setCallbacks run, since both dereference
 * them with !!.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.postcodesearch

import android.animation.LayoutTransition
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.Button
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment

import com.garrevio.whitelabel.AnalyticsTracker
import com.garrevio.whitelabel.AppConfig
import com.garrevio.whitelabel.activities.BaseActivity
import com.garrevio.whitelabel.activities.MainActivity
import com.garrevio.whitelabel.activities.startactivity.LocationFinderPresenter
import com.garrevio.whitelabel.activities.startactivity.LocationFinderState
import com.garrevio.whitelabel.activities.startactivity.StartActivity
import com.garrevio.whitelabel.activities.startactivity.StoresResultsPresenter
import com.garrevio.whitelabel.di.WhitelabelComponentHolder
import com.garrevio.whitelabel.fragments.StoreOrderHelper
import com.garrevio.whitelabel.fragments.autocompleteplaces.AutocompletePlacesPresenter
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkData
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkDialog
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment
import com.garrevio.whitelabel.fragments.storereview.StoreReviewArgs
import com.garrevio.whitelabel.fragments.storereview.StoreReviewDialog
import com.garrevio.whitelabel.fragments.storereview.StoreReviewPresenter
import com.garrevio.whitelabel.logic.usecases.store.JStoreBookingWidgets
import com.garrevio.whitelabel.models.OrderMethod
import com.garrevio.whitelabel.models.business.AppInterfaceType
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.user.StoreCache
import com.garrevio.whitelabel.models.user.UserDetailsCache
import com.garrevio.whitelabel.util.dpToPx
import com.garrevio.whitelabel.views.WebViewDialog

import javax.inject.Inject

import kotlin.math.roundToInt

import androidx.constraintlayout.widget.ConstraintLayout
import com.garrevio.whitelabel.views.EditTextSimple

import uk.co.hungrrr.bigmannysburgers.R

// The views of postcode_search_flow_fragment that this fragment reads, looked up by id.
private val PostcodeSearchFragment.root get() = requireView().findViewById<ConstraintLayout>(R.id.root)
/**
 * Each read calls requireView() and findViewById again, so these properties throw if used before
 * the view is created or after it is destroyed.
 */
private val PostcodeSearchFragment.etPostcode get() = requireView().findViewById<EditTextSimple>(R.id.etPostcode)

/**
 * Dialogs shown by this screen call back through the two listener interfaces; a store review
 * notification is handed to the review presenter.
 */
class PostcodeSearchFragment: Fragment(), DeepLinkDialog.DeepLinkListener, StoreReviewDialog.ReviewCallback {

    // These lateinit fields are filled only by the inject call in onViewCreated; reading any of
    // them earlier throws UninitializedPropertyAccessException.
    @Inject internal lateinit var appComponent: AnalyticsTracker
    @Inject internal lateinit var constants: AppConfig
    @Inject internal lateinit var businessProfile: BusinessProfile
    @Inject internal lateinit var userDetailsCache: UserDetailsCache
    @Inject internal lateinit var storeCache: StoreCache
    @Inject internal lateinit var storeHelper: StoreOrderHelper

    private val layoutId = R.layout.postcode_search_flow_fragment
    // Created lazily by addBookingWidgetButtons, emptied when StoresResultsPresenter asks for the
    // postcode, and nulled in onDestroyView so a recreated view gets a fresh container.
    private var buttonContainer: LinearLayout? = null
    // Null until onViewCreated; every method below uses !!, so calling them before the view exists
    // throws.
    var locationFinderPresenter : LocationFinderPresenter? = null
    var storesResultsPresenter: StoresResultsPresenter? = null
    private var storeReviewPresenter: StoreReviewPresenter? = null
    var autocompletePlacesPresenter : AutocompletePlacesPresenter? = null
    // The root's own LayoutTransition, captured in setupViews; it stays null if the debug branch
    // returns early or the root has none.
    private var layoutTransition: LayoutTransition? = null
    // Top margin in dp for the next booking button: 0 for the first one, then 8. onDestroyView
    // does not reset it, so after view recreation the first button also gets 8.
    private var widgetMarginTop = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        val rootView = layoutInflater.inflate(layoutId, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection happens here rather than earlier, and must precede setupViews, which reads
        // constants, businessProfile and storeCache.
        WhitelabelComponentHolder.getInstance().inject(this)

        //pop in animation
        root.alpha = 0f
        // Root starts fully transparent, then jumps to 0.7 on the first frame and animates to 1
        // over 222 ms; the overshoot interpolator briefly pushes the value past 1, so scale
        // overshoots before settling.
        val animation = ValueAnimator.ofFloat(0.7f, 1f)
        animation.interpolator = OvershootInterpolator()
        animation.duration = 222L
        animation.addUpdateListener {
            val value = it.animatedValue as Float
            root.alpha = value
            root.scaleX = value
            root.scaleY = value
        }
        animation.start()


        // A process-wide AppCompat switch that lets vector drawables be loaded from resources in
        // compat views.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        //create presenters
        locationFinderPresenter = LocationFinderPresenter(requireActivity() as StartActivity)
        locationFinderPresenter!!.setContext(requireContext())
        storesResultsPresenter = StoresResultsPresenter(requireActivity() as StartActivity)
        storeReviewPresenter = StoreReviewPresenter(requireActivity() as StartActivity)
        autocompletePlacesPresenter = AutocompletePlacesPresenter(requireActivity() as StartActivity)

        // Views are bound before any callbacks are registered, so presenters cannot fire into this
        // fragment while unbound.
        setupViews()

        // Callback order matters: state changes fan out via setPresenterState, query changes go to
        // autocomplete, the result callback hands the best store to the results presenter, and
        // others navigate, reset or select the first store.
        locationFinderPresenter!!.setCallbacks(
                { setPresenterState(it) },
                {autocompletePlacesPresenter!!.onQueryChanged(it)},
                { },
                { result, usedGeoLocation ->

                    if (result != null && result.suggestCollectionInstead) {
                        (requireActivity() as BaseActivity).showOptionsDialog(
                                "No Delivery Stores found",
                                "There are no stores doing delivery at the moment.\nDo you want to search for collection instead?",
                                "Yes",
                                {
                                    storeCache.orderMethod = OrderMethod.COLLECTION
                                    locationFinderPresenter!!.performSearch()
                                },
                                "Cancel",
                                {
                                    setPresenterState(LocationFinderState.FINISHED)
                                    storesResultsPresenter!!.onBestStoreFound(result, usedGeoLocation!!)
                                },
                                false)
                    } else {
                        storesResultsPresenter!!.onBestStoreFound(result, usedGeoLocation!!)
                    }
                },
                { navigateToMain() },
                {
                    resetPresenters()
                },
                {
                    storesResultsPresenter!!.selectFirstStore()
                }
        )

        // Lets the results presenter ask the finder to use device location, navigate, reset, or
        // search a postcode (passing false), and read the current postcode input.
        storesResultsPresenter!!.setCallbacks(
                {
                    locationFinderPresenter!!.useLocationForStores()
                },
                { navigateToMain() },
                {
                    resetPresenters()
                },
                {
                    locationFinderPresenter!!.searchPostcode(it, false)
                },
                object: StoresResultsPresenter.PostcodeProvider {
                    override fun getCurrentPostcodeInput(): String {
                        // Reading the postcode also removes all booking-widget buttons, so results
                        // are shown without them.
                        buttonContainer?.removeAllViews()
                        return locationFinderPresenter!!.getPostcode()
                    }
                }
        )

        // A null flag from autocomplete is treated as false; both place arguments are forced
        // non-null before reaching the finder.
        autocompletePlacesPresenter!!.setCallbacks(
            { setLayoutTransitionsEnabled(it ?: false) },
            { placeId, withGeoLocation ->
                locationFinderPresenter!!.onPlaceSelected(placeId!!, withGeoLocation!!)
            }
        )

        // business-specific background for the postcode field
        if(businessProfile.businessId == 1212)
            etPostcode.setBackgroundColor(
                Color.parseColor("#CFEFE9"))

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, handing the activity's subscriptions to the finder; it relies on
        // onViewCreated having already created the presenter.
        locationFinderPresenter!!.addSubscription((requireActivity() as StartActivity).subscriptions)
    }

    fun setupViews() {
        // In debug configuration only the login dialog is shown and all view binding is skipped,
        // leaving presenters unbound and layoutTransition null.
        if(constants.isDebug) {
            val dialog = LoginForAccountFragment.newInstance(-1)
            dialog.show(childFragmentManager)
            return
        }

        //disable layout transitions initially
        layoutTransition = root.layoutTransition
        setLayoutTransitionsEnabled(false)

        locationFinderPresenter!!.bind(root, null)

        storesResultsPresenter!!.bindView(root)
        // The results presenter keeps a reference to the finder so it can drive searches itself.
        storesResultsPresenter!!.setLocationFinder(locationFinderPresenter)

        autocompletePlacesPresenter!!.attachView(root)

        if(constants.isDebug) {
            val dialog = LoginForAccountFragment.newInstance(-1)
            dialog.show(childFragmentManager)
        }

        addBookingWidgetButtons()
    }

    private fun addBookingWidgetButtons() {
        // The ORDER_METHOD interface shows no booking buttons at all.
        if (businessProfile.appInterfaceType == AppInterfaceType.ORDER_METHOD ) return

        if (storeCache.stores.size > 0) {
            val hasTableButton = storeHelper.hasTableOrdering(storeCache.stores)
            // Keyed by widget type, so duplicates collapse: if two open stores both have type "x",
            // one button is made and it uses whichever store came later in the list. Stores with a
            // holiday message contribute nothing.
            val innerWidgets: MutableMap<String, JStoreBookingWidgets> = HashMap()
            for (currentStore in storeCache.stores) {
                if (!storeHelper.hasHolidayMessage(currentStore)) {
                    val list = currentStore.bookingWidgets
                    if (list != null) {
                        if (!list.isEmpty()) {
                            for (widgets in list) {
                                innerWidgets[widgets.type] = widgets
                            }
                        }
                    }
                }
            }
            // No widgets means no container is added to the layout.
            if (innerWidgets.isEmpty()) return

            if (buttonContainer == null) {
                buttonContainer = LinearLayout(context)
            }
            // Width 0 lets the constraints below stretch the container between the anchor's start
            // and end edges.
            buttonContainer?.setLayoutParams(LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT))
            buttonContainer?.orientation = LinearLayout.VERTICAL
            // A generated id is needed because ConstraintSet connects views only by id.
            buttonContainer?.id = View.generateViewId()
            root.addView(buttonContainer)
            val containerConstraintSet = ConstraintSet()
            containerConstraintSet.clone(root)
            // Buttons sit under the table-ordering button when any cached store offers table
            // ordering, otherwise under the search button.
            val closestAttachId = if (hasTableButton) R.id.cbOrderToYourTable else R.id.cbSearch
            containerConstraintSet.connect(buttonContainer!!.id,
                    ConstraintSet.START,
                    closestAttachId,
                    ConstraintSet.START,
                    0)
            containerConstraintSet.connect(buttonContainer!!.getId(),
                    ConstraintSet.END,
                    closestAttachId,
                    ConstraintSet.END,
                    0)
            containerConstraintSet.connect(buttonContainer!!.getId(),
                    ConstraintSet.TOP,
                    closestAttachId,
                    ConstraintSet.BOTTOM,
                    dpToPx(8, requireContext()).roundToInt())
            // The set was cloned from root first, so applying it keeps every existing constraint
            // and only adds the container's.
            containerConstraintSet.applyTo(root)
            // HashMap iteration order is unspecified, so buttons need not follow the order of
            // stores or widgets.
            for ((_, widgets) in innerWidgets) {
                // Inflated without a parent; the layout params are replaced right after by
                // setViewMargins.
                val button = layoutInflater.inflate(R.layout.booking_widget_button, null, false) as Button
                button.setId(View.generateViewId())
                button.text = widgets.buttonName
                button.setOnClickListener {

                    // Each button opens a web view of its widget's url, titled with the button
                    // name, and dismisses the dialog once it reports completion.
                    val dialog = WebViewDialog.FACTORY.newInstance(widgets.url, widgets.buttonName)
                    dialog.show(childFragmentManager, "simpleStorePicker")
                    dialog.setOnCompleteCallback {
                        dialog.dismiss()
                    }
                }
                buttonContainer!!.addView(button)
                // Margins go through setViewMargins, which scales by the rounded density: at
                // density 2.625 the factor is 3, so 8 dp becomes 24 px rather than 21.
                setViewMargins(button, 0, widgetMarginTop, 0, 0)
                if (widgetMarginTop == 0) widgetMarginTop = 8
            }
        }
    }

    // Replaces any existing layout params with MATCH_PARENT width and WRAP_CONTENT height, so
    // buttons fill the vertical container.
    private fun setViewMargins(v: View, left: Int, top: Int, right: Int, bottom: Int) {
        val scale = v.context.resources.displayMetrics.density
        val lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        lp.setMargins(left * Math.round(scale),
                top * Math.round(scale),
                right * Math.round(scale),
                bottom * Math.round(scale))
        v.layoutParams = lp
    }

    // Only the DISAPPEARING type is toggled; other transition types keep whatever the layout set,
    // and nothing happens when no transition was captured.
    fun setLayoutTransitionsEnabled(enabled: Boolean) {
        if (layoutTransition != null)
            if (enabled) {
                layoutTransition!!.enableTransitionType(LayoutTransition.DISAPPEARING)
            } else {
                layoutTransition!!.disableTransitionType(LayoutTransition.DISAPPEARING)
            }
    }

    override fun onStoreReview(storeReviewNotification: StoreReviewArgs) {
        // The review is only stored as pending on the presenter; it throws if it arrives before
        // onViewCreated.
        storeReviewPresenter!!.setPendingReview(storeReviewNotification)
    }

    override fun onDeepLinkData(deepLinkData: DeepLinkData) {

    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the next addBookingWidgetButtons build a container for the
        // new root instead of reusing one attached to the old view.
        buttonContainer = null
    }

    // Clears both the search input state and the result views, so neither presenter shows stale
    // data.
    fun resetPresenters() {
        locationFinderPresenter!!.clearSearch()
        storesResultsPresenter!!.resetViews()
    }

    // Both presenters get every state so the finder and the results' loading display stay in step.
    fun setPresenterState(state: LocationFinderState) {
        locationFinderPresenter!!.onStateChanged(state)
        storesResultsPresenter!!.onLoadingStateChanged(state)
    }

    fun navigateToMain() {
        val activity = requireActivity() as StartActivity
        val main = Intent(activity, MainActivity::class.java)
        // CLEAR_TASK with NEW_TASK makes MainActivity the only activity in a fresh task, finishing
        // StartActivity, so back does not return here.
        main.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(main)
    }
}
