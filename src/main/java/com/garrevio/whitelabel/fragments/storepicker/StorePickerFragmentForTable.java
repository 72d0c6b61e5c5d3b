/*
 * Lets the user pick a store for table ordering from a filtered list, with an optional map of
 * store pins. showPicker adds the fragment over the activity's content view. onViewCreated binds
 * views, injects dependencies, filters the adapter and schedules the map fragment; once that
 * fragment is ready, onMapReady adds markers and expands the map. A tap on a store goes through
 * onStoreSelected, which may set the user's location first. changeStore then checks the basket and
 * clears it when the store's menu group differs, and sendChangeStoreRequest selects the store and
 * closes the picker. Each async step pushes a progress entry under a tag and removes that tag on
 * success or error.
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

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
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
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.views.DialogFactory;
import com.squareup.picasso.Target;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Reusable fragment to show a list of stores in a recycler view and accompanying map displaying a pin per store and the user
 */
public class StorePickerFragmentForTable extends androidx.fragment.app.DialogFragment implements OnMapReadyCallback, StoreClickListener {


    @BindView(R.id.ivArrow)
    ImageView ivArrow;

    @BindView(R.id.tvLocationName)
    TextView tvLocationName;

    @BindView(R.id.mapContainer)
    View mapContainer;
    @BindView(R.id.tvStoreTitle)
    TextView tvStoreTitle;



    @Inject
    AppStyle appStyle;

    @Inject
    Picasso picasso;

    @Inject
    StoreCache storeCache;

    @Inject
    StyleSettings styleProvider;

    @Inject
    SelectionStack progressController;

    @Inject
    UCBasketGet getBasketUseCase;

    @Inject
    UCBasketClear clearBasketUseCase;

    @Inject
    UCUserChangeSelectedStore changeStoreUseCase;

    @Inject
    UCUserSetLocation setLocationUseCase;

    @Inject
    Basket basket;

    @Inject
    BusinessProfile businessProfile;

    @Inject
    UserDetailsCache userDetailsCache;

    @Inject
    AppConfig themeConfig;

    @Inject
    ItemCache itemCache;

    /**
     * Set in onMapReady only when the cached user has both coordinates. While it is null,
     * fitMapToStores frames every store instead of the user and first store.
     */
    private LatLng userLatLng;

    private SupportMapFragment mapFragment;
    private GoogleMap googleMap;
    /**
     * Supplied by showPicker and used by closeFragment to pop the picker's back stack entry, so
     * showPicker must run before the picker can close.
     */
    private FragmentManager fragmentManager;
    private StorePickerListener listener;
    /**
     * False until the first onMapExpanderTapped call. onMapReady makes that call, so the map
     * starts expanding as soon as it is ready.
     */
    private boolean mapExpanded = false;
    /**
     * Holds only the store pins, not the user's pin, so the icon loaded through Picasso is applied
     * to stores alone.
     */
    private List<Marker> markers;
    /**
     * Computed in onViewCreated from the filtered adapter. It picks the singular or plural
     * expander labels.
     */
    private boolean hasMultipleStores = false;
    private StoreAdapterForTable storeAdapter;
    /**
     * Picasso holds a Target only weakly, so this field keeps the icon loader reachable until the
     * bitmap arrives.
     */
    private Target markerIconTarget;

    @BindView(R.id.storeFilterRoot)
    FrameLayout storeFilterRoot;

    @BindView(R.id.tvStoreFilterLabel)
    TextView tvStoreFilterLabel;


    @BindDimen(R.dimen.status_bar_height)
    int statusBarHeight;

    /**
     * These flags and the id array are read only in onViewCreated, so their setters must be called
     * before the view is created.
     */
    private boolean topMarginEnabled = false;
    private boolean mapHidden = false;
    private boolean preselectedMode = false;
    private int[] preselectedStoreIds;

    public void enableTopMargin() {
        topMarginEnabled = true;
    }

    public void hideMap() {
        mapHidden = true;
    }

    public void setPreselectedMode() {
        preselectedMode = true;
    }

    public void setPreselectedStores(int[] storeIds) {
        this.preselectedStoreIds = storeIds;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.store_picker_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Binding comes first so the view fields and statusBarHeight are filled. Injection must
        // come before any use of businessProfile or styleProvider below.
        ButterKnife.bind(this, view);

        WhitelabelComponentHolder.getInstance().inject(this);

        // Pushes the whole picker below the status bar. The cast requires the parent to supply
        // FrameLayout params.
        if (topMarginEnabled) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            view.setLayoutParams(layoutParams);
        }

        tvStoreTitle.setText(getString(R.string.store_picker_toolbar_title, getString(businessProfile.getStoreNamePerNameModel(true, true))));

        // The same dark base color is used for the map expander bar and the toolbar.
        int colorBase = styleProvider.colorBaseDark.getColor();

        LinearLayout llMapLayout = (LinearLayout) view.findViewById(R.id.llMapExpanderLayout);
        llMapLayout.setBackgroundColor(colorBase);

        // The adapter is created here and must exist before the filter branch below calls it.
        setupRecyclerView((RecyclerView) view.findViewById(R.id.recyclerView));

        // Only one filter applies: mapHidden takes precedence over preselectedMode, and table
        // ordering is the default.
        if (mapHidden) {
            storeAdapter.filterForRoomOrdering();
            llMapLayout.setVisibility(View.GONE);
            mapContainer.setVisibility(View.GONE);

        } else if (preselectedMode) {
            // A null or empty id array falls back to the custom places filter; for example, new
            // int[0] leads to filterForCustomPlaces.
            if (preselectedStoreIds != null && preselectedStoreIds.length > 0) {
                storeAdapter.filterByStoreIds(preselectedStoreIds);
            } else {
                storeAdapter.filterForCustomPlaces();
            }
        } else {
            storeAdapter.filterForTableOrdering();
        }

        // Hide map on table order, except for the businesses below
        llMapLayout.setVisibility(View.GONE);
        // These lines run after the branch above, so they decide the final visibility of both map
        // views, whatever mapHidden set.
        mapContainer.setVisibility(View.GONE);
        if (businessProfile.businessId == 122)
        {
            llMapLayout.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.VISIBLE);
        }

        if (businessProfile.businessId == 181)
        {
            llMapLayout.setVisibility(View.VISIBLE);
            mapContainer.setVisibility(View.VISIBLE);
        }

        // Counted after filtering. For example, two stores left after filterByStoreIds make the
        // expander labels plural.
        hasMultipleStores = storeAdapter.getItemCount() > 1;

        styleToolbar(view, colorBase);

        storeFilterRoot.setVisibility(View.GONE);


        // The map fragment is added 40 ms later, while onViewReady below fires at once, before any
        // map exists.
        view.postDelayed(this::addMapFragment, 40);
        if (listener != null) {
            listener.onViewReady();
        }
    }

    /**
     * Puts a new map fragment into mapContainer through the child fragment manager. getMapAsync
     * later calls onMapReady on this fragment.
     */
    private void addMapFragment() {
        SupportMapFragment mapFragment = new SupportMapFragment();
        getChildFragmentManager().beginTransaction().add(R.id.mapContainer, mapFragment).commit();
        this.mapFragment = mapFragment;
        mapFragment.getMapAsync(this);
    }

    @Override
    public void onDestroyView() {
        if (listener != null) {
            listener.onViewDestroyed();
        }
        super.onDestroyView();
    }

    private void styleToolbar(View view, int output) {
        Toolbar toolbar = ((Toolbar) view.findViewById(R.id.toolbar));
        toolbar.setBackgroundColor(output);
        // The toolbar's navigation button closes the picker the same way a finished selection
        // does, but without notifying the listener.
        toolbar.setNavigationOnClickListener(this::onNavigationClicked);
    }

    private void onNavigationClicked(View view) {
        closeFragment();
    }

    /**
     * First step of selecting a store: shows a progress entry tagged changeStore and fetches the
     * basket. Either callback removes that tag.
     */
    void changeStore(Store store) {
        progressController.pushResource(R.string.progress_check_basket, "changeStore");


        getBasketUseCase.requestAsync(null).subscribe(b1 -> {
            onBasketChecked(store, b1);
        }, false, () -> {
            onBasketCheckError();
        });

    }

    private void onBasketChecked(Store store, Boolean b1) {
        progressController.remove("changeStore");
        // The basket is cleared only when it has items and belongs to another menu group. An empty
        // basket, or a store in the same group, goes straight to the store change.
        if (store.menuGroupId != basket.menuGroupId && basket.isNotEmpty()) {
            progressController.pushResource(R.string.progress_clear_basket, "changeStore");
            clearBasketUseCase.requestAsync(null).subscribe(b2 -> {
                onBasketCleared(store, b2);
            }, true, () -> {
                onClearBasketError();
            });
        } else {
            sendChangeStoreRequest(store);
        }
    }

    private void onBasketCleared(Store store, Void aVoid) {
        progressController.remove("changeStore");
        // Clearing happens before sendChangeStoreRequest, so the new store starts with an empty
        // basket and item cache.
        itemCache.clear();
        sendChangeStoreRequest(store);
    }

    private void onClearBasketError() {
        progressController.remove("changeStore");
    }

    private void onBasketCheckError() {
        progressController.remove("changeStore");
    }

    /**
     * Requests the store change for table service. Only a true result closes the picker; false or
     * an error just removes the progress entry.
     */
    public void sendChangeStoreRequest(Store store) {
        UCUserChangeSelectedStore.RequestWrapper request = UCUserChangeSelectedStore.createRequestForTableService(store.storeId);
        String msg = getString(R.string.progress_selecting_store, getString(businessProfile.getStoreNamePerNameModel(false)));
        progressController.push(msg, "sendChangeStoreRequest");
        changeStoreUseCase.requestAsync(request).subscribe(b1 -> {
            onStoreChanged(b1);
        }, true, () -> {
            onChangeStoreError();
        });
    }

    private void onStoreChanged(Boolean aBoolean) {
        progressController.remove("sendChangeStoreRequest");
        if (aBoolean) {
            finishSelection();
        }
    }

    private void onChangeStoreError() {
        progressController.remove("sendChangeStoreRequest");
    }

    /**
     * Closes first and then notifies the listener, so the listener runs with the picker already
     * popped and dismissed.
     */
    void finishSelection() {
        closeFragment();
        if (listener != null) {
            listener.onStoreSelectionFinished();
        }
    }

    private void setupRecyclerView(RecyclerView recyclerView) {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        storeAdapter = new StoreAdapterForTable(getContext(), this);
        recyclerView.setAdapter(storeAdapter);
    }

    /**
     * Adds the fragment over the activity's content view with a back stack entry named
     * storePicker, instead of showing it as a dialog. The stored manager is what closeFragment
     * later pops.
     */
    public void showPicker(StorePickerListener listener, FragmentManager fragmentManager) {
        this.listener = listener;
        this.fragmentManager = fragmentManager;
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(android.R.id.content, this).addToBackStack("storePicker").commit();
    }

    /**
     * Pops the entry added by showPicker and dismisses. fragmentManager is null unless showPicker
     * ran.
     */
    public void closeFragment() {
        this.fragmentManager.popBackStack();
        dismiss();
    }

    //region Map Methods
    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        // The orange theme gets a night map style loaded from a raw resource.
        if (themeConfig.isOrangeTheme()) {
            MapStyleOptions style = MapStyleOptions.loadRawResourceStyle(requireContext(), R.raw.maps_night_mode);
            googleMap.setMapStyle(style);
        }
        markers = new ArrayList<>();
        // Null entries in the adapter's store list are skipped, so there can be fewer markers than
        // list entries.
        for (Store store : storeAdapter.getStores()) {
            if (store != null) {
                LatLng storeLocation = new LatLng(store.latitude, store.longitude);
                Marker marker = googleMap.addMarker(new MarkerOptions().position(storeLocation));
                marker.setTitle(store.name);
                markers.add(marker);
            }
        }

        if (userDetailsCache.latitude != null && userDetailsCache.longitude != null) {
            userLatLng = new LatLng(userDetailsCache.latitude, userDetailsCache.longitude);
            // The user's pin is not added to markers, so it keeps the default icon.
            googleMap.addMarker(new MarkerOptions().position(userLatLng).title("You"));
        }

        // The fourth scaled image path of the app style becomes the store pin icon.
        String imageUrl = appStyle.imageScaledPaths.get(3);
        markerIconTarget = new Target() {
            @Override
            public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                // Every store marker gets the same bitmap. A failed load leaves the default pins
                // in place.
                for (Marker marker : markers) {
                    marker.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                }
            }

            @Override
            public void onBitmapFailed(Drawable errorDrawable) {

            }

            @Override
            public void onPrepareLoad(Drawable placeHolderDrawable) {

            }
        };
        picasso.load(imageUrl).into(markerIconTarget);
        // Toggles the expander from its collapsed start, so the map opens and the camera is fitted
        // when the animation ends.
        onMapExpanderTapped();
    }

    @Override
    public void onStoreSelected(Store store, boolean isDelivery) {
        // With both store distance data and a user location, a delivery selection gets a confirm
        // dialog, and any other selection changes the store at once.
        if (storeCache.hasStoresUserLocationData() && userDetailsCache.hasUserLocation()) {
            if (isDelivery) {
                com.afollestad.materialdialogs.MaterialDialog.ButtonCallback callback = new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(com.afollestad.materialdialogs.MaterialDialog ff) {
                        super.onPositive(ff);
                        // Only the positive button goes on to change the store; cancel leaves the
                        // selection as it was.
                        changeStore(store);
                    }


                };
                DialogFactory.showConfirmDialog(getContext(),
                        getString(R.string.table_order_select_query_distance_title),
                        getString(R.string.table_order_select_query_distance_body,
                                getString(businessProfile.getStoreNamePerNameModel(false))),
                        getString(R.string.table_order_select_query_distance_select_button, store.name),
                        getString(R.string.cancel), callback);
            } else {
                changeStore(store);
            }


        } else {
            // Without location data, the store's own coordinates are first saved as the user's
            // location, and changeStore follows on success. Note that createRequest takes
            // longitude before latitude.
            progressController.pushResource(R.string.progress_set_location, "setlocation");

            setLocationUseCase.requestAsync(UCUserSetLocation.createRequest(store.longitude, store.latitude)).subscribe(b1 -> {
                onLocationSet(store, b1);
            }, true, () -> {
                onSetLocationError();
            });

        }
    }

    private void onLocationSet(Store store, Boolean aBoolean) {
        progressController.remove("setlocation");
        // On a true result the cache gets the same coordinates that were sent in the request. A
        // false result only removes the progress entry.
        if (aBoolean) {
            userDetailsCache.longitude = store.longitude;
            userDetailsCache.latitude = store.latitude;
            changeStore(store);
        }
    }

    private void onSetLocationError() {
        progressController.remove("setlocation");
    }


    @OnClick
    void onMapExpanderTapped() {
        // The arrow is flipped with scaleY, and the label names the next action. For example,
        // collapsing with several stores shows store_picker_show_locations.
        if (mapExpanded) {   //if the map is currently expanded
            ivArrow.setScaleY(-1);
            animateMapExpander(1, 0);
            tvLocationName.setText(hasMultipleStores ? R.string.store_picker_show_locations : R.string.store_picker_show_location);
        } else { //If the map is currently not expanded
            ivArrow.setScaleY(1);
            animateMapExpander(0, 1);
            tvLocationName.setText(hasMultipleStores ? R.string.store_picker_hide_locations : R.string.store_picker_hide_location);
        }
        // The flag flips after the animation starts, so afterwards it describes the state being
        // moved to.
        mapExpanded = !mapExpanded;
    }

    /**
     * Animates the map container's layout weight between from and to: 0 collapses it, and 1 gives
     * it one weight share in its linear layout.
     */
    private void animateMapExpander(float from, float to) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mapContainer.getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(from, to);
        valueAnimator.addUpdateListener(valueAnimator1 -> {
            onMapAnimationUpdate(lp, valueAnimator1);
        });
        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The map is paused while its container resizes. It is resumed only at the end of
                // an expansion, where the camera is then fitted to the new size.
                mapFragment.onPause();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (to > from) {  //When expanding
                    if (mapFragment != null) {
                        mapFragment.onResume();
                    }
                    fitMapToStores();

                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        valueAnimator.start();
    }

    /**
     * Writes the animated value into the weight and reapplies the params so the layout is measured
     * again; for example, the weight is 0.5 halfway through.
     */
    private void onMapAnimationUpdate(LinearLayout.LayoutParams lp, ValueAnimator valueAnimator1) {
        lp.weight = (Float) valueAnimator1.getAnimatedValue();
        mapContainer.setLayoutParams(lp);
    }

    /**
     * With a user location, the bounds cover the user and the adapter's first store; otherwise
     * they cover every store. With no user location and no stores, the camera is not moved.
     */
    private void fitMapToStores() {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        if (userLatLng != null) {
            builder.include(userLatLng);
            Store closestStore = storeAdapter.getFirstStore();
            if (closestStore != null) {
                builder.include(new LatLng(closestStore.latitude, closestStore.longitude));
            }
            moveCameraToBounds(builder);
        } else if (storeAdapter.getItemCount() > 0) {
            for (Store store : storeAdapter.getStores()) {
                builder.include(new LatLng(store.latitude, store.longitude));
            }
            moveCameraToBounds(builder);
        }
    }

    /**
     * Tries a padding of 60, 55 and so on down to 0 pixels, and stops at the first camera move
     * that does not throw. For example, if 60 fails and 55 works, 55 is kept; if all thirteen
     * attempts throw, the camera stays where it was.
     */
    public void moveCameraToBounds(LatLngBounds.Builder builder) {
        for (int i = 60; i >= 0; i -= 5) {
            try {
                googleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), i));
                break;
            } catch (Exception e) {
                // retry with a smaller padding
            }
        }
    }

    /**
     * Host callbacks: onViewReady comes at the end of onViewCreated, onViewDestroyed comes before
     * the view is torn down, and onStoreSelectionFinished comes after a successful store change.
     */
    public interface StorePickerListener {
        void onStoreSelectionFinished();

        void onViewReady();

        void onViewDestroyed();
    }
    //endregion



}
