package com.garrevio.whitelabel.logic.usecases.store;

/**
 * A delivery partner that takes the store's delivery orders instead of the app (name and link).
 */
public final class JDeliveryRedirect {
    public String name;
    public String url;

    /** True when there is a link to send the customer to. */
    public boolean isNonEmpty() {
        return url != null && !url.trim().isEmpty();
    }
}
