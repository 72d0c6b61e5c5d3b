/*
 * Immutable snapshot of one past order, built from a parsed order record, with helpers that scan
 * its lines for refunds and substitutions. The constructor copies the scalar fields and converts
 * each nested part into its own model. Missing or zero-length arrays become null rather than empty
 * arrays, so every helper checks lines for null before it loops. A line is either a parent or a
 * substitute that points at a parent through substitutesLineId. getParentLines, getParentLine and
 * getSubstitutesForParentLine let callers pair each parent line with its substitutes.
 */
package com.garrevio.whitelabel.models.orders;

import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.models.PaymentGateway;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public final class PastOrder {

    /**
     * Within this class, only STATUS_REFUNDED and STATUS_EN_ROUTE are compared against the order's
     * status fields. The first is compared ignoring case, the second with exact case.
     */
    public static final String STATUS_CARD_ORDER_DECLINED = "cardorderdeclined";
    public static final String STATUS_CASH_ORDER_DECLINED = "cashorderdeclined";
    public static final String STATUS_CANCELLED = "cancelled";
    public static final String STATUS_CONTACT_STORE = "contactstore";
    public static final String STATUS_REFUNDED = "refunded";
    public static final String STATUS_ACCEPTED = "accepted";
    public static final String STATUS_NOT_ACCEPTED = "notaccepted";
    public static final String STATUS_DELIVERY_FINISHED = "deliveryfinished";
    public static final String STATUS_READY_FOR_COLLECTION = "readyforcollection";
    public static final String STATUS_QUALITY_CHECK = "qualitycheck";
    public static final String STATUS_WITH_KITCHEN = "withkitchen";
    public static final String STATUS_OUT_FOR_DELIVERY = "outfordelivery";
    public static final String STATUS_DELIVERY_ISSUE = "deliveryissue";
    public static final String STATUS_EN_ROUTE = "enRoute";

    public final int businessId;
    public final int businessOrderId;
    public final String status;
    public final String rejectionReason;
    public final double totalCost;
    public final String checkOutStatus;
    public final PastOrderLine[] lines;
    public final PastDelivery delivery;
    public final PastSurcharge[] surcharges;
    public final PastLoyaltyPoints pastLoyaltyPoints;
    public final PastLoyaltyOrders pastLoyaltyOrders;
    public final PastLoyaltyReferReward pastLoyaltyReferReward;
    public final PastOrderDiscount[] pastOrderDiscounts;
    public final PaymentGateway paymentGateway;
    public final String currencyCode;
    public final String currencyCharSymbol;
    public final String storeName;
    public final DateTime orderTime;
    public final int menuGroupId;
    public final String storePostcode;
    public final String storeContactNumber;
    public final String orderTimeDelay;
    public final String orderMessage;
    public final Integer orderId;

    /**
     * Copies values one to one from the record. The nested delivery and loyalty parts are set to
     * null when the record lacks them.
     */
    public PastOrder(final UCMyOrdersGet.JPastOrder jPastOrder) {
        businessId = jPastOrder.businessId;
        businessOrderId = jPastOrder.businessOrderId;
        status = jPastOrder.status;
        rejectionReason = jPastOrder.rejectionReason;
        totalCost = jPastOrder.totalCost;
        checkOutStatus = jPastOrder.checkOutStatus;
        // A null array and a zero-length array both leave lines null, so callers cannot rely on
        // getting an empty array.
        if (jPastOrder.lines != null && jPastOrder.lines.length > 0) {
            lines = new PastOrderLine[jPastOrder.lines.length];
            for (int i = 0, l = lines.length; i < l; i++) {
                lines[i] = new PastOrderLine(jPastOrder.lines[i]);
            }
        } else {
            lines = null;
        }
        if (jPastOrder.delivery != null) {
            delivery = new PastDelivery(jPastOrder.delivery);
        } else {
            delivery = null;
        }
        if (jPastOrder.surcharges != null && jPastOrder.surcharges.length > 0) {
            surcharges = new PastSurcharge[jPastOrder.surcharges.length];
            for (int i = 0, l = surcharges.length; i < l; i++) {
                final UCMyOrdersGet.JPastSurcharge pastSurchargeRaw = jPastOrder.surcharges[i];
                // Each surcharge keeps only its name and its cost.
                surcharges[i] = new PastSurcharge(pastSurchargeRaw.name, pastSurchargeRaw.cost );
            }
        } else {
            surcharges = null;
        }

        if (jPastOrder.loyaltyPoints != null) {
            pastLoyaltyPoints = new PastLoyaltyPoints(jPastOrder.loyaltyPoints);
        } else {
            pastLoyaltyPoints = null;
        }

        if (jPastOrder.loyaltyOrders != null) {
            pastLoyaltyOrders = new PastLoyaltyOrders(jPastOrder.loyaltyOrders);
        } else {
            pastLoyaltyOrders = null;
        }

        if (jPastOrder.loyaltyReferReward != null) {
            pastLoyaltyReferReward = new PastLoyaltyReferReward(jPastOrder.loyaltyReferReward);
        } else {
            pastLoyaltyReferReward = null;
        }

        if (jPastOrder.discounts != null && jPastOrder.discounts.length > 0) {
            pastOrderDiscounts = new PastOrderDiscount[jPastOrder.discounts.length];
            for (int i = 0, l = pastOrderDiscounts.length; i < l; i++) {
                pastOrderDiscounts[i] = new PastOrderDiscount(jPastOrder.discounts[i]);
            }

        } else {
            pastOrderDiscounts = null;
        }

        paymentGateway = PaymentGateway.fromString(jPastOrder.paymentGateway);

        currencyCode = jPastOrder.currencyCode;
        currencyCharSymbol = jPastOrder.currencyCharSymbol;
        storeName = jPastOrder.storeName;

        // Built with the Joda-Time DateTime constructor, which gives the result in the default
        // time zone.
        orderTime = new DateTime(jPastOrder.orderTime);
        menuGroupId = jPastOrder.menuGroupId;
        storePostcode = jPastOrder.storePostcode;
        storeContactNumber = jPastOrder.storeContactNumber;
        orderTimeDelay = jPastOrder.orderTimeDelay;
        orderMessage = jPastOrder.orderMessage;

        orderId = jPastOrder.orderId;
    }

    /**
     * Returns true at the first line with a positive refundAmount, and false when there are no
     * lines.
     */
    public boolean anyItemRefundsApplied() {
        if (lines != null && lines.length > 0) {
            for (int i = 0, l = lines.length; i < l; i++) {
                final PastOrderLine line = lines[i];
                if (line.refundAmount > 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The order counts as refunded when either checkOutStatus or status equals 'refunded' ignoring
     * case. checkOutStatus is checked first, and a null field counts as not refunded.
     */
    public boolean isOrderRefunded() {
        if (checkOutStatus != null && checkOutStatus.equalsIgnoreCase(STATUS_REFUNDED)) {
            return true;
        } else if (status != null && status.equalsIgnoreCase(STATUS_REFUNDED)) {
            return true;
        }
        return false;
    }

    public double getTotalCost() {
        return totalCost;
    }

    /**
     * Sums only positive refundAmount values and skips zero and negative ones. For example,
     * refunds of 2.50, 0 and 1.25 give 3.75. Returns 0 when lines is null.
     */
    public double getTotalRefundFromItems() {
        double refund = 0;

        if (lines != null && lines.length > 0) {
            for (int i = 0, l = lines.length; i < l; i++) {
                final PastOrderLine line = lines[i];
                if (line.refundAmount > 0) {
                    refund += line.refundAmount;
                }
            }
        }
        return refund;
    }

    /**
     * Keeps the lines that are not substitutes, meaning a null or non-positive substitutesLineId,
     * in their original order. Returns an empty list rather than null when there are no lines.
     */
    public List<PastOrderLine> getParentLines() {
        List<PastOrderLine> list = new ArrayList<>();

        if (lines != null && lines.length > 0) {
            for (int i = 0, l = lines.length; i < l; i++) {
                final PastOrderLine line = lines[i];
                if (!line.isSubstitute()) {
                    list.add(line);
                }
            }
        }

        return list;
    }

    /**
     * Returns the first line whose lineId equals id, whether or not it is a substitute. Returns
     * null when nothing matches.
     */
    public PastOrderLine getParentLine(final int id) {

        if (lines != null && lines.length > 0) {
            for (int i = 0, l = lines.length; i < l; i++) {
                final PastOrderLine line = lines[i];
                if (line.lineId == id) {
                    return line;
                }
            }
        }

        return null;
    }

    /**
     * Collects the substitute lines whose substitutesLineId equals parentId. Because isSubstitute
     * requires a positive id, a parentId of 0 or less yields an empty list.
     */
    public List<PastOrderLine> getSubstitutesForParentLine(final int parentId) {
        List<PastOrderLine> list = new ArrayList<>();

        if (lines != null && lines.length > 0) {
            for (int i = 0, l = lines.length; i < l; i++) {
                final PastOrderLine line = lines[i];
                if (line.isSubstitute() && line.getSubstitutesLineId() == parentId) {
                    list.add(line);
                }
            }
        }

        return list;
    }

    /**
     * Applies only to delivery orders: returns false when there is no delivery or it is a
     * collection. Otherwise it returns true only when checkOutStatus exactly equals 'enRoute'.
     */
    public boolean canShowLocationDialog() {
        if (delivery == null || delivery.isCollection) {
            return false;
        }

        if (checkOutStatus == null) {
            return false;
        }

        return checkOutStatus.equals(PastOrder.STATUS_EN_ROUTE);
    }
}
