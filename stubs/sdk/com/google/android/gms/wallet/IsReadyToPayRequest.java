// Stand-in for Google Pay (play-services-wallet), which the registry does not serve: not the SDK.
// Only the members the app calls.
package com.google.android.gms.wallet;

/**
 * A readiness request in the Google Pay API's JSON form.
 */
public final class IsReadyToPayRequest {

    private final String json;

    private IsReadyToPayRequest(String json) {
        this.json = json;
    }

    public static IsReadyToPayRequest fromJson(String json) {
        return new IsReadyToPayRequest(json);
    }

    public String toJson() {
        return json;
    }
}
