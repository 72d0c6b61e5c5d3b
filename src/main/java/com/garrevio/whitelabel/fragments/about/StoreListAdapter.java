/*
 * Feeds a RecyclerView with one row per store, showing the store name with or without its distance
 * depending on the business profile. The list is read from the store cache when the adapter is
 * built and again on refresh. Tapping a row passes that row's store to the StoreSelectListener
 * given at construction. The showStores flag only changes the reported item count, so a hidden
 * list still loads its stores.
 */
package com.garrevio.whitelabel.fragments.about;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

final class StoreListAdapter extends RecyclerView.Adapter<StoreListAdapter.StoreViewHolder> {

    private final LayoutInflater inflater;
    private List<Store> stores;
    private final StoreSelectListener listener;
    private final BusinessProfile businessProfile;
    private final StoreCache storeCache;
    private final boolean showStores;

    /**
     * Keeps the store bound most recently, so a tap on a recycled row reports the row's current
     * store rather than the one it was first created for.
     */
    static final class StoreViewHolder extends RecyclerView.ViewHolder {

        private final TextView nameView;
        private Store store;
        private final BusinessProfile businessProfile;

        StoreViewHolder(View itemView, StoreSelectListener listener, BusinessProfile businessProfile) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.tvStore);
            this.businessProfile = businessProfile;

            itemView.setOnClickListener(v -> onItemClicked(listener, v));
        }

        private void onItemClicked(StoreSelectListener listener, View v) {
            listener.onStoreSelected(store);
        }

        public void bind(Store store) {
            this.store = store;
            // hideStoreDistances chooses the plain name over getNameWithDistance.
            if (businessProfile.hideStoreDistances) {
                nameView.setText(store.name);
            } else {
                nameView.setText(store.getNameWithDistance());
            }
        }
    }

    StoreListAdapter(Context context, BusinessProfile businessProfile, StoreCache storeCache,
                     StoreSelectListener listener, boolean showStores) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.businessProfile = businessProfile;
        this.storeCache = storeCache;
        this.showStores = showStores;
        loadStores();
    }

    public void refresh() {
        loadStores();
        notifyDataSetChanged();
    }

    private void loadStores() {
        // A new list is built on every call, so refresh never keeps entries from an earlier load.
        stores = new ArrayList<>();

        // Under the subscription order model with a selected store, only that one store is listed.
        // With no selected store, or under any other model, the list comes from
        // getStoresByDistance.
        if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION && storeCache.getSelectedStore() != null) {
            stores.add(storeCache.getSelectedStore());
        } else {
            stores.addAll(storeCache.getStoresByDistance());
        }
    }

    @Override
    public StoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.about_store_viewholder, parent, false);
        return new StoreViewHolder(view, listener, businessProfile);
    }

    @Override
    public void onBindViewHolder(StoreViewHolder holder, int position) {
        holder.bind(stores.get(position));
    }

    @Override
    public int getItemCount() {
        // Returning 0 hides every row even when stores holds entries; for example, three cached
        // stores with showStores false show none.
        return showStores ? stores.size() : 0;
    }
}
