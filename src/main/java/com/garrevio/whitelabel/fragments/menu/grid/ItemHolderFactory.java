/*
 * Chooses the layout and holder class for one menu item card from three flags, and inflates it.
 * demoMode selects the traits_override layouts and a SelectableItemHolder, otherwise the plain
 * layouts and an ItemHolder. Within each mode, isRecommended takes precedence over singleColumn,
 * and the remaining case is the multi-column grid layout. The store is read from StoreCache at
 * creation time and stays fixed for the holder's life.
 */
package com.garrevio.whitelabel.fragments.menu.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.fragments.menu.MenuActionListener;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

public class ItemHolderFactory {
    /**
     * Returns a holder whose views are bound but which shows no item until bind is called.
     */
    public static ItemHolder create(LayoutInflater inflater,
                                    ViewGroup parent,
                                    boolean singleColumn,
                                    boolean demoMode,
                                    boolean isRecommended,
                                    StyleSettings brandTheme,
                                    Basket basket,
                                    AppConfig config,
                                    Picasso imageLoader,
                                    MenuActionListener menuListener,
                                    boolean showPrices,
                                    BusinessProfile businessProfile,
                                    StoreCache storeCache) {
        int layoutId;
        // Recommended is checked before singleColumn, so a recommended item in single-column mode
        // still gets the recommended layout.
        if (demoMode) {
            if (isRecommended) {
                layoutId = R.layout.recommended_item_vh_traits_override;
            } else if (singleColumn) {
                layoutId = R.layout.menu_item_grid_viewholder_single_column_traits_override;
            } else {
                layoutId = R.layout.menu_item_grid_viewholder_traits_override;
            }
            // attachToRoot is false because RecyclerView attaches holder views itself.
            View itemView = inflater.inflate(layoutId, parent, false);

            // The demo holder adds image and name taps that select the item, on top of the base
            // holder's behaviour.
            return new SelectableItemHolder(itemView,
                    brandTheme,
                    basket,
                    config,
                    imageLoader,
                    menuListener,
                    singleColumn,
                    isRecommended,
                    showPrices,
                    businessProfile,
                    storeCache.getSelectedStore());
        } else {
            if (isRecommended) {
                layoutId = R.layout.recommended_item_vh;
            } else if (singleColumn) {
                layoutId = R.layout.menu_item_grid_viewholder_single_column;
            } else {
                layoutId = R.layout.menu_item_grid_viewholder;
            }
            View itemView = inflater.inflate(layoutId, parent, false);

            return new ItemHolder(itemView,
                    brandTheme,
                    basket,
                    config,
                    imageLoader,
                    menuListener,
                    singleColumn,
                    isRecommended,
                    showPrices,
                    businessProfile,
                    storeCache.getSelectedStore());
        }
    }
}
