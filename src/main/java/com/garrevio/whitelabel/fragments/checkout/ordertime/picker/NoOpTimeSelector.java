/*
 * Picker used when the store defines no order times, as chosen by TimePickerFactory. It reports a
 * selection as always present, so checkout is never blocked on a time. Every value getter returns
 * null, so callers must accept null time text, value and dates.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime.picker;

import android.content.Context;

import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.TimePickerFormat;
import com.garrevio.whitelabel.models.business.Store;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;

public class NoOpTimeSelector extends BaseTimePicker {

    NoOpTimeSelector(Context context, Store store, OrderMethod orderMethod, TimePickerFormat timePickerFormat, Action1<TimeOption> selectCallback, Action2<String, String> selectedLabelCallback, Action0 showEmptyMessageCallback) {
        super(context, store, orderMethod, timePickerFormat, selectCallback, selectedLabelCallback, showEmptyMessageCallback);
    }

    @Override
    public boolean hasSelectedSlot() {
        // Always true, even though selectedSlot is never set by this class.
        return true;
    }

    @Override
    public Boolean isSelectedSlotAvailable() {
        // Returns a null Boolean. Unboxing it into a boolean would throw.
        return null;
    }

    @Override
    public String getSelectedTimeText() {
        return null;
    }

    @Override
    public String getSelectedSlotValue() {
        return null;
    }

    @Override
    public String getSelectedDate() {
        return null;
    }

    @Override
    public String getDisplayDate() {
        return null;
    }
}
