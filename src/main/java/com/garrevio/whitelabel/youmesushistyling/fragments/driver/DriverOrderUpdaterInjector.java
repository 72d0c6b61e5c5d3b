/*
 * Static setters, one per field, each assigning the given object to the matching package-visible
 * field of a DriverOrderUpdater. No setter checks its argument, so passing null leaves that field
 * null.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import com.garrevio.whitelabel.ConnectivitySubject;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.pending.PendingUpdateStore;

/**
 * Sets the members of a DriverOrderUpdater, which injects itself when it is constructed.
 */
public final class DriverOrderUpdaterInjector {
  /**
   * Private, so the class is used only through its static setters.
   */
  private DriverOrderUpdaterInjector() {
  }

  public static void injectUpdateOrderUseCase(DriverOrderUpdater instance, UCUpdateDriverOrder updateOrderUseCase) {
    instance.updateOrderUseCase = updateOrderUseCase;
  }

  public static void injectSelectionStack(DriverOrderUpdater instance, SelectionStack selectionStack) {
    instance.selectionStack = selectionStack;
  }

  public static void injectConnectivitySubject(DriverOrderUpdater instance, ConnectivitySubject connectivitySubject) {
    instance.connectivitySubject = connectivitySubject;
  }

  public static void injectPendingUpdateStore(DriverOrderUpdater instance, PendingUpdateStore pendingUpdateStore) {
    instance.pendingUpdateStore = pendingUpdateStore;
  }

  /**
   * Takes a DriverOrdersCache, the cache the driver screens observe, and stores it under the name
   * localOrderStore.
   */
  public static void injectLocalOrderStore(DriverOrderUpdater instance, DriverOrdersCache localOrderStore) {
    instance.localOrderStore = localOrderStore;
  }
}
