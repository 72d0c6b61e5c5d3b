package com.garrevio.whitelabel.util;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Turns a location into addresses with the platform geocoder. The call blocks, so callers run it
 * off the main thread.
 */
public final class GeocoderWrapper {
    private static final int MAX_RESULTS = 5;

    private final Context context;

    public GeocoderWrapper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * @return the addresses near the location, best first; empty when the geocoder knows none
     * @throws IOException when the geocoder is unavailable or fails
     */
    public List<Address> getAddresses(Location location) throws IOException {
        if (location == null) {
            throw new IOException("no location");
        }
        if (!Geocoder.isPresent()) {
            throw new IOException("no geocoder on this device");
        }
        List<Address> addresses = new Geocoder(context, Locale.getDefault())
                .getFromLocation(location.getLatitude(), location.getLongitude(), MAX_RESULTS);
        return addresses != null ? addresses : Collections.<Address>emptyList();
    }
}
