package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;

/**
 * Announces changes of the driver's status that the driver screens react to. STATUS_ORDERS_CHANGED
 * means the server has changed the driver's orders (for example a push message about a new order),
 * so the order list is loaded again.
 */
public class DriverStatusTracker
{
    public static final int STATUS_ORDERS_CHANGED = 0;
    public static final int STATUS_SHIFT_ENDED = 1;

    private final Subject<Integer, Integer> status = PublishSubject.<Integer>create().toSerialized();

    public DriverStatusTracker()
    {
    }

    public void notifyStatus(int newStatus)
    {
        status.onNext(newStatus);
    }

    /**
     * Delivered on the main thread.
     */
    public Observable<Integer> observeStatus()
    {
        return status.onBackpressureBuffer().observeOn(AndroidSchedulers.mainThread());
    }
}
