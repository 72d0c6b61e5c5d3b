/*
 * Slot-based picker that loads store time slots through UCGetStoreTimeSlots and shows them in
 * MaterialDialogs single-choice lists. A first request either returns time slots directly or
 * returns a list of dates. If it returns dates, the user picks a date in showDatePicker, which
 * triggers a second request for that date's slots. Each time-slot build rebuilds slots and
 * preselects the first available option. A shared LoadingListener flag is set for the whole of
 * each request, and both dialogs refuse to open while it is set.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime.picker;

import android.content.Context;
import android.util.Pair;
import android.view.View;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.TimePickerFormat;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.views.DialogFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import uk.co.hungrrr.bigmannysburgers.R;

public class TimeSlotPicker extends BaseTimePicker {

    /**
     * Filled by the inject call in the constructor, which runs after the base constructor.
     */
    UCGetStoreTimeSlots timeSlotsUseCase;

    private LoadingListener loadingListener;
    Action1<DateSlot> dateCallback;
    Action1<Boolean> loadingCallback;

    /**
     * Null until a response carries slot dates, and replaced in full on each such response.
     */
    List<DateSlot> dateSlots;
    /**
     * Set only when the user confirms a date. It is sent with later slot requests.
     */
    DateSlot selectedDate;
    OrderTimeModel timeModel;

    TimeSlotPicker(Context context, final Store store, final OrderMethod orderMethod, final TimePickerFormat timePickerFormat, final Action1<TimeOption> selectCallback, final Action1<DateSlot> dateCallback, final Action2<String, String> selectedLabelCallback, final Action0 showEmptyMessageCallback, LoadingListener loadingListener, final Action1<Boolean> showLoadingCallback, OrderTimeModel timeModel) {
        super(context,store,orderMethod,timePickerFormat, selectCallback, selectedLabelCallback, showEmptyMessageCallback);
        WhitelabelComponentHolder.getInstance().inject(this);
        this.loadingListener = loadingListener;
        this.dateCallback = dateCallback;
        this.loadingCallback = showLoadingCallback;
        this.timeModel = timeModel;

    }

    @Override
    public void reset() {
        super.reset();
        // For TIMETABLE_HOURS_ONLY the loading callback first receives true, then receives false
        // at once from requestTimeSlots. Both branches reload slots after clearing the selection.
        if ( timeModel == OrderTimeModel.TIMETABLE_HOURS_ONLY) {
            this.loadingCallback.call(true);

            requestTimeSlots();
        } else {
            requestTimeSlots();
        }
    }

    @Override
    public void refresh() {
        requestTimeSlots();
    }

    private void requestTimeSlots() {
        // The request carries only the order method, with no selected date.
        final UCGetStoreTimeSlots.Request request = UCGetStoreTimeSlots.createRequest(method);

        TimeSlotPicker.this.loadingCallback.call(false);
        loadingListener.setLoading(true);

        timeSlotsUseCase
                .requestAsync(request)
                .subscribe(this::onTimeSlotsResponse, true, this::onTimeSlotsError);
    }

    private void onTimeSlotsResponse(UCGetStoreTimeSlots.Response response) {
        // A non-empty date list means slots are chosen per date. Only dateSlots is built here, and
        // time slots wait for a date to be picked.
        if (response.result.slotDates != null && response.result.slotDates.length != 0) {
            buildDateSlots(response);
            loadingListener.setLoading(false);
        } else {
            loadingListener.setLoading(false);
            // No dates, so the times in this response are used directly, and the loading callback
            // then receives true.
            buildTimeSlots(response);
            TimeSlotPicker.this.loadingCallback.call(true);

        }

    }

    private void onTimeSlotsError() {
        // Only clears the loading flag, so the previous slots and selection stay in place.
        loadingListener.setLoading(false);
    }

    private void requestDateSlots() {
        final UCGetStoreTimeSlots.Request request = UCGetStoreTimeSlots.createRequest(method);
        // Without a chosen date, this sends the same request as requestTimeSlots.
        if (this.selectedDate != null) {
            request.selectedDate = this.selectedDate.getDate();
        }

        loadingListener.setLoading(true);

        timeSlotsUseCase
                .requestAsync(request)
                .subscribe(this::onDateSlotsResponse, true, this::onDateSlotsError);
    }

    private void onDateSlotsResponse(UCGetStoreTimeSlots.Response response) {
        loadingListener.setLoading(false);
        buildTimeSlots(response);
        this.loadingCallback.call(true);
    }

    private void onDateSlotsError() {
        loadingListener.setLoading(false);
        // A failed date request empties the slots and clears the selection, so showSlotPicker then
        // reports that no slots are available.
        slots = new ArrayList<>();
        setSelectedSlot(null);
    }

    @Override
    public String getSelectedDate() {
        return this.selectedDate == null ? null : selectedDate.getDate();
    }

    /**
     * Rebuilds slots from the response and always ends by selecting the first available slot, or
     * null when none exists.
     */
    private void buildTimeSlots(final UCGetStoreTimeSlots.Response response) {
        slots = new ArrayList<>();

        final TreeMap<String, String>[] timeSlots = response.result.timeSlots;

        final TreeMap<String, String>[] unavailable = response.result.unavailable;

        List<Pair<String,String>> timeMap = new ArrayList<>();
        HashMap<String, String> unavailableMap = new HashMap<>();

        if ( timeSlots != null && timeSlots.length != 0) {
            for (final TreeMap<String, String> timeSlot : timeSlots) {
                // Each entry is a map whose first key is the slot id and whose value is the time
                // text. An empty map would make firstKey throw.
                final String key = timeSlot.firstKey();
                timeMap.add(new Pair<String, String>(key, timeSlot.get(key)));
            }
        }

        if ( unavailable != null ) {
            for (final TreeMap<String, String> value : unavailable) {
                final String key = value.firstKey();
                // Unavailable slots are matched by the same first-key id as the time slots.
                unavailableMap.put(key, value.get(key));
            }
        }

        final List<Pair<String,String>> selections = new ArrayList<>();
        if (!timeMap.isEmpty()) {
            for (final Pair<String, String> timeEntry : timeMap) {
                selections.add(new Pair<>(
                        timeEntry.first,
                        timeEntry.second));
            }

            final int numOfSlots = selections.size();
            for (int i = 0; i < numOfSlots; i++) {
                Pair<String, String> entry = selections.get(i);
                String timeString = entry.second;
                // The value must hold two timestamps separated by " - ", which Joda-Time parses as
                // the start and the end.
                String[] split = timeString.split(" - ");
                org.joda.time.DateTime start = new org.joda.time.DateTime(split[0]);
                org.joda.time.DateTime end = new org.joda.time.DateTime(split[1]);
                // Only index 0 can be flagged, and only when the profile asks to show delivery
                // slots as ASAP.
                boolean isFirst = (i == 0) && profile.deliveryTimeSlotsDisplayAsap;
                boolean available = !unavailableMap.containsKey(entry.first);
                // The end time is kept only in RANGE format. Otherwise the option carries just its
                // start.
                slots.add(new TimeOption(start, format == TimePickerFormat.RANGE? end : null, isFirst, available));
            }
        }

        TimeOption selectedOption = null;

        // For slot ids A, B and C with A listed as unavailable, B becomes the selection. If all
        // three are unavailable, the selection is null.
        for (TimeOption timeOption : slots) {
            if (timeOption.isAvailable()) {
                selectedOption = timeOption;
                break;
            }
        }

        setSelectedSlot(selectedOption);

    }

    private void buildDateSlots(UCGetStoreTimeSlots.Response response) {

        this.dateSlots = new ArrayList<>();

        if (response.result.slotDates != null && response.result.slotDates.length > 0 ) {
            this.dateSlots.clear();
            for ( int i = 0; i < response.result.slotDates.length; i++ ) {
                String item = response.result.slotDates[i];
                // Keeps the raw string alongside the parsed value. getDate on the slot supplies
                // the string later sent as request.selectedDate.
                DateSlot dateSlot = new DateSlot( DateSlot.Parser.parse(item), item);
                dateSlots.add(dateSlot);
            }
        }

    }

    @Override
    public void showSlotPicker() {
        // Opening is ignored while a request is in flight, so the dialog never shows a list that
        // is about to change.
        if (loadingListener.isLoading()) {
            return;
        }
        if (slots == null || slots.isEmpty()) {
            showNoSlotsAvailable();
            return;
        }

        int indexToSelect = -1;
        if (selectedSlot != null) {
            int index = 0;
            for (TimeOption slot : slots) {
                // Preselects the current slot only if a slot with the same value is still
                // available. Otherwise the index stays -1 and nothing is preselected.
                if (slot.getValue().equals(selectedSlot.getValue()) && slot.isAvailable()) {
                    indexToSelect = index;
                    break;
                }
                index += 1;
            }
        }

        int availableTotal = 0;
        List<Integer> unavailableIndexList = new ArrayList<>();
        for (int index = 0; index < slots.size(); index += 1) {
            if (slots.get(index).isAvailable()) {
                availableTotal += 1;
            } else {
                unavailableIndexList.add(index);
            }
        }

        if (availableTotal > 0) {
            final String dialogTitle = context.getString(R.string.select_time_choose_slot_title, getMethodLabel());
            DialogFactory.createBaseDialog(context)
                    .title(dialogTitle)
                    .items(slots)
                    .itemsDisabledIndices((Integer[])unavailableIndexList.toArray(new Integer[unavailableIndexList.size()]))
                    .positiveText(R.string.ok)
                    .onPositive(TimeSlotPicker.this::onTimeSlotChosen)
                    .negativeText(R.string.cancel)
                    .onNegative(TimeSlotPicker::onSlotDialogCancelled)
                    .itemsCallbackSingleChoice(indexToSelect, TimeSlotPicker::allowTimeSelection)
                    .show();

            // This notice is sent after the dialog is shown, and only when exactly one slot can be
            // picked.
            if (availableTotal == 1) {
                String messageTitle = context.getString(R.string.select_time_only_one_available_slot_title);
                String messageBody = context.getString(R.string.select_time_only_one_available_slot_message);
                messageCallback.call(messageTitle, messageBody);
            }

        } else {
            showNoSlotsAvailable();
        }
    }

    private void onTimeSlotChosen(final MaterialDialog dialog, final DialogAction which) {
        final int selectedIndex = dialog.getSelectedIndex();
        // An index of -1 means the user confirmed without choosing, and the current selection is
        // kept.
        if (selectedIndex != -1) {
            setSelectedSlot(slots.get(selectedIndex));
        }
    }

    private static void onSlotDialogCancelled(final MaterialDialog dialog, final DialogAction which) {
        dialog.cancel();
    }

    private void showNoSlotsAvailable() {
        // The no-slots message embeds the method label in lowercase and the store's display name.
        // The empty callback then fires after the message.
        final String storeName = context.getString(profile.getStoreNamePerNameModel(false));
        final String title = context.getString(R.string.select_time_no_time_slots_available_title, getMethodLabel());
        final String message = context.getString(R.string.select_time_no_time_slots_available_message, getMethodLabel().toLowerCase(), storeName);

        messageCallback.call(title, message);
        emptyCallback.call();
    }

    @Override
    public void showLoading() {
        final String title = context.getString(R.string.select_time_fragment_order_slots_loading_dialog_title);
        final String message = context.getString(R.string.select_time_fragment_order_slots_loading_dialog_content);
        messageCallback.call(title, message);
    }

    @Override
    public void showDatePicker() {
        if (loadingListener.isLoading()) {
            return;
        }
        if (dateSlots == null || dateSlots.isEmpty()) {
            showNoSlotsAvailable();
            return;
        }

        int indexToSelect = -1;
        // Preselection matches on the raw date string, not on object identity.
        if (selectedDate != null) {
            //  Every date is checked for preselection
            Iterator<DateSlot> iterator = dateSlots.iterator();
            int index = 0;
            while (iterator.hasNext()) {
                if (iterator.next().getDate().equals(selectedDate.getDate())) {
                    indexToSelect = index;
                    break;
                }
                index += 1;
            }
        }

        List<String> items = new ArrayList<>();
        for ( DateSlot dateSlot : dateSlots )  {
            // The labels are built from the raw date strings, in the same order as dateSlots, so
            // dialog indices map straight onto that list.
            items.add(DateSlot.toLabel(dateSlot.getDate()));
        }

        if (dateSlots.size() > 0 ) {
            String title = context.getString(R.string.select_date_choose_slot_title, getMethodLabel());

            DialogFactory.createBaseDialog(context)
                    .title(title)
                    .items(items)
                    .positiveText(R.string.ok)
                    .onPositive(this::onDateSlotChosen)
                    .negativeText(R.string.cancel)
                    .onNegative(TimeSlotPicker::onDateDialogCancelled)
                    .itemsCallbackSingleChoice(indexToSelect, TimeSlotPicker::allowDateSelection)
                    .show();
        } else {
            showNoSlotsAvailable();
        }
    }

    private void onDateSlotChosen(final MaterialDialog dialog, final DialogAction which) {
        final int selectedIndex = dialog.getSelectedIndex();
        if (selectedIndex != -1) {
            DateSlot item = dateSlots.get(selectedIndex);
            // The date callback fires before selectedDate is stored. selectedDate has to be set
            // before requestDateSlots, which reads it.
            this.dateCallback.call(item);
            selectedDate = item;
            requestDateSlots();

        }
    }

    private static void onDateDialogCancelled(final MaterialDialog dialog, final DialogAction which) {
        dialog.cancel();
    }

    /**
     * Returning true lets every tapped date stand as the choice.
     */
    private static boolean allowDateSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        return true;
    }

    private static boolean allowTimeSelection(MaterialDialog dialog, View itemView, int position, CharSequence text) {
        return true;
    }

    /**
     * A loading flag shared between this picker and its host. The picker sets it around each
     * request and reads it to block dialogs.
     */
    public interface LoadingListener {

        void setLoading(boolean loading);
        boolean isLoading();
    }

}
