/*
 * Shows one option value as a row whose count can be raised and lowered. Plus and minus taps from
 * QuantityButtonsStrategy ask the OptionCallback to add or remove the value. Only when the
 * callback agrees does the row change its quantity and refresh the calorie label. bind fills the
 * row from an OptionRow: the name with any extra cost, and a starting quantity equal to how often
 * the value's id appears in the selected values.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.view.View;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.ItemOption;
import com.garrevio.whitelabel.models.categories.ItemOptionValue;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.views.TextViewTwoLabels;

import rx.functions.Action0;

import uk.co.hungrrr.bigmannysburgers.R;

public final class GridAddersHolder extends OptionRowHolder {

    @Inject
    BusinessProfile businessProfile;

    @Inject
    StoreCache storeCache;

    @BindView(R.id.tvNamePrice)
    TextViewTwoLabels tvNamePrice;

    /**
     * Number of copies of this value currently selected, kept in step with the buttons through
     * setQuantity.
     */
    private int quantity = 0;

    private ItemOption option;
    private ItemOptionValue value;
    /**
     * Price text from the last bind; empty when the value adds no cost.
     */
    String priceText;

    private QuantityButtonsStrategy quantityButtons;

    GridAddersHolder(View view, final OptionCallback callback) {
        super(view, callback);
        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().init(this);
        // The first action serves the plus button and the second the minus button, matching the
        // strategy constructor's parameter order.
        quantityButtons = new QuantityButtonsStrategy(view, new Action0() {
            @Override
            public void call() {
                increment(callback);
            }
        }, new Action0() {
            @Override
            public void call() {
                decrement(callback);
            }
        });
        quantityButtons.setQuantityText(quantity);
    }

    /**
     * The callback decides whether the add is allowed. If it refuses, quantity and labels stay as
     * they were.
     */
    private void increment(OptionCallback callback) {
        if (callback.toggleOption(option, value, true)) {
            setQuantity(quantity + 1);
            updateCalories(quantity, value);
        }
    }

    /**
     * At zero, setQuantity disables the minus control, and the callback's answer decides whether a
     * removal happens.
     */
    private void decrement(OptionCallback callback) {
        if (callback.toggleOption(option, value, false)) {
            setQuantity(quantity - 1);
            updateCalories(quantity, value);
        }
    }

    @Override
    void bind(OptionRow item, int instance, int[] selectedValues) {
        ItemOption option = item.option;
        ItemOptionValue selectedValue = item.selectedValue;
        this.option = option;
        this.value = selectedValue;
        // The per-size table is looked up by instance with extraCost as the fallback. A value with
        // no table, or with no entry for this instance, therefore costs its flat extraCost.
        double extraCost;
        if (selectedValue.extraSizeCosts != null) {
            extraCost = selectedValue.extraSizeCosts.get(instance, selectedValue.extraCost);
        } else {
            extraCost = selectedValue.extraCost;
        }
        // A zero or negative cost gives an empty second label, so only the name shows.
        this.priceText = extraCost > 0 ?
                tvNamePrice.getResources().getString(R.string.price_item_plus_price, PriceFormatter.format((extraCost)))
                : "";

        tvNamePrice.setLabels(selectedValue.name, priceText);
        int valueId = selectedValue.valueId;
        // Counts repeats, because a value selected several times appears once per copy:
        // selectedValues {4, 7, 4} with valueId 4 gives quantity 2.
        int select = 0;
        for (int value : selectedValues) {
            if (value == valueId) {
                select++;
            }
        }
        setQuantity(select);
        // Calories are scaled by the quantity just set, as in increment and decrement.
        updateCalories(quantity, selectedValue);
    }

    /**
     * Replaces the second label set by bind when the selected store has calories active and the
     * value has more than 1 calorie; otherwise the price text stays. Totals use at least one unit:
     * 120 calories shows 120 cal at quantity 0 and 360 cal at quantity 3. Per-100g stores show the
     * unscaled figure.
     */
    private void updateCalories(int quantity, ItemOptionValue selectedValue) {
        int num = Math.max(quantity, 1);
        Store store = storeCache.getSelectedStore();
        if (store != null && store.caloriesActive && selectedValue.calories > 1) {
            if (store.isCaloriesPer100g) {
                tvNamePrice.setLabels(selectedValue.name, " (" + selectedValue.calories + " cal per 100g)");
            } else {
                tvNamePrice.setLabels(selectedValue.name, " (" + (selectedValue.calories * num) + " cal)");
            }
        }
    }

    /**
     * Any positive count enables minus and shows the number. Zero disables minus and hides the
     * number, but the strategy hides it only in its default layout.
     */
    void setQuantity(int quantity) {
        this.quantity = quantity;
        quantityButtons.setQuantityText(quantity);
        if (quantity > 0) {
            quantityButtons.setMinusEnabled(true);
            quantityButtons.setQuantityVisible(true);
        } else {
            quantityButtons.setMinusEnabled(false);
            quantityButtons.setQuantityVisible(false);
        }
    }
}
