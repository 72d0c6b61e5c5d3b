package com.garrevio.whitelabel.youmesushistyling.activities;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.youmesushistyling.pager.PagerEvent;

/**
 * Base of the driver mode's activities: a BaseActivity that its pager's pages can send events to.
 */
public class YmsBaseActivity extends BaseActivity
{
    public void onPagerEvent(PagerEvent event)
    {
    }
}
