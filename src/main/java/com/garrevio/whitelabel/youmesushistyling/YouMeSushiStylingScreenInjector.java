/*
 * Sets YouMeSushiStylingScreen's orders cache field directly, which needs that field to stay
 * package-visible.
 */
package com.garrevio.whitelabel.youmesushistyling;

import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;

/**
 * Field setters for YouMeSushiStylingScreen.
 */
public final class YouMeSushiStylingScreenInjector {
  public static void injectDriverOrdersCache(YouMeSushiStylingScreen instance, DriverOrdersCache driverOrdersCache) {
    instance.driverOrdersCache = driverOrdersCache;
  }
}
