package com.garrevio.whitelabel.youmesushistyling;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.youmesushistyling.cache.DriverOrdersCache;

import javax.inject.Inject;

import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;

/**
 * The driver screen's activity state: whether orders are being loaded. While attached it calls
 * back on every change of the orders cache's state.
 */
public class YouMeSushiStylingScreen
{
    @Inject
    DriverOrdersCache driverOrdersCache;

    private final Action0 onStateChanged;
    private Subscription subscription;

    public YouMeSushiStylingScreen(Action0 onStateChanged)
    {
        this.onStateChanged = onStateChanged;
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    public boolean isActive()
    {
        return driverOrdersCache.isLoading();
    }

    /**
     * The subscription is added to subscriptions, so it ends with them.
     */
    public void attach(CompositeSubscription subscriptions)
    {
        if (subscription != null && !subscription.isUnsubscribed()) subscription.unsubscribe();

        subscription = driverOrdersCache.observeState().subscribe(state -> onStateChanged.call());
        subscriptions.add(subscription);
    }

    /**
     * subscriptions may be null or already unsubscribed (after onPause).
     */
    public void detach(CompositeSubscription subscriptions)
    {
        if (subscription == null) return;

        if (subscriptions != null) subscriptions.remove(subscription);
        subscription.unsubscribe();
        subscription = null;
    }
}
