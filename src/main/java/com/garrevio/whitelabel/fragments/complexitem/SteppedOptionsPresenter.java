/*
 * Runs the option picker for a complex item: per option id it keeps an int array of selected value
 * ids with one slot per instance, where 0 marks an empty slot, and per option an enabled flag. The
 * host sets the item, size id and selections, then calls initOptionEnablement and refreshAdapter;
 * after that ComplexItemAdapter calls back into toggleOption and selectOption. Each change writes
 * into the shared arrays, reruns applyDependencies so options whose value dependencies are now met
 * or broken switch on or off, and pushes the whole state back to the adapter. selectOption opens a
 * single-choice dialog, and its confirm button writes the pending value into the chosen slot.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.content.Context;
import android.os.Build;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemOption;
import com.garrevio.whitelabel.models.categories.ItemOptionValue;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.views.DialogFactory;

import java.util.ArrayList;

import uk.co.hungrrr.bigmannysburgers.R;

public class SteppedOptionsPresenter implements OptionCallback {

    /**
     * Keyed by option id, each array has one slot per instance; the arrays are edited in place, so
     * whoever passed this SparseArray in sees every change.
     */
    private SparseArray<int[]> selections;
    /**
     * A key that was never put reads as false in applyDependencies, so an option never recorded
     * counts as disabled.
     */
    private final SparseBooleanArray enabledOptions = new SparseBooleanArray();

    private Context context;
    private ComplexItemAdapter adapter;
    private Item item;
    private MaterialDialog dialog;
    private ComplexItemController.DialogListener dialogListener;
    private int maxSelections;

    /**
     * The pending fields carry the open dialog's state from selectOption to its callbacks: the
     * option and slot being edited, the values in row order, and the value confirm will write.
     */
    private ItemOption pendingOption;
    private ItemOptionValue[] pendingValues;
    private ItemOptionValue pendingValue;
    private int pendingIndex;

    /**
     * Used only to pick a per-size extra cost when labelling dialog rows.
     */
    private int sizeId;

    public SteppedOptionsPresenter(
            Context context,
            RecyclerView optionsRecycler,
            ComplexItemController.DialogListener dialogListener,
            int maxSelections) {
        this.context = context;
        // From API 21 up the list is kept out of nested scrolling, so scroll gestures go to the
        // container it sits in.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            optionsRecycler.setNestedScrollingEnabled(false);
        optionsRecycler.setLayoutManager(new LinearLayoutManager(context));
        adapter = new ComplexItemAdapter(this);
        optionsRecycler.setAdapter(adapter);
        optionsRecycler.setItemAnimator(new jp.wasabeef.recyclerview.animators.FadeInAnimator());
        this.dialogListener = dialogListener;
        this.maxSelections = maxSelections;
    }

    public void setSizeId(int sizeId) {
        this.sizeId = sizeId;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public void setSelectedValues(SparseArray<int[]> selections) {
        this.selections = selections;
    }

    /**
     * Must run after setItem and setSelectedValues. Options without value dependencies are enabled
     * outright, dependent ones according to ValueDependencies.isSatisfied on the current
     * selections; an item with no options records nothing and skips applyDependencies.
     */
    public void initOptionEnablement() {
        if (item.options != null && item.options.length > 0) {
            for (ItemOption option : item.options) {
                if (option.valueDependencies != null && option.valueDependencies.length > 0) {
                    if (ValueDependencies.isSatisfied(selections, option.valueDependencies)) {
                        enabledOptions.put(option.optionId, true);
                    } else {
                        enabledOptions.put(option.optionId, false);
                    }
                } else {
                    enabledOptions.put(option.optionId, true);
                }
            }
            applyDependencies();
        }
    }

    public void refreshAdapter() {
        // The full state is handed over on every change; nothing is diffed here.
        adapter.applyItemState(item, sizeId, selections, enabledOptions, maxSelections);
    }

    @Override
    public boolean toggleOption(ItemOption option, ItemOptionValue value, final boolean status) {
        if(selections==null){
            return false;
        }
        boolean success = true;
        int[] selArray = selections.get(option.optionId);
        if (status) {
            boolean isMax = true;
            for (int i = 0; i < selArray.length; i++) {
                if (selArray[i] == 0) {
                    selArray[i] = value.valueId;
                    isMax = false;
                    break;
                }
            }
            if (isMax) {
                success = false;
                if (dialogListener != null) {
                    dialogListener.showDialog(
                        R.string.complex_item_options_max,
                        R.string.complex_item_options_max_body);
                }
            } else {  //A value is now selected, so dependent options may change
                applyDependencies();
            }
        } else {
            for (int i = 0; i < selArray.length; i++) {
                if (selArray[i] == value.valueId) {
                    selArray[i] = 0;
                    break;
                }
            }
            applyDependencies();
        }
        // Refreshes even when the add failed, so the view is redrawn from the unchanged state
        // rather than the user's tap.
        refreshAdapter();
        return success;
    }

    @Override
    public void customiseOption(ItemOption option, ItemOptionValue value, int instanceNumber) {
    }

    @Override
    public void selectOption(ItemOption option, ItemOptionValue currentSelection, int instanceNumber) {
        pendingOption = option;
        pendingIndex = instanceNumber;
        int[] currentSelections = selections.get(option.optionId);

        //Enough values besides the current one being selected means we can offer an option to select 'no selection'
        int valuesOtherThan = 0;
        for (int i = 0; i < currentSelections.length; i++) {
            if (i == instanceNumber)
                continue;
            if (currentSelections[i] != 0)
                valuesOtherThan++;
        }
        boolean noSelectionAllowed = valuesOtherThan >= option.minSelected;

        //Are we dispalying an exclusive list or just a selection from that valueID
        String[] possibleSelections;
        if (option.mutuallyExclusive) {
            // Values already in other slots are left out. The slot being edited keeps its own
            // value listed, so it can be pre-checked and kept.
            ArrayList<ItemOptionValue> values = new ArrayList<ItemOptionValue>(option.valuesArray.length);
            // The null entry sits at index 0, and the labelling loop below turns it into the NO
            // SELECTION row.
            if (noSelectionAllowed)
                values.add(null);
            for (int j = 0; j < option.valuesArray.length; j++) {
                boolean found = false;
                ItemOptionValue value = option.valuesArray[j];
                for (int k = 0; k < currentSelections.length; k++) {
                    if (k != instanceNumber && value.valueId == currentSelections[k]) {
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    values.add(value);
                }
            }
            pendingValues = new ItemOptionValue[values.size()];
            values.toArray(pendingValues);
            possibleSelections = new String[pendingValues.length];
        } else {
            // Every value is listed here, shifted one place right when the null row takes index 0.
            int numValues = noSelectionAllowed ? option.valuesArray.length + 1 : option.valuesArray.length;
            possibleSelections = new String[numValues];
            pendingValues = new ItemOptionValue[numValues];
            if (noSelectionAllowed)
                System.arraycopy(option.valuesArray, 0, pendingValues, 1, numValues - 1);
            else
                System.arraycopy(option.valuesArray, 0, pendingValues, 0, numValues);
        }

        //Calculate the options we will show (and which should be initially selected) from the pending values
        int initialSelectedIndex = -1;
        double price;
        for (int i = 0; i < pendingValues.length; i++) {
            ItemOptionValue value = pendingValues[i];
            if (value == null) {
                possibleSelections[i] = "NO SELECTION";
                continue;
            }

            // The per-size table is used only when the item has sizes and the value has one, with
            // extraCost passed as the fallback for that lookup.
            if (item.getSizes() != null && value.extraSizeCosts != null) {
                price = value.extraSizeCosts.get(sizeId, value.extraCost);
            } else {
                price = value.extraCost;
            }

            // Only a positive price is appended to the name; zero or negative costs show the name
            // alone.
            if (price > 0) {
                possibleSelections[i] = context.getResources().
                    getString(R.string.price_item_option,
                        value.name,
                        PriceFormatter.format(price));
            } else {
                possibleSelections[i] = value.name;
            }
            if (currentSelection != null && value.valueId == currentSelection.valueId) {
                initialSelectedIndex = i;
            }
        }
        // If the current value is not listed and an empty row exists, NO SELECTION is pre-checked,
        // so confirming clears the slot; otherwise pendingValue falls back to currentSelection, so
        // confirming without a tap writes the same value back, or 0 when there was none.
        if (initialSelectedIndex == -1 && noSelectionAllowed)
            initialSelectedIndex = 0;
        if (initialSelectedIndex != -1) {
            pendingValue = pendingValues[initialSelectedIndex];
        } else {
            pendingValue = currentSelection;
        }

        // One dialog is built on first use and refilled for later options; its callbacks read the
        // pending fields, which this call has just replaced.
        if (dialog != null) {
            dialog.setTitle(option.name);
            dialog.setItems(possibleSelections);
            dialog.setSelectedIndex(initialSelectedIndex);
            dialog.show();
        } else {
            MaterialDialog.Builder builder = DialogFactory.createBaseDialog(context);
            builder.title(option.name);
            builder.positiveText(R.string.complex_item_option_picker_ok);
            builder.onPositive(this::onPickerConfirmed);
            builder.negativeText(R.string.complex_item_option_picker_cancel);
            builder.onNegative(this::onPickerCancelled);
            builder.items(possibleSelections);
            // With this flag every tap updates pendingValue at once, so confirm always writes the
            // last row tapped.
            builder.alwaysCallSingleChoiceCallback();
            builder.itemsCallbackSingleChoice(initialSelectedIndex, this::onPickerItemSelected);
            dialog = builder.show();
        }
    }

    private void onPickerConfirmed(MaterialDialog dialog, DialogAction which) {
        setOptionValue(pendingOption, pendingValue, pendingIndex);
    }

    private void onPickerCancelled(MaterialDialog dialog, DialogAction which) {
        if (this.dialog != null) {
            this.dialog.cancel();
        }
    }

    private boolean onPickerItemSelected(MaterialDialog d, View view, int which, CharSequence text) {
        // which indexes pendingValues directly because rows and pendingValues were built in the
        // same order; returning true lets the tapped row become checked.
        pendingValue = pendingValues[which];
        return true;
    }

    private void setOptionValue(ItemOption option, ItemOptionValue optionValue, int instanceNumber) {
        // The NO SELECTION row carries a null value, which is stored as 0, the empty-slot marker.
        selections.get(option.optionId)[instanceNumber] = optionValue != null ? optionValue.valueId : 0;
        applyDependencies();
        refreshAdapter();
    }

    /**
     * Looks only at options with value dependencies. Disabling an option leaves its selections as
     * they are but triggers another full pass; the recursion ends with a pass that disables
     * nothing.
     */
    private void applyDependencies() {
        if (item.options == null)
            return;

        int numOptions = item.options.length;
        boolean resolveAgain = false;
        //Look through the options for the item, and if any are ValueDependent, then check if they can be resolved.
            //If they can be resolved, check that their required (min select) values are selected
            //If any conditional options are active/can be resolved, mark them as such
        //Once this is all done, check if anything needs resetting.
            //If there is resetting to be done, call again to resolve any chain dependencies.
        for (int i = 0; i < numOptions; i++) {
            ItemOption option = item.options[i];
            if (option.valueDependencies != null && option.valueDependencies.length > 0) {
                boolean wasEnabled = enabledOptions.get(option.optionId);
                boolean shouldEnable = ValueDependencies.isSatisfied(selections,option.valueDependencies);
                if (!wasEnabled && shouldEnable) {
                    // The flag is set before the array is built, so the nested applyDependencies
                    // calls made by fillRequiredSelections already see this option as enabled and
                    // do not rebuild it.
                    enabledOptions.put(option.optionId, true);
                    //This option is just becoming enabled, make it 'enabled' and build it's selections.
                    //If it has no selections yet, we can pick defaults, and check that min selected is satisfied
                    int[] sels = selections.get(option.optionId);
                    // An option that already has an array keeps its earlier picks; only a new
                    // array gets defaults and required values.
                    if (sels == null) {
                        sels = new int[option.instances];
                        selections.put(option.optionId, sels);
                        fillDefaultValues(option, sels);
                        fillRequiredSelections(option, sels, true);
                    }
                } else if (wasEnabled && !shouldEnable) {
                    enabledOptions.put(option.optionId, false);
                    resolveAgain = true;
                }
            }
        }

        if (resolveAgain) {
            applyDependencies();
        }
    }

    /**
     * Writes defaults from the front in value order. A mutually exclusive option gives one slot to
     * each value with a positive defaultQuantity; otherwise a value takes defaultQuantity slots or
     * is skipped if they would not fit. Example: 3 slots with defaults A×2 then B×2 gives [A, A,
     * 0], since B would need slots 2 and 3.
     */
    private void fillDefaultValues(ItemOption option, int[] sels) {
        //Start from the top and apply the default values as we go
        int position = 0;
        for (ItemOptionValue value : option.valuesArray) {
            if (position >= sels.length)
                break;
            if (value.defaultQuantity > 0) {
                if (option.mutuallyExclusive) {
                    sels[position++] = value.valueId;
                } else if ((position + value.defaultQuantity) <= sels.length) {
                    for (int i = 0; i < value.defaultQuantity; i++) {
                        sels[position++] = value.valueId;
                    }
                }
            }
        }
    }

    /**
     * For options not shown as a grid, fills each empty slot among the first minSelected: slot i
     * gets value i when mutually exclusive, or the first value otherwise, and filled slots are
     * left alone. With doDependencies, applyDependencies runs whenever the fallback value differs
     * from the previous one, so once per slot for an exclusive option and at most once for a plain
     * one.
     */
    private void fillRequiredSelections(ItemOption option, int[] sels, boolean doDependencies) {
        int previousRequiredSelection = 0;
        if (!option.displayAsGrid) {
            for (int i = 0; i < option.minSelected; i++) {
                ItemOptionValue value = option.mutuallyExclusive ? option.valuesArray[i] : option.valuesArray[0];
                if (sels[i] == 0) {
                    sels[i] = value.valueId;
                }
                if (doDependencies && previousRequiredSelection != value.valueId) {
                    previousRequiredSelection = value.valueId;
                    applyDependencies();
                }
            }
        }
    }
}
