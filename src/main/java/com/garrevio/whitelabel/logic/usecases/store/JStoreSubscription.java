package com.garrevio.whitelabel.logic.usecases.store;

/**
 * A subscription cycle a store offers; for a weekday cycle, the days and the ways each day can be
 * fulfilled.
 */
public final class JStoreSubscription {
    public String cycle;
    public String info;
    public JSubscriptionDay Mon;
    public JSubscriptionDay Tue;
    public JSubscriptionDay Wed;
    public JSubscriptionDay Thu;
    public JSubscriptionDay Fri;
    public JSubscriptionDay Sat;
    public JSubscriptionDay Sun;

    public static final class JSubscriptionDay {
        public boolean delivery;
        public boolean collection;
    }
}
