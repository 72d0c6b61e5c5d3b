// Stand-in for the Realex HPP Android SDK (com.realexpayments.hpp), which the registry does not
// serve: not the SDK. Only the members the app calls.
package com.realexpayments.hpp;

/**
 * Implemented by the activity that hosts the payment page fragment; it receives the page's
 * outcome.
 */
public interface HPPManagerListener<T> {
    void hppManagerCompletedWithResult(T result);

    void hppManagerFailedWithError(HPPError error);

    void hppManagerCancelled();
}
