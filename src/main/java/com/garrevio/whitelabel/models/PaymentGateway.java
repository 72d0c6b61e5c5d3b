/*
 * Maps each supported payment gateway to the lowercase string form used to identify it, and
 * converts such strings back to constants.
 */
package com.garrevio.whitelabel.models;

public enum PaymentGateway {
    STRIPE("stripe"),
    SQUARE("square"),
    PAYPAL("paypal"),
    CASH("cash"),
    REALEX("realex"),
    WIPAY("wipay"),
    CHARGE_TO_ROOM("charge_to_room"),
    MANUAL_PAYMENT("manual_payment"),
    ATLANTIC_PAYMENT("firstatlantic"),
    LOYALTY_POINTS("loyalty_points"),
    EVOPAY("evopay")
    ;
    public final String plainStringForm;
    PaymentGateway(String plainStringForm) {
        this.plainStringForm = plainStringForm;
    }

    /**
     * Matching is exact and case-sensitive, so "Stripe" gives null. Unknown strings and null also
     * give null.
     */
    public static PaymentGateway fromString(String plainString) {
        for (PaymentGateway pt : values()) {
            if (pt.plainStringForm.equals(plainString)) return pt;
        }
        return null;
    }
}
