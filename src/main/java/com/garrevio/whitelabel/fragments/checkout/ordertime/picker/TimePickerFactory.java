/*
 * Chooses which time picker checkout uses. The order-time model is checked first, then whether the
 * store has order times, then whether slots are used. Each concrete picker receives only the
 * callbacks it takes. The date callback, loading callback, loading listener and time model are
 * passed only to TimeSlotPicker, and timeRangePositiveCallback becomes the picker's message
 * callback.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime.picker;

import android.content.Context;

import com.garrevio.whitelabel.fragments.checkout.ordertime.TimeTableDayItem;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.TimePickerFormat;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;

public class TimePickerFactory {

    public static BaseTimePicker createTimePicker(boolean noOrderTimesDefined, boolean useSlots, final Context context, final Store store, final OrderMethod orderMethod, final TimePickerFormat timePickerFormat, final Action1<TimeOption> selectCallback, final Action1<DateSlot> dateCallback,
                                                  final Action2<String, String> timeRangePositiveCallback, Action1<Boolean> showLoadingCallback,
                                                  final Action0 showEmptyMessageCallback, final boolean showTimeTableType,
                                                  Action1<TimeTableDayItem> dayItemCallback, TimeSlotPicker.LoadingListener loadingListener, OrderTimeModel timeModel)  {
        // NEXT_WORKING_DAYS_WITHOUT_SELECT takes priority over both flags. For example,
        // noOrderTimesDefined=true with useSlots=true and this model still yields an
        // OrderTimePresenter.
        if ( timeModel == OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT) {
            return new OrderTimePresenter(context, store, orderMethod, timePickerFormat, selectCallback, timeRangePositiveCallback, showEmptyMessageCallback, showTimeTableType, dayItemCallback);
        } else {
            // With no order times, the useSlots flag is not consulted.
            if (noOrderTimesDefined) {
                return new NoOpTimeSelector(context, store, orderMethod, timePickerFormat, selectCallback, timeRangePositiveCallback, showEmptyMessageCallback);
            } else if (useSlots) {
                return new TimeSlotPicker(context,store, orderMethod, timePickerFormat, selectCallback, dateCallback, timeRangePositiveCallback, showEmptyMessageCallback, loadingListener, showLoadingCallback, timeModel);
            } else {
                // Reached when order times exist but slots are not used.
                return new OrderTimePresenter(context, store, orderMethod, timePickerFormat, selectCallback, timeRangePositiveCallback, showEmptyMessageCallback, showTimeTableType, dayItemCallback);
            }

        }
    }
}
