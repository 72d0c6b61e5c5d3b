package com.garrevio.whitelabel.youmesushistyling.fragments;

import com.garrevio.whitelabel.youmesushistyling.activities.YmsBaseActivity;
import com.garrevio.whitelabel.youmesushistyling.pager.PagerEvent;

/**
 * A page of the driver screen's pager (DriverPagerAdapter).
 */
public abstract class BasePagerFragment extends BaseFragment
{
    /**
     * @return true when the page handled the back press.
     */
    public boolean handleBackPressed()
    {
        return false;
    }

    /**
     * @param connected whether the network is connected
     * @param active whether orders are being loaded or sent
     */
    public void updateState(boolean connected, boolean active)
    {
    }

    public void onPagerEvent(PagerEvent event)
    {
    }

    /**
     * Sends an event to every page through the activity.
     */
    protected void postPagerEvent(PagerEvent event)
    {
        if (getActivity() instanceof YmsBaseActivity)
        {
            ((YmsBaseActivity) getActivity()).onPagerEvent(event);
        }
    }
}
