/*
 * Shows one option with a single choice as a tappable row holding the option's name, the chosen
 * value with any extra cost, and a down arrow. A tap passes the option, its current value and the
 * row's instance number to the OptionCallback's selectOption. bind refreshes these from an
 * OptionRow whose value may be null.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemOption;
import com.garrevio.whitelabel.models.categories.ItemOptionValue;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewTwoLabels;

import uk.co.hungrrr.bigmannysburgers.R;

public final class SingleInstanceViewHolder extends OptionRowHolder {

    @Inject
    BusinessProfile businessProfile;

    @Inject
    StoreCache storeCache;

    @BindView(R.id.tvName)
    TextView nameView;

    @BindView(R.id.tvNamePrice)
    TextViewTwoLabels tvNamePrice;

    @BindView(R.id.ivSizeArrowDown)
    ImageViewStyled ivSizeArrowDown;

    private ItemOption option;
    private ItemOptionValue value;
    /**
     * Instance number from the bound OptionRow, sent back on tap.
     */
    private int position;

    public SingleInstanceViewHolder(View view, final OptionCallback callback) {
        super(view, callback);
        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().init(this);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SingleInstanceViewHolder.this.onClick(callback, v);
            }
        });

        ivSizeArrowDown.setStyledImage(R.drawable.vector_down_arrow, true);

    }

    /**
     * value may be null when nothing has been chosen.
     */
    private void onClick(OptionCallback callback, View view) {
        callback.selectOption(option, value, position);
    }

    @Override
    void bind(OptionRow item, int instance, int[] availableValues) {
        ItemOption option = item.option;
        ItemOptionValue selectedValue = item.selectedValue;
        this.option = option;
        this.value = selectedValue;
        this.position = item.instance;

        // Unlike MultiInstanceValueHolder, this row also shows the option name in its own view.
        nameView.setText(option.name);

        // The hint is set only when the option has a placeholder, and it shows while the text is
        // empty.
        if (option.placeholder != null) {
            tvNamePrice.setHint(option.placeholder);
        }

        if (selectedValue != null) {
            // Uses the per-size cost for this instance, else the flat extraCost. A zero or
            // negative cost leaves the price label empty.
            double extraCost;
            if (selectedValue.extraSizeCosts != null) {
                extraCost = selectedValue.extraSizeCosts.get(instance, selectedValue.extraCost);
            } else {
                extraCost = selectedValue.extraCost;
            }
            String priceText = extraCost > 0 ?
                    tvNamePrice.getResources().getString(R.string.price_item_plus_price, PriceFormatter.format(extraCost)) : "";

            tvNamePrice.setLabels(selectedValue.name, priceText);
        } else {
            // Clearing the text lets the placeholder hint show.
            tvNamePrice.setText("");
        }
    }

}
