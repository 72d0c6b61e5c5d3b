package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

import java.util.Arrays;
import java.util.List;

/**
 * A reason the basket cannot be checked out as it is, tied to the lines it concerns.
 */
public final class CheckoutConflict {
    public final String message;
    /** Null when the conflict is not about particular lines. */
    public final List<Integer> lineIds;

    public CheckoutConflict(final JBasket.JCheckoutConflict json) {
        this.message = json.message;
        this.lineIds = json.lineIds != null ? Arrays.asList(json.lineIds) : null;
    }
}
