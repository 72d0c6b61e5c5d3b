/*
 * Records whether one weekday offers delivery, collection or both. It converts day numbers between
 * Joda's 1 (Monday) to 7 (Sunday) and the server's 0 (Sunday) to 6 (Saturday). getDaysLabels turns
 * a set of Joda day numbers into a sorted, comma-separated list of day names in the default
 * locale.
 */
package com.garrevio.whitelabel.models.business;

import com.garrevio.whitelabel.logic.usecases.store.JStoreSubscription;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.joda.time.LocalDate;

public final class SubscriptionDay {

    public final boolean hasDelivery;
    public final boolean hasCollection;

    // accepts 1-7 returns 0-6
    public static Integer translateDayIndexToServer(int index) {
        // Values 1-6 pass through unchanged, 7 becomes 0 and negatives give null; 0 and values
        // above 7 are returned as given.
        if (index < 0) {
            return null;
        }
        if (index == 7) {
            return 0; // server works 0(sun)-6(sat)
        } else {
            return index;
        }
    }

    // accepts 0-6 returns 1-7
    public static Integer translateDayIndexFromServer(Integer serverIndex) {
        // Null or anything outside 0-6 gives null; for example, 0 gives 7 and 3 gives 3.
        if (serverIndex != null && serverIndex >= 0 && serverIndex <= 6) {
            if (serverIndex == 0) {
                return 7; // joda works 1(mon)-7(sun)
            } else {
                return serverIndex;
            }
        } else {
            return null;
        }
    }

    public SubscriptionDay(JStoreSubscription.JSubscriptionDay subscriptionDay) {
        this.hasDelivery = subscriptionDay.delivery;
        this.hasCollection = subscriptionDay.collection;
    }

    public boolean offers(boolean forDelivery) {
        return forDelivery ? hasDelivery : hasCollection;
    }

    public static String getDaysLabels(Set<Integer> daysIndexes) {
        // A null set gives null and an empty set gives "". The copy is sorted because a HashSet,
        // such as the one getDaysIndexes returns, has no order; {5,1,3} gives Monday, Wednesday,
        // Friday.
        if (daysIndexes != null) {
            List<Integer> pickedDays = new ArrayList<>();
            Iterator<Integer> iterator = daysIndexes.iterator();
            while (iterator.hasNext()) {
                Integer index = iterator.next();
                pickedDays.add(index);
            }
            Collections.sort(pickedDays);

            List<String> pickedDaysNames = new ArrayList<>();
            Iterator<Integer> days = pickedDays.iterator();
            while (days.hasNext()) {
                Integer dayIndex = days.next();
                // Only the weekday of this date is used, to get its name in the default locale. An
                // index outside 1-7 makes withDayOfWeek throw.
                LocalDate date = new LocalDate().withDayOfWeek(dayIndex);
                String name = date.dayOfWeek().getAsText();
                pickedDaysNames.add(name);
            }

            StringBuilder builder = new StringBuilder();
            Iterator<String> dayNames = pickedDaysNames.iterator();
            while (dayNames.hasNext()) {
                String name = dayNames.next();
                if (builder.length() > 0) {
                    builder.append(", ");
                }
                builder.append(name);
            }
            return builder.toString();
        }
        return null;
    }
}
