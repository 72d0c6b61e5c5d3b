// Stand-in for the Realex HPP Android SDK (com.realexpayments.hpp), which the registry does not
// serve: not the SDK. Only the members the app calls.
package com.realexpayments.hpp;

/**
 * A failure of the hosted payment page.
 */
public class HPPError extends RuntimeException {

    private final String url;

    public HPPError(String detailMessage, String url) {
        super(detailMessage);
        this.url = url;
    }

    public String getUrl() {
        return url;
    }
}
