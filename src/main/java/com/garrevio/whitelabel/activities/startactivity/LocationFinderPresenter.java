/*
 * Drives a start screen where the user finds a store by typed postcode or address, by GPS, through
 * table ordering, or through a one-tap button when a single store only collects. The constructor
 * injects the package-visible fields, `setContext` and `setCallbacks` supply the context and
 * listeners, and `bind` wires the views, so `setContext` must come before `bind` and `bind` before
 * any search method. Each search asks the set-location use case first, then either picks the best
 * store or opens a store picker, and a picked store goes through a basket check, an optional
 * basket clear and a store change before `successCallback` runs. Progress is shown by pushing
 * keyed messages onto `selectionStack` and removing them by the same key, while screen state is
 * reported as `LocationFinderState` values through `stateCallback`.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.content.Context;
import android.content.res.Resources;
import android.location.Address;
import android.location.Location;
import android.os.Handler;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.EditTextStyler;
import com.garrevio.whitelabel.activities.AppState;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragmentForTable;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.AppInterfaceType;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.util.GeocoderWrapper;
import com.garrevio.whitelabel.util.location.GpsLocationFetcher;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Action2;

import uk.co.hungrrr.bigmannysburgers.R;

public class LocationFinderPresenter {
    /**
     * Fields without an access modifier stay package-visible so that the `inject(this)` call in
     * the constructor can assign them.
     */
    Basket basket;
    UCBasketClear clearBasketUseCase;
    ItemCache itemCache;
    UCUserSetLocation setLocationUseCase;
    BusinessProfile businessProfile;
    dagger.Lazy<Basket> basketProvider;
    @BindView(R.id.tv_find_nearest_takeaway) TextView tvFindNearestTakeaway;
    @BindView(R.id.tv_or_divider) TextView tvOrDivider;
    @BindView(R.id.etPostcode) EditTextSimple etPostcode;
    @BindView(R.id.ivLocationArrow) ImageViewStyled ivLocationArrow;
    @BindView(R.id.cbSearch) Button cbSearch;
    @BindView(R.id.cbOrderToYourTable) Button cbOrderToYourTable;
    dagger.Lazy<BusinessProfile> businessProfileProvider;
    @BindView(R.id.guideline) Guideline guideline;
    dagger.Lazy<UCUserSetLocation> setLocationProvider;
    SelectionStack selectionStack;
    dagger.Lazy<UserDetailsCache> userDetailsCacheProvider;
    dagger.Lazy<StoreCache> storeCacheProvider;
    dagger.Lazy<UCUserPickBestStore> pickBestStoreProvider;
    UCBasketGet getBasketUseCase;
    UCUserChangeSelectedStore changeStoreUseCase;
    StoreOrderHelper storeOrderHelper;
    dagger.Lazy<GeocoderWrapper> geocoderProvider;
    dagger.Lazy<AnalyticsTracker> analyticsProvider;

    private final BaseActivity activity;
    private final Resources resources;
    /**
     * Set just before text is written by code, so that the text watcher skips one autocomplete
     * lookup for that write and then clears the flag.
     */
    private boolean suppressTextChange;


    public LocationFinderPresenter(BaseActivity activity) {
        // Injection runs first, so the lazy providers and use cases are already set before any
        // other method uses them.
        WhitelabelComponentHolder.getInstance().inject(this);
        this.activity = activity;
        resources = activity.getResources();
        suppressTextChange = false;
    }

    /**
     * Reports the end of a GPS lookup: addresses were geocoded, no position or address was
     * obtained (failure, cancel, denied permission or geocoding error), or the location provider
     * is turned off.
     */
    interface LocationCallback {
        void onAddressesFound(List<Address> addresses);

        void onNoLocation();

        void onLocationUnavailable();
    }

    public void addSubscription(rx.subscriptions.CompositeSubscription compositeSubscription) {

    }

    /**
     * Replaces all seven no-op defaults at once, and any of them can be called later from
     * asynchronous use-case results.
     */
    public void setCallbacks(Action1<LocationFinderState> stateCallback,
                  Action1<String> textCallback,
                  Action1<Action0> navigationCallback,
                  Action2<UCUserPickBestStore.Outcome, Boolean> outcomeCallback,
                  Action0 successCallback,
                  Action0 readyCallback,
                  Action0 proceedCallback) {
        this.stateCallback = stateCallback;
        this.textCallback = textCallback;
        this.navigationCallback = navigationCallback;
        this.outcomeCallback = outcomeCallback;
        this.successCallback = successCallback;
        this.readyCallback = readyCallback;
        this.proceedCallback = proceedCallback;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private Context context;

    /**
     * The defaults do nothing, so results that arrive before `setCallbacks` has run are dropped
     * instead of failing.
     */
    private Action1<LocationFinderState> stateCallback = (stateChange) -> {};
    private Action1<String> textCallback = (item) -> {};
    private Action1<Action0> navigationCallback = (onLocationValidCallback) -> {};
    private Action2<UCUserPickBestStore.Outcome, Boolean> outcomeCallback = (outcome, forCollection) -> {};
    private Action0 successCallback = () -> {};
    private Action0 readyCallback = () -> {};
    private Action0 proceedCallback = () -> {};
    /**
     * The no-argument `Handler` binds to the Looper of the thread that builds the presenter, so
     * debounced searches run on that thread.
     */
    private Handler handler = new Handler();
    private Runnable pendingSearch;
    /**
     * Holds the basket's menu group, copied only when the business uses menu groups, before the
     * best store is picked or the picker opens.
     */
    private int menuGroupId = 0;

    /**
     * Swaps only the success action and leaves the other callbacks as they were.
     */
    public void setSuccessCallback(Action0 continueAction) {
        successCallback = continueAction;
    }

    /**
     * Binds the views in `view` and sets up texts, input rules and listeners from the business
     * profile. It ends by calling `clearSearch` and then `updateSingleStoreLayout`, so the
     * single-store layout can hide what `clearSearch` has just made visible.
     */
    public void bind(View view, String postcode) {
        ButterKnife.bind(this, view);

        BusinessProfile busPr  = businessProfileProvider.get();

        if (busPr.useFullAddressStoreSearch()) {
            tvFindNearestTakeaway.setText(R.string.startup_enter_your_full_location);
        } else {
            tvFindNearestTakeaway.setText(resources.getString(R.string.startup_find_nearest, resources.getString(busPr.getStoreNamePerNameModel(false))));
        };

        String locationHint = busPr.getPostcodeFieldHint(resources);

        etPostcode.setHintText(locationHint, true);

        // A null postcode leaves the field as it is, and the later `clearSearch` empties it in
        // both cases.
        if (postcode != null) {
            etPostcode.setText(postcode);
        }
        new EditTextStyler(activity).style(etPostcode);
        etPostcode.setOnEditorActionListener(this::onEditorAction);
        etPostcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each change cancels any lookup still waiting, so only the text left after a
                // pause is searched.
                handler.removeCallbacks(pendingSearch);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String text  = s.toString();
                updateArrowVisibility();
                // This runs after the arrow update, so the arrow still reflects text written by
                // code while the lookup for that write is skipped.
                if (suppressTextChange) {
                    suppressTextChange = false;
                    pendingSearch = null;
                    return;
                }
                // Autocomplete lookups run only in full-address mode with a non-empty Places key.
                // In postcode mode, typing schedules nothing and the search waits for the button
                // or the Done key.
                if (busPr.useFullAddressStoreSearch() &&  busPr.getGooglePlacesApiKey() != null && busPr.getGooglePlacesApiKey().length() > 0) {
                    // Debounce address lookups while the user is typing
                    pendingSearch = () -> searchDelayed(text);
                    // Text typed as "S", "SW", "SW1" with less than 100 ms between keys is
                    // cancelled at each step by `onTextChanged`, so only "SW1" reaches
                    // `textCallback`.
                    handler.postDelayed(pendingSearch, 100);
                }
            }

            private void searchDelayed(String text) {
                textCallback.call(text);
            }
        });
        // Full addresses are typed with each word capitalised, while postcodes go through an
        // all-caps filter, so typing "sw1a" stores "SW1A".
        if (busPr.useFullAddressStoreSearch()) {
            etPostcode.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        } else {
            etPostcode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        }

        ivLocationArrow.setStyledImage(R.drawable.vector_location, true);
        ivLocationArrow.setOnClickListener(this::onLocationArrowClick);

        String searchText = busPr.postcodeSearchButton;
        String defaultText = resources.getString(R.string.startup_search);
        // A null or empty custom label falls back to the default search string.
        cbSearch.setText(searchText == null || searchText.isEmpty() ? defaultText: searchText);
        cbSearch.setOnClickListener(this::onSearchClick);

        tvOrDivider.setText(R.string.startup_or);

        String buttonText = resources.getString(R.string.startup_order_to_your_table, resources.getString(busPr.getTableNamePerNameModel(true)));
        // Some businesses use a fixed label instead of the table ordering text
        String switchText = businessProfileProvider.get().businessId == 837 || businessProfileProvider.get().businessId == 1103   ? "Place your order" : buttonText;

        cbOrderToYourTable.setText(switchText);
        cbOrderToYourTable.setOnClickListener(this::onOrderToTableClick);

        clearSearch();
        updateSingleStoreLayout();
    }

    /**
     * Only the Done action starts a search. The method always returns false, so the key event is
     * not consumed and the editor's default Done handling still runs.
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        boolean isProcessed = false;
        boolean isDone = actionId == EditorInfo.IME_ACTION_DONE;
        if (isDone) {
            performSearch();
        }
        return isProcessed;
    }

    private void onLocationArrowClick(View view) {
        findPostcodeFromLocation();
    }

    private void onSearchClick(View view) {
        performSearch();
    }

    private void onOrderToTableClick(View view) {
        useLocationForStores();
    }

    /**
     * Acts only when the cache holds exactly one store that offers collection and neither delivery
     * nor table ordering. In that case it hides the search controls and turns the table button
     * into a "Place Your Order" button that replaces the click listener set in `bind`.
     */
    private void updateSingleStoreLayout() {
        StoreCache cache = storeCacheProvider.get();
        List<Store> stores = cache.getStores();
        if (stores.size() == 1 ) {
            Store store = stores.get(0);
            if (store.hasDeliveries || store.hasOrderToTable || !store.hasCollections) {
                return;
            }
            cbSearch.setVisibility(View.GONE);
            ivLocationArrow.setVisibility(View.GONE);
            etPostcode.setVisibility(View.GONE);
            tvFindNearestTakeaway.setVisibility(View.GONE);
            cbOrderToYourTable.setVisibility(View.VISIBLE);
            tvOrDivider.setVisibility(View.GONE);
            cbOrderToYourTable.setText("Place Your Order");
            cbOrderToYourTable.setOnClickListener((View v) -> onSingleStoreClick(store, v));
        }
    }

    private void onSingleStoreClick(Store store, View view) {
        setLocationForStore(store);
    }

    /**
     * Sets the location from the store's own postcode instead of user input. A true result calls
     * `proceedCallback`, and a false result puts the state back to NONE.
     */
    private void setLocationForStore(Store store) {
        UCUserSetLocation.Request createRequest = UCUserSetLocation.createRequest(store.postCode, false);
        stateCallback.call(LocationFinderState.STARTED);

        setLocationProvider.get().requestAsync(createRequest)
                .subscribe((Boolean result) -> onSetLocationResult(result), true, () -> onSetLocationComplete());
    }

    private void onSetLocationResult(Boolean result) {
        if (result) {
            proceedCallback.call();
        } else {
            stateCallback.call(LocationFinderState.NONE);
        }
    }

    private void onSetLocationComplete() {
        stateCallback.call(LocationFinderState.NONE);
    }
    /**
     * Empties the field and then recomputes which search and table controls fit the cached stores.
     * Setting the empty text also fires the text watcher.
     */
    public void clearSearch() {
        AppUtils.hideKeyboard(activity, etPostcode);
        etPostcode.setText("");
        etPostcode.clearFocus();
        updateSearchVisibility();
        updateOrderToTableVisibility();

    }
    /**
     * Returns false only when no store has any order method and at least one store has table
     * ordering, the case where table ordering is the only way in. Every other combination keeps
     * the postcode search visible.
     */
    private boolean canSearchPostcode(List<Store> stores) {
        boolean hasCollections = storeOrderHelper.hasAnyOrderMethod(stores);
        boolean hasTableOrdering = storeOrderHelper.hasTableOrdering(stores);

        return hasCollections || !hasTableOrdering;
    }

    private void updateArrowVisibility() {
        // The arrow needs a visible field and text of at most 20 characters, so a 21-character
        // typed address hides it.
        boolean isValidToShowArrow = etPostcode != null && etPostcode.getVisibility() == View.VISIBLE && etPostcode.getText().toString().length() <= 20;
        ivLocationArrow.setVisibility(isValidToShowArrow ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows or hides the prompt, field, arrow and search button together using
     * `canSearchPostcode`. It reads display metrics from `context`, so `setContext` must have been
     * called first.
     */
    private void updateSearchVisibility() {
        List<Store> stores = storeCacheProvider.get().getStores();

        boolean canSearch = canSearchPostcode(stores);

        if (tvFindNearestTakeaway != null) {
            tvFindNearestTakeaway.setVisibility(canSearch ? View.VISIBLE : View.GONE);
        }

        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        int density = metrics.densityDpi;
        float fDensity = (float) density;

        // With `densityDpi` 400 the first check fails (not 320, not 480 and not above both), 400
        // is not 240, and the third check passes because 400 is above both 213 and 240, so the
        // guideline becomes 0.20. At 240 it is set to 0, and at 160 it keeps its layout value.
        if (isDensityAtOrAbove(fDensity, DisplayMetrics.DENSITY_XHIGH, DisplayMetrics.DENSITY_XXHIGH)) {
            guideline.setGuidelinePercent(0.20f);
        } else if (density == DisplayMetrics.DENSITY_HIGH) {
            guideline.setGuidelinePercent(0f);
        } else if (isDensityAtOrAbove(fDensity, DisplayMetrics.DENSITY_TV, DisplayMetrics.DENSITY_HIGH)) {
            guideline.setGuidelinePercent(0.20f);
        };

        if (etPostcode != null) {
            etPostcode.setVisibility(canSearch ? View.VISIBLE : View.GONE);
        }

        updateArrowVisibility();

        if (cbSearch != null) {
            cbSearch.setVisibility(canSearch ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * True when `density` equals either bound or is greater than both of them. A value that falls
     * between the two bounds gives false.
     */
    private boolean isDensityAtOrAbove(float density, float targetDensity, float newDensity) {
        return (density == targetDensity || density == newDensity || density > targetDensity && density > newDensity);
    }

    /**
     * Later steps override earlier ones. The table button and the divider end up following whether
     * any store has table ordering, and both are then hidden for the STORE_LIST and ORDER_METHOD
     * interface types whatever the stores offer.
     */
    private void updateOrderToTableVisibility() {
        List<Store> stores = storeCacheProvider.get().getStores();
        boolean canSearch = canSearchPostcode(stores);
        boolean tableOK = storeOrderHelper.hasTableOrdering(stores);

        if (tvOrDivider != null) {
            tvOrDivider.setVisibility(tableOK && canSearch ? View.VISIBLE : View.INVISIBLE);
        }
        if (cbOrderToYourTable != null) {
            cbOrderToYourTable.setVisibility(tableOK ? View.VISIBLE : View.GONE);
            tvOrDivider.setVisibility(tableOK ? View.VISIBLE : View.GONE);
        }

        if (businessProfile.appInterfaceType == AppInterfaceType.STORE_LIST) {
            cbOrderToYourTable.setVisibility(View.GONE);
            tvOrDivider.setVisibility(View.GONE);
        } else if (businessProfile.appInterfaceType == AppInterfaceType.ORDER_METHOD && cbOrderToYourTable != null) {
            cbOrderToYourTable.setVisibility(View.GONE);
            tvOrDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Searches with the field's current raw text and never cancels when no stores are found.
     */
    public void performSearch() {
        String postcode = getPostcode();
        doPostcodeSearch(postcode, false);
    }

    /**
     * Raises `suppressTextChange` before writing the text, so the write does not start another
     * autocomplete lookup for the value being searched.
     */
    public void searchPostcode(String postcode, boolean cancelIfNoStores) {
        suppressTextChange = true;
        etPostcode.setText(postcode);
        doPostcodeSearch(postcode, cancelIfNoStores);
    }

    /**
     * Whitespace is removed only for the length check, and the request still carries the text
     * exactly as given. With a minimum length of 5, "SW1 A" becomes "SW1A" with 4 characters and
     * shows the too-short dialog. The search-button analytics event is logged in every branch,
     * including the empty one.
     */
    private void doPostcodeSearch(String postcode, boolean cancelIfNoStores) {
        if (postcode.length() > 0) {
            BusinessProfile businessProfile = businessProfileProvider.get();
            int minLength = businessProfile.getMinimumPostcodeLength();

            String noWhitePostcode = postcode.replaceAll("\\s+", "");
            if (noWhitePostcode.length() >= minLength) {
                // The second request argument is true unless the app was started from a
                // notification.
                UCUserSetLocation.Request request = UCUserSetLocation.createRequest(postcode, !userDetailsCacheProvider.get().hasNotificationTriggeredStartUp());
                requestLocation(request, cancelIfNoStores);
            } else {
                // `getResID` picks one of the three regional string variants for the too-short
                // title and body.
                int stringRes = businessProfileProvider.get().getResID(R.string.startup_postcode_too_short_UK, R.string.startup_postcode_too_short_CA, R.string.startup_postcode_too_short_US);
                int messageRes = businessProfileProvider.get().getResID(R.string.startup_postcode_too_short_body_UK, R.string.startup_postcode_too_short_body_CA, R.string.startup_postcode_too_short_body_US);
                activity.showResourceDialog(stringRes, messageRes, null);
            }
        } else {
            Toast.makeText(activity, activity.getString(R.string.startup_search_field_empty), Toast.LENGTH_SHORT).show();
        }
        analyticsProvider.get().trackButton("search_stores_with_postcode");
    }

    /**
     * Starts a GPS fetch and sends every outcome through `callback`. Each path first removes the
     * "gps" entry from `selectionStack`, and only a disabled provider maps to
     * `onLocationUnavailable`. The location analytics event is logged as soon as the fetch is set
     * up, before any result arrives.
     */
    private void locateByGps(LocationCallback callback) {
        new GpsLocationFetcher(activity, new com.garrevio.whitelabel.util.location.LocationCallback() {

            // Uses a raw `List`, so the geocoder's result is handed to `onAddressesFound` without
            // a type check.
            private List fetchAddresses(Location location) throws Exception {
                GeocoderWrapper resolver = geocoderProvider.get();
                return resolver.getAddresses(location);
            }

            @Override
            public void onLocationResult(Location location) {
                // Geocoding runs on the io scheduler, and the result or error is delivered on the
                // Android main thread, where the callbacks touch views.
                Single.fromCallable(() -> fetchAddresses(location))
                        .subscribeOn(rx.schedulers.Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(addresses -> deliverAddresses(callback, addresses), error -> reportGeocodingError(callback, error));

            }

            private void deliverAddresses(LocationCallback callback, List addresses) {
                selectionStack.remove("gps");
                callback.onAddressesFound(addresses);
            }

            private void reportGeocodingError(LocationCallback callback, Throwable error) {
                timber.log.Timber.d(error, "error occurred during geocoding from location");
                selectionStack.remove("gps");
                callback.onNoLocation();
            }

            @Override
            public void onFailed() {
                selectionStack.remove("gps");
                callback.onNoLocation();
            }

            @Override
            public void onCancelled() {
                selectionStack.remove("gps");
                callback.onNoLocation();
            }

            @Override
            public void onPermissionDenied() {
                selectionStack.remove("gps");
                callback.onNoLocation();
            }

            @Override
            public void onProviderDisabled() {
                selectionStack.remove("gps");
                callback.onLocationUnavailable();
            }
        });
        analyticsProvider.get().trackButton("search_stores_using_location");
    }

    /**
     * Uses only the first geocoded address and writes its postal code into the field. A null or
     * empty list, no location and a disabled provider all leave the screen unchanged.
     */
    private void findPostcodeFromLocation() {
        locateByGps(new LocationCallback() {
            @Override
            public void onAddressesFound(List<Address> addresses) {
                if (addresses != null) {
                    int addressCount = addresses.size();
                    if (addressCount > 0) {
                        Address address = addresses.get(0);
                        String postcode = address.getPostalCode();
                        etPostcode.setText(postcode);

                        // Coordinates on the address take priority over the postcode text and are
                        // sent as a coordinate request.
                        if (address.hasLatitude() && address.hasLongitude()) {
                            UCUserSetLocation.Request request = UCUserSetLocation.createRequest(address.getLongitude(), address.getLatitude());
                            requestLocation(request, false);
                        } else {
                            int minLength = businessProfileProvider.get().getMinimumPostcodeLength();
                            String noWhitePostcode = postcode == null ? null : postcode.replaceAll("\\s+", "");
                            // A null postcode counts as long enough, so `performSearch` runs on
                            // whatever text the field now holds. A postcode shorter than the
                            // minimum after whitespace removal shows the approximate-postcode
                            // dialog instead.
                            boolean longPostcode = noWhitePostcode == null || noWhitePostcode.length() >= minLength;

                            if (longPostcode) {
                                performSearch();
                            } else {
                                int stringRes = businessProfileProvider.get().getResID(R.string.startup_approximate_postcode_UK, R.string.startup_approximate_postcode_CA, R.string.startup_approximate_postcode_US);
                                int messageRes = businessProfileProvider.get().getResID(R.string.startup_approximate_postcode_body_UK, R.string.startup_approximate_postcode_body_CA, R.string.startup_approximate_postcode_body_US);
                                activity.showResourceDialog(stringRes, messageRes, null);

                            }
                        }
                    }
                }
            }

            @Override
            public void onNoLocation() {

            }

            @Override
            public void onLocationUnavailable() {

            }
        });
    }

    /**
     * A place picked from the autocomplete list: its full address text is searched like a typed
     * postcode (the full-address store search).
     */
    public void onPlaceSelected(String place, Boolean cancelIfNoStores) {
        searchPostcode(place, cancelIfNoStores);
    }

    /**
     * Looks for stores around the device's position. When there is no position or the provider is
     * off, it clears the stores' user-location data and still opens the picker. An address without
     * coordinates does nothing.
     */
    public void useLocationForStores() {
        locateByGps(new LocationCallback() {
            @Override
            public void onAddressesFound(List<Address> addresses) {
                if (addresses != null) {
                    int addressCount = addresses.size();
                    if (addressCount > 0) {
                        Address address = addresses.get(0);
                        if (address.hasLatitude() && address.hasLongitude()) {
                            findStoresAt(address.getLongitude(), address.getLatitude());
                        }
                    }
                }
            }

            @Override
            public void onNoLocation() {
                storeCacheProvider.get().clearStoreUserLocationData();
                showStorePicker();
            }

            @Override
            public void onLocationUnavailable() {
                storeCacheProvider.get().clearStoreUserLocationData();
                showStorePicker();
            }
        });
    }

    /**
     * Copies the store's coordinates into the user details before the basket check, so the later
     * store change happens at that store's position.
     */
    public void selectStore(Store store) {
        UserDetailsCache userDetails = userDetailsCacheProvider.get();
        userDetails.longitude = store.longitude;
        userDetails.latitude = store.latitude;
        checkBasketForStore(store);
    }

    /**
     * Reports STARTED, then hands the result to `onLocationRequestResult`. The final action passed
     * to `subscribe` puts the state back to NONE.
     */
    private void requestLocation(UCUserSetLocation.Request requestData, boolean cancelIfNoStores) {
        stateCallback.call(LocationFinderState.STARTED);
        setLocationProvider.get().requestAsync(requestData)
                .subscribe((Boolean result) -> onLocationRequestResult(cancelIfNoStores, result), true, () -> onRequestComplete());
    }

    /**
     * On success with the app ready, it picks the best store at once. If the app is not ready,
     * `navigationCallback` receives the pick as a continuation to run later. On failure, the state
     * goes back to NONE.
     */
    private void onLocationRequestResult(boolean cancelIfNoStores, Boolean result) {
        if (result) {
            if (AppState.isReady) {
                pickBestStore(cancelIfNoStores);
            } else {
                navigationCallback.call(() -> onLocationValid(cancelIfNoStores));
            }
        } else {
            stateCallback.call(LocationFinderState.NONE);
        }
    }

    private void onLocationValid(boolean cancelIfNoStores) {
        pickBestStore(cancelIfNoStores);
    }

    private void onRequestComplete() {
        stateCallback.call(LocationFinderState.NONE);
    }

    /**
     * Shows a progress message naming the store type under the key "findStores". Both the result
     * handler and the completion action remove that key. The keyboard is hidden right after the
     * request starts.
     */
    private void findStoresAt(double longitude, double latitude) {
        String storeName = resources.getString(businessProfileProvider.get().getStoreNamePerNameModel(true, true));
        String progressMessage = resources.getString(R.string.progress_find_stores, storeName);
        selectionStack.push(progressMessage, "findStores");

        setLocationProvider.get().requestAsync(UCUserSetLocation.createRequest(longitude, latitude))
                .subscribe((Boolean result) -> onStoresLocationSet(longitude, latitude, result), true, () -> onFindStoresComplete());
        AppUtils.hideKeyboard(activity, etPostcode);

    }

    /**
     * The coordinates are saved to the user details only when the location was accepted. The
     * picker then opens at once, or is deferred through `navigationCallback` until the app is
     * ready.
     */
    private void onStoresLocationSet(double longitude, double latitude, Boolean result) {
        selectionStack.remove("findStores");
        if (result) {
            userDetailsCacheProvider.get().longitude = longitude;
            userDetailsCacheProvider.get().latitude = latitude;

            if (AppState.isReady) {
                showStorePicker();
            } else {
                navigationCallback.call(() -> showStorePicker());
            }
        }
    }

    private void onFindStoresComplete() {
        selectionStack.remove("findStores");
    }

    /**
     * The best-store use case runs with a null request and works from the location that was set
     * before.
     */
    private void pickBestStore(boolean cancelIfNoStores) {
        if (businessProfileProvider.get().useMenuGroups) {
            menuGroupId = basketProvider.get().menuGroupId;
        }
        pickBestStoreProvider.get().requestAsync(null)
                .subscribe((UCUserPickBestStore.Outcome results) -> onBestStorePicked(cancelIfNoStores, results),
                        true, () -> onPickBestStoreComplete());
    }

    /**
     * FINISHED is reported unless the outcome suggests collection instead, and a null outcome also
     * counts as finished. The outcome is always passed to `outcomeCallback` together with the
     * cancel flag.
     */
    private void onBestStorePicked(boolean cancelIfNoStores, UCUserPickBestStore.Outcome results) {
        if (results == null || !results.suggestCollectionInstead) {
            stateCallback.call(LocationFinderState.FINISHED);
        }
        outcomeCallback.call(results, cancelIfNoStores);
    }

    private void onPickBestStoreComplete() {
        stateCallback.call(LocationFinderState.NONE);
    }

    private void showStorePicker() {
        // A null order method counts as not ordering to a table.
        boolean forTable = (storeCacheProvider.get().orderMethod == null) ? false : storeCacheProvider.get().orderMethod == OrderMethod.TABLE;
        // For table ordering, `handleTableStores` decides whether the picker is needed. When it
        // returns false, it has either selected the single usable store itself or found none.
        boolean storesReady = !forTable || handleTableStores();
        if (storesReady) {
            if (businessProfileProvider.get().useMenuGroups) {
                menuGroupId = basketProvider.get().menuGroupId;
            }
            StorePickerFragmentForTable picker = new StorePickerFragmentForTable();
            picker.enableTopMargin();
            // Only room ordering (which hides the map) and custom place ordering (which starts in
            // preselected mode) change the picker. Other order methods use its default setup.
            if (null != storeCacheProvider.get().orderMethod) {
                switch (storeCacheProvider.get().orderMethod) {
                    case ROOM_ORDER:
                        picker.hideMap();
                        break;
                    case CUSTOM_PLACE_ORDER:
                        picker.setPreselectedMode();
                        break;
                }
            }
            picker.showPicker(new StorePickerFragmentForTable.StorePickerListener() {
                @Override
                public void onStoreSelectionFinished() {
                    successCallback.call();
                }

                @Override
                public void onViewReady() {
                    readyCallback.call();
                }

                @Override
                public void onViewDestroyed() {

                }
            }, activity.getSupportFragmentManager());
        }
    }


    /**
     * Keeps stores that have table ordering, do not hide it and show no holiday message. The
     * stores are ordered by distance when every store has location data, and by name otherwise.
     * The method returns true only for two or more usable stores. With exactly one, it selects
     * that store directly and returns false, and with none it returns false and does nothing.
     */
    boolean handleTableStores() {
        boolean useCache = false;
        StoreCache storeCache =storeCacheProvider.get();
        UserDetailsCache userCache = userDetailsCacheProvider.get();

        boolean hasLocationData = storeOrderHelper.allHaveLocationData(storeCache.getStores());
        List<Store> stores = hasLocationData ? storeCache.getStoresByDistance() : storeCache.getStoresByName();

        List<Store> filteredStores = new ArrayList<>();
        for (Store store : stores) {
            boolean usable = !storeOrderHelper.hasHolidayMessage(store) && (store.hasOrderToTable && !store.hideOrderToTable);
            if (usable) {
                filteredStores.add(store);
            }
        }
        int storeCount = filteredStores.size();
        if (storeCount > 1) {
            useCache = true;
        } else if (storeCount == 1) {
            Store singleStore = filteredStores.get(0);
            // When both the stores and the user already have location data, the single store goes
            // straight to the basket check. Otherwise the user's location is first set to that
            // store's coordinates.
            if (storeCache.hasStoresUserLocationData() && userCache.hasUserLocation()) {
                checkBasketForStore(singleStore);
            } else {
                final String SET_LOCATION = "setlocation";
                selectionStack.pushResource(R.string.progress_set_location, SET_LOCATION);
                setLocationUseCase.requestAsync(UCUserSetLocation.createRequest(singleStore.longitude, singleStore.latitude))
                        .subscribe((Boolean result) -> onTableLocationSet(userCache, singleStore, result),
                                true, () -> onTableLocationComplete());
            }

        }
        return useCache;
    }

    /**
     * On success, stores the single store's coordinates as the user's location before checking the
     * basket. On failure, it only clears the progress entry.
     */
    private void onTableLocationSet(UserDetailsCache userCache, Store singleStore, Boolean result) {
        final String SET_LOCATION = "setlocation";
        selectionStack.remove(SET_LOCATION);
        if (result) {
            userCache.longitude = singleStore.longitude;
            userCache.latitude = singleStore.latitude;

            checkBasketForStore(singleStore);
        }
    }

    private void onTableLocationComplete() {
        final String SET_LOCATION = "setlocation";
        selectionStack.remove(SET_LOCATION);
    }


    /**
     * Fetches the basket under the progress key "changeStore" and decides in `onBasketChecked`
     * whether it must be cleared before the store can change.
     */
    void checkBasketForStore(Store store) {
        final String CHANGE_STORE = "changeStore";
        selectionStack.pushResource(R.string.progress_check_basket, CHANGE_STORE);
        getBasketUseCase.requestAsync(null)
                .subscribe((Boolean result) ->onBasketChecked(store, result), false, () -> onBasketCheckComplete());

    }

    private void onBasketChecked(Store store, Boolean result) {
        final String CHANGE_STORE = "changeStore";
        selectionStack.remove(CHANGE_STORE);

        // Uses the injected `basket` field. A store with menu group 2 and a non-empty basket from
        // group 1 clears the basket first, while an empty basket or a matching group changes the
        // store directly. The clear step reuses the "changeStore" key, so one removal covers
        // either progress message.
        if (store.menuGroupId != basket.menuGroupId && basket.isNotEmpty()) {
            selectionStack.pushResource(R.string.progress_clear_basket, CHANGE_STORE);
            clearBasketUseCase.requestAsync(null)
                    .subscribe((Void v) -> onBasketCleared(store, v),
                            true, () -> onClearBasketComplete());

        } else {
            changeStore(store);
        }
    }

    private void onBasketCleared(Store store, Void v) {
        final String CHANGE_STORE = "changeStore";
        selectionStack.remove(CHANGE_STORE);
        // The item cache is emptied together with the basket so that items from the old menu group
        // are not reused.
        itemCache.clear();

        changeStore(store);
    }

    private void onClearBasketComplete() {
        final String CHANGE_STORE = "changeStore";
        selectionStack.remove(CHANGE_STORE);
    }

    private void onBasketCheckComplete() {
        final String CHANGE_STORE = "changeStore";
        selectionStack.remove(CHANGE_STORE);
    }

    /**
     * Sends a table-service store change for the store's id and shows a progress message with the
     * store's name. It reads strings from `context`, so `setContext` must have been called first.
     * `successCallback` runs only when the change succeeds.
     */
    public void changeStore(Store store) {
        UCUserChangeSelectedStore.RequestWrapper requestData = UCUserChangeSelectedStore.createRequestForTableService(store.storeId);
        String message = context.getResources().getString(R.string.progress_selecting_store, context.getResources().getString(businessProfile.getStoreNamePerNameModel(false)));
        selectionStack.push(message, "sendChangeStoreRequest");
        changeStoreUseCase.requestAsync(requestData)
                .subscribe((Boolean result) -> onStoreChanged(result), true, () -> onChangeStoreComplete());
    }

    private void onStoreChanged(Boolean result) {
        selectionStack.remove("sendChangeStoreRequest");
        if (result) {
            successCallback.call();
        }
    }

    private void onChangeStoreComplete() {
        selectionStack.remove("sendChangeStoreRequest");
    }

    /**
     * Returns the raw field text with no trimming, so leading or trailing spaces reach the search
     * unchanged.
     */
    public String getPostcode() {
        return etPostcode.getText().toString();
    }

    public void setPostcode(String postcode) {
        etPostcode.setText(postcode);
    }

    /**
     * STARTED hides the keyboard and makes the table button and divider INVISIBLE, which keeps
     * their layout space. FINISHED removes them with GONE, and any other state recomputes them
     * from the cached stores.
     */
    public void onStateChanged(LocationFinderState state) {
        if (state == LocationFinderState.STARTED) {
            AppUtils.hideKeyboard(activity, etPostcode);
            etPostcode.clearFocus();
            tvOrDivider.setVisibility(View.INVISIBLE);
            cbOrderToYourTable.setVisibility(View.INVISIBLE);
        } else if (state == LocationFinderState.FINISHED) {
            tvOrDivider.setVisibility(View.GONE);
            cbOrderToYourTable.setVisibility(View.GONE);
        } else {
            updateOrderToTableVisibility();
        }
    }
}
