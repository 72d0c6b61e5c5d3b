/*
 * Static setters, each writing one argument into one BaseActivity field without checks. They are
 * independent of each other, so their order among themselves does not matter.
 */
package com.garrevio.whitelabel.activities;

import com.facebook.CallbackManager;
import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.config.ActivityRegistry;
import com.garrevio.whitelabel.config.SelectionStack;

/**
 * Sets the members that every BaseActivity holds; the component calls these before the members of
 * the activity's own class.
 */
public final class BaseActivityInjector {
  private BaseActivityInjector() {
  }

  public static void injectSelectionStack(BaseActivity instance, SelectionStack selectionStack) {
    // The selection stack is kept in the field named eventBus.
    instance.eventBus = selectionStack;
  }

  public static void injectActivityRegistry(BaseActivity instance,
      ActivityRegistry<BaseActivity> activityRegistry) {
    // The registry, typed to BaseActivity, is stored as connectivityHelper.
    instance.connectivityHelper = activityRegistry;
  }

  public static void injectConnectivitySubject(BaseActivity instance,
      ConnectivitySubject connectivitySubject) {
    // The subject goes into networkMonitor.
    instance.networkMonitor = connectivitySubject;
  }

  public static void injectCallbackManager(BaseActivity instance, CallbackManager callbackManager) {
    instance.callbackManager = callbackManager;
  }
}
