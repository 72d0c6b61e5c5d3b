/*
 * Sets the database helper through which every query and write in DismissedCampaignProvider opens
 * its database.
 */
package com.garrevio.whitelabel.fragments.deeplink;


import com.garrevio.whitelabel.models.appstyle.db.DBHelper;

public final class DismissedCampaignProvider_MembersInjector {
  public static void injectDbHelper(DismissedCampaignProvider instance, DBHelper dbHelper) {
    instance.dbHelper = dbHelper;
  }
}
