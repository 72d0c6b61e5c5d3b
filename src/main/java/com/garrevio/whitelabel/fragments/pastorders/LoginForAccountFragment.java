/*
 * Whether toolbarHelper is null decides which of the two forms runs. show() alone creates the
 * helper, so only the overlay form handles the menu and back press itself and opens the reset and
 * registration screens over the content through the parent fragment manager. The tab form hides
 * the included toolbar and navigates within the tab. Both login paths push a progress entry into
 * preferences under a tag and remove it again from the use case's callbacks.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.ForgetPasswordFragment;
import com.garrevio.whitelabel.fragments.ForgetPasswordPresenter;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelper;
import com.garrevio.whitelabel.fragments.memberprofile.EditMemberProfileFragment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import java.util.Arrays;
import java.util.Set;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * The account tab's sign-in screen when nobody is logged in: email/password login, Facebook login
 * when the business allows it, forgotten password and registration. It runs inside the account
 * tab, or (newInstance(-1) then show) over the activity content with its own toolbar, which closes
 * itself once the user is logged in.
 */
public final class LoginForAccountFragment extends BaseTabFragment {

  /**
   * Injected in onCreate through the component holder; none of these fields is set before that.
   */
  AnalyticsTracker appSession;
  SelectionStack preferences;
  UserDetailsCache userDetailsCache;
  BusinessProfile businessProfile;
  UCUserLogin userLoginUseCase;
  /**
   * Receives the Facebook login result through onActivityResult and passes it to the callback
   * registered in onCreateView.
   */
  CallbackManager facebookSession;

  private EditText etEmail;
  private EditText etPassword;
  /**
   * Non-null only after show(); every branch between the overlay and tab forms tests it.
   */
  private ToolbarForDialogHelper toolbarHelper;

  public static LoginForAccountFragment newInstance(int tabIndex) {
    LoginForAccountFragment fragment = new LoginForAccountFragment();
    fragment.setArguments(createTabArguments(tabIndex));
    return fragment;
  }

  /**
   * Shows the fragment above the current content and adds it to the back stack, as
   * ForgetPasswordFragment.show does.
   */
  public void show(FragmentManager fragmentManager) {
    // commit() only schedules the transaction, so onCreate runs after this method returns and
    // already finds toolbarHelper set, even though it is assigned after the commit.
    fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(android.R.id.content, this).addToBackStack(LoginForAccountFragment.class.getName()).commit();
    toolbarHelper = new ToolbarForDialogHelper(this);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Injection must come before onCreateView, which reads businessProfile and facebookSession.
    WhitelabelComponentHolder.getInstance().inject(this);
    if (toolbarHelper != null) {
      toolbarHelper.enableOptionsMenu();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (toolbarHelper != null) {
      return toolbarHelper.handleMenuItem(item);
    }
    // Without a helper, every item is reported as handled.
    return true;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.login_for_account_fragment, container, false);

    etEmail = view.findViewById(R.id.etEmailLoginForAccount);
    etPassword = view.findViewById(R.id.etPasswordLoginForAccount);
    Button btnLogin = view.findViewById(R.id.btnLoginForAccount);
    TextView tvForgotPassword = view.findViewById(R.id.tvForgotPasswordForAccount);
    Button btnRegister = view.findViewById(R.id.btnRegisterForAccount);
    LinearLayout llFacebookLoginArea = view.findViewById(R.id.llFacebookLoginAreaForAccount);
    LoginButton fbLoginButton = view.findViewById(R.id.fbLoginButtonForAccount);
    View toolbarForDialog = view.findViewById(R.id.toolbarForDialog);

    // An empty or missing loginTitle keeps the header text from the layout.
    if (businessProfile.loginTitle != null && !businessProfile.loginTitle.isEmpty()) {
      ((TextView) view.findViewById(R.id.tvLoginForAccountHeader)).setText(businessProfile.loginTitle);
    }

    btnLogin.setOnClickListener(v -> onLogin());
    tvForgotPassword.setOnClickListener(v -> onForgotPassword());
    btnRegister.setOnClickListener(v -> onRegister());

    if (businessProfile.facebookLogin) {
      llFacebookLoginArea.setVisibility(View.VISIBLE);
      // Requests the same two permissions that onSuccess later checks for.
      fbLoginButton.setReadPermissions(Arrays.asList("email", "public_profile"));
      // Ties the login to this fragment so its result comes back through onActivityResult.
      fbLoginButton.setFragment(this);
      fbLoginButton.registerCallback(facebookSession, new FacebookCallback<LoginResult>() {
        // A cancelled login shows nothing and leaves the screen as it was.
        @Override
        public void onCancel() {
        }

        @Override
        public void onSuccess(LoginResult loginResult) {
          // Both permissions are needed to log in; otherwise the privileges dialog shows.
          Set<String> grantedPermissions = loginResult.getAccessToken().getPermissions();
          if (grantedPermissions.contains("email") && grantedPermissions.contains("public_profile")) {
            loginWithFacebook(loginResult.getAccessToken().getToken());
          } else {
            showDialogWithResources(R.string.login_facebook_failed_privileges_title, R.string.login_facebook_failed_privileges_body);
          }
        }

        @Override
        public void onError(FacebookException e) {
          // Any SDK error shows the same failure dialog; the exception itself is not shown.
          showDialogWithResources(R.string.login_facebook_failed_title, R.string.login_facebook_failed_body);
        }
      });
    } else {
      llFacebookLoginArea.setVisibility(View.GONE);
    }

    // In the overlay form the included toolbar shows the title. In the tab form it is hidden and
    // the title goes to the tab through showMessage.
    if (toolbarHelper != null) {
      toolbarHelper.setup(getMainActivity(), toolbarForDialog, getString(R.string.login_fragment_title), true);
    } else {
      toolbarForDialog.setVisibility(View.GONE);
      showMessage(getTabIndex(), getString(R.string.login_fragment_title));
    }

    appSession.trackScreen("Login For Account Fragment");

    return view;
  }

  @Override
  public void onResume() {
    super.onResume();
    // Subscribed on each resume; the subscription is added to the subscriptions collection from
    // the base class.
    subscriptions.add(userDetailsCache.loggedInStateObservableOnMain().subscribe(this::onLoggedInStateChanged));
  }

  /**
   * In the overlay form the screen closes itself once logged in; in the tab the activity swaps
   * the tab to the account screen.
   */
  private void onLoggedInStateChanged(Boolean loggedIn) {
    // A logged-out state, or the tab form, does nothing here.
    if (loggedIn && toolbarHelper != null) {
      toolbarHelper.navigateBack();
    }
  }

  private void onLogin() {
    String email = etEmail.getText().toString();
    String password = etPassword.getText().toString();

    // The fields are not trimmed, so a single space counts as filled. If either is empty (for
    // example email set and password blank), only the dialog shows. The button is tracked in both
    // cases.
    if (email.length() > 0 && password.length() > 0) {
      UCUserLogin.Request request = new UCUserLogin.Request();
      request.username = email;
      request.password = password;

      // The same tag string is pushed here and removed in both callbacks below, so changing it
      // means changing all three places.
      preferences.pushResource(R.string.progress_login, "login");
      userLoginUseCase.requestAsync(request).subscribe(result -> preferences.remove("login"), true, () -> preferences.remove("login"));
    } else {
      showDialogWithResources(R.string.login_fragment_info_empty_fields_title, R.string.login_fragment_info_empty_fields_message);
    }

    appSession.trackButton("account_login");
  }

  private void loginWithFacebook(String fbAccessToken) {
    UCUserLogin.Request request = new UCUserLogin.Request();
    request.fbAccessToken = fbAccessToken;

    preferences.pushResource(R.string.progress_login, "fblogin");
    // Uses its own tag, fblogin, so a password login and a Facebook login are separate entries.
    userLoginUseCase.requestAsync(request).subscribe(result -> preferences.remove("fblogin"), true, () -> preferences.remove("fblogin"));
  }

  private void onForgotPassword() {
    // The presenter is given the email field and this::openForgotPassword as the way to open the
    // reset screen.
    new ForgetPasswordPresenter(this, this::openForgotPassword).submitResetRequest(this, businessProfile, etEmail);
    appSession.trackButton("account_forgotten_password");
  }

  private void openForgotPassword() {
    if (toolbarHelper != null) {
      // Passes -1 as the tab index, as this fragment's own overlay form does, and opens the reset
      // screen above this one.
      ForgetPasswordFragment.newInstance(-1).show(getParentFragmentManager());
    } else {
      navigateTo(ForgetPasswordFragment.class);
    }
  }

  private void onRegister() {
    if (toolbarHelper != null) {
      EditMemberProfileFragment fragment = EditMemberProfileFragment.newInstance(-1);
      fragment.showIn(getParentFragmentManager());
    } else {
      // In the tab form, the profile screen is opened with the arguments from newInstanceForMode
      // for this tab's index and true.
      navigateToWithArguments(EditMemberProfileFragment.class, EditMemberProfileFragment.newInstanceForMode(getTabIndex(), true));
    }
    appSession.trackButton("account_register");
  }

  @Override
  public boolean onBackPressed2() {
    if (toolbarHelper != null) {
      toolbarHelper.navigateBack();
      // Returns false after navigating back; the tab form leaves the decision to the base class.
      return false;
    }
    return super.onBackPressed2();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // Forwarded before super so the Facebook SDK sees the login result; the null check covers a
    // call that arrives before injection.
    if (facebookSession != null) {
      facebookSession.onActivityResult(requestCode, resultCode, data);
    }
    super.onActivityResult(requestCode, resultCode, data);
  }
}
