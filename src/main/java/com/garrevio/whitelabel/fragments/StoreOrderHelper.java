/*
 * Decides, for a store and an order method, whether ordering is possible and when, using the
 * store's order-time model, its timetables, holiday messages, subscriptions and the user's
 * location data. Most answers come from two checks. isAvailableForOrder is the strict test, at a
 * given time and at that time plus the total order time. hasOpenOrderTime only asks for an open
 * time still ahead. Both build on isMethodSupported, hasHolidayMessage and
 * getTotalOrderTimeMinutes. The list helpers read AppUtils.now() once per call, so every store in
 * a list is judged at the same instant. It also builds subscription day labels and resolves tip
 * settings, taking the store's values over the injected business profile when the store overrides
 * it.
 */
package com.garrevio.whitelabel.fragments;

import android.content.res.Resources;
import android.util.SparseArray;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.TipType;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.business.StoreSubscription;
import com.garrevio.whitelabel.models.business.StoreTimeSegment;
import com.garrevio.whitelabel.models.business.StoreTimeTableDay;
import com.garrevio.whitelabel.models.business.SubscriptionDay;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.StoreUserLocationData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public class StoreOrderHelper {

    @Inject
    BusinessProfile businessProfile;

    /**
     * Injection is requested here so that businessProfile is set before requiresOrderMethodChoice,
     * isTipEnabled, getTipType or getTipIncrementValue read it.
     */
    public StoreOrderHelper() {
        WhitelabelComponentHolder.getInstance().init(this);
    }

    /**
     * Strict availability check. Subscription stores are decided by subscription data alone. The
     * two NEXT_WORKING_DAYS models skip the holiday-message and method-support checks and only
     * need a multi-day table with an open day. The default model needs the store open both at time
     * and at time plus the total order time. For example, at 18:00 with 45 minutes of order time,
     * it must be open at 18:00 and at 18:45. Without location data the result is always false.
     */
    public boolean isAvailableForOrder(Store store, OrderMethod orderMethod, org.joda.time.DateTime time) {
        if (store.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
            return hasSubscriptionOrder(store, orderMethod);
        }

        boolean nextOrderTimeModel = store.orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS || store.orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT;
        // A holiday message blocks ordering here only for models other than NEXT_WORKING_DAYS and
        // NEXT_WORKING_DAYS_WITHOUT_SELECT, since those look ahead to later days.
        if (hasHolidayMessage(store) && !nextOrderTimeModel) {
            return false;
        }

        StoreUserLocationData locationData = store.getStoreUserLocationData();
        if (locationData != null) {
            boolean isDelivery = isDeliveryMethod(orderMethod);
            boolean supportsOrderMethod = store.orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT
                    || store.orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS
                    || isMethodSupported(store, orderMethod);

            if (supportsOrderMethod) {
                int totalOrderTime = getTotalOrderTimeMinutes(store, locationData, isDelivery);
                org.joda.time.DateTime targetTime = time.plusMinutes(totalOrderTime);

                // targetTime is used only by the default branch. The PREORDER branches test
                // against the unshifted time, and the multi-day branch passes the minute count
                // itself.
                switch (store.orderTimeModel) {
                    case PREORDER_SAME_DAY:
                        return store.timeTableToday != null && store.timeTableToday.anyFutureTimeOnDate(isDelivery, time);
                    case PREORDER_NEXT_SEGMENT:
                        return store.timeTableToday != null && store.timeTableToday.getNextOpenSegment(isDelivery, time) != null;
                    case NEXT_WORKING_DAYS:
                    case NEXT_WORKING_DAYS_WITHOUT_SELECT:
                        return store.timeTableMultipleDays != null && store.timeTableMultipleDays.getNextOpenTable(isDelivery, totalOrderTime) != null;
                    default:
                        return isOpenFor(store, isDelivery, time) && isOpenFor(store, isDelivery, targetTime);
                }
            }
        }

        return false;
    }

    /**
     * Looser check than isAvailableForOrder: it asks whether an order time is still open after now
     * plus the total order time, not whether the store is open right now. Unlike the strict check,
     * a holiday message blocks every model here except SUBSCRIPTION, and the method must pass
     * isMethodSupported for every model.
     */
    public boolean hasOpenOrderTime(Store store, OrderMethod method, org.joda.time.DateTime now) {
        if (store.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
            return hasSubscriptionOrder(store, method);
        }

        if (hasHolidayMessage(store)) {
            return false;
        }

        StoreUserLocationData locationData = store.getStoreUserLocationData();
        if (locationData != null) {
            boolean isDelivery = isDeliveryMethod(method);

            if (isMethodSupported(store, method)) {

                int totalOrderTime = getTotalOrderTimeMinutes(store, locationData, isDelivery);
                org.joda.time.DateTime advancedTime = now.plusMinutes(totalOrderTime);

                switch (store.orderTimeModel) {

                    case NEXT_WORKING_DAYS_WITHOUT_SELECT:
                        return store.timeTableMultipleDays != null &&
                                store.timeTableMultipleDays.getNextOpenTable(isDelivery, totalOrderTime) != null;
                    // NEXT_WORKING_DAYS needs both a next open day and an open segment on that day
                    // after advancedTime. With no multi-day table it breaks out of the switch and
                    // returns false.
                    case NEXT_WORKING_DAYS:
                        if (store.timeTableMultipleDays != null) {
                            StoreTimeTableDay day = store.timeTableMultipleDays.getNextOpenTable(isDelivery, totalOrderTime);
                            return day != null && day.getNextOpenSegment(isDelivery, advancedTime) != null;
                        }
                        break;

                    default:
                        // Covers every other model, including the PREORDER ones. It passes when
                        // today's table has any time later than now plus the order time.
                        return store.timeTableToday != null && store.timeTableToday.anyFutureTimeOnDate(isDelivery, advancedTime);
                }
            }
        }

        return false;
    }

    /**
     * Only DELIVERY and COLLECTION can pass. The loop returns on its first element for those
     * methods, so only the first subscription's order types decide the result. A null or empty
     * subscription array, or any other method, gives false.
     */
    private boolean hasSubscriptionOrder(Store store, OrderMethod method) {
        if (store.storeSubscription != null) {
            for (StoreSubscription sub : store.storeSubscription) {
                if (method == OrderMethod.DELIVERY || method == OrderMethod.COLLECTION) {
                    return isMethodSupported(store, method) && sub.hasOrderType(method == OrderMethod.DELIVERY);
                }
            }
        }
        return false;
    }

    /**
     * For DELIVERY, the store must deliver to the user's location or have a non-empty delivery
     * redirect. DELIVERY_BY_AGENT only needs a redirect object, whether empty or not. COLLECTION
     * follows the store flag. TABLE, ROOM_ORDER and CUSTOM_PLACE_ORDER are always supported, and
     * any other method is not.
     */
    private boolean isMethodSupported(Store store, OrderMethod method) {
        if (method == OrderMethod.DELIVERY) {
            StoreUserLocationData locationData = store.getStoreUserLocationData();

            boolean hasRedirect = store.deliveryRedirect != null && store.deliveryRedirect.isNonEmpty();
            return (store.hasDeliveries && locationData != null && locationData.canDeliver) || hasRedirect;

        }
        if (method == OrderMethod.DELIVERY_BY_AGENT) {
            return store.deliveryRedirect != null;
        }
        if (method == OrderMethod.COLLECTION) {
            return store.hasCollections;
        }
        return method == OrderMethod.TABLE || method == OrderMethod.ROOM_ORDER || method == OrderMethod.CUSTOM_PLACE_ORDER;
    }

    /**
     * Only these two methods add the location's delivery time to the order time and select
     * delivery timetables. Every other method is treated like collection.
     */
    private boolean isDeliveryMethod(OrderMethod method) {
        return (method == OrderMethod.DELIVERY) || (method == OrderMethod.DELIVERY_BY_AGENT);
    }

    /**
     * True only when the store delivers, the user's location can be served, and location data
     * carries a non-empty nextOpenDelivery text. It reads no timetable.
     */
    public boolean hasDeliveryOpening(Store store) {
        StoreUserLocationData locationData = store.getStoreUserLocationData();
        return store.hasDeliveries
            && (locationData != null && locationData.canDeliver
            && locationData.nextOpenDelivery != null && !locationData.nextOpenDelivery.isEmpty());
    }

    public String getNextOpenDelivery(Store store) {
        StoreUserLocationData locationData = store.getStoreUserLocationData();
        return (locationData != null) ? locationData.nextOpenDelivery : null;
    }

    /**
     * Takes the timetable that is open at now plus the total order time and asks it for the
     * earliest acceptance. Returns null without location data or when no timetable is open at that
     * moment.
     */
    public org.joda.time.DateTime getEarliestOrderAcceptance(Store store, boolean forDelivery) {
        StoreUserLocationData locationData = store.getStoreUserLocationData();
        if (locationData == null) return null;

        int totalOrderTime = getTotalOrderTimeMinutes(store, locationData, forDelivery);
        StoreTimeTableDay openTimeTable = getTimeTableForDay(store, forDelivery, totalOrderTime);

        return (openTimeTable != null)
                ? openTimeTable.computeEarliestOrderAcceptance(forDelivery)
                : null;
    }

    /**
     * Returns null unless the requested kind is offered: delivery needs the store flag plus
     * canDeliver, and collection needs hasCollections. The timetable is chosen at now plus the
     * total order time, but preparation, delivery and delay minutes are passed separately so the
     * timetable can compute the completion itself.
     */
    public org.joda.time.DateTime getEarliestOrderCompletion(Store store, boolean isDelivery, OrderTimeModel orderTimeModel) {
        StoreUserLocationData locationData = store.getStoreUserLocationData();
        if (locationData == null) return null;

        boolean supportsDelivery = isDelivery && store.hasDeliveries && locationData.canDeliver;
        boolean supportsCollection = isDelivery == false && store.hasCollections;
        if (!supportsDelivery && !supportsCollection) return null;

        int orderTimeMinutes = getTotalOrderTimeMinutes(store, locationData, isDelivery);
        StoreTimeTableDay openTimeTable = getTimeTableForDay(store, isDelivery, orderTimeMinutes);

        return (openTimeTable != null)
                ? openTimeTable.computeEarliestOrderCompletion(isDelivery, getPreparationMinutes(store, isDelivery), locationData.deliveryTimeMinutes, locationData.advancedOrderDelayTimeMins, orderTimeModel)
                : null;
    }

    /**
     * Sum of preparation, delivery travel (delivery only) and advance-order delay. For example,
     * preparation 20, delivery 15 and delay 10 give 45 for delivery. Collection with a 25-minute
     * collection build time gives 25 + 10 = 35. locationData must not be null.
     */
    public int getTotalOrderTimeMinutes(Store store, StoreUserLocationData locationData, boolean isDelivery) {
        return (getPreparationMinutes(store, isDelivery) + (isDelivery ? locationData.deliveryTimeMinutes : 0) + locationData.advancedOrderDelayTimeMins);
    }

    /**
     * Builds a SparseArray keyed 0 to 3: key 0 holds delivery stores, 1 collection stores, 2
     * stores without delivery, and 3 stores without an open collection time. Every key is always
     * present, possibly with an empty list.
     */
    public SparseArray<List<Store>> groupStoresByMethod(List<Store> stores, boolean forDelivery) {
        SparseArray<List<Store>> groups = new SparseArray<>();
        List<Store> deliveryStores = new ArrayList<>();
        List<Store> collectionStores = new ArrayList<>();
        List<Store> unavailableStores = new ArrayList<>();
        List<Store> forTable = new ArrayList<>();
        // In delivery mode every store goes to exactly one of keys 0 and 2, and also to exactly
        // one of keys 1 and 3. So a store can appear in two groups.
        if (forDelivery) {
            org.joda.time.DateTime now = AppUtils.now();
            for (Store store : stores) {
                if (hasOpenOrderTime(store, OrderMethod.DELIVERY, now) || hasOpenOrderTime(store, OrderMethod.DELIVERY_BY_AGENT, now) || hasDeliveryOpening(store)) {
                    deliveryStores.add(store);
                } else {
                    unavailableStores.add(store);
                }
                if (hasOpenOrderTime(store, OrderMethod.COLLECTION, now)) {
                    collectionStores.add(store);
                }else{
                    forTable.add(store);
                }
            }
        } else {
            // In the other mode at most one delivery store is kept, and keys 2 and 3 stay empty.
            // Pass 0 takes the first store strictly available for delivery. Pass 1 falls back to
            // the first store with an open delivery time and collects every store with an open
            // collection time.
            org.joda.time.DateTime now = AppUtils.now();
            boolean found = false;
            Store match = null;

            for (int i = 0; i < 2; i++) {
                for (Store store : stores) {
                    if (i == 0) {
                        if (isAvailableForOrder(store, OrderMethod.DELIVERY, now) || isAvailableForOrder(store, OrderMethod.DELIVERY_BY_AGENT, now)) {
                            found = true;
                            match = store;
                            // This break only leaves the inner loop. The outer loop still runs
                            // pass 1, where found already being true limits it to collecting
                            // collection stores.
                            break;
                        }
                    }else{
                        if(!found && (hasOpenOrderTime(store, OrderMethod.DELIVERY, now) || hasOpenOrderTime(store, OrderMethod.DELIVERY_BY_AGENT, now))){
                            match = store;
                            found = true;
                        }

                        if (hasOpenOrderTime(store, OrderMethod.COLLECTION, now)) {
                            collectionStores.add(store);
                        }
                    }
                }
            }

            if (match != null) {
                deliveryStores.add(match);
            }

        }

        groups.put(0, deliveryStores);
        groups.put(1, collectionStores);
        groups.put(2, unavailableStores);
        groups.put(3, forTable);
        return groups;
    }

    /**
     * When strict is set, it uses the isAvailableForOrder test; otherwise it uses the looser
     * hasOpenOrderTime. Only plain DELIVERY is tested, not agent delivery. A null or empty list
     * gives false.
     */
    public boolean hasDeliveryAvailable(List<Store> stores, boolean strict) {
        if (stores != null && !stores.isEmpty()) {
            org.joda.time.DateTime now = AppUtils.now();
            for (Store store : stores) {
                if (strict) {
                    if (isAvailableForOrder(store, OrderMethod.DELIVERY, now)) {
                        return true;
                    }
                } else {
                    if (hasOpenOrderTime(store, OrderMethod.DELIVERY, now)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Checks only the configuration flags, not timetables or location, so a closed store still
     * counts.
     */
    public boolean hasAnyOrderMethod(List<Store> stores) {
        if (stores != null && !stores.isEmpty()) {
            for (Store store : stores) {
                if (store.hasCollections || store.hasDeliveries) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Like hasAnyOrderMethod, this is a flag check only; table time segments are not consulted.
     */
    public boolean hasTableOrdering(List<Store> stores) {
        if (stores != null && !stores.isEmpty()) {
            for (Store store : stores) {
                if (store.hasOrderToTable) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the first non-empty message in list order. A store flagged only through
     * holidayMessageToday gets null from getHolidayMessage, which reads today's table only, so it
     * is passed over.
     */
    public String findHolidayMessage(List<Store> stores) {
        if (stores != null && !stores.isEmpty()) {
            for (Store store : stores) {
                if (hasHolidayMessage(store)) {
                    String holidayMessage = getHolidayMessage(store);
                    if (holidayMessage != null && !holidayMessage.isEmpty()) {
                        return holidayMessage;
                    }
                }
            }
        }

        return null;
    }

    /**
     * An empty or null list gives false rather than true, so callers get true only when there is
     * at least one store and every store has data.
     */
    public boolean allHaveLocationData(List<Store> stores) {
        if (stores != null && !stores.isEmpty()) {
            for (Store store : stores) {
                if (store.getStoreUserLocationData() == null) {
                    return false;
                }
            }

            return true;
        }

        return false;
    }

    /**
     * Collections.sort reorders the caller's list in place by distance. The first store that
     * supports delivery and has any delivery time segment is returned, open now or not.
     */
    public Store findNearestDeliveryStore(List<Store> stores) {
        if (stores != null && !stores.isEmpty()) {
            Collections.sort(stores, StoreCache.COMPARATOR_DISTANCE_ORDER);

            for (Store store : stores) {
                if(isMethodSupported(store, OrderMethod.DELIVERY)) {
                    if (hasTimeSegments(store, true)) {
                        return store;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Also sorts the caller's list in place. It returns the closest store with an open collection
     * time after now plus its order time, or null.
     */
    public Store findNearestCollectionStore(List<Store> stores) {

        if (stores != null && !stores.isEmpty()) {
            Collections.sort(stores, StoreCache.COMPARATOR_DISTANCE_ORDER);
            org.joda.time.DateTime now = AppUtils.now();

            for(Store store : stores) {
                if(hasOpenOrderTime(store, OrderMethod.COLLECTION, now)) {
                    return store;
                }
            }
        }
        return null;
    }

    /**
     * Stores with a holiday message are skipped. In distance order, the first available store that
     * is also open for delivery right now wins. Failing that, the nearest available store is
     * returned, so null means none was available.
     */
    public Store findBestDeliveryStore(List<Store> stores) {
        if (stores != null && !stores.isEmpty()) {
            Collections.sort(stores, StoreCache.COMPARATOR_DISTANCE_ORDER);
            org.joda.time.DateTime now = AppUtils.now();

            Store fallback = null;
            for (Store store : stores) {
                if (hasHolidayMessage(store)) {
                    continue;
                }
                if (isMethodSupported(store, OrderMethod.DELIVERY)) {
                    if (isAvailableForOrder(store, OrderMethod.DELIVERY, now)) {
                        if(isOpenFor(store, true, now)){
                            return store;
                        }
                        if (fallback == null) {
                            fallback = store;
                        }
                    }
                }
            }

            return fallback;
        }

        return null;
    }

    /**
     * Counts the stores that pass the check chosen by isDelivery. now is read once for all stores,
     * and a null or empty list gives zero.
     */
    public int countAvailableStores(List<Store> stores, boolean isDelivery) {
        int count = 0;
        org.joda.time.DateTime now = AppUtils.now();
        if (stores != null && !stores.isEmpty()) {
            for (Store store : stores) {
                if (isDelivery?isAvailableForOrder(store, OrderMethod.COLLECTION, now):hasTimeSegments(store, false)) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Reads only the first subscription with a WEEKDAYS cycle. The count must exceed one, so a
     * single weekday gives false, as do a null store and a store without such a subscription.
     */
    public boolean hasWeekdaySubscription(Store store, boolean isDelivery) {
        if (store != null) {
            StoreSubscription subscription = findSubscriptionByCycle(store, StoreSubscription.CycleType.WEEKDAYS);
            if (subscription != null) {
                if (isDelivery) {
                    return subscription.weekdaysCountForDelivery > 1;
                } else {
                    return subscription.weekdaysCountForCollection > 1;
                }
            }
        }

        return false;
    }

    /**
     * Open ends are excluded: now must lie strictly between a segment's start and end. A store
     * with a holiday message, without table ordering or without segments is never available.
     */
    public boolean isTableOrderAvailableNow(Store store) {
        if (store.hasOrderToTable && store.tableTimeSegment != null) {
            if (!hasHolidayMessage(store)) {
                org.joda.time.DateTime now = AppUtils.now();

                for (StoreTimeSegment segment : store.tableTimeSegment) {
                    org.joda.time.DateTime start = new org.joda.time.DateTime(segment.startTime);
                    org.joda.time.DateTime end = new org.joda.time.DateTime(segment.endTime);

                    if (now.isAfter(start) && now.isBefore(end)) {
                        return true;
                    }
                }

                return false;
            }
        }

        return false;
    }

    /**
     * Same strict interval test as isTableOrderAvailableNow but at the given time. It ignores
     * hasOrderToTable and holiday messages, and an empty segment array gives false.
     */
    public boolean isTableSegmentOpen(Store store, org.joda.time.DateTime time) {
        if (store.tableTimeSegment != null && store.tableTimeSegment.length > 0) {
            for (StoreTimeSegment segment : store.tableTimeSegment) {
                org.joda.time.DateTime start = new org.joda.time.DateTime(segment.startTime);
                org.joda.time.DateTime end = new org.joda.time.DateTime(segment.endTime);

                if (time.isAfter(start) && time.isBefore(end)) {
                    return true;
                }
            }

            return false;
        }

        return false;
    }

    /**
     * When today's table exists it alone decides, and the multi-day table is not consulted even if
     * today's segments are empty. In the multi-day case one day with at least one segment of the
     * requested kind is enough.
     */
    public boolean hasTimeSegments(Store store, boolean forDelivery) {

        if (forDelivery) {
            if (store.hasDeliveries) {
                if (store.timeTableToday != null) {
                    return store.timeTableToday.timeSegmentsDelivery != null && store.timeTableToday.timeSegmentsDelivery.length > 0;
                } else if (store.timeTableMultipleDays != null && store.timeTableMultipleDays.days != null) {
                    for (StoreTimeTableDay day : store.timeTableMultipleDays.days) {
                        if (day.timeSegmentsDelivery != null && day.timeSegmentsDelivery.length > 0) {
                            return true;
                        }
                    }
                }
            }
        } else {
            if (store.hasCollections) {
                if (store.timeTableToday != null) {
                    return store.timeTableToday.timeSegmentsCollection != null && store.timeTableToday.timeSegmentsCollection.length > 0;
                }
                else if (store.timeTableMultipleDays != null && store.timeTableMultipleDays.days != null) {
                    for (StoreTimeTableDay day : store.timeTableMultipleDays.days) {
                        if (day.timeSegmentsCollection != null && day.timeSegmentsCollection.length > 0) {
                            return true;
                        }
                    }
                }
            }
        }


        return false;
    }

    /**
     * Only non-null is tested, so an empty message string still counts as a holiday and blocks
     * ordering in the checks above.
     */
    public boolean hasHolidayMessage(Store store) {
        return (store.timeTableToday != null && store.timeTableToday.holidayMessage != null)
                || store.holidayMessageToday != null;
    }

    /**
     * Sources are tried in a fixed order: today's table, then the multi-day table, then
     * subscriptions. For subscriptions, any valid cycle counts as open whatever the time.
     */
    public boolean isOpenFor(Store store, boolean isDelivery, org.joda.time.DateTime time) {
        if (store.timeTableToday != null) {
            return store.timeTableToday.contains(isDelivery, time);
        } else if (store.timeTableMultipleDays != null) {
            return store.timeTableMultipleDays.getNextOpenTable(isDelivery, time) != null;
        } else if (store.storeSubscription != null) {
            for (StoreSubscription subscription : store.storeSubscription) {
                if (subscription.hasValidSubscriptionCycle()) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Requires the store flag for the kind asked and at least one subscription offering that order
     * type. A store without subscriptions is never supported here, whatever its timetables.
     */
    public boolean supportsOrderType(Store store, boolean forDelivery) {
        if (forDelivery && !store.hasDeliveries) {
            return false;
        }

        if (!forDelivery && !store.hasCollections) {
            return false;
        }

        if (store.storeSubscription != null) {
            for (StoreSubscription sub : store.storeSubscription) {
                if (sub.hasOrderType(forDelivery)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Builds a label for subscription days. Non-weekday cycles become cycle names, and in that
     * case weekday days are ignored. Otherwise weekdays served for the requested kind become
     * names, with runs of three or more shortened to a range. The full-name form is used if it
     * fits 30 characters counting the delivery or collection label and two separators, otherwise
     * short names. A store without subscriptions gets an empty string.
     */
    public String getDeliveryDaysLabel(Store store, Resources resources, boolean forDelivery) {
        if (store.storeSubscription != null) {
            Set<StoreSubscription.CycleType> cycleTypes = new HashSet<>();
            Set<Integer> dayTypes = new HashSet<>();
            for (StoreSubscription subscription : store.storeSubscription) {
                if (subscription.cycleType != StoreSubscription.CycleType.WEEKDAYS) {
                    cycleTypes.add(subscription.cycleType);
                }
                else {
                    for (int i = 0; i < subscription.days.size(); i++) {
                        int day = subscription.days.keyAt(i);
                        SubscriptionDay subscriptionDay = subscription.days.valueAt(i);

                        if (forDelivery && subscriptionDay.hasDelivery) {
                            dayTypes.add(day);
                        }
                        else if (!forDelivery && subscriptionDay.hasCollection) {
                            dayTypes.add(day);
                        }
                    }
                }
            }

            List<String> shortDayNamesList = new ArrayList<>();
            List<String> fullDayNamesList = new ArrayList<>();

            // Only WEEKLY, FORTNIGHTLY and MONTHLY produce text, always in that order. Any other
            // cycle type in the set adds nothing.
            if (cycleTypes.size() > 0) {
                if (cycleTypes.contains(StoreSubscription.CycleType.WEEKLY)) {
                    shortDayNamesList.add(resources.getString(R.string.cycle_type_label_weekly));
                }

                if (cycleTypes.contains(StoreSubscription.CycleType.FORTNIGHTLY)) {
                    shortDayNamesList.add(resources.getString(R.string.cycle_type_label_fortnightly));
                }

                if (cycleTypes.contains(StoreSubscription.CycleType.MONTHLY)) {
                    shortDayNamesList.add(resources.getString(R.string.cycle_type_label_monthly));
                }
            }
            else {
                List<List<Integer>> runs = new ArrayList<>();
                List<Integer> currentRun = new ArrayList<>();
                // Days of week 1 (first) to 7 (last)
                List<Integer> days = new ArrayList<>();
                days.add(1);
                days.add(2);
                days.add(3);
                days.add(4);
                days.add(5);
                days.add(6);
                days.add(7);

                // Splits the sorted days into runs of consecutive numbers. For example, days 1, 2,
                // 3, 5 and 7 give runs [1,2,3], [5] and [7].
                for (Integer day : days) {
                    if (dayTypes.contains(day)) {
                        if (!currentRun.isEmpty()) {
                            if (currentRun.get(currentRun.size() - 1) + 1 == day) {
                                currentRun.add(day);
                            } else {
                                runs.add(currentRun);
                                currentRun = new ArrayList<>();
                                currentRun.add(day);
                            }
                        } else {
                            currentRun.add(day);
                        }
                    }
                }

                // The last run is added even when empty, so with no matching days runs holds one
                // empty list, and the loops below add nothing.
                runs.add(currentRun);

                // Join a run ending on the last day with one starting on the first day
                if (runs.size() >= 2) {
                    List<Integer> first = runs.get(0);
                    int firstValue = first.get(0);
                    List<Integer> last = runs.get(runs.size() - 1);
                    int lastValue = last.get(last.size() - 1);
                    // With the example above, [7] and [1,2,3] merge into [7,1,2,3] and the runs
                    // become [5], [7,1,2,3]. This is why the merged run is added at the end rather
                    // than kept first.
                    if (firstValue == 1 && lastValue == 7) {
                        List<Integer> concat = new ArrayList<>();
                        concat.addAll(last);
                        concat.addAll(first);
                        runs.remove(runs.size() - 1);
                        runs.remove(0);
                        runs.add(concat);
                    }
                }

                for (List<Integer> run : runs) {
                    // A run of three or more shows as first-last, so [7,1,2,3] becomes
                    // Sunday-Wednesday in Joda's ISO numbering, where 1 is Monday and 7 is Sunday.
                    // Shorter runs list each day, so a merged [7,1] gives two names.
                    if (run.size() >= 3) {
                        int from = run.get(0);
                        int to = run.get(run.size() - 1);
                        // withDayOfWeek on today's date only serves to get a locale-formatted day
                        // name; the date itself is not used.
                        org.joda.time.LocalDate fromDate = new org.joda.time.LocalDate().withDayOfWeek(from);
                        org.joda.time.LocalDate toDate = new org.joda.time.LocalDate().withDayOfWeek(to);

                        shortDayNamesList.add(fromDate.dayOfWeek().getAsShortText() + "-" + toDate.dayOfWeek().getAsShortText());
                        fullDayNamesList.add(fromDate.dayOfWeek().getAsText() + "-" + toDate.dayOfWeek().getAsText());
                    }
                    else {
                        for (Integer day : run) {
                            org.joda.time.LocalDate date = new org.joda.time.LocalDate().withDayOfWeek(day);
                            shortDayNamesList.add(date.dayOfWeek().getAsShortText());
                            fullDayNamesList.add(date.dayOfWeek().getAsText());
                        }
                    }
                }
            }

            if (fullDayNamesList.size() > 0) {
                StringBuilder builder = new StringBuilder();
                for (String name : fullDayNamesList) {
                    if (builder.length() > 0) {
                        builder.append(", ");
                    }

                    builder.append(name);
                }

                int baseLength = forDelivery ? resources.getString(R.string.label_delivery).length() : resources.getString(R.string.label_collection).length();

                // For example, with an 8-character label, the comma-separated full names may total
                // at most 20 characters before the short form is used.
                if ((baseLength + 2 + builder.length()) <= 30) {
                    return builder.toString();
                }
            }

            // Reached when the full names do not fit, or when cycle labels were collected, since
            // those only fill the short list.
            StringBuilder builder = new StringBuilder();
            for (String name : shortDayNamesList) {
                if (builder.length() > 0) {
                    builder.append(", ");
                }

                builder.append(name);
            }

            return builder.toString();
        }

        return "";
    }

    /**
     * Collection uses the store's own build time when positive, otherwise the location's build
     * time. Delivery always uses the location's. For example, a collection build time of 0 with a
     * location build time of 20 gives 20. Without location data it is 0.
     */
    public int getPreparationMinutes(Store store, boolean isDelivery) {
        StoreUserLocationData locationData = store.getStoreUserLocationData();
        if (locationData != null) {
            if (!isDelivery) {
                if (store.collectionBuildTimeMins > 0) {
                    return store.collectionBuildTimeMins;
                }
            }

            return locationData.buildTimeMinutes;
        }

        return 0;
    }

    /**
     * Looks up the timetable at now plus the given minutes, so a 45-minute order time at 18:00
     * checks 18:45.
     */
    public StoreTimeTableDay getTimeTableForDay(Store store, boolean forDelivery, int totalOrderTimeMinutes) {
        org.joda.time.DateTime targetTime = AppUtils.now().plusMinutes(totalOrderTimeMinutes);
        return getOpenTimeTable(store, forDelivery, targetTime);
    }

    /**
     * Today's table is returned only when it has an open segment at targetTime. When it exists but
     * is closed, the result is null and the multi-day table is not tried.
     */
    public StoreTimeTableDay getOpenTimeTable(Store store, boolean forDelivery, org.joda.time.DateTime targetTime) {
        if (store.timeTableToday != null) {
            return (store.timeTableToday.getOpenSegmentFor(forDelivery, targetTime) != null)
                    ? store.timeTableToday
                    : null;
        } else if (store.timeTableMultipleDays != null) {
            return store.timeTableMultipleDays.getNextOpenTable(forDelivery, targetTime);
        }

        return null;
    }

    /**
     * Reads today's table only, so holidayMessageToday, which hasHolidayMessage also checks, is
     * never returned here.
     */
    public String getHolidayMessage(Store store) {
        if (store.timeTableToday != null) {
            return store.timeTableToday.holidayMessage;
        }

        return null;
    }

    /**
     * True when at least one subscription has a valid cycle. Null and empty arrays give false.
     */
    public boolean hasValidSubscription(Store store) {
        if(store.storeSubscription != null && store.storeSubscription.length > 0) {
            for (StoreSubscription subscription : store.storeSubscription) {
                if (subscription.hasValidSubscriptionCycle()) {
                    return true;
                }
            }
        }

        return false;
    }

    public boolean hasSubscriptionCycle(Store store, StoreSubscription.CycleType cycleType) {
        if(store.storeSubscription != null && store.storeSubscription.length > 0) {
            for (StoreSubscription subscription : store.storeSubscription) {
                if(subscription.hasCycleType(cycleType)) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Returns the first subscription matching the cycle in array order, or null.
     */
    public StoreSubscription findSubscriptionByCycle(Store store, StoreSubscription.CycleType cycleType) {
        if(store.storeSubscription != null && store.storeSubscription.length > 0) {
            for (StoreSubscription subscription : store.storeSubscription) {
                if(subscription.hasCycleType(cycleType)) {
                    return subscription;
                }
            }
        }

        return null;
    }

    /**
     * Checks happen in a fixed priority: weekdays, weekly, fortnightly, monthly. A store that has
     * several cycles is labelled by the first match. Without a valid cycle the result is null.
     */
    public String getSubscriptionCycleLabel(Store store) {
        if(hasValidSubscription(store)) {

            if (hasSubscriptionCycle(store, StoreSubscription.CycleType.WEEKDAYS)) {
                return StoreSubscription.CycleType.toString(StoreSubscription.CycleType.WEEKDAYS);
            }

            if (hasSubscriptionCycle(store, StoreSubscription.CycleType.WEEKLY)) {
                return StoreSubscription.CycleType.toString(StoreSubscription.CycleType.WEEKLY);
            }

            if (hasSubscriptionCycle(store, StoreSubscription.CycleType.FORTNIGHTLY)) {
                return StoreSubscription.CycleType.toString(StoreSubscription.CycleType.FORTNIGHTLY);
            }

            if (hasSubscriptionCycle(store, StoreSubscription.CycleType.MONTHLY)) {
                return StoreSubscription.CycleType.toString(StoreSubscription.CycleType.MONTHLY);
            }

        }

        return null;
    }

    /**
     * A choice is needed when the business uses NEXT_WORKING_DAYS with more than one store. It is
     * also needed when, among several stores with location data, delivery and collection are both
     * open, or more than one store has open collection, or more than one store has a delivery
     * opening. stores must not be null.
     */
    public boolean requiresOrderMethodChoice(List<Store> stores) {
        if (businessProfile.orderTimeModel != null){
            if(businessProfile.orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS && stores.size() > 1) {
                return true;
            }
        }
        if (stores.size() > 1) {
            int hasDelivery = 0;
            int hasCollection = 0;
            int hasDeliveryOpening = 0;

            org.joda.time.DateTime now = AppUtils.now();
            for (Store store : stores) {
                if(store.getStoreUserLocationData() != null){
                    if (hasOpenOrderTime(store, OrderMethod.COLLECTION, now)) {
                        hasCollection++;
                    }

                    // Delivery is only counted up to one, since the check below needs just more
                    // than zero. Later stores skip the two hasOpenOrderTime calls.
                    if (hasDelivery < 1) {
                        boolean hasStandardDelivery = hasOpenOrderTime(store, OrderMethod.DELIVERY, now);
                        boolean hasAgentDelivery = hasOpenOrderTime(store, OrderMethod.DELIVERY_BY_AGENT, now);

                        if (hasStandardDelivery || hasAgentDelivery) {
                            hasDelivery++;
                        }
                    }

                    if (hasDeliveryOpening(store)) {
                        hasDeliveryOpening++;
                    }
                }
            }


            if (hasDelivery > 0  && hasCollection > 0 ) {
                return true;
            }

            if (hasCollection > 1) {
                return true;
            }

            if (hasDeliveryOpening > 1) {
                return true;
            }
        }

        return false;
    }


    /**
     * orderMethod must not be null, as a switch on a null enum throws NullPointerException.
     * Methods without a case, such as DELIVERY_BY_AGENT, give false. When the store does not
     * override the business, the business profile flags apply.
     */
    public boolean isTipEnabled(Store store, OrderMethod orderMethod) {
        boolean isTipEnabled = false;
        final boolean useBusinessTipSettings = !store.isStoreTipSettingsOverridesBusinesses();
        switch (orderMethod) {
            case DELIVERY:
                isTipEnabled = useBusinessTipSettings ? businessProfile.isTipEnabledForDelivery : store.isTipEnabledForDelivery;
                break;
            case COLLECTION:
                isTipEnabled = useBusinessTipSettings ? businessProfile.isTipEnabledForCollection : store.isTipEnabledForCollection;
                break;
            case TABLE:
                isTipEnabled = useBusinessTipSettings ? businessProfile.isTipEnabledForTable : store.isTipEnabledForTable;
                break;
            case ROOM_ORDER:
                isTipEnabled = useBusinessTipSettings ? businessProfile.isTipEnabledForRoom : store.isTipEnabledForRoom;
                break;
            case CUSTOM_PLACE_ORDER:
                isTipEnabled = useBusinessTipSettings ? businessProfile.isTipEnabledForCustomPlaces : store.isTipEnabledForCustomPlaces;
                break;
        }

        return isTipEnabled;
    }

    /**
     * The store's tip type applies only when the store overrides the business settings; otherwise
     * the business profile's type is used.
     */
    public TipType getTipType(Store store) {
        return store.isStoreTipSettingsOverridesBusinesses() ? store.tipType : businessProfile.tipType;
    }

    /**
     * Follows the same override rule as getTipType. The Double may be null if the chosen source
     * has no value set.
     */
    public Double getTipIncrementValue(Store store) {
        return store.isStoreTipSettingsOverridesBusinesses() ? store.tipIncrementValue : businessProfile.tipIncrementValue;
    }
}
