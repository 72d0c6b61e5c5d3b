package com.garrevio.whitelabel.youmesushistyling.data;

/**
 * Why an order line is refunded (or substituted) by the driver. The reason key is what
 * updateDriverOrder.json receives.
 */
public enum LineItemRefund
{
    OUT_OF_STOCK("outOfStock"),
    DAMAGED("damaged"),
    REFUSED_BY_CUSTOMER("refusedByCustomer"),
    OTHER("other");

    private final String reason;

    LineItemRefund(String reason)
    {
        this.reason = reason;
    }

    public static String getReason(LineItemRefund refund)
    {
        return refund != null ? refund.reason : null;
    }
}
