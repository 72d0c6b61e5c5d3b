/*
 * Supplies one section of a sectioned RecyclerView for a single weekday: a header row with a
 * title, then one row per basket item passed in. The constructor builds the title once, from the
 * weekday name plus a delivery or collection label when the basket has delivery information, and
 * the header binder only sets that stored text. Item rows are bound through BasketItemVH with the
 * basket's delivery information and the optional listener.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.view.View;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;

import java.util.List;

import org.joda.time.LocalDate;

import uk.co.hungrrr.bigmannysburgers.R;

public class BasketDaySectionAdapter extends io.github.luizgrp.sectionedrecyclerviewadapter.StatelessSection
{
	@NonNull
	private String title;

	@NonNull
	private Basket basket;

	@CheckResult
	@Nullable
	public List< BasketItem > getItems()
	{
		return items;
	}

	@Nullable
	private List< BasketItem > items;

	@Nullable
	private BasketItemListener listener;

	public BasketDaySectionAdapter( @NonNull Context context, @NonNull Basket basket, int weekday, @Nullable List< BasketItem > data, @Nullable BasketItemListener listener )
	{
		// Item rows inflate basket_item_vh and the header inflates basket_item_section_header, so
		// the holder factories below must match these layouts.
		super( new io.github.luizgrp.sectionedrecyclerviewadapter.SectionParameters.Builder( R.layout.basket_item_vh ).headerResourceId( R.layout.basket_item_section_header ).build() );
		this.basket = basket;
		this.items = data;
		this.listener = listener;
		// Moves today to the given weekday within the current week; Joda numbers Monday 1 through
		// Sunday 7 and throws for a value outside that range. Only the day name is used, in the
		// default locale, so weekday 3 gives Wednesday.
		final LocalDate date = new LocalDate().withDayOfWeek( weekday );
		if ( basket.deliveryInformation != null )
		{
			final boolean isForDelivery = basket.deliveryInformation.isForDelivery;
			// For example, weekday 5 with isForDelivery true gives the Friday name, a space, then
			// the label_delivery string.
			this.title = date.dayOfWeek().getAsText() + " " + context.getString( isForDelivery ? R.string.label_delivery : R.string.label_collection );
		}
		else
		{
			this.title = date.dayOfWeek().getAsText();
		}
	}

	@Override
	public int getContentItemsTotal()
	{
		// A null item list counts as an empty section, which lets callers drop sections whose
		// total is zero.
		int size = 0;
		if ( items != null )
			size = items.size();
		return size;
	}

	@NonNull
	@Override
	public BasketItemVH getItemViewHolder( @NonNull View v )
	{
		return new BasketItemVH( v, false );
	}

	@Override
	public void onBindItemViewHolder( @NonNull RecyclerView.ViewHolder viewHolder, int position )
	{
		final BasketItemVH vh = (BasketItemVH) viewHolder;
		// position is counted from the start of this section, not from the whole list.
		final BasketItem item = getItems().get( position );
		// Null entries are skipped, so bind only ever receives a real item.
		if ( item != null )
		{
			vh.bind( item, basket.deliveryInformation, listener );
		}
	}

	@Override
	public BasketSectionHeaderVH getHeaderViewHolder( @NonNull View v )
	{
		return new BasketSectionHeaderVH( v );
	}

	@Override
	public void onBindHeaderViewHolder( @NonNull RecyclerView.ViewHolder viewHolder )
	{
		( (BasketSectionHeaderVH) viewHolder ).getHeaderText().setText( title );
	}
}
