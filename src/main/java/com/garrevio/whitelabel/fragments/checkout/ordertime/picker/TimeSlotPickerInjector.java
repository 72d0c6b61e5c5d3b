package com.garrevio.whitelabel.fragments.checkout.ordertime.picker;

import com.garrevio.whitelabel.logic.usecases.UCGetStoreTimeSlots;

/**
 * Sets the time-slot picker's use case; the picker's BaseTimePicker members are set by
 * BusinessProfileInjector.
 */
public final class TimeSlotPickerInjector {
  private TimeSlotPickerInjector() {
  }

  public static void injectGetStoreTimeSlots(TimeSlotPicker instance,
      UCGetStoreTimeSlots getStoreTimeSlots) {
    instance.timeSlotsUseCase = getStoreTimeSlots;
  }
}
