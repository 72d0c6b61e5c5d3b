package com.garrevio.whitelabel.models.addresses;

import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;

/**
 * A store that delivers to a saved address, and what delivery there costs.
 */
public final class DeliveryStore {
    public final int id;
    public final double cost;

    public DeliveryStore(final UCGetMemberDeliveryAddresses.JDeliveryStore json) {
        this.id = json.id;
        this.cost = json.cost;
    }

    DeliveryStore(final int id, final double cost) {
        this.id = id;
        this.cost = cost;
    }
}
