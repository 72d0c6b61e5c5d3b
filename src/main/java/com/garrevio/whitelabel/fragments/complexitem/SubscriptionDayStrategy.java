package com.garrevio.whitelabel.fragments.complexitem;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.StoreSubscription;
import com.garrevio.whitelabel.models.business.SubscriptionDay;
import com.garrevio.whitelabel.views.DialogFactory;

import org.joda.time.LocalDate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import rx.functions.Action0;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The weekday picker of an item ordered on a weekdays subscription. A new item is added once for
 * each picked day (Joda numbering, 1 Mon to 7 Sun), out of the days the store offers for the
 * basket's order method. An edited basket line belongs to one day, which can't be changed.
 */
final class SubscriptionDayStrategy
{
	private final Context context;
	private final boolean editMode;
	private final Action0 onChanged;
	private final List<Integer> offeredDays;
	private final Set<Integer> selectedDays = new TreeSet<>();
	private final TextView daysView;
	private MaterialDialog dialog;

	SubscriptionDayStrategy(Context context, StoreSubscription subscription, boolean isForDelivery, boolean editMode, ViewGroup root, Action0 onChanged)
	{
		this.context = context;
		this.editMode = editMode;
		this.onChanged = onChanged;

		offeredDays = new ArrayList<>(subscription.getDaysIndexes(isForDelivery));
		Collections.sort(offeredDays);

		root.removeAllViews();
		View row = LayoutInflater.from(context).inflate(R.layout.complex_item_subscription_days, root, true);
		daysView = (TextView) row.findViewById(R.id.tvSubscriptionDays);
		root.setVisibility(View.VISIBLE);

		if (!editMode)
		{
			row.setOnClickListener(v -> showDialog());
		}
		refreshLabel();
	}

	/**
	 * An edited line keeps the day it was ordered for.
	 */
	void applyBasketItem(BasketItem basketItem)
	{
		selectedDays.clear();
		if (basketItem.weekday != null)
		{
			selectedDays.add(basketItem.weekday);
		}
		refreshDialog();
	}

	int getDayCount()
	{
		return selectedDays.size();
	}

	/**
	 * How many times the item is ordered: once per picked day, and the price of one day until a day
	 * is picked.
	 */
	int getTotalQuantity()
	{
		return Math.max(selectedDays.size(), 1);
	}

	boolean hasSelection()
	{
		return !selectedDays.isEmpty();
	}

	/**
	 * Shows the current selection in the row, and in the day list if it is open.
	 */
	void refreshDialog()
	{
		refreshLabel();
		if (dialog != null && dialog.isShowing())
		{
			dialog.setSelectedIndices(selectedIndices());
		}
	}

	/**
	 * An edited line is sent with its day (server numbering, 0 Sun to 6 Sat); a new item with the
	 * quantity for each picked day.
	 */
	void applyToRequest(UCBasketChangeItemQuantity.Request request)
	{
		if (editMode)
		{
			if (!selectedDays.isEmpty())
			{
				request.weekday = SubscriptionDay.translateDayIndexToServer(selectedDays.iterator().next());
			}
		}
		else
		{
			HashMap<String, Integer> quantities = new HashMap<>();
			for (Integer day : selectedDays)
			{
				quantities.put(String.valueOf(SubscriptionDay.translateDayIndexToServer(day)), request.quantityChange);
			}
			request.weekdaysQuantity = quantities;
		}
	}

	private void refreshLabel()
	{
		daysView.setText(selectedDays.isEmpty() ? "" : SubscriptionDay.getDaysLabels(selectedDays));
	}

	private Integer[] selectedIndices()
	{
		List<Integer> indices = new ArrayList<>();
		for (int i = 0; i < offeredDays.size(); i++)
		{
			if (selectedDays.contains(offeredDays.get(i)))
			{
				indices.add(i);
			}
		}
		return indices.toArray(new Integer[0]);
	}

	private void showDialog()
	{
		String[] names = new String[offeredDays.size()];
		for (int i = 0; i < names.length; i++)
		{
			names[i] = new LocalDate().withDayOfWeek(offeredDays.get(i)).dayOfWeek().getAsText();
		}

		dialog = DialogFactory.createBaseDialog(context)
				.title(R.string.complex_item_subscription_days_title)
				.items((CharSequence[]) names)
				.itemsCallbackMultiChoice(selectedIndices(), this::onDaysPicked)
				.positiveText(R.string.complex_item_option_picker_ok)
				.show();
	}

	private boolean onDaysPicked(MaterialDialog dlg, Integer[] which, CharSequence[] text)
	{
		selectedDays.clear();
		for (Integer index : which)
		{
			selectedDays.add(offeredDays.get(index));
		}
		refreshLabel();
		if (onChanged != null)
		{
			onChanged.call();
		}
		return true;
	}
}
