/*
 * Static setters that put three collaborators, the driver-location use case, the location-updates
 * cache and the en-route detector, straight into a LocationUpdatesService's fields. Each writes
 * one field of the given instance and nothing else, so they can be called in any order.
 */
package com.garrevio.whitelabel.youmesushistyling.location;

import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverLocation;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverLocationUpdatesCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute.EnRouteDetector;

/**
 * Field setters for LocationUpdatesService.
 */
public final class LocationUpdatesServiceInjector {
  public static void injectUpdateDriverLocation(LocationUpdatesService instance, UCUpdateDriverLocation updateDriverLocation) {
    // The field is assigned directly, so it cannot be private in LocationUpdatesService.
    instance.updateDriverLocation = updateDriverLocation;
  }

  public static void injectLocationUpdatesCache(LocationUpdatesService instance, DriverLocationUpdatesCache locationUpdatesCache) {
    instance.locationUpdatesCache = locationUpdatesCache;
  }

  public static void injectEnRouteDetector(LocationUpdatesService instance, EnRouteDetector enRouteDetector) {
    instance.enRouteDetector = enRouteDetector;
  }
}
