/*
 * Copies a past order's discount name and amount from the order-history JSON into final fields,
 * without checks or conversion.
 */
package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;

/**
 * A discount a past order got.
 */
public final class PastOrderDiscount {
    public final String name;
    public final double value;

    public PastOrderDiscount(final UCMyOrdersGet.JPastOrderDiscount json) {
        this.name = json.name;
        this.value = json.value;
    }
}
