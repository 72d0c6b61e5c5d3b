/*
 * Immutable view of one line in a past order, built from the parsed line record. The constructor
 * turns the raw description array into styled text for the item name and for the remaining
 * description. The other members read fields and detect substitutes through substitutesLineId.
 */
package com.garrevio.whitelabel.models.orders;

import android.text.Html;
import android.text.Spanned;

import com.garrevio.whitelabel.util.html.HtmlConfig;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.youmesushistyling.picker.PickerState;

public final class PastOrderLine {
    public final int lineId;
    public final double unitPrice;
    public final double pricePaid;
    public final int rewardPoints;
    public final int quantity;
    public final String size;
    public final int sizeId;
    public final Spanned itemName;
    public final Spanned descriptionParsed;
    public final PickerState pickerState;
    public final double refundAmount;
    public final Integer substitutesLineId;
    /**
     * A single builder shared by every instance, reset with setLength(0) before each use in the
     * constructor.
     */
    private final static StringBuilder sb = new StringBuilder();

    PastOrderLine(final UCMyOrdersGet.JPastOrderLine jPastOrderLine) {
        lineId = jPastOrderLine.lineId;
        unitPrice = jPastOrderLine.unitPrice;
        pricePaid = jPastOrderLine.pricePaid;
        rewardPoints = jPastOrderLine.reward_points;
        quantity = jPastOrderLine.quantity;
        size = jPastOrderLine.size;
        sizeId = jPastOrderLine.sizeId;

        final String[] rawArrayDescr = jPastOrderLine.arrayDescription;
        if (rawArrayDescr != null && rawArrayDescr.length > 0) {
            // first entry is the item name, the rest make up the description
            itemName = Html.fromHtml(rawArrayDescr[0], null, HtmlConfig.DEFAULT);
            sb.setLength(0);
            // Joins entries 1 onward with a break tag between each pair, with none after the last.
            // For example, three entries give a name from entry 0 and a description of entry 1,
            // the tag, then entry 2.
            for (int i = 1, l = rawArrayDescr.length; i < l; i++) {
                sb.append(rawArrayDescr[i]);
                if (i + 1 != l) {
                    sb.append("<br\\/>");
                }
            }

            // With a single entry the builder stays empty, so the description is null rather than
            // empty text.
            if (sb.length() > 0) {
                descriptionParsed = Html.fromHtml(sb.toString(), null, HtmlConfig.DEFAULT);
            } else {
                descriptionParsed = null;
            }
        } else {
            itemName = null;
            descriptionParsed = null;
        }

        pickerState = PickerState.fromJson(jPastOrderLine.pickerState);
        refundAmount = jPastOrderLine.refundAmount;
        substitutesLineId = jPastOrderLine.substitutesLineId;
    }

    public boolean requiresRefund() {
        return refundAmount > 0;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public boolean isSubstitute() {
        // A null or non-positive id marks a parent line, and any positive id marks a substitute.
        return substitutesLineId != null && substitutesLineId > 0;
    }

    public Integer getSubstitutesLineId() {
        // Maps null to 0, so callers can compare the result with == without unboxing a null.
        return substitutesLineId != null ? substitutesLineId : 0;
    }

    public PickerState getPickerState() {
        return pickerState;
    }

    public double getTotalPaid() {
        // For example, a unit price of 2.50 and a quantity of 3 give 7.50.
        return unitPrice * quantity;
    }
}
