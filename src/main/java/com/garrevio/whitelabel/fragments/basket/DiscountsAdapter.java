/*
 * Lists the discounts applied to the basket, one row each showing a name and the amount taken off.
 * The adapter copies the basket's discount array at construction. It shows that same array until
 * reloadDiscounts() reads it again and refreshes the list. It uses one view type, so the create
 * and bind paths always make and cast BasketDiscountViewHolder.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketDiscount;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.PriceFormatter;

import uk.co.hungrrr.bigmannysburgers.R;

public final class DiscountsAdapter extends RecyclerView.Adapter
{
    @Inject StyleSettings themeProvider;
    @Inject Basket        basket;

    @Inject OrdersCache     ordersCache;
    @Inject BusinessProfile businessProfile;
    @Inject StoreCache      storeCache;

    /**
     * A reference taken from the basket, not live; changes made through a new array reach the list
     * only after reloadDiscounts().
     */
    private BasketDiscount[] discounts;

    public DiscountsAdapter()
    {
        // Injection must run first, or basket would still be null on the next line.
        WhitelabelComponentHolder.getInstance().init(this);
        discounts = basket.discountsArray;
    }

    public void reloadDiscounts()
    {
        this.discounts = basket.discountsArray;
        // Redraws every row because the adapter does not track which entries changed.
        notifyDataSetChanged();
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createDiscountViewHolder(parent, viewType);
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because createDiscountViewHolder is the only factory and ignores
        // viewType.
        bindDiscountViewHolder((BasketDiscountViewHolder) holder, position);
    }

    @Override public int getItemCount()
    {
        // A null array counts as an empty list rather than an error.
        return discounts != null ? discounts.length : 0;
    }

    public BasketDiscountViewHolder createDiscountViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // Passing parent with attachToRoot false applies the parent's layout params but leaves
        // adding the view to RecyclerView.
        View itemView = layoutInflater.inflate(R.layout.basket_discount_vh, parent, false);
        return new BasketDiscountViewHolder(itemView);
    }

    public void bindDiscountViewHolder(BasketDiscountViewHolder holder, int position)
    {
        final BasketDiscount discount = discounts[position];
        holder.bind(discount);

    }

    final class BasketDiscountViewHolder extends RecyclerView.ViewHolder
    {
        @BindView(R.id.tvName) TextView tvName;
        @BindView(R.id.tvAmount) TextView tvAmount;

        public BasketDiscountViewHolder(View itemView)
        {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void bind(BasketDiscount discount)
        {
            // A leading " - " marks the amount as a deduction; for example, an amount of 2.00
            // becomes " - " followed by the formatted price.
            String amount = " - " + PriceFormatter.format(discount.discountAmount);
            tvName.setText(discount.discountName);
            tvAmount.setText(amount);
        }
    }
}
