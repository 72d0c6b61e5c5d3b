/*
 * Hosts the driver's order screen. It keeps the display on and shows the order pager only once
 * fine-location permission is granted. From onStart to onStop it binds to LocationUpdatesService,
 * and location updates start once both the binding and the permission exist. Each resume
 * subscribes to login, driver status, order-cache state and connectivity, restores the server
 * session, then loads orders after 500 ms and again every 60 seconds. Every load brackets its work
 * with sessionHelper.startLoading and stopLoading, and a failed refresh sets lastOrdersTime five
 * minutes ahead, which the next load checks. Unassigned orders are offered through confirm
 * dialogs.
 */
package com.garrevio.whitelabel.youmesushistyling.activities;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.snackbar.Snackbar;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.activities.startactivity.StartActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.youmesushistyling.YouMeSushiStylingScreen;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.BasePagerFragment;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverOrderUpdater;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.DriverStatusTracker;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderlist.DriverOrderListFragment;
import com.garrevio.whitelabel.youmesushistyling.location.LocationUpdatesService;
import com.garrevio.whitelabel.youmesushistyling.pager.DriverPagerAdapter;
import com.garrevio.whitelabel.youmesushistyling.pager.PagerEvent;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import timber.log.Timber;

import uk.co.hungrrr.bigmannysburgers.R;

public class DriverActivity extends YmsBaseActivity {

    /**
     * Read for the login flag on each resume and for canRequestUnassignedOrders after a successful
     * load; its logged-in stream sends the activity to StartActivity on logout.
     */
    @Inject
    UserDetailsCache userDetailsCache;
    /**
     * Its status stream triggers an immediate order load whenever it emits 0.
     */
    @Inject
    DriverStatusTracker driverFragment;
    /**
     * Supplies the known orders sent with each request and the loading flag; every startLoading
     * here is paired with a stopLoading on both the result and error paths, and its state stream
     * reloads orders when it emits 4.
     */
    @Inject
    DriverOrdersCache sessionHelper;

    @Inject
    UCGetDriverOrders getDriverOrders;
    @Inject
    UCRestoreSession restoreSession;

    @Inject
    ConnectivitySubject connectivity;
    /**
     * Asked to load pending updates after every result delivered to onOrdersLoaded, true or false;
     * the error path skips it.
     */
    @Inject
    DriverOrderUpdater unassignedOrders;
    /**
     * Its detect() runs next to unassignedOrders after each delivered order result.
     */
    @Inject
    EnRouteDetector orderListFragment;

    private YouMeSushiStylingScreen youMeSushiStylingScreen;
    public DriverPagerAdapter pagerAdapter;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.mainContent)
    LinearLayout mainContent;
    @BindView(R.id.llPermissions)
    LinearLayout llPermissions;

    /**
     * True until the first successful load, so requests built before then ask for cached orders.
     */
    private boolean useCachedOrders;
    /**
     * Lets only the first session-restored load after onCreate ask about unassigned orders.
     */
    private boolean firstLoad;
    /**
     * Set five minutes ahead by a failed refresh; null means no failure window is pending.
     */
    private org.joda.time.DateTime lastOrdersTime;

    private static final String TAG = MainActivity.class.getSimpleName();

    // Used in checking for runtime permissions.
    private static final int REQUEST_PERMISSIONS_REQUEST_CODE = 34;

    // A reference to the service used to get location updates.
    private LocationUpdatesService locationService = null;

    // Tracks the bound state of the service.
    private boolean locationBound = false;

    // True from a successful bindService call in onStart until the unbind in onStop.
    private boolean locationBindRequested = false;

    /**
     * Created only when a permission rationale is shown; onResume dismisses it once the permission
     * is granted.
     */
    Snackbar permissionSnackbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ymsdriver);

        // Keeps the screen on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        WhitelabelComponentHolder.getInstance().inject(this);

        // Needs setContentView first, and must run before the visibility changes below, which use
        // the bound views.
        ButterKnife.bind(this);

        // Without the permission the pager is not created here, so pagerAdapter stays null until
        // the grant arrives in onRequestPermissionsResult or onResume.
        if (!hasLocationPermission()) {

            mainContent.setVisibility(View.GONE);
            llPermissions.setVisibility(View.VISIBLE);

            requestLocationPermission();

            viewpager.setEnabled(false);

        } else{

            mainContent.setVisibility(View.VISIBLE);
            llPermissions.setVisibility(View.GONE);

            setupPager();

            viewpager.setEnabled(true);
        }

        firstLoad = true;
        useCachedOrders = true;

        final DriverActivity ctx = this;
        // The helper calls refreshPagerState back; it is attached to the subscriptions in onResume
        // and detached in onDestroy.
        youMeSushiStylingScreen = new YouMeSushiStylingScreen(ctx::refreshPagerState);
    }

    boolean pagerReady = false;

    private void setupPager() {

        // A single page, the order list at index 0; the offscreen limit of 1 keeps neighbouring
        // pages alive.
        BasePagerFragment[] fragments = new BasePagerFragment[1];
        fragments[0] = DriverOrderListFragment.newInstance(0);

        pagerAdapter = new DriverPagerAdapter(this, fragments);

        viewpager.setAdapter(pagerAdapter);
        viewpager.setOffscreenPageLimit(1);

        pagerReady = true;
    }

    @Override
    public void onBackPressed() {

        if (llPermissions.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        }
        else {
            // The current page gets the first chance to consume back; otherwise the task goes to
            // the background instead of finishing, and moveTaskToBack(false) does this only when
            // this activity is the task root.
            if (!pagerAdapter.getCurrentFragment().handleBackPressed()) {
                moveTaskToBack(false);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Checked once now and then on every change, so resuming after a logout still leaves for
        // StartActivity.
        navigateToStartIfLoggedOut(userDetailsCache.isLoggedIn());

        final DriverActivity ctx = this;
        subscriptions.add(userDetailsCache.loggedInStateObservableOnMain().subscribe(ctx::onLoggedInChanged));

        // Covers a grant made while paused, for example in the system settings opened by
        // btnSettings.
        if (llPermissions.getVisibility() == View.VISIBLE && hasLocationPermission()) {

            mainContent.setVisibility(View.VISIBLE);
            llPermissions.setVisibility(View.GONE);

            setupPager();

            if (permissionSnackbar != null && permissionSnackbar.isShown()) {
                permissionSnackbar.dismiss();
            }
        }

        subscriptions.add(driverFragment.observeStatus().subscribe(ctx::onStateChanged));
        subscriptions.add(sessionHelper.observeState().subscribe(ctx::onPagerStateChanged));
        subscriptions.add(connectivity.observeOn(AndroidSchedulers.mainThread()).subscribe(ctx::onNetworkChanged));
        youMeSushiStylingScreen.attach(subscriptions);

        // Orders load only after session restore finishes; if a restore request errors, the
        // callback is not run and the next load comes from the timer or a state event.
        restoreSessionThen(ctx::scheduleOrderLoad);

        // Each resume adds its own 60-second timer to subscriptions.
        scheduleRefreshTimer();
    }

    private void onLoggedInChanged(Boolean loggedIn) {
        navigateToStartIfLoggedOut(loggedIn);
    }

    private void onStateChanged(Integer newState) {

        // Status 0 forces an immediate reload without the unassigned prompt.
        if (newState.equals(0)) {
            loadOrders(0);
        }
    }

    private void onPagerStateChanged(Integer newState) {

        if (newState.equals(4)) {
            loadOrders(0);
        }
    }

    /**
     * Delivered on the main thread through observeOn; the pager always gets the new state, but
     * orders reload only when connected.
     */
    private void onNetworkChanged(NetworkInfo netInfo) {
        refreshPagerState();

        if (connectivity.isConnected()) {
            loadOrders(0);
        }
    }

    private void scheduleOrderLoad() {
        // Delayed by 500 ms; firstLoad is read before it is cleared, so only the first resume
        // after onCreate passes tryLoadUnassigned as true.
        loadOrders(500, firstLoad, false);
        firstLoad = false;
    }

    private void refreshPagerState() {

        // pagerAdapter is null until the permission is granted, and the current page may not exist
        // yet.
        if (pagerAdapter != null && pagerAdapter.getCurrentFragment() != null) {
            pagerAdapter.getCurrentFragment().updateState(connectivity.isConnected(), youMeSushiStylingScreen.isActive());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        youMeSushiStylingScreen.detach(subscriptions);
    }

    // region Data Loading

    public void restoreSessionThen(final Action0 callback) {

        // Loading is marked before the first request and released in every callback below, the
        // error ones included.
        sessionHelper.startLoading();

        final DriverActivity ctx = this;
        // Tries with true first; the second argument here is false, whereas fetchOrders passes
        // ignoredLoads.
        restoreSession.requestAsync(true).subscribe(
                (result) -> ctx.onSessionRestored(callback, result),
                false,
                ctx::releaseLoadingLockOnError);
    }

    private void onSessionRestored(final Action0 callback, Boolean result) {

        sessionHelper.stopLoading();

        // A refused session is retried once with false, and that second attempt runs the callback
        // whatever its result.
        if (result) {
            if (callback != null) {
                callback.call();
            }
        }
        else {
            Timber.e("server does not want to give us session, force clearing");

            sessionHelper.startLoading();

            final DriverActivity ctx = this;
            restoreSession.requestAsync(false).subscribe(
                    (result2) -> ctx.onSessionForced(callback, result2),
                    false,
                    ctx::releaseLoadingLockOnError2
            );
        }
    }

    /**
     * Ignores result2, so after a forced restore orders load either way.
     */
    private void onSessionForced(final Action0 callback, Boolean result2) {

        sessionHelper.stopLoading();

        if (callback != null) {
            callback.call();
        }
    }

    /**
     * Error paths only release the loading flag; the callback, and with it the order load, is
     * skipped.
     */
    private void releaseLoadingLockOnError2() {

        sessionHelper.stopLoading();
    }

    private void releaseLoadingLockOnError() {

        sessionHelper.stopLoading();
    }

    public void loadOrders(int delay) {
        loadOrders(delay, false, false);
    }

    /**
     * Marks loading at once but fetches after delay ms; the request, with the known orders and
     * useCachedOrders, is built now, so orders added during the delay are not sent.
     */
    public void loadOrders(int delay, boolean tryLoadUnassigned, boolean isUnassigned) {

        sessionHelper.startLoading();

        final UCGetDriverOrders.Request request = UCGetDriverOrders.createRequest(sessionHelper.getKnownOrders(), isUnassigned, useCachedOrders);

        // True once the window set by a failed refresh has passed. For example, a failure at
        // minute 0 sets minute 5; a load at minute 3 gives false and keeps the window, while a
        // load at minute 6 gives true and clears it so the next failure starts a new one.
        boolean ignoredLoads = (lastOrdersTime != null) && AppUtils.now().isAfter(lastOrdersTime);
        if (ignoredLoads) {
            lastOrdersTime = null;
        }

        final DriverActivity ctx = this;
        // A Handler built without arguments uses the calling thread's looper, so the fetch runs on
        // that thread after the delay.
        new Handler().postDelayed(() -> ctx.fetchOrders(request, tryLoadUnassigned, ignoredLoads, isUnassigned), delay);
    }

    private void fetchOrders(final UCGetDriverOrders.Request request, boolean tryLoadUnassigned, boolean ignoredLoads, boolean isUnassigned) {

        final DriverActivity ctx = this;
        getDriverOrders.requestAsync(request).subscribe(
                (result) -> ctx.onOrdersLoaded(tryLoadUnassigned, result),
                ignoredLoads,
                () -> ctx.onOrdersLoadFailed(isUnassigned)
        );
    }

    // endregion

    // region Data Result

    private void onOrdersLoaded(boolean tryLoadUnassigned, Boolean result) {

        // A true result clears the failure window and ends the cached-orders preference; false is
        // treated as a failed refresh.
        sessionHelper.stopLoading();

        if (result) {
            lastOrdersTime = null;
            useCachedOrders = false;

            // Prompts only for the first load after onCreate and only when the user may request
            // unassigned orders.
            if (tryLoadUnassigned && userDetailsCache.canRequestUnassignedOrders) {
                showLoadUnassignedPrompt();
            }
        }
        else {
            showRefreshFailed();
        }

        // Both run for any delivered result, true or false.
        orderListFragment.detect();
        unassignedOrders.loadPendingUpdates();
    }

    /**
     * Error path: a retry dialog is offered only when the failed request was for unassigned
     * orders.
     */
    private void onOrdersLoadFailed(boolean isUnassigned) {

        sessionHelper.stopLoading();

        showRefreshFailed();

        if (isUnassigned) {
            loadUnassignedOrders();
        }
    }

    // endregion

    // region Dialogs

    private void showRefreshFailed() {
        Toast.makeText(this, "Refreshing orders failed", Toast.LENGTH_SHORT).show();

        // Only the first failure in a window sets the time, so repeated failures do not push it
        // further out.
        if (lastOrdersTime == null) {
            lastOrdersTime = AppUtils.now().plusMinutes(5);
        }
    }

    private void showLoadUnassignedPrompt() {

        final DriverActivity ctx = this;
        // connectivityHelper comes from the parent class; the dialog appears only when the
        // activity it emits is a DriverActivity.
        connectivityHelper.current().subscribe(current -> ctx.showUnassignedPrompt(current));
    }

    private void showUnassignedPrompt(BaseActivity current) {
        if (current instanceof DriverActivity) {
            DialogFactory.showConfirmDialog(this, getString(R.string.driver_load_unassigned_orders_title), getString(R.string.driver_load_unassigned_orders_message), getString(R.string.yes), getString(R.string.no), new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
                    super.onPositive(dialog);
                    // Yes loads unassigned orders; tryLoadUnassigned is false, so a success does
                    // not prompt again.
                    DriverActivity.this.loadOrders(0, false, true);
                }
            });
        }
    }

    private void loadUnassignedOrders() {

        final DriverActivity ctx = this;
        connectivityHelper.current().subscribe(current -> ctx.showUnassignedError(current));
    }

    private void showUnassignedError(BaseActivity current) {

        if (current instanceof DriverActivity) {

            DialogFactory.showConfirmDialog(this, getString(R.string.driver_error_loading_unassigned_orders_title), getString(R.string.driver_error_loading_unassigned_orders_message), getString(R.string.retry), getString(R.string.cancel), new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback() {
                @Override
                public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
                    super.onPositive(dialog);
                    // Retry repeats the unassigned request, and another error reopens this dialog.
                    DriverActivity.this.loadOrders(0, false, true);
                }
            });
        }
    }

    // endregion

    // region Auto Refresh

    private void scheduleRefreshTimer() {

        final DriverActivity ctx = this;
        // The first tick comes 60 seconds after subscribing; onBackpressureLatest keeps only the
        // newest tick if the main thread falls behind.
        subscriptions.add(Observable.interval(60, TimeUnit.SECONDS).onBackpressureLatest().observeOn(AndroidSchedulers.mainThread()).subscribe(ctx::onRefreshTick));
    }

    private void onRefreshTick(Long aLong) {
        // The tick count is unused; each tick is a plain immediate reload.
        loadOrders(0);
    }

    // endregion

    public void navigateToStartIfLoggedOut(boolean loggedIn) {
        if (!loggedIn) {
            Intent intent = new Intent(this, StartActivity.class);
            // CLEAR_TASK with NEW_TASK removes this activity and the rest of its task, so back
            // cannot return to the driver screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
    }

    @OnClick(R.id.btnSettings)
    public void openSettings() {
        openAppSettings();
    }

    @Override
    public void onPagerEvent(PagerEvent event) {
        // Forwards every pager event to the adapter, which exists only after setupPager has run.
        pagerAdapter.dispatchEvent(event);
    }

    // Location Tracker

    // Monitors the state of the connection to the service.
    private final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {

            // The cast holds only when the bound service returns a
            // LocationUpdatesService.LocalBinder.
            LocationUpdatesService.LocalBinder binder = (LocationUpdatesService.LocalBinder) service;
            locationService = binder.getService();
            locationBound = true;

            // Updates start only with the permission; otherwise the request is made again, and the
            // grant branch of onRequestPermissionsResult starts them.
            if (!hasLocationPermission()) {
                requestLocationPermission();
            }
            else {
                locationService.requestLocationUpdates();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the connection is lost unexpectedly, not after
            // unbindService.
            locationService = null;
            locationBound = false;
        }
    };

    @Override
    protected void onStart() {
        super.onStart();

        // Bind to the location service.
        locationBindRequested = bindService(new Intent(this, LocationUpdatesService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    protected void onStop() {
        // Unbinds whenever onStart bound, whether or not the service is currently connected.
        if (locationBindRequested) {
            // Unbind from the location service.
            unbindService(serviceConnection);
            locationBindRequested = false;
            // Cleared here because onServiceDisconnected is not called for a deliberate unbind.
            locationBound = false;
        }
        super.onStop();
    }

    /**
     * Returns the current state of the permissions needed.
     */
    private boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this,
                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    private void requestLocationPermission() {

        // True when the user has denied before without choosing not to be asked again.
        boolean shouldProvideRationale =
                ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.ACCESS_FINE_LOCATION);

        // Provide an additional rationale to the user.
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.");

            // Stays until OK is pressed or onResume dismisses it; OK makes the same request with
            // REQUEST_PERMISSIONS_REQUEST_CODE.
            permissionSnackbar = Snackbar.make(findViewById(R.id.activity_ymsdriver), R.string.permission_rationale, Snackbar.LENGTH_INDEFINITE)
                    .setAction(R.string.ok, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Request permission
                            ActivityCompat.requestPermissions(DriverActivity.this,
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    REQUEST_PERMISSIONS_REQUEST_CODE);
                        }
                    });

            permissionSnackbar.show();
        }
        else {
            Log.i(TAG, "Requesting permission");

            // Request permission
            ActivityCompat.requestPermissions(DriverActivity.this,
                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                    REQUEST_PERMISSIONS_REQUEST_CODE);
        }
    }

    /**
     * Callback received when a permissions request has been completed.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        Log.i(TAG, "onRequestPermissionResult");

        // Results for other request codes are ignored.
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {

            if (grantResults.length <= 0) {
                // If user interaction was interrupted, the permission request is cancelled and you
                // receive empty arrays.
                Log.i(TAG, "User interaction was cancelled.");
            }
            else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // Permission granted, starting location updates
                setupPager();
                // Same steps as the grant branch in onResume, plus starting updates on the bound
                // service.
                locationService.requestLocationUpdates();

                viewpager.setEnabled(true);
                mainContent.setVisibility(View.VISIBLE);
                llPermissions.setVisibility(View.GONE);
            }
            else {
                // Permission denied.
                viewpager.setEnabled(false);
                // Leaves the permission panel, whose settings button is the way to grant the
                // permission later.
                mainContent.setVisibility(View.GONE);
                llPermissions.setVisibility(View.VISIBLE);
            }
        }
    }

    private void openAppSettings() {

        // Build intent that displays the App settings screen.
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package URI with this app's package name opens its own details page.
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);

    }

    /**
     * Null until the service first connects and again after onServiceDisconnected.
     */
    public LocationUpdatesService getLocationService() {
        return locationService;
    }

    public static void start(Activity caller) {

        // Opens the driver screen as the only activity of a fresh task.
        Intent intent = new Intent(caller, DriverActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        caller.startActivity(intent);
    }
}
