/*
 * Collects a card number, CVC, expiry, holder name, street line, postcode and country for one
 * store, and sends them to the server to register the card. onViewCreated reads the arguments
 * built by createArguments. The country starts from a default and can be changed through the
 * countries dialog. onUpdateCard checks every field, formats the expiry and starts the request.
 * The two result handlers clear the shared progress entry, then either close the screen or show a
 * dialog.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.util.CardInputHelper;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.stripe.android.view.CardInputWidget;

import java.util.Locale;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Adds a Realex card for one store. The card is typed into the card widget with its holder's name
 * and billing address; saving sends it to the server, which stores it with Realex, and the screen
 * then goes back to the card list.
 */
public final class UpdateRealexCardFragment extends BaseTabFragment {

    private static final String TAG_STORE_ID = "TAG_STORE_ID";
    private static final String TAG_STORE_LABEL = "TAG_STORE_LABEL";
    private static final String TAG_CURRENCY_CODE = "TAG_CURRENCY_CODE";

    @BindView(R.id.cardInputWidget)
    CardInputWidget cardInputWidget;

    @BindView(R.id.etUpdateRealexCardName)
    EditTextSimple etName;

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

    AnalyticsTracker analytics;
    BusinessProfile businessProfile;
    SelectionStack progressHelper;
    UCRealexAddCard realexAddCard;

    private int storeId;
    private String storeLabel;
    private String currencyCode;

    private CountryAddress selectedCountry;
    private MaterialDialog countryDialog;

    /**
     * Builds the bundle onViewCreated expects: the tab arguments plus the store id, label and
     * currency code under this class's keys.
     */
    public static Bundle createArguments(int index, int storeId, String storeLabel, String currencyCode) {
        Bundle args = createTabArguments(index);
        args.putInt(TAG_STORE_ID, storeId);
        args.putString(TAG_STORE_LABEL, storeLabel);
        args.putString(TAG_CURRENCY_CODE, currencyCode);
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.update_realex_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // Injection must run before businessProfile and the use case are read.
        WhitelabelComponentHolder.getInstance().inject(this);

        // The bundle must be the one from createArguments; an absent store id reads as 0.
        Bundle args = getArguments();
        storeId = args.getInt(TAG_STORE_ID);
        storeLabel = args.getString(TAG_STORE_LABEL);
        currencyCode = args.getString(TAG_CURRENCY_CODE);

        btnUpdateCard.setText(R.string.update_payment_card_fragment_save);
        etName.setHintText(getString(R.string.update_realex_card_fragment_card_holder_name), true);
        etCountry.setHintText(getString(R.string.update_payment_card_fragment_country), true);
        etAddressLine.setHintText(getString(R.string.update_payment_card_fragment_street_address_line), true);
        ivArrowDown.setStyledImage(R.drawable.vector_down_arrow, true);

        // Same postcode label and upper-case input as the Stripe card screen.
        int zipCodeResId = businessProfile.getResID(R.string.startup_postcode_UK,
                R.string.startup_postcode_CA,
                R.string.startup_postcode_US);
        etPostcode.setHintText(getString(zipCodeResId), true);
        // AllCaps upper-cases postcode characters as they are typed or pasted.
        etPostcode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});

        // A default country is set up front, so the form can be complete without the user opening
        // the dialog.
        setSelectedCountry(new CountryProvider().getDefaultCountry());

        showMessage(getTabIndex(), "Add Card");
        analytics.trackScreen("Update Realex Card Fragment");
    }

    private void setSelectedCountry(CountryAddress country) {
        selectedCountry = country;
        // A null country blanks the field and leaves selectedCountry null, which onUpdateCard
        // treats as missing.
        etCountry.setText(country != null ? country.getName() : "");
    }

    @OnClick(R.id.etUpdatePaymentCardCountry) void onCountryFieldClicked() {
        // The dialog is kept so onCountrySelected can close it once a country is picked.
        countryDialog = CountriesDialog.createCountriesDialog(getContext(), this::onCountrySelected);
    }

    void onCountrySelected(CountryAddress country) {
        // Cleared after cancelling so a later selection does not cancel the same dialog again.
        if (countryDialog != null) {
            countryDialog.cancel();
            countryDialog = null;
        }
        setSelectedCountry(country);
    }

    @OnClick(R.id.btnUpdatePaymentCardUpdateCard) void onUpdateCard() {
        // A null or empty result from any of these widget reads is caught by the check below, and
        // nothing is sent.
        String cardNumber = CardInputHelper.getCardNumber(cardInputWidget);
        String cvc = CardInputHelper.getCardCvc(cardInputWidget);
        Integer month = CardInputHelper.getExpiryMonth(cardInputWidget);
        Integer year = CardInputHelper.getExpiryYear(cardInputWidget);
        String name = etName.getText().toString();
        String address = etAddressLine.getText().toString();
        String postcode = etPostcode.getText().toString();

        // Every value is required; nothing is sent while one is missing.
        if (isEmpty(cardNumber) || isEmpty(cvc) || month == null || year == null || isEmpty(name)
                || isEmpty(address) || isEmpty(postcode) || selectedCountry == null) {
            showDialogWithResources(R.string.update_payment_card_fragment_add_card_empty_filled_title, R.string.update_payment_card_fragment_add_card_empty_filled_message);
            return;
        }

        // The month is zero-padded to two digits and the year keeps its last two: 3 and 2027 become
        // "03" and "27".
        String formattedMonth = String.format(Locale.US, "%02d", month);
        String formattedYear = String.valueOf(year).substring(2);

        UCRealexAddCard.Request request = UCRealexAddCard.createRequest(storeId, cardNumber, name, formattedMonth,
                formattedYear, address, postcode, selectedCountry.getCode());

        // The key "realexAddCard" must match the one both result handlers remove, or the progress
        // indicator stays up.
        progressHelper.pushResource(R.string.progress_updating_card, "realexAddCard");
        realexAddCard.requestAsync(request).subscribe(this::onCardAdded, true, this::onAddCardFailed);
    }

    private static boolean isEmpty(String value) {
        // Only null and the empty string count as missing; a value made only of spaces passes.
        return value == null || value.isEmpty();
    }

    /**
     * On success the screen closes; on failure the server's errors are shown one per line and the
     * form stays as typed.
     */
    private void onCardAdded(UCRealexAddCard.Response response) {
        // Removed before branching so the progress clears on every outcome, including the dialog
        // ones.
        progressHelper.remove("realexAddCard");
        if (response.result.status) {
            onBackPressed2();
        } else if (response.result.errors != null && response.result.errors.length > 0) {
            // Errors such as "Card declined" and "Bad postcode" show as two lines in one dialog.
            showDialogWithMessage(getString(R.string.update_realex_card_fragment_add_card_issue_title),
                    String.join("\n", response.result.errors), null);
        } else {
            // A failed status with no error text falls back to the generic issue message.
            showDialogWithResources(R.string.update_realex_card_fragment_add_card_issue_title, R.string.update_realex_card_fragment_add_card_issue_message);
        }
    }

    private void onAddCardFailed() {
        // Reached when the request itself fails and no response arrives. The same generic dialog
        // is shown as for a failed status with no errors.
        progressHelper.remove("realexAddCard");
        showDialogWithResources(R.string.update_realex_card_fragment_add_card_issue_title, R.string.update_realex_card_fragment_add_card_issue_message);
    }
}
