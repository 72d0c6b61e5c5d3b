/*
 * Shows one option value as a row with a checkbox. When the user ticks or unticks it, the row asks
 * the OptionCallback to select or deselect the value, and a refused change is reverted. bind fills
 * the name and extra-cost label and ticks the box if the value's id is among the selected values.
 * The ignoreChange flag keeps both that programmatic update and the revert from reaching the
 * callback.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemOption;
import com.garrevio.whitelabel.models.categories.ItemOptionValue;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.views.TextViewTwoLabels;

import uk.co.hungrrr.bigmannysburgers.R;

public final class GridCheckboxHolder extends OptionRowHolder {

    @Inject
    StyleSettings settings;

    @Inject
    BusinessProfile businessProfile;

    @Inject
    StoreCache storeCache;

    @BindView(R.id.tvNamePrice)
    TextViewTwoLabels tvNamePrice;

    @BindView(R.id.cbValue)
    CheckBox cbValue;

    /**
     * True only while this class itself changes cbValue, so the listener skips those changes.
     */
    private boolean ignoreChange = false;

    private ItemOption option;
    private ItemOptionValue value;
    private OptionRow item;

    GridCheckboxHolder(View view, final OptionCallback callback) {
        super(view, callback);
        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().init(this);
        // The tint comes from the injected settings, so injection must run before this line.
        MDTintHelper.setTint(cbValue, settings.colorBaseLighter.getColor());
        cbValue.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                GridCheckboxHolder.this.onCheckedChanged(callback, buttonView, isChecked);
            }
        });
    }

    /**
     * When the callback refuses, the box is flipped back with ignoreChange set, so the revert does
     * not trigger a second toggleOption call.
     */
    private void onCheckedChanged(OptionCallback callback, CompoundButton buttonView, boolean isChecked) {
        if (!ignoreChange) {
            boolean result = callback.toggleOption(option, value, isChecked);
            if (!result) {
                ignoreChange = true;
                cbValue.setChecked(!isChecked);
                ignoreChange = false;
            }
        }
    }

    @Override
    void bind(OptionRow item, int instance, int[] selectedValues) {
        this.item = item;

        ItemOption option = item.option;
        ItemOptionValue selectedValue = item.selectedValue;
        this.option = option;
        this.value = selectedValue;

        // Same pricing as the other rows: the per-size cost for this instance, else the flat
        // extraCost, shown only when positive.
        double extraCost;
        if (selectedValue.extraSizeCosts != null) {
            extraCost = selectedValue.extraSizeCosts.get(instance, selectedValue.extraCost);
        } else {
            extraCost = selectedValue.extraCost;
        }
        String priceText = extraCost > 0 ?
                tvNamePrice.getResources().getString(R.string.price_item_plus_price, PriceFormatter.format((extraCost)))
                : "";

        tvNamePrice.setLabels(selectedValue.name, priceText);
        // The box is cleared first so a recycled row does not keep a previous value's state. It is
        // then ticked if the id occurs at least once, and the break stops at the first match.
        ignoreChange = true;
        cbValue.setChecked(false);
        for (int value : selectedValues) {
            if (value == selectedValue.valueId) {
                cbValue.setChecked(true);
                break;
            }
        }
        ignoreChange = false;
    }

}
