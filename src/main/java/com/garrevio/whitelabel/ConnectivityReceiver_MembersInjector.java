package com.garrevio.whitelabel;

/**
 * Sets the receiver's connectivity subject, which its onReceive reports network changes to.
 */
public final class ConnectivityReceiver_MembersInjector {
  private ConnectivityReceiver_MembersInjector() {
  }

  public static void injectAppDataStore(ConnectivityReceiver instance,
      ConnectivitySubject connectivitySubject) {
    instance.connectivitySubject = connectivitySubject;
  }
}
