/*
 * A full-screen picker listing the cuisine types of stores currently open for delivery, agent
 * delivery or collection, with a count of such stores per type, where the user can tick several.
 * show() must be called with a listener and a FragmentManager: it adds the fragment over the
 * activity content on the back stack, and closeFragment pops that entry. Taps toggle flags on
 * shared CuisineFilterItem objects; Done copies the ticked ids into StoreCache and notifies the
 * listener, while back navigation closes without saving and Clear unticks every row without
 * saving.
 */
package com.garrevio.whitelabel.fragments.cuisinepicker;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.AppUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.hungrrr.bigmannysburgers.R;

public class CuisinePickerFragment extends DialogFragment {

    /**
     * These four fields are filled by injection in onViewCreated, so they are usable only after
     * that call.
     */
    BusinessProfile businessProfile;
    StoreCache storeCache;
    StyleSettings themeProvider;
    StoreOrderHelper availabilityChecker;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rvCuisines)
    RecyclerView rvCuisines;

    @BindView(R.id.tvDone)
    TextView tvDone;

    @BindDimen(R.dimen.status_bar_height)
    int statusBarHeight;

    private FragmentManager fragmentManager;
    private CuisinePickerFragment.StoreTypesSelectedListener listener;
    private CuisineAdapter cuisineAdapter;

    private static Comparator<CuisineFilterItem> cuisineComparator
        = (left, right) -> compareCuisines(left, right);

    /**
     * Must be set before the view is created; onViewCreated then pushes the root down by the
     * status bar height.
     */
    private boolean statusBarOffsetEnabled = false;

    public void enableStatusBarOffset() {
        statusBarOffsetEnabled = true;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cuisine_picker_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().inject(this);

        if (statusBarOffsetEnabled) {
            FrameLayout.LayoutParams params
                = (FrameLayout.LayoutParams) view.getLayoutParams();

            params.setMargins(0, statusBarHeight, 0, 0);
            view.setLayoutParams(params);
        }
        int colorBaseDark = themeProvider.colorBaseDark.getColor();

        toolbar.setBackgroundColor(colorBaseDark);
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
        setupRecyclerView();
    }

    private void onNavigationClicked(View v) {
        closeFragment();
    }

    public void setupRecyclerView() {
        cuisineAdapter = new CuisineAdapter(this::onCuisineClicked, buildCuisineList());
        rvCuisines.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCuisines.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvCuisines.setAdapter(cuisineAdapter);
    }

    /**
     * Counts, per type id, the stores open now for at least one of the three order methods; closed
     * stores and stores without types add nothing. Example: two open stores typed [1, 2] and [2]
     * give type 1 a count of 1 and type 2 a count of 2. Each item starts ticked if StoreCache
     * already lists its id.
     */
    public List<CuisineFilterItem> buildCuisineList() {
        final Map<Integer, String> storeTypes = storeCache.getStoreTypes();
        final Map<Integer, Integer> cuisineStats = new HashMap<>();

        //filter stores
        List<Store> stores = storeCache.getStoresByDistance();

        // Keyed by storeId, so a store listed twice is counted once.
        SparseArray<Store> activeStores = new SparseArray<>();
        // One timestamp serves every store, so all availability checks agree on the time.
        org.joda.time.DateTime currentTime = AppUtils.now();
        for (Store store : stores) {
            if (store.types == null)
                continue;

            if ((availabilityChecker.hasOpenOrderTime(store, OrderMethod.DELIVERY, currentTime) ||
                availabilityChecker.hasOpenOrderTime(store, OrderMethod.DELIVERY_BY_AGENT, currentTime) ||
                availabilityChecker.hasOpenOrderTime(store, OrderMethod.COLLECTION, currentTime))) {
                activeStores.put(store.storeId, store);
            }
        }

        for (int i = 0; i < activeStores.size(); i++) {
            Store s = activeStores.get(activeStores.keyAt(i));
            for (int id : s.types) {
                if (!cuisineStats.containsKey(id)) {
                    cuisineStats.put(id, 0);
                }

                int count = cuisineStats.get(id) + 1;
                cuisineStats.put(id, count);
            }
        }

        // Convert ID->count Map to a list of Cuisine Items for the adapter, and populate the name of the cuisine.
        List<CuisineFilterItem> cuisines = new ArrayList<>();
        for (Integer id : cuisineStats.keySet()) {
            String name = storeTypes.get(id);
            int count = cuisineStats.get(id);
            boolean isSelected = storeCache.getSelectedTypesIDs().contains(id);
            CuisineFilterItem cuisine = new CuisineFilterItem(id, name, count, isSelected);
            cuisines.add(cuisine);
        }

        Collections.sort(cuisines, cuisineComparator);

        return cuisines;
    }

    /**
     * Case-insensitive by name, with case-sensitive order breaking ties so names differing only in
     * case still sort in a fixed order, e.g. "Thai" before "thai".
     */
    private static int compareCuisines(CuisineFilterItem lhs, CuisineFilterItem rhs) {
        int result = String.CASE_INSENSITIVE_ORDER.compare(lhs.getName(), rhs.getName());
        if (result == 0) {
            result = lhs.getName().compareTo(rhs.getName());
        }

        return result;
    }

    /**
     * fragmentManager is set only in show(), so the fragment must be opened through it before it
     * can close itself.
     */
    private void closeFragment() {
        fragmentManager.popBackStack();
        dismiss();
    }

    public void show(StoreTypesSelectedListener listener, FragmentManager fragmentManager) {
        this.listener = listener;
        this.fragmentManager = fragmentManager;
        fragmentManager.beginTransaction()
            .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
            .add(android.R.id.content, this)
            .addToBackStack("storePicker")
            .commit();
    }

    @OnClick
    void onDoneClicked() {
        List<Integer> selectedCuisineIds = new ArrayList<>();
        List<CuisineFilterItem> cuisines = cuisineAdapter.getCuisines();
        for (CuisineFilterItem cuisine : cuisines) {
            if (cuisine.isSelected()) {
                selectedCuisineIds.add(cuisine.getId());
            }
        }
        storeCache.setSelectedTypesIDs(selectedCuisineIds);

        listener.onStoreTypesSelected();
        closeFragment();
    }

    @OnClick
    void onClearClicked() {
        cuisineAdapter.deselectAll();
    }

    /**
     * Flips the shared item's flag; the adapter reads it back when it redraws that row.
     */
    public void onCuisineClicked(CuisineFilterItem cuisine) {
        if (cuisine.isSelected()) {
            cuisine.setSelected(false);
        } else {
            cuisine.setSelected(true);
        }

        cuisineAdapter.notifyCuisineChanged(cuisine);
    }


    public interface StoreTypesSelectedListener {

        void onStoreTypesSelected();
    }
}
