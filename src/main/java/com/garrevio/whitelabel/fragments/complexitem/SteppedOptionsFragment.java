/*
 * Shows the stepped sub-options that belong to one chosen option value of an item, and lets the
 * user edit them before returning to the complex-item screen. onCreate reads the arguments built
 * by newInstance. onCreateView creates the SteppedOptionsPresenter, then takes the item from
 * ItemCache or requests it, and pushes it into the presenter. Selections live in static fields
 * shared with other screens: setSelectedOptions keeps a private copy, pressing back restores that
 * copy so edits are dropped, and the update button keeps the edits. While the fragment is resumed,
 * basket and login changes can navigate away from it.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.Item;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.categories.ItemOption;
import com.garrevio.whitelabel.models.categories.ItemOptionValue;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import rx.functions.Action0;

import uk.co.hungrrr.bigmannysburgers.R;

public final class SteppedOptionsFragment extends BaseTabFragment {

  private static final String ARG_OPTION_STEPPED = "ARG_OPTION_STEPPED";
  private static final String ARG_ITEM_OPTION_VALUE_STEPPED = "ARG_ITEM_OPTION_VALUE_STEPPED";
  private static final String ARG_INSTANCE_IDX_STEPPED = "ARG_INSTANCE_IDX_STEPPED";
  private static final String ITEM_ID_STEPPED = "ITEM_ID_STEPPED";
  private static final String SIZE_ID_STEPPED = "SIZE_ID_STEPPED";
  private static final String LINE_ID = "LINE_ID";

  private ItemOption option;
  private ItemOptionValue optionValue;
  private int instanceIndex;
  private int itemId;
  private int sizeId;
  private int lineId;
  private Item item;
  private SteppedOptionsPresenter optionsAdapter;
  private int basketCount;
  private int currentStep = 1;
  /**
   * Static, so the value outlives any single fragment instance and is shared by all of them in the
   * process.
   */
  private static int pendingInstanceIndex;
  // The currently selected stepped options for an instance
  private static SparseArray<int[]> selectedOptions;
  // A copy of the selected options, restored when navigating back
  private static SparseArray<int[]> savedSelections;

  public static void setPendingInstanceIndex(int pendingInstanceIndex) {
    SteppedOptionsFragment.pendingInstanceIndex = pendingInstanceIndex;
  }

  public static int getPendingInstanceIndex() {
    return pendingInstanceIndex;
  }

  /**
   * Keeps selected itself as the live selection and stores a copy of each int array for
   * onBackPressed2, so later writes into the arrays of selected do not reach the copy. Keys whose
   * array is null or empty are dropped: {3:[10,11], 5:[]} saves only {3:[10,11]}. Passing null
   * clears the saved copy and the live selection.
   */
  public static void setSelectedOptions(SparseArray<int[]> selected) {
    if (selected != null) {
      savedSelections = new SparseArray<>(selected.size());

      for (int i = 0, iMax = selected.size(); i < iMax; ++i) {
        int key = selected.keyAt(i);
        int[] value = selected.valueAt(i);
        if (value != null && value.length > 0) {
          int[] valueCopy = new int[value.length];
          System.arraycopy(value, 0, valueCopy, 0, value.length);

          savedSelections.put(key, valueCopy);
        }
      }
    } else {
      savedSelections = null;
    }

    SteppedOptionsFragment.selectedOptions = selected;
  }

  public static SparseArray<int[]> getSelectedOptions() {
    return SteppedOptionsFragment.selectedOptions;
  }

  /**
   * Returns an argument Bundle, not a fragment. It holds the tab arguments from
   * createTabArguments(instanceIndex), then every entry of tabArguments, then the option, the
   * value and the ids. readArguments reads these back under the same keys. Because putAll runs
   * second, a key present in both places takes its value from tabArguments.
   */
  public static Bundle newInstance(
      Bundle tabArguments,
      int instanceIndex,
      ItemOption option,
      ItemOptionValue optionValue,
      int optionAQuantity,
      int itemId,
      int sizeId,
      int lineId) {

    Bundle bundle = createTabArguments(instanceIndex);
    bundle.putAll(tabArguments);
    bundle.putParcelable(ARG_OPTION_STEPPED, option);
    bundle.putParcelable(ARG_ITEM_OPTION_VALUE_STEPPED, optionValue);
    bundle.putInt(ARG_INSTANCE_IDX_STEPPED, optionAQuantity);
    bundle.putInt(ITEM_ID_STEPPED, itemId);
    bundle.putInt(SIZE_ID_STEPPED, sizeId);
    bundle.putInt(LINE_ID, lineId);

    return bundle;
  }

  /**
   * Read the arguments required for this instance
   */
  private void readArguments() {
    // Runs in onCreate, so option and optionValue are set before onCreateView dereferences them.
    Bundle args = getArguments();
    option = args.getParcelable(ARG_OPTION_STEPPED);
    optionValue = args.getParcelable(ARG_ITEM_OPTION_VALUE_STEPPED);
    instanceIndex = args.getInt(ARG_INSTANCE_IDX_STEPPED);
    itemId = args.getInt(ITEM_ID_STEPPED);
    sizeId = args.getInt(SIZE_ID_STEPPED);
    lineId = args.getInt(LINE_ID);
  }

  @BindView(R.id.rvOptions)
  RecyclerView rvOptions;
  @BindView(R.id.btnUpdateOptions)
  Button btnUpdateOptions;
  @BindView(R.id.llRoot)
  View layoutRoot;

  /**
   * Filled by the inject call in onCreate and null before it; loadItem relies on itemCache and
   * getItemUseCase.
   */
  UCItemGetItem getItemUseCase;
  AnalyticsTracker preferences;
  ItemCache itemCache;
  StoreCache storeCache;
  BusinessProfile businessProfile;
  Basket basket;
  UserDetailsCache userDetailsCache;
  SelectionStack itemRepository;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    WhitelabelComponentHolder.getInstance().inject(this);

    readArguments();
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater layoutInflater, ViewGroup container,
      Bundle savedInstanceState) {
    View parent = layoutInflater.inflate(R.layout.stepped_options_fragment, container, false);

    ButterKnife.bind(this, parent);

    btnUpdateOptions.setText(R.string.edit_complex_item_fragment_button_update_options);

    // The presenter has to exist before loadItem runs, because applyItem and refreshAdapter both
    // write to it. It receives the id of the value being customised, plus showDialogWithResources
    // as its dialog callback.
    optionsAdapter = new SteppedOptionsPresenter(getContext(), rvOptions, this::showDialogWithResources, optionValue.valueId);

    showMessage(getTabIndex(), "Customise: " + option.name);

    loadItem();

    return parent;
  }

  private void loadItem() {
    // use the cached item if there is one, otherwise request it
    Item cached = this.itemCache.getItem(this.itemId);
    // A cached item fills the list synchronously, inside onCreateView. Otherwise the list stays
    // empty until the request delivers a result.
    if (cached != null) {
      applyItem(cached);

      optionsAdapter.refreshAdapter();
    } else {
      // One callback is both handed to subscribe and reused by onItemLoaded when the delivered
      // item is null, so every missing-item path ends in onItemMissing.
      Action0 onMissing = this::onItemMissing;
      getItemUseCase.requestAsync(itemId)
          .subscribe(item -> onItemLoaded(onMissing, item), true, onMissing);
    }
  }

  private void onItemMissing() {
    timber.log.Timber.e("no item was retrieved for the given itemId[%d]!", itemId);
    // Leaving through onBackPressed2 also restores the saved selections, so a failed load keeps no
    // half-edited state.
    onBackPressed2();
  }

  private void onItemLoaded(Action0 onMissing, @Nullable Item item) {
    if (item != null) {
      applyItem(item);

      optionsAdapter.refreshAdapter();
    } else {
      onMissing.call();
    }
  }

  @Override
  public boolean onBackPressed2() {
    // restore the selected options from the copy saved when they were set
    if (savedSelections != null) {
      // Cloning gives the restored map its own structure, so puts and removals on selectedOptions
      // leave savedSelections able to restore the same snapshot again.
      selectedOptions = savedSelections.clone();
    } else {
      selectedOptions = null;
    }

    return super.onBackPressed2();
  }

  private void applyItem(@NonNull Item item) {

    this.item = item;
    // The item is set first, and initOptionEnablement runs last, after the size and the selections
    // are in place, so enablement reflects the current selections. The caller then runs
    // refreshAdapter.
    this.optionsAdapter.setItem(this.item);

    this.optionsAdapter.setSizeId(sizeId);

    // set the selected values
    this.optionsAdapter.setSelectedValues(selectedOptions);
    this.optionsAdapter.initOptionEnablement();

  }

  @Override
  public void onResume() {
    super.onResume();

    // navigate out of this fragment if the item being edited has been removed from the basket
    subscriptions.add(basket.obsOnMain().subscribe(this::onBasketChanged));

    // react to changes of the logged in state
    subscriptions.add(userDetailsCache.loggedInStateObservableOnMain()
        .subscribe(this::onLoggedInStateChanged));
  }

  @OnClick void onUpdateOptions() {
    // Unlike back, this keeps the edited selectedOptions as they are and returns to
    // ComplexItemFragment with the back stack cleared.
    navigateAndClearBackStack(ComplexItemFragment.class);
  }

  private void onBasketChanged(Basket basket) {
    if (lineId > 0 && !basket.containsBasketItem(lineId)) {
      navigateAndClearBackStack(MenuFragment.class);
    }
  }

  private void onLoggedInStateChanged(Boolean logggedIn) {
    // Navigation to the basket needs both a positive basketCount and this fragment in tab 1; the
    // new logged-in value itself is not read.
    if (basketCount > 0 && getTabIndex() == 1) {
      navigateAndClearBackStack(BasketFragment.class);
    }
  }
}
