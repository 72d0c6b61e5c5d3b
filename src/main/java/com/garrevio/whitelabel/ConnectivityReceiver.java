package com.garrevio.whitelabel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;

import javax.inject.Inject;

/**
 * Receiver that listens out for any network connectivity changes and publishes
 * the active network info to the connectivity subject.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

    @Inject
    ConnectivitySubject connectivitySubject;


    public ConnectivityReceiver() {
        super();
        // Injection happens at construction, so WhitelabelComponentHolder.init must already have
        // run.
        WhitelabelComponentHolder.getInstance().inject(this);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        final ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when no network is active, and that null is passed on
        // as is.
        connectivitySubject.setNetworkInfo(cm.getActiveNetworkInfo());
    }
}
