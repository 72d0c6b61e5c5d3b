/*
 * Extends the item card for demo mode so that tapping the image or the name selects the item, not
 * only adds it. Selection is refused for items whose sold_out value is 1 or 2, matching the base
 * holder's unavailable states. bind keeps the base behaviour and then paints the quantity label
 * with the brand background colour.
 */
package com.garrevio.whitelabel.fragments.menu.grid;

import android.view.View;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.menu.MenuActionListener;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.Item;
import com.squareup.picasso.Picasso;

public class SelectableItemHolder extends ItemHolder {
    public SelectableItemHolder(View itemView,
                                StyleSettings brandTheme,
                                Basket basket,
                                AppConfig appConfig,
                                Picasso imageLoader,
                                MenuActionListener menuListener,
                                boolean singleColumn,
                                boolean isRecommended,
                                boolean showPrices,
                                BusinessProfile businessProfile,
                                Store store) {
        super(itemView, brandTheme, basket, appConfig, imageLoader, menuListener, singleColumn, isRecommended, showPrices, businessProfile, store);

        // Registered after super has bound the views, since ivItem and tvItemName are null before
        // that.
        ivItem.setOnClickListener(this::onImageClick);
        tvItemName.setOnClickListener(this::onNameClick);
    }

    private void onImageClick(final View view) {
        selectItem();
    }

    private void onNameClick(final View view) {
        selectItem();
    }

    public void selectItem() {
        // Uses the same sold_out values that the base bind treats as unavailable, so image and
        // name taps do nothing on unavailable cards.
        final boolean canSelectItem = item.sold_out != 1
                && item.sold_out != 2;
        if (canSelectItem) {
            menuListener.onItemSelected(item);
        }
    }

    @Override
    public void bind(final Item item, final boolean isSelected) {
        // The base bind runs first so the quantity label exists in its final state before it is
        // coloured.
        super.bind(item, isSelected);

        if (tvItemQuantity != null) {
            tvItemQuantity.setBackgroundColor(this.brandTheme.colorQuantityLabelBackground.getColor());
        }
    }
}
