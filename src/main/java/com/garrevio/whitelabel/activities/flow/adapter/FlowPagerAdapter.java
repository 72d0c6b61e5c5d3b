package com.garrevio.whitelabel.activities.flow.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the start flow (order method, postcode search, store list...), in the order they
 * were added. Adding a fragment that is already a page moves it to the end.
 */
public final class FlowPagerAdapter extends FragmentStatePagerAdapter {
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> tags = new ArrayList<>();

    public FlowPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }

    public void addFragment(Fragment fragment, String tag) {
        int index = fragments.indexOf(fragment);
        if (index >= 0) {
            fragments.remove(index);
            tags.remove(index);
        }
        fragments.add(fragment);
        tags.add(tag);
        notifyDataSetChanged();
    }

    public void clear() {
        fragments.clear();
        tags.clear();
        notifyDataSetChanged();
    }

    public Fragment getFragment(int position) {
        return position >= 0 && position < fragments.size() ? fragments.get(position) : null;
    }

    /**
     * The first page whose class has the given simple name, or null.
     */
    @SuppressWarnings("unchecked")
    public <T extends Fragment> T findFragment(String simpleClassName) {
        for (Fragment fragment : fragments) {
            if (fragment.getClass().getSimpleName().equals(simpleClassName)) {
                return (T) fragment;
            }
        }
        return null;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        int index = fragments.indexOf(object);
        return index >= 0 ? index : POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tags.get(position);
    }
}
