package com.garrevio.whitelabel.youmesushistyling.pager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentPagerAdapter;

import com.garrevio.whitelabel.youmesushistyling.fragments.BasePagerFragment;

/**
 * The driver screen's pages. It keeps the page the pager shows as the current fragment, which
 * gets back presses and state updates first.
 */
public class DriverPagerAdapter extends FragmentPagerAdapter
{
    private final BasePagerFragment[] fragments;
    private BasePagerFragment currentFragment;

    public DriverPagerAdapter(FragmentActivity activity, BasePagerFragment[] fragments)
    {
        super(activity.getSupportFragmentManager(), BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position)
    {
        return fragments[position];
    }

    @Override
    public int getCount()
    {
        return fragments.length;
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object)
    {
        super.setPrimaryItem(container, position, object);
        currentFragment = (BasePagerFragment) object;
    }

    /**
     * The page shown, or the first page before the pager has shown one; null when there is none.
     */
    public BasePagerFragment getCurrentFragment()
    {
        if (currentFragment != null) return currentFragment;
        return fragments.length > 0 ? fragments[0] : null;
    }

    public void dispatchEvent(PagerEvent event)
    {
        for (BasePagerFragment fragment : fragments)
        {
            if (fragment != null && fragment.isAdded()) fragment.onPagerEvent(event);
        }
    }
}
