/*
 * Lists the member's delivery addresses in a swipe-to-refresh list, showing a hint view instead
 * when the address cache is empty. onViewCreated binds views, injects dependencies and wires the
 * add button and the list; onResume subscribes to the basket and the address cache and requests a
 * fresh address list, and every basket emission re-requests it. Tapping an address outside a
 * subscription opens the edit screen, while under a subscription checkStoreForAddress picks a
 * store from the address's delivery stores. The chosen store is then applied directly or after a
 * confirmation dialog through changeDeliveryStore, which shows a progress entry tagged
 * "changeDeliveryStore" until the use case reports back.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.addresses.DeliveryStore;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddress;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.business.StoreSubscription;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.views.DialogFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The adapter built in setUpRecyclerView receives this fragment as its AddressActionListener, so
 * the list's address callbacks come back into the methods below.
 */
public final class DeliveryAddressesListFragment extends BaseTabFragment implements AddressActionListener {
    // region Views
    @BindView(R.id.btnAddDeliveryAddress)
    Button btnAddDeliveryAddress;
    @BindView(R.id.rvDeliveryAddresses)
    RecyclerView rvDeliveryAddresses;
    @BindView(R.id.tvListEmptyHint)
    TextView tvListEmptyHint;
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    // endregion
    // region Dependencies
    @Inject
    AnalyticsTracker analytics;
    @Inject
    Basket basket;
    @Inject
    MemberDeliveryAddressesCache deliveryAddressesCache;
    @Inject
    BasketUserDetailsCache basketUserDetailsCache;
    @Inject
    BusinessProfile businessProfile;
    @Inject
    OrdersCache ordersCache;
    @Inject
    StoreCache storeCache;
    /**
     * Progress indicator driven by push(message, tag) and remove(tag); changeDeliveryStore and its
     * two callbacks share one tag.
     */
    @Inject
    SelectionStack progressDialog;
    /**
     * Supplies the subscription lookups used by checkStoreForAddress, the confirmation dialogs and
     * changeDeliveryStore: finding a cycle, checking a cycle, and building day and cycle labels.
     */
    @Inject
    StoreOrderHelper storeSubscriptionHelper;
    @Inject
    StyleSettings navigator;
    @Inject
    UserDetailsCache userDetailsCache;
    // endregion
    // region Use Cases
    @Inject
    UCUserLogout logoutUseCase;
    @Inject
    UCAddressLookUp addressLookUpUseCase;
    @Inject
    UCGetMemberDeliveryAddresses getDeliveryAddressesUseCase;
    @Inject
    UCMyOrdersGet myOrdersUseCase;
    @Inject
    UCUserChangeSelectedStore changeSelectedStoreUseCase;
    @Inject
    UCDeleteUserAddress deleteAddressUseCase;
    // endregion
    AddressListAdapter addressListAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.delivery_addresses_list_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding and injection must both run before anything below, because the click setup reads
        // storeCache and the recycler setup reads the injected basket and caches.
        ButterKnife.bind(this, view);
        // Inject Dependencies
        WhitelabelComponentHolder.getInstance()
                .inject(this);
        showMessage(getTabIndex(), "Delivery Addresses");
        analytics.trackScreen("Delivery Addresses List Fragment");
        // buttons
        btnAddDeliveryAddress.setText(R.string.delivery_addresses_list_fragment_add_delivery_address);
        Store selectedStore = storeCache.getSelectedStore();
        // Evaluated once, when the view is created, and captured by the click lambda, so a store
        // selected later does not change the add flow until the view is rebuilt. With no selected
        // store this is false and the user goes straight to manual entry.
        final boolean hasPostcodeLookup = selectedStore != null && selectedStore.isAddressFinderEnabled();
        btnAddDeliveryAddress.setOnClickListener(v -> onAddAddressClicked(hasPostcodeLookup, v));
        // swipe to refresh layout
        srlRefresh.setOnRefreshListener(this::refreshAddresses);
        // recycler view
        setUpRecyclerView(rvDeliveryAddresses);
    }

    private void onAddAddressClicked(boolean hasPostcodeLookup, View view) {
        if (hasPostcodeLookup) {
            // The dialog is prefilled with the last searched postcode, and the postcode the user
            // enters is passed to searchAddressesByPostcode.
            PostcodeDialog.showPostcodeDialog(getContext(), userDetailsCache.postcodeForSearching, this::searchAddressesByPostcode);
        } else {
            // No address is passed, together with the same true flag the postcode-search path
            // uses; opening an existing address in onAddressSelected passes false instead.
            navigateToWithArguments(UpdateAddressFragment.class, UpdateAddressFragment.newInstance(
                    getTabIndex(), null, true
            ));
        }
    }

    // region Configurare view
    private void setUpRecyclerView(RecyclerView listView) {
        listView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter shares the basket and both caches with this fragment, so it reads the same
        // data that updateEmptyState checks.
        addressListAdapter = new AddressListAdapter(
                basket,
                deliveryAddressesCache,
                basketUserDetailsCache,
                this
        );
        listView.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        listView.setAdapter(addressListAdapter);
    }

    // endregion
    // region Lifecycle

    public void refreshAddresses() {
        // With businessId left unset, the request is not narrowed to one business.
        UCGetMemberDeliveryAddresses.Request request = new UCGetMemberDeliveryAddresses.Request();
        // If we can filter by business id then do it
        boolean businessIDFilterExists = businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION && basket.hasSubscription && basket.isForDelivery();
        if (businessIDFilterExists) {
            request.businessId = businessProfile.businessId;
        }
        // Task
        getDeliveryAddressesUseCase.requestAsync(request)
                .subscribe(this::onAddressesRefreshed, true, this::onRefreshFailed);
    }

    /**
     * The updated flag is ignored; the empty state is worked out again from
     * deliveryAddressesCache, not from the response.
     */
    private void onAddressesRefreshed(Boolean updated) {
        srlRefresh.setRefreshing(false);
        // udpate ui
        updateEmptyState();
    }

    /**
     * On failure the refresh spinner still stops, and the empty state is recomputed from whatever
     * the cache already holds before the toast is shown.
     */
    private void onRefreshFailed() {
        srlRefresh.setRefreshing(false);
        updateEmptyState();
        Toast.makeText(getContext(), "Couldn't refresh addresses list", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onResume() {
        // Subscriptions and a refresh are set up on every resume, so the list is requested again
        // whenever the fragment comes back into view.
        super.onResume();
        // Setup subscriptions
        subscriptions.add(basket.obsOnMain()
                .subscribe(this::onBasketChanged));
        // The address cache emits a count, which onAddressCountChanged uses.
        subscriptions.add(deliveryAddressesCache.obsOnMain().subscribe(this::onAddressCountChanged));
        // trigger updates
        refreshAddresses();
    }

    /**
     * The emitted basket is not read. Any basket change re-runs the request, because the
     * business-id filter in refreshAddresses depends on the basket's subscription and delivery
     * state.
     */
    private void onBasketChanged(Basket basket) {
        refreshAddresses();
    }

    private void onAddressCountChanged(Integer count) {
        // Only a count of zero makes the adapter reload; other counts are left to the adapter.
        if (count.equals(0)) {
            addressListAdapter.refreshAddresses();
        }
    }
    // endregion
    // region AddressActionListener

    public void updateEmptyState() {
        // A null array and an empty array both hide the list and show the hint.
        if (deliveryAddressesCache.addresses != null && deliveryAddressesCache.addresses.length > 0) {
            rvDeliveryAddresses.setVisibility(View.VISIBLE);
            tvListEmptyHint.setVisibility(View.GONE);
        } else {
            rvDeliveryAddresses.setVisibility(View.GONE);
            tvListEmptyHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Under a subscription, tapping the address that is already selected does nothing, and any
     * other address goes through the store check. Outside a subscription it opens the edit screen;
     * onEditOrDeleteChosen relies on this branch for its Edit option.
     */
    @Override
    public void onAddressSelected(MemberDeliveryAddress address) {
        // If subscription then check that the address matches the correct one
        if (basket.hasSubscription) {
            if (!address.selected) {
                checkStoreForAddress(address);
            }
        } else {
            // Just go to edit screen
            navigateToWithArguments(UpdateAddressFragment.class, UpdateAddressFragment.newInstance(getTabIndex(),
                    address, false));
        }
    }

    @Override
    public void onAddressEdited(MemberDeliveryAddress address) {
        // If subscription then the only action allowed is delete
        CharSequence[] items;
        DialogInterface.OnClickListener listener;
        // Under a subscription the selected address gets no dialog at all, and other addresses can
        // only be deleted.
        if (basket.hasSubscription) {
            if (address.selected) {
                return;
            } else {
                items = new CharSequence[]{"Delete"};
                listener = (dialogInterface, i) -> onDeleteActionChosen(address, dialogInterface, i);
            }
        } else {
            // Show dialog with options
            items = new CharSequence[]{"Edit", "Delete"};
            listener = (dialogInterface, i) -> onEditOrDeleteChosen(address, dialogInterface, i);
        }
        // Show options
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("Choose action");
        builder.setItems(items, listener);
        // create and show the alert dialog
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The Delete-only dialog has a single item, so any tap deletes and the index is not checked.
     */
    private void onDeleteActionChosen(MemberDeliveryAddress address, DialogInterface di, int i) {
        deleteAddress(address.id);
    }

    /**
     * Index 0 is "Edit" in the two-item list, and every other index is treated as "Delete".
     */
    private void onEditOrDeleteChosen(MemberDeliveryAddress address, DialogInterface dialog, int which) {
        if (which == 0) {
            dialog.dismiss();
            onAddressSelected(address);
        } else {
            deleteAddress(address.id);
        }
    }

    /**
     * The address list is refreshed only when the server reports success. A response with a false
     * status and a failed request both show the same error dialog.
     */
    public void deleteAddress(int addressId) {
        deleteAddressUseCase.requestAsync(addressId)
                .subscribe(this::onDeleteResponse, true, this::onDeleteFailed);
    }

    private void onDeleteResponse(UCDeleteUserAddress.Response response) {
        if (response.result.status) {
            // refresh address list
            refreshAddresses();
        } else {
            // show error
            showDialogWithResources(R.string.update_address_fragment_update_error_dialog_title, R.string.update_address_fragment_update_error_dialog_body);
        }
    }

    private void onDeleteFailed() {
        showDialogWithResources(R.string.update_address_fragment_update_error_dialog_title, R.string.update_address_fragment_update_error_dialog_body);
    }
    // endregion
    // region Searching for address by postcode

    public void searchAddressesByPostcode(String postcode) {
        // The listener sends a found address to the update screen with the true flag, or shows a
        // no-results dialog chosen by region.
        AddressLookupPresenter.AddressSelectionListener listener = new AddressLookupPresenter.AddressSelectionListener() {
            @Override
            public void onAddressSelected(MemberDeliveryAddress address) {
                navigateToWithArguments(
                        UpdateAddressFragment.class,
                        UpdateAddressFragment.newInstance(getTabIndex(), address, true)
                );
            }

            @Override
            public void onNoResults() {
                // The business profile chooses between the UK, CA and US versions of the
                // no-results text.
                int resID = businessProfile.getResID(
                        R.string.update_address_fragment_no_addresses_found_body_UK,
                        R.string.update_address_fragment_no_addresses_found_body_CA,
                        R.string.update_address_fragment_no_addresses_found_body_US
                );
                showDialogWithResources(R.string.update_address_fragment_no_addresses_found_title, resID);
            }
        };
        AddressLookupPresenter presenter = new AddressLookupPresenter(this, listener);
        presenter.searchPostcode(postcode, true);
    }

    /**
     * Chooses the store to deliver from, using the address's delivery-store entries. Matching
     * stores always beat mismatching ones, and within a group the lowest entry cost wins. Example:
     * matches A costing 2.0 and B costing 1.5, plus a mismatch C costing 0.5. B is chosen and C is
     * ignored, and requiresStoreChange stays false. If the basket's delivery cost is 2.0, then 1.5
     * <= 2.0 and the store changes without asking; otherwise the cost confirmation is shown.
     */
    public void checkStoreForAddress(MemberDeliveryAddress address) {
        DeliveryStore[] deliveryStores = address.deliveryStores;
        boolean requiresStoreChange = false;
        Store closestStore = null;
        // Only meaningful once closestStore is set; the first candidate always overwrites it.
        double closestCost = 0D;
        if (deliveryStores != null && deliveryStores.length > 0) {
            // Find out if weekday labels need to be used
            List<Integer> daysWeContainProductsFor = new ArrayList<>();
            // Day-by-day matching applies only to the WEEKDAYS cycle; every other case compares
            // cycle types instead.
            boolean needsWeekdayMatch = basket.subscriptionType != null && basket.subscriptionType == StoreSubscription.CycleType.WEEKDAYS;
            final BasketItem[] items = basket.basketItemsArray;
            // With no basket items the day list stays empty, so any store that has a non-empty
            // weekday set counts as a match.
            if (needsWeekdayMatch && items != null && items.length > 0) {
                // Get day indexes that we need to check for product availability
                for (BasketItem item : items) {
                    // Each weekday is collected once, even when several items share it.
                    if (!daysWeContainProductsFor.contains(item.weekday)) {
                        daysWeContainProductsFor.add(item.weekday);
                    }
                }
            }
            // Filter stores based on compatibility and type matching
            final List<Integer> storeMatch = new ArrayList<>();
            final List<Integer> storeMismatch = new ArrayList<>();
            for (DeliveryStore deliveryStore : deliveryStores) {
                // Get the actual store from DeliveryStore model
                Store store = storeCache.getStore(deliveryStore.id);
                // Stores missing from storeCache are skipped and go into neither list, so they can
                // never be chosen.
                if (store == null) {
                    continue;
                }
                // In weekday mode, a store with no WEEKDAYS subscription, or with an empty day
                // set, also lands in neither list.
                if (needsWeekdayMatch) {
                    // Get weekdays subscription if exists
                    StoreSubscription weekdaySubscription = storeSubscriptionHelper.findSubscriptionByCycle(
                            store, StoreSubscription.CycleType.WEEKDAYS
                    );
                    // validate that it exists
                    if (weekdaySubscription != null) {
                        // Get all the available days for this store
                        Set<Integer> daysAvailable = weekdaySubscription.getDaysIndexes(true);
                        if (daysAvailable.size() > 0) {
                            // Create a set out of the store's available days
                            Set<Integer> ourDaysSet = new HashSet<>();
                            for (Integer day : daysAvailable) {
                                ourDaysSet.add(day);
                            }
                            // Check if our days match
                            boolean matchesDays = true;
                            // Every basket day must be offered by the store. For basket days {1,
                            // 3}, a store offering {1, 2, 3} matches, while a store offering {1,
                            // 2} is a mismatch.
                            for (Integer day : daysWeContainProductsFor) {
                                if (!ourDaysSet.contains(day)) {
                                    matchesDays = false;
                                    break;
                                }
                            }
                            // Add store to match list or mismatch list
                            if (matchesDays) {
                                storeMatch.add(store.storeId);
                            } else {
                                storeMismatch.add(store.storeId);
                            }
                        }
                    }
                } else {
                    // Stores without subscriptions are skipped. The others are sorted by whether
                    // they support the basket's own subscription cycle.
                    if (store.storeSubscription != null && store.storeSubscription.length > 0) {
                        // Check whether the store supports the basket's subscription type
                        boolean matchesType = storeSubscriptionHelper.hasSubscriptionCycle(store, basket.subscriptionType);
                        if (matchesType) {
                            storeMatch.add(store.storeId);
                        } else {
                            storeMismatch.add(store.storeId);
                        }
                    }
                }
            }
            // Find closest store out of all perfect matches
            if (storeMatch.size() > 0) {
                // Try to find best store
                for (Integer storeId : storeMatch) {
                    Store store = storeCache.getStore(storeId);
                    if (store != null) {
                        // find the cost for this store in the address
                        for (DeliveryStore deliveryStore : deliveryStores) {
                            // Every delivery-store entry with this id is compared, so a store
                            // listed twice is judged by its cheapest entry.
                            if (storeId.intValue() == deliveryStore.id) {
                                // Keep the cheapest store
                                if (closestStore == null || closestStore != null && closestCost > deliveryStore.cost) {
                                    closestStore = store;
                                    closestCost = deliveryStore.cost;
                                }
                            }
                        }
                    }
                }
            }
            // Only find a close match if need be
            if (closestStore == null && storeMismatch.size() > 0) {
                // Try to find best close match store
                requiresStoreChange = false;
                // Mismatching stores are used only when no matching store was found. Picking one
                // sets requiresStoreChange, which sends the flow to the dialog that also lists
                // delivery days.
                for (Integer storeId : storeMismatch) {
                    Store store = storeCache.getStore(storeId);
                    if (store != null) {
                        // find the cost for this store in the address
                        for (DeliveryStore deliveryStore : deliveryStores) {
                            if (storeId.intValue() == deliveryStore.id) {
                                // Keep the cheapest store
                                if (closestStore == null || closestStore != null && closestCost > deliveryStore.cost) {
                                    closestStore = store;
                                    closestCost = deliveryStore.cost;
                                    requiresStoreChange = true;
                                }
                            }
                        }
                    }
                }
            }
        }
        // A mismatch always asks for confirmation. A match is applied straight away when its cost
        // is no higher than the basket's current delivery cost, and otherwise it asks first.
        if (closestStore != null) {
            if (requiresStoreChange) {
                // ask the user if they want to change store even though it changes the cost
                confirmStoreChangeWithCostAndNotes(address, closestStore, closestCost);
            } else if (closestCost <= basket.deliveryInformation.deliveryCost) {
                // Change the address to this franchise
                changeDeliveryStore(address, closestStore);
            } else {
                // ask the user if they want to change their address even though it changes the cost
                confirmStoreChangeWithCost(address, closestStore, closestCost);
            }
        } else {
            // Reached when the address has no delivery stores, or none of them is cached and
            // classified; the user gets the region-specific no-results dialog.
            int resID = businessProfile.getResID(
                    R.string.update_address_fragment_no_addresses_found_body_UK,
                    R.string.update_address_fragment_no_addresses_found_body_CA,
                    R.string.update_address_fragment_no_addresses_found_body_US
            );
            showDialogWithResources(R.string.update_address_fragment_no_addresses_found_title, resID);
        }
    }

    /**
     * The message always names the store type and adds a cost line only when the cost is above
     * zero; the store changes only on the positive button.
     */
    public void confirmStoreChangeWithCost(MemberDeliveryAddress address, Store closestStore, double closestCost) {
        String title = getString(R.string.delivery_addresses_list_fragment_address_change_title);
        StringBuilder message = new StringBuilder();
        message.append(getString(
                R.string.delivery_addresses_list_fragment_address_significant_change_1,
                getString(businessProfile.getStoreNamePerNameModel(false))
        ));
        if (closestCost > 0) {
            String moreCostAvailable = getString(
                    R.string.delivery_addresses_list_fragment_address_significant_change_2,
                    PriceFormatter.format(closestCost)
            );
            message.append("\n");
            message.append(moreCostAvailable);
        }
        message.append("\n-----------\n")
                .append(getString(R.string.delivery_addresses_list_fragment_address_significant_change_3));
        String ok = getString(R.string.delivery_addresses_list_fragment_address_change_button_2);
        String cancel = getString(R.string.cancel);
        DialogFactory.showConfirmDialog(getContext(), title, message.toString(), ok, cancel,
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        changeDeliveryStore(address, closestStore);
                    }
                });
    }

    /**
     * Builds the same message as confirmStoreChangeWithCost but adds the new store's delivery-days
     * label when it is non-empty, because this path switches to a store that does not fit the
     * basket's days or cycle.
     */
    public void confirmStoreChangeWithCostAndNotes(MemberDeliveryAddress address, Store closestStore, double closestCost) {
        String title = getString(R.string.delivery_addresses_list_fragment_address_change_title);
        StringBuilder message = new StringBuilder();
        message.append(getString(
                R.string.delivery_addresses_list_fragment_address_significant_change_1,
                getString(businessProfile.getStoreNamePerNameModel(false))
        ));
        // Display new delivery days
        String daysLabel = storeSubscriptionHelper.getDeliveryDaysLabel(closestStore, getResources(), true);
        if (daysLabel != null && !daysLabel.isEmpty()) {
            message.append("\n")
                    .append(daysLabel);
        }
        // Display new cost
        if (closestCost > 0) {
            String moreCostAvailable = getString(
                    R.string.delivery_addresses_list_fragment_address_significant_change_2,
                    PriceFormatter.format(closestCost)
            );
            message.append("\n");
            message.append(moreCostAvailable);
        }
        message.append("\n-----------\n")
                .append(getString(R.string.delivery_addresses_list_fragment_address_significant_change_3));
        String ok = getString(R.string.delivery_addresses_list_fragment_address_change_button_2);
        String cancel = getString(R.string.cancel);
        DialogFactory.showConfirmDialog(getContext(), title, message.toString(), ok, cancel,
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        changeDeliveryStore(address, closestStore);
                    }
                });
    }

    /**
     * The cycle sent to the server is taken from the basket's subscription type when one is set,
     * and from the chosen store's own cycle label otherwise. The address id and postcode are sent
     * along with the store id.
     */
    public void changeDeliveryStore(MemberDeliveryAddress address, Store closestStore) {
        // We now know which store to use, change basket store
        String weekdays;
        if (basket.subscriptionType != null) {
            weekdays = StoreSubscription.CycleType.toString(basket.subscriptionType);
        } else {
            weekdays = storeSubscriptionHelper.getSubscriptionCycleLabel(closestStore);
        }
        UCUserChangeSelectedStore.RequestWrapper request = UCUserChangeSelectedStore.createRequest(
                closestStore.storeId, true, weekdays, address.id, address.postcode, true
        );
        // Call the server
        String message = getString(
                R.string.progress_selecting_store,
                getString(businessProfile.getStoreNamePerNameModel(false))
        );
        // The tag pushed here must match the one removed in onStoreChanged and
        // onStoreChangeFailed, or the progress entry would stay on screen.
        progressDialog.push(message, "changeDeliveryStore");
        changeSelectedStoreUseCase.requestAsync(request)
                .subscribe(this::onStoreChanged, true, this::onStoreChangeFailed);
    }

    /**
     * The updated flag is ignored; both outcomes only clear the progress entry.
     */
    private void onStoreChanged(Boolean updated) {
        progressDialog.remove("changeDeliveryStore");
    }

    private void onStoreChangeFailed() {
        progressDialog.remove("changeDeliveryStore");
    }
    // endregion
}
