/*
 * Keeps the option choices for one item's customisation screen and feeds them to a RecyclerView
 * adapter. Choices live in a SparseArray that maps an option id to an int array of value ids, one
 * slot per instance, where 0 marks an empty slot. The host calls setItem first, then seeds the
 * choices through initDefaultSelections, restoreFromBasket or setSelections, picks a size, and
 * calls refreshDependencies and refreshAdapter. Row holders report taps through the OptionCallback
 * methods, which edit slots, re-run dependency enabling, redraw and fire onChanged. enabledOptions
 * records which options have their value dependencies met, and it gates cost, validation and
 * extraction.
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
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemOption;
import com.garrevio.whitelabel.models.categories.ItemOptionValue;
import com.garrevio.whitelabel.models.categories.ItemSize;
import com.garrevio.whitelabel.views.DialogFactory;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public class ComplexItemController implements OptionCallback
{

   /**
    * Maps an option id to whether its value dependencies are met. A missing key reads as false, so
    * an option never recorded here counts as disabled in cost, validation and extraction.
    */
   private final SparseBooleanArray enabledOptions = new SparseBooleanArray();

   private OptionCustomiseListener callback;
   private ComplexItemAdapter adapter;
   private DialogListener dialogListener;
   private rx.functions.Action0 onSizeChanged;
   private int selectedSizeId;
   private rx.functions.Action0 onChanged;
   private Context context;
   /**
    * pendingOption, pendingValues, pendingIndex and pendingValue hold the state of the open option
    * picker. selectOption fills them, pickPendingValue updates pendingValue, and confirmPicker
    * commits it.
    */
   private ItemOption pendingOption;
   private ItemOptionValue[] pendingValues;
   private int pendingIndex;
   /**
    * Maps an option id to its slot array. It stays null when the item has no options, because the
    * seeding methods return early in that case.
    */
   private SparseArray<int[]> selections;
   private ItemOptionValue pendingValue;
   /**
    * The option picker dialog is built once, then reused by later selectOption calls with a new
    * title and new items.
    */
   private MaterialDialog dialog;
   private final Store store;
   private Item item;

   public ComplexItemController(Context context, RecyclerView recycler, View appbar,
                                Store store,
                                rx.functions.Action0 onChanged,
                                rx.functions.Action0 onSizeChanged,
                                DialogListener dialogListener,
                                OptionCustomiseListener callback)
   {
      this.context = context;
      this.store = store;
      // View.setNestedScrollingEnabled exists only from API 21, so the call is guarded by the
      // version check.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
      {
         recycler.setNestedScrollingEnabled(false);
      }
      LinearLayoutManager lm = new LinearLayoutManager(context);
      recycler.setLayoutManager(lm);
      adapter = new ComplexItemAdapter(this);
      recycler.setAdapter(adapter);
      recycler.setItemAnimator(new jp.wasabeef.recyclerview.animators.FadeInAnimator());

      if (appbar != null)
      {
         // A tap on the app bar opens the size picker.
         appbar.setOnClickListener(this::onSizesClicked);
      }

      this.onChanged = onChanged;
      this.onSizeChanged = onSizeChanged;
      this.dialogListener = dialogListener;
      this.callback = callback;
   }

   /**
    * Creates the selections for every option of the item, pre-filled with the
    * default values and the minimum number of values
    */
   public void initDefaultSelections()
   {
      // With no options there is nothing to seed, and selections keeps its earlier value.
      if (item.options == null || !(item.options.length > 0))
      {
         return;
      }

      selections = new SparseArray<>(item.options.length);

      for (ItemOption option : item.options)
      {
         // If an option id appears twice, the first option's slots are kept.
         if (selections.get(option.optionId) == null)
         {
            // One slot per instance. For example, instances 3 gives [0,0,0], which defaults and
            // then minimums fill.
            int[] tmpActual = new int[option.instances];
            applyDefaults(option, tmpActual);
            applyMinimums(option, tmpActual, false);
            selections.put(option.optionId, tmpActual);
         }
      }
   }

   /**
    * Fills the given instance slots with the option's default values
    */
   private void applyDefaults(ItemOption option, int[] instances)
   {
      int filled = 0;
      // Values are taken in array order. For a non-exclusive option with 3 slots, where A has
      // default 2 and B has default 2, A fills slots 0 and 1. B would need 2+2=4 slots, more than
      // 3, so B is skipped entirely and the result is [A,A,0]. For an exclusive option, each
      // defaulted value takes one slot, whatever its quantity.
      for (ItemOptionValue value : option.valuesArray)
      {
         if (filled >= instances.length)
         {
            return;
         }

         if (value.defaultQuantity > 0)
         {
            if (option.mutuallyExclusive)
            {
               instances[filled] = value.valueId;
               filled++;
            }
            else if (value.defaultQuantity + filled <= instances.length)
            {
               for (int j = 0; j < value.defaultQuantity; j++)
               {
                  instances[filled] = value.valueId;
                  filled++;
               }
            }
         }
      }
   }

   /**
    * Fills empty slots up to the option's minimum selection (not for grid options),
    * optionally re-applying the dependencies for every newly used value
    */
   private void applyMinimums(ItemOption option, int[] instances, boolean updateDependencies)
   {
      // Grid options never get minimum values filled in automatically.
      if (option.displayAsGrid)
      {
         return;
      }

      int lastValueId = 0;
      for (int i = 0; i < option.minSelected; i++)
      {
         // Any minSelected above the slot count is ignored.
         if (i < instances.length)
         {
            ItemOptionValue value;
            // An exclusive option takes the i-th value, so each slot gets a different value.
            // Otherwise the first value repeats.
            if (option.mutuallyExclusive)
            {
               value = option.valuesArray[i];
            }
            else
            {
               value = option.valuesArray[0];
            }

            // Only empty slots are filled, so defaults survive. For example, defaults [A,0,0] with
            // minSelected 2 and first value A give [A,A,0].
            if (instances[i] == 0)
            {
               instances[i] = value.valueId;
            }

            // Each new value can satisfy another option's dependencies, so applyDependencies runs
            // once each time the value changes.
            if (updateDependencies && lastValueId != value.valueId)
            {
               lastValueId = value.valueId;
               applyDependencies();
            }
         }
      }
   }

   private void onSizesClicked(View view)
   {
      showSizePicker();
   }

   public void setItem(Item item)
   {
      this.item = item;

      if (this.item != null)
      {
         // A null item leaves the adapter's stepped setting unchanged.
         adapter.setStepped(this.item.steppedDependencies);
      }
   }

   /**
    * Sets the selected size id
    */
   public void setSizeId(int sizeId)
   {
      selectedSizeId = sizeId;
   }


   public void restoreFromBasket(BasketItem basketItem)
   {
      // Unlike initDefaultSelections, this applies no defaults or minimums, and it gives every
      // option an entry.
      if (item.options == null || !(item.options.length > 0))
      {
         return;
      }

      // Restore from selections from the basket
      int count = item.options.length;
      selections = new SparseArray<>(count);

      for (int i = 0; i < count; i++) {
         final ItemOption itemOption = item.options[i];
         final int optionId = itemOption.optionId;
         final int[] tmpActual = new int[itemOption.instances];
         // An option missing from the basket keeps all its slots empty.
         final int[] itemOptionValue = (basketItem.optionValues != null) ? basketItem.optionValues.get(optionId) : null;

         if (itemOptionValue != null && itemOptionValue.length > 0)
         {
            for (int j = 0; j < itemOptionValue.length; j++)
            {
               // Stored values beyond the option's instance count are dropped.
               if (j >= tmpActual.length) break;

               tmpActual[j] = itemOptionValue[j];
            }

         }
         selections.put(optionId, tmpActual);
      }
   }

   /**
    * Restore from the given selections
    */
   public void setSelections(SparseArray<int[]> preselections)
   {
      // The given array is stored as is, without a copy, so later edits change the caller's
      // SparseArray.
      selections = preselections;
   }

   /**
    * Chooses the default size from the given item
    */
   public void chooseDefaultSize()
   {
      ItemSize[] sizesArray = item.getSizes();
      if (sizesArray == null || sizesArray.length <= 0)
      {
         return;
      }

      // A default size id of 0 or below is treated as absent, and the first size is used instead.
      int defaultSize = -1; // no default

      //1. Look for is default size
      for (ItemSize size : sizesArray)
      {
         // If several sizes are marked default, the last one wins.
         if (size.isDefault)
            defaultSize = size.sizeId;
      }

      //2. Otherwise choose first size
      if (defaultSize > 0)
         selectedSizeId = defaultSize;
      else
         selectedSizeId = sizesArray[0].sizeId;
   }


   /**
    * Disables/enables dependencies
    */
   public void refreshDependencies()
   {
      if (item.options == null || !(item.options.length > 0))
      {
         return;
      }

      for (ItemOption option : item.options)
      {
         if (option.valueDependencies != null && option.valueDependencies.length > 0)
         {
            // The check runs against the current selections, so it depends on the order of options
            // in the loop.
            if (ValueDependencies.isSatisfied(selections, option.valueDependencies))
            {
               enabledOptions.put(option.optionId, true);
            }
            else
            {
               // The option's slots are replaced with an empty array, so a disabled option holds
               // no values. If it is enabled again later, applyDependencies sees the empty array
               // as all-zero and reseeds it.
               selections.append(option.optionId, new int[0]);
               enabledOptions.put(option.optionId, false);
            }
         }
         else
         {
            enabledOptions.put(option.optionId, true);
         }
      }

      // Clearing a later option's slots can break a dependency that an earlier option was already
      // checked against, so one more pass brings enabledOptions up to date.
      applyDependencies();
   }

   /**
    * When an option's dependencies are newly satisfied, if that option has a minimum
    * selection requirement, the minimum number of values must be auto selected
    */
   private void applyDependencies()
   {
      if (item.options == null)
      {
         return;
      }

      int count = item.options.length;
      boolean changed = false;
      for (int i = 0; i < count; i++)
      {
         ItemOption option = item.options[i];
         if (option.valueDependencies != null && option.valueDependencies.length > 0)
         {
            // A missing key reads as false, so an option never recorded counts as previously
            // disabled.
            boolean wasEnabled = enabledOptions.get(option.optionId);
            boolean isNowEnabled = ValueDependencies.isSatisfied(selections, option.valueDependencies);

            // Only a change from disabled to enabled triggers seeding. An option whose state has
            // not changed is left alone.
            if (!wasEnabled && isNowEnabled)
            {
               enabledOptions.put(option.optionId, true);

               int[] previous = selections.get(option.optionId);
               boolean allZero = true;

               if (previous != null)
               {
                  for (int value : previous)
                  {
                     if (value != 0)
                     {
                        allZero = false;
                        break;
                     }
                  }
               }

               // A newly enabled option that still has values keeps them. Only an option that is
               // missing, empty or all-zero gets fresh defaults and minimums.
               if (previous == null || allZero)
               {
                  int[] tmpActual = new int[option.instances];
                  // The array is stored and the option is marked enabled before filling. The
                  // nested applyDependencies calls from applyMinimums then read this array and do
                  // not seed the option again.
                  selections.put(option.optionId, tmpActual);

                  applyDefaults(option, tmpActual);
                  applyMinimums(option, tmpActual, true);
               }
            }
            else if (wasEnabled && !isNowEnabled)
            {
               // A newly disabled option keeps its slots here. It is left out elsewhere through
               // enabledOptions.
               enabledOptions.put(option.optionId, false);
               changed = true;
            }
         }
      }

      // If anything was disabled, re-apply the dependencies to ensure nothing else needs to be
      if (changed)
      {
         // Disabling one option can break another option's dependency, so the pass repeats after
         // any option is disabled.
         applyDependencies();
      }
   }

   public void refreshAdapter()
   {
      // Call this after any change to the item, size, selections or enabled states so the rows
      // redraw.
      adapter.updateItem(item, selectedSizeId, selections, enabledOptions);
   }

   /**
    * Returns the current option selections, with empty array values where no selection has been made
    */
   public SparseArray<int[]> getSelections()
   {
      return selections;
   }

   /**
    * Calculates the extra cost of all the currently selected options
    */
   public double calculateExtraCost()
   {
      // Per-size costs apply only when the item has sizes.
      boolean haveSizes = (item.getSizes() != null && item.getSizes().length > 0);
      double result = 0.0;

      // The loop iterates the stored selections rather than item.options. Entries whose option is
      // no longer found, or is disabled (as extractSelections leaves it out), are skipped.
      int optionCount = (selections != null) ? selections.size() : 0;
      for (int i = 0; i < optionCount; i++)
      {
         ItemOption option = item.findOptionForId(selections.keyAt(i));
         if (option == null || !enabledOptions.get(option.optionId)) continue;

         final int[] selectedValues = selections.valueAt(i);
         int actualIndex = 0;
         for (int index : selectedValues)
         {
            // A slot value that is not in valuesMap, including an empty 0, is skipped and does not
            // count toward the threshold.
            ItemOptionValue value = option.valuesMap.get(index);
            if (value == null)
            {
               continue;
            }


            actualIndex++;
            // actualIndex is 1-based, so the first threshold-1 valid values are free. With
            // threshold 3 and values [A,B,C,D], A and B are free and C and D are charged. A
            // threshold of 0 or 1 charges every value.
            if (actualIndex < option.extraCostInstancesThreshold)
               continue;

            double finalCost;
            if (haveSizes && value.extraSizeCosts != null)
            {
               // The per-size cost is looked up by the selected size id, with value.extraCost
               // passed as the fallback.
               finalCost = value.extraSizeCosts.get(selectedSizeId, value.extraCost);
            }
            else
            {
               finalCost = value.extraCost;
            }
            result += finalCost;
         }
      }

      return result;
   }

   /**
    * Finds the currently selected item size
    *
    * @return the size or null if not found
    */
   public ItemSize getSelectedSize()
   {
      return item.getSizeById(this.selectedSizeId);
   }

   /**
    * Validates the selections
    *
    * @param item          the item
    * @param listener      the listener for error callbacks
    *
    * @return true if all constraints met, false if found errors
    */

   public boolean validateSelections(Item item, ErrorListener listener)
   {
      // The options come from the item argument, but the enabled states and slots come from this
      // controller's state.
      if (item.options != null && item.options.length > 0)
      {
         for (ItemOption option : item.options)
         {
            if (enabledOptions.get(option.optionId))
            {
               int[] selected = selections.get(option.optionId);
               int count = 0;

               if (selected != null)
               {
                  for (final int value : selected)
                  {
                     if (value != 0)
                     {
                        count++;
                     }
                  }
               }
               // Only non-zero slots count. For example, minSelected 2 with slots [A,0,0] gives a
               // count of 1, so the first option that falls short reports an error and validation
               // stops.
               if (count < option.minSelected)
               {
                  listener.showErrorDialog(option.name, option.minSelected);
                  return false;
               }
            }
         }
      }
      return true;
   }

   /**
    * Filters the selections stored by this controller, by removing all blank selections
    *
    * @param item      the item
    */
   private void filterSelections(Item item)
   {
      if (item.options == null)
      {
         return;
      }

      SparseArray<int[]> copy = new SparseArray<>();

      // Builds a new map. An enabled option keeps its non-zero values in order, so [0,B,0] becomes
      // [B]. An enabled option with no values keeps an empty array only if it has defaults.
      // Disabled options are dropped.
      for (final ItemOption option : item.options)
      {
         final int optionId = option.optionId;
         final int[] chosen = selections.get(optionId);
         final List<Integer> filteredItems = new ArrayList<>();

         if (chosen != null)
         {
            for (int choice : chosen)
            {
               if (choice != 0)
               {
                  filteredItems.add(choice);
               }
            }
         }

         int[] actual = new int[filteredItems.size()];
         for (int i = 0; i < filteredItems.size(); i++)
         {
            actual[i] = filteredItems.get(i);
         }

         if (enabledOptions.get(optionId))
         {
            if (actual.length > 0)
            {
               copy.put(optionId, actual);
            }
            else if (option.hasAnyDefaults())
            {
               copy.put(optionId, new int[0]);
            }
         }
      }
      // The compacted map replaces this controller's own selections, so its arrays no longer have
      // one slot per instance.
      selections = copy;
   }

   /**
    * Extracts all selected options and values from the controller
    *
    * @param item      the item
    *
    * @return null if no options selected, or a sparse array of selected values for
    * each option
    */
   public SparseArray<int[]> extractSelections(Item item)
   {
      if (!(item.options != null && item.options.length > 0))
      {
         return null;
      }

      // This call changes the controller's stored selections before they are returned.
      filterSelections(item);
      if (selections.size() > 0)
      {
         return selections;
      }
      else
      {
         return null;
      }
   }

   /**
    * @return the id of selected size (if size has been set) or null if item has no sizes
    */
   public Integer getSelectedSizeIdOrNull()
   {
      // Returns selectedSizeId whenever getSizes() is non-null, even when the array is empty or no
      // size was chosen.
      return ((item.getSizes() != null) ? selectedSizeId : null);
   }

   public int getSelectedSizeId()
   {
      return selectedSizeId;
   }

   @Override public void selectOption(ItemOption option, ItemOptionValue currentValue, int index)
   {
      // The option and slot index are saved for confirmPicker, which commits to that exact slot.
      pendingOption = option;
      pendingIndex = index;

      //we need to keep extra "None" option when min selection is satisfied
      int[] previous = selections.get(option.optionId);
      int nonZeroSelected = 0;
      for (int i = 0; i < previous.length; i++)
      {
         if (i != index && previous[i] != 0)
         {
            nonZeroSelected++;
         }
      }
      // For example, minSelected 1 with slots [A,B] and index 1 gives one other filled slot, so
      // the list offers a NO SELECTION entry.
      final boolean hasMinimumSelected = nonZeroSelected >= option.minSelected;

      // Excluding currently selected option
      final int itemCount;
      final ItemOptionValue[] computed;
      if (option.mutuallyExclusive)
      {
         final List<ItemOptionValue> tmpItems = new ArrayList<>(option.valuesArray.length);
         // When clearing is allowed, a null entry at index 0 stands for NO SELECTION.
         final int noneOffset = (hasMinimumSelected) ? 1 : 0;

         if (noneOffset > 0)
            tmpItems.add(null);

         for (int i = 0; i < option.valuesArray.length; i++)
         {
            ItemOptionValue itemValue = option.valuesArray[i];

            // ignore selected items
            boolean alreadySelected = false;
            // Values used in other slots are hidden. This slot's own value stays listed, so
            // currentValue can be matched and kept.
            for (int j = 0; j < previous.length; j++)
            {
               // A value chosen in another slot is hidden. For example, slots [A,B] at index 1
               // list every value except A.
               if (j != index && itemValue.valueId == previous[j])
               {
                  alreadySelected = true;
                  break;
               }
            }

            if (!alreadySelected)
               tmpItems.add(itemValue);

         }

         itemCount = tmpItems.size();
         computed = new ItemOptionValue[itemCount];
         tmpItems.toArray(computed);
      }
      else
      {
         // A non-exclusive option lists every value, repeats allowed. The list shifts by one when
         // the null entry leads.
         itemCount = hasMinimumSelected ? 1 + option.valuesArray.length : option.valuesArray.length;
         computed = new ItemOptionValue[itemCount];

         if (hasMinimumSelected)
         {
            System.arraycopy(option.valuesArray, 0, computed, 1, itemCount - 1);
         }
         else
         {
            System.arraycopy(option.valuesArray, 0, computed, 0, itemCount);
         }
      }

      pendingValues = computed;

      final String[] values = new String[itemCount];

      // currentIndex is currentValue's position in the list, so it can be preselected. -1 means no
      // row is preselected.
      int currentIndex = -1;
      for (int i = 0; i < itemCount; i++)
      {
         final ItemOptionValue value = computed[i];
         if (value == null)
         {
            values[i] = "NO SELECTION";
            continue;
         }

         final double cost;
         if (item.getSizes() != null && value.extraSizeCosts != null)
         {
            cost = value.extraSizeCosts.get(selectedSizeId, value.extraCost);
         } else {
            cost = value.extraCost;
         }

         if (cost > 0)
            values[i] = context.getResources().getString(R.string.price_item_option,
                  value.name, PriceFormatter.format(cost));
         else
            values[i] = value.name;

         // The calorie text goes after the name and price label.
         values[i] += calorieSuffix(computed[i]);

         if (currentValue != null && value.valueId == currentValue.valueId)
         {
            currentIndex = i;
         }

      }

      // with no current value but the minimum met, the "NO SELECTION" entry is pre-selected
      if (currentIndex == -1 && hasMinimumSelected) {
         currentIndex = 0;
      }

      if (currentIndex != -1)
      {
         // pendingValue starts as the preselected entry, so OK without a tap commits it.
         pendingValue = pendingValues[currentIndex];  //default value
      }
      else
      {
         pendingValue = null;
      }

      // The reused dialog's callbacks still point to this controller, and they read the pending
      // fields that were just refreshed.
      if (dialog != null)
      {
         dialog.setTitle(option.name);
         dialog.setItems(values);

         dialog.setSelectedIndex(currentIndex);
         dialog.show();
      }
      else
      {
         MaterialDialog.Builder builder = DialogFactory.createBaseDialog(context);
         builder.title(option.name);
         builder.positiveText(R.string.complex_item_option_picker_ok);
         builder.onPositive(this::confirmPicker);
         builder.negativeText(R.string.complex_item_option_picker_cancel);
         builder.onNegative(this::cancelPicker);
         builder.items(values);
         // pickPendingValue then runs on each tap, so pendingValue follows the highlighted row.
         builder.alwaysCallSingleChoiceCallback();
         builder.itemsCallbackSingleChoice(currentIndex, this::pickPendingValue);
         dialog = builder.show();
      }
   }

   private void confirmPicker(MaterialDialog dlg, DialogAction which)
   {
      // A null pendingValue, the NO SELECTION row, clears the slot to 0.
      commitOptionValue(pendingOption, pendingValue, pendingIndex);
   }

   private void cancelPicker(MaterialDialog dlg, DialogAction which)
   {
      // Closes the picker without committing anything.
      if (dialog != null)
         dialog.cancel();
   }

   private boolean pickPendingValue(MaterialDialog dlg, View item, int which, CharSequence text)
   {
      pendingValue = pendingValues[which]; // <- this can be null
      // Returning true accepts the tapped choice.
      return true;
   }

   private String calorieSuffix(ItemOptionValue value)
   {
      // Zero or negative calories add no text. Per-100g stores use a fixed text, and other stores
      // use the store's string resource.
      if (value.calories > 0)
      {
         if (store.isCaloriesPer100g)
            return " extra " + value.calories + " cal";

         return " " + context.getString(store.getCaloriesStringResources(), value.calories);
      }
      else
      {
         return "";
      }
   }

   @Override
   public void customiseOption(ItemOption option, ItemOptionValue value, int instance)
   {
      if (callback != null)
      {
         callback.onOptionCustomiseTapped(option, value, instance);
      }
   }

   /**
    * Selects/deselects the given value
    *
    * @param option        the option
    * @param selection     the selection
    * @param isSelected    if selected
    *
    * @return true if the option was toggled, false if it cannot be toggled (e.g. already at maximum)
    */
   @Override
   public boolean toggleOption(ItemOption option, ItemOptionValue selection, boolean isSelected)
   {
      // Nothing can be toggled until selections have been seeded.
      if (selections == null) return false;

      int[] values = selections.get(option.optionId);

      boolean result = true;

      if (isSelected)
      {
         boolean hasMaximumSelected =  true;

         // The value goes into the first empty slot. For example, [A,0] plus B gives [A,B], while
         // [A,B] plus C finds no slot, shows the maximum dialog and returns false.
         for (int i = 0; i < values.length; i++)
         {
            if (values[i] == 0)
            {
               hasMaximumSelected = false;
               values[i] = selection.valueId;
               break;
            }
         }

         if (hasMaximumSelected)
         {
            result = false;
            if (dialogListener != null)
            {
               dialogListener.showDialog(R.string.complex_item_options_max, R.string.complex_item_options_max_body);
            }
         }
         else
         {
            applyDependencies();

            if (onChanged != null)
            {
               onChanged.call();
            }
         }

         // The adapter is refreshed even when the toggle is rejected.
         refreshAdapter();
         return result;
      }
      else
      {
         // Only the first slot holding the value is cleared, so duplicates remain.
         for (int i = 0; i < values.length; i++)
         {
            int value = values[i];

            if (value == selection.valueId)
            {
               values[i] = 0;
               break;
            }
         }

         applyDependencies();

         refreshAdapter();

         if (onChanged != null)
         {
            onChanged.call();
         }
         // Deselecting returns true even if the value was not found.
         return true;
      }
   }

   private void commitOptionValue(ItemOption option, ItemOptionValue selection, int instance)
   {
      int[] activeSelections = selections.get(option.optionId);
      // Writes into the slot that selectOption recorded, then refreshes dependencies, redraws and
      // notifies the host.
      activeSelections[instance] = (selection != null) ? selection.valueId : 0;


      applyDependencies();

      refreshAdapter();

      if (onChanged != null)
      {
         onChanged.call();
      }
   }

   void showSizePicker()
   {
      // Logs an error and returns when the item has no sizes.
      if (item.getSizes() == null)
      {
         timber.log.Timber.e("onSizesTapped() called, yet item has no sizes.");
         return;
      }

      int count = item.getSizes().length;

      String[] values = new String[count];
      final ItemSize[] instances = new ItemSize[count];

      int currentIndex = -1;
      for (int i = 0; i < count; i++)
      {
         instances[i] = item.getSizes()[i];
         values[i] = this.context.getString(R.string.price_item_size, instances[i].name, PriceFormatter.format(instances[i].price));

         // Calories show only when the item has more than 1 and the store has them active. Outside
         // per-100g stores, the figure is scaled by position, so 300 gives 300, 600 and 900 for
         // the first three sizes.
         if (item.calories > 1 && store.caloriesActive)
         {
            if (store.isCaloriesPer100g)
               values[i] += " " + item.calories + " cal per 100g";
            else
               values[i] += " " + (item.calories * (i + 1)) + " cal";
         }

         // Preselects the current size. The index stays -1 if no size matches.
         if (instances[i].sizeId == selectedSizeId)
         {
            currentIndex = i;
         }
      }

      // A new dialog is built on each call and is not kept in the dialog field.
      DialogFactory.createBaseDialog(this.context)
            .title(R.string.complex_item_fragment_size)
            .items(values)
            .positiveText(R.string.complex_item_option_picker_ok)
            .onPositive((sender, which) -> confirmSizePicker(instances, sender, which))
            .negativeText(R.string.complex_item_option_picker_cancel)
            .onNegative(this::cancelSizePicker)
            .itemsCallbackSingleChoice(currentIndex, ComplexItemController::acceptChoice)
            .show();
   }

   private void confirmSizePicker(ItemSize[] sizes, MaterialDialog dlg, DialogAction which)
   {
      // dlg.getSelectedIndex() is used as the index of the chosen size in the array passed in.
      int selectedIndex = dlg.getSelectedIndex();
      // Without a valid selected row, the size stays unchanged.
      if (selectedIndex < 0 || selectedIndex >= sizes.length)
      {
         return;
      }
      ItemSize size = sizes[selectedIndex];
      selectSize(size.sizeId);
   }

   private void cancelSizePicker(MaterialDialog dlg, DialogAction which)
   {
      if (this.dialog != null)
         this.dialog.cancel();
   }

   private void selectSize(int sizeId)
   {
      // The host hears onSizeChanged before the redraw, and onChanged after it.
      this.selectedSizeId = sizeId;

      if (onSizeChanged != null)
      {
         onSizeChanged.call();
      }

      refreshAdapter();

      if (onChanged != null)
      {
         onChanged.call();
      }
   }


   /**
    * Returning true lets the tapped row stay selected. confirmSizePicker later reads that row
    * through getSelectedIndex.
    */
   private static boolean acceptChoice(MaterialDialog dlg, View item, int which, CharSequence text)
   {
      return true;
   }


   /**
    * Receives the name and minimum of the first enabled option that falls below its minimum.
    */
   interface ErrorListener
   {
      void showErrorDialog(String optionName, int minimumSelected);
   }

   /**
    * Shows a dialog from a title resource and a body resource. It is used when a toggle finds no
    * empty slot.
    */
   interface DialogListener
   {
      void showDialog(int titleRes, int bodyRes);
   }

   /**
    * Receives customise taps, which customiseOption forwards only when the listener is set.
    */
   interface OptionCustomiseListener
   {
      void onOptionCustomiseTapped(ItemOption option, ItemOptionValue value, int instance);
   }

}
