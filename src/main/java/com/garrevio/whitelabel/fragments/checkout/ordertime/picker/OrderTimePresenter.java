/*
 * Builds the selectable order dates and time slots for checkout from a store's timetable and the
 * business profile's order time model, and shows each list in a single-choice dialog. reset
 * recomputes the day list, picks or clears the selected date, reports it through the date
 * callback, then rebuilds the slots and selects the first. buildTimeOptions reads selectedDate to
 * choose a timetable day, asks segmentsFor which segments of that day to use, and steps through
 * them from an earliest time derived from now plus the order lead time. Choosing a date rebuilds
 * the slots and keeps the previously selected start time where it still exists; slots,
 * selectedSlot, context, store, method and the callbacks come from BaseTimePicker.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime.picker;

import android.content.Context;
import android.view.View;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.checkout.ordertime.TimeTableDayItem;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.TimePickerFormat;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.business.StoreTimeSegment;
import com.garrevio.whitelabel.models.business.StoreTimeTableDay;
import com.garrevio.whitelabel.models.user.StoreUserLocationData;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.views.DialogFactory;

import logging.reporting.Logger;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.LocalDate;

import uk.co.hungrrr.bigmannysburgers.R;

public class OrderTimePresenter extends BaseTimePicker {

    @Inject
    StoreOrderHelper fragment;
    @Inject
    BusinessProfile profile;
    /**
     * Read once at construction; buildTimeOptions chooses the day from profile.orderTimeModel but
     * decides segments, the ASAP flag and the stepping rules from this copy.
     */
    private final OrderTimeModel timeModel;
    private final boolean autoSelectFirst;
    /**
     * Last result of getDaySlots; onDateSelected indexes into it, so showDatePicker refreshes it
     * right before showing the dialog whose indexes will be used.
     */
    private List<TimeTableDayItem> dates;
    private rx.functions.Action1<TimeTableDayItem> dateCallback;
    /**
     * Null means no day chosen; under NEXT_WORKING_DAYS that gives no slots at all.
     */
    private TimeTableDayItem selectedDate;

    OrderTimePresenter(Context ctx,
                       Store store,
                       OrderMethod method,
                       TimePickerFormat format,
                       rx.functions.Action1<TimeOption> timeCallback,
                       rx.functions.Action2<String,String> errorCallback,
                       rx.functions.Action0 noSlotsCallback,
                       boolean autoSelectFirst,
                       rx.functions.Action1<TimeTableDayItem> dateCallback) {
        super(ctx, store, method, format, timeCallback, errorCallback, noSlotsCallback);
        // Must run before timeModel is read, because profile and fragment stay null until
        // injection fills them.
        WhitelabelComponentHolder.getInstance().inject(this);

        timeModel = profile.orderTimeModel;
        this.autoSelectFirst = autoSelectFirst;
        this.dateCallback = dateCallback;
    }

    @Override
    public void reset() {
        super.reset();
        dates = getDaySlots();
        // With autoSelectFirst off, or with no days (null or empty), the date is cleared and the
        // callback below receives null.
        if(dates != null && !dates.isEmpty() && autoSelectFirst) selectedDate = dates.get(0);
        else selectedDate = null;
        // The date must be settled before the slots are built, since buildTimeOptions picks its
        // timetable day from selectedDate.
        dateCallback.call(selectedDate);
        slots = buildTimeOptions();
        if(slots != null && !slots.isEmpty()) setSelectedSlot(slots.get(0));
        else setSelectedSlot(null);
    }

    private List<TimeOption> buildTimeOptions() {
        List<TimeOption> list = new ArrayList<>();

        final StoreUserLocationData sulData = store.getStoreUserLocationData();
        if(sulData != null) {

            StoreTimeTableDay day = null;
            if(profile.orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT) {
                // Falls back to today's timetable and stores it in selectedDate, so later calls
                // and getSelectedDate see that fallback.
                if(selectedDate == null) selectedDate = new TimeTableDayItem(LocalDate.now(), store.timeTableToday);
                day = selectedDate.getTimeTableDay();
            } else if(profile.orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS) {
                if(selectedDate != null) day = selectedDate.getTimeTableDay();
            } else {
                day = store.timeTableToday;
            }
            // Returns null rather than an empty list; callers treat both as "no slots".
            if(day == null) return null;

            // Earliest possible time is now plus the helper's total order minutes for this store,
            // location and method, then snapped to a 5-minute interval.
            DateTime earliestPlusGCT = AppUtils.now().plusMinutes(fragment.getTotalOrderTimeMinutes(store, sulData, isDelivery()));
            final DateTime earliest = AppUtils.roundToInterval(earliestPlusGCT, 5);
            StoreTimeSegment[] timeSegments = segmentsFor(day, earliest);
            if(timeSegments == null) return null;

            for(final StoreTimeSegment segment : timeSegments) {
                if(segment == null) continue;
                // Skips segments with no end or that end at or before the earliest time.
                if(segment.endTime == null || !earliest.isBefore(segment.endTime)) continue;

                // A segment's first usable start is its opening time plus preparation minutes,
                // plus the location's delivery minutes only for delivery.
                DateTime firstStart = segment.startTime.plusMinutes(fragment.getPreparationMinutes(store, isDelivery()) + (isDelivery() ? sulData.deliveryTimeMinutes : 0));

                DateTime startDateTime;
                // The slot run starts at whichever is later, the earliest time or the segment's
                // first usable start.
                if(earliest.isAfter(firstStart)) {
                    startDateTime = new DateTime(earliest);
                } else {
                    startDateTime = new DateTime(firstStart);
                }

                // Worked example with window 30, interval 15, segment ending 14:00 and start
                // 12:30: options 12:30–13:00, 12:45–13:15, 13:00–13:30, 13:15–13:45 are added; the
                // next end, 14:00, is not before the segment end, so the loop stops. The first
                // option is always added, even if its end passes the segment end.
                DateTime endDateTime = startDateTime.plusMinutes(profile.orderRequestTimeMinutesWindow);
                while(true) {
                    // The end time is kept only for the RANGE format; otherwise the option carries
                    // just a start.
                    list.add(new TimeOption(startDateTime, format == TimePickerFormat.RANGE ? endDateTime : null, false));
                    // ASAP-only mode yields one option per segment.
                    if(timeModel == OrderTimeModel.TIMETABLE_HOURS_ONLY_ASAP) break;

                    startDateTime = startDateTime.plusMinutes(profile.orderRequestTimeMinutesInterval);
                    endDateTime = endDateTime.plusMinutes(profile.orderRequestTimeMinutesInterval);
                    if(!endDateTime.isBefore(segment.endTime)) break;
                }
            }

            // The first option is flagged ASAP in every mode except NEXT_WORKING_DAYS.
            if(timeModel != OrderTimeModel.NEXT_WORKING_DAYS && !list.isEmpty()) {
                TimeOption option = list.get(0);
                option.setAsap(true);
                list.set(0, option);
            }
        }



        // This mode offers only the first option; the list is empty when the store has no location
        // data.
        if(timeModel == OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT && !list.isEmpty()) {
            List<TimeOption> list2 = new ArrayList<>();
            list2.add(list.get(0));
            return list2;
        }

        return list;
    }


    /**
     * Chooses which of the day's segments buildTimeOptions walks, using the delivery or collection
     * array according to the order method.
     */
    private StoreTimeSegment[] segmentsFor(StoreTimeTableDay day, DateTime earliest) {
        final boolean del = isDelivery();
        final StoreTimeSegment[] timeSegments = del ? day.timeSegmentsDelivery : day.timeSegmentsCollection;
        switch(timeModel) {
            case PREORDER_NEXT_SEGMENT: {
                // The result may hold a null entry when no segment is open; buildTimeOptions skips
                // null entries.
                StoreTimeSegment nextFuture = day.getNextOpenSegment(del, earliest);
                // & use only that single segment
                return new StoreTimeSegment[] {nextFuture};
            }
            case NEXT_WORKING_DAYS_WITHOUT_SELECT: {
                // A missing array is reported to the logger and yields null instead of throwing.
                if(timeSegments == null) {
                    Throwable err = new NullPointerException("timeSegments for " + (del ? "delivery" : "collection") + " are null!");
                    Logger.report(err);
                    return null;
                }
                if(timeSegments.length == 0) return null;
                // use the first segment of the day
                return new StoreTimeSegment[] {timeSegments[0]};
            }
            case NEXT_WORKING_DAYS: {
                /* Use the entire segments for that day */
                return timeSegments;
            }
            case PREORDER_SAME_DAY: {
                /* Same day pre-order, use entire segments */
                return timeSegments;
            }
            // Keeps only the segment containing the earliest time; when none does, control falls
            // through to the final return null.
            case TIMETABLE_HOURS_ONLY_ASAP:
            default: {
                if(timeSegments == null) {
                    Throwable err = new NullPointerException("timeSegments for " + (del ? "delivery" : "collection") + " are null!");
                    Logger.report(err);
                    return null;
                }
                // find the segment containing the earliest time
                for(StoreTimeSegment segment : timeSegments) {
                    if(segment.containsDateTime(earliest))  return new StoreTimeSegment[] {segment};
                }
            }
        }
        return null;
    }


    @Override
    public List<TimeTableDayItem> getDaySlots() {

        // Null when the store has no multi-day timetable, which reset and showDatePicker treat
        // like an empty list.
        if(store.timeTableMultipleDays != null) {

            List<TimeTableDayItem> list = new ArrayList<>();
            StoreTimeTableDay[] days = store.timeTableMultipleDays.days;

            // Days are kept in timetable order, only if some time on that date is still orderable
            // after the earliest completion for this method and mode.
            DateTime earliest = fragment.getEarliestOrderCompletion(store, isDelivery(), profile.orderTimeModel);
            for(int i = 0; i < days.length; i++) {

                StoreTimeTableDay day = days[i];
                if(day.anyFutureTimeOnDate(isDelivery(), earliest)) list.add(new TimeTableDayItem(day.date, day));

            }
            return list;
        }

        return null;
    }

    @Override
    public void showDatePicker() {
        dates = getDaySlots();
        if(dates == null || dates.isEmpty()) {
            // show dialog: unable to select date
            String title = context.getString(R.string.select_time_no_dates_available_title);
            String msg = context.getString(R.string.select_time_no_dates_available_message);
            messageCallback.call(title, msg);
            return;
        }

        // Stays -1, meaning no preselected row, when there is no selected date or it is no longer
        // in the list; rows match by formatted date because the items are rebuilt on each call.
        int index = -1;
        if(selectedDate != null) {
            int s = 0;
            for(TimeTableDayItem dayItem : dates) {
                if(dayItem.formatDate().equals(selectedDate.formatDate())) {
                    index = s;
                    break;
                }
                s++;
            }
        }

        DialogFactory.createBaseDialog(context)
                .title(R.string.select_time_date_picker_title)
                .items((List) dates)
                .positiveText(R.string.ok)
                .onPositive((dialog, action) -> onDateSelected(dialog, action))
                .negativeText(R.string.cancel)
                .onNegative((dialog, action) -> cancelDialog(dialog, action))
                .itemsCallbackSingleChoice(index, (dialog, itemView, which, text) -> confirmDateChoice(dialog, itemView, which, text))
                .show();
    }

    /**
     * Index -1 means no row was chosen, so the date and its callback are left untouched.
     */
    private void onDateSelected(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        int index = dialog.getSelectedIndex();
        if(index != -1)  {
            selectedDate = dates.get(index);
            dateCallback.call(selectedDate);
        }
    }

    private static void cancelDialog(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        dialog.cancel();
    }

    /**
     * Rebuilds the slots for the current date; returning true lets the dialog accept the tapped
     * row.
     */
    private boolean confirmDateChoice(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text) {
        refreshTimeSelection();
        return true;
    }

    /**
     * Keeps the slot with the same start time as before when the rebuilt list still has one,
     * otherwise falls back to the first, or to null when there are none.
     */
    private void refreshTimeSelection() {
        slots = buildTimeOptions();
        if(slots == null || slots.isEmpty()) {
            setSelectedSlot(null);
        } else {
            if(selectedSlot != null) {
                for(TimeOption option : slots) {
                    if(option.getStartTime().equals(selectedSlot.getStartTime())) {
                        setSelectedSlot(option);
                        return;
                    }
                }
            }
            // choose the first
            setSelectedSlot(slots.get(0));
        }
    }

    @Override
    public String getSelectedDate() {
        // Formatted in the store's time zone; null when no date is set.
        if(selectedDate != null) return selectedDate.parseAndFormat(store.timeZone);
        return null;
    }

    @Override
    public void showSlotPicker() {
        slots = buildTimeOptions();
        // With no slots, the error message and the empty callback are sent and no dialog is shown.
        if(slots == null || slots.isEmpty()) {

            final String what = context.getString(profile.getStoreNamePerNameModel(false));
            final String title = context.getString(R.string.checkout_fragment_time_segment_error_title, getMethodLabel());
            final String msg = context.getString(R.string.checkout_fragment_time_segment_error_message, getMethodLabel().toLowerCase(), what);
            messageCallback.call(title, msg);
            emptyCallback.call();
            return;
        }

        // Preselects the row whose start time equals the current selection; -1 leaves nothing
        // preselected.
        int index = -1;
        if(selectedSlot != null) {
            int s = 0;
            for(TimeOption commOption : slots) {
                if(commOption.getStartTime().equals(selectedSlot.getStartTime())) {
                    index = s;
                    break;
                }
                s++;
            }
        }

        DialogFactory.createBaseDialog(context)
                .title(R.string.select_time_picker_title)
                .items((List) OrderTimePresenter.this.slots)
                .positiveText(R.string.ok)
                .onPositive((dialog, action) -> onTimeSelected(dialog, action))
                .negativeText(R.string.cancel)
                .onNegative((dialog, action) -> cancelTimeDialog(dialog, action))
                .itemsCallbackSingleChoice(index, (dialog, itemView, which, text) -> acceptListChoice(dialog, itemView, which, text))
                .show();
    }

    private void onTimeSelected(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        int index = dialog.getSelectedIndex();
        // Indexes the slots field, which is the list the dialog showed unless it is rebuilt in
        // between.
        if(index != -1) setSelectedSlot(slots.get(index));
    }

    private static void cancelTimeDialog(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction action) {
        dialog.cancel();
    }

    private boolean isDelivery() {
        // Agent delivery counts as delivery, so it adds delivery minutes and uses delivery
        // segments.
        return method == OrderMethod.DELIVERY || method == OrderMethod.DELIVERY_BY_AGENT;
    }

    /**
     * Accepts every tap; the final choice is read from the dialog in onTimeSelected.
     */
    private static boolean acceptListChoice(com.afollestad.materialdialogs.MaterialDialog dialog, View itemView, int which, CharSequence text) {
        return true;
    }
}
