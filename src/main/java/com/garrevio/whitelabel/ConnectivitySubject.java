package com.garrevio.whitelabel;

import android.net.NetworkInfo;

/**
 * Connectivity subject class that is used to track and provide the connection status to the app during runtime
 */
public final class ConnectivitySubject extends rx.subjects.SerializedSubject<NetworkInfo, NetworkInfo> {

    /**
     * Volatile, so isConnected sees the latest value from any thread.
     */
    private volatile NetworkInfo networkInfo;

    /**
     * Routed through setNetworkInfo, so the cached value and the emission stay in step.
     */
    @Override
    public void onNext(NetworkInfo networkInfo) {
        setNetworkInfo(networkInfo);
    }

    public ConnectivitySubject() {
        super(rx.subjects.PublishSubject.create());
    }

    public void setNetworkInfo(final NetworkInfo networkInfo) {
        this.networkInfo = networkInfo;
        super.onNext(networkInfo);
    }

    public boolean isConnected() {
        // Connecting counts as connected. Null means no active network.
        final NetworkInfo info = networkInfo;
        return info != null && info.isConnectedOrConnecting();
    }

}
