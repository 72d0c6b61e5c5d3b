/*
 * Implements the subscription basket mode. A flat BasketItemsAdapter lists the items, the header
 * is delegated to a SubscriptionHeaderBinder, and the cycle buttons are shown and toggled from the
 * selected store and the basket's subscription type. The adapter and binder are created once in
 * the constructor, and bind only refreshes the adapter's items.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.business.StoreSubscription;
import com.garrevio.whitelabel.views.GrayToggleButton;

@SuppressWarnings( "WeakerAccess" )
public class SubscriptionBasketHeaderStrategy extends BasketHeaderStrategy
{
	private BasketItemsAdapter adapter;
	private SubscriptionHeaderBinder headerBinder;

	public SubscriptionBasketHeaderStrategy( @NonNull Context context, @NonNull Basket basket, @Nullable BasketItemListener listener, @NonNull StyleSettings styleSettings )
	{
		// The adapter is built once and returned by every getAdapter call.
		this.adapter = new BasketItemsAdapter( context, basket, listener );
		// The binder caches its colours from styleSettings at construction.
		this.headerBinder = new SubscriptionHeaderBinder( context, styleSettings );
	}

	public RecyclerView.Adapter getAdapter()
	{
		return adapter;
	}

	@Override
	public boolean isSubscriptionMode()
	{
		// The only strategy here that reports subscription mode.
		return true;
	}

	@Override
	public boolean isWeekdayMode()
	{
		return false;
	}

	public void bind()
	{
		// Delegates the refresh to the adapter, which holds the item state.
		adapter.refreshItems();
	}

	@Override
	public void bindHeader( boolean isSubscription, boolean isSelectedSubscription, boolean hasChanges, View viewHeader, TextView tvHeaderLabel, Button btnDeactivate )
	{
		// Passes the flags and views straight to the shared binder.
		headerBinder.bind( isSubscription, isSelectedSubscription, hasChanges, viewHeader, tvHeaderLabel, btnDeactivate );
	}

	@Override
	public void bindSubscriptionControls( Store selectedStore, StoreOrderHelper orderHelper, Basket basket, View viewSubscriptionControls, GrayToggleButton
			btnWeeklySubscription, GrayToggleButton btnBiWeeklySubscription, GrayToggleButton btnMonthlySubscription )
	{
		// Controls show only when a store is selected and the basket has a subscription type other
		// than WEEKDAYS; a null store, null basket, null type or a weekday basket hides them. For
		// example, MONTHLY with a store offering WEEKLY and MONTHLY shows the weekly and monthly
		// buttons, with only monthly toggled.
		if ( selectedStore != null && basket != null && basket.subscriptionType != null && basket.subscriptionType != StoreSubscription.CycleType.WEEKDAYS )
		{
			viewSubscriptionControls.setVisibility( View.VISIBLE );

			// Each button appears only if orderHelper reports that the store offers that cycle.
			btnWeeklySubscription.setVisibility( orderHelper.hasSubscriptionCycle( selectedStore, StoreSubscription.CycleType.WEEKLY ) ? View.VISIBLE : View.GONE );
			btnBiWeeklySubscription.setVisibility( orderHelper.hasSubscriptionCycle( selectedStore, StoreSubscription.CycleType.FORTNIGHTLY ) ? View.VISIBLE : View.GONE );
			btnMonthlySubscription.setVisibility( orderHelper.hasSubscriptionCycle( selectedStore, StoreSubscription.CycleType.MONTHLY ) ? View.VISIBLE : View.GONE );

			// At most one of the three is toggled, the one matching subscriptionType; any other
			// type leaves all three off.
			btnWeeklySubscription.setToggled( basket.subscriptionType == StoreSubscription.CycleType.WEEKLY, false );
			btnBiWeeklySubscription.setToggled( basket.subscriptionType == StoreSubscription.CycleType.FORTNIGHTLY, false );
			btnMonthlySubscription.setToggled( basket.subscriptionType == StoreSubscription.CycleType.MONTHLY, false );
		}
		else
		{
			viewSubscriptionControls.setVisibility( View.GONE );
		}
	}
}
