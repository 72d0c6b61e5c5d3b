package com.garrevio.whitelabel.util;

/**
 * A line of text in a price summary together with how it is drawn: a group header, a plain line,
 * or a struck-through line (a removed default, or a price no longer charged).
 */
public class PriceLabel {

    public enum LabelStyle {
        HEADER,
        STANDARD_LABEL,
        REMOVED_LABEL,
        REMOVED_STANDARD_LABEL
    }

    private final String text;
    private final LabelStyle style;

    public PriceLabel(String text, LabelStyle style) {
        this.text = text;
        this.style = style;
    }

    public String getText() {
        return text;
    }

    public LabelStyle getStyle() {
        return style;
    }
}
