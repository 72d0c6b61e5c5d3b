/*
 * Reloads the business profile and then the user's location every 40 minutes, and reports each
 * attempt as a Boolean on an observable delivered on the main thread. startTimer must be called
 * for any tick to happen, since the Timer made at construction has no task. A tick, running on the
 * Timer's thread, marks a refresh as pending and runs it at once only while setActive(true) holds;
 * otherwise the pending flag waits for the next refreshIfNeeded call. The three synchronized
 * methods share active, refreshPending and lastRefresh between the timer thread and other callers.
 * The fetch is posted to the main looper and sends the location only when the profile callback
 * gives true.
 */
package com.garrevio.whitelabel.fragments;

import android.os.Handler;
import android.os.Looper;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.AppUtils;

import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Class that periodically reloads the business profile and the location of the user. If active, a timer tick refreshes immediately,
 * otherwise the refresh stays pending until refreshIfNeeded is called
 */
public class LocationRefresher
{
    UCGetBusinessProfile getBusinessProfile;

    UCUserSetLocation setLocation;

    UserDetailsCache userDetails;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Timer timer = new Timer();

    private boolean active = false;

    private boolean refreshPending;

    private org.joda.time.DateTime lastRefresh;

    /**
     * SerializedSubject lets onNext come from different threads without overlapping; the
     * PublishSubject inside gives subscribers only values emitted after they subscribe.
     */
    private final Subject<Boolean, Boolean> locationSubject = new SerializedSubject<>(rx.subjects.PublishSubject.create());

    public LocationRefresher()
    {
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    public Observable<Boolean> observeLocation()
    {
        // observeOn moves delivery to the main thread, whatever thread emitted the value.
        return locationSubject.observeOn(AndroidSchedulers.mainThread());
    }

    public synchronized void setActive(boolean active)
    {
        this.active = active;
    }

    public void startTimer()
    {

        // A cancelled Timer can't be reused, so the old one is cancelled and replaced; repeated
        // calls leave one schedule running.
        if (timer != null)
        {
            timer.cancel();
        }

        timer = new Timer();

        // First tick after 1000 × 60 × 40 = 2,400,000 ms (40 minutes), then every 40 minutes at a
        // fixed rate.
        timer.scheduleAtFixedRate(new TimerTask()
        {
            @Override
            public void run()
            {
                onRefreshTick();
            }
        }, 1000 * 60 * 40, 1000 * 60 * 40);
    }

    public synchronized void onRefreshTick()
    {
        // Set before the active check so a tick that lands while inactive is kept for the next
        // refreshIfNeeded.
        refreshPending = true;
        if (active)
        {
            refreshIfNeeded();
        }
    }

    public synchronized void refreshIfNeeded()
    {
        org.joda.time.DateTime now  = AppUtils.now();

        // Also refreshes when the day of the year differs from the last refresh. The first
        // call can't trigger this, since lastRefresh starts null.
        boolean day  = lastRefresh != null && lastRefresh.getDayOfYear() != now.getDayOfYear();

        // Example: lastRefresh on day 100 and now on day 101 triggers a refresh with nothing
        // pending; day 365 against day 1 across a year end also differs.
        if (refreshPending || day)
        {
            refreshPending = false;
            // Stamped when the fetch is posted, not when it completes.
            lastRefresh = now;
            // Posting makes the fetch run on the main thread even when the call came from the
            // timer thread.
            mainHandler.post(() -> fetchLocation());
        }
    }

    private void fetchLocation()
    {
        // Reload the business profile first, then the location
        loadBusinessProfile(locationFetched -> onLocationFetched(locationFetched));
    }

    private void onLocationFetched(final Boolean fetched)
    {
        if (fetched)
        {
            // The location request's own result becomes the emitted value.
            setLocationFromUser(location -> locationSubject.onNext(location));
        }
        else
        {
            locationSubject.onNext(false);
        }
    }

    private void loadBusinessProfile(final Action1<Boolean> callback)
    {
        // The completion action does nothing; only the Boolean callback drives the next step.
        getBusinessProfile.requestAsync(null).subscribe(callback, false, () -> onProfileCompleted());
    }

    private static void onProfileCompleted() {}

    private void setLocationFromUser(final Action1<Boolean> callback)
    {
        // Figure out the request
        final String userPostCode = userDetails.getlastSearchedPostCode();
        // A stored post code wins whenever it is non-empty; coordinates are used only when both
        // are present and there is no post code. With either coordinate null, the post-code
        // request is built even if the post code is null or empty. Note createRequest takes
        // longitude before latitude.
        final boolean usePostCode      = userPostCode != null && (!userPostCode.isEmpty());
        final Double latitude  = userDetails.latitude;
        final Double longitude = userDetails.longitude;

        // Set the location
        UCUserSetLocation.Request request = (latitude == null || longitude == null || (usePostCode)) ? UCUserSetLocation.createRequest(userPostCode) : UCUserSetLocation.createRequest(longitude, latitude);
        setLocation.requestAsync(request).subscribe(callback, false, () -> onLocationCompleted());
    }

    private static void onLocationCompleted() {}
}
