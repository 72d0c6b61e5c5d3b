/*
 * Butter Knife view binding for UserDetailsFragment. The constructor finds each view of the
 * user-details checkout layout inside the given source view, casts it to the fragment field's type
 * and assigns it. It also wires six listeners: five debounced clicks and one checkbox change, each
 * forwarding to a fragment method. unbind undoes both steps by nulling every bound field and
 * detaching every listener. It can run only once, because it clears target and throws if target is
 * already null. The views that carry listeners are also kept in this binding's own fields, because
 * unbind must reach them after the fragment's fields have been cleared.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.AutofitTextViewStyled;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

public final class UserDetailsFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared at the start of unbind; null means the bindings have
   * already been released.
   */
  private UserDetailsFragment target;

  /**
   * These six fields hold exactly the views that received listeners, so unbind can detach them
   * without going through the fragment.
   */
  private View viewLogout;

  private View viewRegister;

  private View viewCountry;

  private View viewRegistrationCheckBox;

  private View viewContinue;

  private View viewCollapseBillingAddress;

  /**
   * Every lookup is required: a missing id or a view of the wrong class makes Butter Knife throw
   * an IllegalStateException, using the quoted description string to name the field.
   */
  public UserDetailsFragment_ViewBinding(final UserDetailsFragment target, View source) {
    this.target = target;

    // A scratch variable for views that need both a field and a listener: the view is found once
    // untyped, cast for the field, and then kept for the listener.
    View view;
    target.llReferRoot = Utils.findRequiredViewAsType(source, R.id.llReferRoot, "field 'llReferRoot'", LinearLayout.class);
    target.tvReferHeader = Utils.findRequiredViewAsType(source, R.id.tvReferHeader, "field 'tvReferHeader'", TextView.class);
    target.tvReferInfo = Utils.findRequiredViewAsType(source, R.id.tvReferInfo, "field 'tvReferInfo'", TextView.class);
    target.etReferCode = Utils.findRequiredViewAsType(source, R.id.etReferCode, "field 'etReferCode'", EditText.class);
    // divRefer is bound as a plain View with no type check, so any view type with that id is
    // accepted.
    target.divRefer = Utils.findRequiredView(source, R.id.divRefer, "field 'divRefer'");
    // The layout id cbLogout feeds the field logout. Ids and field names need not match; only the
    // description string ties them together in error messages.
    view = Utils.findRequiredView(source, R.id.cbLogout, "field 'logout' and method 'onLogout'");
    target.logout = Utils.castView(view, R.id.cbLogout, "field 'logout'", Button.class);
    viewLogout = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a quick double tap calls onLogout once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogout();
      }
    });
    target.tvBillingAddressHeader = Utils.findRequiredViewAsType(source, R.id.tvBillingAddressHeader, "field 'tvBillingAddressHeader'", TextViewStyled.class);
    target.llAddressesContainer = Utils.findRequiredViewAsType(source, R.id.llAddressesContainer, "field 'llAddressesContainer'", LinearLayout.class);
    target.tvContactDetailsHeader = Utils.findRequiredViewAsType(source, R.id.tvContactDetailsHeader, "field 'tvContactDetailsHeader'", TextViewStyled.class);
    view = Utils.findRequiredView(source, R.id.tvRegister, "field 'tvRegister' and method 'onTapOnRegisterText'");
    // tvRegister is an autofit styled text view, yet it is wired as a tap target that calls
    // onTapOnRegisterText.
    target.tvRegister = Utils.castView(view, R.id.tvRegister, "field 'tvRegister'", AutofitTextViewStyled.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTapOnRegisterText();
      }
    });
    target.tvMarketingAgree = Utils.findRequiredViewAsType(source, R.id.tvMarketingAgree, "field 'tvMarketingAgree'", TextViewStyled.class);
    target.etFirstName = Utils.findRequiredViewAsType(source, R.id.etFirstName, "field 'etFirstName'", EditTextSimple.class);
    target.etLastName = Utils.findRequiredViewAsType(source, R.id.etLastName, "field 'etLastName'", EditTextSimple.class);
    target.llAddressInputMethodHeaderRoot = Utils.findRequiredViewAsType(source, R.id.llAddressInputMethodHeaderRoot, "field 'llAddressInputMethodHeaderRoot'", LinearLayout.class);
    target.btnAddressFinder = Utils.findRequiredViewAsType(source, R.id.btnAddressFinder, "field 'btnAddressFinder'", GrayToggleButton.class);
    target.btnEnterAddress = Utils.findRequiredViewAsType(source, R.id.btnEnterAddress, "field 'btnEnterAddress'", GrayToggleButton.class);
    target.rootAddressFinder = Utils.findRequiredViewAsType(source, R.id.rootAddressFinder, "field 'rootAddressFinder'", LinearLayout.class);
    target.etAddressFinderPostcode = Utils.findRequiredViewAsType(source, R.id.etAddressFinderPostcode, "field 'etAddressFinderPostcode'", EditTextSimple.class);
    target.btnAddressFinderSearch = Utils.findRequiredViewAsType(source, R.id.btnAddressFinderSearch, "field 'btnAddressFinderSearch'", Button.class);
    target.rootEnterAddress = Utils.findRequiredViewAsType(source, R.id.rootEnterAddress, "field 'rootEnterAddress'", LinearLayout.class);
    target.etAddress1 = Utils.findRequiredViewAsType(source, R.id.etAddress1, "field 'etAddress1'", EditTextSimple.class);
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.etAddress2, "field 'etAddress2'", EditTextSimple.class);
    target.etTown = Utils.findRequiredViewAsType(source, R.id.etTown, "field 'etTown'", EditTextSimple.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCode, "field 'etPostCode'", EditTextSimple.class);
    // The country field is bound as an edit field but also has a click listener, so each tap on it
    // calls onCountryFieldClicked.
    view = Utils.findRequiredView(source, R.id.etCountry, "field 'etCountry' and method 'onCountryFieldClicked'");
    target.etCountry = Utils.castView(view, R.id.etCountry, "field 'etCountry'", EditTextSimple.class);
    viewCountry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCountryFieldClicked();
      }
    });
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.etTelephone, "field 'etTelephone'", EditTextSimple.class);
    // The field etEmail comes from the id etEmailCheckoutUserDetails; the layout id carries a
    // screen suffix that the field name lacks, and the same holds for the two password fields
    // below.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailCheckoutUserDetails, "field 'etEmail'", EditTextSimple.class);
    // The container is bound as a plain View, while the checkbox inside it is bound separately
    // just below.
    target.registrationCheckBoxLayout = Utils.findRequiredView(source, R.id.llCheckBox, "field 'registrationCheckBoxLayout'");
    // This checkbox gets a check-change listener instead of a click listener. That means the
    // handler receives the new state, and it also fires when the state is changed from code
    // through setChecked.
    view = Utils.findRequiredView(source, R.id.cbRegister, "field 'registrationCheckBox' and method 'onRegistrationCheckedChange'");
    target.registrationCheckBox = Utils.castView(view, R.id.cbRegister, "field 'registrationCheckBox'", CheckBox.class);
    viewRegistrationCheckBox = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton button, boolean checked) {
        // The new checked state is forwarded, for example true right after the user ticks the box;
        // this path has no debouncing.
        target.onRegistrationCheckedChange(checked);
      }
    });
    target.registerPasswordLayout = Utils.findRequiredView(source, R.id.llRegisterPassword, "field 'registerPasswordLayout'");
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPasswordCheckoutUserDetails, "field 'etPassword'", EditTextSimple.class);
    target.etVerifyPassword = Utils.findRequiredViewAsType(source, R.id.etVerifyPasswordCheckoutUserDetails, "field 'etVerifyPassword'", EditTextSimple.class);
    target.dateOfBirthRoot = Utils.findRequiredView(source, R.id.dateOfBirthRoot, "field 'dateOfBirthRoot'");
    target.cbMarketingAgree = Utils.findRequiredViewAsType(source, R.id.cbMarketingAgree, "field 'cbMarketingAgree'", CheckBox.class);
    // The id cbContinue feeds the field btnContinue, and its tap calls onContinue.
    view = Utils.findRequiredView(source, R.id.cbContinue, "field 'btnContinue' and method 'onContinue'");
    target.btnContinue = Utils.castView(view, R.id.cbContinue, "field 'btnContinue'", Button.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinue();
      }
    });
    // The autocomplete results list is bound as a RecyclerView. Its adapter and layout manager are
    // not set here.
    target.rvAutocompletePlaces = Utils.findRequiredViewAsType(source, R.id.rvAutocompletePlaces, "field 'rvAutocompletePlaces'", RecyclerView.class);
    // The collapse icon for the billing address is both stored as a field and wired to
    // onCollapseBillingAddress.
    view = Utils.findRequiredView(source, R.id.ivCollapseBillingAdd, "field 'ivCollapseBillingAdd' and method 'onCollapseBillingAddress'");
    target.ivCollapseBillingAdd = Utils.castView(view, R.id.ivCollapseBillingAdd, "field 'ivCollapseBillingAdd'", ImageView.class);
    viewCollapseBillingAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCollapseBillingAddress();
      }
    });
    target.llBillingAddressFieldsContainer = Utils.findRequiredViewAsType(source, R.id.llBillingAddressFieldsContainer, "field 'llBillingAddressFieldsContainer'", LinearLayout.class);
    target.llTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.llTermsAndConditions, "field 'llTermsAndConditions'", LinearLayout.class);
    // The terms checkbox is bound without a listener, so any reaction to its state has to come
    // from the fragment itself.
    target.cbTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.cbTermsAndConditions, "field 'cbTermsAndConditions'", CheckBox.class);
    target.tvTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.tvTermsAndConditions, "field 'tvTermsAndConditions'", TextView.class);
    target.etCompanyCheckoutUserDetails = Utils.findRequiredViewAsType(source, R.id.etCompanyCheckoutUserDetails, "field 'etCompanyCheckoutUserDetails'", EditText.class);
    // The contact details container is the last bound view; unbind clears it as the last fragment
    // field, before the listeners are detached.
    target.llContactDetailsContainer = Utils.findRequiredViewAsType(source, R.id.llContactDetailsContainer, "field 'llContactDetailsContainer'", LinearLayout.class);
  }

  /**
   * Because of CallSuper, any subclass overriding unbind must call this version, or the fields and
   * listeners stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    UserDetailsFragment target = this.target;
    // A second unbind lands here, because target is nulled on the line below during the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops its reference to the fragment before clearing fields, so nothing here
    // keeps the fragment reachable afterwards.
    this.target = null;

    // Each bound field is nulled so the fragment stops referencing views of a layout that is being
    // torn down; the fragment must not use these fields after unbind.
    target.llReferRoot = null;
    target.tvReferHeader = null;
    target.tvReferInfo = null;
    target.etReferCode = null;
    target.divRefer = null;
    target.logout = null;
    target.tvBillingAddressHeader = null;
    target.llAddressesContainer = null;
    target.tvContactDetailsHeader = null;
    target.tvRegister = null;
    target.tvMarketingAgree = null;
    target.etFirstName = null;
    target.etLastName = null;
    target.llAddressInputMethodHeaderRoot = null;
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
    target.registrationCheckBoxLayout = null;
    target.registrationCheckBox = null;
    target.registerPasswordLayout = null;
    target.etPassword = null;
    target.etVerifyPassword = null;
    target.dateOfBirthRoot = null;
    target.cbMarketingAgree = null;
    target.btnContinue = null;
    target.rvAutocompletePlaces = null;
    target.ivCollapseBillingAdd = null;
    target.llBillingAddressFieldsContainer = null;
    target.llTermsAndConditions = null;
    target.cbTermsAndConditions = null;
    target.tvTermsAndConditions = null;
    target.etCompanyCheckoutUserDetails = null;
    target.llContactDetailsContainer = null;

    // Listeners are removed through the binding's own view references, since the fragment's fields
    // are already null. Removing each anonymous listener also drops its captured reference to the
    // fragment.
    viewLogout.setOnClickListener(null);
    viewLogout = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewCountry.setOnClickListener(null);
    viewCountry = null;
    ((CompoundButton) viewRegistrationCheckBox).setOnCheckedChangeListener(null);
    // The checkbox had a check-change listener rather than a click listener, so that listener is
    // the one cleared just above before the reference is dropped.
    viewRegistrationCheckBox = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
    viewCollapseBillingAddress.setOnClickListener(null);
    // After this line the binding holds no views and no fragment, and a later unbind call throws
    // at the null check.
    viewCollapseBillingAddress = null;
  }
}
