package com.garrevio.whitelabel.adapters;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Pager adapter that represents each page as a {@link Fragment}.
 * <p>
 * <p>When pages are not visible to the user, their entire fragment may be
 * destroyed, only keeping the saved state of that fragment.
 * <p>
 * <p>When using AppFragmentPagerAdapter the host ViewPager must have a
 * valid ID set.</p>
 * <p>
 * <p>Subclasses only need to implement {@link #getItem(int)}
 * and {@link #getCount()} to have a working adapter.
 */
public abstract class AppFragmentPagerAdapter extends androidx.viewpager.widget.PagerAdapter {


    /**
     * Indexed by pager position. Null marks a position with no live fragment, and this list can be
     * shorter or longer than savedStates.
     */
    protected final ArrayList<Fragment> fragments = new ArrayList<Fragment>();

    /**
     * One transaction is shared by all instantiate and destroy calls in an update pass.
     * finishUpdate commits it and then clears this field.
     */
    protected FragmentTransaction currentTransaction = null;
    private final ArrayList<Fragment.SavedState> savedStates = new ArrayList<Fragment.SavedState>();
    private Fragment currentPrimaryItem = null;
    protected final FragmentManager fragmentManager;

    public AppFragmentPagerAdapter(FragmentManager fm) {
        fragmentManager = fm;
    }

    /**
     * Return the Fragment associated with a specified position.
     */
    public abstract Fragment getItem(int position);


    /**
     * Begins a fragment transaction, optionally with fade in/out animations.
     */
    protected FragmentTransaction beginTransaction(boolean fadeInOut) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        if (fadeInOut) {
            transaction.setCustomAnimations(R.anim.fade_in, R.anim.fade_out);
        }
        return transaction;
    }

    /**
     * Nothing to prepare here, since the transaction is opened lazily by the first instantiate or
     * destroy call.
     */
    @Override
    public void startUpdate(ViewGroup container) {
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // If we already have this item instantiated, there is nothing
        // to do.  This can happen when we are restoring the entire pager
        // from its saved state, where the fragment manager has already
        // taken care of restoring the fragments we previously had instantiated.

        if (fragments.size() > position) {
            Fragment f = fragments.get(position);
            if (f != null) {
                return f;
            }
        }

        if (currentTransaction == null) {
            // Whichever call opens the transaction fixes its animations. Opened here, the whole
            // batch has no fades, even if destroyItem joins it later.
            currentTransaction = beginTransaction(false);
        }

        Fragment fragment = getItem(position);
        // The saved state is applied before the fragment joins the transaction, so it starts from
        // that state rather than fresh.
        if (savedStates.size() > position) {
            Fragment.SavedState fss = savedStates.get(position);
            if (fss != null) {
                fragment.setInitialSavedState(fss);
            }
        }
        // Pads with nulls so set() cannot go out of range. For example, size 1 and position 3 adds
        // nulls at 1, 2 and 3.
        while (fragments.size() <= position) {
            fragments.add(null);
        }
        // The page stays hidden from the menu and user until setPrimaryItem selects it.
        fragment.setMenuVisibility(false);
        fragment.setUserVisibleHint(false);
        fragments.set(position, fragment);
        currentTransaction.add(container.getId(), fragment);

        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;

        if (currentTransaction == null) {
            // Opened here, the batch gets fade in/out animations, including any instantiateItem
            // calls that follow in the same pass.
            currentTransaction = beginTransaction(true);
        }

        while (savedStates.size() <= position) {
            savedStates.add(null);
        }
        // State is kept only for added fragments. A null entry makes the next instantiateItem
        // build the page fresh.
        savedStates.set(position, fragment.isAdded()
                ? fragmentManager.saveFragmentInstanceState(fragment) : null);
        // Requires position to be within fragments, as filled by instantiateItem or restoreState.
        // Otherwise set() throws.
        fragments.set(position, null);

        currentTransaction.remove(fragment);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        Fragment fragment = (Fragment) object;
        // Flags change only when the primary page changes. A null object hides the old page
        // without showing another.
        if (fragment != currentPrimaryItem) {
            if (currentPrimaryItem != null) {
                currentPrimaryItem.setMenuVisibility(false);
                currentPrimaryItem.setUserVisibleHint(false);
            }
            if (fragment != null) {
                fragment.setMenuVisibility(true);
                fragment.setUserVisibleHint(true);
            }
            currentPrimaryItem = fragment;
        }
    }

    @Override
    public void finishUpdate(ViewGroup container) {
        if (currentTransaction != null) {
            currentTransaction.commitAllowingStateLoss();
            currentTransaction = null;
            fragmentManager.executePendingTransactions();
        }
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }

    @Override
    public Parcelable saveState() {
        Bundle state = null;
        // The "states" entry is written only when there is saved state. If nothing is saved or
        // added, null is returned.
        if (savedStates.size() > 0) {
            state = new Bundle();
            Fragment.SavedState[] fss = new Fragment.SavedState[savedStates.size()];
            savedStates.toArray(fss);
            state.putParcelableArray("states", fss);
        }
        for (int i = 0; i < fragments.size(); i++) {
            Fragment f = fragments.get(i);
            if (f != null && f.isAdded()) {
                if (state == null) {
                    state = new Bundle();
                }
                // The key is "f" plus the position, for example "f2" for position 2. restoreState
                // parses it back.
                String key = "f" + i;
                fragmentManager.putFragment(state, key, f);
            }
        }
        return state;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        if (state != null) {
            Bundle bundle = (Bundle) state;
            bundle.setClassLoader(loader);
            Parcelable[] fss = bundle.getParcelableArray("states");
            // Both lists are cleared, so restoring replaces the current pages rather than merging
            // with them.
            savedStates.clear();
            fragments.clear();
            if (fss != null) {
                for (int i = 0; i < fss.length; i++) {
                    savedStates.add((Fragment.SavedState) fss[i]);
                }
            }
            // Fragments were stored under "f" followed by their position.
            Iterable<String> keys = bundle.keySet();
            for (String key : keys) {
                // Any key starting with "f" must be followed by an integer, or parseInt throws.
                // "states" does not match this test.
                if (key.startsWith("f")) {
                    int index = Integer.parseInt(key.substring(1));
                    Fragment f = fragmentManager.getFragment(bundle, key);
                    if (f != null) {
                        while (fragments.size() <= index) {
                            fragments.add(null);
                        }
                        // Restored pages start hidden. setPrimaryItem shows the selected one
                        // again.
                        f.setMenuVisibility(false);
                        fragments.set(index, f);
                    } else {
                        timber.log.Timber.d("Bad fragment at key %s", key);
                    }
                }
            }
        }
    }

}
