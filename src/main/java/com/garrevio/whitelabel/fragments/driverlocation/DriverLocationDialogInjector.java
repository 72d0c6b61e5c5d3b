/*
 * Assigns DriverLocationDialog's package-private injected field directly, for the dependency
 * injection component.
 */
package com.garrevio.whitelabel.fragments.driverlocation;

/**
 * Field setters for DriverLocationDialog.
 */
public final class DriverLocationDialogInjector {
  public static void injectDeliveryLocationCache(DriverLocationDialog instance, DeliveryLocationCache deliveryLocationCache) {
    instance.deliveryLocationCache = deliveryLocationCache;
  }
}
