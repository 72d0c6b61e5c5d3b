package com.garrevio.whitelabel.youmesushistyling.fragments;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;

import com.garrevio.whitelabel.views.DialogFactory;

/**
 * Base of the driver screens' fragments.
 */
public class BaseFragment extends Fragment
{
    /**
     * A one-button dialog; does nothing when the fragment is not attached.
     */
    public void showErrorDialog(@StringRes int titleResId, @StringRes int contentResId)
    {
        if (getContext() == null || !isAdded()) return;

        DialogFactory.showSimpleDialog(getContext(), getString(titleResId), getString(contentResId), null, null);
    }
}
