/*
 * Shows a full-screen update prompt over the activity content. It fills a description from the
 * injected business profile and opens the store listing when the button is pressed. show() adds
 * the fragment and creates the toolbar helper, so by onCreate the helper exists, and the menu,
 * back navigation and toolbar setup go through it. When the fragment is created any other way, the
 * helper stays null and those steps are skipped. The profile is injected in onCreate, which runs
 * before onViewCreated, where the profile is first read.
 */
package com.garrevio.whitelabel.fragments.appupdate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.ToolbarForDialogHelper;
import com.garrevio.whitelabel.util.AppUpdateHelper;
import com.garrevio.whitelabel.models.business.BusinessProfile;

import uk.co.hungrrr.bigmannysburgers.R;

public class AppUpdateFragment extends BaseTabFragment {
    @BindView(R.id.toolbarForDialog)
    LinearLayout toolbarForDialog;

    @BindView(R.id.tvBuildUpdateDescription) TextView tvBuildUpdateDescription;
    @BindView(R.id.btnUpdate) Button btnUpdate;

    BusinessProfile businessProfile;

    private ToolbarForDialogHelper toolbarHelper;

    /**
     * The transaction commits asynchronously, so the helper assigned right after commit still
     * exists before onCreate runs. It is a plain field, so a fragment recreated by the system
     * starts without one.
     */
    public void show(FragmentManager fragmentManager){
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).add(android.R.id.content, this).addToBackStack(AppUpdateFragment.class.getName()).commit();
        this.toolbarHelper = new ToolbarForDialogHelper(this);
    }

    /**
     * Only stores the tab index in the arguments; show() must still be called to add the fragment
     * and create the toolbar helper.
     */
    public static AppUpdateFragment newInstance(int tab) {
        AppUpdateFragment result = new AppUpdateFragment();
        result.setArguments(BaseTabFragment.createTabArguments(tab));
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WhitelabelComponentHolder.getInstance().inject(this);

        if (this.toolbarHelper != null)
            this.toolbarHelper.enableOptionsMenu();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // With no helper, every item is reported as handled by returning true.
        if (this.toolbarHelper != null)
            return this.toolbarHelper.handleMenuItem(item);
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.app_update_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        // Relies on injection in onCreate having already set the profile.
        this.tvBuildUpdateDescription.setText(this.businessProfile.appBuildUpdateDescription);
        this.btnUpdate.setOnClickListener(this::onUpdateClicked);

        if (this.toolbarHelper != null)
            this.toolbarHelper.setup(getMainActivity(), this.toolbarForDialog, null, false);
    }

    private void onUpdateClicked(View view) {
        performUpdate();
    }

    private void performUpdate() {
        // Opens the store listing and closes the dialog unless the update is forced.
        AppUpdateHelper.openStoreListing(getContext());
        if (!this.businessProfile.forceAppUpdate) {
            onBackPressed2();
        }
    }

    /**
     * Asks the helper to navigate back when there is one, and always returns false.
     */
    @Override
    public boolean onBackPressed2() {
        if (this.toolbarHelper != null)
            this.toolbarHelper.navigateBack();
        return false;
    }
}
