/*
 * Static setter that assigns EnRouteOrderCache's dbHelper field directly, without any checks.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.enroute;

import com.garrevio.whitelabel.models.appstyle.db.DBHelper;

public final class EnRouteOrderCacheInjector {
  public static void injectDbHelper(EnRouteOrderCache instance, DBHelper dbHelper) {
    instance.dbHelper = dbHelper;
  }
}
