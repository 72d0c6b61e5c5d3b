/*
 * Shows a member form that either registers a new account or edits the stored profile, with mode 1
 * meaning register and mode 2 meaning edit. onViewCreated picks the mode, styles the fields, shows
 * or hides the refer, address finder, terms and deletion sections, and then fills or clears the
 * fields. The address can come from a postcode search or be typed in, and showAddressFinder swaps
 * the two panes. The main button runs the validator for the mode, checks terms and passwords, then
 * sends a registration or update request asynchronously; a keyed progress entry is pushed before
 * each call and removed in both of its callbacks. Account deletion chains a confirmation dialog, a
 * code request, a code prompt and a confirm call through AccountDeletionController callbacks.
 */
package com.garrevio.whitelabel.fragments.memberprofile;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.EditTextStyler;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelper;
import com.garrevio.whitelabel.fragments.addresses.AddressLookupPresenter;
import com.garrevio.whitelabel.fragments.checkout.address.CountriesDialog;
import com.garrevio.whitelabel.fragments.checkout.address.CountryAddress;
import com.garrevio.whitelabel.fragments.checkout.address.CountryProvider;
import com.garrevio.whitelabel.fragments.refer.ReferFriendVerificationHelper;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddress;
import com.garrevio.whitelabel.models.addresses.MemberDeliveryAddressesCache;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.html.HtmlConfig;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.WebViewDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Injection happens in onCreate and view binding in onViewCreated, so injected members and bound
 * views are unusable before those run.
 */
public final class EditMemberProfileFragment extends BaseTabFragment {
	// 1 = register a new member, 2 = edit the existing profile
	private int mode;
	// If we are ina dialog context, set this value. otherwise it should be null
	private ToolbarForDialogHelper toolbarHelper;
	/**
	 * Held only while the country list is open, so onCountrySelected can cancel it; it is set back
	 * to null afterwards.
	 */
	private MaterialDialog countryDialog;
	/**
	 * Every input field, in the order the validators walk and highlight them; built in
	 * onViewCreated after binding, so it is null before the view exists.
	 */
	private EditText[] editTexts;
	/**
	 * Same string that newInstanceForMode writes into the arguments; the two must stay equal for
	 * the mode to be read back.
	 */
	private final String MODE_TAG = "modetag";
	/**
	 * Created in onViewCreated before clearFields or populateFields run, since both of them call
	 * it.
	 */
	private DateOfBirthStrategy dateOfBirthStrategy;
	@BindView(R.id.fm_etFirstName)
	EditText etFirstName;
	@BindView(R.id.fm_etLastName)
	EditText etLastName;
	@BindView(R.id.fm_toolbarForDialog)
	LinearLayout toolbarForDialog;
    @BindView(R.id.fm_etEmail)
    EditText etEmail;
	@BindView(R.id.fm_etTelephone)
	EditText etTelephone;
	@BindView(R.id.fm_etAddress1)
	EditText etAddress1;
	@BindView(R.id.fm_etAddress2)
	EditText etAddress2;
	@BindView(R.id.fm_etTown)
	EditText etTown;
	@BindView(R.id.fm_etPostCode)
	EditText etPostCode;
	@BindView(R.id.fm_ivArrowDown)
	ImageViewStyled ivArrowDown;
	@BindView(R.id.fm_etCountry)
	EditText etCountry;
	@BindView(R.id.fm_cbMarketingAgree)
	CheckBox cbMarketingAgree;
	@BindView(R.id.fm_tvMarketingAgree)
	TextView tvMarketingAgree;
	@BindView(R.id.fm_etChoosePassword)
	EditText etChoosePassword;
	@BindView(R.id.fm_etConfirmPassword)
	EditText etConfirmPassword;
	@BindView(R.id.fm_btnUpdateProfile)
	Button btnUpdateProfile;
	@BindView(R.id.fm_tvReferHeader)
	TextView tvReferHeader;
	@BindView(R.id.fm_tvReferInfo)
	TextView tvReferInfo;
	@BindView(R.id.fm_tvContactInformationHeader)
	TextView tvContactInformationHeader;
	@BindView(R.id.fm_tvDefaultBillingDetailsHeader)
	TextView tvDefaultBillingDetailsHeader;
	@BindView(R.id.fm_etReferCode)
	EditText etReferCode;
	@BindView(R.id.fm_tvPasswordLabel)
	TextView tvPasswordLabel;
	@BindView(R.id.fm_tvAccountProfileInfo)
	TextView tvAccountProfileInfo;
	@BindView(R.id.fm_cbTermsAndConditions)
	CheckBox cbTermsAndConditions;
	@BindView(R.id.fm_tvTermsAndConditions)
	TextView tvTermsAndConditions;
	@BindView(R.id.fm_llTermsAndConditions)
	LinearLayout llTermsAndConditions;
	@BindView(R.id.fm_divRefer)
	View divRefer;
	@BindView(R.id.fm_dateOfBirthRoot)
	View dateOfBirthRoot;
	@BindView(R.id.fm_llReferRoot)
	LinearLayout llReferRoot;
	@BindView(R.id.fm_btnAccountDeletion)
	Button btnAccountDeletion;
	@BindView(R.id.fm_btnAddressFinder)
	GrayToggleButton btnAddressFinder;
	@BindView(R.id.fm_btnEnterAddress)
	GrayToggleButton btnEnterAddress;
	@BindView(R.id.fm_btnAddressFinderSearch)
	Button btnAddressFinderSearch;
	@BindView(R.id.fm_etAddressFinderPostcode)
	EditText etAddressFinderPostcode;
	@BindView(R.id.fm_rootAddressFinder)
	LinearLayout rootAddressFinder;
	@BindView(R.id.fm_rootEnterAddress)
	LinearLayout rootEnterAddress;
	@BindView(R.id.fm_llAddressInputMethodHeaderRoot)
	LinearLayout llAddressInputMethodHeaderRoot;
	@Inject
	OrdersCache orders;
	@Inject
	StoreCache storeCache;
	@Inject
	UCUpdateProfile ucUpdateProfile;
	@Inject
	UserDetailsCache userDetails;
	@Inject
	UCGetMemberDeliveryAddresses ucGetMemberDeliveryAddresses;
	@Inject
	UCAddressLookUp ucAddressLookUp;
	@Inject
	UCDeleteUserAddress ucDeleteUserAddress;
	@Inject
	UCBasketSetAddress ucBasketSetAddress;
	@Inject
	AnalyticsTracker appSettingsManager;
	@Inject
	CountryProvider countryPicker;
	@Inject
	com.garrevio.whitelabel.util.AnalyticsTracker analytics;
	@Inject
	MemberDeliveryAddressesCache memberAddresses;
	/**
	 * Each request pushes a string resource under a key and removes that same key in its success
	 * and error callbacks, so the keys must match within each flow.
	 */
	@Inject
	SelectionStack analyticsTracker;
	@Inject
	UCMyOrdersGet ucMyOrdersGet;
	@Inject BusinessProfile businessProfile;
	@Inject
	StyleSettings styleSettings;
	@Inject
	Picasso picasso;
	@Inject
	AppStyle appStyle;
	@Inject
	UCUserLogout ucUserLogout;
	@Inject
	AccountDeletionController deletionController;
	private Drawable defaultFieldBackground;
	/**
	 * Set by showIn, which also uses it to add this fragment over the activity content.
	 */
	private FragmentManager fragmentHost;
	/**
	 * Its code goes into register and update requests; when it is null the country field shows an
	 * empty string and no code is copied.
	 */
	private CountryAddress selectedCountry;
	@Inject
	AppConfig session;
	/**
	 * Read in onViewCreated to decide whether the postcode finder header is offered.
	 */
	private Store selectedStore;

	/**
	 * Returns arguments, not a fragment: the tab arguments plus the mode, 1 when isForRegister and
	 * 2 otherwise, which onViewCreated reads unless a dialog helper overrides it.
	 */
	public static Bundle newInstanceForMode(int tabIndex, boolean isForRegister) {
		Bundle b = createTabArguments( tabIndex );
		b.putInt("modetag", isForRegister ? 1 : 2);
		return b;
	}

	/**
	 * Adds this fragment over android.R.id.content and onto the back stack. The helper is assigned
	 * after commit, which only schedules the transaction, so it is already set when onCreate and
	 * onViewCreated run; it then forces register mode and the dialog toolbar.
	 */
	public void showIn( FragmentManager fragmentmanager )
	{
		this.fragmentHost = fragmentmanager;

		this.fragmentHost
		.beginTransaction()
		.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
		.add( android.R.id.content, (this) )
		.addToBackStack( (EditMemberProfileFragment.class.getName()) )
		.commit();

		this.toolbarHelper = new ToolbarForDialogHelper(this);
	}

	public EditMemberProfileFragment() {
	}

	/**
	 * Creates a new instance of EditMemberProfileFragment with required parameters passed to it.
	 *
	 * @param tabIndex The index of the tab this fragment resides in
	 */
	public static EditMemberProfileFragment newInstance(int tabIndex) {
		EditMemberProfileFragment fragment = new EditMemberProfileFragment();
		// These arguments carry no mode key, so onViewCreated falls back to mode 2 unless the
		// fragment is shown through showIn.
		fragment.setArguments(createTabArguments(tabIndex));
		return fragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run here, before onViewCreated reads the injected caches and use cases.
		WhitelabelComponentHolder.getInstance().init(this);
		// The helper is non-null only when the fragment was shown through showIn.
		if (this.toolbarHelper != null) {
			this.toolbarHelper.enableOptionsMenu();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Without the dialog helper, every menu item is reported as handled.
		if (this.toolbarHelper != null) {
			return this.toolbarHelper.handleMenuItem(item);
		}
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.edit_member_profile_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		// Binding must come first, because every later step touches bound views.
		ButterKnife.bind(this, view);
		showMessage(getTabIndex(), getString(R.string.user_details_fragment_title));
		appSettingsManager.trackScreen("Edit Member Profile Fragment");
		Bundle args = getArguments();
		// If the helper is not null, this is a dialog representation
		if (this.toolbarHelper != null) {
			this.mode = 1;
		} else if (args != null && args.containsKey(MODE_TAG)) {
			this.mode = args.getInt(MODE_TAG);
		} else {
			this.mode = 2;
		}

		// etAddressFinderPostcode is listed so the styler reaches it, but both validators skip it.
		editTexts = new EditText[]{etFirstName, etLastName, etAddressFinderPostcode, etAddress1, etAddress2, etTown, etPostCode, etCountry, etTelephone, etEmail, etChoosePassword, etConfirmPassword, etReferCode};

		etReferCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
		// The refer section shows only for a refer loyalty system, a store not excluded from it
		// and a user who has never ordered, and then only when registering or when the editing
		// user has no phone saved.
		if (businessProfile.getLoyaltySystem() == LoyaltySystem.REFER && ReferFriendVerificationHelper.isExcludedFromReferLoyalty(storeCache, businessProfile) == false && userDetails.hasPreviouslyOrdered() == false && (mode == 1 || userDetails.hasPhoneSaved() == false)) {
			llReferRoot.setVisibility(View.VISIBLE);
			divRefer.setVisibility(View.VISIBLE);
			tvReferHeader.setText(R.string.user_details_fragment_label_accept_invite);
			tvReferInfo.setText(businessProfile.referFriendNewCustomerText);
		} else {
			llReferRoot.setVisibility(View.GONE);
			divRefer.setVisibility(View.GONE);
		}

		// Picks one of the UK, CA and US hint resources, passed in that order; the same id is used
		// for both postcode fields.
		int postcodeHintId = businessProfile.getResID(R.string.user_details_fragment_hint_post_code_UK, R.string.user_details_fragment_hint_post_code_CA, R.string.user_details_fragment_hint_post_code_US);
		etPostCode.setHint(postcodeHintId);
		etPostCode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
		etAddressFinderPostcode.setHint(postcodeHintId);
		etAddressFinderPostcode.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
		// setupTermsAndConditions may tint this box again with the app style colour when the terms
		// row is shown.
		com.afollestad.materialdialogs.internal.MDTintHelper.setTint(cbMarketingAgree, styleSettings.colorBaseLighter.getColor().intValue());
		new EditTextStyler(getContext()).style(editTexts);
		// Captured once from the styled first-name field and copied for every field that passes
		// validation, so this must run before highlightField is first called.
		defaultFieldBackground = etFirstName.getBackground();


		btnAddressFinder.setText(R.string.user_details_fragment_toggle_button_address_finder);
		btnEnterAddress.setText(R.string.user_details_fragment_toggle_button_enter_address);
		btnAddressFinderSearch.setText(R.string.user_details_fragment_button_search);
		btnAddressFinder.setOnClickListener(this::onAddressFinderToggled);
		btnEnterAddress.setOnClickListener(this::onEnterAddressToggled);
		btnAddressFinderSearch.setOnClickListener(this::onAddressFinderSearchClicked);

		tvDefaultBillingDetailsHeader.setText(R.string.user_details_fragment_label_default_billing_details);
		tvContactInformationHeader.setText(R.string.user_details_fragment_label_contact_information);

		ivArrowDown.setStyledImage(R.drawable.vector_down_arrow, true);

		// Built before the mode branch because clearFields and populateFields both use it.
		dateOfBirthStrategy = new DateOfBirthStrategy(this, dateOfBirthRoot);
		if (businessProfile.marketingMessagesPermissionText != null && businessProfile.marketingMessagesPermissionText.isEmpty() == false) {
			tvMarketingAgree.setText(businessProfile.marketingMessagesPermissionText);
		}
		if (this.mode == 2) {
			// Email is hidden when editing because validateExistingUserFields skips it and
			// updateProfile sends no email.
			etEmail.setVisibility(View.GONE);
			tvPasswordLabel.setText(R.string.user_details_fragment_label_password_edit_user);
			btnUpdateProfile.setText(R.string.user_details_fragment_button_update_profile);
			populateFields();

			// One business flag hides the label and both password fields together, so they always
			// share the same visibility.
			tvPasswordLabel.setVisibility(businessProfile.hidePasswordUpdate ? View.GONE : View.VISIBLE);
			etChoosePassword.setVisibility(businessProfile.hidePasswordUpdate ? View.GONE : View.VISIBLE);
			etConfirmPassword.setVisibility(businessProfile.hidePasswordUpdate ? View.GONE : View.VISIBLE);

			if (businessProfile.accountProfileInfo != null && businessProfile.accountProfileInfo.isEmpty() == false) {
				tvAccountProfileInfo.setVisibility(View.VISIBLE);
				tvAccountProfileInfo.setMovementMethod(LinkMovementMethod.getInstance());
				// The HTML is rendered with the shared tag handler and trimmed of trailing
				// whitespace; the movement method set just above makes its links clickable.
				tvAccountProfileInfo.setText(trimTrailingWhitespace(Html.fromHtml(businessProfile.accountProfileInfo, null, HtmlConfig.tagHandler)));
			} else {
				tvAccountProfileInfo.setVisibility(View.GONE);
			}
		} else {
			etEmail.setVisibility(View.VISIBLE);
			tvPasswordLabel.setText(R.string.user_details_fragment_label_password_create_user);
			btnUpdateProfile.setText(R.string.user_details_fragment_button_register);
			clearFields();
		}

		selectedStore = storeCache.getSelectedStore();
		if (selectedStore != null && selectedStore.isAddressFinderEnabled()) {
			llAddressInputMethodHeaderRoot.setVisibility(View.VISIBLE);
			// Registration starts on the postcode finder; editing starts on manual entry because
			// the fields are already filled.
			boolean defaultToAddressFinder = this.mode == 1;
			showAddressFinder(defaultToAddressFinder);
		} else {
			llAddressInputMethodHeaderRoot.setVisibility(View.GONE);
			// Without a finder-enabled store the header is hidden and only manual entry shows.
			showAddressFinder(false);
		}

		if (this.toolbarHelper != null) {
			this.toolbarHelper.setup(getMainActivity(), toolbarForDialog, getString(R.string.user_details_fragment_title), true);
		}

		// Ask for a mobile number when refer-a-friend applies to a customer who has not ordered yet
		etTelephone.setHint(businessProfile.getLoyaltySystem() == LoyaltySystem.REFER && !userDetails.hasPreviouslyOrdered() ? R.string.user_details_fragment_hint_mobile : R.string.user_details_fragment_hint_telephone);

		// Run last, because setupAccountDeletion reads mode, which is only settled above.
		setupTermsAndConditions();
		setupAccountDeletion();
	}

	/**
	 * The toggle handlers keep one address pane visible by routing through showAddressFinder.
	 */
	private void onAddressFinderToggled(View unused) {
		showAddressFinder(true);
	}

	private void onEnterAddressToggled(View unused) {
		showAddressFinder(false);
	}

	private void onAddressFinderSearchClicked(View unused) {
		searchAddressByPostcode();
	}

	/**
	 * Deletion is offered only in edit mode and only when no driver is logged in.
	 */
	private void setupAccountDeletion() {
		// Sets this business flag to true each time the view is built, whatever the mode.
		businessProfile.membersHaveForgetOption = true;
		if (mode == 2 && userDetails.isDriverLoggedIn() == false) {
			btnAccountDeletion.setVisibility(View.VISIBLE);
			btnAccountDeletion.setOnClickListener(this::confirmAccountDeletion);
		} else {
			btnAccountDeletion.setVisibility(View.GONE);
		}
	}

	/**
	 * The terms row shows only when the business requires terms and has a non-empty URL; otherwise
	 * it stays gone and no listeners are attached.
	 */
	private void setupTermsAndConditions() {
		String url = businessProfile.termsAndConditionsUrl;
		if (businessProfile.requireTermsAndConditions() == false) {
			this.llTermsAndConditions.setVisibility(View.GONE);
		} else if (url == null || url.isEmpty()) {
			this.llTermsAndConditions.setVisibility(View.GONE);
		} else {
			llTermsAndConditions.setVisibility(View.VISIBLE);
			int colour = appStyle.colours.get(2).color;
			androidx.core.widget.CompoundButtonCompat.setButtonTintList(cbTermsAndConditions, ColorStateList.valueOf(colour));
			androidx.core.widget.CompoundButtonCompat.setButtonTintList(cbMarketingAgree, ColorStateList.valueOf(colour));
			llTermsAndConditions.setOnClickListener(this::onTermsClicked);

			// Logged-in users have already accepted, so the box is locked checked; this happens
			// before the change listener is attached, so it does not open the terms dialog.
			if (userDetails.isLoggedIn()) {
				cbTermsAndConditions.setChecked(true);
				cbTermsAndConditions.setEnabled(false);
			}
			cbTermsAndConditions.setOnCheckedChangeListener(this::onTermsCheckedChanged);
		}
	}

	/**
	 * For logged-in users the locked box cannot change, so tapping the row opens the terms page
	 * directly. Otherwise the tap toggles the box, and checking it opens the page through
	 * onTermsCheckedChanged.
	 */
	private void onTermsClicked(View unused) {
		if (userDetails.isLoggedIn()) {
			WebViewDialog dlg = WebViewDialog.newInstance(businessProfile.termsAndConditionsUrl, "Terms and Conditions");
			dlg.show(getChildFragmentManager(), "termsAndConditionsDialog");
			// The dialog's completion callback only dismisses it.
			dlg.setOnCompleteCallback(() -> dlg.dismiss());
		} else {
			boolean currentlyChecked = cbTermsAndConditions.isChecked();
			cbTermsAndConditions.setChecked(currentlyChecked == false);
		}
	}

	/**
	 * Unchecking shows nothing; only a change to checked opens the terms page.
	 */
	private void onTermsCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			WebViewDialog dlg = WebViewDialog.newInstance(businessProfile.termsAndConditionsUrl, "Terms and Conditions");
			dlg.show(getChildFragmentManager(), "termsAndConditionsDialog");
			dlg.setOnCompleteCallback(() -> dlg.dismiss());
		}
	}

	private void confirmAccountDeletion(View button) {
		// First step of deletion: the positive button runs requestDeletionCode and the negative
		// one runs doNothing.
		showAlertDialog(true, getString(R.string.account_deletion_confirmation_dialog_title), getString(R.string.account_deletion_confirmation_dialog_content), true, getString(R.string.account_deletion_confirmation_dialog_positive_btn), getString(R.string.account_deletion_confirmation_dialog_negative_btn), () -> requestDeletionCode(), () -> doNothing());
	}

	private static void doNothing() {
		// Nothing to do when the deletion is declined
	}

	private void requestDeletionCode() {
		deletionController.requestDeletion(this::onDeletionCodeRequested);
	}

	/**
	 * A false result from the controller shows a toast and stops; true moves on to asking the user
	 * for the code.
	 */
	private void onDeletionCodeRequested(Boolean success) {
		if (success == false) {
			Toast.makeText(requireContext(), "Ups, something went wrong. Please try again shortly.", Toast.LENGTH_LONG).show();
		} else {
			sendDeletionCode();
		}
	}

	private void sendDeletionCode() {
		// The controller collects a code from the user and hands it to confirmDeletionCode.
		deletionController.askForConfirmationCode(requireContext(), this::confirmDeletionCode);
	}

	private void confirmDeletionCode(String code) {
		// Pushed before the confirm call and removed in onDeletionConfirmed whatever the outcome.
		analyticsTracker.pushResource(R.string.account_deletion_confirming_code_message, "account_deletion");
		deletionController.confirmDeletion(code, this::onDeletionConfirmed);
	}

	private void onDeletionConfirmed(String errorMessage) {
		analyticsTracker.remove("account_deletion");
		// A null message means the confirm call reported no error; any other value is shown as a
		// toast.
		if (errorMessage != null) {
			Toast.makeText(this.requireContext(), errorMessage, Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Walks back from the end past whitespace. Example: for "Hi" followed by two newlines (length
	 * 4), i stops at 1 and the result is "Hi". An empty or all-whitespace source ends with i at -1
	 * and yields subSequence(0, 0).
	 */
	private Spanned trimTrailingWhitespace(Spanned source) {
		int i = source.length();

		// loop back to the first non-whitespace character
		while (--i >= 0 && Character.isWhitespace(source.charAt(i))) {
		}

		return (Spanned) source.subSequence(0, i + 1);
	}

	/**
	 * Shows one pane and hides the other, and sets both toggle buttons to match, so the pane and
	 * the lit toggle always agree.
	 */
	private void showAddressFinder(boolean showFinder) {
		if (showFinder) {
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
	 * An empty postcode shows a region-specific "postcode required" dialog; otherwise an
	 * AddressLookupPresenter searches and reports back through the listener.
	 */
	public void searchAddressByPostcode() {
		String postcode = etAddressFinderPostcode.getText().toString();
		if (postcode.isEmpty() == false) {
			AddressLookupPresenter presenter = new AddressLookupPresenter(this, new AddressLookupPresenter.AddressSelectionListener() {
				@Override
				public void onAddressSelected(MemberDeliveryAddress address) {
					etAddress1.setText(address.address1);
					etAddress2.setText(address.address2);
					etTown.setText(address.city);
					etPostCode.setText(address.postcode);
					setSelectedCountry(countryPicker.getDefaultCountry());
					showAddressFinder(false);
				}

				@Override
				public void onNoResults() {
					showDialogWithResources(R.string.user_details_fragment_no_addresses_found_title, R.string.user_details_fragment_no_addresses_found_body);
				}
			});
			presenter.searchPostcode(postcode, false);
		} else {
			showDialogWithResourcesAndCallback(businessProfile.getResID(R.string.user_details_fragment_dialog_postcode_required_title_UK, R.string.user_details_fragment_dialog_postcode_required_title_CA, R.string.user_details_fragment_dialog_postcode_required_title_US), businessProfile.getResID(R.string.user_details_fragment_dialog_postcode_required_body_UK, R.string.user_details_fragment_dialog_postcode_required_body_CA, R.string.user_details_fragment_dialog_postcode_required_body_US)
			, null);
		}
	}

	// clear all the fields
	private void clearFields() {
		// Used for registration: the country goes back to the provider default and the date of
		// birth strategy is reset.
		etFirstName.setText("");
		etLastName.setText("");
		etAddress1.setText("");
		etAddress2.setText("");
		etTown.setText("");
		etPostCode.setText("");
		etTelephone.setText("");
		etEmail.setText("");
		cbMarketingAgree.setChecked(false);
		etChoosePassword.setText("");
		etConfirmPassword.setText("");
		setSelectedCountry(countryPicker.getDefaultCountry());
		dateOfBirthStrategy.reset();
	}

	// fill the values into the fields
	private void populateFields() {
		// Local alias of userDetails; both names refer to the same cache.
		UserDetailsCache ofn = userDetails;
		etFirstName.setText(ofn.getFirstName());
		etLastName.setText(ofn.getLastName());

		String line = ofn.getAddressLine1();
		// Values shorter than two characters are trimmed, so a lone space stored by registerUser's
		// textOf becomes empty and then fails edit validation; longer values are kept as they are.
		etAddress1.setText(line.length() < 2 ? line.trim() : line);

		line = ofn.getAddressLine2();
		etAddress2.setText(line);

		line = ofn.getTown();
		etTown.setText(line);

		line = ofn.getPostcode();
		etPostCode.setText(line.length() < 2 ? line.trim() : line);

		line = ofn.getTelephone();
		etTelephone.setText(line.length() < 2 ? line.trim() : line);

		cbMarketingAgree.setChecked(userDetails.isMarketingOptIn());

		// An unknown stored country falls back to the provider default rather than leaving the
		// field empty.
		CountryAddress countryAddress = countryPicker.getCountry(userDetails.getCountry());
		setSelectedCountry(countryAddress == null ? countryPicker.getDefaultCountry() : countryAddress);

		// Passes both the stored date and the stored clear flag so the strategy can show either
		// state.
		dateOfBirthStrategy.setValue(userDetails.getDob(), userDetails.getClearDob());
	}

	/*
	 * Sets the country on the form with the supplied object
	 */
	public void setSelectedCountry(CountryAddress country) {
		this.selectedCountry = country;
		if (selectedCountry != null) {
			etCountry.setText(selectedCountry.getName());
		} else {
			etCountry.setText("");
		}
	}

	@OnClick(R.id.fm_etCountry)
	void onCountryFieldClicked() {
		// The dialog is kept so onCountrySelected can close it once a country is picked.
		countryDialog = CountriesDialog.createCountriesDialog(getContext(), this::onCountrySelected);
	}

	void onCountrySelected(CountryAddress selectedCountry) {
		if (countryDialog != null) {
			countryDialog.cancel();
			countryDialog = null;
		}

		setSelectedCountry(selectedCountry);
	}

	@OnClick(R.id.fm_btnUpdateProfile)
	void onUpdateProfile() {
		// Each validator returns true only when every field it checks is non-empty, and it
		// highlights every checked field either way.
		boolean allFieldsOK = mode == 2 ? validateExistingUserFields() : validateNewUserFields();

		// Terms are checked only after the fields pass, so an incomplete form shows the completion
		// dialog first.
		if (businessProfile.requireTermsAndConditions() && allFieldsOK && cbTermsAndConditions.isChecked() == false) {
			showDialogWithResources(R.string.user_details_fragment_accept_privacy_title, R.string.user_details_fragment_accept_privacy_body);
		} else if (allFieldsOK) {
			String password = etChoosePassword.getText().toString();
			String confirmPwd = etConfirmPassword.getText().toString();
			boolean samePassword = etChoosePassword.getText().toString().equals(etConfirmPassword.getText().toString());
			// Passwords pass when both are empty or both match. For example, "abc" and "abd" shows
			// the password dialog and sends nothing.
			if((password.isEmpty() && confirmPwd.isEmpty()) || samePassword )
            {
				if (this.mode == 2) {
					updateProfile();
				} else {
					registerUser();
				}
			}
			else
			{
				showDialogWithResources(R.string.user_details_fragment_dialog_password_title, R.string.user_details_fragment_dialog_password_body);
			}
		} else {
			// If an address field is empty, manual entry is shown so the highlighted address
			// fields are not hidden behind the finder.
			if (etAddress1.getText().toString().isEmpty() || etPostCode.getText().toString().isEmpty() || etCountry.getText().toString().isEmpty()) {
				showAddressFinder(false);
			}
			showDialogWithResources(R.string.user_details_fragment_dialog_complete_title,
					R.string.user_details_fragment_dialog_complete_body);
		}
	}

	private boolean validateExistingUserFields() {
		boolean fallthrough;
		boolean failValidation = true;
		boolean choosingPassword = etChoosePassword.getText().toString().isEmpty() == false || etConfirmPassword.getText().toString().isEmpty() == false;

		for (EditText et : editTexts) {
			fallthrough = false;
			if (et == etReferCode) {
				fallthrough = true;
			} else if (et == etAddress2) {
				fallthrough = true;
			} else if (et == etTown) {
				fallthrough = true;
			} else if (et == etCountry) {
				fallthrough = true;
			} else if (et == etAddressFinderPostcode) {
				fallthrough = true;
			} else if (mode == 2 && et == etEmail) {
				fallthrough = true;
			} else if (choosingPassword == false && (et == etChoosePassword || et == etConfirmPassword)) {
				fallthrough = true;
			}
			if (fallthrough) {
				continue;
			}
			if (et.length() == 0) {
				highlightField(et, false);
				failValidation = false;
			} else {
				highlightField(et, true);
			}
		}
		return failValidation;
	}

	/**
	 * Registration requires first name, last name and email, plus both password fields once either
	 * has text. All address fields, telephone and the refer code are skipped.
	 */
	private boolean validateNewUserFields() {
		boolean fallthrough;
		boolean failValidation = true;
		boolean choosingPassword = etChoosePassword.getText().toString().isEmpty() == false || etConfirmPassword.getText().toString().isEmpty() == false;

		for (EditText et : editTexts) {
			fallthrough = false;
			List<String> custExceptionList = new ArrayList<String>();
			if (et == etReferCode) {
				fallthrough = true;
			} else if (et == etAddress1) {
				fallthrough = true;
			} else if (et == etAddress2) {
				fallthrough = true;
			} else if (et == etPostCode) {
				fallthrough = true;
			} else if (et == etTown) {
				fallthrough = true;
			} else if (et == etTelephone) {
				fallthrough = true;
			} else if (et == etCountry) {
				fallthrough = true;
			} else if (et == etAddressFinderPostcode) {
				fallthrough = true;
			} else if (mode == 2 && et == etEmail) {
				fallthrough = true;
			} else if (choosingPassword == false && (et == etChoosePassword || et == etConfirmPassword)) {
				fallthrough = true;
			}
			if (fallthrough) {
				continue;
			}
			if (et.length() == 0) {
				highlightField(et, false);
				failValidation = false;
			} else {
				highlightField(et, true);
			}
		}
		return failValidation;
	}

	/**
	 * Passing fields get a copy of the captured default background from EditTextStyler.copyOf.
	 * Failing fields get a flat colour with alpha 120 of 255 over red 200, green 50 and blue 50.
	 */
	private void highlightField(EditText et, boolean pass) {
		if (pass) {
			et.setBackground(EditTextStyler.copyOf(defaultFieldBackground, getResources()));
		} else {
			et.setBackgroundColor(Color.argb(120, 200, 50, 50));
		}
	}

	// this function will be called as soon as user clicks Register Button
	public void registerUser() {
		// Builds the basket-address request that also creates the account: updateUser is 1 and the
		// username is the email.
		UCBasketSetAddress.Request set = new UCBasketSetAddress.Request();

		set.firstName = etFirstName.getText().toString();
		set.lastName = etLastName.getText().toString();
		set.email = etEmail.getText().toString();
		set.addressLine1 = textOf(etAddress1);
		set.postcode = textOf(etPostCode);
		set.telephone = textOf(etTelephone);
		set.addressLine2 = etAddress2.getText().toString();
		set.town = etTown.getText().toString();
		if (selectedCountry != null) {
			set.country = selectedCountry.getCode();
		}
		// Send GB rather than UK as the country code
		if (set.country.toLowerCase().equals("uk")) {
			set.country = "GB";
		}

		set.updateUser = 1;
		set.username = set.email;
		set.password = etChoosePassword.getText().toString();
		set.marketing_opt_in = cbMarketingAgree.isChecked();
		set.dob = dateOfBirthStrategy.getFormattedDate();
		String refer = etReferCode.getText().toString();
		if (refer.isEmpty() == false) {
			// The invite code is set only when the user typed one.
			set.inviteCode = refer;
		}

		// Removed under the same key in both onUserRegistered and onRegistrationError.
		analyticsTracker.pushResource(R.string.user_details_progress_registration, "updateUser");
		ucBasketSetAddress.requestAsync(set)
		.subscribe(this::onUserRegistered, true, this::onRegistrationError);
	}

	private void onUserRegistered(Boolean result) {
		analyticsTracker.remove("updateUser");
		// Success records terms acceptance and logs the event; this callback does not close the
		// fragment.
		userDetails.setHasUserAcceptedTermsAndConditions(true);
		analytics.trackEvent("User Registered");
	}

	private void onRegistrationError() {
		analyticsTracker.remove("updateUser");
	}





	/**
	 * An empty field becomes a single space, for example "" gives " ", while any non-empty text
	 * such as "N1" is returned unchanged.
	 */
	private String textOf(EditText et)
	{
		String value = et.getText().toString();
		if(value.length() < 1)
		{
			value = " ";
		}
		return value;
	}

	/**
	 * Unlike registration, empty fields are sent as empty strings. The password and invite code
	 * are set only when non-empty, so a blank password field leaves the request password at its
	 * default.
	 */
	public void updateProfile() {
		UCUpdateProfile.Request request = new UCUpdateProfile.Request();
		request.firstName = etFirstName.getText().toString();
		request.lastName = etLastName.getText().toString();
		request.addressLine1 = etAddress1.getText().toString();
		request.addressLine2 = etAddress2.getText().toString();
		request.town = etTown.getText().toString();
		request.postcode = etPostCode.getText().toString();
		if (selectedCountry != null) {
			request.country = selectedCountry.getCode();
		}
		request.telephone = etTelephone.getText().toString();
		request.marketing_opt_in = cbMarketingAgree.isChecked();
		request.dob = dateOfBirthStrategy.getFormattedDate();
		// Sent alongside the formatted date so the strategy's cleared state reaches the update.
		request.clearDob = dateOfBirthStrategy.getClearedFlag();
		String newPassword = etChoosePassword.getText().toString();
		if (newPassword.isEmpty() == false) {
			request.password = newPassword;
		}
		String referralCode = etReferCode.getText().toString();
		if (referralCode.isEmpty() == false) {
			request.inviteCode = referralCode;
		}

		// Removed under the same key in both onProfileUpdated and onProfileUpdateError.
		analyticsTracker.pushResource(R.string.progress_updating_profile, "updateprofile");
		ucUpdateProfile.requestAsync(request).subscribe(this::onProfileUpdated, true, this::onProfileUpdateError);

	}

	private void onProfileUpdated(Boolean result) {
		analyticsTracker.remove("updateprofile");
		// Only a true result closes the form through onBackPressed2; false leaves it open with the
		// entered values.
		if (result) {
			onBackPressed2();
		}
	}

	private void onProfileUpdateError() {
		analyticsTracker.remove("updateprofile");
	}

	@Override
	public boolean onBackPressed2() {
		// In a dialog shown through showIn, the helper navigates back and false is returned so the
		// base handling does not also act; otherwise the base class decides.
		if (this.toolbarHelper != null) {
			this.toolbarHelper.navigateBack();
			// prevent base dialog handling the default
			return false;
		} else {
			return super.onBackPressed2();
		}
	}
}
