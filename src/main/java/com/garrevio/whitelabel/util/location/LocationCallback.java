package com.garrevio.whitelabel.util.location;

import android.location.Location;

/**
 * The outcomes of one {@link GpsLocationFetcher} request; exactly one of them is called.
 */
public interface LocationCallback {
    /**
     * A fix was found; null when none arrived in time.
     */
    void onLocationResult(Location location);

    void onPermissionDenied();

    void onProviderDisabled();

    void onCancelled();

    void onFailed();
}
