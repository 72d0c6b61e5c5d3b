/*
 * Presents a form where the user enters a reset code and a new password twice, checks the three
 * fields locally, then sends the code and new password through UCUserPasswordReset. The fragment
 * runs either inside a tab, when created by newInstance, or as an overlay on the activity content,
 * when added by show. A non-null toolbarHelper marks the overlay case, and it changes options-menu
 * handling, toolbar setup, back navigation and whether a successful reset moves on to the basket.
 * A progress entry keyed "pwReset" is pushed before the request, and both the result callback and
 * the third subscribe callback remove it.
 */
package com.garrevio.whitelabel.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.EditTextStyler;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPasswordReset;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.StyledButton;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Allows a user to reset their password by entering a reset code and entering the new password twice.
 */
public final class ForgetPasswordFragment extends BaseTabFragment
{
	@BindView(R.id.tvEmailAddress)   TextView               tvEmailAddress;
	@BindView(R.id.etResetCode)      EditTextSimple         etResetCode;
	@BindView(R.id.etNewPassword)    EditTextSimple         etNewPassword;
	@BindView(R.id.etVerifyPassword) EditTextSimple         etVerifyPassword;
	@BindView(R.id.btnResetPassword) StyledButton           btnResetPassword;
	           /**
	            * Created only in show, so it stays null when the fragment lives in a tab; every
	            * later null check on this field separates the overlay case from the tab case.
	            */
	           private ToolbarForDialogHelper toolbarHelper;
	@BindView(R.id.toolbarForDialog) LinearLayout           toolbarForDialog;

	private FragmentManager fragmentManager;

	@Inject AppStyle               appStyle;
	@Inject StyleSettings          colorProvider;
	@Inject UCUserPasswordReset    passwordResetUseCase;
	@Inject SelectionStack         progressHelper;
	@Inject UserDetailsCache       userDetailsCache;
	@Inject AnalyticsTracker       analytics;
	@Inject Picasso picasso;

	/**
	 * Creates the tab variant: the arguments carry only the tab index and toolbarHelper stays
	 * null, so a successful reset may navigate to the basket.
	 */
	public static ForgetPasswordFragment newInstance(int tabIndex)
	{
		ForgetPasswordFragment fragment = new ForgetPasswordFragment();
		fragment.setArguments(createTabArguments(tabIndex));
		return fragment;
	}

	/**
	 * Shows the fragment above the current content and adds it to the back stack.
	 */
	public void show(FragmentManager fragmentManager)
	{
		this.fragmentManager = fragmentManager;
		// Adds the fragment over android.R.id.content rather than into a tab container, and
		// records a back-stack entry so popping the back stack removes it again.
		fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(android.R.id.content, this).addToBackStack(ForgetPasswordFragment.class.getName()).commit();
		// Assigned after commit but still before onCreate runs, because commit only schedules the
		// transaction on the main thread; onCreate therefore sees the helper and enables the
		// options menu.
		toolbarHelper = new ToolbarForDialogHelper(this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Injection has to happen here, because onCreateView reads userDetailsCache and analytics.
		WhitelabelComponentHolder.getInstance().inject(this);
		if (toolbarHelper != null)
		{
			toolbarHelper.enableOptionsMenu();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		if (toolbarHelper != null)
		{
			return toolbarHelper.handleMenuItem(item);
		}
		// Without a helper, every menu item is still reported as handled, just as the helper does.
		return true;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.forgot_password_fragment, container, false);
		// Binds the fields and wires the reset button's click to onResetPasswordAndLogin; every
		// view access below depends on this.
		ButterKnife.bind(this, view);

		showMessage(getTabIndex(), getString(R.string.forgot_password_title));

		new EditTextStyler(getContext()).style(etResetCode, etNewPassword, etVerifyPassword);

		// The email is only displayed from the cache; the form has no email input and the request
		// does not carry one.
		tvEmailAddress.setText(userDetailsCache.getEmail());
		analytics.trackScreen("Forgotten Password Reset");

		etResetCode.setHintText(getString(R.string.forgot_password_hint_reset_code), true);
		etNewPassword.setHintText(getString(R.string.forgot_password_hint_new_password), true);
		etVerifyPassword.setHintText(getString(R.string.forgot_password_hint_confirm_password), true);
		btnResetPassword.setText(R.string.forgot_password_button_reset_password_login);

		if (toolbarHelper != null)
		{
			// Runs only in overlay mode: the helper binds inside toolbarForDialog, makes it
			// visible and installs its toolbar as the activity's action bar with a back arrow.
			toolbarHelper.setup(getMainActivity(), this.toolbarForDialog, getString(R.string.forgot_password_title), true);
		}

		return view;
	}

	@OnClick
	void onResetPasswordAndLogin()
	{
		// The checks run in a fixed order and only the first failure is reported. An empty reset
		// code wins over empty or mismatched passwords: code "" with passwords "a" and "b" shows
		// the empty-code dialog, while code "1234" with "a" and "b" shows the mismatch dialog.
		if (etResetCode.length() > 0)
		{
			if (etNewPassword.length() > 0 && etVerifyPassword.length() > 0)
			{
				// Compares the full strings case-sensitively and without trimming, so "abc " and
				// "abc" count as different.
				if (etNewPassword.getText().toString().equals(etVerifyPassword.getText().toString()))
				{
					resetPassword();
				}
				else
				{
					showDialogWithResources(R.string.forgot_password_dialog_passwords_no_match_title, R.string.forgot_password_dialog_passwords_no_match_body);
				}
			}
			else
			{
				showDialogWithResources(R.string.forgot_password_dialog_passwords_empty_title, R.string.forgot_password_dialog_passwords_empty_body);
			}
		}
		else
		{
			showDialogWithResources(R.string.forgot_password_dialog_empty_reset_title, R.string.forgot_password_dialog_empty_reset_body);
		}
	}

	private void resetPassword()
	{
		UCUserPasswordReset.Request request = new UCUserPasswordReset.Request();
		// Only the reset code and the first password are sent; the confirmation field has already
		// been shown to be equal.
		request.resetCode = etResetCode.getText().toString();
		request.newPassword = etNewPassword.getText().toString();
		// The key "pwReset" must match the one removed in handleResetResult and hideProgress, or
		// the progress indicator would stay on screen.
		progressHelper.pushResource(R.string.progress_resetting_password, "pwReset");
		// Both callbacks clear the progress entry; only the result callback also decides about
		// navigation.
		passwordResetUseCase.requestAsync(request).subscribe(this::handleResetResult, true, ForgetPasswordFragment.this::hideProgress);
		analytics.trackButton("reset_password");
	}

	private void handleResetResult(Boolean resetResult)
	{
		// Cleared first so the indicator goes away whatever the result.
		progressHelper.remove("pwReset");
		if (resetResult)
		{

			BaseActivity baseActivity = getMainActivity();

			// If the toolbarHelper is not null, it means we're running over the
			// content rather than in a tab - do not trigger the navigation to the
			// basket screen.
			if (toolbarHelper == null && baseActivity != null && baseActivity instanceof MainActivity)
			{
				MainActivity mainActivity = (MainActivity) baseActivity;
				// Navigates only in tab mode, from a MainActivity, and when this fragment's tab
				// index equals the adapter's basketTabIndex. A false result leaves the form as it is.
				if (mainActivity.tabPagerAdapter != null && getTabIndex() == mainActivity.tabPagerAdapter.basketTabIndex)
				{
					navigateAndClearBackStack(BasketFragment.class);
				}
			}
		}
	}

	/**
	 * Passed as the third subscribe argument; it only clears the progress entry and leaves the
	 * form as it is.
	 */
	private void hideProgress()
	{
		progressHelper.remove("pwReset");
	}

	@Override
	public boolean onBackPressed2()
	{
		if (toolbarHelper != null)
		{
			toolbarHelper.navigateBack();
			// In overlay mode the helper pops the back stack and false is returned; the tab case
			// is left to the base class.
			return false;
		}
		else
		{
			return super.onBackPressed2();
		}
	}
}
