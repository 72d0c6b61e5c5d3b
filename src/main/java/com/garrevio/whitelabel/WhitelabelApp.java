/*
 * Sets up the application process: installs multidex before anything else, then in onCreate starts
 * logging, Joda time support, dependency injection, night mode, the Facebook SDK, optional Segment
 * analytics and the 24-hour flag. A ConnectivityReceiver publishes network changes into the
 * injected ConnectivitySubject, and onNetworkChanged reacts to them by re-running the TrueTime
 * sync when a connection is up. As a process lifecycle observer, the app marks the session tracker
 * active in the foreground and inactive in the background. Injection must happen before config,
 * connectivity or the trackers are used.
 */
package com.garrevio.whitelabel;

import android.app.Application;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.format.DateFormat;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.LocationRefresher;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.multidex.MultiDexInstaller;
import com.garrevio.whitelabel.util.AppLogger;
import com.segment.analytics.Analytics;

import java.util.Date;

import rx.Subscription;

public final class WhitelabelApp extends Application implements LifecycleObserver {

    public static int appVariant;

    private Subscription timeSubscription;
    /**
     * Static so is24HourFormat works without an instance; it stays false until onCreate reads the
     * system setting.
     */
    private static boolean use24HourFormat;

    @javax.inject.Inject AppConfig config;
    @javax.inject.Inject ConnectivitySubject connectivity;
    @javax.inject.Inject DeliveryLocationCache driverLocationTracker;
    @javax.inject.Inject LocationRefresher sessionTracker;
    @javax.inject.Inject UCGetDriverLocationForOrder driverLocation;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so the install is done before onCreate
        // starts.
        MultiDexInstaller.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        appVariant = AppLogger.getVariant();

        // Plant a tree that discards all log output
        timber.log.Timber.plant(new QuietLogTree());

        net.danlew.android.joda.JodaTimeAndroid.init(this);

        // The holder must be initialised before inject here, and before the ConnectivityReceiver
        // built below, whose constructor also injects through it.
        WhitelabelComponentHolder.init(this);
        WhitelabelComponentHolder.getInstance().inject(this);

        // Businesses listed in AppConfig.themeBusinessIds (only 122) get night mode forced on;
        // every other business gets it forced off.
        if (config.isOrangeTheme()) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
        } else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        }

        com.facebook.FacebookSdk.sdkInitialize(this);
        com.facebook.appevents.AppEventsLogger.activateApp(this);


        // isSpecialBusiness is true only for business ids 181 and 409.
        if (config.isSpecialBusiness()) {
            startSegmentAnalytics();
        }

        // Read once per process, so later changes to the system setting are not seen.
        use24HourFormat = DateFormat.is24HourFormat(this);

        // Hook up service to track app session
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // Each CONNECTIVITY_ACTION broadcast pushes the active network info into connectivity,
        // which the subscription below observes.
        ConnectivityReceiver receiver = new ConnectivityReceiver();
        registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        // Runs once at startup regardless of network state; onNetworkChanged repeats it on each
        // later connection.
        initTrueTime();

        // The null check keeps onCreate from adding a second subscription to connectivity.
        if (timeSubscription == null) {
            timeSubscription = connectivity.observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(this::onNetworkChanged);
        }

        sessionTracker.startTimer();
    }


    private void onNetworkChanged(NetworkInfo info) {
        // Null info (no active network) and non-connected states are ignored.
        if (info != null && info.isConnected()) {
            initTrueTime();
        }
    }


    public void startSegmentAnalytics() {
        // Instance Segment Analytics config with your Segment writeKey.
        Analytics analytics = new Analytics.Builder(
                this,
                "YOUR_SEGMENT_WRITE_KEY"
        ).trackApplicationLifecycleEvents().recordScreenViews().build();

        // Set Segment Analytics as the Singleton Analytics instance.
        Analytics.setSingletonInstance(analytics);
    }


    public void initTrueTime() {
        // Each call starts a new sync against time.google.com on the IO scheduler; the result is
        // only logged.
        com.instacart.library.truetime.TrueTimeRx.build()
                .initializeRx("time.google.com")
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(WhitelabelApp::logTrueTimeReady, WhitelabelApp::logTrueTimeError);
    }


    private static void logTrueTimeReady(final Date date) throws Exception {
        Log.v("WhitelabelApp", "TrueTime was initialized and we have a time: " + date);
    }


    private static void logTrueTimeError(final Throwable throwable) throws Exception {
        throwable.printStackTrace();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onForeground() {
        // Set active before refreshIfNeeded so the refresh sees the tracker as active.
        sessionTracker.setActive(true);
        sessionTracker.refreshIfNeeded();
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onBackground() {
        // The cached driver locations are dropped whenever the whole process goes to the
        // background.
        driverLocationTracker.clear();
        sessionTracker.setActive(false);
    }


    /**
     * Accesses the global static variable and safely returns false if none is set yet
     * @return bool
     */
    public static boolean is24HourFormat() {
        return use24HourFormat;
    }


    /**
     * Its log override is empty, so every Timber call made in the app is discarded.
     */
    private static class QuietLogTree extends timber.log.Timber.Tree {

        @Override
        protected void log(int priority, String tag, String message, Throwable t) {
            // Suppress all log output
        }
    }

}
