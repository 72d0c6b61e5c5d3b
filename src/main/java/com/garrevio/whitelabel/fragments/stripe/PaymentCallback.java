package com.garrevio.whitelabel.fragments.stripe;

import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;

/**
 * How a PaymentHandler reports back to the screen that hosts the card entry.
 */
public interface PaymentCallback {

    void showDialog(String title, String body);

    /**
     * The server's answer to a payment request for the fresh order.
     */
    void onPaymentVerified(UCOrderVerifyPayment.Response response);

    /**
     * An order was placed through the order callback flow (business 267); orderId is the placed
     * order's id.
     */
    void onOrderPlaced(int orderId);

    /**
     * The card entry must start over, for example after a failed authentication.
     */
    void onStripeReset();
}
