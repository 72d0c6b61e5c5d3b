/*
 * Assigns DeliveryLocationCache's package-private app and activityRegistry fields. The cache uses
 * them to show its unavailable toast and to find the current screen for the dialog.
 */
package com.garrevio.whitelabel.fragments.driverlocation;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.ActivityRegistry;

/**
 * Field setters for DeliveryLocationCache.
 */
public final class DriverLocationPresenterInjector {
  public static void injectApp(DeliveryLocationCache instance, WhitelabelApp app) {
    instance.app = app;
  }

  public static void injectActivityRegistry(DeliveryLocationCache instance, ActivityRegistry<BaseActivity> activityRegistry) {
    instance.activityRegistry = activityRegistry;
  }
}
