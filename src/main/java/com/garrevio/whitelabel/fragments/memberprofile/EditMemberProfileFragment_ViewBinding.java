/*
 * Wires the profile form of EditMemberProfileFragment to its layout. The constructor looks up each
 * view by id and stores it in the matching fragment field, covering the referral, name, address
 * finder, manual address, contact, marketing, password, date-of-birth, terms and account-deletion
 * parts. Two views also get debounced click listeners that call back into the fragment: the
 * country field calls onCountryFieldClicked and the update button calls onUpdateProfile. unbind
 * reverses all of this once, clearing every field and detaching both listeners through the views
 * kept in countryClickView and updateClickView.
 */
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

public final class EditMemberProfileFragment_ViewBinding implements Unbinder {
    private EditMemberProfileFragment target;

    /**
     * Kept only so that unbind can remove the two click listeners after the fragment's own fields
     * have been nulled.
     */
    private View countryClickView;
    private View updateClickView;

    public EditMemberProfileFragment_ViewBinding(final EditMemberProfileFragment target, View source) {
        // Holding target lets unbind tell whether it has already run.
        this.target = target;

        // Each required lookup throws an exception naming the field when the id is absent from
        // source or the view is not of the stated class, so a layout missing any of these ids
        // cannot be bound.
        target.toolbarForDialog = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.toolbarForDialog, "field 'toolbarForDialog'", LinearLayout.class);

        target.llReferRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llReferRoot, "field 'llReferRoot'", LinearLayout.class);
        target.tvReferHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvReferHeader, "field 'tvReferHeader'", TextView.class);
        target.tvReferInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvReferInfo, "field 'tvReferInfo'", TextView.class);
        target.etReferCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etReferCode, "field 'etReferCode'", EditText.class);
        // divRefer is looked up without a type, so any View subclass satisfies it.
        target.divRefer = butterknife.internal.Utils.findRequiredView(source, R.id.divRefer, "field 'divRefer'");

        target.tvDefaultBillingDetailsHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvDefaultBillingDetailsHeader, "field 'tvDefaultBillingDetailsHeader'", TextView.class);

        target.tvContactInformationHeader = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvContactInformationHeader, "field 'tvContactInformationHeader'", TextView.class);
        target.etFirstName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditText.class);
        target.etLastName = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditText.class);

        target.btnAddressFinder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnAddressFinder, "field 'btnAddressFinder'", GrayToggleButton.class);
        target.btnEnterAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnEnterAddress, "field 'btnEnterAddress'", GrayToggleButton.class);
        target.rootAddressFinder = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rootAddressFinder, "field 'rootAddressFinder'", LinearLayout.class);
        target.etAddressFinderPostcode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etAddressFinderPostcode, "field 'etAddressFinderPostcode'", EditText.class);
        target.btnAddressFinderSearch = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnAddressFinderSearch, "field 'btnAddressFinderSearch'", Button.class);
        target.rootEnterAddress = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.rootEnterAddress, "field 'rootEnterAddress'", LinearLayout.class);
        target.etAddress1 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etAddress1, "field 'etAddress1'", EditText.class);
        target.etAddress2 = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etAddress2, "field 'etAddress2'", EditText.class);
        target.etTown = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etTown, "field 'etTown'", EditText.class);
        target.etPostCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditText.class);
        // Looked up untyped and cast in a separate step because the same view is also the click
        // target; the description names both the field and the method, so a failure message points
        // at both.
        View countryView = butterknife.internal.Utils.findRequiredView(source, R.id.etCountry, "field 'etCountry' and method 'onCountryFieldClicked'");
        target.etCountry = butterknife.internal.Utils.castView(countryView, R.id.etCountry, "field 'etCountry'", EditText.class);
        countryClickView = countryView;
        // ButterKnife's DebouncingOnClickListener drops a click that arrives right after one it
        // has just accepted, so a quick double tap calls onCountryFieldClicked once.
        countryView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCountryFieldClicked();
            }
        });

        // DateOfBirthStrategy_ViewBinding looks up the same id; a lookup by id returns the first
        // match under the view it searches, so each class gets the ImageView that comes first
        // below its own source view.
        target.ivArrowDown = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);
        target.etTelephone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etTelephone, "field 'etTelephone'", EditText.class);
        // The field etEmail is bound to the id etEmailUserProfile, so a change to that layout id
        // has to be made in this lookup.
        target.etEmail = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etEmailUserProfile, "field 'etEmail'", EditText.class);
        target.cbMarketingAgree = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbMarketingAgree, "field 'cbMarketingAgree'", CheckBox.class);

        target.etChoosePassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etChoosePassword, "field 'etChoosePassword'", EditText.class);
        target.etConfirmPassword = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.etConfirmPassword, "field 'etConfirmPassword'", EditText.class);
        target.tvAccountProfileInfo = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvAccountProfileInfo, "field 'tvAccountProfileInfo'", TextView.class);
        target.tvPasswordLabel = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvPasswordLabel, "field 'tvPasswordLabel'", TextView.class);
        // Follows the same pattern as the country field: the view is found untyped, cast to
        // Button, and given a debounced listener that calls onUpdateProfile.
        View updateView = butterknife.internal.Utils.findRequiredView(source, R.id.btnUpdateProfile, "field 'btnUpdateProfile' and method 'onUpdateProfile'");
        target.btnUpdateProfile = butterknife.internal.Utils.castView(updateView, R.id.btnUpdateProfile, "field 'btnUpdateProfile'", Button.class);
        updateClickView = updateView;
        updateView.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onUpdateProfile();
            }
        });

        // dateOfBirthRoot is bound as a plain View with no cast.
        target.dateOfBirthRoot = butterknife.internal.Utils.findRequiredView(source, R.id.dateOfBirthRoot, "field 'dateOfBirthRoot'");
        target.tvMarketingAgree = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvMarketingAgree, "field 'tvMarketingAgree'", TextView.class);
        target.llAddressInputMethodHeaderRoot = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llAddressInputMethodHeaderRoot, "field 'llAddressInputMethodHeaderRoot'", LinearLayout.class);
        target.llTermsAndConditions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.llTermsAndConditions, "field 'llTermsAndConditions'", LinearLayout.class);
        target.cbTermsAndConditions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.cbTermsAndConditions, "field 'cbTermsAndConditions'", CheckBox.class);
        target.tvTermsAndConditions = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tvTermsAndConditions, "field 'tvTermsAndConditions'", TextView.class);

        // btnAccountDeletion gets no click listener in this class.
        target.btnAccountDeletion = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.btnAccountDeletion, "field 'btnAccountDeletion'", Button.class);
    }

    @Override
    public void unbind() {
        EditMemberProfileFragment target = this.target;
        // A second unbind throws instead of succeeding quietly, because the first call set target
        // to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the fragment drop its view references; fragment code that reads
        // any of them after unbind sees null.
        target.toolbarForDialog = null;
        target.llReferRoot = null;
        target.tvReferHeader = null;
        target.tvReferInfo = null;
        target.etReferCode = null;
        target.divRefer = null;
        target.tvDefaultBillingDetailsHeader = null;
        target.tvContactInformationHeader = null;
        target.etFirstName = null;
        target.etLastName = null;
        target.btnAddressFinder = null;
        target.btnEnterAddress = null;
        target.rootAddressFinder = null;
        target.etAddressFinderPostcode = null;
        target.btnAddressFinderSearch = null;
        target.rootEnterAddress = null;
        target.etAddress1 = null;
        target.etAddress2 = null;
        target.etTown = null;
        target.etPostCode = null;
        target.etCountry = null;
        target.ivArrowDown = null;
        target.etTelephone = null;
        target.etEmail = null;
        target.cbMarketingAgree = null;
        target.etChoosePassword = null;
        target.etConfirmPassword = null;
        target.tvAccountProfileInfo = null;
        target.tvPasswordLabel = null;
        target.btnUpdateProfile = null;
        target.dateOfBirthRoot = null;
        target.tvMarketingAgree = null;
        target.llAddressInputMethodHeaderRoot = null;
        target.llTermsAndConditions = null;
        target.cbTermsAndConditions = null;
        target.tvTermsAndConditions = null;
        target.btnAccountDeletion = null;

        // The listeners are removed before the references are dropped, because each anonymous
        // listener holds the fragment through target and would otherwise keep it reachable from
        // the views.
        countryClickView.setOnClickListener(null);
        countryClickView = null;
        updateClickView.setOnClickListener(null);
        updateClickView = null;
    }
}
