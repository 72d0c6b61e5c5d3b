/*
 * Gets one location fix for an activity and reports the result through a LocationCallback. The
 * constructor either fetches at once or asks for permission first and fetches once it is granted.
 * fetch picks GPS, else network, uses a recent last-known fix when there is one, and otherwise
 * listens for updates with a timeout. finish stops both the listener and the timeout, so whichever
 * fires first ends the request.
 */
package com.garrevio.whitelabel.util.location;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.garrevio.whitelabel.activities.BaseActivity;

/**
 * Fetches one location fix for the given activity and reports it to the callback. It asks for the
 * location permission first when it is missing, reports a disabled provider, and gives up with a
 * null location after {@link #TIMEOUT_MS}. The request starts on construction.
 */
public final class GpsLocationFetcher {

    static final int PERMISSION_REQUEST_CODE = 4711;
    static final long TIMEOUT_MS = 15000L;
    /**
     * A last known fix younger than this is used at once.
     */
    private static final long MAX_LAST_KNOWN_AGE_MS = 2 * 60 * 1000L;

    private final BaseActivity activity;
    private final LocationCallback callback;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationManager locationManager;
    /**
     * Set by finish; the timeout checks it so that it doesn't report null after a fix has already
     * ended the request.
     */
    private boolean finished;

    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            // Stopping first removes the listener, so the continuous updates requested below stop
            // after this first fix.
            finish();
            callback.onLocationResult(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    private final Runnable timeout = () -> {
        if (!finished) {
            finish();
            GpsLocationFetcher.this.callback.onLocationResult(null);
        }
    };

    private final ActivityCompat.OnRequestPermissionsResultCallback permissionResult =
            new ActivityCompat.OnRequestPermissionsResultCallback() {
                @Override
                public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                    if (requestCode != PERMISSION_REQUEST_CODE) {
                        return;
                    }
                    // Removed once BaseActivity has finished calling its listeners: removing it
                    // while it loops over them throws ConcurrentModificationException.
                    handler.post(() -> activity.removePermissionListener(permissionResult));
                    // An empty result means the permission request was interrupted rather than
                    // answered, so it is reported as cancelled.
                    if (grantResults.length == 0) {
                        callback.onCancelled();
                    } else if (hasPermission()) {
                        fetch();
                    } else {
                        callback.onPermissionDenied();
                    }
                }
            };

    public GpsLocationFetcher(BaseActivity activity, LocationCallback callback) {
        this.activity = activity;
        this.callback = callback;
        if (hasPermission()) {
            fetch();
        } else {
            // The listener is registered before the request so that the result cannot arrive
            // before it is listening.
            activity.addPermissionListener(permissionResult);
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, PERMISSION_REQUEST_CODE);
        }
    }

    private boolean hasPermission() {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @SuppressWarnings("MissingPermission")
    private void fetch() {
        try {
            locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
            if (locationManager == null) {
                callback.onFailed();
                return;
            }
            String provider = null;
            // GPS is preferred; the network provider is the fallback, and when neither is enabled
            // there is nothing to fetch.
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                provider = LocationManager.GPS_PROVIDER;
            } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                provider = LocationManager.NETWORK_PROVIDER;
            }
            if (provider == null) {
                callback.onProviderDisabled();
                return;
            }
            Location last = locationManager.getLastKnownLocation(provider);
            // Location.getTime is wall-clock time, so it is compared with currentTimeMillis. This
            // path returns before any listener or timeout is set up, so there is nothing to stop.
            if (last != null && System.currentTimeMillis() - last.getTime() < MAX_LAST_KNOWN_AGE_MS) {
                callback.onLocationResult(last);
                return;
            }
            // Zero interval and zero distance ask for each fix as soon as it comes; callbacks run
            // on the main looper, the same thread as the timeout handler.
            locationManager.requestLocationUpdates(provider, 0L, 0f, listener, Looper.getMainLooper());
            handler.postDelayed(timeout, TIMEOUT_MS);
        } catch (SecurityException e) {
            callback.onPermissionDenied();
        } catch (RuntimeException e) {
            finish();
            callback.onFailed();
        }
    }

    private void finish() {
        finished = true;
        handler.removeCallbacks(timeout);
        // Null when fetch was never reached, for example while permission is still pending.
        if (locationManager != null) {
            locationManager.removeUpdates(listener);
        }
    }
}
