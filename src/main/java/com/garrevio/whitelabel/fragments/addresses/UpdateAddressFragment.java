/*
 * Screen for adding or editing one delivery address. newInstance packs the tab index, an optional
 * address and an add flag into a Bundle, and onCreate reads them back. onViewCreated binds and
 * styles the four text fields, sets hints, locks the postcode when one is already stored and
 * prefills from the address. Save validates the required fields and sends the typed values through
 * the update use case while a keyed progress entry shows. It then goes back on success, or shows
 * an error dialog on a false result or failure.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.EditTextStyler;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.logic.usecases.addresses.UCUpdateUserAddress;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddress;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

public class UpdateAddressFragment extends BaseTabFragment
{
    /**
     * Bundle keys shared by newInstance and onCreate; the two must use the same strings.
     */
    private static final String TAG_ADDRESS = "TAG_ADDRESS";
    private static final String TAG_IS_ADD = "TAG_IS_ADD";

    @BindView(R.id.btnSave) Button btnSave;
    @BindView(R.id.etAddressLine1) EditTextSimple etAddressLine1;
    @BindView(R.id.etAddressLine2) EditTextSimple etAddressLine2;
    @BindView(R.id.etTown) EditTextSimple etTown;
    @BindView(R.id.etPostcode) EditTextSimple etPostcode;

    private EditText[] fields;
    private Drawable defaultBackground;

    com.squareup.picasso.Picasso picasso;
    AppStyle appStyle;
    UCUpdateUserAddress updateAddressUseCase;
    MemberDeliveryAddressesCache addressesCache;
    StyleSettings logger;
    SelectionStack progressDialogHelper;
    UserDetailsCache userDetailsCache;
    BusinessProfile businessProfile;
    AnalyticsTracker analyticsTracker;
    UCBasketSetAddress basketSetAddressUseCase;
    MemberDeliveryAddressesCache deliveryAddressesCache;

    /**
     * Null when adding from scratch; otherwise the address from the arguments, which may be a
     * lookup result with id -1.
     */
    private MemberDeliveryAddress address;
    private boolean isAdd;

    /**
     * Returns only the arguments Bundle, not a fragment, so the caller must set it on an
     * UpdateAddressFragment. The address is stored as a Parcelable and may be null.
     */
    public static Bundle newInstance(int tabIndex, MemberDeliveryAddress deliveryAddress, boolean isAdd)
    {
        Bundle arguments = createTabArguments(tabIndex);
        arguments.putParcelable(TAG_ADDRESS, deliveryAddress);
        arguments.putBoolean(TAG_IS_ADD, isAdd);
        return arguments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        WhitelabelComponentHolder.getInstance().inject(this);

        Bundle arguments = getArguments();

        // A missing flag defaults to add mode. getArguments must not be null here, so the fragment
        // needs the Bundle from newInstance.
        isAdd = arguments.getBoolean(TAG_IS_ADD, true);
        address = arguments.getParcelable(TAG_ADDRESS);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.update_address_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        // Views must be bound before any of them is touched below.
        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().inject(this);

        showMessage(getTabIndex(), isAdd ? "Add Address" : "Update Address");
        btnSave.setText(isAdd ? "Save" : "Update");

        etAddressLine1.setHintText(getString(R.string.update_address_fragment_address_line_1), true);
        etAddressLine2.setHintText(getString(R.string.update_address_fragment_address_line_2), true);
        etTown.setHintText(getString(R.string.update_address_fragment_town), true);

        fields = new EditText[]{etAddressLine1, etAddressLine2, etTown, etPostcode};

        // Captured before the styler runs, so a later valid mark restores this background,
        // whatever the styler sets afterwards.
        defaultBackground = etAddressLine1.getBackground();

        // getResID picks one of the three postcode hint string ids.
        int idPostcode = businessProfile.getResID(R.string.user_details_fragment_hint_post_code_UK,
                                                R.string.user_details_fragment_hint_post_code_CA,
                                                R.string.user_details_fragment_hint_post_code_US);
        etPostcode.setHintText(getString(idPostcode), true);

        // add caps to postcode
        etPostcode.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        // lock the postcode when the address already has one
        if(address == null || address.postcode == null || address.postcode.isEmpty())
        {
            etPostcode.setEnabled(true);
        }
        else
        {
            etPostcode.setEnabled(false);
        }

        EditTextStyler styler = new EditTextStyler(getContext());
        styler.style(fields);

        analyticsTracker.trackScreen("Update Address Fragment");

        btnSave.setOnClickListener(this::onSaveClicked);
        // Filling comes last so the caps filter and styling are already in place.
        populateFields();
    }

    private void onSaveClicked(View view)
    {
        submitAddress();
    }

    private void populateFields()
    {
        if(address != null)
        {
            fillField(etAddressLine1, address.address1);
            fillField(etAddressLine2, address.address2);
            fillField(etTown, address.city);
            fillField(etPostcode, address.postcode);
        }
    }

    private void fillField(EditText field, String value)
    {
        // Null or empty values leave the field untouched, so its hint stays visible.
        if(value != null && !value.isEmpty())
        {
            field.setText(value);
        }
    }

    private void submitAddress()
    {
        // Text is read before validation but only used if every required field passes.
        String addressLine1 = etAddressLine1.getText().toString();
        String addressLine2 = etAddressLine2.getText().toString();
        String town = etTown.getText().toString();
        String postCode = etPostcode.getText().toString();

        if(validateFields())
        {
            UCUpdateUserAddress.Request request = new UCUpdateUserAddress.Request();
            // An id of -1, as given to lookup results, sends no addressId. For example, editing a
            // saved address with id 42 sends 42, while a looked-up address sends none.
            if(address != null && address.id != -1)
            {
                request.addressId = address.id;
            }

            request.address1 = addressLine1;
            request.address2 = addressLine2;
            request.city = town;
            request.postcode = postCode;

            // The key must match the one removed in both onUpdateResponse and onUpdateFailed.
            progressDialogHelper.pushResource(R.string.update_address_fragment_update_progress, "updateUserAddress");

            updateAddressUseCase.requestAsync(request)
                    .subscribe(this::onUpdateResponse, true, this::onUpdateFailed);
        }
        else
        {
            showDialogWithResources(R.string.update_address_fragment_missing_field_dialog_title, R.string.update_address_fragment_missing_field_dialog_body);
        }
    }

    private void onUpdateResponse(Boolean response)
    {
        progressDialogHelper.remove("updateUserAddress");

        // The Boolean is unboxed, so the use case must not deliver null. True leaves the screen;
        // false keeps the typed values and shows the error dialog.
        if(response)
        {
            onBackPressed2();
        }
        else
        {
            showDialogWithResources(R.string.update_address_fragment_update_error_dialog_title, R.string.update_address_fragment_update_error_dialog_body);
        }
    }

    private void onUpdateFailed()
    {
        progressDialogHelper.remove("updateUserAddress");
        // Failure shows the same dialog as a false response.
        showDialogWithResources(R.string.update_address_fragment_update_error_dialog_title, R.string.update_address_fragment_update_error_dialog_body);
    }

    private boolean validateFields()
    {
        boolean isValid = true;
        for (EditText field : fields)
        {
            // Compared by reference against the bound line-2 view.
            boolean shouldvalidate = field != etAddressLine2;
            if(shouldvalidate)
            {
                if(field.length() == 0)
                {
                    setFieldValid(field, false);
                    isValid = false;
                }
                else
                {
                    setFieldValid(field, true);
                }
            }
        }
        return isValid;
    }

    private void setFieldValid(EditText field, boolean isValid)
    {
        if(isValid)
        {
            // A fresh copy per call keeps fields from sharing one Drawable instance and its state.
            field.setBackground(EditTextStyler.copyOf(defaultBackground, field.getResources()));
        }
        else
        {
            // Semi-transparent red with alpha 120 of 255.
            field.setBackgroundColor(Color.argb(120, 200, 50, 50));
        }
    }
}
