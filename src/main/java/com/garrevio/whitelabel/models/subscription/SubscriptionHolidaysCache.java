/*
 * Keeps the current subscription holidays in a volatile array and announces each replacement as
 * event code 0 through a serialized publish subject. setFromJson rebuilds the array and then
 * emits; lookups read a single snapshot of the array.
 */
package com.garrevio.whitelabel.models.subscription;

import com.garrevio.whitelabel.logic.usecases.subscription.UCGetSubscriptionHolidays;

import rx.Observable;

public class SubscriptionHolidaysCache extends rx.subjects.SerializedSubject<Integer, Integer>
{
    public static final int UPDATE_SUBSCRIPTION_HOLIDAYS = 0;

    public volatile SubscriptionHoliday[] subscriptionHolidays;

    public SubscriptionHolidaysCache()
    {
        super(rx.subjects.PublishSubject.create());
    }

    /**
     * json must not be null. The new array is filled completely before the single assignment, so
     * readers never see a half-built list, and the event goes out only after the swap.
     */
    public void setFromJson(UCGetSubscriptionHolidays.JSubscriptionHoliday[] json)
    {
        int size = json.length;

        SubscriptionHoliday[] holidays = new SubscriptionHoliday[ size ];

        for (int i = 0; i < size; ++i)
        {
            holidays[ i ] = new SubscriptionHoliday(json[ i ]);
        }

        this.subscriptionHolidays = holidays;

        this.onNext(UPDATE_SUBSCRIPTION_HOLIDAYS);
    }

    public Observable<Integer> obsOnMain()
    {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    public SubscriptionHoliday getSubscriptionHolidayById(final int id)
    {
        // Copies the field to a local so the whole loop scans one array, even if setFromJson swaps
        // the field meanwhile.
        final SubscriptionHoliday[] holidays = this.subscriptionHolidays;
        if (holidays != null && holidays.length > 0)
        {
            for (int i = 0; i < holidays.length; i++)
            {
                SubscriptionHoliday holiday = holidays[ i ];
                if (holiday.id == id)
                    return holiday;
            }
        }

        return null;
    }
}
