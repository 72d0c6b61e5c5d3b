package com.garrevio.whitelabel.fcm;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

/**
 * Whether push messages (Firebase Cloud Messaging) can be used on this device: FCM needs an
 * up-to-date Google Play services, so without it the app does not register for pushes.
 */
public final class FcmSupport {

    private FcmSupport() {
    }

    public static boolean isAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }
}
