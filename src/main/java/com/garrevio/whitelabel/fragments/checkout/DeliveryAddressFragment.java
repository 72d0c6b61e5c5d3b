/*
 * Collects a delivery address during checkout and, once it is accepted, moves the user on to
 * choosing an order time. The form can be filled from several sources: delivery details already in
 * the basket cache, the billing address, a postcode lookup, GPS geocoding, the member's saved
 * addresses or Places autocomplete. Continuing runs a fixed chain: validate the required fields,
 * check the postcode length, set the user location, check minimum spend against the store, save
 * the address to the basket, then compare the delivery cost. Progress entries on selectionStack
 * are pushed under the tags "gps", "loadingsavedaddresses" and "delivery", and the matching
 * callbacks remove them. previousDeliveryCost and selectedStoreId are recorded before the location
 * request and read later by the result handlers.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Location;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.EditTextStyler;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.addresses.AddressLookupPresenter;
import com.garrevio.whitelabel.fragments.addresses.AddressResultsDialog;
import com.garrevio.whitelabel.fragments.addresses.AddressesLookupAdapter;
import com.garrevio.whitelabel.fragments.autocompleteplaces.PlacesAdapter;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeFragment;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddress;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.basket.DeliveryInformation;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.StoreUserLocationData;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.AddressAutocomplete;
import com.garrevio.whitelabel.util.location.GpsLocationFetcher;
import com.garrevio.whitelabel.util.location.LocationCallback;
import com.garrevio.whitelabel.util.GeocoderWrapper;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;

import java.util.Arrays;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.android.schedulers.AndroidSchedulers;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Views are bound by ButterKnife and services are injected in onCreateView, so no field below is
 * usable before that method has run.
 */
public final class DeliveryAddressFragment extends com.garrevio.whitelabel.fragments.BaseTabFragment {

    @BindView(R.id.cbUseSavedAddress)
    Button cbUseSavedAddress;
    @BindView(R.id.cbContinueToOrder)
    Button cbContinueToOrder;
    @BindView(R.id.etAddressFinderPostcode)
    EditTextSimple etAddressFinderPostcode;
    @BindView(R.id.etAddress1Delivery)
    EditTextSimple etAddress1;
    @BindView(R.id.etAddress2Delivery)
    EditTextSimple etAddress2;
    @BindView(R.id.etTownDelivery)
    EditTextSimple etTown;
    @BindView(R.id.etPostCodeDelivery)
    EditTextSimple etPostCode;
    @BindView(R.id.etCountry)
    EditTextSimple etCountry;
    @BindView(R.id.flCountryPickerHolder)
    FrameLayout flCountryPickerHolder;
    @BindView(R.id.vBtnsSpacer)
    View vBtnsSpacer;
    @BindView(R.id.cbUseBilling)
    StyledButton cbUseBilling;
    @BindView(R.id.cbUseCurrent)
    StyledButton cbUseCurrent;

    @BindView(R.id.ivArrowDown)
    ImageViewStyled ivArrowDown;
    @BindView(R.id.btnAddressFinderSearch)
    Button btnAddressFinderSearch;

    @BindView(R.id.llAddressInputMethodHeaderRoot)
    LinearLayout llAddressInputMethodHeaderRoot;
    @BindView(R.id.rootAddressFinder)
    LinearLayout rootAddressFinder;
    @BindView(R.id.rootEnterAddress)
    LinearLayout rootEnterAddress;
    @BindView(R.id.btnAddressFinder)
    GrayToggleButton btnAddressFinder;
    @BindView(R.id.btnEnterAddress)
    GrayToggleButton btnEnterAddress;

    @BindView(R.id.rvAutocompletePlaces)
    RecyclerView rvAutocompletePlaces;

    private EditText[] editTexts;
    @Inject
    UserDetailsCache userDetailsCache;
    @Inject
    AppConfig appConfig;

    @Inject
    BasketUserDetailsCache basketUserDetailsCache;

    @Inject
    StoreCache storeCache;

    @Inject
    Basket basket;

    @Inject
    UCUserSetLocation setLocationUseCase;

    @Inject
    UCBasketSetAddress setAddressUseCase;

    @Inject
    UCGetMemberDeliveryAddresses getMemberDeliveryAddressesUseCase;
    @Inject
    MemberDeliveryAddressesCache memberDeliveryAddressesCache;
    @Inject
    GeocoderWrapper geocoderWrapper;

    @Inject
    StoreOrderHelper storeOrderHelper;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    BusinessProfile businessProfile;

    @Inject
    SelectionStack selectionStack;

    @Inject
    StyleSettings styleSettings;

    @Inject
    WhitelabelApp whitelabelApp;

    /**
     * Must match the literal "delivery" passed to pushResource in setLocationFromPostcode and
     * saveDeliveryAddress, because the result handlers remove progress through this field.
     */
    private final String deliveryTag = "delivery";

    AddressAutocomplete addressAutocomplete;
    PlacesAdapter placesAdapter;

    /**
     * Recorded in setLocationFromPostcode before any request is made, then compared in
     * handleSetAddressResult to decide whether the user must confirm a new delivery cost.
     */
    private double previousDeliveryCost = 0.0;
    /**
     * Set to 0 when no store is selected, so in the non-menu-group branch the best delivery store
     * only matches when its id equals the id recorded here.
     */
    private int selectedStoreId;

    /**
     * Each valid field gets a copy of this drawable, so the captured instance itself is never
     * attached to a view.
     */
    private Drawable defaultBackground;
    /**
     * Non-null only while the saved-address results dialog is open; applyDeliveryAddress cancels
     * it and resets it to null.
     */
    private MaterialDialog addressDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.checkout_delivery_fragment, container, false);
        ButterKnife.bind(this, v);
        // Injection must come before the code below, which reads businessProfile, userDetailsCache
        // and the other injected fields.
        WhitelabelComponentHolder.getInstance().inject(this);

        cbUseBilling.setText(R.string.delivery_fragment_button_use_address);
        cbUseCurrent.setText(R.string.delivery_fragment_button_use_location);
        cbUseSavedAddress.setText(R.string.delivery_fragment_button_use_saved_address);
        cbContinueToOrder.setText(R.string.delivery_fragment_button_order_and_payment);

        // The array order decides the order in which validateFields checks and highlights the
        // fields.
        editTexts = new EditText[]{etAddressFinderPostcode, etAddress1, etAddress2, etTown, etPostCode, etCountry};

        flCountryPickerHolder.setVisibility(View.GONE);

        // getResID chooses one of the UK, CA and US variants for this business, and the same hint
        // is used for both postcode inputs.
        final int resID = businessProfile.getResID(R.string.user_details_fragment_hint_post_code_UK, R.string.user_details_fragment_hint_post_code_CA, R.string.user_details_fragment_hint_post_code_US);
        etPostCode.setHintText(getString(resID), true);
        etPostCode.setFilters(new InputFilter[]{ new InputFilter.AllCaps() });

        etAddressFinderPostcode.setHintText(getString(resID), true);
        etAddressFinderPostcode.setFilters(new InputFilter[]{ new InputFilter.AllCaps() });

        if(businessProfile.businessId == 409) {
            etTown.setHintText(getString(R.string.user_details_fragment_hint_city), false);
        }

        EditTextStyler editTextStyler = new EditTextStyler(getContext());
        editTextStyler.style(editTexts);
        // Captured after EditTextStyler runs, so a field marked valid again gets a copy of the
        // styled background back.
        defaultBackground = etAddress1.getBackground();

        // Only overwrites the fields when the basket cache holds delivery details; otherwise they
        // keep whatever the layout gives them.
        fillSavedDeliveryDetails();

        // The saved-address button is shown only when the user has at least one delivery address
        // and the business is not in specialBusinessIds; onResume repeats this rule when the user
        // details change.
        boolean savedAddressVisible = userDetailsCache.getDeliveryAddressCount() > 0;
        if(appConfig.specialBusinessIds.contains(businessProfile.businessId)) {
            savedAddressVisible = false;
        }

        cbUseSavedAddress.setVisibility(savedAddressVisible ? View.VISIBLE : View.GONE);

        btnAddressFinder.setText(R.string.user_details_fragment_toggle_button_address_finder);
        btnEnterAddress.setText(R.string.user_details_fragment_toggle_button_enter_address);
        btnAddressFinderSearch.setText(R.string.user_details_fragment_button_search);

        ivArrowDown.setStyledImage(R.drawable.vector_down_arrow,true);

        btnAddressFinder.setOnClickListener(view -> showAddressFinder(view));
        btnEnterAddress.setOnClickListener(view -> showEnterAddress(view));
        btnAddressFinderSearch.setOnClickListener(view -> onAddressFinderSearchClick(view));

        Store store = storeCache.getSelectedStore();
        // The finder/manual toggle header appears only when a store is selected and that store has
        // the address finder enabled.
        llAddressInputMethodHeaderRoot.setVisibility(store != null && store.isAddressFinderEnabled() ? View.VISIBLE : View.GONE);
        // The screen always opens in manual-entry mode, with the finder panel hidden.
        setAddressFinderVisible(false);

        // Replaces the label set above: baskets with a subscription type get the notes-and-payment
        // wording.
        cbContinueToOrder.setText(basket.subscriptionType != null ? R.string.delivery_fragment_button_order_notes_and_payment :
                R.string.delivery_fragment_button_order_and_payment);

        showMessage(getTabIndex(), getString(R.string.delivery_fragment_title));

        analyticsTracker.trackScreen("Delivery Address");

        fillSavedDeliveryDetails();

        return v;
    }

    private void showAddressFinder(View view) {
        setAddressFinderVisible(true);
    }

    private void showEnterAddress(View view) {
        setAddressFinderVisible(false);
    }

    private void onAddressFinderSearchClick(View view) {
        searchAddressByPostcode();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: configureGooglePlaces sets the billing button visibility first, and
        // updateBillingButton runs after it, so its decision is the one that stays. With Places
        // active and billing details present, the button ends up visible again.
        configureGooglePlaces();
        updateBillingButton();
    }

    /**
     * Hides the billing button and spacer when the billing postcode or first address line is blank
     * after trimming, or when the business is special. The other branch shows only the button and
     * leaves the spacer as it was.
     */
    private void updateBillingButton() {
        if(basketUserDetailsCache.getPostcode().trim().isEmpty() ||
                basketUserDetailsCache.getAddressLine1().trim().isEmpty() ||
                appConfig.specialBusinessIds.contains(businessProfile.businessId)) {
            cbUseBilling.setVisibility(View.GONE);
            vBtnsSpacer.setVisibility(View.GONE);
        } else {
            cbUseBilling.setVisibility(View.VISIBLE);
        }
    }

    private void configureGooglePlaces() {
        // This is the fallback path, taken when Places is turned off for delivery addresses, when
        // the user is located in GB or when there is no API key. The postcode stays typeable and
        // the billing shortcut is shown.
        if(!businessProfile.useGooglePlacesForDeliveryAddress ||
                businessProfile.isUserLocatedInGB() ||
                businessProfile.getGooglePlacesApiKey() == null) {
            cbUseBilling.setVisibility(View.VISIBLE);
            vBtnsSpacer.setVisibility(View.VISIBLE);
            etPostCode.setFocusable(true);
            return;
        }

        // With autocomplete active the postcode field cannot take focus, because it is filled by
        // the onSetFullAddress callback.
        etPostCode.setFocusable(false);
        cbUseBilling.setVisibility(View.GONE);
        vBtnsSpacer.setVisibility(View.GONE);

        // The region passed to autocomplete defaults to the country detected on the server, and
        // the listed business ids override it with fixed region codes.
        String regionCode = businessProfile.countryDetectedServerSide;
        if(businessProfile.businessId == 567 ||
                businessProfile.businessId == 564 ||
                businessProfile.businessId == 439) {
            regionCode = "TT";

        } else if(businessProfile.businessId == 581) {
            regionCode = "BB";
        }

        // Autocomplete watches etAddress1 and sends its predictions to updatePredictions. The
        // minimum character count comes from appConfig.maxRetries.
        addressAutocomplete = new AddressAutocomplete.Companion.Builder(etAddress1)
                .setMinChars(appConfig.maxRetries)
                .setRecyclerView(rvAutocompletePlaces)
                .setCountryCode(regionCode)
                .setEnabled(true)
                .setOnPredictions(predictions -> updatePredictions(predictions))
                .build();
        // These callbacks fill the postcode, first address line and town once a prediction
        // resolves into a full address.
        addressAutocomplete.setOnSetFullAddress(postcode -> setPostCode(postcode));
        addressAutocomplete.setUp(whitelabelApp, businessProfile.getGooglePlacesApiKey());
        addressAutocomplete.setOnAddress1Set(address -> setAddress1(address));
        addressAutocomplete.setOnSetTown(town -> setTown(town));

        int surfaceColor = styleSettings.colorBaseLighter.getColor();
        // Tapping a row calls onPredictionSelected. The surface colour comes from the lighter base
        // style colour.
        placesAdapter = new PlacesAdapter(prediction -> onPredictionSelected(prediction), surfaceColor);

        rvAutocompletePlaces.setLayoutManager(new LinearLayoutManager(getContext()));
        rvAutocompletePlaces.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        rvAutocompletePlaces.setAdapter(placesAdapter);
    }

    private void updatePredictions(@Nullable List<? extends AutocompletePrediction> predictions) {
        // Predictions can be null; onPredictionSelected passes null here to empty the list.
        placesAdapter.setPredictions(predictions);
    }

    private void setPostCode(@NonNull String postcode) {
        etPostCode.setText(postcode);
    }

    private void setAddress1(@NonNull String address1) {
        etAddress1.setText(address1);
    }

    private void setTown(@NonNull String town) {
        etTown.setText(town);
    }

    private void onPredictionSelected(AutocompletePrediction prediction) {
        // Resolving the prediction fills the fields through the callbacks registered in
        // configureGooglePlaces, and clearing the adapter then hides the suggestion rows.
        addressAutocomplete.selectPrediction(prediction);
        placesAdapter.setPredictions(null);
    }

    public void searchAddressByPostcode() {
        // There is no trimming, so input made only of spaces counts as non-empty and is sent to
        // the lookup.
        final String postcode = etAddressFinderPostcode.getText().toString();
        if (!postcode.isEmpty()) {
            new AddressLookupPresenter(this, new AddressLookupPresenter.AddressSelectionListener() {

                @Override
                public void onAddressSelected(MemberDeliveryAddress address) {
                    // The chosen address is written to the basket cache first and then read back
                    // into the fields, which keeps the cache and the form in step. The view then
                    // switches to manual entry so the user can see the filled fields.
                    basketUserDetailsCache.setDeliveryAddressDetails(address.address1, address.address2, address.city, address.postcode);
                    fillSavedDeliveryDetails();
                    setAddressFinderVisible(false);
                }

                @Override
                public void onNoResults() {
                    showDialogWithResources(R.string.user_details_fragment_no_addresses_found_title, R.string.user_details_fragment_no_addresses_found_body);
                }

            }).searchPostcode(postcode, true);

        } else {
            // An empty finder postcode shows a postcode-required dialog in the wording for this
            // business's country, and no lookup is made.
            showDialogWithResourcesAndCallback(businessProfile.getResID(R.string.user_details_fragment_dialog_postcode_required_title_UK, R.string.user_details_fragment_dialog_postcode_required_title_CA, R.string.user_details_fragment_dialog_postcode_required_title_US),
                    businessProfile.getResID(R.string.user_details_fragment_dialog_postcode_required_body_UK, R.string.user_details_fragment_dialog_postcode_required_body_CA, R.string.user_details_fragment_dialog_postcode_required_body_US), null);
        }
    }

    private void fillSavedDeliveryDetails() {
        // When the cache reports no delivery details the fields are left as they are, not cleared.
        if (basketUserDetailsCache.hasDeliveryDetails()) {
            etAddress1.setText(basketUserDetailsCache.getDeliveryAddress1());
            etAddress2.setText(basketUserDetailsCache.getDeliveryAddress2());
            etTown.setText(basketUserDetailsCache.getDeliveryTown());
            etPostCode.setText(basketUserDetailsCache.getDeliveryPostcode());
        }
    }

    @OnClick
    void onUseBillingAddress() {
        // Copies the billing address into the form only; the delivery cache is not written until
        // saveDeliveryAddress succeeds.
        etAddress1.setText(basketUserDetailsCache.getAddressLine1());
        etAddress2.setText(basketUserDetailsCache.getAddressLine2());
        etTown.setText(basketUserDetailsCache.getTown());
        etPostCode.setText(basketUserDetailsCache.getPostcode());
        setAddressFinderVisible(false);

        analyticsTracker.trackButtonPress("checkout_use_billing_address", null);
    }

    /**
     * The finder and manual panels are mutually exclusive, and the two toggle buttons always show
     * the opposite states of each other.
     */
    private void setAddressFinderVisible(boolean visible) {
        if(visible) {
            rootAddressFinder.setVisibility(View.VISIBLE);
            rootEnterAddress.setVisibility(View.GONE);

            btnAddressFinder.setToggled(true, false);
            btnEnterAddress.setToggled(false, false);

        } else {
            rootAddressFinder.setVisibility(View.GONE);
            rootEnterAddress.setVisibility(View.VISIBLE);

            btnAddressFinder.setToggled(false, false);
            btnEnterAddress.setToggled(true, false);
        }
    }

    @OnClick
    void onUseCurrentLocation() {
        // Every non-success callback removes the "gps" progress entry. Only a null location also
        // shows a dialog, so permission denial, a disabled provider, cancellation and failure all
        // end silently.
        new GpsLocationFetcher((BaseActivity) getActivity(), new LocationCallback() {
            @Override
            public void onLocationResult(Location location) {
                if (location != null) {
                    geocodeLocation(location);

                } else {
                    selectionStack.remove("gps");
                    showDialogWithResources(R.string.gps_dialog_timeout_error_title, R.string.gps_dialog_timeout_error_body);
                }
            }

            @Override
            public void onPermissionDenied() {
                selectionStack.remove("gps");
            }

            @Override
            public void onProviderDisabled() {
                selectionStack.remove("gps");
            }

            @Override
            public void onCancelled() {
                selectionStack.remove("gps");
            }

            @Override
            public void onFailed() {
                selectionStack.remove("gps");
            }
        });

        analyticsTracker.trackButtonPress("checkout_use_current_location", null);
    }

    private void geocodeLocation(Location location) {
        // The "gps" progress entry is pushed here, after a location has arrived, and
        // onAddressesFound or onGeocodeError removes it.
        selectionStack.pushResource(R.string.progress_geocode_address_from_location, "gps");
        // Geocoding runs on the io scheduler because it can block, and results come back on the
        // main thread because the handlers change views. A thrown exception goes to
        // onGeocodeError.
        Single.fromCallable(() -> lookUpAddresses(location))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addresses -> onAddressesFound(addresses), error -> onGeocodeError());
    }

    private List lookUpAddresses(Location location) throws Exception {
        return geocoderWrapper.getAddresses(location);
    }

    private void onAddressesFound(List addresses) {
        // The progress entry is removed before the fields are filled, so it goes even if filling
        // then shows an error dialog.
        selectionStack.remove("gps");
        fillAddressFields(addresses);
    }

    private void onGeocodeError() {
        selectionStack.remove("gps");
        showDialogWithResources(R.string.delivery_dialog_address_error_title, R.string.delivery_dialog_address_error_body);
    }

    @SuppressWarnings("unchecked")
    private void fillAddressFields(List<Address> addresses) {
        // Only the first geocoder result is used. A null or empty list shows the address-not-found
        // dialog.
        if (addresses != null && addresses.size() > 0) {
            Address address = addresses.get(0);

            try {
                // Process full address line into components, for Address 1 and 2
                String fullAddress = address.getAddressLine(0).split(",")[0];
                etAddress1.setText(fullAddress);
                etAddress2.setText("");

                // Uses the sub-admin area when there is no locality; that value may be null as
                // well.
                String town = address.getLocality() != null ? address.getLocality() : address.getSubAdminArea();
                etTown.setText(town);

                String postcode = address.getPostalCode();
                // With the Places flag set outside GB, the postcode field receives the whole first
                // address line, not just the postal code.
                if(businessProfile.useGooglePlacesForDeliveryAddress && !businessProfile.isUserLocatedInGB()) {
                    etPostCode.setText(address.getAddressLine(0));

                } else {
                    etPostCode.setText(postcode);
                }

                // The approximation check always uses the geocoder's postal code. A missing
                // postcode never counts as approximate. With whitespace removed, "AB1" has length
                // 3, so it is flagged when the minimum is 5. The fields stay filled either way,
                // and the dialog only warns.
                boolean postcodeExists = postcode != null;
                boolean postcodeApproximate = postcodeExists && postcode.replaceAll("\\s+", "").length() < businessProfile.getMinimumPostcodeLength();

                if (postcodeApproximate) {
                    // Location accuracy is garbage, alert the user
                    showDialogWithResourcesAndCallback(businessProfile.getResID(R.string.startup_approximate_postcode_UK, R.string.startup_approximate_postcode_CA, R.string.startup_approximate_postcode_US),
                            businessProfile.getResID(R.string.startup_approximate_postcode_body_UK, R.string.startup_approximate_postcode_body_CA, R.string.startup_approximate_postcode_body_US), null);
                }

            } catch (Exception ex) {
                // Any exception, for example from a null address line reaching split, shows the
                // address error dialog. Fields set before the failure keep their new text.
                showDialogWithResources(R.string.delivery_dialog_address_error_title, R.string.delivery_dialog_address_error_body);
            }

        } else {
            showDialogWithResources(R.string.delivery_dialog_address_not_found_title, R.string.delivery_dialog_address_not_found_body);
        }
    }

    @OnClick
    void onUseSavedAddress() {
        // This progress entry is removed by showSavedAddresses or onSavedAddressesError, whichever
        // the use case calls.
        selectionStack.pushResource(R.string.progress_loading_saved_addresses, "loadingsavedaddresses");
        getMemberDeliveryAddressesUseCase.requestAsync(new UCGetMemberDeliveryAddresses.Request())
                .subscribe(success -> showSavedAddresses(success), true, () -> onSavedAddressesError());
    }

    private void showSavedAddresses(Boolean success) {
        selectionStack.remove("loadingsavedaddresses");
        // The callback only carries a success flag, so the address list is read from
        // memberDeliveryAddressesCache. If success is false, the progress entry is removed and
        // nothing is shown.
        if (success) {
            AddressesLookupAdapter addressesAdapter = new AddressesLookupAdapter(address -> onSavedAddressSelected(address));
            final MemberDeliveryAddress[] addresses = memberDeliveryAddressesCache != null ? memberDeliveryAddressesCache.addresses : null;
            if (addresses != null && addresses.length > 0) {
                addressesAdapter.setAddresses(Arrays.asList(addresses));
                addressDialog = AddressResultsDialog.showAddressResults(getContext(), addressesAdapter);
            } else {
                // A successful request that returned no addresses shows a no-saved-addresses
                // dialog instead of an empty list.
                showDialogWithResources(R.string.delivery_dialog_no_saved_addresses_title, R.string.delivery_dialog_no_saved_addresses_body);
            }
        }
    }

    private void onSavedAddressSelected(MemberDeliveryAddress address) {
        applyDeliveryAddress(address);
    }

    private void onSavedAddressesError() {
        selectionStack.remove("loadingsavedaddresses");
        Toast.makeText(getContext(), "Couldn't get addresses list", Toast.LENGTH_SHORT).show();
    }

    public void applyDeliveryAddress(MemberDeliveryAddress address) {
        // The results dialog is cancelled and its reference cleared, so a later call does not
        // cancel a closed dialog again.
        if (addressDialog != null) {
            addressDialog.cancel();
            addressDialog = null;
        }

        // As in the postcode lookup, the cache is written first and the form is refilled from it,
        // then manual entry is shown.
        basketUserDetailsCache.setDeliveryAddressDetails(address.address1, address.address2, address.city, address.postcode);
        fillSavedDeliveryDetails();
        setAddressFinderVisible(false);
    }

    @OnClick
    void onContinueToOrder() {
        // Location and address requests are only made when the required fields are non-empty. The
        // analytics event below is sent whatever the outcome.
        if (validateFields()) {
            setLocationFromPostcode();

        } else {
            // If a required field is empty, the view switches to manual entry so that the
            // highlighted fields can be seen. The incomplete dialog is shown in every failing
            // case.
            if(etAddress1.getText().toString().isEmpty() ||
                    etTown.getText().toString().isEmpty() ||
                    etPostCode.getText().toString().isEmpty()) {
                setAddressFinderVisible(false);
            }
            showDialogWithResources(R.string.delivery_dialog_incomplete_title,
                    businessProfile.getResID(R.string.delivery_dialog_incomplete_body_UK,
                            R.string.delivery_dialog_incomplete_body_CA, R.string.delivery_dialog_incomplete_body_US));
        }

        analyticsTracker.trackButton("checkout_continue_time_payment");
    }

    private boolean validateFields() {
        boolean valid = true, isRequired;
        // The loop does not stop at the first empty field, so every empty required field is
        // highlighted in the same pass and fields that are now filled get their normal look back.
        for (EditText et : editTexts) {
            isRequired = et == etAddress1 || et == etTown || et == etPostCode;
            if (isRequired) {
                // Only the length is checked, so a field holding just spaces counts as filled.
                if (et.length() == 0) {
                    setFieldValid(et, false);
                    valid = false;
                } else {
                    setFieldValid(et, true);
                }
            }
        }

        return valid;
    }

    private void setFieldValid(EditText et, boolean valid) {
        if (valid) {
            et.setBackground(EditTextStyler.copyOf(defaultBackground, getResources()));
        } else {
            // Invalid fields get a translucent red fill, with alpha 120 out of 255.
            et.setBackgroundColor(Color.argb(120, 200, 50, 50));
        }
    }

    private void setLocationFromPostcode() {
        final String postCode = etPostCode.getText().toString();
        int minLength = businessProfile.getMinimumPostcodeLength();
        // Whitespace is stripped before counting, so "AB1 2" counts as 4 characters and is
        // rejected when the minimum is 5. The request is not sent.
        if (postCode.replaceAll("\\s+", "").length() < minLength) {
            showDialogWithResourcesAndCallback(businessProfile.getResID(R.string.dialog_user_location_postcode_too_short_title_UK,
                    R.string.dialog_user_location_postcode_too_short_title_CA,R.string.dialog_user_location_postcode_too_short_title_US),
                    businessProfile.getResID(R.string.dialog_user_location_postcode_too_short_body_UK, R.string.dialog_user_location_postcode_too_short_body_CA,
                    R.string.dialog_user_location_postcode_too_short_body_US), null);
            return;
        }

        Store selectedStore = storeCache.getSelectedStore();
        // The cost and store are recorded before the location request because the handlers compare
        // them with basket and store values after the requests complete.
        previousDeliveryCost = basket.deliveryInformation.deliveryCost;
        selectedStoreId = selectedStore != null ? selectedStore.storeId : 0;

        selectionStack.pushResource(R.string.progress_location, "delivery");
        setLocationUseCase.requestAsync(UCUserSetLocation.createRequest(etPostCode.getText().toString()))
                .subscribe(success -> handleSetLocationResult(success), true, () -> onSetLocationError());
    }

    private void handleSetLocationResult(Boolean success) {
        // On failure the progress entry is removed and nothing else happens; there is no dialog.
        selectionStack.remove(deliveryTag);
        if (success) {

            StoreUserLocationData storeUserLocaltionData = storeCache.getSelectedStoreUserLocationData();
            // With menu groups, the selected store's own location data must say it can deliver.
            // Otherwise the best delivery store among all stores must be the same store that was
            // selected before the request.
            if (businessProfile.useMenuGroups) {
                if (storeUserLocaltionData != null && storeUserLocaltionData.canDeliver) {
                    // The store's minimum spend is copied into the basket before
                    // isMinSpendSatisfied runs, so the check uses the value for this address.
                    basket.deliveryInformation.deliveryMinSpend = storeUserLocaltionData.minimumDeliverySpend;
                    boolean minSpendSatisfied = basket.isMinSpendSatisfied();

                    if (minSpendSatisfied) {
                        saveDeliveryAddress();

                    } else {
                        showDialogWithTextAndCallback(getString(R.string.delivery_dialog_cost_adjustment_title),
                                getString(R.string.delivery_dialog_minimum_spend_adjustment_body,
                                        getString(businessProfile.getStoreNamePerNameModel(false)),
                                        PriceFormatter.format(basket.deliveryInformation.deliveryMinSpend)), null);
                    }

                } else {
                    // When the selected store cannot deliver to the new address, or there is no
                    // location data, the user is told the previously chosen store is not valid,
                    // and nothing is saved.
                    String body = getString(R.string.delivery_dialog_old_store_invalid_body,
                            getString(businessProfile.getStoreNamePerNameModel(false)));
                    showDialogWithTextAndCallback(getString(R.string.delivery_dialog_old_store_invalid_title), body, null);
                }

            } else {
                // The best store only counts as a match when its id equals selectedStoreId and it
                // carries location data, so a change of best store leads to the store-invalid
                // dialog.
                Store bestDeliveryStore = storeOrderHelper.findBestDeliveryStore(storeCache.getStores());
                if (bestDeliveryStore != null && bestDeliveryStore.storeId == selectedStoreId && bestDeliveryStore.getStoreUserLocationData() != null) {
                    basket.deliveryInformation.deliveryMinSpend = bestDeliveryStore.getStoreUserLocationData().minimumDeliverySpend;

                    DeliveryInformation deliveryInformation = basket.deliveryInformation;
                    boolean minSpendSatisfied = basket.isMinSpendSatisfied();
                    if (minSpendSatisfied) {
                        saveDeliveryAddress();

                    } else {
                        showDialogWithTextAndCallback(getString(R.string.delivery_dialog_cost_adjustment_title),
                                getString(R.string.delivery_dialog_minimum_spend_adjustment_body,
                                        getString(businessProfile.getStoreNamePerNameModel(false)),
                                        PriceFormatter.format(basket.deliveryInformation.deliveryMinSpend)), null);
                    }

                } else {
                    String body = getString(R.string.delivery_dialog_old_store_invalid_body,
                            getString(businessProfile.getStoreNamePerNameModel(false)));
                    showDialogWithTextAndCallback(getString(R.string.delivery_dialog_old_store_invalid_title), body, null);
                }
            }
        }
    }

    private void onSetLocationError() {
        selectionStack.remove(deliveryTag);
    }

    private void saveDeliveryAddress() {
        // The request is built from the field text as it is now, not from the basket cache, and is
        // marked as coming from this form.
        UCBasketSetAddress.Request request = new UCBasketSetAddress.Request();
        request.deliveryAddressLine1 = etAddress1.getText().toString();
        request.deliveryAddressLine2 = etAddress2.getText().toString();
        request.deliveryTown = etTown.getText().toString();
        request.deliveryPostcode = etPostCode.getText().toString();
        request.fromDeliveryAddressForm = true;

        // The code is read before the request so that the message shown afterwards names the
        // coupon that was on the basket when the address was sent.
        final String couponCode = basket.getBasketCoupon() != null ? basket.getBasketCoupon().code : "";

        selectionStack.pushResource(R.string.progress_setting_delivery_address, "delivery");
        // The coupon code is passed on to the result handler, and the "delivery" progress entry is
        // removed there or in onSetAddressError.
        setAddressUseCase.requestAsync(request).subscribe(success -> handleSetAddressResult(couponCode, success), true, () -> onSetAddressError());
    }

    private void handleSetAddressResult(String couponCode, Boolean success) {
        selectionStack.remove(deliveryTag);
        if(success) {
            // The coupon-removed dialog does not stop the flow, so the cost check below still runs
            // and may open a second dialog.
            if (basket.deliveryAddressUsedCouponRemoved) {
                showDialogWithTextAndCallback(getString(R.string.basket_voucher_code_removed_delivery_conflict_title),
                        getString(R.string.basket_voucher_code_removed_delivery_conflict_body, couponCode), null);
            }

            if (basket.deliveryInformation.isForDelivery) {
                double newDeliveryCost = basket.deliveryInformation.deliveryCost;


                // The costs are compared exactly. For example, 2.50 before and 3.00 after shows
                // the new cost, and navigation waits for the dialog's callback; equal costs go
                // straight to order time.
                if (previousDeliveryCost != newDeliveryCost) {
                    showDialogWithTextAndCallback(getString(R.string.delivery_dialog_cost_adjustment_title),
                            getString(R.string.delivery_dialog_cost_adjustment_body,
                                    getString(businessProfile.getStoreNamePerNameModel(false)),
                                    PriceFormatter.format(newDeliveryCost)),
                            (dialog, which) -> onCostChangeConfirmed(dialog, which));

                } else {
                    navigateToOrderTime();
                }

            } else {
                // When the saved basket is not for delivery, the user is told deliveries are not
                // available and stays on this screen.
                showDialogWithTextAndCallback(getString(R.string.delivery_dialog_no_deliveries_available_title),
                        getString(R.string.delivery_dialog_no_deliveries_available_body,
                                getString(businessProfile.getStoreNamePerNameModel(false))), null);
            }
        }
    }

    private void onCostChangeConfirmed(MaterialDialog dialog, DialogAction which) {
        // The dialog is dismissed before navigating.
        dialog.dismiss();
        navigateToOrderTime();
    }

    private void onSetAddressError() {
        selectionStack.remove(deliveryTag);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Leaving for the basket with the back stack cleared happens whenever the basket becomes
        // empty or reports checkout conflicts.
        subscriptions.add(basket.obsOnMain().subscribe(currentBasket -> {
            if (!currentBasket.isNotEmpty() || currentBasket.hasCheckoutConflicts()) {
                navigateAndClearBackStack(BasketFragment.class);
            }
        }));
        // Applies the same saved-address visibility rule as onCreateView each time the user
        // details state emits.
        subscriptions.add(userDetailsCache.userDetailsStateObservableOnMain().subscribe(loggedIn -> {
            boolean savedAddressVisible = userDetailsCache.getDeliveryAddressCount() > 0;
            if(appConfig.specialBusinessIds.contains(businessProfile.businessId)) {
                savedAddressVisible = false;
            }
            cbUseSavedAddress.setVisibility(savedAddressVisible ? View.VISIBLE : View.GONE);

        }));
        // Any emission of the logged-in state sends the user back to the basket, whatever its
        // value.
        subscriptions.add(userDetailsCache.loggedInStateObservableOnMain().subscribe(loggedIn -> {
            navigateAndClearBackStack(BasketFragment.class);
        }));
    }

    private void navigateToOrderTime() {
        // Only reached after the address has been saved and any cost-change dialog has been
        // confirmed.
        navigateTo(OrderTimeFragment.class);
    }
}
