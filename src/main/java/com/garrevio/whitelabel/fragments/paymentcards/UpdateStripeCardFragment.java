/*
 * Screen that takes card details from a Stripe CardInputWidget plus a billing country, street line
 * and postcode, then saves the card for a store. The usePaymentMethodWorkflow argument picks one
 * of two paths. The Source path runs createSource, then submitSource, then UCUpdateStripeSource.
 * The PaymentMethod path runs createPaymentMethod, then createSetupIntent on the server, then, if
 * the intent has not already succeeded, a device-side confirmation whose result arrives in
 * onActivityResult, and finally updatePaymentMethod. Edit mode prefills the address from the
 * passed StripeCard and sends replace requests carrying that card's id. A progress entry is pushed
 * when network work starts and removed on every outcome; a successful save leaves the screen
 * through onBackPressed2.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.checkout.address.CountriesDialog;
import com.garrevio.whitelabel.fragments.checkout.address.CountryAddress;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.logic.usecases.stripe.UCCreateStripeSetupIntent;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.payments.StripeCard;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.SubscriptionManager;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.stripe.android.ApiResultCallback;
import com.stripe.android.PaymentAuthConfig;
import com.stripe.android.SetupIntentResult;
import com.stripe.android.model.Address;
import com.stripe.android.model.CardParams;
import com.stripe.android.model.ConfirmSetupIntentParams;
import com.stripe.android.model.PaymentMethod;
import com.stripe.android.model.PaymentMethodCreateParams;
import com.stripe.android.model.Source;
import com.stripe.android.model.SourceParams;
import com.stripe.android.model.StripeIntent;
import com.stripe.android.model.StripeModel;
import com.stripe.android.view.CardInputWidget;

import uk.co.hungrrr.bigmannysburgers.R;

public final class UpdateStripeCardFragment extends BaseTabFragment {

    /**
     * Bundle keys written by createArguments and read back in loadArguments; TAG_PAYMENT_METHOD
     * holds the StripeCard being edited, not a Stripe PaymentMethod.
     */
    private static final String TAG_IS_EDIT_MODE            = "TAG_IS_EDIT_MODE";
    private static final String TAG_STORE_ID                = "TAG_STORE_ID";
    private static final String TAG_STORE_STRIPE_PUBLIC_KEY = "TAG_STORE_STRIPE_PUBLIC_KEY";
    private static final String TAG_CURRENCY_CODE           = "TAG_CURRENCY_CODE";
    private static final String TAG_PAYMENT_METHOD          = "TAG_PAYMENT_METHOD";
    private static final String TAG_USE_PAYMENT_METHOD_WORKFLOW = "TAG_USE_PAYMENT_METHOD_WORKFLOW";

    @BindView(R.id.cardInputWidget)
    CardInputWidget cardInputWidget;

    @BindView(R.id.etUpdatePaymentCardCountry)
    EditTextSimple etCountry;

    @BindView(R.id.etUpdatePaymentCardAddressLine)
    EditTextSimple etAddressLine;

    @BindView(R.id.etUpdatePaymentCardPostcode)
    EditTextSimple etPostcode;

    @BindView(R.id.ivArrowDown)
    ImageViewStyled ivArrowDown;

    @BindView(R.id.btnUpdatePaymentCardUpdateCard)
    StyledButton btnUpdateCard;

    @Inject
    CountryProvider  addressLookup;

    @Inject
    AnalyticsTracker analytics;

    @Inject
    BusinessProfile  businessProfile;

    @Inject
    SelectionStack   progressHelper;

    @Inject
    StoreCache       storeCache;

    @Inject
    SubscriptionManager paymentCardSaver;

    /**
     * True only when the screen was opened with an existing card; chooses the update requests over
     * the add requests.
     */
    private boolean                 editMode;

    private int                     storeId;
    private String                  currencyCode;

    private boolean                 usePaymentMethodWorkflow;

    /**
     * Assigned in loadArguments only when a non-empty public key was passed, and used by every
     * Stripe call below.
     */
    private com.stripe.android.Stripe  stripe;

    /**
     * Country picked in the dialog; null until chosen, which blocks saving in onUpdateCard.
     */
    private CountryAddress          selectedAddress;

    /**
     * Kept so onAddressSelected can cancel the dialog that delivered the choice.
     */
    private MaterialDialog          addressDialog;

    /**
     * Card being replaced in edit mode; its id is sent with the update requests.
     */
    private StripeCard              paymentCard;

    @Inject
    UCUpdateStripeSource updateSourceUseCase;

    @Inject
    UCUpdateStripePaymentMethod updatePaymentMethodUseCase;

    @Inject
    UCCreateStripeSetupIntent createSetupIntentUseCase;

    @Inject
    UserDetailsCache userDetailsCache;

    /**
     * Payment method created in the PaymentMethod path. It is held here because the authentication
     * result reaches onActivityResult without it.
     */
    private PaymentMethod              paymentMethod;

    /**
     * Edit-mode arguments: the given card is stored and editMode is set to true.
     */
    public static Bundle createArguments(int index, int storeId, String currencyCode, String stripePublicKey, boolean usePaymentMethodWorkflow, StripeCard paymentCard) {
        return createArguments(index, storeId, currencyCode, stripePublicKey, usePaymentMethodWorkflow, paymentCard, true);
    }
    /**
     * Add-mode arguments: no card is stored and editMode is false.
     */
    public static Bundle createArguments(int index, int storeId, String currencyCode, String stripePublicKey, boolean usePaymentMethodWorkflow) {
        return createArguments(index, storeId, currencyCode, stripePublicKey, usePaymentMethodWorkflow, null, false);
    }
    private static Bundle createArguments(int index, int storeId, String currencyCode, String stripePublicKey, boolean usePaymentMethodWorkflow, StripeCard paymentCard, boolean editMode) {

        // The tab index goes into the base tab arguments; the Stripe settings are added on top.
        Bundle args = createTabArguments(index);
        args.putInt(TAG_STORE_ID, storeId);
        args.putString(TAG_CURRENCY_CODE, currencyCode);
        args.putString(TAG_STORE_STRIPE_PUBLIC_KEY, stripePublicKey);
        args.putBoolean(TAG_USE_PAYMENT_METHOD_WORKFLOW, usePaymentMethodWorkflow);
        args.putParcelable(TAG_PAYMENT_METHOD, paymentCard);
        args.putBoolean(TAG_IS_EDIT_MODE, editMode);

        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.update_payment_card_fragment, container, false);

        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views must be bound before the text and image setup below touches them.
        ButterKnife.bind(this, view);
        // Comes before loadArguments and the analytics call, which rely on the injected
        // storeCache, addressLookup, analytics and businessProfile.
        WhitelabelComponentHolder.getInstance().init(this);

        btnUpdateCard.setText(R.string.update_payment_card_fragment_save);
        etCountry.setHintText(getString(R.string.update_payment_card_fragment_country), true);
        etAddressLine.setHintText(getString(R.string.update_payment_card_fragment_street_address_line), true);
        ivArrowDown.setStyledImage(R.drawable.vector_down_arrow, true);

        // Must run before the title line, because it sets editMode.
        loadArguments();

        showMessage(getTabIndex(), (editMode) ? "Update Card" : "Add Card");
        analytics.trackScreen("Update Payment Card Fragment");

        // Picks one of the three postcode hint strings (UK, CA, US) according to the business
        // profile.
        int zipCodeResId = businessProfile.getResID(R.string.startup_postcode_UK,
                R.string.startup_postcode_CA,
                R.string.startup_postcode_US);
        etPostcode.setHintText(getString(zipCodeResId), true);
        // Upper-cases postcode input as it is typed.
        etPostcode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
    }


    public void loadArguments()
    {
        Bundle args = getArguments();

        editMode = args.getBoolean(TAG_IS_EDIT_MODE, false);
        currencyCode = args.getString(TAG_CURRENCY_CODE);
        storeId = args.getInt(TAG_STORE_ID);
        // A missing flag means the PaymentMethod path, because the default here is true.
        usePaymentMethodWorkflow = args.getBoolean(TAG_USE_PAYMENT_METHOD_WORKFLOW, true);

        String publicKey = args.getString(TAG_STORE_STRIPE_PUBLIC_KEY);

        // With no public key, nothing below runs: stripe stays unset and the fields are not
        // prefilled or cleared.
        if (publicKey != null && !publicKey.isEmpty()) {
            com.stripe.android.PaymentConfiguration.init(getContext(), publicKey);
            Store store = storeCache.getSelectedStore();
            // When the selected store has a connected Stripe account id, it is passed to the
            // client so calls act on that account; otherwise the platform key alone is used.
            if (store != null && store.connectedStripeId != null && store.connectedStripeId.length() > 0) {
                stripe = new com.stripe.android.Stripe(getContext(), publicKey, store.connectedStripeId);
            } else {
                stripe = new com.stripe.android.Stripe(getContext(), publicKey);
            }

            paymentCard = args.getParcelable(TAG_PAYMENT_METHOD);
            // Prefill happens only when editing with a card present; in any other case the fields
            // are reset to empty.
            if (editMode && paymentCard != null) {
                CountryAddress address = addressLookup.getCountry(paymentCard.country);
                setSelectedAddress(address);
                etAddressLine.setText(paymentCard.line1);
                etPostcode.setText(paymentCard.postal_code);
            } else {
                setSelectedAddress((CountryAddress) null);
                etAddressLine.setText("");
                etPostcode.setText("");
            }
        }
    }

    public void setSelectedAddress(CountryAddress address)
    {
        selectedAddress = address;

        // A null address shows as an empty country field.
        etCountry.setText((selectedAddress != null) ? selectedAddress.getName() : "");
    }

    @OnClick(R.id.etUpdatePaymentCardCountry) void onCountryFieldClicked() {
        addressDialog = CountriesDialog.createCountriesDialog(getContext(), this::onAddressSelected);
    }

    void onAddressSelected(CountryAddress address) {
        // Closes and forgets the dialog before recording the choice, so a later click opens a
        // fresh one.
        if (addressDialog != null) {
            addressDialog.cancel();
            addressDialog = null;
        }
        setSelectedAddress(address);
    }

    void setUpdating(boolean updating) {
        if (updating) {
            // The same "stripeUpdate" key pairs each push with its removal, so every path that
            // ends the save calls setUpdating(false).
            progressHelper.pushResource(R.string.progress_updating_card, "stripeUpdate");
        } else {
            progressHelper.remove("stripeUpdate");
        }
    }

    @OnClick(R.id.btnUpdatePaymentCardUpdateCard) void onUpdateCard() {
        // Card, country, street line and postcode are all required. Any gap shows one dialog and
        // stops here, so the create methods can assume selectedAddress and the card are non-null.
        if (cardInputWidget.getPaymentMethodCard() == null || selectedAddress == null || etAddressLine.getText().toString().isEmpty() || etPostcode.getText().toString().isEmpty()) {
            showDialogWithResources(R.string.update_payment_card_fragment_add_card_empty_filled_title, R.string.update_payment_card_fragment_add_card_empty_filled_message);
            return;
        }

        if (usePaymentMethodWorkflow) {
            createPaymentMethod();
        } else {
            createSource();
        }
    }

    public void createSource() {

        CardParams cardParams = cardInputWidget.getCardParams();
        // The billing address goes on the card params themselves in the Source path.
        cardParams.setAddress(new Address.Builder()
                .setLine1(etAddressLine.getText().toString())
                .setPostalCode(etPostcode.getText().toString())
                .setCountry(selectedAddress.getCode())
                .build());
        SourceParams cardSourceParams = SourceParams.createCardParams(cardParams);
        // The source is created in the currency passed through the arguments.
        cardSourceParams.setCurrency(currencyCode);

        // Shown before the asynchronous call. The error callback and both use-case handlers clear
        // it again.
        setUpdating(true);

        stripe.createSource(cardSourceParams, new ApiResultCallback() {
            @Override
            public void onSuccess(StripeModel stripeModel) {
                // The raw ApiResultCallback hands back a StripeModel, so it is cast to the Source
                // that createSource produces.
                Source source = (Source)stripeModel;
                handleSource(source);
            }

            @Override
            public void onError(Exception e) {
                setUpdating(false);
                showDialogWithMessage(getString(R.string.update_payment_card_fragment_update_card_issue_title), UCUpdateStripeSource.getErrorMessage(e.getLocalizedMessage()), null);
            }

            public void handleSource(Source source) {
                submitSource(source);
            }
        });
    }

    public void submitSource(Source source) {
        // Edit mode sends the existing card's id so the server replaces that card; otherwise the
        // new source is added for the store.
        UCUpdateStripeSource.Request request = (editMode) ? UCUpdateStripeSource.createUpdateCardRequest(storeId, source.getId(), paymentCard.id) :
                UCUpdateStripeSource.createAddCardRequest(storeId, source.getId());

        // Both handlers clear the progress entry: the response handler and the completion
        // callback.
        updateSourceUseCase.requestAsync(request).subscribe(this::handleSourceResponse, true, this::onSourceRequestComplete);
    }

    private void handleSourceResponse(UCUpdateStripeSource.Response response) {
        setUpdating(false);
        // On success the screen closes. On failure the server error code is turned into a message
        // by UCUpdateStripeSource.getErrorMessage, and the generic message is used when no error
        // object is present.
        if (response.result.status) {
            onBackPressed2();
        } else {
            String errorMessage = (response.result.error != null) ? UCUpdateStripeSource.getErrorMessage(response.result.error.code) :
                    getString(R.string.update_payment_card_fragment_update_card_issue_message);
            showDialogWithMessage(getString(R.string.update_payment_card_fragment_update_card_issue_title), errorMessage, null);
        }
    }

    private void onSourceRequestComplete() {
        setUpdating(false);
    }

    public void createPaymentMethod() {

        // Cleared first, so a value from an earlier attempt cannot be reused if this one fails.
        paymentMethod = null;

        Address.Builder addressBuilder = new Address.Builder();
        addressBuilder.setLine1(etAddressLine.getText().toString());
        addressBuilder.setPostalCode(etPostcode.getText().toString());
        addressBuilder.setCountry(selectedAddress.getCode());
        Address address = addressBuilder.build();

        // In this path the address goes into billing details together with the user's cached name,
        // email and phone.
        PaymentMethod.BillingDetails.Builder detailsBuilder = new PaymentMethod.BillingDetails.Builder().setAddress(address);
        detailsBuilder.setName(userDetailsCache.getFullName());
        detailsBuilder.setEmail(userDetailsCache.getEmail());
        detailsBuilder.setPhone(userDetailsCache.getTelephone());


        PaymentMethod.BillingDetails billingDetails = detailsBuilder.build();
        // getPaymentMethodCard is known to be non-null here because onUpdateCard checked it.
        PaymentMethodCreateParams params = PaymentMethodCreateParams.create(cardInputWidget.getPaymentMethodCard(), billingDetails);

        setUpdating(true);

        stripe.createPaymentMethod(params, new ApiResultCallback() {
            @Override
            public void onSuccess(StripeModel stripeModel) {
                PaymentMethod paymentMethod = (PaymentMethod)stripeModel;
                handlePaymentMethod(paymentMethod);
            }

            @Override
            public void onError(Exception e) {
                setUpdating(false);
                String errorMessage = e.getLocalizedMessage();
                // Falls back to the generic message when Stripe gives an empty or null one.
                showDialogWithMessage(getString(R.string.update_payment_card_fragment_update_card_issue_title),
                        (errorMessage == null || errorMessage.isEmpty()) ? getString(R.string.update_payment_card_fragment_update_card_issue_message) : errorMessage,
                        null);
            }

            public void handlePaymentMethod(PaymentMethod paymentMethod) {
                // Stored on the fragment so the authentication result handler in onActivityResult
                // can finish the save with it.
                UpdateStripeCardFragment.this.paymentMethod = paymentMethod;
                // The new payment method id is handed to paymentCardSaver before the setup intent
                // request.
                paymentCardSaver.setPaymentMethod(paymentMethod.id);
                createSetupIntent(paymentMethod);
            }
        });
    }

    public void createSetupIntent(PaymentMethod paymentMethod)
    {
        // The server is asked to create a setup intent for this payment method and store.
        UCCreateStripeSetupIntent.Request request = UCCreateStripeSetupIntent.createRequest(storeId, paymentMethod.id);

        // The lambda carries the payment method into the response handler, which needs its id to
        // confirm or save.
        createSetupIntentUseCase.requestAsync(request).subscribe((response -> handleSetupIntentResponse(paymentMethod, response)), true, this::onSetupIntentRequestComplete);
    }

    private void handleSetupIntentResponse(PaymentMethod paymentMethod, UCCreateStripeSetupIntent.Response response)
    {
        if (response.result.status) {
            UCCreateStripeSetupIntent.JSetupIntent setupIntent = response.result.setupIntent;
            // An already succeeded intent is saved directly; otherwise it is confirmed on the device first
            if (setupIntent != null && setupIntent.status != null && setupIntent.status.equals("succeeded")) {
                updatePaymentMethod(paymentMethod);
            } else if (setupIntent != null && setupIntent.client_secret != null) {
                confirmSetupIntent(paymentMethod, setupIntent.client_secret);
            }
        }

        // A failed response clears progress and shows the server message, or the generic one when
        // it is null or empty.
        if (!response.result.status) {
            setUpdating(false);
            String errorMessage = (response.result.message != null && !response.result.message.isEmpty()) ? response.result.message :
                    getString(R.string.update_payment_card_fragment_update_card_issue_message);
            showDialogWithMessage(getString(R.string.update_payment_card_fragment_update_card_issue_title), errorMessage, null);
        }
    }

    private void onSetupIntentRequestComplete() {
        setUpdating(false);
    }

    private void confirmSetupIntent(PaymentMethod paymentMethod, String setupIntentClientSecret)
    {
        // Pairs the payment method with the client secret from the server so Stripe can confirm
        // the intent on the device.
        ConfirmSetupIntentParams confirmSetupIntentParams = ConfirmSetupIntentParams.create(paymentMethod.id, setupIntentClientSecret);

        PaymentAuthConfig.Stripe3ds2UiCustomization uiCustomization = new PaymentAuthConfig.Stripe3ds2UiCustomization.Builder()
                .build();

        // The 3-D Secure 2 settings are set globally before confirming, so any challenge screen
        // launched next uses them.
        PaymentAuthConfig.init(
                new PaymentAuthConfig.Builder()
                        .set3ds2Config(
                                new PaymentAuthConfig.Stripe3ds2Config.Builder()
                                        .setTimeout(5)
                                        .setUiCustomization(uiCustomization)
                                        .build()
                        )
                        .build()
        );

        // Passing the fragment makes Stripe launch any authentication screen from it, so the
        // result comes back to this fragment's onActivityResult.
        stripe.confirmSetupIntent(this, confirmSetupIntentParams);
    }

    // Receives the outcome of the authentication started by confirmSetupIntent
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // onSetupResult reads the request code and data, then reports the setup intent outcome or
        // an error through this callback.
        stripe.onSetupResult(requestCode, data, new ApiResultCallback() {
            @Override
            public void onSuccess(StripeModel stripeModel) {
                SetupIntentResult result = (SetupIntentResult)stripeModel;

                handleSetupIntentResult(result);
            }

            @Override
            public void onError(Exception e) {
                setUpdating(false);
                String errorMessage = e.getLocalizedMessage();
                showDialogWithMessage(getString(R.string.update_payment_card_fragment_update_card_issue_title),
                        (errorMessage == null || errorMessage.isEmpty()) ? getString(R.string.update_payment_card_fragment_update_card_issue_message) : errorMessage,
                        null);
            }

            public void handleSetupIntentResult(SetupIntentResult result) {
                // Succeeded finishes the save. RequiresAction after returning is shown as a
                // cancelled authentication, and any other status as a failed authentication step.
                StripeIntent.Status status = result.getIntent().getStatus();

                if (status == StripeIntent.Status.Succeeded) {
                    // Uses the field set in handlePaymentMethod, because this callback has no
                    // payment method of its own.
                    updatePaymentMethod(paymentMethod);
                } else if (status == StripeIntent.Status.RequiresAction) {
                    setUpdating(false);
                    showDialogWithMessage(getString(R.string.update_payment_card_fragment_update_card_issue_title), getString(R.string.update_payment_card_fragment_update_card_issue_message_cancelled_authentication_error), null);
                } else {
                    setUpdating(false);
                    showDialogWithMessage(getString(R.string.update_payment_card_fragment_update_card_issue_title), getString(R.string.update_payment_card_fragment_update_card_issue_message_authentication_step_error), null);
                }
            }
        });
    }

    public void updatePaymentMethod(PaymentMethod paymentMethod)
    {
        // Same add-or-replace choice as submitSource, but sent with the confirmed payment method
        // id.
        UCUpdateStripePaymentMethod.Request request = (editMode) ? UCUpdateStripePaymentMethod.createUpdateCardRequest(storeId, paymentMethod.id, paymentCard.id) :
                UCUpdateStripePaymentMethod.createAddCardRequest(storeId, paymentMethod.id);

        updatePaymentMethodUseCase.requestAsync(request).subscribe(this::handlePaymentMethodResponse, true, this::onPaymentMethodRequestComplete);
    }

    private void handlePaymentMethodResponse(UCUpdateStripePaymentMethod.Response response) {
        setUpdating(false);
        // Success closes the screen. Failure shows the server message, or the generic message when
        // it is empty.
        if (response.result.status) {
            onBackPressed2();
        } else {
            String errorMessage = (response.result.message != null && !response.result.message.isEmpty()) ? response.result.message :
                                    getString(R.string.update_payment_card_fragment_update_card_issue_message);
            showDialogWithMessage(getString(R.string.update_payment_card_fragment_update_card_issue_title), errorMessage, null);
        }
    }

    private void onPaymentMethodRequestComplete() {
        setUpdating(false);
    }
}
