package com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderlist;

import android.graphics.Color;

/**
 * Colour helpers.
 */
public final class ColorTools {

    private ColorTools() {
    }

    /**
     * The colour with each of red, green and blue reduced by the given fraction (0 leaves it as it
     * is, 1 gives black); alpha is kept.
     */
    public static int darken(int color, float fraction) {
        float keep = 1f - Math.max(0f, Math.min(1f, fraction));
        return Color.argb(
                Color.alpha(color),
                Math.round(Color.red(color) * keep),
                Math.round(Color.green(color) * keep),
                Math.round(Color.blue(color) * keep));
    }
}
