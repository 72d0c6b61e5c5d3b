package com.garrevio.whitelabel.models.appstyle;

/**
 * The look of one kind of view in the demo styling: its colours and whether its text is shown in
 * capitals. A null colour leaves the view's own one.
 */
public final class Trait {
    private final int id;
    private final Integer backgroundColour;
    private final Integer textColour;
    private final Integer unselectedColour;
    private final boolean allCaps;

    public Trait(final int id, final Integer backgroundColour, final Integer textColour, final Integer unselectedColour, final boolean allCaps) {
        this.id = id;
        this.backgroundColour = backgroundColour;
        this.textColour = textColour;
        this.unselectedColour = unselectedColour;
        this.allCaps = allCaps;
    }

    public int getId() {
        return id;
    }

    public Integer getBackgroundColour() {
        return backgroundColour;
    }

    public Integer getTextColour() {
        return textColour;
    }

    /** For indicators: the colour of the items that are not selected. */
    public Integer getUnselectedColour() {
        return unselectedColour;
    }

    public boolean isAllCaps() {
        return allCaps;
    }
}
