/*
 * Shows a past order's discounts as a RecyclerView list. setOrder swaps in the order's discount
 * array and redraws every row. Each row reuses the surcharge row layout with its checkbox hidden,
 * and shows the discount's name and its amount as a deduction.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.orders.PastOrderDiscount;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.PriceFormatter;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Lists a past order's discounts, each with its name and the amount taken off, in the rows the
 * past order's surcharges use.
 */
public final class PastOrderDiscountsAdapter extends RecyclerView.Adapter<PastOrderDiscountsAdapter.DiscountViewHolder> {

    Basket basket;
    StyleSettings styleSettings;
    OrdersCache ordersCache;
    BusinessProfile businessProfile;
    StoreCache storeCache;

    /**
     * Taken straight from the order. It is null when there is no order or the order carries no
     * discounts, and getItemCount treats that as an empty list.
     */
    private PastOrderDiscount[] discounts;

    PastOrderDiscountsAdapter() {
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    public void setOrder(PastOrder order) {
        discounts = order != null ? order.pastOrderDiscounts : null;
        // The whole list is redrawn because the new array can differ from the old one in every
        // row.
        notifyDataSetChanged();
    }

    @Override
    public DiscountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.past_order_surcharge_vh, parent, false);
        return new DiscountViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DiscountViewHolder holder, int position) {
        holder.bind(discounts[position]);
    }

    @Override
    public int getItemCount() {
        return discounts != null ? discounts.length : 0;
    }

    static final class DiscountViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvName;
        private final TextView tvCost;

        DiscountViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvSurchargeName);
            tvCost = itemView.findViewById(R.id.tvSurchargeCost);
            // The surcharge layout's checkbox has no meaning for a discount, so it is removed from
            // the row's layout.
            CheckBox cbSurcharge = itemView.findViewById(R.id.cbSurcharge);
            cbSurcharge.setVisibility(View.GONE);
        }

        void bind(PastOrderDiscount discount) {
            tvName.setText(discount.name);
            // The sign is forced: a stored value of 2.5 and one of -2.5 both pass 2.5 to the
            // formatter and get one leading minus.
            tvCost.setText("-" + PriceFormatter.format(Math.abs(discount.value)));
        }
    }
}
