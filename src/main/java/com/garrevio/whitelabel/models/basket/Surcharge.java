package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * One surcharge line of the basket. A removable one can be switched off and on again through
 * UCBasketToggleSurcharge with its typeId.
 */
public final class Surcharge {
    public final int typeId;
    public final String name;
    public final double cost;
    public final boolean canRemove;
    public final boolean removed;

    public Surcharge(final JBasket.JSurchargeLine json) {
        this.typeId = json.typeId;
        this.name = json.name;
        this.cost = json.cost;
        this.canRemove = json.canRemove;
        this.removed = json.removed;
    }
}
