/*
 * Collects the customer's name, contact details and billing address during checkout, can register
 * an account along the way, and sends everything to the basket address use case before moving on
 * to order time or delivery address. onCreateView binds and injects the fragment, styles the
 * fields, fills them from the basket's cached user details, and sets up registration,
 * refer-a-friend and Google Places autocomplete; onViewCreated then applies the store's terms,
 * hidden-field and prefill settings. The continue button runs a fixed chain of checks before
 * submitUserDetails builds the request. The loggingOut flag is shared by logout, registration
 * submission and the logged-in state subscription, so that only unexpected login changes send the
 * user back to the basket. Value animators open and close the billing address block by scaling it,
 * and its collapsed state is read back from that scale.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.EditTextStyler;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.addresses.AddressLookupPresenter;
import com.garrevio.whitelabel.fragments.autocompleteplaces.PlacesAdapter;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.checkout.address.CountryAddress;
import com.garrevio.whitelabel.fragments.checkout.address.CountriesDialog;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.fragments.checkout.ordertime.OrderTimeFragment;
import com.garrevio.whitelabel.fragments.memberprofile.DateOfBirthStrategy;
import com.garrevio.whitelabel.fragments.refer.ReferFriendVerificationHelper;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddress;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.AddressAutocomplete;
import com.garrevio.whitelabel.views.AutofitTextViewStyled;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.garrevio.whitelabel.views.WebViewDialog;

import java.util.List;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Fields marked BindView are only set once ButterKnife.bind runs in onCreateView, and fields
 * marked Inject once the component holder's init runs, so none of them may be read before those
 * two calls.
 */
public final class UserDetailsFragment extends BaseTabFragment {
    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.rv_autocomplete_places)
    RecyclerView rvAutocompletePlaces;
    @BindView(R.id.et_company_checkout_user_details)
    EditText etCompanyCheckoutUserDetails;
    @Inject
    AppConfig businessConfig;
    @Inject
    WhitelabelApp whitelabelApp;
    @Inject
    AppStyle appStyle;
    @Inject
    StoreCache storeCache;
    @Inject
    UserDetailsCache userDetailsCache;
    @Inject
    Basket basket;
    @Inject
    BasketUserDetailsCache basketUserDetailsCache;
    @Inject
    UCUserLogout logoutUseCase;
    @Inject
    UCBasketSetAddress setBasketAddressUseCase;
    @Inject
    CountryProvider countryRepository;
    @Inject
    StyleSettings appTheme;
    @Inject
    SelectionStack progressIndicator;
    /**
     * Not injected: it is built only in setupGooglePlaces when the business uses Google Places for
     * billing addresses and stays null otherwise, which is why onConfigurationChanged and onResume
     * null-check it.
     */
    AddressAutocomplete placesAutocompleteHelper;
    @Inject
    BusinessProfile businessProfile;
    @Inject
    UCAddressLookUp addressLookUp;
    @Inject
    AnalyticsTracker analyticsTracker;
    @BindView(R.id.et_first_name)
    EditTextSimple etFirstName;
    @BindView(R.id.et_last_name)
    EditTextSimple etLastName;
    @BindView(R.id.et_address_1)
    EditTextSimple etAddress1;
    @BindView(R.id.et_address_2)
    EditTextSimple etAddress2;
    @BindView(R.id.et_town)
    EditTextSimple etTown;
    @BindView(R.id.et_post_code)
    EditTextSimple etPostCode;
    @BindView(R.id.et_country)
    EditTextSimple etCountry;
    @BindView(R.id.et_telephone)
    EditTextSimple etTelephone;
    @BindView(R.id.et_email)
    EditTextSimple etEmail;
    @BindView(R.id.et_password)
    EditTextSimple etPassword;
    @BindView(R.id.et_password_verify)
    EditTextSimple etVerifyPassword;
    @BindView(R.id.registrationCheckBox)
    CheckBox registrationCheckBox;
    @BindView(R.id.registrationCheckBoxLayout)
    View registrationCheckBoxLayout;
    @BindView(R.id.registerPasswordLayout)
    View registerPasswordLayout;
    @BindView(R.id.logout)
    Button logout;
    @BindView(R.id.ll_refer_root)
    LinearLayout llReferRoot;
    @BindView(R.id.div_refer)

    View divRefer;
    @BindView(R.id.et_refer_code)
    EditText etReferCode;
    @BindView(R.id.tv_register)
    AutofitTextViewStyled tvRegister;
    @BindView(R.id.tv_refer_header)
    TextView tvReferHeader;
    @BindView(R.id.tv_refer_info)
    TextView tvReferInfo;
    @BindView(R.id.tv_marketing_agree)
    TextViewStyled tvMarketingAgree;

    @BindView(R.id.cb_marketing_agree)
    CheckBox cbMarketingAgree;
    @BindView(R.id.billing_address_header)
    TextViewStyled tvBillingAddressHeader;
    @BindView(R.id.contact_details_header)
    TextViewStyled tvContactDetailsHeader;
    @BindView(R.id.billing_address_fields_container)

    LinearLayout llBillingAddressFieldsContainer;

    @BindView(R.id.contact_details_container)
    LinearLayout llContactDetailsContainer;

    @BindView(R.id.address_container)
    LinearLayout llAddressesContainer;

    @BindView(R.id.select_from_address_text)
    GrayToggleButton btnAddressFinder;
    @BindView(R.id.enter_address_manually_text)
    GrayToggleButton btnEnterAddress;
    @BindView(R.id.root_address_finder)
    LinearLayout rootAddressFinder;
    @BindView(R.id.root_enter_address)
    LinearLayout rootEnterAddress;
    @BindView(R.id.et_address_finder_post_code)
    EditTextSimple etAddressFinderPostcode;
    @BindView(R.id.date_of_birth_layout)
    View dateOfBirthRoot;
    @BindView(R.id.tv_terms_and_conditions)
    TextView tvTermsAndConditions;

    @BindView(R.id.cb_terms_and_conditions)
    CheckBox cbTermsAndConditions;
    @BindView(R.id.btn_address_finder_search)
    Button btnAddressFinderSearch;
    @BindView(R.id.ll_terms_and_conditions)
    LinearLayout llTermsAndConditions;
    @BindView(R.id.iv_collapse_billing_add)
    ImageView ivCollapseBillingAdd;
    @BindView(R.id.arrowDown)
    ImageViewStyled ivArrowDown;

    @BindView(R.id.ll_address_input_method_header_root)
    LinearLayout llAddressInputMethodHeaderRoot;

    /**
     * Holds the country picker while it is open; onCountrySelected cancels it and clears the
     * reference.
     */
    private MaterialDialog countryDialog;
    /**
     * Its code becomes request.country on submit; while it is null the request's country is left
     * unset.
     */
    private CountryAddress selectedCountry;
    /**
     * Every field in this array is styled, and validateRequiredFields decides per field whether it
     * is required; a field missing from the array is never checked.
     */
    private EditText[] formFields;
    /**
     * Background of a styled field, kept so that a field previously marked red can be given its
     * normal look again.
     */
    private Drawable defaultFieldBackground;
    /**
     * Set before a logout or a registering submit so that the login-state emission those cause is
     * ignored; onLoggedInStateChanged clears it after swallowing one emission.
     */
    private boolean loggingOut = false;
    private PlacesAdapter placesAdapter;
    private DateOfBirthStrategy dateOfBirthStrategy;
    /**
     * Captured once in onCreateView; later methods read it without a null check, except
     * updateAddressSection, while submitUserDetails and updateCompanyFieldVisibility read the
     * store cache again.
     */
    private Store selectedStore;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.checkout_user_details, container, false);

        // Binding must come first because the view setup below writes to the bound views, and
        // injection must come before storeCache is read on the next line.
        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().init(this);
        selectedStore = storeCache.getSelectedStore();

        // For business 122 the three checkboxes are tinted with the third app style colour; the
        // branch further down tints the other businesses with colorBaseLighter, so exactly one of
        // the two tint paths runs.
        if (businessProfile.businessId == 122) {
            int accentColour = appStyle.colours.get(2).color;
            CompoundButtonCompat.setButtonTintList(cbMarketingAgree, ColorStateList.valueOf(accentColour));
            CompoundButtonCompat.setButtonTintList(cbTermsAndConditions, ColorStateList.valueOf(accentColour));
            CompoundButtonCompat.setButtonTintList(registrationCheckBox, ColorStateList.valueOf(accentColour));
        }

        logout.setText(R.string.user_details_fragment_button_logout);
        tvBillingAddressHeader.setText(R.string.user_details_fragment_label_billing_address);
        tvContactDetailsHeader.setText(R.string.user_details_fragment_label_contact_details);
        tvRegister.setText(R.string.user_details_fragment_label_register);
        tvMarketingAgree.setText(R.string.user_details_fragment_marketing_agreement);
        btnContinue.setText(R.string.user_details_fragment_button_continue_delivery);
        etFirstName.setHintText(getString(R.string.user_details_fragment_hint_first_name), true);
        etLastName.setHintText(getString(R.string.user_details_fragment_hint_last_name), true);
        etTelephone.setHintText(getString(R.string.user_details_fragment_hint_telephone), true);
        etEmail.setHintText(getString(R.string.user_details_fragment_hint_email), true);
        etPassword.setHintText(getString(R.string.user_details_fragment_hint_password), true);
        etVerifyPassword.setHintText(getString(R.string.user_details_fragment_hint_verify_password), true);

        formFields = new EditText[] {
                etFirstName,
                etLastName,
                etAddressFinderPostcode,
                etAddress1,
                etAddress2,
                etTown,
                etPostCode,
                etCountry,
                etTelephone,
                etEmail,
                etPassword,
                etVerifyPassword,
                etCompanyCheckoutUserDetails
        };

        // AllCaps upper-cases text as it is typed, so a refer code typed as "ab12" is held as
        // "AB12"; the same filter is put on both postcode fields.
        etReferCode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});
        // getResID chooses among the UK, Canadian and US variants, and the one hint is shared by
        // the manual postcode field and the finder postcode field.
        int postCodeHintResId = businessProfile.getResID(R.string.user_details_fragment_hint_post_code_UK,
                R.string.user_details_fragment_hint_post_code_CA, R.string.user_details_fragment_hint_post_code_US);
        etPostCode.setHintText(getString(postCodeHintResId), true);
        etPostCode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        etAddressFinderPostcode.setHintText(getString(postCodeHintResId), true);
        etAddressFinderPostcode.setFilters(new InputFilter[] {new InputFilter.AllCaps()});

        if (businessProfile.businessId != 122) {
            MDTintHelper.setTint(registrationCheckBox, appTheme.colorBaseLighter.getColor().intValue());
            MDTintHelper.setTint(cbMarketingAgree, appTheme.colorBaseLighter.getColor().intValue());
        }

        new EditTextStyler(getContext()).style(formFields);
        // Captured after EditTextStyler runs. highlightField restores a copy of this background on
        // valid fields.
        defaultFieldBackground = etFirstName.getBackground();

        showMessage(getTabIndex(), getString(R.string.login_fragment_title));

        populateFromBasketCache();

        analyticsTracker.trackScreen("User Profile");

        btnAddressFinder.setText(R.string.user_details_fragment_toggle_button_address_finder);
        btnEnterAddress.setText(R.string.user_details_fragment_toggle_button_enter_address);
        btnAddressFinderSearch.setText(R.string.user_details_fragment_button_search);

        dateOfBirthStrategy = new DateOfBirthStrategy(this, dateOfBirthRoot);

        // The business's own marketing wording replaces the default string only when it is
        // non-null and non-empty.
        if(businessProfile.marketingMessagesPermissionText!=null && !businessProfile.marketingMessagesPermissionText.isEmpty()) {
            tvMarketingAgree.setText(businessProfile.marketingMessagesPermissionText);
        }

        ivArrowDown.setStyledImage(R.drawable.vector_down_arrow, true);

        btnAddressFinder.setOnClickListener(this::onAddressFinderClicked);
        btnEnterAddress.setOnClickListener(this::onEnterAddressClicked);
        btnAddressFinderSearch.setOnClickListener(this::onAddressFinderSearchClicked);

        // A first-time customer of a refer-a-friend business is asked for a mobile number;
        // everyone else gets the ordinary telephone hint.
        etTelephone.setHint(businessProfile.getLoyaltySystem() == LoyaltySystem.REFER && !userDetailsCache.hasPreviouslyOrdered()
            ? R.string.user_details_fragment_hint_mobile : R.string.user_details_fragment_hint_telephone);

        // A first-time, logged-out refer customer who types any refer code has registration ticked
        // automatically; together with the guard in onRegistrationCheckedChange, the box cannot be
        // unticked while a code is present.
        etReferCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each condition must hold, so clearing the code or being logged in never changes
                // the checkbox; an already ticked box is left alone so the change handler does not
                // fire again.
                if (businessProfile.getLoyaltySystem() == LoyaltySystem.REFER
                        && !userDetailsCache.hasPreviouslyOrdered()
                        && !userDetailsCache.isLoggedIn()
                        && !s.toString().isEmpty()) {
                    if (!registrationCheckBox.isChecked()) {
                        registrationCheckBox.setChecked(true);
                    }
                }
            }
        });

        // Placed after the watcher and the form fill because it also calls updateAddressSection,
        // which reads the filled address text.
        refreshRegistrationState();

        setupGooglePlaces();

        // Opening with true lets expandBillingAddress flash the address block when the cache has
        // no billing address yet.
        if(basket.requireBillingAddress){
            expandBillingAddress(true);
        }

        ivCollapseBillingAdd.setColorFilter(appTheme.colorBaseLighter.getColor().intValue(), PorterDuff.Mode.SRC_IN);

        updateCompanyFieldVisibility();

        return view;
    }

    /**
     * Thin adapters so that click listeners can be given as method references.
     */
    private void onAddressFinderClicked(View view) { showAddressFinder(true); }
    private void onEnterAddressClicked(View view) { showAddressFinder(false); }
    private void onAddressFinderSearchClicked(View view) { lookUpPostcodeAddresses(); }

    /**
     * Runs after onCreateView has returned, so selectedStore is set; prefillFromStore comes last
     * so that the store's values overwrite those copied from the basket cache.
     */
    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v,savedInstanceState);
        setupTermsAndConditions();
        applyHiddenFields();
        prefillFromStore();
    }

    /**
     * Applies only to collection orders at a store with the prefill flag: it hides the contact and
     * address sections and fills them with the store's details, so the hidden required fields are
     * not empty.
     */
    private void prefillFromStore() {
        boolean prefillDetails = selectedStore.prefillBillingDetailsFromStore && !basket.isForDelivery();
        if (!prefillDetails) {return;}

        llContactDetailsContainer.setVisibility(View.GONE);
        llAddressesContainer.setVisibility(View.GONE);

        etTelephone.setText(selectedStore.contactPhoneNumber);

        String email = "anon-user@ordering.example";
        if (selectedStore.email != null && selectedStore.email.length() > 4) {
            email = selectedStore.email;
        }
        etEmail.setText(email);
        etAddress1.setText(selectedStore.addressLine1);
        etAddress2.setText(selectedStore.addressLine2);
        etTown.setText(selectedStore.city);
        etPostCode.setText(selectedStore.postCode);
    }

    /**
     * Reads the store from the cache again rather than the selectedStore field.
     */
    private void updateCompanyFieldVisibility() {
        boolean isCompanyFieldEnabled = storeCache.getSelectedStore().isCompanyFieldEnabled;

        etCompanyCheckoutUserDetails.setVisibility(isCompanyFieldEnabled ? View.VISIBLE : View.GONE);
    }

    /**
     * Only hides fields and never shows them again; a hidden telephone is also treated as not
     * required by validateRequiredFields.
     */
    private void applyHiddenFields() {
        boolean hidePhoneNumber = selectedStore.hidePhoneNumberAtCheckout;
        boolean hideRegister = selectedStore.hideRegisterAtCheckOut;

        if (hidePhoneNumber) etTelephone.setVisibility(View.GONE);
        if (hideRegister) registrationCheckBoxLayout.setVisibility(View.GONE);
    }

    /**
     * The saved acceptance is applied before the change listener is attached, so restoring a
     * ticked box does not open the terms dialog.
     */
    private void setupTermsAndConditions() {
        if (businessProfile.requireTermsAndConditions()) {

            int accentColour = appStyle.colours.get(2).color;
            CompoundButtonCompat.setButtonTintList(cbTermsAndConditions, ColorStateList.valueOf(accentColour));
            llTermsAndConditions.setVisibility(View.VISIBLE);
            cbTermsAndConditions.setChecked(userDetailsCache.hasUserAcceptedTermsAndConditions());
            llTermsAndConditions.setOnClickListener(this::toggleTermsChecked);
            cbTermsAndConditions.setOnCheckedChangeListener(this::onTermsCheckedChanged);
        } else {
            llTermsAndConditions.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping anywhere in the row flips the checkbox, which in turn runs onTermsCheckedChanged.
     */
    private void toggleTermsChecked(View v) {
        boolean currentlyChecked = cbTermsAndConditions.isChecked();
        cbTermsAndConditions.setChecked(!currentlyChecked);
    }

    /**
     * Acceptance is stored on every change, including an untick; only ticking opens the terms page
     * in a web view dialog, which closes itself when its completion callback fires.
     */
    private void onTermsCheckedChanged(CompoundButton cb, boolean checked) {
        userDetailsCache.setHasUserAcceptedTermsAndConditions(checked);

        if (checked) {
            WebViewDialog wvd = WebViewDialog.newInstance(businessProfile.termsAndConditionsUrl, "Terms and Conditions");
            wvd.show(getChildFragmentManager(), "termsAndConditionsDialog");
            wvd.setOnCompleteCallback(wvd::dismiss);
        }
    }

    /**
     * For businesses in specialBusinessIds the postcode field is hidden and given fixed digits, so
     * the submitted postcode is not empty and updateAddressSection does not see it as missing.
     */
    private void setupGooglePlaces() {
        if(businessConfig.specialBusinessIds.contains(businessProfile.businessId)){
            etPostCode.setVisibility(View.GONE);
            etPostCode.setText("000000");
        }
        if(businessProfile.useGooglePlacesForBillingAddress) {
            placesAutocompleteHelper = new AddressAutocomplete.Companion.Builder(etAddress1)
                    .setMinChars(businessConfig.maxRetries)
                    .setRecyclerView(rvAutocompletePlaces)
                    .setOnPredictions(this::updatePlacePredictions)
                    .build();

            placesAutocompleteHelper.setOnSetFullAddress(this::setPostCodeText);
            placesAutocompleteHelper.setUp(whitelabelApp, businessProfile.getGooglePlacesApiKey());
            placesAutocompleteHelper.setOnAddress1Set(this::setAddressLine1Text);
            placesAutocompleteHelper.setOnSetTown(this::setTownText);
            placesAutocompleteHelper.setOnSetCountry(this::onCountrySelected);

            // The theme colour is unboxed to an int and used by the adapter for its rows.
            int colorBaseLighter = appTheme.colorBaseLighter.getColor();
            placesAdapter = new PlacesAdapter(this::onPlaceSelected, colorBaseLighter);
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            rvAutocompletePlaces.setLayoutManager(linearLayoutManager);
            rvAutocompletePlaces.addItemDecoration(new DividerItemDecoration(getContext(), linearLayoutManager.getOrientation()));
            rvAutocompletePlaces.setAdapter(placesAdapter);
        }
    }

    /**
     * Replaces the rows shown in the autocomplete list with the latest predictions.
     */
    private void updatePlacePredictions(List<? extends AutocompletePrediction> autocompletePredictions) {
        placesAdapter.setPredictions(autocompletePredictions);
    }

    private void setPostCodeText(String postCode) {
        etPostCode.setText(postCode);
    }

    private void setAddressLine1Text(String line1) {
        etAddress1.setText(line1);
    }

    private void setTownText(String town){
        etTown.setText(town);
    }

    /**
     * Only a hardware keyboard being hidden triggers an action: the autocomplete dropdown is
     * closed; a keyboard being shown changes nothing.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        int newKeyboardMode = newConfig.hardKeyboardHidden;
        switch(newKeyboardMode) {
            case Configuration.HARDKEYBOARDHIDDEN_NO:
                break;
            case Configuration.HARDKEYBOARDHIDDEN_YES:
                if(placesAutocompleteHelper !=null){
                    placesAutocompleteHelper.setDropdownVisible(false);
                }
                break;
        }
    }

    /**
     * The helper resolves the chosen prediction and fills the fields through the callbacks set in
     * setupGooglePlaces; passing null then empties the suggestion list.
     */
    private void onPlaceSelected(AutocompletePrediction prediction) {
        placesAutocompleteHelper.selectPrediction(prediction);
        placesAdapter.setPredictions(null);
    }

    /**
     * A logged-in user sees logout and no registration option. Otherwise, when the business
     * requires registration, the password fields are shown without a checkbox; if not, the
     * checkbox is offered. It is called on creation and again after a successful logout.
     */
    public void refreshRegistrationState() {
        if (userDetailsCache.isLoggedIn()) {
            logout.setVisibility(View.VISIBLE);
            registrationCheckBoxLayout.setVisibility(View.GONE);
        } else {
            logout.setVisibility(View.GONE);

            boolean memberRegRequired = businessProfile.isMemberRegistrationRequired();
            if (memberRegRequired) {
                registerPasswordLayout.setVisibility(View.VISIBLE);
                registrationCheckBoxLayout.setVisibility(View.GONE);
            } else {
                registrationCheckBoxLayout.setVisibility(View.VISIBLE);
            }
        }
        //always start with marketing un-ticked
        cbMarketingAgree.setChecked(false);

        // Refreshes the address section because whether it is shown depends on the registration
        // checkbox state.
        updateAddressSection();

        // For collection orders the continue button names the time step instead of delivery.
        if (!basket.deliveryInformation.isForDelivery) {
            btnContinue.setText(R.string.select_time_fragment_title);
        }

        // The refer invite is shown only for refer-a-friend businesses whose store is not
        // excluded, to customers who have not ordered before and who are either logged out or have
        // no saved phone.
        if(businessProfile.getLoyaltySystem() == LoyaltySystem.REFER
                && !ReferFriendVerificationHelper.isExcludedFromReferLoyalty(storeCache, businessProfile)
                && !userDetailsCache.hasPreviouslyOrdered()
                && (!userDetailsCache.isLoggedIn() || !userDetailsCache.hasPhoneSaved())) {
            llReferRoot.setVisibility(View.VISIBLE);
            divRefer.setVisibility(View.VISIBLE);
            tvReferHeader.setText(R.string.user_details_fragment_label_accept_invite);
            tvReferInfo.setText(businessProfile.referFriendNewCustomerText);
        } else {
            llReferRoot.setVisibility(View.GONE);
            divRefer.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the address block for a table order when the business is 181 or 409 or the basket
     * total is under 0.01, unless registration is ticked; businesses in specialBusinessIds always
     * hide it. For example, a table order totalling 0.00 hides it, and ticking registration shows
     * it again.
     */
    private void updateAddressSection() {
        boolean specialBusiness = shouldAutoFillBilling() && (isSpecialBusiness() || basket.getTotalCost() < 0.01);
        specialBusiness = specialBusiness && !registrationCheckBox.isChecked();
        if(businessConfig.specialBusinessIds.contains(businessProfile.businessId)) {
            specialBusiness = true;
        }

        llAddressesContainer.setVisibility(specialBusiness ? View.GONE : View.VISIBLE);
        Store selectedStore = this.selectedStore;

        if(selectedStore != null && selectedStore.isAddressFinderEnabled()) {
            llAddressInputMethodHeaderRoot.setVisibility(View.VISIBLE);
            showAddressFinder(etAddress1.getText().toString().isEmpty() || etPostCode.getText().toString().isEmpty());
        } else {
            llAddressInputMethodHeaderRoot.setVisibility(View.GONE);
            showAddressFinder(false);
        }
    }

    /**
     * Exactly one of the two input roots is visible at a time, and the toggle buttons are kept in
     * step with it.
     */
    private void showAddressFinder(boolean shouldShow) {
        if (shouldShow) {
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

    /**
     * An empty finder postcode shows a regional dialog asking for one; otherwise the presenter
     * searches it and reports back through the listener below.
     */
    public void lookUpPostcodeAddresses() {
        String postcodeToLookup = etAddressFinderPostcode.getText().toString();
        if (!postcodeToLookup.isEmpty()) {
            AddressLookupPresenter presenter = new AddressLookupPresenter(this, new AddressLookupPresenter.AddressSelectionListener() {
                @Override
                public void onAddressSelected(MemberDeliveryAddress memberDeliveryAddress) {
                    // The chosen address goes into the basket's billing cache and the form fields,
                    // then the manual entry view is shown so the user can check the filled fields.
                    basketUserDetailsCache.setBillingDetails(memberDeliveryAddress.address1, memberDeliveryAddress.address2, memberDeliveryAddress.city, memberDeliveryAddress.postcode);
                    etAddress1.setText(memberDeliveryAddress.address1);
                    etAddress2.setText(memberDeliveryAddress.address2);
                    etTown.setText(memberDeliveryAddress.city);
                    etPostCode.setText(memberDeliveryAddress.postcode);
                    showAddressFinder(false);
                }

                @Override
                public void onNoResults() {
                    showDialogWithResources(R.string.user_details_fragment_no_addresses_found_title, R.string.user_details_fragment_no_addresses_found_body);
                }
            });
            presenter.searchPostcode(postcodeToLookup, false);
        } else {
            int titleResId = businessProfile.getResID(R.string.user_details_fragment_dialog_postcode_required_title_UK,
                    R.string.user_details_fragment_dialog_postcode_required_title_CA,
                    R.string.user_details_fragment_dialog_postcode_required_title_US);
            int bodyResId = businessProfile.getResID(R.string.user_details_fragment_dialog_postcode_required_body_UK,
                    R.string.user_details_fragment_dialog_postcode_required_body_CA,
                    R.string.user_details_fragment_dialog_postcode_required_body_US);

            showDialogWithResourcesAndCallback(titleResId, bodyResId, null);
        }
    }

    /**
     * Used after logout; the company field and the marketing box are not touched here, the country
     * falls back to the repository default and the date of birth is reset.
     */
    private void clearForm() {
        etReferCode.setText("");
        etFirstName.setText("");
        etLastName.setText("");
        etAddress1.setText("");
        etAddress2.setText("");
        etTown.setText("");
        etPostCode.setText("");
        etTelephone.setText("");
        etEmail.setText("");
        etCountry.setText("");
        etPassword.setText("");
        etVerifyPassword.setText("");
        setSelectedCountry(countryRepository.getDefaultCountry());
        dateOfBirthStrategy.reset();
    }

    /**
     * Clears only the address texts; selectedCountry keeps its value, so it is still sent on
     * submit.
     */
    private void clearAddressFields(){
        etAddress1.setText("");
        etAddress2.setText("");
        etTown.setText("");
        etPostCode.setText("");
        etCountry.setText("");
    }

    /**
     * Null values become empty strings, and values shorter than two characters are trimmed, so a
     * single space " " becomes empty and counts as missing, while a two-space value is kept as it
     * is.
     */
    private void populateFromBasketCache() {
        String firstName = basketUserDetailsCache.getFirstName();
        String lastName = basketUserDetailsCache.getLastName();
        String addr1 = basketUserDetailsCache.getAddressLine1() == null ? "" : basketUserDetailsCache.getAddressLine1();
        if (addr1.length() < 2) { addr1 = addr1.trim(); }
        String addr2 = basketUserDetailsCache.getAddressLine2() == null ? "" : basketUserDetailsCache.getAddressLine2();
        if (addr2.length() < 2) { addr2 = addr2.trim(); }
        String town = basketUserDetailsCache.getTown() == null ? "" : basketUserDetailsCache.getTown();
        if (town.length() < 2) {town = town.trim(); }
        String postcode = basketUserDetailsCache.getPostcode() == null ? "" : basketUserDetailsCache.getPostcode();
        if (postcode.length() < 2) {postcode = postcode.trim(); }
        String telephone = basketUserDetailsCache.getTelephone() == null ? "" : basketUserDetailsCache.getTelephone();
        if (telephone.length() < 2) {telephone = telephone.trim(); }
        String email = basketUserDetailsCache.getEmail();

        etFirstName.setText(firstName == null ? "" : firstName);
        etLastName.setText(lastName == null ? "" : lastName);
        etAddress1.setText(addr1);
        etAddress2.setText(addr2);
        etTown.setText(town);
        etPostCode.setText(postcode);
        etTelephone.setText(telephone);
        etEmail.setText(email == null ? "" : email);
        etPassword.setText("");
        etVerifyPassword.setText("");

        // When the cached country code finds no country, the repository's default country is used,
        // so selectedCountry is set to the lookup result or the default.
        CountryAddress country = countryRepository.getCountry(basketUserDetailsCache.getCountry());
        if(country == null) { country = countryRepository.getDefaultCountry(); }
        setSelectedCountry(country);
    }

    /**
     * The field text is set on a later pass of the view's message queue and reads selectedCountry
     * when it runs, so when several changes are posted quickly the most recent selection is what
     * appears.
     */
    public void setSelectedCountry(CountryAddress country) {
        selectedCountry = country;

        etCountry.post(this::applySelectedCountryText);
    }

    private void applySelectedCountryText() {
        etCountry.setText(selectedCountry != null ? selectedCountry.getName() : "");
    }

    /**
     * The basket and login subscriptions are added on every resume, and the autocomplete dropdown
     * starts closed each time.
     */
    @Override public void onResume() {
        super.onResume();
        subscriptions.add(basket.obsOnMain().subscribe(this::onBasketChanged));
        subscriptions.add(userDetailsCache.loggedInStateObservableOnMain().subscribe(this::onLoggedInStateChanged));

        if(placesAutocompleteHelper != null){
            placesAutocompleteHelper.setDropdownVisible(false);
        }
    }

    /**
     * An empty basket or one with checkout conflicts sends the user back to the basket with the
     * back stack cleared.
     */
    private void onBasketChanged(Basket basket) {
        if (!basket.isNotEmpty() || basket.hasCheckoutConflicts()) {
            navigateAndClearBackStack(BasketFragment.class);
        }
    }

    /**
     * Any login change while loggingOut is false returns to the basket; an expected change is
     * swallowed once and the flag is reset so the next change navigates again.
     */
    private void onLoggedInStateChanged(Boolean isLoggedIn) {
        if (!loggingOut) {
            navigateAndClearBackStack(BasketFragment.class);
        }
        else {
            loggingOut = false;
        }
    }

    /**
     * The flag is set before the request so that the login change caused by logging out is
     * ignored; the "logout" key ties the progress entry to its removal in both callbacks.
     */
    @OnClick(R.id.logout) void onLogout() {
        progressIndicator.pushResource(R.string.progress_logout, "logout");
        loggingOut = true;
        logoutUseCase.requestAsync(null)
                .subscribe(this::onLogoutSuccess, true, this::onLogoutError);

        analyticsTracker.trackButton("checkout_logout");
    }

    /**
     * After a successful logout the form is emptied and the registration views are rebuilt for a
     * logged-out user.
     */
    private void onLogoutSuccess(Boolean success) {
        progressIndicator.remove("logout");
        clearForm();
        refreshRegistrationState();
    }

    /**
     * Removes the progress entry; loggingOut stays true, so the next login change is still
     * swallowed.
     */
    private void onLogoutError() {
        progressIndicator.remove("logout");
        loggingOut = true;
    }

    /**
     * Tapping the label flips the checkbox, which runs onRegistrationCheckedChange.
     */
    @OnClick(R.id.tv_register) void onTapOnRegisterText() {
        registrationCheckBox.setChecked(!registrationCheckBox.isChecked());
    }

    /**
     * Unticking while a refer code is present is refused with a dialog and the box is ticked
     * again, which re-enters this handler with true. Ticking shows the password fields and clears
     * the store-filled address in the table-order case; unticking hides them and refills the
     * address from the store.
     */
    @OnCheckedChanged(R.id.registrationCheckBox) void onRegistrationCheckedChange(boolean isChecked) {
        if (!isChecked && !etReferCode.getText().toString().isEmpty()) {
            showDialogWithResources(R.string.refer_a_friend_registration_required_title,
                    R.string.refer_a_friend_registration_required_message);
            registrationCheckBox.setChecked(true);
        } else if (isChecked) {
            registerPasswordLayout.setVisibility(View.VISIBLE);
            updateAddressSection();
            if (shouldAutoFillBilling() && (isSpecialBusiness() || basket.getTotalCost() < 0.01)) {
                clearAddressFields();
            }
        } else {
            registerPasswordLayout.setVisibility(View.GONE);
            updateAddressSection();
            if (shouldAutoFillBilling() && (isSpecialBusiness() || basket.getTotalCost() < 0.01)) {
                fillBillingFromStore();
            }
        }
    }

    /**
     * The country comes from the store's ISO code, and its name is written to the field on the
     * view's next queue pass.
     */
    private void fillBillingFromStore(){
        etAddress1.setText(selectedStore.addressLine1);
        etAddress2.setText(selectedStore.addressLine2);
        etTown.setText(selectedStore.city);
        etPostCode.setText(selectedStore.postCode);
        selectedCountry = countryRepository.getCountry(selectedStore.getCountryIsoCode());
        etCountry.post(this::applyCountryText);
    }

    private void applyCountryText() {
        etCountry.setText(selectedCountry.getName());
    }

    /**
     * True only for collection orders with a non-empty table number.
     */
    private boolean shouldAutoFillBilling() {
        return !basket.isForDelivery()
                && storeCache.selectedTable != null
                && storeCache.selectedTable.length() > 0;
    }

    @OnClick(R.id.arrowDown)
    void onCountryFieldClicked() {
        countryDialog = CountriesDialog.createCountriesDialog(getContext(), this::onCountrySelected);
    }

    void onCountrySelected(CountryAddress country) {
        if (countryDialog != null) {
            countryDialog.cancel();
            countryDialog = null;
        }
        setSelectedCountry(country);
    }

    /**
     * The checks run in order and the first failure shows its dialog: required fields and
     * passwords present, then passwords matching, then terms accepted; only when all pass are the
     * details submitted.
     */
    @OnClick(R.id.btn_continue) void onContinue() {
        // Use the store's address as billing when the address section is skipped
        if (shouldAutoFillBilling() && (isSpecialBusiness() || basket.getTotalCost() < 0.01) && !registrationCheckBox.isChecked()){
            fillBillingFromStore();
        }
        if (!validateRequiredFields() || !passwordsPresentOrNotNeeded()) {
            if (!etAddress1.getText().toString().isEmpty() && !etPostCode.getText().toString().isEmpty()) {
                etCountry.getText().toString().isEmpty();
            }

            showDialogWithResources(R.string.user_details_fragment_dialog_complete_title, R.string.user_details_fragment_dialog_complete_body);
        }
        else if (!passwordsMatch()) {
            showDialogWithResources(R.string.user_details_fragment_dialog_password_title, R.string.user_details_fragment_dialog_password_body);
        }
        else if (businessProfile.requireTermsAndConditions() && !userDetailsCache.hasUserAcceptedTermsAndConditions()){
            showDialogWithResources(R.string.user_details_fragment_accept_privacy_title, R.string.user_details_fragment_accept_privacy_body);
        }
        else {
            submitUserDetails();
        }
    }

    /**
     * The collapse animation ends at scale 0, so a zero X scale is taken to mean the block is
     * closed.
     */
    private boolean isBillingCollapsed() {
        return llBillingAddressFieldsContainer.getScaleX() == 0.0f;
    }

    @OnClick
    public void onCollapseBillingAddress() {
        if (isBillingCollapsed()) {
            expandBillingAddress(false);
        } else {
            collapseBillingAddress();
        }
    }

    /**
     * A flash is added only when the basket requires a billing address and none is cached; a
     * user-triggered expand passes false and never flashes. The arrow's Y scale goes from 1 to -1,
     * flipping it.
     */
    private void expandBillingAddress(boolean isFillingBasket) {

        boolean flashBillingAddress;
        if(isFillingBasket){
            flashBillingAddress = !basketUserDetailsCache.hasBillingAddress();
        }else {
            flashBillingAddress = isFillingBasket;
        }

        animateArrow(1, -1);
        llBillingAddressFieldsContainer.setVisibility(View.VISIBLE);

        // The 222 ms scale-open runs first, followed by the 1000 ms colour flash when it applies.
        ValueAnimator billingAddressesOpenAnimation = ValueAnimator.ofFloat(0f, 1f).setDuration(222);
        billingAddressesOpenAnimation.addUpdateListener(this::onBillingExpandUpdate);
        billingAddressesOpenAnimation.setInterpolator(new AccelerateInterpolator());

        if(!flashBillingAddress){
            billingAddressesOpenAnimation.start();
        }
        else {
            ValueAnimator billingAddressHighlightAnimation = ValueAnimator.ofFloat(0f, 1f);
            billingAddressHighlightAnimation.setDuration(1000);
            billingAddressHighlightAnimation.addUpdateListener(this::onBillingFlashUpdate);

            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playSequentially(billingAddressesOpenAnimation, billingAddressHighlightAnimation);
            animatorSet.start();
        }
    }

    private void onBillingExpandUpdate(ValueAnimator animation) {
        float value = (float)animation.getAnimatedValue();
        llBillingAddressFieldsContainer.setScaleY(value);
        llBillingAddressFieldsContainer.setScaleX(value);
    }

    /**
     * Blends the address block background from colorBaseDark toward the end colour resource; at
     * value 0.5 it is halfway between the two, and it stays at the end colour once the flash
     * finishes.
     */
    private void onBillingFlashUpdate(ValueAnimator animation) {
        float value = (float)animation.getAnimatedValue();
        int startColour = this.appTheme.colorBaseDark.getColor();
        int endColour = this.appTheme.colorTabbarBackground.getColor();

        endColour = ContextCompat.getColor(requireContext(), R.color.user_details_fragment_billing_address_animation_end_colour);

        int linearColour = ColorUtils.blendARGB(startColour,endColour,value);
        llAddressesContainer.setBackgroundColor(linearColour);
    }

    /**
     * The block scales from 1 to 0 while the arrow's Y scale goes from -1 back to 1.
     */
    private void collapseBillingAddress() {
        animateArrow(-1, 1);

        ValueAnimator openAnimation = ValueAnimator.ofFloat(1f, 0f).setDuration(222);
        openAnimation.addUpdateListener(this::onBillingCollapseUpdate);
        openAnimation.setInterpolator(new AccelerateInterpolator());
        openAnimation.start();
    }

    private void onBillingCollapseUpdate(ValueAnimator animation) {
        float value = (float)animation.getAnimatedValue();
        llBillingAddressFieldsContainer.setScaleY(value);
        llBillingAddressFieldsContainer.setScaleX(value);

        // The animator's last frame gives exactly 0, so the block is made GONE once, at the end of
        // the collapse.
        if (value == 0) {
            llBillingAddressFieldsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * The values go straight to ofFloat, so the arrow animates through them in order over 222 ms.
     */
    private void animateArrow(float... values) {
        ValueAnimator arrowAnimation = ValueAnimator.ofFloat(values).setDuration(222);
        arrowAnimation.addUpdateListener(this::onArrowAnimationUpdate);

        arrowAnimation.setInterpolator(new AccelerateInterpolator());
        arrowAnimation.start();
    }

    /**
     * Only the Y scale changes, so negative values show the arrow mirrored vertically.
     */
    private void onArrowAnimationUpdate(ValueAnimator animation) {
        float value = (float)animation.getAnimatedValue();
        ivCollapseBillingAdd.setScaleY(value);
    }

    /**
     * Every form field is checked with no early exit, so each empty required field is marked at
     * once. Name, telephone and email are required, the company field too when the store enables
     * it as mandatory, and the telephone stops being required when the store hides it.
     */
    private boolean validateRequiredFields() {
        boolean valid = true;
        for (EditText et : formFields) {
            boolean required = et == etFirstName || et == etLastName || et == etTelephone || et == etEmail;

            if(et == etCompanyCheckoutUserDetails && selectedStore.isCompanyFieldEnabled && selectedStore.isCompanyFieldMandatory) {
                required = true;
            }

            if (selectedStore.hidePhoneNumberAtCheckout && et == etTelephone) {
                required = false;
            }

            if (!businessProfile.isMemberRegistrationRequired() || userDetailsCache.isLoggedIn()) {
                required = required && !(et == etPassword || et == etVerifyPassword);
            }

            if (required) {
                if (et.length() == 0) {
                    valid = false;
                    highlightField(et, false);
                } else {
                    highlightField(et, true);
                }
            }
        }
        return valid;
    }

    /**
     * A valid field gets a fresh copy of the saved background rather than the one shared instance;
     * an invalid one gets a translucent red fill.
     */
    private void highlightField(EditText field, boolean ok) {
        if (ok) {
            field.setBackground(EditTextStyler.copyOf(defaultFieldBackground, getResources()));
        } else {
            field.setBackgroundColor(Color.argb(120, 200, 50, 50));
        }
    }

    /**
     * Passwords are checked only when registration is ticked and the business does not require
     * registration; for example, a ticked box with an empty verify field returns false and shows
     * the complete-details dialog.
     */
    private boolean passwordsPresentOrNotNeeded() {
        return !registrationCheckBox.isChecked()
                || businessProfile.isMemberRegistrationRequired()
                || (etPassword.length() != 0 && etVerifyPassword.length() != 0);
    }

    /**
     * Uses the same gate as the presence check and compares the two texts exactly, so "abc"
     * against "abc " does not match.
     */
    private boolean passwordsMatch() {
        return !registrationCheckBox.isChecked()
                || businessProfile.isMemberRegistrationRequired()
                || etPassword.getText().toString().equals(etVerifyPassword.getText().toString());
    }

    /**
     * Builds the request from the fields; empty address parts are sent as a single space, and a
     * non-blank company name travels as addressLine3.
     */
    private void submitUserDetails() {
        UCBasketSetAddress.Request request = new UCBasketSetAddress.Request();
        request.firstName = etFirstName.getText().toString();
        request.lastName = etLastName.getText().toString();
        request.telephone = etTelephone.getText().toString();
        request.email = etEmail.getText().toString();

        Store selectedStore = storeCache.getSelectedStore();

        if (selectedStore != null && selectedStore.isCompanyFieldEnabled) {
            String companyName = etCompanyCheckoutUserDetails.getText().toString();
            if (!companyName.trim().isEmpty()) {
                request.addressLine3 = companyName;
            }
        }

        String addr1 = etAddress1.getText().toString();
        request.addressLine1 = addr1.length() == 0 ? " " : addr1;
        String addr2 = etAddress2.getText().toString();
        request.addressLine2 = addr2.length() == 0 ? " " : addr2;
        String town = etTown.getText().toString();
        request.town = town.length() == 0 ? " " : town;
        String postcode = etPostCode.getText().toString();
        request.postcode = etPostCode.length() == 0 ? " " : postcode;
        if (selectedCountry != null) {
            request.country = selectedCountry.getCode();
        }

        // Registering sends the email as the username, together with the password, the marketing
        // choice and the formatted date of birth, and asks for the user to be updated.
        if (registrationCheckBox.isChecked() || businessProfile.isMemberRegistrationRequired()) {
            loggingOut = true; // Skip the navigation triggered by the login state change after registering

            request.updateUser = 1;
            request.username = request.email;
            request.password = etPassword.getText().toString();
            request.marketing_opt_in = cbMarketingAgree.isChecked();
            request.dob = dateOfBirthStrategy.getFormattedDate();
        }

        // A logged-in user with no saved postcode or phone also has their user record updated with
        // these details.
        if(userDetailsCache.isLoggedIn()){
            if(userDetailsCache.noSavedPostcode() || !userDetailsCache.hasPhoneSaved()){
                request.updateUser = 1;
            }
        }

        String referCode = etReferCode.getText().toString();
        if(!referCode.isEmpty()) {
            request.inviteCode = referCode;
        }

        // The progress message reflects whether this submit registers; both callbacks remove the
        // entry under the same "updateUser" key.
        int messageResId = registrationCheckBox.isChecked() ? R.string.user_details_progress_registration : R.string.user_details_progress_address_update;
        progressIndicator.pushResource(messageResId, "updateUser");
        setBasketAddressUseCase.requestAsync(request)
                .subscribe(this::onUpdateUserSuccess, true, this::onUpdateUserError);
    }

    /**
     * Moves on only when the use case reports true; a false result just clears the progress.
     */
    private void onUpdateUserSuccess(Boolean success) {
        progressIndicator.remove("updateUser");
        if (success) { navigateToNextStep(); }
    }

    /**
     * Clears the flag so that a later login change navigates back to the basket again.
     */
    private void onUpdateUserError() {
        loggingOut = false;
        progressIndicator.remove("updateUser");
    }

    private boolean isSpecialBusiness() {
        return businessProfile.businessId == 181 || businessProfile.businessId == 409;
    }

    /**
     * Collection orders go to the order time step and delivery orders to the delivery address
     * step, each with its own analytics button name.
     */
    private void navigateToNextStep() {
        Class nextScreen;
        boolean timeOnly = !basket.deliveryInformation.isForDelivery;

        nextScreen = timeOnly ? OrderTimeFragment.class : DeliveryAddressFragment.class;

        analyticsTracker.trackButton(timeOnly ? "checkout_continue_time_payment" : "checkout_continue_to_delivery");
        navigateTo(nextScreen);
    }

    /**
     * A logged-in user going back lands on the basket with the stack cleared, and true marks the
     * press as handled; others get the base behaviour.
     */
    @Override
    public boolean onBackPressed2() {
        if (userDetailsCache.isLoggedIn()) {
            navigateAndClearBackStack(BasketFragment.class);
            return true;
        }
        return super.onBackPressed2();
    }
}
