/*
 * Defines what each basket display mode must provide: the RecyclerView adapter, whether it is
 * subscription or weekday mode, a bind step that refreshes its rows, and how the header and the
 * subscription cycle controls are shown.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.views.GrayToggleButton;

@SuppressWarnings( "WeakerAccess" )
public abstract class BasketHeaderStrategy
{
	/**
	 * Each call should return the same adapter instance, so it can be attached once and refreshed
	 * through bind.
	 */
	public abstract RecyclerView.Adapter getAdapter();

	public abstract boolean isSubscriptionMode();

	public abstract boolean isWeekdayMode();

	public abstract void bind();

	/**
	 * Receives the header state flags and views; the implementation decides visibility, text and
	 * the deactivate button.
	 */
	public abstract void bindHeader( boolean isSubscription, boolean isSelectedSubscription, boolean hasChanges, View viewHeader, TextView tvHeaderLabel, Button
			btnDeactivate );

	/**
	 * Receives the selected store, order helper and basket with the three cycle toggles; an
	 * implementation may hide the whole control group.
	 */
	public abstract void bindSubscriptionControls( Store selectedStore, StoreOrderHelper orderHelper, Basket basket, View viewSubscriptionControls,
			GrayToggleButton btnWeeklySubscription, GrayToggleButton btnBiWeeklySubscription, GrayToggleButton btnMonthlySubscription );
}
