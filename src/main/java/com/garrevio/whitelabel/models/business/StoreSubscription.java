/*
 * Builds a subscription model from a JStoreSubscription. The cycle string becomes a CycleType, and
 * each non-null weekday entry becomes a SubscriptionDay keyed 1 (Monday) to 7 (Sunday), the same
 * numbering as Joda's getDayOfWeek. Only the WEEKDAYS cycle consults these per-day entries; the
 * other cycles answer true for both order types at any time. A null cycle makes the queries return
 * false or an empty set. The weekday counters are filled once in the constructor.
 */
package com.garrevio.whitelabel.models.business;

import android.content.Context;
import android.util.SparseArray;

import com.garrevio.whitelabel.logic.usecases.store.JStoreSubscription;

import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;

import uk.co.hungrrr.bigmannysburgers.R;

public final class StoreSubscription {

    public enum CycleType {
        WEEKDAYS, WEEKLY, FORTNIGHTLY, MONTHLY;

        /**
         * Case-sensitive, and an unknown string gives null. A null argument throws
         * NullPointerException, because a switch on a null String does.
         */
        public static CycleType fromString(String s) {
            switch (s) {
                case "weekdays":
                    return CycleType.WEEKDAYS;
                case "weekly":
                    return CycleType.WEEKLY;
                case "fortnightly":
                    return CycleType.FORTNIGHTLY;
                case "monthly":
                    return CycleType.MONTHLY;
            }
            return null;
        }

        /**
         * Inverse of fromString, giving the same lowercase server strings; a null cycle gives
         * null.
         */
        public static String toString(CycleType cycle){
            if (cycle != null) {
                switch (cycle) {
                    case WEEKDAYS:
                        return "weekdays";
                    case WEEKLY:
                        return "weekly";
                    case FORTNIGHTLY:
                        return "fortnightly";
                    case MONTHLY:
                        return "monthly";
                }
            }
            return null;
        }

        /**
         * Resolves a localised label through the string resources of the given Context; a null
         * cycle gives null.
         */
        public static String getLabel(Context context, CycleType cycle) {
            if (cycle != null) {
                switch (cycle) {
                    case WEEKDAYS:
                        return context.getString(R.string.cycle_type_label_weekday);
                    case WEEKLY:
                        return context.getString(R.string.cycle_type_label_weekly);
                    case FORTNIGHTLY:
                        return context.getString(R.string.cycle_type_label_fortnightly);
                    case MONTHLY:
                        return context.getString(R.string.cycle_type_label_monthly);
                }
            }
            return null;
        }
    }


    /**
     * Null when the server's cycle string is unrecognised; the queries below then return false or
     * an empty set.
     */
    public final CycleType cycleType;
    public final String info;

    /**
     * Keys run from 1 (Monday) to 7 (Sunday), and days the server omitted are absent. SparseArray
     * iterates its keys in ascending order.
     */
    public final SparseArray<SubscriptionDay> days;
    /**
     * Filled only for the WEEKDAYS cycle, and stays 0 for every other cycle.
     */
    public int weekdaysCountForDelivery = 0;
    public int weekdaysCountForCollection = 0;

    public StoreSubscription(JStoreSubscription jStoreSubscription) {
        // A null cycle in the payload throws here, because fromString switches on it.
        cycleType = CycleType.fromString(jStoreSubscription.cycle);
        this.info = jStoreSubscription.info;

        days = new SparseArray<>();
        if (jStoreSubscription.Mon != null) {
            days.put(1, new SubscriptionDay(jStoreSubscription.Mon));
        }
        if (jStoreSubscription.Tue != null) {
            days.put(2, new SubscriptionDay(jStoreSubscription.Tue));
        }
        if (jStoreSubscription.Wed != null) {
            days.put(3, new SubscriptionDay(jStoreSubscription.Wed));
        }
        if (jStoreSubscription.Thu != null) {
            days.put(4, new SubscriptionDay(jStoreSubscription.Thu));
        }
        if (jStoreSubscription.Fri != null) {
            days.put(5, new SubscriptionDay(jStoreSubscription.Fri));
        }
        if (jStoreSubscription.Sat != null) {
            days.put(6, new SubscriptionDay(jStoreSubscription.Sat));
        }
        if (jStoreSubscription.Sun != null) {
            days.put(7, new SubscriptionDay(jStoreSubscription.Sun));
        }

        // Example: Mon with delivery and collection plus Tue with collection only gives a delivery
        // count of 1 and a collection count of 2.
        if (cycleType != null && cycleType == CycleType.WEEKDAYS && days.size() > 0) {
            for (int i = 0; i < days.size(); i++) {
                SubscriptionDay d = days.valueAt(i);
                if (d.hasDelivery) {
                    weekdaysCountForDelivery++;
                }
                if (d.hasCollection) {
                    weekdaysCountForCollection++;
                }
            }
        }
    }

    /**
     * Collects the 1-7 keys of days that offer the requested order type, for WEEKDAYS only; any
     * other cycle yields an empty set. For example, Mon delivery and Wed collection with
     * delivery=true gives {1}.
     */
    public Set<Integer> getDaysIndexes(boolean delivery) {
        Set<Integer> daysIndexes = new HashSet<>();
        if (cycleType != null && cycleType == CycleType.WEEKDAYS && days.size() > 0) {
            for (int i = 0; i < days.size(); i++) {
                Integer key = days.keyAt(i);
                SubscriptionDay day = days.valueAt(i);
                if (delivery && day.hasDelivery) {
                    daysIndexes.add(key);
                }
                if (!delivery && day.hasCollection) {
                    daysIndexes.add(key);
                }
            }
        }
        return daysIndexes;
    }

    public boolean hasCycleType(CycleType cycleT) {
        // A null argument returns false, even when cycleType is also null.
        return cycleType != null && cycleType == cycleT;
    }

    /**
     * Valid for any non-null cycle other than WEEKDAYS. A WEEKDAYS cycle is valid only when at
     * least one day offers delivery or collection, and a null cycle is never valid.
     */
    public boolean hasValidSubscriptionCycle() {
        if (cycleType != null) {
            if (cycleType != CycleType.WEEKDAYS) {
                return true;
            }
            for (int i = 0; i < days.size(); i++) {
                SubscriptionDay d = days.valueAt(i);
                if (d.hasCollection || d.hasDelivery) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isOpenFor(boolean isDelivery, DateTime at) {
        if (cycleType != null) {
            if (cycleType != CycleType.WEEKDAYS) {
                return true;
            }
            // The lookup uses Joda's day-of-week, so a Wednesday checks key 3. Only the weekday of
            // 'at' matters, not its time, and a missing entry means closed.
            SubscriptionDay day = days.get(at.getDayOfWeek());
            return (day != null && day.offers(isDelivery));
        }
        return false;
    }

    /**
     * Same rule as hasValidSubscriptionCycle, but restricted to the one order type asked for.
     */
    public boolean hasOrderType(boolean delivery) {
        if (cycleType != null) {
            if (cycleType != CycleType.WEEKDAYS) {
                return true;
            }
            int sz = days.size();
            for (int i = 0; i < sz; i++) {
                SubscriptionDay day = days.valueAt(i);
                if (day.offers(delivery)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Unlike hasOrderType(true), this returns false for cycles other than WEEKDAYS, because only
     * explicit day entries count here.
     */
    public boolean hasDeliveryDays() {
        if (cycleType != null && cycleType == CycleType.WEEKDAYS) {
            int sz = days.size();
            for (int i = 0; i < sz; i++) {
                SubscriptionDay d = days.valueAt(i);
                if (d.offers(true)) {
                    return true;
                }
            }
        }
        return false;
    }

}
