/*
 * Drives the start screen's two buttons from the user's login state. The constructor injects its
 * own fields from the shared component, then bindButtons looks up both buttons and routes their
 * clicks. The login button opens a login dialog or starts a logout, and the action button opens
 * the driver screen or the refer-a-friend dialog. updateViews rewrites the labels and the action
 * button's visibility: refresh calls it without a driver prompt, while the subscription made in
 * bindLoggedInState calls it with the prompt on each login-state emission. A logout shows a
 * progress entry in the shared SelectionStack under a fixed key that both completion callbacks
 * remove.
 */
package com.garrevio.whitelabel.activities.startactivity;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;

import javax.inject.Inject;

import dagger.Lazy;
import rx.subscriptions.CompositeSubscription;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment;
import com.garrevio.whitelabel.fragments.refer.ReferFriendInfoFragment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.youmesushistyling.activities.DriverActivity;

import java.util.Objects;

import uk.co.hungrrr.bigmannysburgers.R;

public class StartButtonsController {
    /**
     * Shared progress stack; entries are pushed and removed by string key.
     */
    @Inject SelectionStack progress;
    @Inject BusinessProfile businessProfile;
    /**
     * Lazy, so the cache is created on the first get() and every later get() returns that same
     * object; the repeated get() calls below all read one cache.
     */
    @Inject Lazy<UserDetailsCache> userDetailsCache;
    @Inject Lazy<UCUserLogin> loginUseCase;
    @Inject Lazy<UCUserLogout> logoutUseCase;
    @Inject Lazy<AppConfig> configCache;

    private final BaseActivity activity;
    private final Resources resources;

    /**
     * Null until bindButtons runs; updateViews checks for that before touching the action button.
     */
    Button actionButton;
    Button loginButton;

    public StartButtonsController(final BaseActivity activity) {
        // Injection runs first, so the injected fields are set before any other method of this
        // controller can run.
        WhitelabelComponentHolder.getInstance().inject(this);
        this.activity = activity;
        // Resources are taken once here and reused for every label in updateViews.
        this.resources = activity.getResources();
    }

    /**
     * Must be called before clicks or refresh can reach the buttons. Both ids must exist in the
     * container: if findViewById returns null, setOnClickListener throws.
     */
    public void bindButtons(final View container, final int actionButtonId, final int loginButtonId) {
        actionButton = container.findViewById(actionButtonId);
        loginButton = container.findViewById(loginButtonId);
        actionButton.setOnClickListener(this::onActionClicked);
        loginButton.setOnClickListener(this::onLoginClicked);
    }

    private void onActionClicked(final View view) {
        handleActionClick();
    }

    private void onLoginClicked(final View view) {
        handleLoginClick();
    }

    /**
     * Follows the cases in which updateViews shows the action button. A driver login is checked
     * before the refer loyalty system, and for a logged-out user or any other loyalty system the
     * click does nothing.
     */
    private void handleActionClick() {
        if (userDetailsCache.get().isLoggedIn()) {
            if (userDetailsCache.get().isDriverLoggedIn()) {
                DriverActivity.start(activity);
            } else if (businessProfile.getLoyaltySystem() == LoyaltySystem.REFER) {
                ReferFriendInfoFragment.newInstance(-1).show(activity.getSupportFragmentManager());
            }
        }
    }

    /**
     * One button both logs in and logs out, matching the label updateViews gives it.
     */
    private void handleLoginClick() {
        if (!userDetailsCache.get().isLoggedIn()) {
            LoginForAccountFragment.newInstance(-1).show(activity.getSupportFragmentManager());
        } else {
            proceedToLogOut();
        }
    }

    private void proceedToLogOut() {
        // The key must match the one removed in onLogoutResult and hideProgress, or the progress
        // entry would stay on the stack.
        String progressId = "logoutStart";
        progress.pushResource(R.string.progress_logout, progressId);
        // The use case gets no input here. The result value is ignored, and both callbacks only
        // remove the progress entry.
        logoutUseCase.get().requestAsync(null)
                .subscribe(this::onLogoutResult, true, this::hideProgress);
    }

    private void onLogoutResult(Boolean success) {
        progress.remove("logoutStart");
    }

    private void hideProgress() {
        progress.remove("logoutStart");
    }

    public void onResume() {
    }

    public void refresh() {
        updateViews(false);
    }

    /**
     * allowDrivePrompt is false from refresh and true from login-state emissions, so the driver
     * confirmation dialog appears only in response to a state change.
     */
    private void updateViews(boolean allowDrivePrompt) {
        boolean loggedIn = userDetailsCache.get().isLoggedIn();
        if (loginButton != null) {
            loginButton.setText(!loggedIn ? resources.getString(R.string.start_screen_log_in) : resources.getString(R.string.start_screen_log_out));
        }
        // For a business id listed in the config's specialBusinessIds, this label replaces the one
        // just set, whether or not the user is logged in.
        if(configCache.get().specialBusinessIds.contains(businessProfile.businessId)){
            loginButton.setText("Log in/Register");
        }
        // The fragment back stack is popped on every update, before the action button is set up.
        activity.popFragmentBackStack();
        // Example: a logged-in user who is not a driver, at a business whose loyalty system is
        // REFER, gets a visible invite-friends button. Any other loyalty system hides the button
        // and clears its text, and so does being logged out.
        if (loggedIn) {
            if (userDetailsCache.get().isDriverLoggedIn()) {
                Objects.requireNonNull(configCache.get());
                if (actionButton != null) {
                    actionButton.setText(R.string.start_screen_driver);
                    actionButton.setVisibility(View.VISIBLE);
                }
                if (allowDrivePrompt) {
                    DialogFactory.showConfirmDialog(activity,
                            resources.getString(R.string.start_screen_driver_detected_header),
                            resources.getString(R.string.start_screen_driver_detected_content),
                            resources.getString(R.string.yes),
                            resources.getString(R.string.no),
                            new com.afollestad.materialdialogs.MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
                                    // The dialog's default positive handling runs before the
                                    // driver screen is opened.
                                    super.onPositive(dialog);
                                    DriverActivity.start(activity);
                                }
                            });
                }
            } else if (businessProfile.getLoyaltySystem() == LoyaltySystem.REFER) {
                if (actionButton != null) {
                    actionButton.setText(R.string.start_screen_invite_friends);
                    actionButton.setVisibility(View.VISIBLE);
                }
            } else {
                if (actionButton != null) {
                    actionButton.setText("");
                    actionButton.setVisibility(View.GONE);
                }
            }
        } else {
            if (actionButton != null) {
                actionButton.setText("");
                actionButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The subscription joins the caller's set, so unsubscribing that set stops these updates;
     * emissions are delivered on the main thread, where the view changes must happen.
     */
    public void bindLoggedInState(final CompositeSubscription subscriptions) {
        subscriptions.add(userDetailsCache.get().loggedInStateObservableOnMain()
                .subscribe(this::onLoggedInStateChanged));
    }

    /**
     * The emitted value is ignored; updateViews reads the current login state from the cache
     * itself.
     */
    private void onLoggedInStateChanged(Boolean loggedIn) {
        updateViews(true);
    }
}
