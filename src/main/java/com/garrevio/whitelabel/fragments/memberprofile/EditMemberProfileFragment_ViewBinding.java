package com.garrevio.whitelabel.fragments.memberprofile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Looks up the fragment's views by id in source and assigns them to its package-private fields. It
 * also attaches the click handlers for the country field and the update button.
 */
public final class EditMemberProfileFragment_ViewBinding implements Unbinder {
    private EditMemberProfileFragment target;

    /**
     * These hold the two views that were given click listeners.
     */
    private View countryClickView;
    private View updateClickView;

    public EditMemberProfileFragment_ViewBinding(final EditMemberProfileFragment target, View source) {
        this.target = target;

        target.toolbarForDialog = butterknife.a.b_2.b(source, R.id.toolbarForDialog, "field 'toolbarForDialog'", LinearLayout.class);

        target.llReferRoot = butterknife.a.b_2.b(source, R.id.llReferRoot, "field 'llReferRoot'", LinearLayout.class);
        target.tvReferHeader = butterknife.a.b_2.b(source, R.id.tvReferHeader, "field 'tvReferHeader'", TextView.class);
        target.tvReferInfo = butterknife.a.b_2.b(source, R.id.tvReferInfo, "field 'tvReferInfo'", TextView.class);
        target.etReferCode = butterknife.a.b_2.b(source, R.id.etReferCode, "field 'etReferCode'", EditText.class);
        target.divRefer = butterknife.a.b_2.a(source, R.id.divRefer, "field 'divRefer'");

        target.tvDefaultBillingDetailsHeader = butterknife.a.b_2.b(source, R.id.tvDefaultBillingDetailsHeader, "field 'tvDefaultBillingDetailsHeader'", TextView.class);

        target.tvContactInformationHeader = butterknife.a.b_2.b(source, R.id.tvContactInformationHeader, "field 'tvContactInformationHeader'", TextView.class);
        target.etFirstName = butterknife.a.b_2.b(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
        target.etLastName = butterknife.a.b_2.b(source, R.id.etLastName, "field 'etLastName'", EditText.class);

        target.btnAddressFinder = butterknife.a.b_2.b(source, R.id.btnAddressFinder, "field 'btnAddressFinder'", GrayToggleButton.class);
        target.btnEnterAddress = butterknife.a.b_2.b(source, R.id.btnEnterAddress, "field 'btnEnterAddress'", GrayToggleButton.class);
        target.rootAddressFinder = butterknife.a.b_2.b(source, R.id.rootAddressFinder, "field 'rootAddressFinder'", LinearLayout.class);
        target.etAddressFinderPostcode = butterknife.a.b_2.b(source, R.id.etAddressFinderPostcode, "field 'etAddressFinderPostcode'", EditText.class);
        target.btnAddressFinderSearch = butterknife.a.b_2.b(source, R.id.btnAddressFinderSearch, "field 'btnAddressFinderSearch'", Button.class);
        target.rootEnterAddress = butterknife.a.b_2.b(source, R.id.rootEnterAddress, "field 'rootEnterAddress'", LinearLayout.class);
        target.etAddress1 = butterknife.a.b_2.b(source, R.id.etAddress1, "field 'etAddress1'", EditText.class);
        target.etAddress2 = butterknife.a.b_2.b(source, R.id.etAddress2, "field 'etAddress2'", EditText.class);
        target.etTown = butterknife.a.b_2.b(source, R.id.etTown, "field 'etTown'", EditText.class);
        target.etPostCode = butterknife.a.b_2.b(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
        // The country view is looked up once and used both as etCountry and as the click target.
        // This means tapping the field calls onCountryFieldClicked.
        View countryView = butterknife.a.b_2.a(source, R.id.etCountry, "field 'etCountry' and method 'onCountryFieldClicked'");
        target.etCountry = butterknife.a.b_2.c(countryView, R.id.etCountry, "field 'etCountry'", EditText.class);
        countryClickView = countryView;
        countryView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View p0) {
                target.onCountryFieldClicked();
            }
        });

        target.ivArrowDown = butterknife.a.b_2.b(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);
        target.etTelephone = butterknife.a.b_2.b(source, R.id.etTelephone, "field 'etTelephone'", EditText.class);
        // The field is etEmail but the id is etEmailUserProfile. Renaming either one in the layout
        // means changing this line.
        target.etEmail = butterknife.a.b_2.b(source, R.id.etEmailUserProfile, "field 'etEmail'", EditText.class);
        target.cbMarketingAgree = butterknife.a.b_2.b(source, R.id.cbMarketingAgree, "field 'cbMarketingAgree'", CheckBox.class);

        target.etChoosePassword = butterknife.a.b_2.b(source, R.id.etChoosePassword, "field 'etChoosePassword'", EditText.class);
        target.etConfirmPassword = butterknife.a.b_2.b(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
        target.tvAccountProfileInfo = butterknife.a.b_2.b(source, R.id.tvAccountProfileInfo, "field 'tvAccountProfileInfo'", TextView.class);
        target.tvPasswordLabel = butterknife.a.b_2.b(source, R.id.tvPasswordLabel, "field 'tvPasswordLabel'", TextView.class);
        // The update button follows the same pattern as the country field: one lookup serves both
        // the field and onUpdateProfile.
        View updateView = butterknife.a.b_2.a(source, R.id.btnUpdateProfile, "field 'btnUpdateProfile' and method 'onUpdateProfile'");
        target.btnUpdateProfile = butterknife.a.b_2.c(updateView, R.id.btnUpdateProfile, "field 'btnUpdateProfile'", Button.class);
        updateClickView = updateView;
        updateView.setOnClickListener(new butterknife.a.a_2() {
            @Override
            public void a(View p0) {
                target.onUpdateProfile();
            }
        });

        // divRefer and dateOfBirthRoot are kept as plain View and not cast to a widget class.
        target.dateOfBirthRoot = butterknife.a.b_2.a(source, R.id.dateOfBirthRoot, "field 'dateOfBirthRoot'");
        target.tvMarketingAgree = butterknife.a.b_2.b(source, R.id.tvMarketingAgree, "field 'tvMarketingAgree'", TextView.class);
        target.llAddressInputMethodHeaderRoot = butterknife.a.b_2.b(source, R.id.llAddressInputMethodHeaderRoot, "field 'llAddressInputMethodHeaderRoot'", LinearLayout.class);
        target.llTermsAndConditions = butterknife.a.b_2.b(source, R.id.llTermsAndConditions, "field 'llTermsAndConditions'", LinearLayout.class);
        target.cbTermsAndConditions = butterknife.a.b_2.b(source, R.id.cbTermsAndConditions, "field 'cbTermsAndConditions'", CheckBox.class);
        target.tvTermsAndConditions = butterknife.a.b_2.b(source, R.id.tvTermsAndConditions, "field 'tvTermsAndConditions'", TextView.class);

        target.btnAccountDeletion = butterknife.a.b_2.b(source, R.id.btnAccountDeletion, "field 'btnAccountDeletion'", Button.class);
    }
}
