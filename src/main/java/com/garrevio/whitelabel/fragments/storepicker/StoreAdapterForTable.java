/*
 * Lists the stores a user can order to a table, a room or a custom place, and reports a tapped row
 * through the click listener. A filter method must run first to fill the list from the store
 * cache. The RecyclerView then binds each row's name, address line and distance label. Room mode,
 * once chosen by a filter, is handed to every holder created afterwards and turns the distance
 * flag off on click.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public final class StoreAdapterForTable extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for the rows. Every filter method clears it, refills it in place and then
     * notifies, and getStores returns this same instance.
     */
    private final List<Store> stores = new ArrayList<>();

    private final LayoutInflater inflater;
    private final StoreClickListener clickListener;

    @Inject StoreOrderHelper storeHelper;
    @Inject StyleSettings themeProvider;
    @Inject StoreCache storeCache;
    @Inject BusinessProfile businessProfile;
    @Inject Basket basket;

    /**
     * Set by filterForRoomOrdering and never set back to false here. It is read only when a holder
     * is created.
     */
    private boolean roomOrderingMode = false;
    private boolean customPlaceMode = false;

    StoreAdapterForTable(Context context, StoreClickListener clickListener) {

        WhitelabelComponentHolder.getInstance().inject(this);

        this.inflater = LayoutInflater.from(context);
        this.clickListener = clickListener;
    }

    /**
     * Keeps stores that have table ordering enabled and not hidden, and skips any store with a
     * holiday message. Stores are listed by distance only when every cached store has location
     * data, otherwise by name. For example, if one of three stores lacks location data, all three
     * are listed alphabetically.
     */
    public void filterForTableOrdering() {

        stores.clear();

        boolean sortByDistance = storeHelper.allHaveLocationData(storeCache.getStores());
        List<Store> sourceStores = sortByDistance ? storeCache.getStoresByDistance() : storeCache.getStoresByName();

        for (Store store : sourceStores) {

            boolean hasValidHolidayMessage = storeHelper.hasHolidayMessage(store);

            if (!hasValidHolidayMessage && store.hasOrderToTable && !store.hideOrderToTable) {
                stores.add(store);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Uses the same holiday check and ordering as table filtering, but with the room ordering
     * flags. It must run before rows are created so that holders get room mode.
     */
    public void filterForRoomOrdering() {

        roomOrderingMode = true;

        stores.clear();

        boolean sortByDistance = storeHelper.allHaveLocationData(storeCache.getStores());
        List<Store> sourceStores = sortByDistance ? storeCache.getStoresByDistance() : storeCache.getStoresByName();

        for (Store store : sourceStores) {

            boolean hasValidHolidayMessage = storeHelper.hasHolidayMessage(store);

            if (!hasValidHolidayMessage && store.hasRoomOrdering && !store.hideTableOrderToRoom) {
                stores.add(store);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up each ID in the cache and keeps the order of the given IDs rather than sorting. An
     * empty array leaves the list empty. Every ID must be present in the cache, because the
     * looked-up store is used without a check.
     */
    public void filterByStoreIds(int[] storeIds) {
        this.customPlaceMode = true;
        this.stores.clear();
        if (storeIds.length == 0) {
            notifyDataSetChanged();
            return;
        }
        for (int storeId : storeIds) {
            Store store = storeCache.getStore(storeId);
            boolean hasValidHolidayMessage = storeHelper.hasHolidayMessage(store);
            if (!hasValidHolidayMessage && store.hasCustomPlaceOrdersEnabled() && !store.hideTableOrderToCustomPlace) {
                stores.add(store);
            }
        }
        notifyDataSetChanged();
    }

    @Deprecated
    public void filterForCustomPlaces() {
        this.customPlaceMode = true;

        stores.clear();

        boolean sortByDistance = storeHelper.allHaveLocationData(storeCache.getStores());
        List<Store> sourceStores = sortByDistance ? storeCache.getStoresByDistance() : storeCache.getStoresByName();

        for (Store store : sourceStores) {

            boolean hasValidHolidayMessage = storeHelper.hasHolidayMessage(store);

            if (!hasValidHolidayMessage && store.hasCustomPlaceOrdersEnabled() && !store.hideTableOrderToCustomPlace) {
                stores.add(store);
            }
        }
        notifyDataSetChanged();
    }


    /**
     * Returns null when the filters left no stores.
     */
    public Store getFirstStore() {
        return stores.size() > 0 ? stores.get(0) : null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.store_viewholder_for_table, parent, false);
        // The holder captures roomOrderingMode when it is created, so a later change of mode does
        // not reach holders that already exist.
        return new StoreHolderForTable(view, clickListener, roomOrderingMode);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // set data
        Store store = stores.get(position);
        ((StoreHolderForTable)holder).bind(stores.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return stores != null ? stores.size() : 0;
    }

    public List<Store> getStores() {
        return stores;
    }

    // region VIEW HOLDERS

    public static final class StoreHolderForTable extends RecyclerView.ViewHolder {

        final StoreClickListener clickListener;

        @BindView(R.id.tvStoreTableName)
        TextView tvStoreTableName;

        @BindView(R.id.tvStoreTableAddressLine)
        TextView tvStoreTableAddressLine;

        @BindView(R.id.tvStoreTableDistance)
        TextView tvStoreTableDistance;

        Store store;

        @Inject Picasso picasso;

        @Inject BusinessProfile businessProfile;

        /**
         * Views are bound before injection. The click handler reads whichever store the most
         * recent bind set.
         */
        StoreHolderForTable(View itemView, StoreClickListener clickListener, boolean roomOrderingMode) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            WhitelabelComponentHolder.getInstance().inject(this);
            this.clickListener = clickListener;
            itemView.setOnClickListener(v -> onItemClicked(roomOrderingMode, clickListener, v));
        }

        /**
         * Reports the bound store and whether to show its distance. The flag is true only when the
         * store has user location data more than 200 metres away: 350 gives true, while 150 or no
         * data gives false. Room mode always gives false.
         */
        private void onItemClicked(boolean roomOrderingMode, StoreClickListener clickListener, View v) {

            // NOTE: always false for room ordering
            boolean showDistance = store.getStoreUserLocationData() != null && store.getStoreUserLocationData().distanceMetres > 200;
            if (roomOrderingMode) {
                showDistance = false;
            }

            clickListener.onStoreSelected(store, showDistance);
        }

        public void bind(Store store) {
            this.store = store;

            tvStoreTableName.setText(store.name);
            tvStoreTableAddressLine.setText(store.addressLine1);
            tvStoreTableDistance.setText(store.getDistanceLabel(false));
        }
    }

    // endregion
}
