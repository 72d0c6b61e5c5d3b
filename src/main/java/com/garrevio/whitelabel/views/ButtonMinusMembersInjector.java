/*
 * Stores the given StyleSettings in a ButtonMinus instance's styleConstants field and does nothing
 * else.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.StyleSettings;

public final class ButtonMinusMembersInjector {
  public static void injectStyleValues(ButtonMinus instance, StyleSettings styleConstants) {
    instance.styleConstants = styleConstants;
  }
}
