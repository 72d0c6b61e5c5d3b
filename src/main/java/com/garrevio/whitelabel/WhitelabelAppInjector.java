/*
 * Static setters that each write one argument straight into one field of the given WhitelabelApp,
 * with no checks, so a null argument leaves that field null. No setter reads another's field, so
 * their order among themselves does not matter.
 */
package com.garrevio.whitelabel;

import com.garrevio.whitelabel.fragments.LocationRefresher;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;

/**
 * Sets the application's injected members; the component calls these from inject(WhitelabelApp)
 * before onCreate reads them.
 */
public final class WhitelabelAppInjector {
  private WhitelabelAppInjector() {
  }

  public static void injectDeliveryLocationCache(WhitelabelApp instance,
      DeliveryLocationCache deliveryLocationCache) {
    // The cache is stored in the field named driverLocationTracker.
    instance.driverLocationTracker = deliveryLocationCache;
  }

  public static void injectConnectivitySubject(WhitelabelApp instance,
      ConnectivitySubject connectivitySubject) {
    instance.connectivity = connectivitySubject;
  }

  public static void injectDriverLocationUseCase(WhitelabelApp instance,
      UCGetDriverLocationForOrder driverLocationUseCase) {
    // The use case goes into the field named driverLocation.
    instance.driverLocation = driverLocationUseCase;
  }

  public static void injectLocationRefresher(WhitelabelApp instance,
      LocationRefresher locationRefresher) {
    // The refresher is stored in sessionTracker.
    instance.sessionTracker = locationRefresher;
  }

  public static void injectAppConfig(WhitelabelApp instance, AppConfig appConfig) {
    instance.config = appConfig;
  }
}
