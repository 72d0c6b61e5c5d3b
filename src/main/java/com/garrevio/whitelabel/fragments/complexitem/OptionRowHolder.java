/*
 * Base ViewHolder for option rows. It keeps the OptionCallback for subclasses, finds the top and
 * bottom divider views, and lets the adapter show or hide them. Every row layout must contain
 * views with ids divTop and divBottom, or setDividersVisible fails on null views. Subclasses draw
 * a row in bind from the OptionRow and the option's slot array.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import uk.co.hungrrr.bigmannysburgers.R;

abstract class OptionRowHolder extends RecyclerView.ViewHolder
{
	protected final OptionCallback callback;
	private   final View topDivider;
	private   final View bottomDivider;

	OptionRowHolder(View itemView, OptionCallback callback)
	{
		super(itemView);

		this.callback = callback;
		this.topDivider = itemView.findViewById(R.id.divTop);
		this.bottomDivider = itemView.findViewById(R.id.divBottom);
	}

	final void setDividersVisible(boolean isTop, boolean isBottom)
	{
		// GONE hides a divider and also removes its space from the layout.
		topDivider.setVisibility(isTop ? View.VISIBLE : View.GONE);
		bottomDivider.setVisibility(isBottom ? View.VISIBLE : View.GONE);
	}

	/**
	 * updates the viewholder with the given values
	 */
	abstract void bind(OptionRow row, int adapterPosition, int[] selections);
}
