/*
 * Holds the single TextView of a basket section header row, so the section binder can set the
 * title without looking the view up again.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import uk.co.hungrrr.bigmannysburgers.R;

public class BasketSectionHeaderVH extends RecyclerView.ViewHolder
{
	@NonNull
	private final TextView headerText;

	public BasketSectionHeaderVH( @NonNull View itemView )
	{
		super( itemView );
		//noinspection ConstantConditions
		headerText = itemView.findViewById( R.id.tvHeader );
	}

	@NonNull
	public TextView getHeaderText()
	{
		// Returns the view found at construction, reused each time the holder is recycled.
		return headerText;
	}
}
