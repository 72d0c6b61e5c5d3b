/*
 * A full-screen dialog fragment where the user picks a store and a delivery flag. showPicker adds
 * it over the activity content and onto the back stack. onViewCreated reads the current store and
 * mode, fills the list and schedules the map. Row confirmations arrive in onStoreConfirmed, may
 * pass through a confirmation dialog when the basket must change, and then go to the
 * store-selection use case. On success the basket or item cache is cleared as needed, the picker
 * closes and OnStorePickedListener receives the choice. A collapsible map panel and a cuisine
 * filter row complete the screen.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.cuisinepicker.CuisinePickerFragment;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.views.DialogFactory;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public class StorePickerFragment extends DialogFragment implements OnMapReadyCallback, StoreConfirmListener {

    /**
     * Receives the final choice only after the picker has been dismissed.
     */
    public interface OnStorePickedListener {
        void onStorePicked(Store store, boolean forDelivery);
    }

    private SupportMapFragment mapFragment;
    private OnStorePickedListener listener;
    private FragmentManager fragmentManager;

    private GoogleMap googleMap;
    private LatLng userLatLng;

    private boolean mapExpanded = false;
    private boolean useStatusBarMargin = false;

    /**
     * Set by the latest confirmation. When true, a successful store change clears the basket
     * before the choice is delivered.
     */
    private boolean basketChangeRequired;

    /**
     * Must be called before the view is created, since onViewCreated reads the flag only once.
     */
    public void enableStatusBarMargin() {
        useStatusBarMargin = true;
    }

    @Inject StoreCache storeCache;
    @Inject Basket basket;
    @Inject BusinessProfile businessProfile;
    @Inject UserDetailsCache userDetailsCache;
    @Inject StyleSettings themeProvider;
    @Inject Picasso picasso;
    @Inject AppStyle appStyle;
    @Inject UCBasketClear clearBasketUseCase;
    @Inject ItemCache itemCache;
    @Inject StoreOrderHelper storeHelper;
    @Inject UCUserChangeSelectedStore selectStoreUseCase;
    @Inject SelectionStack progressIndicator;

    @BindView(R.id.mapContainer)
    View mapContainer;

    @BindView(R.id.tvStoreTitle)
    TextView tvStoreTitle;

    @BindView(R.id.tvLocationName)
    TextView tvLocationName;

    @BindView(R.id.ivArrow)
    ImageView ivArrow;

    @BindView(R.id.storeFilterRoot)
    FrameLayout storeFilterRoot;

    @BindView(R.id.tvStoreFilterLabel)
    TextView tvStoreFilterLabel;

    @BindDimen(R.dimen.status_bar_height)
    int statusBarHeight;

    private StoreAdapter adapter;

    private Store previousStore; // helper used to detect if selection has actually changed or should be discarded
    private boolean previousForDelivery; // helper used to detect if selection has actually changed or should be discarded

    private Store selectedStore; // the selected store for the current basket session
    private boolean selectedForDelivery; // the selected mode for the current basket session

    /**
     * The store marker is created in onMapReady, or later on first use in updateMapMarker. The
     * Picasso Target is held in a field because Picasso keeps only a weak reference to targets,
     * and without this the icon callback could be collected before it fires.
     */
    private Marker storeMarker;
    private Target storeMarkerTarget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.store_picker_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound and fields injected before any code below reads them.
        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().inject(this);

        if (useStatusBarMargin) {
            // Shifts the whole picker down by the status bar height. The cast requires the parent
            // to use FrameLayout layout parameters.
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)view.getLayoutParams();
            lp.setMargins(0, statusBarHeight, 0, 0);
            view.setLayoutParams(lp);
        }

        String header = getString(R.string.store_picker_toolbar_title, getString(businessProfile.getStoreNamePerNameModel(true, true)));
        tvStoreTitle.setText(header);

        // store theme colour
        int storeThemeColour = themeProvider.colorBaseDark.getColor();
        LinearLayout expanderLayout = view.findViewById(R.id.llMapExpanderLayout);
        expanderLayout.setBackgroundColor(storeThemeColour);

        // store selector
        RecyclerView recycler = view.findViewById(R.id.recyclerView);
        setupRecycler(recycler);

        // store/mode selection
        this.selectedStore = storeCache.getSelectedStore();
        this.selectedForDelivery = basket.deliveryInformation.isForDelivery;
        this.previousStore = selectedStore;
        this.previousForDelivery = selectedForDelivery;

        // setup toolbar
        setupToolbar(view, storeThemeColour);

        updateCuisineFilter();

        // Relies on setupRecycler above having created the adapter.
        adapter.updateStores(selectedStore, selectedForDelivery, true);

        // get ready for map after a short delay
        view.postDelayed(this::initMap, 40);
    }

    /**
     * Runs 40 ms after onViewCreated, posted to the view's queue. It records the user position
     * only when both coordinates are cached, then adds a new SupportMapFragment to the map
     * container and requests the map, which arrives later in onMapReady.
     */
    private void initMap()
    {
        // get lat long
        userLatLng = userDetailsCache.latitude != null && userDetailsCache.longitude != null
                ? new LatLng(userDetailsCache.latitude, userDetailsCache.longitude) : null;

        // get map view
        mapFragment = new SupportMapFragment();
        getChildFragmentManager().beginTransaction().add(R.id.mapContainer, mapFragment).commit();
        mapFragment.getMapAsync(this);
    }

    private void setupToolbar(View view, int storeThemeColour) {

        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setBackgroundColor(storeThemeColour);
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
    }

    private void onNavigateBack(View v) {
        dismissPicker();
    }

    /**
     * If a store was selected at opening and the user confirmed that same instance with the same
     * mode, the store is picked straight away without the use case. Otherwise a store change is
     * requested with the store ID, the mode and the store's subscription cycle label, under a
     * tagged progress entry. For example, opening with store A for collection and confirming A for
     * delivery goes through the use case.
     */
    private void updateSelection() {

        // cancel if similar selection
        if (previousStore != null && previousStore == selectedStore && previousForDelivery == selectedForDelivery) {
            pickStore(selectedStore, selectedForDelivery);
            return;
        }

        UCUserChangeSelectedStore.RequestWrapper rw = UCUserChangeSelectedStore.createRequest(selectedStore.storeId, selectedForDelivery, storeHelper.getSubscriptionCycleLabel(selectedStore));
        String value = getString(businessProfile.getStoreNamePerNameModel(false));

        String progressMessage = getString(R.string.progress_selecting_store, value);
        progressIndicator.push(progressMessage, "selectingStore");

        selectStoreUseCase.requestAsync(rw)
                .subscribe(this::onStoreSelectionResult, true, this::hideSelectingProgress);
    }

    /**
     * A false result leaves the picker open with nothing changed. On success, a required basket
     * change goes through changeBasketThenPick, which always clears the item cache. Otherwise the
     * item cache is cleared only when the menu group differs from the store selected at opening.
     */
    private void onStoreSelectionResult(Boolean result) {
        progressIndicator.remove("selectingStore");
        if (result) {
            if (basketChangeRequired) {
                changeBasketThenPick(selectedStore, selectedForDelivery);
            }
            else {
                if (previousStore != null && previousStore.menuGroupId != selectedStore.menuGroupId) {
                    itemCache.clear();
                }
                pickStore(selectedStore, selectedForDelivery);
            }
        }
    }

    private void hideSelectingProgress() {
        progressIndicator.remove("selectingStore");
    }

    /**
     * Needs fragmentManager from showPicker. The picker closes before the listener is told.
     */
    void pickStore(Store store, boolean isDelivery) {
        dismissPicker();
        if (listener != null) {
            listener.onStorePicked(store, isDelivery);
        }
    }

    // region Basket Change

    void changeBasketThenPick(Store selectedStore, boolean selectedForDelivery) {

        // start clean basket
        this.progressIndicator.pushResource(R.string.progress_basket_change, "wipanBasket");

        // Clears the basket asynchronously under its own progress tag. Both callbacks remove the
        // entry by that same tag, so the three strings must stay identical.
        clearBasketUseCase.requestAsync(null)
                .subscribe((Void v) -> onBasketCleared(selectedStore, selectedForDelivery, v), true, this::hideBasketProgress);
    }

    /**
     * Only after the basket is cleared does it drop cached items and hand the choice to pickStore.
     */
    private void onBasketCleared(Store selectedStore, boolean selectedForDelivery, Void v) {
        this.progressIndicator.remove("wipanBasket");

        // once basket is clear, apply changes to selected store
        itemCache.clear();
        pickStore(selectedStore, selectedForDelivery);
    }

    private void hideBasketProgress() {
        this.progressIndicator.remove("wipanBasket");
    }

    // endregion Basket Change

    // region Recycler

    private void setupRecycler(RecyclerView recycler) {
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        // Passes this fragment as the StoreConfirmListener, so row confirmations arrive in
        // onStoreConfirmed.
        adapter = new StoreAdapter(getContext(), this);

        DividerItemDecoration divider = new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL);
        recycler.addItemDecoration(divider);

        recycler.setAdapter(adapter);
    }

    // endregion

    // region Helpers

    public void showPicker(OnStorePickedListener listener, FragmentManager fragmentManager) {
        // Stores the listener and the manager, adds this fragment over the activity content view,
        // and pushes the storePicker back stack entry that dismissPicker later pops.
        this.listener = listener;
        this.fragmentManager = fragmentManager;

        this.fragmentManager.beginTransaction()
                .setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, this)
                .addToBackStack("storePicker")
                .commit();
    }

    /**
     * Pops the entry added by showPicker and then dismisses this dialog fragment.
     */
    private void dismissPicker() {
        fragmentManager.popBackStack();
        dismiss();
    }

    // endregion

    // region Map

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // get google map
        this.googleMap = googleMap;

        // add user marker
        if (userLatLng != null) {
            // The user marker is added only when initMap found both cached coordinates.
            MarkerOptions mo = new MarkerOptions()
                    .position(userLatLng)
                    .title("You");

            googleMap.addMarker(mo);
        }

        // Adds the store marker only if a store was selected when the view was created. Otherwise
        // updateMapMarker creates it on first use.
        if (selectedStore != null) {

            LatLng storeLatLng = new LatLng(selectedStore.latitude, selectedStore.longitude);
            MarkerOptions smo = new MarkerOptions()
                    .position(storeLatLng);

            storeMarker = googleMap.addMarker(smo);

            // The icon comes from the URL at index 3 of the style's scaled image paths. A failed
            // load leaves the default marker.
            String url = appStyle.imageScaledPaths.get(3);
            picasso.load(url).into(storeMarkerTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    storeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        }
    }

    // endregion

    // region StoreConfirmListener

    @Override
    public void onStoreConfirmed(Store store, boolean isForDelivery, boolean requiresBasketChange) {

        // Compares with the current selection by reference, so confirming the already selected
        // store skips the dialog even when a basket change is flagged. For example, with A
        // selected, confirming B with a required basket change shows the dialog, while confirming
        // A again does not.
        boolean isSameStoreSelection = selectedStore != null && selectedStore == store;
        if (requiresBasketChange && !isSameStoreSelection) {

            // make sure not to ask again when the same store is picked
            String incompatibleMessage = getString(R.string.store_picker_incompatible, getString(businessProfile.getStoreNamePerNameModel(true)));
            DialogFactory.createBaseDialog(getContext())
                    .title(R.string.store_picker_incompatible_basket_selection)
                    .content(incompatibleMessage)
                    .positiveText(R.string.ok)
                    .onPositive((dialog, which) -> {
                        this.selectedStore = store;
                        this.selectedForDelivery = isForDelivery;
                        this.basketChangeRequired = requiresBasketChange;
                        adapter.updateStores(store, isForDelivery, true);

                        // update map if currently being show, if shown then hidden then re-shown
                        // it will always select the current store not the previous one
                        if (mapExpanded) {
                            tvLocationName.setText(selectedStore.name);
                            updateMapMarker(store);
                        }

                        updateSelection();
                        dialog.dismiss();
                    })
                    .negativeText(R.string.cancel)
                    .onNegative(StorePickerFragment::dismissDialog)
                    .cancelable(true)
                    .canceledOnTouchOutside(true)
                    .show();
            return;
        }

        // No confirmation needed: the code records the choice, refreshes the rows, moves the
        // marker if the map is open and starts the selection flow.
        this.selectedStore = store;
        this.selectedForDelivery = isForDelivery;
        this.basketChangeRequired = requiresBasketChange;
        adapter.updateStores(store, isForDelivery, true);

        // update map if currently being show, if shown then hidden then re-shown
        // it will always select the current store not the previous one
        if (mapExpanded) {
            tvLocationName.setText(selectedStore.name);
            updateMapMarker(store);
        }

        updateSelection();
    }

    private static void dismissDialog(com.afollestad.materialdialogs.MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        dialog.dismiss();
    }

    // endregion

    // region Store Picker

    @OnClick
    void onMapExpanderTapped() {

        // toggle arrow
        if (mapExpanded) {
            // Collapsing flips the arrow and shrinks the map weight from 1 to 0. mapExpanded is
            // toggled only after the animation starts, so this branch reads the state from before
            // the tap.
            ivArrow.setScaleY(-1);
            animateMapExpander(1, 0);
            tvLocationName.setText(R.string.store_picker_show_location);
        } else {
            ivArrow.setScaleY(1);
            animateMapExpander(0, 1);
            if (selectedStore != null) {
                tvLocationName.setText(selectedStore.name);
            }
        }
        mapExpanded = !mapExpanded;
    }

    /**
     * Animates the map container's layout weight between the two values. The map fragment is
     * paused while resizing, and it is resumed with the marker repositioned only after expanding.
     * Relies on initMap having created mapFragment.
     */
    private void animateMapExpander(float from, float to) {

        LinearLayout.LayoutParams llp = (LinearLayout.LayoutParams)mapContainer.getLayoutParams();
        ValueAnimator resizeAnimator = ValueAnimator.ofFloat(from, to);
        resizeAnimator.addUpdateListener(va -> {
            onMapHeightChanged(llp, va);
        });

        resizeAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                mapFragment.onPause();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // After a collapse the map fragment stays paused.
                if (to > from) {
                    mapFragment.onResume();
                    updateMapMarker(selectedStore);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) { }

            @Override
            public void onAnimationRepeat(Animator animation) { }
        });

        resizeAnimator.start();
    }

    private void onMapHeightChanged(LinearLayout.LayoutParams llp, ValueAnimator va) {
        // Weight 0 gives the map container no share of the space, and 1 gives it a full share.
        llp.weight = (Float)va.getAnimatedValue();
        mapContainer.setLayoutParams(llp);
    }

    /**
     * A null store leaves the map as it is. Otherwise the code creates the store marker if none
     * exists, moves and retitles it, then fits the camera to the store and, when known, the user
     * position.
     */
    private void updateMapMarker(Store store) {
        if (store == null) {
            return;
        }

        LatLng storeLatLng = new LatLng(store.latitude, store.longitude);

        if (storeMarker == null) {
            storeMarker = googleMap.addMarker(new MarkerOptions().position(storeLatLng));
            String url = appStyle.imageScaledPaths.get(3);
            picasso.load(url).into(storeMarkerTarget = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    storeMarker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }

                @Override
                public void onBitmapFailed(Drawable errorDrawable) {
                }

                @Override
                public void onPrepareLoad(Drawable placeHolderDrawable) {
                }
            });
        }

        storeMarker.setPosition(storeLatLng);
        storeMarker.setTitle(store.name);

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
        if (userLatLng != null) {
            boundsBuilder.include(userLatLng);
        }
        LatLngBounds bounds = boundsBuilder
                .include(storeLatLng)
                .build();

        // If fitting the bounds with 60 pixels of padding throws, the move is retried with no
        // padding.
        try {
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 60));
        } catch (Exception ex) {
            // fall back to no padding
            googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0));
        }
    }

    // endregion

    // region Cuisine Picker

    @OnClick
    void onStoreFilterClicked() {
        // The cuisine picker uses the manager from showPicker and calls refreshStores when it
        // returns.
        CuisinePickerFragment picker = new CuisinePickerFragment();
        picker.enableStatusBarOffset();
        picker.show(this::refreshStores, fragmentManager);
    }

    // endregion

    // region Cuisine Picker Result

    public void refreshStores() {
        // Redraws the rows for the current selection, then updates the filter label.
        adapter.updateStores(selectedStore, selectedForDelivery, true);
        updateCuisineFilter();
    }

    /**
     * Hides the filter row when no store types are cached. With more than one type selected, the
     * label is the customized header with the count, for example 3. With exactly one, it is that
     * type's name from the map. With none, it is the all-cuisines header.
     */
    public void updateCuisineFilter() {

        // store theme colour
        int storeThemeColour = themeProvider.colorBaseLighter.getColor();

        HashMap<Integer, String> storeTypes = storeCache.getStoreTypes();

        if (storeTypes == null || storeTypes.isEmpty()) {
            storeFilterRoot.setVisibility(View.GONE);
            return;
        }

        // label
        storeFilterRoot.setBackgroundColor(storeThemeColour);
        storeFilterRoot.setVisibility(View.VISIBLE);

        List<Integer> selectedTypeIds = storeCache.getSelectedTypesIDs();
        int selectedCount = selectedTypeIds.size();

        String labelText;
        if (selectedCount > 1){
            labelText = getString(R.string.store_picker_cuisines_header_customized, selectedCount);
        }
        else if (selectedCount == 1) {
            Integer theOneId = selectedTypeIds.get(0);

            labelText = storeTypes.get(theOneId);
        }
        else {
            labelText = getString(R.string.store_picker_cuisines_header_all_cuisines);
        }

        tvStoreFilterLabel.setText(labelText);
    }

    // endregion
}
