/*
 * Feeds a category's menu items into a RecyclerView, with the category description always as the
 * first row. Dependencies are injected from the shared component in the constructor, and
 * setItemsAndCategory replaces the data and refreshes the whole list. Position 0 uses view type 6
 * and a CategoryDescriptionViewHolder; every later position uses type 1 and a holder from
 * ItemHolderFactory, bound with items[position - 1]. Selection is taken from the search results
 * cache when each row is bound.
 */
package com.garrevio.whitelabel.fragments.menu.grid;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.menu.CategoryDescriptionViewHolder;
import com.garrevio.whitelabel.fragments.menu.MenuActionListener;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.Category;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

public final class MenuItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @Inject
    Basket basket;
    @Inject
    StyleSettings brandTheme;
    @Inject
    AppConfig appConfig;
    @Inject
    Picasso imageLoader;
    @Inject
    SearchResultsCache searchResults;
    @Inject
    BusinessProfile businessProfile;
    @Inject
    StoreCache storeCache;
    @Inject
    AppStyle appStyle;

    /**
     * Kept final and passed to every item holder created, so all cards report to the same
     * listener.
     */
    private final MenuActionListener menuListener;
    private Item[] items;
    private Category category;
    /**
     * Stored as hidePrices but handed to holders inverted as showPrices.
     */
    private boolean hidePrices;
    private boolean singleColumn;

    public MenuItemAdapter(MenuActionListener menuListener, boolean hidePrices, boolean singleColumn) {
        // Injection must happen before any holder is created, since onCreateViewHolder reads the
        // injected fields.
        WhitelabelComponentHolder.getInstance().inject(this);
        this.menuListener = menuListener;
        this.hidePrices = hidePrices;
        this.singleColumn = singleColumn;
    }

    public void setItemsAndCategory(Item[] items, Category category) {
        this.items = items;
        this.category = category;
        // Refreshes every row, including the description header, because the category may have
        // changed too.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View itemView;

        // view type 6 is the category description header
        if (viewType == 6){
            itemView = inflater.inflate(R.layout.menu_category_description_viewholder, parent, false);
            return new CategoryDescriptionViewHolder(itemView, appStyle);
        } else {
            // Items in this adapter are never recommended, so false is passed for isRecommended;
            // demo mode is read from config each time a holder is created.
            return ItemHolderFactory.create(inflater,
                    parent,
                    singleColumn,
                    appConfig.isDemoMode(),
                    false,
                    brandTheme,
                    basket,
                    appConfig,
                    imageLoader,
                    menuListener,
                    !hidePrices,
                    businessProfile,
                    storeCache);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == 6){
            ((CategoryDescriptionViewHolder) holder).bind(category);
        } else {
            if (items != null) {
                // Subtracts 1 because adapter position 0 is the description row; position 1 maps
                // to items[0].
                Item item = items[position - 1];
                ((ItemHolder) holder).bind(item, item.itemId == searchResults.getCurrentlySelectedItemId());
            }
        }
    }

    @Override
    public int getItemCount() {
        // Null items give 0 rows, so no header shows either; an empty array gives 1 row, the
        // header alone.
        return items != null ? items.length + 1 : 0;
    }

    /**
     * Returns the index in the items array, not the adapter position, which is one higher because
     * of the header; -1 means not found or no items.
     */
    public int indexOfItemId(int itemId) {
        if (items != null) {
            for (int i = 0; i < items.length; i++) {
                if (items[i].itemId == itemId) {
                    // Returns the first match, so for duplicate ids only the earliest index is
                    // reported.
                    return i;
                }
            }
        }

        return -1;
    }

    // the first row is the category description (6), the rest are items (1)
    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? 6 : 1;
    }

}
