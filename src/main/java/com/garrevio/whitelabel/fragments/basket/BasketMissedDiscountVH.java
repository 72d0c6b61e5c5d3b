/*
 * Shows a basket row for a discount the customer is missing, always on the highlight background.
 * The constructor binds the label and injects dependencies. bind() stores the discount and
 * listener, and the row's click handler forwards that discount. A click before the first bind()
 * does nothing.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketMissedDiscount;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.StoreCache;

import uk.co.hungrrr.bigmannysburgers.R;

public final class BasketMissedDiscountVH extends RecyclerView.ViewHolder
{
    @BindView(R.id.tvLabel) TextView tvLabel;

    @Inject StyleSettings themeProvider;
    @Inject Basket        basket;

    @Inject BusinessProfile businessProfile;
    @Inject
    StoreCache              storeCache;

    private BasketMissedDiscount discount;
    private BasketItemListener   listener;

    BasketMissedDiscountVH(View itemView)
    {
        super(itemView);
        ButterKnife.bind(this, itemView);
        WhitelabelComponentHolder.getInstance().init(this);

        // The handler reads the discount and listener fields at click time, so a recycled row
        // reports the discount from its latest bind().
        itemView.setOnClickListener(view -> onItemClicked(view));
    }

    private void onItemClicked(View view)
    {
        if (listener != null)
            listener.onMissedDiscountClicked(discount);
    }

    public void bind(BasketMissedDiscount missedDiscount, final BasketItemListener listener)
    {
        this.discount = missedDiscount;
        this.listener = listener;

        // The colour is set on every bind because rows are reused, so a row never keeps a
        // background from an earlier use.
        int backgroundColour = themeProvider.colorHighlightIncompatibleItem.getColor();
        itemView.setBackgroundColor(backgroundColour);

        // Reads the name through the field just assigned; a null missedDiscount throws here.
        this.tvLabel.setText(tvLabel.getResources().getString(R.string.basket_missed_discount_label, discount.name));
    }
}
