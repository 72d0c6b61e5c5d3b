/*
 * Static setters through which the dependency graph fills each injectable field of a
 * DeepLinkHandler. The handler requests them at the start of its constructor, so all five services
 * are set before it subscribes to appSession. Each method overwrites one package-private field
 * with no checks, so a null passed in stays null.
 */
package com.garrevio.whitelabel.fragments.deeplink;


import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCGetNotificationAction;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;

public final class DeepLinkHandler_MembersInjector {
  public static void injectNotificationActionCache(DeepLinkHandler instance,
      NotificationActionCache notificationActionCache) {
    instance.notificationActionCache = notificationActionCache;
  }

  public static void injectGetNotificationAction(DeepLinkHandler instance,
      UCGetNotificationAction getNotificationAction) {
    instance.getNotificationAction = getNotificationAction;
  }

  public static void injectProgressController(DeepLinkHandler instance,
      SelectionStack progressController) {
    instance.progressController = progressController;
  }

  public static void injectAppSession(DeepLinkHandler instance, AppConfig appSession) {
    instance.appSession = appSession;
  }

  public static void injectDismissedStore(DeepLinkHandler instance,
      DismissedCampaignProvider dismissedStore) {
    instance.dismissedStore = dismissedStore;
  }
}
