package com.garrevio.whitelabel.models.appstyle;

import android.util.SparseArray;
import android.widget.TextView;

import com.garrevio.whitelabel.WhitelabelApp;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The fixed styling of the demo mode (AppConfig.isDemoMode): views name a trait id (the
 * integers button_defaults, logout_button, start_information_carousel_pagination_bar) and take
 * that trait's look instead of the business's app style.
 */
public final class BrewdogStyle {
    private static final int DARK = 0xFF1B1B1B;
    private static final int LIGHT = 0xFFFFFFFF;
    private static final int GREY = 0xFF8C8C8C;

    private final SparseArray<Trait> traits = new SparseArray<>();
    /** Returned for ids without a trait: it changes nothing. */
    private final Trait neutral = new Trait(0, null, null, null, false);

    public BrewdogStyle(final WhitelabelApp app) {
        final int buttonDefaults = app.getResources().getInteger(R.integer.button_defaults);
        final int logoutButton = app.getResources().getInteger(R.integer.logout_button);
        final int paginationBar = app.getResources().getInteger(R.integer.start_information_carousel_pagination_bar);
        traits.put(buttonDefaults, new Trait(buttonDefaults, DARK, LIGHT, null, true));
        traits.put(logoutButton, new Trait(logoutButton, LIGHT, DARK, null, true));
        traits.put(paginationBar, new Trait(paginationBar, DARK, LIGHT, GREY, false));
    }

    /** The trait with that id; a neutral one when there is none. */
    public Trait getTrait(final int traitId) {
        final Trait trait = traits.get(traitId);
        return trait != null ? trait : neutral;
    }

    public void applyStyling(final TextView view, final int traitId) {
        applyStyling(view, traitId, null);
    }

    /** Applies the trait; a given background colour wins over the trait's. */
    public void applyStyling(final TextView view, final int traitId, final Integer backgroundColour) {
        final Trait trait = getTrait(traitId);
        final Integer background = backgroundColour != null ? backgroundColour : trait.getBackgroundColour();
        if (background != null) {
            view.setBackgroundColor(background);
        }
        if (trait.getTextColour() != null) {
            view.setTextColor(trait.getTextColour());
        }
        if (trait.isAllCaps()) {
            view.setAllCaps(true);
        }
    }
}
