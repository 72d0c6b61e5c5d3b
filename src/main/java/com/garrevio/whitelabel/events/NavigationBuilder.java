package com.garrevio.whitelabel.events;

import android.os.Bundle;

import com.garrevio.whitelabel.fragments.BaseTabFragment;

/**
 * A navigation request within one tab of the main screen: which tab, which fragment to show there
 * (with its arguments and the extras passed on from the source fragment) and whether the tab's back
 * stack is cleared first. Built by fragments and carried out by the tab pager adapter.
 */
public final class NavigationBuilder {
    private BaseTabFragment from;
    private int tabIndex = -1;
    private Bundle extras;
    private Bundle arguments;
    private Class<? extends BaseTabFragment> destination;
    private String tag;
    private boolean clearStack;

    public NavigationBuilder from(BaseTabFragment from) {
        this.from = from;
        return this;
    }

    public NavigationBuilder tabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }

    public NavigationBuilder extras(Bundle extras) {
        this.extras = extras;
        return this;
    }

    public NavigationBuilder arguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    public NavigationBuilder setArguments(Bundle arguments) {
        return arguments(arguments);
    }

    public NavigationBuilder destination(Class<? extends BaseTabFragment> destination) {
        this.destination = destination;
        return this;
    }

    public NavigationBuilder tag(String tag) {
        this.tag = tag;
        return this;
    }

    public NavigationBuilder clearStack() {
        this.clearStack = true;
        return this;
    }

    /**
     * Clears the tab's back stack and shows the destination as its new root.
     */
    public NavigationBuilder replaceDestination(Class<? extends BaseTabFragment> destination) {
        return clearStack().destination(destination);
    }

    public BaseTabFragment getFrom() {
        return from;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    public Bundle getExtras() {
        return extras;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Class<? extends BaseTabFragment> getDestination() {
        return destination;
    }

    public String getTag() {
        return tag;
    }

    public boolean isClearStack() {
        return clearStack;
    }
}
