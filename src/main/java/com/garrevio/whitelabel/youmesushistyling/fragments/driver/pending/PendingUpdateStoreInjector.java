package com.garrevio.whitelabel.youmesushistyling.fragments.driver.pending;

import com.garrevio.whitelabel.models.appstyle.db.DBHelper;

/**
 * Sets only the database helper. The store creates its own executor and main-thread handler.
 */
public final class PendingUpdateStoreInjector {
  public static void injectDbHelper(PendingUpdateStore instance, DBHelper dbHelper) {
    instance.dbHelper = dbHelper;
  }
}
