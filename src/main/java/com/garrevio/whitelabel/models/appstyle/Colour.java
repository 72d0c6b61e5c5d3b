package com.garrevio.whitelabel.models.appstyle;

/**
 * One colour of the app style: its style id and its packed ARGB value.
 */
public final class Colour {
    public final int colorId;
    public final int color;

    public Colour(final int colorId, final int color) {
        this.colorId = colorId;
        this.color = color;
    }
}
