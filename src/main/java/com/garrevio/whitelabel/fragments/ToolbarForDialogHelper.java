/*
 * Gives an overlay fragment its own toolbar. setup binds the views inside a container, installs
 * the toolbar as the activity's support action bar, colours it and the status-bar spacer with
 * colorBaseDark, and shows either the given title or the app logo. The home item is routed to the
 * fragment's onBackPressed2, and navigateBack pops the activity's back stack. setup must run
 * before navigateBack, because only setup stores the activity.
 */
package com.garrevio.whitelabel.fragments;

import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

public class ToolbarForDialogHelper
{

	@BindView(R.id.statusBarHeightAdjustment) View    statusBarHeightAdjustment;
	@BindView(R.id.toolbar)                   Toolbar     toolbar;
	@BindView(R.id.ivLogo)                    ImageView   toolbarLogoView;
	@BindView(R.id.toolbarTitle)              TextView    toolbarTitleView;

	private BaseActivity activity;
	private BaseTabFragment fragment;

	@Inject AppStyle      appStyle;
	@Inject StyleSettings colors;
	@Inject Picasso picasso;

	/**
	 * Injection happens at construction, so appStyle, colors and picasso are ready before setup.
	 */
	public ToolbarForDialogHelper(BaseTabFragment fragment)
	{
		WhitelabelComponentHolder.getInstance().inject(this);
		this.fragment = fragment;
	}

	/**
	 * Without this, the fragment receives no onOptionsItemSelected calls and the home arrow would
	 * do nothing.
	 */
	public void enableOptionsMenu()
	{
		fragment.setHasOptionsMenu(true);
	}

	public boolean handleMenuItem(MenuItem menuItem)
	{
		int id = menuItem.getItemId();

		//noinspection SimplifiableIfStatement
		if (id == android.R.id.home)
		{
			// Hands the home item to the fragment, which calls navigateBack when it holds this
			// helper.
			fragment.onBackPressed2();
		}

		// Every item is reported as handled, whether it is home or not.
		return true;
	}

	public void setup(BaseActivity activity, View toolbarContainer, String title, boolean showBackButton)
	{
		ButterKnife.bind(this, toolbarContainer);
		toolbarContainer.setVisibility(View.VISIBLE);

		this.activity = activity;

		int colorBaseDark = colors.colorBaseDark.getColor();

		// Set a Toolbar to replace the ActionBar.
		toolbar.setVisibility(View.VISIBLE);
		// After this the activity's action bar is this toolbar, so its home arrow arrives as
		// android.R.id.home in handleMenuItem.
		activity.setSupportActionBar(toolbar);

		// Set up the back button and title.
		ActionBar actionBar = activity.getSupportActionBar();

		if (actionBar != null)
		{
			actionBar.setDisplayHomeAsUpEnabled(showBackButton);
			actionBar.setDisplayShowHomeEnabled(showBackButton);
			// The built-in title is cleared so that only toolbarTitleView or the logo shows.
			actionBar.setTitle((CharSequence) null);
		}

		statusBarHeightAdjustment.setVisibility(View.VISIBLE);

		toolbar.setBackgroundColor(colorBaseDark);
		statusBarHeightAdjustment.setBackgroundColor(colorBaseDark);

		// A null or empty title shows the logo instead; INVISIBLE rather than GONE keeps the
		// hidden view's space in the layout.
		if (title != null && !title.isEmpty())
		{
			toolbarTitleView.setVisibility(View.VISIBLE);
			toolbarLogoView.setVisibility(View.INVISIBLE);
			toolbarTitleView.setText(title);
		}
		else
		{
			toolbarTitleView.setVisibility(View.INVISIBLE);
			toolbarLogoView.setVisibility(View.VISIBLE);
			String logoUrl = appStyle.imageScaledPaths.get(4);
			picasso.load(logoUrl).into(toolbarLogoView);
		}
	}

	/**
	 * Pops the back stack if it has any entries.
	 */
	public void navigateBack()
	{
		if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0)
		{
			activity.getSupportFragmentManager().popBackStack();
		}
	}
}
