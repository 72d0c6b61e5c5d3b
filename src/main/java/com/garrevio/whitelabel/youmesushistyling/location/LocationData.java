/*
 * Holds one position reading (latitude, longitude, an optional accuracy and a capture time), built
 * either field by field or from a platform Location.
 */
package com.garrevio.whitelabel.youmesushistyling.location;

import android.location.Location;

import com.garrevio.whitelabel.util.AppUtils;

/**
 * One driver position as updateDriverLocation.json receives it.
 */
public class LocationData
{
    public double latitude;
    public double longitude;
    /**
     * Boxed so that a reading without accuracy can carry null.
     */
    public Float accuracy;
    public String captureDate;

    public LocationData()
    {
    }

    public LocationData(double latitude, double longitude, Float accuracy, String captureDate)
    {
        this.latitude = latitude;
        this.longitude = longitude;
        this.accuracy = accuracy;
        this.captureDate = captureDate;
    }

    /**
     * captureDate is the time this object is built, taken from AppUtils.now(), not the Location's
     * own fix time.
     */
    public static LocationData fromLocation(Location location)
    {
        return new LocationData(
                location.getLatitude(),
                location.getLongitude(),
                location.hasAccuracy() ? location.getAccuracy() : null,
                AppUtils.now().toString());
    }
}
