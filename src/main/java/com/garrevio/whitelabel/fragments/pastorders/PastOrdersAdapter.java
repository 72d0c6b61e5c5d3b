/*
 * Lists the cached past orders in a RecyclerView. refreshOrders copies the current array from
 * OrdersCache and redraws everything. Each row uses the same layout and holder type. Clicks go to
 * the listener given in the constructor.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.orders.PastOrder;

import uk.co.hungrrr.bigmannysburgers.R;

final class PastOrdersAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private LayoutInflater layoutInflater;
    private final OnPastOrderClickListener listener;
    private final OrdersCache ordersCache;
    private PastOrder[] pastOrders;


    public PastOrdersAdapter(OrdersCache ordersCache, OnPastOrderClickListener listener) {

        this.ordersCache = ordersCache;
        this.listener = listener;

    }


    public void refreshOrders() {

        // Only the array reference is taken at this moment. A later change to ordersCache.myOrders
        // is not seen until refreshOrders runs again.
        pastOrders = ordersCache.myOrders;

        notifyDataSetChanged();

    }


    @Override
    public int getItemViewType(int position) {
        // Every row has the same view type, so all holders can be reused for any row.
        return 1;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The inflater is created lazily from the first parent's context, since the constructor
        // receives no Context.
        if (layoutInflater == null) {
            layoutInflater = LayoutInflater.from(parent.getContext());
        }

        View v = layoutInflater.inflate(R.layout.past_order_view_holder, parent, false);
        return new PastOrderViewHolder(v, listener);

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        PastOrder order = getOrder(position);
        // A null entry in the array still takes up a slot but is shown invisible, so the positions
        // of the other rows do not shift.
        if (order != null) {
            holder.itemView.setVisibility(View.VISIBLE);
            PastOrderViewHolder vh = (PastOrderViewHolder) holder;
            vh.bind(order, position);
        } else {
            holder.itemView.setVisibility(View.INVISIBLE);
        }

    }


    @Override
    public int getItemCount() {
        // Before the first refreshOrders call, or if the cache holds null, the list is empty.
        return pastOrders != null ? pastOrders.length : 0;
    }


    private PastOrder getOrder(int position) {
        return pastOrders[position];
    }

}
