/*
 * Converts one basket line from the server response into a display model whose fields, apart from
 * eposCode, are final. It turns HTML descriptions into plain text or styled spans, normalises the
 * reward value and weekday, and copies option values into a SparseArray. Basket creates one
 * instance per response line and indexes them by lineId and itemId. The remaining methods answer
 * display and checkout questions from these fields: delivery-method compatibility, equality
 * between lines, the weekday label and whether the line is a check-in ticket.
 */
package com.garrevio.whitelabel.models.basket;

import android.text.Html;
import android.text.Spanned;
import android.util.SparseArray;

import com.garrevio.whitelabel.util.html.HtmlConfig;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.business.SubscriptionDay;

import java.util.Arrays;
import java.util.Map;

import org.joda.time.LocalDate;

public final class BasketItem implements BasketItemDisplayable {
    /**
     * Scratch buffer shared by all instances; the constructor empties it before building each
     * description.
     */
    private final static StringBuilder sb = new StringBuilder();
    public final String shortDescription, size, compatibleMethods,customerInstructions;
    public final Spanned descriptionSpanned;
    public final int lineId, itemId, quantity, sizeId;
    public final double pricePaid, unitPrice;
    public final boolean timeSaleRestriction,allowSubstitution;
    public String eposCode;
    // parsed set of option values.
    public final SparseArray<int[]> optionValues;
    public final int reward;
    public final Integer weekday;

    /**
     * Precondition: size is non-null. A line counts as complex when it has a size label or any
     * option values.
     */
    public boolean isComplex() {
        return !size.isEmpty() || optionValues != null;
    }

    public BasketItem(final JBasket.JLine line) {
        lineId = line.id;
        // shortDescription keeps only the plain text of the HTML, while descriptionSpanned keeps
        // the styling.
        shortDescription = Html.fromHtml(line.shortDescription, null, HtmlConfig.tagHandler).toString();
        if (line.arrayDescription != null && line.arrayDescription.length > 0) {
            sb.setLength(0);
            // The first description row is skipped. Rows ["Burger", "No onion", "Extra cheese"]
            // therefore become "No onion" and "Extra cheese" joined by a line-break tag, and a
            // one-row array leaves the builder empty and the span null.
            int rowIndex = 1;
            final int len = line.arrayDescription.length;
            while (rowIndex < len) {
                sb.append(line.arrayDescription[rowIndex]);
                rowIndex++;
                if (rowIndex != len) {
                    sb.append("<br\\/>");
                }
            }
            if (sb.length() > 0) {
                descriptionSpanned = Html.fromHtml(sb.toString(), null, HtmlConfig.tagHandler);
            } else {
                descriptionSpanned = null;
            }
        } else {
            descriptionSpanned = null;
        }
        unitPrice = line.unitPrice;
        pricePaid = line.pricePaid;
        itemId = line.itemId;
        sizeId = line.sizeId;
        size = line.size;
        quantity = line.quantity;
        allowSubstitution=line.allowSubstitution;
        timeSaleRestriction = line.timeSaleRestriction;
        // Entries are copied under the same keys as the response map, but the int arrays
        // themselves are shared rather than copied. An empty or missing map gives null, which
        // isComplex and equals both test for.
        if (line.optionValues != null && line.optionValues.size() > 0) {
            optionValues = new SparseArray<>(line.optionValues.size());
            for (Map.Entry<Integer, int[]> e : line.optionValues.entrySet()) {
                optionValues.put(e.getKey(), e.getValue());
            }
        } else {
            optionValues = null;
        }
        compatibleMethods=line.compatibleMethods;
        customerInstructions=line.customerInstructions;
        // The reward arrives with a loose JSON type: numbers are truncated toward zero (2.9
        // becomes 2), true and false become 1 and 0, and anything else, including null, becomes 0.
        if (line.reward instanceof Integer) {
            reward = (Integer) line.reward;
        } else if (line.reward instanceof Double) {
            reward = ((Double) line.reward).intValue();
        } else if (line.reward instanceof Float) {
            reward = ((Float) line.reward).intValue();
        } else if (line.reward instanceof Boolean) {
            reward = ((Boolean) line.reward) ? 1 : 0;
        } else {
            reward=0;
        }
        weekday=SubscriptionDay.translateDayIndexFromServer(line.weekday);
        eposCode=line.eposCode;
    }

    /**
     * whether this item can be ordered with the given delivery method.
     */
    public boolean isCompatibleWith(final DeliveryInformation di) {
        // A null or "all" value accepts every basket. "delivery" matches only delivery baskets,
        // and any other value matches only non-delivery baskets; di must be non-null for those
        // last two cases.
        if (compatibleMethods==null)return true;
        if (compatibleMethods.equals("all"))return true;
        final boolean forDeliveryMethod=compatibleMethods.equals("delivery");
        return forDeliveryMethod == di.isForDelivery;
    }

    /**
     * identical or not
     */
    @Override
    public boolean equals(final Object o) {
        // Compares line id, unit price, item id, quantity and size id. Option values are compared
        // only when this line has them, so o's options are not checked when this line has none.
        boolean res = false;
        if (o != null && o instanceof BasketItem) {
            BasketItem i2 = (BasketItem) o;
            res = lineId == i2.lineId && unitPrice == i2.unitPrice && itemId == i2.itemId && quantity == i2.quantity && sizeId == i2.sizeId;
            if (res && optionValues != null) {
                res = sameOptions(optionValues, i2.optionValues);
            }
        }
        return res;
    }

    /**
     * Compares entries by position, which works because SparseArray keeps its keys sorted; each
     * pair of value arrays must match element by element.
     */
    private static boolean sameOptions(final SparseArray<int[]> a, final SparseArray<int[]> b) {
        if (b == null || a.size() != b.size()) return false;
        for (int i = 0; i < a.size(); i++) {
            if (a.keyAt(i) != b.keyAt(i) || !Arrays.equals(a.valueAt(i), b.valueAt(i))) return false;
        }
        return true;
    }

    /**
     * returns the user-friendly weekday name for the basket line.
     */
    public String getDeliveryDayLabel(){
        // Day numbers 1 to 7 follow Joda's ISO week, with Monday as 1. The name is taken from the
        // current week in the default locale, and any other value gives null.
        return weekday!=null && weekday>=1 && weekday <=7?new LocalDate().withDayOfWeek(weekday).dayOfWeek().getAsText():null;
    }

    public boolean isCheckInItem(){
        return eposCode!=null && eposCode.length()>0 && eposCode.equals("CHECKIN_TICKET");
    }
}
