package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Driver events seen from the customer's side. EVENT_ORDER_UPDATED means a driver has changed one
 * of the customer's orders, so the past orders are loaded again.
 */
public class DriverEvents
{
    public static final int EVENT_ORDER_UPDATED = 0;

    private final Subject<Integer, Integer> events = PublishSubject.<Integer>create().toSerialized();

    public DriverEvents()
    {
    }

    public void post(int event)
    {
        events.onNext(event);
    }

    /**
     * Delivered on the main thread.
     */
    public Observable<Integer> observe()
    {
        return events.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
    }
}
