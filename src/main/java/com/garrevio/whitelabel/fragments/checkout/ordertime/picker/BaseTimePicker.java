/*
 * Base class for checkout order-time pickers. It holds the store, order method, display format,
 * the current slot list, the selected slot and three callbacks. Selection changes go through
 * setSelectedSlot, which notifies the slot callback. The date, refresh and dialog methods are
 * empty hooks that do nothing until a subclass overrides them. The business profile is filled by
 * dependency injection in the constructor, and getMethodLabel needs it for table orders.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime.picker;

import android.content.Context;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.checkout.ordertime.TimeTableDayItem;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.TimePickerFormat;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;
import uk.co.hungrrr.bigmannysburgers.R;

public abstract class BaseTimePicker {

    /**
     * Injected in the constructor before any other field is set. getMethodLabel reads it for TABLE
     * orders.
     */
    BusinessProfile profile;


    protected final Context context;
    protected final Store store;
    protected final OrderMethod method;
    protected final TimePickerFormat format;

    TimeOption selectedSlot;

    /**
     * Receives every selection change, including null when the selection is cleared.
     */
    Action1<TimeOption> slotCallback;
    Action2<String, String> messageCallback;
    Action0 emptyCallback;

    /**
     * Starts as an empty list, so subclasses can iterate it before any slots are loaded.
     */
    List<TimeOption> slots;

    BaseTimePicker(Context context, final Store store, final OrderMethod orderMethod, final TimePickerFormat timePickerFormat, final Action1<TimeOption> selectCallback, final Action2<String, String> selectedLabelCallback, final Action0 showEmptyMessageCallback) {
        // Injection runs first, so profile is set before a subclass constructor can call
        // getMethodLabel.
        WhitelabelComponentHolder.getInstance().inject(this);

        this.context = context;
        this.store = store;
        this.method = orderMethod;
        this.format = timePickerFormat;
        this.slotCallback = selectCallback;
        this.messageCallback = selectedLabelCallback;
        this.emptyCallback = showEmptyMessageCallback;

        this.slots = new ArrayList<>();
    }

    public void reset() {
        // Goes through setSelectedSlot so that listeners also see the cleared selection.
        setSelectedSlot(null);
    }

    public boolean hasSelectedSlot() {
        return this.selectedSlot != null;
    }

    /**
     * Returns the selected slot's isAsap flag. It needs a selected slot, because selectedSlot is
     * dereferenced without a null check.
     */
    public Boolean isSelectedSlotAvailable() {
        return this.selectedSlot.isAsap();
    }

    public String getSelectedTimeText() {
        // Formats the slot time in the store's time zone rather than the device's.
        return this.selectedSlot.getTimeText(this.store.timeZone);
    }

    public String getSelectedSlotValue() {
        return this.selectedSlot.getValue();
    }

    public String getDisplayDate() {
        return getSelectedDate();
    }

    public void setSelectedSlot(TimeOption selectedSlot) {
        this.selectedSlot = selectedSlot;
        // Notifies listeners on every call, even when the same slot or null is passed again.
        this.slotCallback.call(selectedSlot);
    }

    /**
     * Maps the order method to a localized label used in dialog titles and messages. Any method
     * not listed returns an empty string.
     */
    public String getMethodLabel() {
        String orderMethodName = "";
        switch (this.method) {
            case TABLE:
                orderMethodName = context.getString(profile.getTableNamePerNameModel(true));
                break;
            case COLLECTION:
                orderMethodName = context.getString(R.string.label_collection);
                break;
            case DELIVERY:
            case DELIVERY_BY_AGENT:
                orderMethodName = context.getString(R.string.label_delivery);
                break;
            default:
        }

        return orderMethodName;
    }

    /**
     * Returns null unless a subclass tracks a chosen date. getDisplayDate relies on this.
     */
    public String getSelectedDate() {
        return null;
    }

    public void refresh() {

    }

    public void showSlotPicker() {

    }

    public void showLoading() {

    }

    public void showDatePicker() {

    }

    public List<TimeTableDayItem> getDaySlots() {
        return null;
    }
}
