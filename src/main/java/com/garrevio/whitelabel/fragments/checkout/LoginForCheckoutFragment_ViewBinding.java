/*
 * Binds the checkout login layout into LoginForCheckoutFragment. The constructor resolves each
 * required view into the fragment's fields and gives three of them debounced click listeners that
 * call onContinueAsGuest, onForgotPassword and onLogin. The clickable views are also kept here so
 * unbind can detach their listeners. unbind may be called once; it nulls every bound field and
 * listener reference.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.facebook.login.widget.LoginButton;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Its Unbinder instance is what releases this layout's views from the fragment.
 */
public final class LoginForCheckoutFragment_ViewBinding implements Unbinder {
  private LoginForCheckoutFragment target;

  private View viewBtnContinueAsGuest;

  private View viewTvForgotPassword;

  private View viewCbLogin;

  /**
   * A missing view, or one of the wrong type, throws during construction with the quoted field and
   * method names in the message.
   */
  public LoginForCheckoutFragment_ViewBinding(final LoginForCheckoutFragment target, View source) {
    this.target = target;

    View view;
    // Views without a click handler are looked up and cast in one step, and no reference to them
    // is kept here.
    target.tvGuestCheckoutTitle = Utils.findRequiredViewAsType(source, R.id.tvGuestCheckoutTitle, "field 'tvGuestCheckoutTitle'", TextView.class);
    target.tvGuestCheckoutDescription = Utils.findRequiredViewAsType(source, R.id.tvGuestCheckoutDescription, "field 'tvGuestCheckoutDescription'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnContinueAsGuest, "field 'btnContinueAsGuest' and method 'onContinueAsGuest'");
    target.btnContinueAsGuest = Utils.castView(view, R.id.btnContinueAsGuest, "field 'btnContinueAsGuest'", Button.class);
    viewBtnContinueAsGuest = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueAsGuest();
      }
    });
    target.tvExistingCustomerHeader = Utils.findRequiredViewAsType(source, R.id.tvExistingCustomerHeader, "field 'tvExistingCustomerHeader'", TextViewStyled.class);
    target.tvExistingCustomerContent = Utils.findRequiredViewAsType(source, R.id.tvExistingCustomerContent, "field 'tvExistingCustomerContent'", TextViewStyled.class);
    target.tvExistingCustomerFacebookHeader = Utils.findRequiredViewAsType(source, R.id.tvExistingCustomerFacebookHeader, "field 'tvExistingCustomerFacebookHeader'", TextViewStyled.class);
    // etEmail and etPassword read IDs with a LoginForCheckout suffix, so renaming those layout IDs
    // means updating these lookups too.
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmailLoginForCheckout, "field 'etEmail'", EditTextSimple.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.etPasswordLoginForCheckout, "field 'etPassword'", EditTextSimple.class);
    // tvForgotPassword is a TextView but still gets a click listener, so tapping the text starts
    // the reset flow.
    view = Utils.findRequiredView(source, R.id.tvForgotPassword, "field 'tvForgotPassword' and method 'onForgotPassword'");
    target.tvForgotPassword = Utils.castView(view, R.id.tvForgotPassword, "field 'tvForgotPassword'", TextView.class);
    viewTvForgotPassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbLogin, "field 'cbLogin' and method 'onLogin'");
    target.cbLogin = Utils.castView(view, R.id.cbLogin, "field 'cbLogin'", Button.class);
    viewCbLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLogin();
      }
    });
    // fbLoginButton is looked up whatever the profile says, so the layout must always contain it.
    target.fbLoginButton = Utils.findRequiredViewAsType(source, R.id.fbLoginButton, "field 'fbLoginButton'", LoginButton.class);
    target.llFacebookLoginArea = Utils.findRequiredViewAsType(source, R.id.llFacebookLoginArea, "field 'llFacebookLoginArea'", LinearLayout.class);
    target.llExistingCustomerContainer = Utils.findRequiredViewAsType(source, R.id.llExistingCustomerContainer, "field 'llExistingCustomerContainer'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    LoginForCheckoutFragment target = this.target;
    // Fails on a second call because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvGuestCheckoutTitle = null;
    target.tvGuestCheckoutDescription = null;
    target.btnContinueAsGuest = null;
    target.tvExistingCustomerHeader = null;
    target.tvExistingCustomerContent = null;
    target.tvExistingCustomerFacebookHeader = null;
    target.etEmail = null;
    target.etPassword = null;
    target.tvForgotPassword = null;
    target.cbLogin = null;
    target.fbLoginButton = null;
    target.llFacebookLoginArea = null;
    target.llExistingCustomerContainer = null;

    // Dropping the listeners releases the anonymous classes that capture the fragment.
    viewBtnContinueAsGuest.setOnClickListener(null);
    viewBtnContinueAsGuest = null;
    viewTvForgotPassword.setOnClickListener(null);
    viewTvForgotPassword = null;
    viewCbLogin.setOnClickListener(null);
    viewCbLogin = null;
  }
}
