package com.garrevio.whitelabel.fragments.account;

import rx.functions.Action0;

/**
 * One button of the account screen: its label, what it does, an optional background colour and
 * whether it is the logout button (which takes the logout style).
 */
public final class AccountButtonItem {

    private final String text;
    private final Action0 action;
    private final Integer color;
    private final boolean logout;

    public AccountButtonItem(String text, Action0 action) {
        this(text, action, null, false);
    }

    public AccountButtonItem(String text, Action0 action, Integer color, boolean logout) {
        this.text = text;
        this.action = action;
        this.color = color;
        this.logout = logout;
    }

    public String getText() {
        return text;
    }

    public Action0 getAction() {
        return action;
    }

    /**
     * Null keeps the button's own background.
     */
    public Integer getColor() {
        return color;
    }

    public boolean isLogout() {
        return logout;
    }
}
