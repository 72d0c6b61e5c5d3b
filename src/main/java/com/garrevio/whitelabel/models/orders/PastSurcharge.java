package com.garrevio.whitelabel.models.orders;

/**
 * A surcharge a past order paid.
 */
public final class PastSurcharge {
    public final String name;
    public final double cost;

    public PastSurcharge(final String name, final double cost) {
        this.name = name;
        this.cost = cost;
    }
}
