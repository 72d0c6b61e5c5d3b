/*
 * Implements the plain basket mode. A flat BasketItemsAdapter lists the items, and the
 * subscription header and the subscription controls are both hidden whatever arguments are passed.
 * The adapter is created once in the constructor, and bind only asks it to refresh its items.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.views.GrayToggleButton;

@SuppressWarnings( "WeakerAccess" )
public class DefaultBasketHeaderStrategy extends BasketHeaderStrategy
{
	private BasketItemsAdapter adapter;

	public DefaultBasketHeaderStrategy( @NonNull Context context, @NonNull Basket basket, @Nullable BasketItemListener listener )
	{
		// This strategy owns the adapter, and every getAdapter call returns this same instance, so
		// a RecyclerView set up once keeps getting refreshes.
		this.adapter = new BasketItemsAdapter( context, basket, listener );
	}

	public RecyclerView.Adapter getAdapter()
	{
		return adapter;
	}

	/**
	 * Returns false: the plain basket is never in subscription mode, as its subscription
	 * controls are always hidden.
	 */
	@Override
	public boolean isSubscriptionMode()
	{
		return false;
	}

	@Override
	public boolean isWeekdayMode()
	{
		// Not weekday mode either, so no per-day sections are built.
		return false;
	}

	public void bind()
	{
		// Delegates to BasketItemsAdapter.refreshItems; this strategy keeps no item state of its
		// own.
		adapter.refreshItems();
	}

	@Override
	public void bindHeader( boolean isSubscription, boolean isSelectedSubscription, boolean hasChanges, View viewHeader, TextView tvHeaderLabel, Button btnDeactivate )
	{
		// All flags and the label and button are ignored; only the header container is hidden.
		viewHeader.setVisibility( View.GONE );
	}

	@Override
	public void bindSubscriptionControls( Store selectedStore, StoreOrderHelper orderHelper, Basket basket, View viewSubscriptionControls, GrayToggleButton
			btnWeeklySubscription, GrayToggleButton btnBiWeeklySubscription, GrayToggleButton btnMonthlySubscription )
	{
		// The store, helper, basket and buttons are unused; only the control group is hidden.
		viewSubscriptionControls.setVisibility( View.GONE );
	}
}
