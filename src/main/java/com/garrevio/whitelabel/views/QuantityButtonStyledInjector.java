package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.StyleSettings;

/**
 * Its only setter puts the StyleSettings into styleSettings.
 */
public final class QuantityButtonStyledInjector {
  public static void setClickAction(QuantityButtonStyled instance, StyleSettings clickAction) {
    instance.palette = clickAction;
  }
}
