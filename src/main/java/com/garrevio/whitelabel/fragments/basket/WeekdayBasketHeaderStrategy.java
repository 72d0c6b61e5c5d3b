/*
 * Implements the weekday basket mode, where items carry a weekday and the list is split into one
 * section per day. bind snapshots the basket's item array, rebuilds the sectioned adapter from
 * scratch with a BasketDaySectionAdapter for each day 1 to 7 that has items, then notifies it.
 * getItemsForWeekday filters that snapshot, so it reflects the last bind, not the live basket. The
 * header uses the shared subscription binder, and the cycle controls are always hidden.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.views.GrayToggleButton;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings( "WeakerAccess" )
public class WeekdayBasketHeaderStrategy extends BasketHeaderStrategy
{
	@NonNull
	private Context context;

	@NonNull
	private io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter adapter;

	@NonNull
	private SubscriptionHeaderBinder headerBinder;

	/**
	 * Snapshot of basket.basketItemsArray taken on each bind; until the first bind it is null, so
	 * getItemsForWeekday returns an empty list.
	 */
	@Nullable
	private BasketItem[] items;

	@NonNull
	private Basket basket;

	@Nullable
	private BasketItemListener listener;

	public WeekdayBasketHeaderStrategy( @NonNull Context context, @NonNull Basket basket, @Nullable BasketItemListener listener, @NonNull StyleSettings styleSettings )
	{
		this.context = context;
		this.listener = listener;
		this.basket = basket;
		// One sectioned adapter lives for the life of the strategy; bind replaces its sections,
		// not the adapter.
		this.adapter = new io.github.luizgrp.sectionedrecyclerviewadapter.SectionedRecyclerViewAdapter();
		this.headerBinder = new SubscriptionHeaderBinder( context, styleSettings );
	}

	public RecyclerView.Adapter getAdapter()
	{
		return adapter;
	}

	public void bind()
	{
		items = basket.basketItemsArray;
		// Sections are rebuilt rather than updated, so no day left over from an earlier bind
		// survives.
		adapter.removeAllSections();

		// one section per weekday that has items
		for ( int day = 1; day <= 7; day++ )
		{
			// Days are added in order 1 to 7, which under Joda numbering puts Monday first; for
			// example, items on days 2 and 5 give two sections, Tuesday then Friday.
			BasketDaySectionAdapter daySectionAdapter = new BasketDaySectionAdapter( context, basket, day, getItemsForWeekday( day ), listener );
			// Empty days get no section, so they show neither a header nor rows.
			if ( daySectionAdapter.getContentItemsTotal() > 0 )
			{
				adapter.addSection( daySectionAdapter );
			}
		}

		// A full notify is used because the number and order of sections may have changed
		// entirely.
		adapter.notifyDataSetChanged();
	}

	@CheckResult
	@NonNull
	public List< BasketItem > getItemsForWeekday( int weekday )
	{
		List< BasketItem > items = new ArrayList<>();
		// Weekdays outside 1 to 7 return an empty list.
		if ( weekday >= 1 && weekday <= 7 )
		{
			if ( this.items != null && this.items.length > 0 )
			{
				for ( BasketItem item : this.items )
				{
					// Items with no weekday match no day and so are not shown in this mode; the
					// value is compared only after the null check.
					if ( item.weekday != null && item.weekday == weekday )
					{
						items.add( item );
					}
				}
			}
		}
		return items;
	}

	@Override
	public boolean isSubscriptionMode()
	{
		// Reports weekday mode instead of subscription mode, even though the header still uses the
		// subscription binder.
		return false;
	}

	@Override
	public boolean isWeekdayMode()
	{
		return true;
	}

	@Override
	public void bindHeader( boolean isSubscription, boolean isSelectedSubscription, boolean hasChanges, View viewHeader, TextView tvHeaderLabel, Button btnDeactivate )
	{
		headerBinder.bind( isSubscription, isSelectedSubscription, hasChanges, viewHeader, tvHeaderLabel, btnDeactivate );
	}

	@Override
	public void bindSubscriptionControls( Store selectedStore, StoreOrderHelper orderHelper, Basket basket, View viewSubscriptionControls, GrayToggleButton
			btnWeeklySubscription, GrayToggleButton btnBiWeeklySubscription, GrayToggleButton btnMonthlySubscription )
	{
		// Cycle buttons never show in this mode, whatever the basket's subscription type.
		viewSubscriptionControls.setVisibility( View.GONE );
	}
}
