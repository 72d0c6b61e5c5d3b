/*
 * Binds one list row for an option that has stepped sub-options, and builds the text summary shown
 * under that row. bind stores the option, its selected value, the item and the selection map, then
 * fills the name and price views and asks buildSummary for a styled description. buildSummary
 * decides which of the item's options are visible, keeps only those that depend on this row's
 * value, and turns their removed defaults or chosen values into PriceLabel lines. appendLabel
 * renders those lines. The two click listeners pass the values stored by the latest bind back
 * through the OptionCallback.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemOption;
import com.garrevio.whitelabel.models.categories.ItemOptionValue;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.util.PriceLabel;
import com.garrevio.whitelabel.util.QuantifiedLine;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyleLookup;
import com.garrevio.whitelabel.views.TextViewTwoLabels;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public final class SteppedOptionsInstanceViewHolder extends InstanceViewHolder {
  /**
   * Filled by the inject call in the constructor; bind reads show_removed_defaults_only from
   * businessProfile.
   */
  BusinessProfile businessProfile;
  StoreCache storeCache;
  @BindView(R.id.tvName) TextView nameView;
  @BindView(R.id.tvSteppedOptionsDesc) TextView tvSteppedOptionsDesc;
  @BindView(R.id.tvNamePrice) TextViewTwoLabels tvNamePrice;
  @BindView(R.id.llSelectItemRoot) LinearLayout llSelectItemRoot;
  @BindView(R.id.btnCustomise) Button btnCustomise;
  @BindView(R.id.ivSizeArrowDown) ImageViewStyled ivSizeArrowDown;
  private Item item;
  private ItemOption option;
  private ItemOptionValue optionValue;
  private int valueIndex;
  private int instanceIndex;
  /**
   * Maps option id to the chosen value ids, and may be null. Repeated ids stand for a quantity
   * greater than one.
   */
  private SparseArray<int[]> selectedSizes;

  public SteppedOptionsInstanceViewHolder(@NonNull View parent, @NonNull OptionCallback callback) {
    super(parent, callback);

    // Views are bound before injection because the lines that follow set text and an image on them
    // at once.
    ButterKnife.bind(this, parent);
    WhitelabelComponentHolder.getInstance().inject(this);

    btnCustomise.setText(R.string.complex_item_fragment_customise);
    ivSizeArrowDown.setStyledImage(R.drawable.vector_down_arrow, true);

    // Both listeners read the option, value and valueIndex fields when clicked, so they report
    // what the latest bind stored, and nulls before any bind.
    llSelectItemRoot.setOnClickListener(v -> onSelectItemClicked(callback, v));
    btnCustomise.setOnClickListener(v -> onCustomiseClicked(callback, v));
  }

  private void onSelectItemClicked(@NonNull OptionCallback callback, View v) {
    callback.selectOption(option, optionValue, valueIndex);
  }

  private void onCustomiseClicked(@NonNull OptionCallback callback, View v) {
    callback.customiseOption(option, optionValue, valueIndex);
  }

  @Override
  void bind(OptionRow row, int optionValueSerial, int[] selectedValues) {

  }

  /**
   * valueIndex comes from row.instance, while instanceIndex is the caller's argument.
   * instanceIndex is also the key used to look up size-specific extra costs.
   */
  void bind(Item item, OptionRow row, int instanceIndex, SparseArray<int[]> selectedSizes) {
    final ItemOption option = row.option;
    final ItemOptionValue optionValue = row.selectedValue;

    this.option = option;
    this.optionValue = optionValue;
    this.item = item;
    this.valueIndex = row.instance;
    this.instanceIndex = instanceIndex;
    this.selectedSizes = selectedSizes;

    nameView.setText(option.name);

    if (option.placeholder != null) {
      tvNamePrice.setHint(option.placeholder);
    }

    if (optionValue != null) {
      // The cost is the value's extraSizeCosts entry for instanceIndex, falling back to extraCost.
      // With entries {2: 1.5}, an instanceIndex of 2 gives 1.5, and any other index gives
      // extraCost.
      double cost = optionValue.extraSizeCosts != null ? optionValue.extraSizeCosts.get(instanceIndex, optionValue.extraCost) : optionValue.extraCost;

      String le = "";
      // The second label stays empty unless the cost is positive, so free values show no
      // plus-price text.
      if (cost > 0) {
        le =
            tvNamePrice.getResources().getString(R.string.price_item_plus_price, PriceFormatter.format(cost));
      }
      tvNamePrice.setLabels(optionValue.name, le);
    } else {
      tvNamePrice.setText("");
    }

    // The colour comes from an integer resource through StyleLookup, with Color.RED as the second
    // argument; buildSummary uses it for removed defaults.
    int color =
        StyleLookup.getStyledColour(itemView.getResources().getInteger(R.integer.color_remove_icon), Color.RED);
    SpannableStringBuilder ss =
        buildSummary(businessProfile.show_removed_defaults_only, color);

    // An empty summary hides the description view entirely instead of leaving a blank line in the
    // row.
    if (ss != null && ss.length() > 0) {
      tvSteppedOptionsDesc.setVisibility(View.VISIBLE);
      tvSteppedOptionsDesc.setText(ss);
    } else {
      tvSteppedOptionsDesc.setVisibility(View.GONE);
      tvSteppedOptionsDesc.setText("");
    }

  }

  /**
   * Always returns a builder, which is empty when the item or its options are missing.
   */
  public SpannableStringBuilder buildSummary(boolean showRemovedDefaultsOnly, int color) {
    // construct text items
    List<PriceLabel> items = new ArrayList<>();

    if (this.item != null && this.item.options != null && this.item.options.length > 0) {
      // work out which stepped options are visible
      SparseBooleanArray visibleOptions = new SparseBooleanArray();
      for (ItemOption option : this.item.options) {
        if (option.valueDependencies != null && option.valueDependencies.length > 0) {
          if (ValueDependencies.isSatisfied(selectedSizes, option.valueDependencies)) {
            visibleOptions.put(option.optionId, true);
          } else {
            visibleOptions.put(option.optionId, false);
          }
        } else {
          visibleOptions.put(option.optionId, true);
        }
      }

      // Second pass. Options without dependencies are never summarised here, and an option is only
      // summarised when its dependencies include this row's valueId and it was marked visible.
      for (ItemOption option : this.item.options) {
        // only options that depend on this value and are visible are summarised
        if (option.valueDependencies != null && option.valueDependencies.length > 0) {
          boolean found = false;
          for (int j : option.valueDependencies) {
            if (optionValue != null && optionValue.valueId == j) {
              found = true;
            }
          }

          if (found && visibleOptions.get(option.optionId)) {
            // ingredient options list the default ingredients that were removed
            if (showRemovedDefaultsOnly) {
              if (option.is_ingredients) {
                int[] savedSelections = null;
                if (this.selectedSizes != null) {
                  savedSelections = this.selectedSizes.get(option.optionId);
                }

                List<Integer> selectedItems = new ArrayList<>();
                if (savedSelections != null) {
                  for (int selectedOptionValueId : savedSelections) {
                    selectedItems.add(selectedOptionValueId);
                  }
                }

                boolean hasDefault = false;
                // A value counts as a removed default when its defaultQuantity is non-zero and its
                // id is absent from the selection. One header is added before the first such
                // value: defaults 5 and 6 with selection [5] give a header and then 6, shown
                // struck through.
                for (ItemOptionValue value : option.valuesArray) {
                  if (value.defaultQuantity != 0 && !selectedItems.contains(value.valueId)) {
                    // The value is a default value and it is not in the list of selected items
                    // therefore it has been removed
                    if (!hasDefault) {
                      hasDefault = true;

                      items.add(new PriceLabel(option.name, PriceLabel.LabelStyle.HEADER));
                    }
                    items.add(new PriceLabel(value.name, PriceLabel.LabelStyle.REMOVED_LABEL));
                  }
                }
              }
            }

            // other options list their selections with quantities
            if (!option.is_ingredients) {
              int[] savedSelections = selectedSizes.get(option.optionId);

              if (savedSelections != null && savedSelections.length > 0) {
                // Keyed by value id, so repeats fold into one line. Selections [4,4,7] give one
                // line for 4, incremented once, and one line for 7. Because SparseArray keeps its
                // keys sorted, the lines appear in ascending id order, not in selection order.
                SparseArray<QuantifiedLine> results = new SparseArray<>();
                for (int savedSelection : savedSelections) {
                  ItemOptionValue value = option.valuesMap.get(savedSelection);
                  // An id of 0, or an id missing from valuesMap, is skipped without a line.
                  if (savedSelection != 0 && value != null) {
                    // work out if the option value has an extra sizes extra cost and if so use it
                    double cost = value.extraSizeCosts != null ? value.extraSizeCosts.get(instanceIndex, value.extraCost) : value.extraCost;

                    QuantifiedLine line = results.get(savedSelection);
                    if (line != null) {
                      line.increment();
                    } else {
                      line = new QuantifiedLine(value.name,
                          PriceLabel.LabelStyle.STANDARD_LABEL, cost);
                      // add the quantified line to an array so we can associate subsequent
                      // quantities onto it in the above block
                      results.put(savedSelection, line);
                    }
                  }
                }

                // The header is added only if at least one line survived, so an option whose
                // selections were all skipped shows nothing.
                boolean hasHeader = false;
                for (int j = 0; j < results.size(); j++) {
                  // hasHeader will try to check and make sure we never add more than one header
                  if (!hasHeader) {
                    hasHeader = true;
                    // add the header label
                    items.add(new PriceLabel(option.name, PriceLabel.LabelStyle.HEADER));
                  }

                  QuantifiedLine line = results.valueAt(j);
                  items.add(line);
                }
              }
            }
          }
        }
      }
    }

    // create the string builder property
    SpannableStringBuilder ssb = new SpannableStringBuilder();
    for (int i = 0, count = items.size(); i < count; i++) {
      // Items are separated by newlines, and a blank line goes before each header except the
      // first: [H1, A, H2, B] gives "H1\nA\n\nH2\nB".
      if (i != 0) ssb.append("\n");

      PriceLabel label = items.get(i);

      if (i != 0 && label.getStyle() == PriceLabel.LabelStyle.HEADER) {
        ssb.append("\n");
      }

      appendLabel(ssb, label, color, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    return ssb;
  }

  /**
   * Styles only the text just appended, spanning from the builder's old length to its new length.
   * Headers are bold, removed labels are coloured and struck through, and standard labels get no
   * span. The builder is returned so calls can be chained.
   */
  public static SpannableStringBuilder appendLabel(
      @NonNull SpannableStringBuilder ssb, @NonNull PriceLabel label, int removeColor, int flags) {
    int length = ssb.length();

    ssb.append(label.getText());

    if (label.getStyle() == PriceLabel.LabelStyle.HEADER) {
      ssb.setSpan(new StyleSpan(Typeface.BOLD), length, ssb.length(), flags);
    } else if (label.getStyle() == PriceLabel.LabelStyle.STANDARD_LABEL) {

    } else if (label.getStyle() == PriceLabel.LabelStyle.REMOVED_LABEL) {
      ssb.setSpan(new ForegroundColorSpan(removeColor), length, ssb.length(), flags);
      ssb.setSpan(new StrikethroughSpan(), length, ssb.length(), flags);
    }

    return ssb;
  }
}
