/*
 * Shows a basket line's quantity and line total in a list row, and forwards minus-button taps for
 * the bound item and basket line to a MenuActionListener. Injection runs in the constructor. Then
 * bind, called for each row, uses the injected store cache for its price-hiding check.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.user.StoreCache;

import uk.co.hungrrr.bigmannysburgers.R;

public final class BasketQuantityViewHolder extends RecyclerView.ViewHolder {
    Basket basket;
    private BasketItem basketItem;
    private final TextView quantityView;
    private final TextView priceView;
    BusinessProfile businessProfile;
    StoreCache storeCache;
    private Item item;

    public BasketQuantityViewHolder(View itemView, final MenuActionListener callback) {
        super(itemView);

        WhitelabelComponentHolder.getInstance().inject(this);

        quantityView = (TextView) itemView.findViewById(R.id.tvQuantity);
        priceView = (TextView) itemView.findViewById(R.id.tvPrice);

        // Reads item and basketItem at click time, so the callback gets the values from the latest
        // bind.
        itemView.findViewById(R.id.btMinus).setOnClickListener(view -> onMinusClicked(callback, view));
    }

    private void onMinusClicked(MenuActionListener callback, View view) {
        callback.onBasketItemSelected(item, basketItem);
    }

    public void bind(BasketItem basketItem, Item item) {
        this.basketItem = basketItem;
        this.item = item;

        // Built as Qty followed by the count, so a quantity of 2 gives Qty 2.
        String quantityString = "Qty " + basketItem.quantity;
        quantityView.setText(quantityString);
        // Visibility is restored first because a reused holder may have been hidden by an earlier
        // bind.
        priceView.setVisibility(View.VISIBLE);

        // Reward lines with a unit price of exactly 0.0 show Reward. Any other line shows unit
        // price × quantity, and the view is hidden when the selected store's
        // isHidePriceForFreeItem returns true for that unit price.
        if (basketItem.reward > 0 && basketItem.unitPrice == 0.0) {
            priceView.setText("Reward");
        } else {
            if (storeCache.getSelectedStore().isHidePriceForFreeItem(basketItem.unitPrice)) {
                priceView.setVisibility(View.GONE);
            }
            priceView.setText(PriceFormatter.format(basketItem.unitPrice * basketItem.quantity));
        }
    }
}
