package com.garrevio.whitelabel.models;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;

/**
 * Extra cost the basket carries when it is paid through one gateway; code is the gateway's plain
 * string form (see PaymentGateway).
 */
public final class PaymentGatewaySurcharge {
    public final String code;
    public final String name;
    public final double cost;

    public PaymentGatewaySurcharge(final JBasket.JPaymentGatewaySurcharge json) {
        this.code = json.code;
        this.name = json.name;
        this.cost = json.cost;
    }
}
