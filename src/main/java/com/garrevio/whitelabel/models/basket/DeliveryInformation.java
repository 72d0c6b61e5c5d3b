package com.garrevio.whitelabel.models.basket;

import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.OrderMethod;

/**
 * How the basket is to be fulfilled, as the server last reported it.
 */
public final class DeliveryInformation {
    public final OrderMethod orderMethod;
    public final boolean isForDelivery;
    public final boolean isForTableOrder;
    public final double deliveryCost;
    public double deliveryMinSpend;
    public final String deliveryName;
    public final double driverTip;
    public final int deliveryTimeMinutes;
    public final String tableName;

    public DeliveryInformation(final JBasket.JDelivery json) {
        // The constant name comes first; older answers only carry the lowercase method.
        OrderMethod method = OrderMethod.fromName(json.orderMethod);
        if (method == null) {
            method = OrderMethod.fromString(json.method);
        }
        this.orderMethod = method;
        this.isForDelivery = json.isForDelivery;
        this.isForTableOrder = json.isForTableOrder;
        this.deliveryCost = json.deliveryCost;
        this.deliveryMinSpend = json.deliveryMinSpend;
        this.deliveryName = json.deliveryName;
        this.driverTip = json.driverTip;
        this.deliveryTimeMinutes = json.deliveryTimeMinutes;
        this.tableName = json.tableName;
    }
}
