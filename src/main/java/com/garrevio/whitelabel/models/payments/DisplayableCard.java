package com.garrevio.whitelabel.models.payments;

import android.os.Parcelable;

/**
 * A saved payment card as the card lists show it, whichever gateway keeps it. Cards travel between
 * screens in bundles, hence Parcelable.
 */
public interface DisplayableCard extends Parcelable {
    String getBrand();

    String getLast4();

    /** 1-12, or 0 when unknown. */
    int getExpMonth();

    /** Four digits, or 0 when unknown. */
    int getExpYear();

    /** The id the gateway charges the card by. */
    String getCardSourceId();

    /** Whether this is the card with the given id (null matches no card). */
    boolean isSelected(String selectedId);
}
