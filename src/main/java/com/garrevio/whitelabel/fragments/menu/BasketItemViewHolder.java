/*
 * Shows one basket line in a list row: a description built from the menu item and its basket line,
 * plus either a price or a reward label, with a minus button that reports the row's item and line
 * to a MenuActionListener. The constructor runs dependency injection and wires the button. After
 * that, bind is called for each row. It reads the injected business profile and store cache, so
 * both must already be set when it runs.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.views.StyleLookup;

import uk.co.hungrrr.bigmannysburgers.R;

public final class BasketItemViewHolder extends RecyclerView.ViewHolder {
    /**
     * Fields with no access modifier are assigned directly by BasketItemViewHolderInjector, which
     * relies on package access.
     */
    Basket basket;
    private BasketItem basketItem;
    private final TextView priceView;
    private final TextView descriptionView;
    BusinessProfile businessProfile;
    AppStyle appStyle;
    StoreCache storeCache;
    private Item item;

    public BasketItemViewHolder(View itemView, final MenuActionListener callback) {
        super(itemView);

        WhitelabelComponentHolder.getInstance().inject(this);

        priceView = (TextView) itemView.findViewById(R.id.tvPrice);
        descriptionView = (TextView) itemView.findViewById(R.id.tvDescription);

        // The listener reads item and basketItem at click time, so it reports whatever the most
        // recent bind stored in this recycled holder; MenuPresenter's implementation either takes
        // one unit off the line or opens it for editing.
        itemView.findViewById(R.id.btMinus).setOnClickListener(view -> onMinusClicked(callback, view));
    }

    private void onMinusClicked(MenuActionListener callback, View view) {
        callback.onBasketItemSelected(item, basketItem);
    }

    public void bind(BasketItem basketItem, Item item) {
        this.basketItem = basketItem;
        this.item = item;

        final int removeColour = StyleLookup.getStyledColour(itemView.getResources().getInteger(R.integer.color_remove_icon), Color.RED);

        // True only when the profile's order-time model is SUBSCRIPTION. This flag,
        // show_removed_defaults_only and the remove colour all go to
        // AppUtils.buildItemDescription.
        boolean isSubscription = businessProfile.orderTimeModel != null && businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION;
        descriptionView.setText(AppUtils.buildItemDescription(item, basketItem, businessProfile.show_removed_defaults_only, removeColour, isSubscription));

        // Reset to visible because a recycled holder may still be GONE from an earlier bind.
        priceView.setVisibility(View.VISIBLE);
        // A reward line priced at exactly 0.0 shows the word Reward instead of a price.
        if (basketItem.reward > 0 && basketItem.unitPrice == 0.0) {
            priceView.setText("Reward");
        } else {
            if (storeCache.getSelectedStore().isHidePriceForFreeItem(basketItem.unitPrice)) {
                priceView.setVisibility(View.GONE);
            }
            // The line total is unit price times quantity, for example 2.5 × 3 = 7.5 before
            // formatting. The text is set even when the view was hidden just above.
            priceView.setText(PriceFormatter.format(basketItem.unitPrice * basketItem.quantity));
        }
    }
}
