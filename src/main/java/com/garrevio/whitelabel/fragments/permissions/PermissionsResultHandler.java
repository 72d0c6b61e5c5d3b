/*
 * Watches permission results for a newly granted location permission. It then reads the freshest
 * last-known position from the enabled providers and asks the server for a campaign there. The
 * owning activity must forward its results through onRequestPermissionsResult. The lookup runs at
 * most once per call, and the server's answer reaches the caller's action only when it carries
 * both a message and a deep link.
 */
package com.garrevio.whitelabel.fragments.permissions;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkData;
import com.garrevio.whitelabel.logic.usecases.newuserpopup.UCGetLocationMatchingCampaign;

import rx.functions.Action1;

/**
 * Reacts to the activity's permission results. Once the user grants a location permission, it
 * asks the server for a campaign matching where the device is, and a campaign found (with a message
 * and a deep link) is passed on as DeepLinkData to be shown.
 */
public final class PermissionsResultHandler {

    UCGetLocationMatchingCampaign locationMatchingCampaign;

    private final BaseActivity activity;
    private final Action1<DeepLinkData> onDeepLinkData;

    public PermissionsResultHandler(BaseActivity activity, Action1<DeepLinkData> onDeepLinkData) {
        WhitelabelComponentHolder.getInstance().inject(this);
        this.activity = activity;
        this.onDeepLinkData = onDeepLinkData;
    }

    /**
     * Every request code is handled alike; only the permission names and results are checked.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissions == null || grantResults == null) return;

        // The loop stops at the shorter array, and the first granted location permission ends it,
        // so granting fine and coarse together asks only once.
        for (int i = 0; i < permissions.length && i < grantResults.length; i++) {
            boolean location = Manifest.permission.ACCESS_FINE_LOCATION.equals(permissions[i])
                    || Manifest.permission.ACCESS_COARSE_LOCATION.equals(permissions[i]);
            if (location && grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                findCampaignForLocation();
                return;
            }
        }
    }

    /**
     * Uses the newest position any enabled provider already knows; without one nothing is asked.
     */
    @SuppressLint("MissingPermission")
    private void findCampaignForLocation() {
        LocationManager locationManager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == null) return;

        Location best = null;
        try {
            // getProviders(true) lists only enabled providers, and the position with the latest
            // timestamp wins: a GPS fix from 10 seconds ago beats a network fix from a minute ago.
            for (String provider : locationManager.getProviders(true)) {
                Location known = locationManager.getLastKnownLocation(provider);
                if (known != null && (best == null || known.getTime() > best.getTime())) {
                    best = known;
                }
            }
        } catch (SecurityException e) {
            // If the permission is no longer held, the lookup is dropped silently.
            return;
        }
        if (best == null) return;

        // Copied to finals so the response handler can pass the same coordinates on with the
        // campaign.
        final double longitude = best.getLongitude();
        final double latitude = best.getLatitude();
        locationMatchingCampaign.requestAsync(UCGetLocationMatchingCampaign.createRequest(longitude, latitude)).subscribe(
                response -> onCampaignResponse(response, longitude, latitude),
                false,
                null);
    }

    private void onCampaignResponse(UCGetLocationMatchingCampaign.Response response, double longitude, double latitude) {
        if (response == null || response.result == null) return;

        UCGetLocationMatchingCampaign.Result campaign = response.result;
        // A campaign missing its message or its link, or a handler built without an action,
        // produces nothing.
        if (campaign.displayMessage != null && campaign.deepLink != null && onDeepLinkData != null) {
            onDeepLinkData.call(new DeepLinkData(campaign.deepLink, campaign.displayMessage, longitude, latitude, true));
        }
    }
}
