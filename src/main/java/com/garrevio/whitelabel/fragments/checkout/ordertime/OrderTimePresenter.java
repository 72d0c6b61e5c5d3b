/*
 * Sets up the order time screen for a store, choosing labels and which picker sections are
 * visible, then builds a time picker controller and routes its events back into the fragment's
 * views. The constructor runs the whole setup in a fixed order where later visibility rules
 * override earlier ones. Once built, every selection query and refresh is forwarded to the
 * controller, and the controller reports loading, titles, dates and dialogs through the callbacks
 * passed at creation.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.BaseTimePicker;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.DateSlot;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.TimeOption;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.TimePickerFactory;
import com.garrevio.whitelabel.fragments.checkout.ordertime.picker.TimeSlotPicker;
import com.garrevio.whitelabel.models.TimePickerFormat;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.business.StoreSubscription;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.AppUtils;

import uk.co.hungrrr.bigmannysburgers.R;

public class OrderTimePresenter {
	/**
	 * These four fields stay package-private so OrderTimePresenterInjector can fill them; they are
	 * null until injection runs at the start of the constructor.
	 */
	StoreCache storeCache;
	BusinessProfile businessProfile;
	Basket basket;
	StoreOrderHelper subscriptionManager;

	private final OrderTimeFragment fragment;
	private final boolean delivery;
	private final OrderTimeModel orderTimeModel;
	private final boolean isSubscription;
	private final Store store;
	private TimePickerFormat timePickerFormat;
	private BaseTimePicker controller;

	public OrderTimePresenter(final OrderTimeFragment fragment, Store store, boolean delivery, rx.functions.Action0 onRefreshRequest) {
		// Must run before anything else, because the next lines read businessProfile, basket,
		// storeCache and subscriptionManager.
		WhitelabelComponentHolder.getInstance().inject(this);

		this.orderTimeModel = businessProfile.orderTimeModel;

		this.fragment = fragment;
		this.store = store;
		this.delivery = delivery;
		// A subscription order needs both the SUBSCRIPTION model and a subscription type already
		// set on the basket; either one alone behaves as a normal order.
		this.isSubscription = this.orderTimeModel == OrderTimeModel.SUBSCRIPTION && basket.subscriptionType != null;

		// Sets a first label from the slot mode and the order method; the model-specific branches
		// below may replace it.
		int selectTimeLabelId;
		if (store.useTimeTableSlots) {
			if (delivery) selectTimeLabelId = R.string.select_time_fragment_label_time_slot_delivery_time;
			else selectTimeLabelId = R.string.select_time_fragment_label_time_slot_collection_time;
		} else {
			if (delivery) selectTimeLabelId = R.string.select_time_fragment_label_delivery_time;
			else selectTimeLabelId = R.string.select_time_fragment_label_collection_time;
		}

		fragment.getSelectTimeView().setText(selectTimeLabelId);

		// The chosen format also decides, in selectTableTime, whether a selected slot gets an end
		// time.
		timePickerFormat = delivery ? businessProfile.deliveryTimePickerFormat : businessProfile.collectionTimePickerFormat;
		if (isSubscription) {
			fragment.getSubscriptionInfoRoot().setVisibility(View.VISIBLE);

			StoreSubscription storeSubscription = subscriptionManager.findSubscriptionByCycle(store, basket.subscriptionType);
			String subscriptionName = StoreSubscription.CycleType.getLabel(fragment.getContext(), basket.subscriptionType);
			String subscriptionType = fragment.getString(delivery ? R.string.label_delivery : R.string.label_collection);

			// The header needs a matching subscription and both labels; if any is null it is
			// hidden rather than shown with missing parts.
			if (storeSubscription != null && subscriptionName != null && subscriptionType != null) {
				fragment.getSubscriptionInfoHeader().setVisibility(View.VISIBLE);
				fragment.getSubscriptionInfoHeader().setText(fragment.getString(R.string.select_time_fragment_subscription_header, subscriptionName, subscriptionType));
			} else {
				fragment.getSubscriptionInfoHeader().setVisibility(View.GONE);
			}

			if (storeSubscription != null && storeSubscription.info != null) {
				fragment.getSubscriptionInfoContent().setVisibility(View.VISIBLE);
				fragment.getSubscriptionInfoContent().setText(storeSubscription.info);
			} else {
				fragment.getSubscriptionInfoContent().setVisibility(View.GONE);
			}
		} else {
			fragment.getSubscriptionInfoRoot().setVisibility(View.GONE);
		}

		// Only the first matching case applies. Subscription orders hide the pickers but keep the
		// divider, while table, room and custom orders hide both.
		if (isSubscription) {
			fragment.getTimeAndDatePickers().setVisibility(View.GONE);
		} else if (storeCache.storeSelectedForTableOrder()) {
			fragment.getTimeAndDatePickers().setVisibility(View.GONE);
			fragment.getAdditionalInfoDivider().setVisibility(View.GONE);
		} else if (storeCache.storeSelectedForRoomOrder()) {
			fragment.getTimeAndDatePickers().setVisibility(View.GONE);
			fragment.getAdditionalInfoDivider().setVisibility(View.GONE);
		} else if (storeCache.storeSelectedForCustomOrder()) {
			fragment.getTimeAndDatePickers().setVisibility(View.GONE);
			fragment.getAdditionalInfoDivider().setVisibility(View.GONE);
		} else if (orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS && store.timeTableMultipleDays != null) {
			fragment.getDatePickerLayout().setVisibility(View.VISIBLE);
			if (businessProfile.showOrderDateOnly) {
				fragment.getSelectTimeView().setText(!delivery ? R.string.select_time_fragment_collection_date : R.string.select_time_fragment_delivery_date);
				fragment.getDatePickerDivider().setVisibility(View.GONE);
				fragment.getTimePeriodLayout().setVisibility(View.GONE);
			} else {
				fragment.getSelectTimeView().setText(delivery ? R.string.select_time_fragment_label_delivery_date_and_time : R.string.select_time_fragment_label_collection_date_and_time);
				fragment.getDatePickerDivider().setVisibility(View.VISIBLE);
			}
		} else if (orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT) {
			fragment.getDatePickerLayout().setVisibility(View.VISIBLE);
			fragment.getDatePickerArrow().setVisibility(View.GONE);
			if (businessProfile.showOrderDateOnly) {
				fragment.getTimePeriodLayout().setVisibility(View.GONE);
				fragment.getSelectTimeView().setText(!delivery ? R.string.select_time_fragment_collection_date : R.string.select_time_fragment_delivery_date);
			} else {
				fragment.getTimePickerArrow().setVisibility(View.GONE);
				fragment.getDatePickerDivider().setVisibility(View.VISIBLE);
				fragment.getSelectTimeView().setText(delivery ? R.string.select_time_fragment_delivery_date_and_time : R.string.select_time_fragment_collection_date_and_time);
			}
		} else if (orderTimeModel == OrderTimeModel.TIMETABLE_HOURS_ONLY_ASAP) {
			if (delivery) fragment.getSelectTimeView().setText(R.string.select_time_fragment_label_delivery_time_no_selection);
			else fragment.getSelectTimeView().setText(R.string.select_time_fragment_label_collection_time_no_selection);
		}

		if (orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT && delivery && store.deliveryText != null) {
			fragment.getSelectedDateView().setText(store.deliveryText);
		}

		// Runs after the chain above and overrides it, for example hiding the time period row for
		// both next-working-days models.
		if (orderTimeModel != OrderTimeModel.NEXT_WORKING_DAYS && orderTimeModel != OrderTimeModel.NEXT_WORKING_DAYS_WITHOUT_SELECT) {
			fragment.getDatePickerLayout().setVisibility(View.GONE);
		} else {
			fragment.getTimePeriodLayout().setVisibility(View.GONE);
		}

		// Stores without timetable slots get the time row back even when the previous step hid it;
		// for example, NEXT_WORKING_DAYS with useTimeTableSlots false hides the row and then shows
		// it again here.
		if (!store.useTimeTableSlots) {
			fragment.getTimePeriodLayout().setVisibility(View.VISIBLE);
		}

		// Applied last, so the store's date-only flag wins over every earlier step that made these
		// views visible.
		if (store.showOrderDateOnly) {
			fragment.getDatePickerDivider().setVisibility(View.GONE);
			fragment.getTimePeriodLayout().setVisibility(View.GONE);
		}

		// isDateVisible() is read once here, after all visibility rules have run, so the
		// controller sees the final state of the date picker. The loading listener maps setLoading
		// to setPickerShown and answers isLoading from the progress container's visibility.
		controller = TimePickerFactory.createTimePicker(isSubscription, store.useTimeTableSlots, fragment.getContext(), store,
				basket.deliveryInformation.orderMethod, timePickerFormat, timeOption -> setPickerTitle(timeOption),
				dateSlot -> setDateTitle(dateSlot), (title, message) -> showDialog(title, message), aBoolean -> animateTimeVisibility(aBoolean),
				onRefreshRequest, isDateVisible(),
				timeTableDay -> setDateText(timeTableDay), new TimeSlotPicker.LoadingListener() {
					@Override
					public void setLoading(boolean loading) {
						setPickerShown(loading);
					}

					@Override
					public boolean isLoading() {
						return isPickerVisible();
					}
				}, orderTimeModel);


		// The controller is reset before the click listeners are attached, so a tap cannot reach
		// it before its initial state is set.
		controller.reset();

		fragment.getTimePeriodLayout().setOnClickListener(this::onTimeClick);
		fragment.getDatePickerLayout().setOnClickListener(this::onDateClick);
	}

	private void onTimeClick(View view) {
		controller.showSlotPicker();
	}

	private void onDateClick(View view) {
		controller.showDatePicker();
	}

	/**
	 * When true, fades the time row in linearly from alpha 0 to 1 over 111 * 4 = 444 ms, setting
	 * it VISIBLE on every frame; when false, hides it at once with no animation.
	 */
	private void animateTimeVisibility(Boolean aBoolean) {
		if (aBoolean) {
			ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
			int mDuration = 111 * 4;
			va.setDuration(mDuration);
			va.addUpdateListener(animation -> {
				Float value = (Float) animation.getAnimatedFraction();
				fragment.getTimePeriodLayout().setAlpha(value);
				fragment.getTimePeriodLayout().setVisibility(View.VISIBLE);
			});
			va.setInterpolator(new LinearInterpolator());
			va.start();
		} else {
			fragment.getTimePeriodLayout().setVisibility(View.GONE);
		}
	}

	/**
	 * A null option means nothing is selected, so the generic picker prompt is shown in its place.
	 */
	private void setPickerTitle(TimeOption selectedOption) {
		String displayText;
		if (selectedOption == null) displayText = fragment.getString(R.string.select_time_picker_title);
		else displayText = selectedOption.getDisplayText();
		fragment.getTimePeriodView().setText(displayText);
	}

	private void setDateTitle(DateSlot selectedDate) {
		if (selectedDate != null) fragment.getSelectedDateView().setText(selectedDate.getDisplayText());
		else fragment.getSelectedDateView().setText(fragment.getString(R.string.select_time_date_picker_title));
	}

	/**
	 * A null day clears the date text instead of showing a prompt, unlike setDateTitle.
	 */
	private void setDateText(TimeTableDayItem timeTableDayItem) {
		fragment.getSelectedDateView().setText(timeTableDayItem != null ? timeTableDayItem.formatDate() : "");
	}

	public boolean isDateVisible() {
		return fragment.getDatePickerLayout().getVisibility() == View.VISIBLE;
	}

	/**
	 * Reports the loading state, since the progress container is shown only while loading.
	 */
	public boolean isPickerVisible() {
		return fragment.getProgressContainer().getVisibility() == View.VISIBLE;
	}

	public void refreshOrderTime() {
		controller.showLoading();
	}


	/**
	 * When shown, both spinners appear and the date text and arrow are hidden; when not shown, the
	 * reverse happens, which also makes the date arrow visible.
	 */
	public void setPickerShown(boolean shown) {
		if (shown) {
			fragment.getProgressContainer().setVisibility(View.VISIBLE);
			fragment.getDateProgressContainer().setVisibility(View.VISIBLE);
			fragment.getSelectedDateView().setVisibility(View.GONE);
			fragment.getDatePickerArrow().setVisibility(View.GONE);
		} else {
			fragment.getProgressContainer().setVisibility(View.GONE);
			fragment.getDateProgressContainer().setVisibility(View.GONE);
			fragment.getSelectedDateView().setVisibility(View.VISIBLE);
			fragment.getDatePickerArrow().setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Selects the current time as the slot and returns true if the store has a table time segment that is open now.
	 */
	public boolean selectTableTime() {
		if (this.store.tableTimeSegment != null && subscriptionManager.isTableSegmentOpen(store, AppUtils.now())) {
			// The start time is AppUtils.now() rounded through roundToInterval with 5, and the end
			// time is that start plus the business's request window. For example, with a start of
			// 12:35 and a 15-minute window, the end is 12:50.
			org.joda.time.DateTime currentDate = AppUtils.roundToInterval(AppUtils.now(), 5);
			org.joda.time.DateTime dateTwo = currentDate.plusMinutes(businessProfile.orderRequestTimeMinutesWindow);
			// The end time is kept only for the RANGE format; any other format stores a single
			// point in time.
			controller.setSelectedSlot(new TimeOption(currentDate, timePickerFormat == TimePickerFormat.RANGE ? dateTwo : null, true));
			return true;
		} else {
			return false;
		}

	}

	private void showDialog(String title, String message) {
		// Passes no callback, so closing the dialog triggers nothing further here.
		fragment.showDialogWithTextAndCallback(title, message, null);
	}

	public void resetSelection() {
		controller.refresh();
	}

	public boolean hasSelection() {
		return controller.hasSelectedSlot();
	}

	/**
	 * Returns the controller's slot-availability flag, not a date, as a boxed Boolean.
	 */
	public Boolean getSelectedDate() {
		return controller.isSelectedSlotAvailable();
	}

	/**
	 * The getters below forward to controller methods whose names differ from their own; for
	 * example, getDateText returns the selected time text and getSlotText returns the selected
	 * date.
	 */
	public String getDateText() {
		return controller.getSelectedTimeText();
	}

	public String getTimeText() {
		return controller.getSelectedSlotValue();
	}

	public String getSlotText() {
		return controller.getSelectedDate();
	}

	public String getFooterText() {
		return controller.getDisplayDate();
	}
}
