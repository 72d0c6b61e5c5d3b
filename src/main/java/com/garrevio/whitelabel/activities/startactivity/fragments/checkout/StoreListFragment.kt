/*
 * Lists the stores to pick from at checkout, after a location flow that runs when the view is
 * created: a permission check with an explanation dialog, a check that GPS is on, a GPS fetch,
 * geocoding on a background thread, and saving the first address's coordinates before the view
 * model loads stores. Almost every failure or refusal path ends in loadStoresByDistance instead.
 * The view model's viewState drives the list, the progress stack entries and, once
 * sssPosTimesLoaded is set, the switch to MainActivity. The awaitingGpsSettings flag links the
 * trip to the system settings screen with onResume. Subscriptions touching the view are cleared in
 * onDestroyView.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.checkout

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Color
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import uk.co.hungrrr.bigmannysburgers.R.id as ViewIds
import com.garrevio.whitelabel.activities.BaseActivity
import com.garrevio.whitelabel.activities.MainActivity
import com.garrevio.whitelabel.activities.startactivity.StartActivity
import com.garrevio.whitelabel.di.WhitelabelComponentHolder
import com.garrevio.whitelabel.util.GeocoderWrapper
import com.garrevio.whitelabel.util.ViewModelFactory
import com.garrevio.whitelabel.util.location.GpsLocationFetcher
import com.garrevio.whitelabel.util.location.LocationCallback
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.business.Store
import com.garrevio.whitelabel.models.user.StoreCache
import com.garrevio.whitelabel.models.user.UserDetailsCache
import com.garrevio.whitelabel.StyleSettings
import com.garrevio.whitelabel.views.TextViewStyled
import com.garrevio.whitelabel.config.SelectionStack
import com.garrevio.whitelabel.util.hideView
import com.garrevio.whitelabel.util.showView
import javax.inject.Inject
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subscriptions.CompositeSubscription
import uk.co.hungrrr.bigmannysburgers.R

class StoreListFragment : Fragment(R.layout.store_list_flow_fragment) {

    /**
     * Set just before sending the user to the system location settings. onResume consumes it once,
     * so returning from settings retries the location fetch a single time.
     */
    private var awaitingGpsSettings = false

    /**
     * Filled in onViewCreated. hasPermissions needs every entry granted, so an empty list would
     * count as granted.
     */
    private val requiredPermissions = mutableListOf<String>()

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var storesAdapter: StoreListAdapter

    @Inject
    lateinit var geocoderWrapper: GeocoderWrapper

    @Inject
    lateinit var progressStack: SelectionStack

    @Inject
    lateinit var styleConstants: StyleSettings

    @Inject
    lateinit var businessProfile: BusinessProfile

    @Inject
    lateinit var ucUserSetLocation: UCUserSetLocation

    @Inject
    lateinit var userDetailsCache: UserDetailsCache

    @Inject
    lateinit var storeCache: StoreCache


  lateinit var viewModel: StoreListViewModel

  /**
   * The geocoding and the location save. Their handlers touch the view, so both are released
   * with it.
   */
  private val subscriptions = CompositeSubscription()


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // Must run first, because viewModelFactory and storesAdapter below are lateinit and reading
    // them before injection throws UninitializedPropertyAccessException.
    WhitelabelComponentHolder
      .getInstance()
      .inject(this)

    viewModel = ViewModelProviders
      .of(this, viewModelFactory)
      .get(StoreListViewModel::class.java)

    // Starts with the list and text visible and the progress bar hidden.
    hideLoading()

    // Tied to viewLifecycleOwner so no state is rendered after the view is gone, since
    // renderViewState calls requireView.
    viewModel.viewState.observe(viewLifecycleOwner, Observer {
      renderViewState(it)
    })


    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
      requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
    } else {
      requiredPermissions.add(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    requireView().findViewById<RecyclerView>(ViewIds.rvStores).layoutManager = LinearLayoutManager(requireContext())
    requireView().findViewById<RecyclerView>(ViewIds.rvStores).addItemDecoration(DividerItemDecoration(context, DividerItemDecoration.VERTICAL))
    requireView().findViewById<RecyclerView>(ViewIds.rvStores).adapter = storesAdapter

    if (businessProfile.useGdkStyle) {
      requireView().findViewById<RecyclerView>(ViewIds.rvStores).background = null
    }

    storesAdapter.setOnStoreClick { onStoreClick(it) }

    // Starts the location flow. Each branch of it ends in loadStores or loadStoresByDistance,
    // except when the GPS-disabled dialog is dismissed without a button.
    checkLocationPermission()
  }


  override fun onResume() {
    super.onResume()
    if (awaitingGpsSettings) {
      // Cleared before retrying so that later resumes do not start another fetch.
      awaitingGpsSettings = false
      requestLocation()
    }
  }


  override fun onDestroyView() {
    // clear, unlike unsubscribe, leaves the CompositeSubscription usable when the view is
    // recreated. After unsubscribe, later additions would be unsubscribed at once.
    subscriptions.clear()
    super.onDestroyView()
  }


  /**
   * Requires the host to be StartActivity, or the cast throws.
   */
  private fun onStoreClick(store: Store) {
    (requireActivity() as StartActivity).onStoreSelected(store)
  }


  private fun updateStores(stores: List<Store>) {
    storesAdapter.setStores(stores)
    // Replays the list's layout animation for the new data.
    requireView().findViewById<RecyclerView>(ViewIds.rvStores).scheduleLayoutAnimation()
  }


  private fun checkLocationPermission() {

    val context = requireContext()
    // With the permission already granted, the explanation dialog is skipped.
    if (hasPermissions(context)) {
      requestLocation()
      return
    }

    val builder = AlertDialog.Builder(
      ContextThemeWrapper(
        requireContext(),
        R.style.AlertDialogWithDayNightTheme
      )
    )
    builder.setTitle("Allow GPS Location")
    builder.setMessage("We use your location to create customised content that is relevant to your location.")

    // Allow goes straight to requestLocation. A missing permission is then reported through the
    // fetcher's onPermissionDenied.
    builder.setPositiveButton("Allow") { dialogInterface, _ ->
      dialogInterface.dismiss()
      requestLocation()
    }

    // Not cancelable, so one of the two buttons must be chosen, and each leads to a store load.
    builder.setCancelable(false)

    builder.setIcon(R.drawable.vector_location)

    builder.setNegativeButton("Don't Allow") { dialogInterface, _ ->
      dialogInterface.dismiss()
      viewModel.loadStoresByDistance()
    }

    val dialog = builder.create()
    dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_rounded_corners)
    dialog.window?.attributes?.windowAnimations = R.style.AlertDialogFadeInFadeOut

    // Buttons can be looked up only once the dialog is shown, so their colour is set here.
    dialog.setOnShowListener {
      val colour = styleConstants.colorBaseLighter.getColor()
      dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colour)
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colour)
    }

    dialog.show()
  }


  private fun requestLocation() {

    val lm = requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager
    var gpsEnabled = false

    // If the check throws, gpsEnabled stays false and the disabled dialog is shown.
    try {
      gpsEnabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
    } catch (ex: Exception) {
      // provider state unknown, treated as disabled
    }

    if (!gpsEnabled) {
      showGpsDisabledDialog()
      return
    }

    // GpsLocationFetcher needs a BaseActivity. With any other activity, no further step is taken.
    val baseActivity = requireActivity() as? BaseActivity ?: return
    // Every callback below removes the "gps" progress entry before going on.
    GpsLocationFetcher(baseActivity, object : LocationCallback {
      override fun onLocationResult(location: Location?) {
        // Geocoding runs on the IO scheduler and its result is handled on the main thread, because
        // the handlers touch views.
        subscriptions.add(Single.fromCallable {
          geocoderWrapper.getAddresses(location)
        }.subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe({ result ->
            progressStack.remove("gps")
            // A null result or null entries become an empty list, which leads to
            // loadStoresByDistance.
            saveLocationFromAddresses(result?.filterNotNull() ?: listOf())
          }, {
            progressStack.remove("gps")
            showLocationFailedDialog()
          }))
      }

      override fun onProviderDisabled() {
        progressStack.remove("gps")
        showLocationFailedDialog()
      }

      override fun onFailed() {
        progressStack.remove("gps")
        showLocationFailedDialog()
      }

      override fun onCancelled() {
        progressStack.remove("gps")
        showLocationFailedDialog()
      }

      override fun onPermissionDenied() {
        progressStack.remove("gps")
        // Permission denial shows the "required" notice rather than the failure notice. Both also
        // load stores by distance.
        showLocationRequiredDialog()
      }
    })
  }


  private fun showGpsDisabledDialog() {

    val builder = AlertDialog.Builder(
      ContextThemeWrapper(
        requireContext(),
        R.style.AlertDialogWithDayNightTheme
      )
    )
    builder.setTitle("GPS Disabled")
    builder.setMessage("Ups, looks like your GPS is disabled.")

    builder.setPositiveButton("Enable GPS") { dialogInterface, _ ->
      dialogInterface.dismiss()
      // Set before leaving, so that onResume retries once the settings screen closes.
      awaitingGpsSettings = true
      requireContext().startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    builder.setIcon(R.drawable.vector_location)

    builder.setNegativeButton("Cancel") { dialogInterface, _ ->
      dialogInterface.dismiss()
      // Cancel falls back to listing stores by distance.
      viewModel.loadStoresByDistance()
    }

    val dialog = builder.create()
    dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_rounded_corners)
    dialog.window?.attributes?.windowAnimations = R.style.AlertDialogFadeInFadeOut

    dialog.setOnShowListener {
      val colour = styleConstants.colorBaseLighter.getColor()
      dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(colour)
      dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(colour)
    }

    dialog.show()
  }


  /**
   * Only the first address is used, and only when it carries both coordinates. Otherwise the
   * stores are loaded by distance.
   */
  private fun saveLocationFromAddresses(addresses: List<Address>) {

    if (addresses.isNotEmpty()) {
      val address = addresses[0]

      if (address.hasLatitude() && address.hasLongitude()) {
        // Longitude goes first. An address at latitude 51.5 and longitude -0.12 gives
        // createRequest(-0.12, 51.5).
        val request = UCUserSetLocation.createRequest(address.longitude, address.latitude)

        // Hides the list and text until the save finishes.
        showProgress()

        // On success the stores are reloaded with loadStores. On error only the loading view is
        // undone, and no store load is started.
        subscriptions.add(ucUserSetLocation
          .requestAsync(request)
          .subscribe({ response ->
            hideLoading()
            viewModel.loadStores()
          }, true, {
            hideLoading()
          }))
      } else {
        viewModel.loadStoresByDistance()
      }
    } else {
      viewModel.loadStoresByDistance()
    }
  }


  private fun showLocationRequiredDialog() {
    // Stores are loaded by distance before the notice is shown. The OK button only closes the
    // dialog.
    viewModel.loadStoresByDistance()
    hideLoading()

    val builder = AlertDialog.Builder(requireContext())
    builder.setTitle("Location")
    builder.setMessage("We need your precise location in order to geocode your location. ")

    builder.setPositiveButton("OK") { _, _ ->
      // ignore
    }

    val dialog = builder.create()
    dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_rounded_corners)
    dialog.window?.attributes?.windowAnimations = R.style.AlertDialogFadeInFadeOut
    dialog.show()
  }


  private fun showLocationFailedDialog() {
    // Same fallback as the permission notice: distance listing first, then a notice that only
    // closes.
    viewModel.loadStoresByDistance()
    hideLoading()

    val builder = AlertDialog.Builder(requireContext())
    builder.setTitle("Location")
    builder.setMessage("Failed to obtain your location.")

    builder.setPositiveButton("OK") { _, _ ->
      // ignore
    }

    val dialog = builder.create()
    dialog.window?.setBackgroundDrawableResource(R.drawable.dialog_rounded_corners)
    dialog.window?.attributes?.windowAnimations = R.style.AlertDialogFadeInFadeOut
    dialog.show()
  }


  private fun hasPermissions(context: Context): Boolean {
    requiredPermissions.forEach {
      // Returns false at the first permission not granted.
      if (ActivityCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED) {
        return false
      }
    }
    return true
  }

  /**
   * Runs for each viewState emission. Each flag pushes or removes its own key, so the progress
   * stack entries pair up.
   */
  fun renderViewState(viewState: StoreListFlowFragmentViewState) {
    if (viewState.showSelectingStoreLoading) {
      progressStack.push("Selecting store..", "showSelectingStoreLoading")
    } else {
      progressStack.remove("showSelectingStoreLoading")
    }

    // The stores are listed when a store was selected and POS times are not loading. Otherwise a
    // non-null list takes the branch below. For example, with onStoreSelected false, business 122
    // passes the stores to ucUserChangeSelectedStore, and any other business lists them.
    if (viewState.availableStores != null && viewState.onStoreSelected && !viewState.loadingSSSPosTimes) {
      updateStores(viewState.availableStores)
    } else if (viewState.availableStores != null) {
      // Business 122 hands the stores to the view model to change the selected store instead of listing them.
      if (businessProfile.businessId == 122) {
        viewModel.ucUserChangeSelectedStore(viewState.availableStores)
      } else {
        updateStores(viewState.availableStores)
      }
    }

    if (viewState.showWipeingBasketLoading) {
      progressStack.push("Clearing your basket...", "showWipeingBasketLoading")
    } else {
      progressStack.remove("showWipeingBasketLoading")

    }

    if (viewState.sssPosTimesLoaded) {
      val startActivity = requireActivity() as StartActivity
      val intent = Intent(startActivity, MainActivity::class.java)
      // NEW_TASK with CLEAR_TASK replaces the whole task, so Back does not return to this list.
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      startActivity(intent)
    }
  }


  private fun showProgress() {

    // For business 122 the progress bar is tinted with a fixed colour, and the text takes the
    // style's lighter base colour.
    if (businessProfile.businessId == 122) {
      requireView().findViewById<ProgressBar>(ViewIds.progressBar2).indeterminateTintList = ColorStateList.valueOf(Color.parseColor("#FF7B00"))
      requireView().findViewById<TextViewStyled>(ViewIds.textView2).setTextColor(styleConstants.colorBaseLighter.getColor())
    }
    requireView().findViewById<TextViewStyled>(ViewIds.textView2).hideView()
    requireView().findViewById<ProgressBar>(ViewIds.progressBar2).showView()
    // Opposite of hideLoading: the progress bar shows while the list and text are hidden.
    requireView().findViewById<RecyclerView>(ViewIds.rvStores).hideView()
  }


  /**
   * Restores the list and text and hides the progress bar. It is also called from onViewCreated
   * before the list is set up.
   */
  private fun hideLoading() {
    requireView().findViewById<ProgressBar>(ViewIds.progressBar2)?.hideView()
    requireView().findViewById<RecyclerView>(ViewIds.rvStores)?.showView()
    requireView().findViewById<TextViewStyled>(ViewIds.textView2).showView()
  }
}
