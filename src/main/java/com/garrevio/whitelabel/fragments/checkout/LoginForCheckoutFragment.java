/*
 * Shows the checkout login screen: guest or new-customer checkout, email/password login, password
 * reset and, when the business profile enables it, Facebook login. onCreateView binds the views,
 * injects the caches and use case, fills in the text and sets up Facebook before any user action.
 * Each login request goes through UCUserLogin, with a progress entry pushed under a string tag and
 * removed by its callbacks. Navigation after login comes only from the logged-in state stream
 * subscribed in onResume, and loginPending links an email login to it. The basket stream sends the
 * user back to the basket when it empties or has conflicts.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.EditTextStyler;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragment;
import com.garrevio.whitelabel.fragments.ForgetPasswordPresenter;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.TextViewStyled;

import java.util.Arrays;
import java.util.Set;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Builds on BaseTabFragment, whose subscriptions collection and navigation and dialog helpers are
 * used throughout.
 */
public final class LoginForCheckoutFragment extends BaseTabFragment {

  /**
   * These package-private fields are filled by the inject call in onCreateView, so nothing may
   * read them before that call.
   */
  UserDetailsCache userDetailsCache;
  Basket basket;
  BusinessProfile businessProfile;
  AnalyticsTracker analyticsTracker;

  /**
   * Progress entries are pushed and removed by tag: "login" for email login and "fblogin" for
   * Facebook.
   */
  SelectionStack progressHelper;

  UCUserLogin loginUseCase;

  /**
   * These fields are assigned by the generated binding during ButterKnife.bind and are nulled
   * again when it unbinds.
   */
  @BindView(R.id.tvGuestCheckoutTitle) TextView tvGuestCheckoutTitle;
  @BindView(R.id.tvGuestCheckoutDescription) TextView tvGuestCheckoutDescription;
  @BindView(R.id.btnContinueAsGuest) Button btnContinueAsGuest;

  @BindView(R.id.tvExistingCustomerHeader) TextViewStyled tvExistingCustomerHeader;
  @BindView(R.id.tvExistingCustomerContent) TextViewStyled tvExistingCustomerContent;
  @BindView(R.id.tvExistingCustomerFacebookHeader) TextViewStyled tvExistingCustomerFacebookHeader;
  @BindView(R.id.etEmailLoginForCheckout) EditTextSimple etEmail;
  @BindView(R.id.etPasswordLoginForCheckout) EditTextSimple etPassword;
  @BindView(R.id.tvForgotPassword) TextView tvForgotPassword;
  @BindView(R.id.cbLogin) Button cbLogin;
  @BindView(R.id.fbLoginButton) LoginButton fbLoginButton;
  @BindView(R.id.llFacebookLoginArea) LinearLayout llFacebookLoginArea;
  @BindView(R.id.llExistingCustomerContainer) LinearLayout llExistingCustomerContainer;

  private ForgetPasswordPresenter forgotPasswordHelper;
  /**
   * True only from an email/password submit until that request finishes or the logged-in state
   * turns true; Facebook login never sets it.
   */
  private boolean loginPending = false;

  StyleSettings navigator;
  CallbackManager facebookCallbackManager;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.login_for_checkout_fragment, container, false);
    // Binding and then injection both happen before the first field read below, so view and
    // injected fields are ready.
    ButterKnife.bind(this, view);

    WhitelabelComponentHolder.getInstance().inject(this);

    // Each time this view is created, the basket is marked as not needing a billing address,
    // replacing whatever value it held.
    basket.requireBillingAddress = false;

    tvGuestCheckoutTitle.setText(R.string.login_fragment_label_guest_checkout);
    tvGuestCheckoutDescription.setText(R.string.login_fragment_label_place_order);
    btnContinueAsGuest.setText(R.string.login_fragment_button_as_guest);

    // Falls back to the stock header when loginTitle is null or empty; an empty string from the
    // profile still gives the default text.
    if (businessProfile.loginTitle != null && !businessProfile.loginTitle.isEmpty()) {
      tvExistingCustomerHeader.setText(businessProfile.loginTitle);
    } else {
      tvExistingCustomerHeader.setText(R.string.login_fragment_label_existing_customer);
    }

    tvExistingCustomerContent.setText(R.string.login_fragment_label_existing_account);
    tvForgotPassword.setText(R.string.login_fragment_label_forgot_password);
    cbLogin.setText(R.string.login_fragment_button_login);
    tvExistingCustomerFacebookHeader.setText(R.string.login_fragment_label_new_or_existing_customer);

    etEmail.setHintText(getString(R.string.login_fragment_hint_email_address), true);
    etPassword.setHintText(getString(R.string.login_fragment_hint_password2), true);
    new EditTextStyler(getContext()).style(etEmail, etPassword);

    showMessage(getTabIndex(), getString(R.string.login_fragment_title));

    analyticsTracker.trackScreen("Login Fragment");

    // Runs after the guest texts are set, so for profiles that require registration these three
    // strings replace the guest wording.
    if (businessProfile.isMemberRegistrationRequired()) {
      tvGuestCheckoutTitle.setText(R.string.login_fragment_new_customer_checkout);
      tvGuestCheckoutDescription.setText(R.string.login_fragment_new_customer_checkout_description);
      btnContinueAsGuest.setText(R.string.login_fragment_new_customer_checkout_continue);
    }

    // openForgotPassword is passed as a method reference, so the presenter decides when to open
    // the reset screen.
    forgotPasswordHelper = new ForgetPasswordPresenter(this, this::openForgotPassword);

    if (businessProfile.facebookLogin) {
      llFacebookLoginArea.setVisibility(View.VISIBLE);
      // Both requested permissions are checked again in onSuccess, because the user can decline
      // one in the Facebook dialog.
      fbLoginButton.setReadPermissions(Arrays.asList("email", "public_profile"));
      fbLoginButton.setFragment(this);
      fbLoginButton.registerCallback(facebookCallbackManager, new FacebookCallback<LoginResult>() {
        // Cancelling does nothing, and the screen stays as it is.
        @Override public void onCancel() {

        }

        @Override
        public void onSuccess(LoginResult loginResult) {
          Set<String> grantedPermissions = loginResult.getAccessToken().getPermissions();
          // Proceeds only if both email and public_profile were granted. For example, granting
          // only public_profile shows the privileges dialog and sends no login request.
          if (grantedPermissions.contains("email") && grantedPermissions.contains("public_profile")) {
            String accessToken = loginResult.getAccessToken().getToken();
            loginWithFacebook(accessToken);
          } else {
            showDialogWithResources(
                R.string.login_facebook_failed_privileges_title,
                R.string.login_facebook_failed_privileges_body);
          }
        }

        @Override
        public void onError(FacebookException e) {
          showDialogWithResources(
              R.string.login_facebook_failed_title,
              R.string.login_facebook_failed_body);
        }
      });
    }

    // When the profile disables login at checkout, the existing-customer container is set to GONE,
    // so it is removed from the layout as well as hidden.
    if (businessProfile.disableLoginButtonAtCheckout) {
      llExistingCustomerContainer.setVisibility(View.GONE);
    }

    return view;
  }

  private void openForgotPassword() {
    navigateTo(ForgetPasswordFragment.class);
  }

  /**
   * Pushes the "fblogin" progress entry before the request, and both callbacks remove the same
   * tag.
   */
  public void loginWithFacebook(String fbAccessToken) {
    UCUserLogin.Request request = new UCUserLogin.Request();
    request.fbAccessToken = fbAccessToken;
    progressHelper.pushResource(R.string.progress_login, "fblogin");
    loginUseCase
        .requestAsync(request)
        .subscribe(this::onFacebookLoginSuccess, true, this::onFacebookLoginFinished);
  }

  private void onFacebookLoginSuccess(Boolean result) {
    progressHelper.remove("fblogin");
  }

  private void onFacebookLoginFinished() {
    progressHelper.remove("fblogin");
  }

  /**
   * Goes to UserDetailsFragment without logging in. When registration is required, this same
   * button is the new-customer path, since only its text changes.
   */
  @OnClick void onContinueAsGuest() {
    analyticsTracker.trackButton("checkout_continue_as_guest");
    navigateTo(UserDetailsFragment.class);
  }

  @OnClick void onLogin() {
    String email = etEmail.getText().toString();
    String pword = etPassword.getText().toString();

    // Both fields must be non-empty after toString; whitespace-only input passes this check and
    // reaches the use case.
    if (email.length() > 0 && pword.length() > 0) {
      UCUserLogin.Request request = new UCUserLogin.Request();
      request.username = email;
      request.password = pword;

      // Set before the request starts, so a logged-in emission caused by this login finds the flag
      // true.
      loginPending = true;
      loginUseCase
          .requestAsync(request)
          .subscribe(this::onLoginSuccess, true, this::onLoginFinished);

      progressHelper.pushResource(R.string.progress_login, "login");
    } else {
      showDialogWithResources(
          R.string.login_fragment_info_empty_fields_title,
          R.string.login_fragment_info_empty_fields_message);
    }

    // Tracked whether or not the fields were filled.
    analyticsTracker.trackButton("checkout_login");
  }

  private void onLoginSuccess(Boolean result) {
    progressHelper.remove("login");
  }

  private void onLoginFinished() {
    // Once the request ends, a later logged-in emission no longer counts as a pending email login.
    loginPending = false;
    progressHelper.remove("login");
  }

  @Override
  public void onResume() {
    super.onResume();

    // Both subscriptions are added to the base class's subscriptions collection on every resume.
    subscriptions.add(
        basket
            .obsOnMain()
            .subscribe(this::onBasketChanged));

    subscriptions.add(
        userDetailsCache
            .loggedInStateObservableOnMain()
            .subscribe(this::onLoggedInStateChanged));
  }

  private void onBasketChanged(Basket basket) {
    // Any emission with an empty basket or a checkout conflict returns the user to the basket with
    // the back stack cleared.
    if (!basket.isNotEmpty() || basket.hasCheckoutConflicts()) {
      navigateAndClearBackStack(BasketFragment.class);
    }
  }

  private void onLoggedInStateChanged(Boolean loggedIn) {
    // Only a logged-in state while an email login is pending moves forward to UserDetailsFragment.
    // Every other emission returns to the basket with a cleared back stack: for example, logged in
    // after Facebook login (pending false) or logged out.
    if (loggedIn && loginPending) {
      loginPending = false;
      navigateTo(UserDetailsFragment.class);
    } else {
      navigateAndClearBackStack(BasketFragment.class);
    }
  }

  @OnClick void onForgotPassword() {
    // The presenter receives the email field itself rather than its text.
    forgotPasswordHelper.submitResetRequest(this, businessProfile, etEmail);

    analyticsTracker.trackButton("checkout_forgotten_password");
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Results are forwarded to the Facebook callback manager before super so that its login
    // callbacks can fire; the null check skips forwarding when no manager was provided.
    if (facebookCallbackManager != null) {
      facebookCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    super.onActivityResult(requestCode, resultCode, data);
  }
}
