/*
 * Static setters that fill a StoreHolderWithLogo row holder with its image loader, business
 * profile, app object, app config and store order helper. Each one is a direct field assignment,
 * with no order needed between calls.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.squareup.picasso.Picasso;

public final class StoreHolderWithLogoInjector {
  public static void injectPicasso(StoreAdapter.StoreHolderWithLogo instance, Picasso picasso) {
    instance.picasso = picasso;
  }

  public static void injectBusinessProfile(StoreAdapter.StoreHolderWithLogo instance,
      BusinessProfile profile) {
    instance.profile = profile;
  }

  public static void injectApp(StoreAdapter.StoreHolderWithLogo instance, WhitelabelApp app) {
    instance.app = app;
  }

  /**
   * The AppConfig is kept in the holder's appStatus field.
   */
  public static void injectThemeConfig(StoreAdapter.StoreHolderWithLogo instance,
      AppConfig appStatus) {
    instance.appStatus = appStatus;
  }

  /**
   * The StoreOrderHelper goes into the holder's storeHelper field.
   */
  public static void injectFragmentHost(StoreAdapter.StoreHolderWithLogo instance,
      StoreOrderHelper fragmentHost) {
    instance.storeHelper = fragmentHost;
  }
}
