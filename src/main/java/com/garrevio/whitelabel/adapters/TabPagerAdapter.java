package com.garrevio.whitelabel.adapters;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.events.DataEvent;
import com.garrevio.whitelabel.events.NavigationBuilder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.about.AboutFragment;
import com.garrevio.whitelabel.fragments.account.AccountFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.pastorders.LoginForAccountFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's tabs. Each tab keeps its own back stack of fragments, and the pager shows the
 * top of each stack; navigation events push onto a tab's stack or reset it. Toolbar titles sent by
 * the fragments are kept per tab and shown when their tab is the current one.
 */
public final class TabPagerAdapter extends AppFragmentPagerAdapter {

    public final int menuTabIndex;
    public final int basketTabIndex;
    public final int accountTabIndex;
    public final int aboutTabIndex;

    private final MainActivity activity;
    private final boolean useGdkStyle;
    private final List<ArrayList<BaseTabFragment>> stacks = new ArrayList<>();
    private final SparseArray<DataEvent> toolbarEvents = new SparseArray<>();
    private int currentPosition;

    public TabPagerAdapter(MainActivity activity, BaseTabFragment[] roots, boolean useGdkStyle) {
        super(activity.getSupportFragmentManager());
        this.activity = activity;
        this.useGdkStyle = useGdkStyle;
        int menu = -1, basket = -1, account = -1, about = -1;
        for (int i = 0; i < roots.length; i++) {
            ArrayList<BaseTabFragment> stack = new ArrayList<>();
            stack.add(roots[i]);
            stacks.add(stack);
            BaseTabFragment root = roots[i];
            if (root instanceof MenuFragment) {
                menu = i;
            } else if (root instanceof BasketFragment) {
                basket = i;
            } else if (root instanceof AccountFragment || root instanceof LoginForAccountFragment) {
                account = i;
            } else if (root instanceof AboutFragment) {
                about = i;
            }
        }
        menuTabIndex = menu;
        basketTabIndex = basket;
        accountTabIndex = account;
        aboutTabIndex = about;
        // GDK layouts open on the menu page.
        currentPosition = useGdkStyle && menu >= 0 ? menu : 0;
    }

    @Override
    public Fragment getItem(int position) {
        return getFragment(position);
    }

    @Override
    public int getCount() {
        return stacks.size();
    }

    /**
     * A fragment that is no longer the top of its tab is dropped by the pager.
     */
    @Override
    public int getItemPosition(Object object) {
        for (int i = 0; i < stacks.size(); i++) {
            if (getFragment(i) == object) {
                return i;
            }
        }
        return POSITION_NONE;
    }

    /**
     * The class name of the fragment on top of the tab.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        BaseTabFragment fragment = getFragment(position);
        return fragment != null ? fragment.getClass().getName() : "";
    }

    /**
     * The fragment on top of the tab's stack, or null for an unknown tab.
     */
    public BaseTabFragment getFragment(int position) {
        if (position < 0 || position >= stacks.size()) {
            return null;
        }
        ArrayList<BaseTabFragment> stack = stacks.get(position);
        return stack.isEmpty() ? null : stack.get(stack.size() - 1);
    }

    public BaseTabFragment getCurrentFragment() {
        return getFragment(currentPosition);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != currentPosition) {
            currentPosition = position;
            showToolbarOf(position);
        }
    }

    /**
     * A replaced fragment leaves without keeping its state: its slot gets a different fragment.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (getItemPosition(object) == POSITION_NONE) {
            if (currentTransaction == null) {
                currentTransaction = beginTransaction(true);
            }
            if (fragments.size() > position && fragments.get(position) == object) {
                fragments.set(position, null);
            }
            currentTransaction.remove((Fragment) object);
            return;
        }
        super.destroyItem(container, position, object);
    }

    /**
     * Carries out a navigation event on its tab: clearing goes back to the tab's root (or, with a
     * destination, makes the destination the new root); a destination alone is pushed on top.
     */
    public void navigate(NavigationBuilder navigation) {
        int tab = navigation.getTabIndex();
        if (tab < 0 || tab >= stacks.size()) {
            return;
        }
        ArrayList<BaseTabFragment> stack = stacks.get(tab);
        Class<? extends BaseTabFragment> destination = navigation.getDestination();
        int below = -1;
        if (destination != null && navigation.isClearStack() && navigation.getArguments() == null) {
            for (int i = 0; i < stack.size() - 1 && below < 0; i++) {
                if (stack.get(i).getClass() == destination) below = i;
            }
        }
        if (below >= 0) {
            // Back to the destination lower in the stack, as it was: "Update options" of the
            // stepped options returns to their item, whose arguments a new fragment would lack.
            stack.subList(below + 1, stack.size()).clear();
        } else if (destination != null) {
            BaseTabFragment fragment = create(destination, tab, navigation);
            if (fragment == null) {
                return;
            }
            if (navigation.isClearStack()) {
                stack.clear();
            }
            stack.add(fragment);
        } else if (navigation.isClearStack()) {
            while (stack.size() > 1) {
                stack.remove(stack.size() - 1);
            }
        } else {
            return;
        }
        toolbarEvents.remove(tab);
        notifyDataSetChanged();
        if (tab == currentPosition) {
            showToolbarOf(tab);
        }
    }

    /**
     * Keeps the toolbar title a tab sent, and shows it at once when that tab is current.
     */
    public void handleDataEvent(DataEvent event) {
        toolbarEvents.put(event.getCode(), event);
        if (event.getCode() == currentPosition) {
            activity.updateToolbar(event);
        }
    }

    private void showToolbarOf(int position) {
        DataEvent event = toolbarEvents.get(position);
        activity.updateToolbar(event != null ? event : new DataEvent().code(position).flag(true));
    }

    private BaseTabFragment create(Class<? extends BaseTabFragment> destination, int tab, NavigationBuilder navigation) {
        BaseTabFragment fragment;
        try {
            fragment = destination.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            timber.log.Timber.e(e, "cannot create %s", destination.getName());
            return null;
        }
        Bundle arguments = new Bundle();
        if (navigation.getExtras() != null) {
            arguments.putAll(navigation.getExtras());
        }
        if (navigation.getArguments() != null) {
            arguments.putAll(navigation.getArguments());
        }
        // Every tab fragment needs to know its tab.
        arguments.putInt("TAB_INDEX", tab);
        fragment.setArguments(arguments);
        return fragment;
    }
}
