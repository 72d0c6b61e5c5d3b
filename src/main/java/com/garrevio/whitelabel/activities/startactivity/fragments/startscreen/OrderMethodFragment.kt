/*
 * Shows the start screen's ordering-method buttons for a store and sends each tap into the
 * matching store-selection flow. On every onResume the fragment gets OrderMethodViewModel,
 * observes its orderOptions stream of FlowState, and asks it to compute options for the store held
 * by StartActivity. handleFlowState then renders buttons, shows errors, pickers and progress
 * entries, and opens MainActivity in a fresh task once selection completes. Tap handlers first
 * write the chosen OrderMethod into the shared StoreCache, then hand off to the ViewModel, the
 * LocationFinderPresenter or UCUserChangeSelectedStore. Small helper classes drive the entry
 * animations and convert dp margins to pixels.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.startscreen

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.Guideline
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.RecyclerView
import com.garrevio.whitelabel.AppConfig
import com.garrevio.whitelabel.activities.BaseActivity
import com.garrevio.whitelabel.activities.MainActivity
import com.garrevio.whitelabel.activities.startactivity.LocationFinderPresenter
import com.garrevio.whitelabel.activities.startactivity.StartActivity
import com.garrevio.whitelabel.activities.startactivity.fragments.startscreen.adapters.OpeningTimesAdapter
import com.garrevio.whitelabel.config.SelectionStack
import com.garrevio.whitelabel.di.WhitelabelComponentHolder
import com.garrevio.whitelabel.fragments.StoreOrderHelper
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragmentForTable
import uk.co.hungrrr.bigmannysburgers.R.id as ViewIds
import com.garrevio.whitelabel.logic.usecases.store.JStoreSubStores
import com.garrevio.whitelabel.logic.usecases.store.SubStoreOrderMethod
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation
import com.garrevio.whitelabel.models.OrderMethod
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.business.Store
import com.garrevio.whitelabel.models.business.store.StoreKnownCustomPlace
import com.garrevio.whitelabel.models.categories.ItemCache
import com.garrevio.whitelabel.models.user.StoreCache
import com.garrevio.whitelabel.models.user.UserDetailsCache
import com.garrevio.whitelabel.util.ViewModelFactory
import com.garrevio.whitelabel.util.hideView
import com.garrevio.whitelabel.util.showView
import com.garrevio.whitelabel.views.StyledButton
import com.garrevio.whitelabel.views.TextViewStyled
import com.garrevio.whitelabel.views.WebViewDialog
import javax.inject.Inject
import rx.functions.Action0
import rx.functions.Action1
import uk.co.hungrrr.bigmannysburgers.R

/**
 * Relies on injection done in onViewCreated and on being hosted by StartActivity; many handlers
 * cast requireActivity() to StartActivity, which throws ClassCastException under any other host.
 */
class OrderMethodFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var storeCache: StoreCache

    @Inject
    lateinit var userDetailsCache: UserDetailsCache

    @Inject
    lateinit var ucUserSetLocation: UCUserSetLocation

    @Inject
    lateinit var fragmentHelper: StoreOrderHelper

    @Inject
    lateinit var businessProfile: BusinessProfile

    @Inject
    lateinit var progressStack: SelectionStack

    @Inject
    lateinit var ucUserChangeSelectedStore: UCUserChangeSelectedStore

    @Inject
    lateinit var itemCache: ItemCache

    @Inject
    lateinit var constants: AppConfig

    /**
     * Assigned in onResume, and read by renderOrderMethods and the click handlers, which only run
     * after that assignment.
     */
    lateinit var viewModel: OrderMethodViewModel

    /**
     * Created in onViewCreated and bound to the host activity; the room and table handlers set its
     * success callback before starting a lookup.
     */
    lateinit var locationPresenter: LocationFinderPresenter

    /**
     * Null means no store has been chosen yet, and every tap handler branches on that. onResume
     * replaces it from StartActivity, and handleSubStore replaces it with the cached sub store.
     */
    private var selectedStore: Store? = null

    private val layoutId: Int = R.layout.order_method_flow_fragment

    /**
     * A value set here lasts only until the next onResume, which overwrites it when the host is
     * StartActivity.
     */
    fun setSelectedStore(store: Store?){
        selectedStore = store
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Injection has to happen before businessProfile is read just below and before onResume
        // uses viewModelFactory and storeCache.
        WhitelabelComponentHolder.getInstance().inject(this)
        // The select-service label starts hidden and is shown again only for the single business
        // id checked below.
        val styledSelect2 = requireView().findViewById<TextViewStyled>(ViewIds.tvSelectService)
        hideView(styledSelect2)


        val helper = (requireActivity() as StartActivity)
        locationPresenter = LocationFinderPresenter(helper as BaseActivity)
        locationPresenter.setContext(context)

        if (businessProfile.businessId == 766){
            val styledSelect = requireView().findViewById<TextViewStyled>(ViewIds.tvSelectService)
            showView(styledSelect)
        }

        // GDK-styled businesses move the guideline to 1% of the parent, which pulls the content
        // toward the top.
        if (businessProfile.useGdkStyle){
            val guide = requireView().findViewById<Guideline>(ViewIds.guideline4)
            guide.setGuidelinePercent(.01f)
        }
    }



    /**
     * Rebuilds the order-type container from scratch, with an optional opening-times card first
     * and one animated button per option. An empty list shows the "no ordering method" layout and
     * returns before the container is cleared or the item cache is emptied.
     */
    private fun renderOrderMethods(orderTypes: List<OrderTypeHelper>) {
        if (orderTypes.isEmpty()) {
            val noOrderingLayout =
                requireView().findViewById<LinearLayout>(ViewIds.llNoOrderingMethodAvailable)
            showView(noOrderingLayout)
            return
        } else {
            val noOrderingLayout =
                requireView().findViewById<LinearLayout>(ViewIds.llNoOrderingMethodAvailable)
            hideView(noOrderingLayout)
        }
        // The item cache is emptied on every non-empty render, so items cached for a previous
        // store or method are dropped.
        itemCache.clear()

        // Each FlowState carrying options re-renders, so old views are removed first; without
        // this, repeated renders would stack duplicate buttons.
        requireView().findViewById<LinearLayout>(ViewIds.llOrderTypesContainer).removeAllViews()

        // Holds one slot per order type, filled at the same index inside the loop below.
        val animatorsArray = arrayOfNulls<ObjectAnimator>(orderTypes.size)

        val openHours = selectedStore?.storeWeekOpenHours
        var hasStoreOpeningTimes = false

        // The card is added only when the selected store has non-empty week hours. The flag shifts
        // every button's insert position by one and gives the first button a top margin.
        if (openHours != null && openHours.isNotEmpty()) {
            hasStoreOpeningTimes = true

            val textColorWhite = constants.isOrangeTheme()

            val storeOpeningHoursAdapter = OpeningTimesAdapter(textColorWhite)
            storeOpeningHoursAdapter.setOpeningTimes(selectedStore?.storeWeekOpenHours ?: emptyList())

            val openingTimeLayout = LayoutInflater.from(requireContext())
                .inflate(R.layout.store_opening_times, null, false)

            // Gives 16dp on the sides and 8dp below, set as LinearLayout params because the card
            // goes into a LinearLayout.
            setDpMargins(openingTimeLayout, 16, 0, 16, 8)

            // Outside the orange theme, the inner container gets a copy of the shared background
            // drawable, tinted with a SRC_ATOP colour filter.
            if (!constants.isOrangeTheme()) {
                val whiteBackground = AppCompatResources.getDrawable(requireContext(), R.drawable.inner_store_opening_times_contaier)?.apply {
                    setColorFilter(
                        BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                            -0x1,
                            BlendModeCompat.SRC_ATOP
                        )
                    )
                }
                whiteBackground?.let {
                    val llInnerCoontiner =
                        openingTimeLayout.findViewById<LinearLayout>(R.id.llInnerContainer)
                    llInnerCoontiner.background = it
                }
            }

            // Color.parseColor throws IllegalArgumentException if the configured string is not a
            // valid colour.
            val hexColor = constants.getThemeColor(constants.businessId)

            if (hexColor != null) {
                val primaryColor = Color.parseColor(hexColor)
                val llInnerCoontiner =
                    openingTimeLayout.findViewById<LinearLayout>(R.id.llStoreTimesContainer)

                val background = llInnerCoontiner.background

                // Recolours the times container according to the drawable type; any other drawable
                // type keeps its original colour.
                if (background != null) {
                    if (background is ShapeDrawable) {
                        // cast to 'ShapeDrawable'
                        val shapeDrawable = background
                        shapeDrawable.paint.color = primaryColor
                    } else if (background is GradientDrawable) {
                        // cast to 'GradientDrawable'
                        val gradientDrawable = background
                        gradientDrawable.setColor(primaryColor)
                    } else if (background is ColorDrawable) {
                        background.color = primaryColor
                    }
                }
            }

            val recyclerViewOpeningTimes = openingTimeLayout.findViewById<RecyclerView>(
                R.id.rvStoreOpeningTimes
            )
            recyclerViewOpeningTimes.adapter = storeOpeningHoursAdapter
            // The card starts almost transparent and 200px above its slot. The two animators below
            // move it back to 0 and fade it to full opacity over 700ms, after a 100ms delay.
            openingTimeLayout.alpha = 0.1f

            // Inserting at index 0 keeps the card above every button added later.
            requireView().findViewById<LinearLayout>(ViewIds.llOrderTypesContainer)
                .addView(openingTimeLayout,  0)

            openingTimeLayout.translationY = -200f

            val animator = ObjectAnimator.ofFloat(openingTimeLayout, "translationY", 0f).apply {
                duration = 700
                startDelay = 100
            }

            val fadeInAnim = ValueAnimator.ofFloat(0.0f, 1.0f).apply {
                duration = 700
                startDelay = 100
                interpolator = LinearInterpolator()

                addUpdateListener(OpeningTimesUpdateListener(openingTimeLayout))
            }

            val animatorSet = AnimatorSet().apply {
                playTogether(animator, fadeInAnim)
            }
            animatorSet.start()

        }




        orderTypes.forEachIndexed { index: Int, button: OrderTypeHelper ->
            val btn = LayoutInflater
                .from(requireContext())
                .inflate(R.layout.order_type_button, null, false) as StyledButton

            btn.text = button.btnName
            // A generated id keeps each dynamically inflated button unique inside the container.
            btn.id = View.generateViewId()

            if (businessProfile.businessId == 766){
                btn.setTextColor(Color.parseColor("#5d5d5d"))
            }

            // A View holds only one click listener, so the sub-store and booking-widget blocks
            // below replace whatever is set here. When both of those apply, the booking widget
            // wins.
            when (button.orderType) {
                OrderMethod.COLLECTION -> {
                    btn.setOnClickListener(::onCollectionOrder)
                }
                OrderMethod.DELIVERY -> {
                    btn.setOnClickListener { onDeliveryOrder(it) }
                }
                OrderMethod.TABLE -> {
                    btn.setOnClickListener(::onTableOrder)
                }
                OrderMethod.ROOM_ORDER -> {
                    btn.setOnClickListener(::onRoomOrder)
                }
                OrderMethod.CUSTOM_PLACE_ORDER -> {
                    btn.setOnClickListener {
                        // The listener passes the option's own store list and known place,
                        // captured per button.
                        handleCustomPlace(button.stores, button.knownCustomPlace)
                    }
                }
                else -> {
                }
            }

            //setup sub store
            button.surrogateSubStore?.let { subStore ->
                btn.setOnClickListener {
                    handleSubStore(subStore)

                }

            }

            //booking widget handler
            button.bookingWidgetUrl?.let { url ->
                btn.setOnClickListener {
                    // The platform query parameter is appended to the configured URL as it stands.
                    // The completion callback only dismisses the dialog.
                    val webView = WebViewDialog.FACTORY.newInstance("$url?platform=android", button.btnName)
                    webView.show(childFragmentManager, "simpleWebViewDialog")

                    webView.setOnCompleteCallback(Action0 {
                        webView.dismiss()
                    })
                }

            }

            // Worked example: with no opening-times card, button 0 gets a 0dp top margin and
            // button 1 gets 8dp; with the card, every button gets 8dp.
            val topMargin = if (index == 0 && !hasStoreOpeningTimes) 0 else 8
            setDpMargins(btn, 16, topMargin, 16, 0)
            // Buttons start invisible at zero size, so nothing flashes before the scale animation
            // runs.
            btn.scaleX = 0f
            btn.scaleY = 0f
            btn.alpha = 0f

            // Only scaleX is animated directly; ButtonScaleUpdateListener copies each frame's
            // value to scaleY and alpha, so the button grows and fades in with one animator.
            val animator = ObjectAnimator.ofFloat(btn, View.SCALE_X, 0f, 1f).apply {
                interpolator = AccelerateDecelerateInterpolator()
                duration = 355

                this.addUpdateListener(ButtonScaleUpdateListener(btn))
            }

            // When collection is the only option and the ViewModel has a single collection store,
            // the label changes because the tap will select that store directly.
            if (orderTypes.size == 1 && button.orderType == OrderMethod.COLLECTION) {
                if (viewModel.onlyCollectionStore != null) {
                    btn.text = "Place Your Order"
                }
            }

            // Worked example: with the card at position 0, order type 0 goes to position 1 and
            // type 1 to position 2.
            val indexToAdd = if (hasStoreOpeningTimes) index + 1 else index

            animatorsArray[index] = animator

            requireView().findViewById<LinearLayout>(ViewIds.llOrderTypesContainer)
                .addView(btn, indexToAdd)
        }//end order types foreach

        // Every button's animator joins one set, so all buttons grow at the same time.
        val animatorSet = AnimatorSet().apply {
            for (orderTypeAnimator in animatorsArray) {
                this.playTogether(orderTypeAnimator)
            }
        }
        animatorSet.start()


    }

    /**
     * Switches to a sub store that must already be in StoreCache; if the id is not found, nothing
     * happens. Otherwise it records the store and its mapped order method, shows progress, changes
     * the user's store asynchronously and then opens MainActivity.
     */
    private fun handleSubStore(subStore: JStoreSubStores) {
        val storeId = subStore.storeId

        val foundStore = storeCache.getStore(storeId)

        if (foundStore != null) {
            selectedStore = foundStore

            // Maps the sub store's method to the matching OrderMethod; an unmatched value leaves
            // storeCache.orderMethod unchanged.
            when (subStore.orderMethod) {
                SubStoreOrderMethod.TABLE -> {
                    storeCache.orderMethod = OrderMethod.TABLE
                }
                SubStoreOrderMethod.DELIVERY -> {
                    storeCache.orderMethod = OrderMethod.DELIVERY
                }
                SubStoreOrderMethod.COLLECTION -> {
                    storeCache.orderMethod = OrderMethod.COLLECTION
                }
                SubStoreOrderMethod.ROOM -> {
                    storeCache.orderMethod = OrderMethod.ROOM_ORDER
                }
                SubStoreOrderMethod.CUSTOM_PLACE -> {
                    storeCache.orderMethod = OrderMethod.CUSTOM_PLACE_ORDER
                    // The custom place is built from the sub store's display text, so the next
                    // screen treats it as a known place marked as a sub store.
                    storeCache.selectedStoreKnownCustomPlace =
                        StoreKnownCustomPlace(
                            0,
                            foundStore.storeId,
                            subStore.displayText,
                            subStore.displayText,
                            isSubStore = true
                        )
                }
                else -> {
                }

            }

            //set new store for the basket
            val msg = getString(
                R.string.progress_selecting_store,
                getString(businessProfile.getStoreNamePerNameModel(false))
            )

            // The tag "selectingStoreTag" is separate from the "selectingStore" tag used in
            // handleFlowState, so each flow removes only its own progress entry.
            progressStack
                .push(msg, "selectingStoreTag")

            val requestForChangeStore =
                UCUserChangeSelectedStore.createRequestForTableService(foundStore.storeId)

            ucUserChangeSelectedStore
                .requestAsync(requestForChangeStore)
                .subscribe(object : Action1<Boolean?> {
                    // Both callbacks remove the progress entry, so it clears whichever one runs;
                    // only this one navigates.
                    override fun call(t: Boolean?) {
                        progressStack.remove("selectingStoreTag")
                        val intent = Intent(requireActivity() as StartActivity, MainActivity::class.java)
                        // CLEAR_TASK with NEW_TASK starts MainActivity as a new task and discards
                        // the current one, so Back does not return to this screen.
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        requireActivity().startActivity(intent)
                    }

                }, true, object : Action0 {
                    override fun call() {
                        progressStack.remove("selectingStoreTag")
                    }

                })



        }

    }


    /**
     * Replaces the view's layout params entirely with a full-width, wrap-height LinearLayout
     * version whose margins are converted from dp to pixels.
     */
    private fun setDpMargins(view: View, left: Int, top: Int, right: Int, bottom: Int) {
        val scale = resources.displayMetrics.density
        val params = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        ).apply {

            val scaler = DensityScaler(scale)

            setMargins(scaler(left), scaler(top), scaler(right), scaler(bottom))
        }

        view.layoutParams = params
    }

    /**
     * Collection uses the selected store if there is one, then the ViewModel's single collection
     * store; with neither, StartActivity moves to its next page.
     */
    private fun onCollectionOrder(view: View) {
        storeCache.orderMethod = OrderMethod.COLLECTION

        selectedStore?.let {
            viewModel.selectStoreWithLocation(it)
        } ?: run {
            val foundStore = viewModel.onlyCollectionStore
            if (foundStore != null) {
                viewModel.selectStoreWithLocation(foundStore)
            } else {
                (requireActivity() as StartActivity).moveToNextPage()
            }
        }

    }

    /**
     * Delivery with a selected store either switches store directly or goes through the
     * location-based selection. Without a selected store, the fallback moves StartActivity to its
     * next page.
     */
    private fun onDeliveryOrder(view: View) {
        storeCache.orderMethod = OrderMethod.DELIVERY

        selectedStore?.let {
            // Businesses listed in specialBusinessIds skip the location-based selection and change
            // the store directly.
            if (businessProfile.businessId in constants.specialBusinessIds) {
                viewModel.changeSelectedStore(it)
            } else {
                viewModel.selectStoreWithLocation(it)
            }

        } ?: run {
            if (selectedStore != null) {
                (requireActivity() as StartActivity).showPostcodeSearch()
            } else {
                (requireActivity() as StartActivity).moveToNextPage()
            }


        }
    }

    /**
     * Custom-place ordering stores the chosen known place first, so either branch below sees it in
     * StoreCache.
     */
    private fun handleCustomPlace(
        stores: List<Store>?,
        selectedStoreKnownCustomPlace: StoreKnownCustomPlace?
    ) {
        storeCache.orderMethod = OrderMethod.CUSTOM_PLACE_ORDER

        storeCache.selectedStoreKnownCustomPlace = selectedStoreKnownCustomPlace


        selectedStore?.let {
            val selectedStore = it

            viewModel.selectStoreWithLocation(selectedStore)

        } ?: run {

            // With no selected store, a picker is shown that is limited to the stores this option
            // carries.
            if (!stores.isNullOrEmpty()) {
                storeCache.orderMethod = OrderMethod.CUSTOM_PLACE_ORDER



                val storePickerFragmentForTable = StorePickerFragmentForTable()
                storePickerFragmentForTable.setPreselectedMode()
                storePickerFragmentForTable.enableTopMargin()
                storePickerFragmentForTable.setPreselectedStores(stores.map { it.storeId }.toIntArray())


                storePickerFragmentForTable.showPicker(object :
                    StorePickerFragmentForTable.StorePickerListener {
                    override fun onStoreSelectionFinished() {


                        val intent = Intent(requireActivity() as StartActivity, MainActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        startActivity(intent)

                    }

                    override fun onViewReady() {

                    }

                    override fun onViewDestroyed() {

                    }
                }, requireActivity().supportFragmentManager)

            } else {
                // A null or empty store list leaves nothing to pick, so only a toast is shown.
                Toast.makeText(
                    requireContext(),
                    "Ups, something went wrong.",
                    Toast.LENGTH_LONG
                ).show()
            }
        }

    }



    /**
     * Room ordering with a known store changes the user's store asynchronously under a progress
     * entry. Without one, it asks the location presenter to find stores and opens MainActivity on
     * success.
     */
    private fun onRoomOrder(view: View) {
        storeCache.orderMethod = OrderMethod.ROOM_ORDER

        if (selectedStore != null) {
            val msg = getString(
                R.string.progress_selecting_store,
                getString(businessProfile.getStoreNamePerNameModel(false))
            )

            progressStack
                .push(msg, "selectingStoreTag")

            val requestForChangeStore =
                UCUserChangeSelectedStore.createRequestForTableService(selectedStore!!.storeId)

            ucUserChangeSelectedStore
                .requestAsync(requestForChangeStore)
                .subscribe(object : Action1<Boolean?> {
                    override fun call(t: Boolean?) {
                        progressStack.remove("selectingStoreTag")
                        val intent = Intent(requireActivity() as StartActivity, MainActivity::class.java)
                        intent.flags =
                            Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                        requireActivity().startActivity(intent)
                    }

                }, true, object : Action0 {
                    override fun call() {
                        progressStack.remove("selectingStoreTag")
                    }

                })

        } else {
            // The callback is registered before the lookup starts, so a success reported during
            // useLocationForStores still reaches it.
            locationPresenter.setSuccessCallback(object: Action0{
                override fun call() {
                    val intent = Intent(requireActivity() as StartActivity, MainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    requireActivity().startActivity(intent)
                }
            })


            locationPresenter.useLocationForStores()
        }


    }

    /**
     * Table ordering always goes through the location presenter. It selects a known store directly
     * or falls back to a location-based search, and the success callback is set first.
     */
    private fun onTableOrder(view: View) {
        storeCache.orderMethod = OrderMethod.TABLE

        locationPresenter.setSuccessCallback(object: Action0{
            override fun call() {
                val intent = Intent(requireActivity() as StartActivity, MainActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                requireActivity().startActivity(intent)
            }
        })

        if(selectedStore != null) {
            locationPresenter.selectStore(selectedStore)
        } else {
            locationPresenter.useLocationForStores()
        }
    }



    /**
     * Applies one FlowState in a fixed order: render options, toast any error, handle a sub store,
     * possibly show a picker, then update progress and finish. The picker and a pending step each
     * end processing early.
     */
    private fun handleFlowState(flowState: FlowState) {

        flowState.orderOptions?.let { renderOrderMethods(it) }
        flowState.errorMessage?.let { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }

        val subStoreNotNull = flowState.subStore
        subStoreNotNull?.let { handleSubStore(it) }

        // The picker appears only when requested and at least one store is available; returning
        // here skips the progress, basket and completion handling for this state.
        if (flowState.showStorePicker && flowState.availableStoreCount > 0) {
            val storePickerFragmentForTable = StorePickerFragmentForTable()
            storePickerFragmentForTable.setPreselectedMode()
            storePickerFragmentForTable.enableTopMargin()


            storePickerFragmentForTable.showPicker(object :
                StorePickerFragmentForTable.StorePickerListener {
                override fun onStoreSelectionFinished() {

                    val intent = Intent(requireActivity() as StartActivity, MainActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    startActivity(intent)
                }

                override fun onViewReady() {

                }

                override fun onViewDestroyed() {

                }
            }, requireActivity().supportFragmentManager)

            return
        }

        // The progress entry follows the loading flag on every state, pushed while loading and
        // removed otherwise.
        if (flowState.loading) {
            val msg = getString(
                R.string.progress_selecting_store,
                getString(businessProfile.getStoreNamePerNameModel(false))
            )

            progressStack
                .push(msg, "selectingStore")

        } else {
            progressStack
                .remove("selectingStore")
        }

        // While a step is pending, the basket-clearing entry and completion are left untouched.
        if (flowState.pendingStep != null) {
            return
        }

        if (flowState.clearingBasket) {
            progressStack.pushResource(R.string.progress_basket_change, "wipanBasket")
        } else {
            progressStack.remove("wipanBasket")
        }

        // The ViewModel state is reset first, then MainActivity starts in a fresh task.
        if (flowState.storeSelectComplete) {
            viewModel.resetState()

            val intent = Intent(requireActivity() as StartActivity, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }
    }


    /**
     * Rebinds on every resume: gets the ViewModel, observes it, syncs the store from
     * StartActivity, requests options and clears custom-place selections in StoreCache.
     */
    override fun onResume() {
        super.onResume()

        viewModel = ViewModelProviders
            .of(this, viewModelFactory)
            .get(OrderMethodViewModel::class.java)

        // Removing earlier observers first keeps repeated resumes from attaching several observers
        // that would each handle the same FlowState.
        viewModel.orderOptions.removeObservers(viewLifecycleOwner)
        viewModel.orderOptions.observe(viewLifecycleOwner, Observer {
            handleFlowState(it)
        })



        // The host's selection overrides any store set through setSelectedStore.
        if (requireActivity() is StartActivity) {
            selectedStore = (requireActivity() as StartActivity).selectedStore

        }



        // The result comes back through the observer above into handleFlowState.
        viewModel.computeOrderOptions(selectedStore)

        // Custom-place choices are cleared on every resume, so a new selection starts without a
        // previous place.
        storeCache.selectedStoreKnownCustomPlace = null
        storeCache.selectedCustomPlace = null
        storeCache.selectedSubCustomPlace = null
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

}



/**
 * Drives scaleY and alpha from the same float as the animator, so a single scaleX animator grows
 * and fades a view; a non-float animator would fail the cast.
 */
class ButtonScaleUpdateListener(
    private val view: View
) : ValueAnimator.AnimatorUpdateListener {


    override fun onAnimationUpdate(value: ValueAnimator) {
        val animatedValue = value.animatedValue as Float
        view.scaleX = animatedValue
        view.scaleY = animatedValue
        view.alpha = animatedValue
    }

}

/**
 * Sets only the opening-times view's alpha from a float animator, working alongside the separate
 * translation animator.
 */
class OpeningTimesUpdateListener(
    private val openingTimesView: View
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAimator: ValueAnimator) {
        val animatedValue = valueAimator.animatedValue as Float
        openingTimesView.alpha = animatedValue
    }

}

/**
 * Converts dp to pixels as a Kotlin function type, so an instance can be called like a function.
 */
class DensityScaler(private val densityScale: Float) : Function1<Int, Int> {
    override fun invoke(p1: Int): Int {
        // Adds 0.5 before truncating, which rounds to the nearest pixel for non-negative input:
        // 16dp at density 2.0 gives 32.5, which becomes 32; 7dp at 1.5 gives 11.
        return (p1 * densityScale + 0.5f).toInt()
    }
}
