/*
 * Turns a menu's categories and items, plus the basket lines already added for each item, into one
 * flat list of typed rows for a RecyclerView. setMenu rebuilds that list and stores the arrays.
 * Each row keeps only a type code and indexes, and the bind and id methods resolve those indexes
 * later against the stored arrays, the injected basket and the item cache. The constructor fills
 * the injected fields before setMenu can run. Stable ids are enabled, so item, basket-line and
 * description rows shift their source ids into separate ranges.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.Category;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.SearchResultsCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import uk.co.hungrrr.bigmannysburgers.R;

public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * The injected dependencies below are package-private so that MenuAdapterMembersInjector, in
     * the same package, can assign them directly; setMenu, onCreateViewHolder and onBindViewHolder
     * all read them.
     */
    Basket basket;
    ItemCache itemCache;
    Picasso picasso;
    AppStyle appStyle;
    StyleSettings menuListener;
    StoreCache storeCache;
    StoreOrderHelper listener;
    BusinessProfile businessProfile;
    SearchResultsCache searchResults;
    private Category[] categories;
    /**
     * Shared by the category, item and basket-line view holders, which receive it at creation.
     */
    private final MenuActionListener callbacks;
    private Item[] items;
    /**
     * Row order here is the adapter's position order; setMenu clears and refills it, and the
     * capacity of 20 only presizes the backing array.
     */
    private final ArrayList<MenuRow> rows = new ArrayList<>(20);
    private Category selectedCategory;
    /**
     * Passed inverted to ItemViewHolder.bind, so true here means the item rows are bound with that
     * flag false.
     */
    private boolean showAddActions;

    public MenuAdapter(MenuActionListener callbacks, boolean showAddActions) {
        // Must run first: setMenu and onCreateViewHolder dereference basket, picasso, listener and
        // storeCache.
        WhitelabelComponentHolder.getInstance().inject(this);
        // With stable ids, getItemId must give each visible row a distinct id.
        setHasStableIds(true);
        this.callbacks = callbacks;
        this.showAddActions = showAddActions;
    }

    /**
     * Rows come out as an optional header, an optional description, one row per category, then
     * each item followed by its basket lines. For example, a selected category with a header image
     * but no description, two categories, and one item with two basket lines gives [5, 0 or 4, 0
     * or 4, 1, 2 or 3, 2 or 3].
     */
    public void setMenu(Category[] categories, Item[] items, Category selectedCategory) {
        // Cleared first so repeated calls replace the rows rather than append to them.
        this.rows.clear();
        // The header row is added only when the selected category has a non-empty header image
        // URL; a null selected category adds neither leading row.
        if (selectedCategory != null && selectedCategory.appHeaderImageForScale != null && !selectedCategory.appHeaderImageForScale.isEmpty()) {
            this.rows.add(new MenuRow(5));
        }
        if (selectedCategory != null && selectedCategory.spannedDescription != null && selectedCategory.spannedDescription.length() > 0) {
            this.rows.add(new MenuRow(6));
        }
        int categoriesCount = categories != null ? categories.length : 0;
        if (categoriesCount > 0) {
            for (int i = 0; i < categoriesCount; i++) {
                // Categories flagged showAsBanner get a type 4 row, and all others get a plain
                // type 0 row; both store the category's array index.
                if (categories[i].showAsBanner) {
                    this.rows.add(new MenuRow(4, i));
                } else {
                    this.rows.add(new MenuRow(0, i));
                }
            }
        }
        // The arrays are stored only after the rows are built, but nothing binds until
        // notifyDataSetChanged below, so the rows and the arrays agree by then.
        this.categories = categories;
        Category[] categoryArr = this.categories;
        if (categoryArr != null) {
            // Prefetch the category header images
            for (Category category : categoryArr) {
                String url = category.appHeaderImageForScale;
                if (url != null && !url.isEmpty()) {
                    this.picasso.load(url).fetch();
                }
            }
        }
        int itemsCount = items != null ? items.length : 0;
        if (itemsCount > 0) {
            for (int i = 0; i < itemsCount; i++) {
                this.rows.add(new MenuRow(1, i));
                int itemId = items[i].itemId;
                // Basket lines are looked up by item id; a null or empty result adds no rows under
                // that item.
                BasketItem[] lines = this.basket.getBasketItemsForId(itemId);
                if (lines != null && lines.length > 0) {
                    // Simple basket lines get a quantity row, all others a complex row
                    for (int l = 0; l < lines.length; l++) {
                        // A line gets the simple quantity row only if all three hold: the line is
                        // not complex, the item has no default ingredients, and the helper reports
                        // no weekday subscription for the selected store and the basket's delivery
                        // mode.
                        if (!lines[l].isComplex() && !items[i].hasDefaultIngredients()
                                && !this.listener.hasWeekdaySubscription(this.storeCache.getSelectedStore(), this.basket.isForDelivery())) {
                            // The three-argument MenuRow puts the line index in categoryIndex and
                            // the item id in itemIndex; the bind and id methods read them back in
                            // that same crossed order.
                            this.rows.add(new MenuRow(2, l, itemId));
                        } else {
                            this.rows.add(new MenuRow(3, l, itemId));
                        }
                    }
                }
            }
        }
        this.items = items;
        this.selectedCategory = selectedCategory;
        // Rebinds every row, because positions can shift anywhere when the list is rebuilt.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // View types follow the MenuRow codes: 5 header, 6 description, 0 category, 1 item, 2
        // simple basket line, 3 complex basket line.
        if (viewType == 5) {
            v = inflater.inflate(R.layout.menu_banner_subtitle_header_vh, parent, false);
            return new BannerSubtitleHeaderViewHolder(v, this.picasso, this.appStyle);
        } else if (viewType == 6) {
            v = inflater.inflate(R.layout.menu_category_description_viewholder, parent, false);
            return new CategoryDescriptionViewHolder(v, this.appStyle);
        } else if (viewType == 0) {
            v = inflater.inflate(R.layout.menu_category_viewholder, parent, false);
            return new CategoryViewHolder(v, this.callbacks, this.picasso, this.appStyle, this.menuListener);
        } else if (viewType == 1) {
            v = inflater.inflate(R.layout.menu_item_viewholder, parent, false);
            // The selected store is read once, when the holder is created, not on each bind.
            return new ItemViewHolder(v, this.callbacks, this.picasso, parent.getContext(), this.menuListener, this.basket, this.storeCache.getSelectedStore(), this.businessProfile);
        } else if (viewType == 2) {
            v = inflater.inflate(R.layout.menu_basket_item_viewholder, parent, false);
            return new BasketQuantityViewHolder(v, this.callbacks);
        } else if (viewType == 3) {
            v = inflater.inflate(R.layout.menu_basket_complex_item_viewholder, parent, false);
            return new BasketItemViewHolder(v, this.callbacks);
        } else {
            // Type 4, and any code not matched above, gets the category banner holder.
            View v2 = inflater.inflate(R.layout.menu_category_banner_vh, parent, false);
            return new CategoryBannerViewHolder(v2, this.callbacks, this.picasso, this.appStyle, this.menuListener);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Each case casts the holder to the class onCreateViewHolder made for that type, so the
        // two methods must keep the same type-to-holder mapping.
        MenuRow row = this.rows.get(position);
        switch (row.type) {
            case 0:
                ((CategoryViewHolder) holder).bind(getCategory(row.categoryIndex));
                return;
            case 1:
                Item item = getItem(row.categoryIndex);
                ((ItemViewHolder) holder).bind(item, !this.showAddActions, item.itemId == this.searchResults.getCurrentlySelectedItemId());
                return;
            case 2:
                ((BasketQuantityViewHolder) holder).bind(getBasketItem(row.itemIndex, row.categoryIndex), getCachedItem(row.itemIndex));
                return;
            case 3:
                ((BasketItemViewHolder) holder).bind(getBasketItem(row.itemIndex, row.categoryIndex), getCachedItem(row.itemIndex));
                return;
            case 4:
                ((CategoryBannerViewHolder) holder).bind(getCategory(row.categoryIndex));
                return;
            case 5:
                ((BannerSubtitleHeaderViewHolder) holder).bind(this.selectedCategory);
                return;
            case 6:
                ((CategoryDescriptionViewHolder) holder).bind(this.selectedCategory);
                return;
            default:
                return;
        }
    }

    @Override
    public int getItemCount() {
        return this.rows.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.rows.get(position).type;
    }

    @Override
    public long getItemId(int position) {
        // The item and basket-line offsets are Integer.MAX_VALUE and twice that; for example, item
        // id 10 gives 10 + 2147483647 = 2147483657.
        MenuRow row = this.rows.get(position);
        int i = row.type;
        // Item and basket line ids are shifted into their own ranges
        if (i == 1) {
            return getItem(row.categoryIndex).itemId + 2147483647L;
        }
        if (i == 2 || i == 3) {
            return getBasketItem(row.itemIndex, row.categoryIndex).lineId + 4294967294L;
        }
        // The header row uses the selected category's id; the description row shifts it into its own range.
        if (i == 5) {
            return this.selectedCategory.id;
        }
        // Types 0 and 4 fall through to here and use the raw category id.
        if (i != 6) {
            return getCategory(row.categoryIndex).id;
        }
        // The offset is three times Integer.MAX_VALUE; for example, selected category id 7 gives
        // 6442450948.
        return this.selectedCategory.id + 6442450941L;
    }

    private Category getCategory(int index) {
        // The index comes from a row built by the last setMenu, so it is within the stored array.
        return this.categories[index];
    }

    private Item getItem(int index) {
        return this.items[index];
    }

    private Item getCachedItem(int cachedIndex) {
        // The cache is queried with the item id that MenuRow carries in itemIndex, not with a list
        // position.
        return this.itemCache.getItem(cachedIndex);
    }

    /**
     * Returns null when the basket has no lines for the id; otherwise lineIndex must be below the
     * number of lines that basket now holds.
     */
    private BasketItem getBasketItem(int lineItemId, int lineIndex) {
        BasketItem[] items = this.basket.getBasketItemsForId(lineItemId);
        if (items != null) {
            return items[lineIndex];
        }
        return null;
    }

    /**
     * Linear scan returning the index of the first item with the given id in the stored items
     * array, or -1 when the array is null or has no match; the result is an array index, not an
     * adapter position.
     */
    public int indexOfItem(int id) {
        if (this.items != null) {
            int i = 0;
            while (true) {
                Item[] itemArr = this.items;
                if (i >= itemArr.length) {
                    return -1;
                }
                if (itemArr[i].itemId != id) {
                    i++;
                } else {
                    return i;
                }
            }
        } else {
            return -1;
        }
    }

    /**
     * Holds a row's type code and the indexes its bind step needs; unused indexes are -1.
     */
    private class MenuRow {
        final int categoryIndex;
        final int itemIndex;
        final int type;

        MenuRow(int rowType) {
            this.type = rowType;
            this.categoryIndex = -1;
            this.itemIndex = -1;
        }

        MenuRow(int rowType, int id) {
            this.type = rowType;
            this.categoryIndex = id;
            this.itemIndex = -1;
        }

        /**
         * Used only for basket-line rows, where id is the line index and cachedIndex is the item
         * id.
         */
        MenuRow(int rowType, int id, int cachedIndex) {
            this.type = rowType;
            this.categoryIndex = id;
            this.itemIndex = cachedIndex;
        }
    }
}
