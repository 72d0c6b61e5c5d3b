package com.garrevio.whitelabel.youmesushistyling.location;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverLocationUpdatesCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;

import javax.inject.Inject;

/**
 * Bound by DriverActivity while it is started. Once asked (and with location permission) it takes
 * the driver's position from the platform's location providers, buffers every position in
 * DriverLocationUpdatesCache, runs the en route detection on it and uploads the buffered positions
 * with the en route order ids.
 */
public class LocationUpdatesService extends Service
{
    /** The shortest time and distance between two updates. */
    private static final long UPDATE_INTERVAL_MS = 10_000;
    private static final float UPDATE_DISTANCE_METRES = 10;

    /**
     * The driver's last known position, or null; status updates send it along.
     */
    public static volatile Location lastLocation;

    @Inject
    UCUpdateDriverLocation updateDriverLocation;
    @Inject
    DriverLocationUpdatesCache locationUpdatesCache;
    @Inject
    EnRouteDetector enRouteDetector;

    private final IBinder binder = new LocalBinder();
    private LocationManager locationManager;
    private boolean requestingUpdates;
    private boolean uploading;

    private final LocationListener locationListener = new LocationListener()
    {
        @Override
        public void onLocationChanged(Location location)
        {
            LocationUpdatesService.this.onNewLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras)
        {
        }

        @Override
        public void onProviderEnabled(String provider)
        {
        }

        @Override
        public void onProviderDisabled(String provider)
        {
        }
    };

    public class LocalBinder extends Binder
    {
        public LocationUpdatesService getService()
        {
            return LocationUpdatesService.this;
        }
    }

    @Override
    public void onCreate()
    {
        super.onCreate();
        WhitelabelComponentHolder.getInstance().inject(this);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        return binder;
    }

    @Override
    public boolean onUnbind(Intent intent)
    {
        removeLocationUpdates();
        return false;
    }

    @Override
    public void onDestroy()
    {
        removeLocationUpdates();
        super.onDestroy();
    }

    /**
     * The caller has checked the fine location permission. Every enabled provider is asked, and
     * the last position any of them knows is taken at once.
     */
    @SuppressLint("MissingPermission")
    public void requestLocationUpdates()
    {
        if (requestingUpdates || locationManager == null) return;

        try
        {
            for (String provider : locationManager.getProviders(true))
            {
                if (LocationManager.PASSIVE_PROVIDER.equals(provider)) continue;

                locationManager.requestLocationUpdates(provider, UPDATE_INTERVAL_MS, UPDATE_DISTANCE_METRES, locationListener, Looper.getMainLooper());
                requestingUpdates = true;

                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (lastLocation == null || known.getTime() > lastLocation.getTime()))
                {
                    lastLocation = known;
                }
            }
        }
        catch (SecurityException e)
        {
            requestingUpdates = false;
        }
    }

    public void removeLocationUpdates()
    {
        if (!requestingUpdates || locationManager == null) return;

        locationManager.removeUpdates(locationListener);
        requestingUpdates = false;
    }

    private void onNewLocation(Location location)
    {
        lastLocation = location;
        locationUpdatesCache.add(LocationData.fromLocation(location));

        // The detection saves its progress first; the upload then carries the orders it found en
        // route.
        enRouteDetector.onLocationChanged(location, this::uploadLocations);
    }

    private void uploadLocations()
    {
        // One upload at a time; positions taken meanwhile stay buffered for the next one.
        if (uploading || locationUpdatesCache.isEmpty()) return;

        enRouteDetector.findArrivedOrderIds(this::sendLocations);
    }

    private void sendLocations(Integer[] enRouteOrderIds)
    {
        uploading = true;
        updateDriverLocation.requestAsync(UCUpdateDriverLocation.createRequest(locationUpdatesCache.getAll(), enRouteOrderIds)).subscribe(
                result -> uploading = false,
                false,
                () -> uploading = false);
    }
}
