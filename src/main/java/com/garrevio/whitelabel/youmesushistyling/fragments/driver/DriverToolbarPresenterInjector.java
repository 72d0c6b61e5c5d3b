package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import com.garrevio.whitelabel.models.user.UserDetailsCache;

/**
 * Static helper that sets DriverToolbarPresenter's userDetailsCache field directly, with no
 * checks.
 */
public final class DriverToolbarPresenterInjector {
  public static void injectUserDetailsCache(DriverToolbarPresenter instance,
      UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }
}
