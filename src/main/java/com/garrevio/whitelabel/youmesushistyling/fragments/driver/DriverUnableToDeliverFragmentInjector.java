/*
 * Static setters that each assign one package-visible dependency field of
 * DriverUnableToDeliverFragment directly. They do no validation, so a null argument leaves that
 * field null. The setters are independent, and all four must run before the fragment uses its
 * dependencies.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.logic.usecases.driver.UCUpdateDriverOrder;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;

public final class DriverUnableToDeliverFragmentInjector {
  public static void injectDriverOrdersCache(
      DriverUnableToDeliverFragment instance, DriverOrdersCache driverOrdersCache) {
    // Sets the orders cache the fragment reads from.
    instance.driverOrdersCache = driverOrdersCache;
  }

  public static void injectUserDetailsCache(
      DriverUnableToDeliverFragment instance, UserDetailsCache userDetailsCache) {
    instance.userDetailsCache = userDetailsCache;
  }

  public static void injectSelectionStack(
      DriverUnableToDeliverFragment instance, SelectionStack selectionStack) {
    instance.selectionStack = selectionStack;
  }

  public static void injectUpdateOrderUseCase(
      DriverUnableToDeliverFragment instance, UCUpdateDriverOrder updateOrderUseCase) {
    instance.updateOrderUseCase = updateOrderUseCase;
  }
}
