package com.garrevio.whitelabel.fragments.menu;

/**
 * One part of a basket line's description: a quantity, a size or an option value. A removed
 * default ingredient is drawn struck through.
 */
public final class DescriptionEntry {

    private final String text;
    private final boolean removed;

    public DescriptionEntry(String text) {
        this(text, false);
    }

    public DescriptionEntry(String text, boolean removed) {
        this.text = text;
        this.removed = removed;
    }

    public String getText() {
        return text;
    }

    public boolean isRemoved() {
        return removed;
    }
}
