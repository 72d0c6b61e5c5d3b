package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.view.ViewGroup;

/**
 * Shows the basket's content again as soon as an item is added from the recommended items, before
 * the refreshed basket arrives and refreshBasket settles the empty state.
 */
final class BasketEmptyStateController
{
	private final View basketRoot;
	private final ViewGroup basketContent;

	BasketEmptyStateController(View basketRoot, ViewGroup basketContent)
	{
		this.basketRoot = basketRoot;
		this.basketContent = basketContent;
	}

	void update()
	{
		basketRoot.setVisibility(View.VISIBLE);
		basketContent.setVisibility(View.VISIBLE);
	}
}
