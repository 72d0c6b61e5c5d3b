// Stand-in for Google Pay (play-services-wallet), which the registry does not serve: not the SDK.
// Only the members the app calls. The stand-in client never produces payment data; a result
// intent carries some only when a test puts the JSON under EXTRA_PAYMENT_DATA itself.
package com.google.android.gms.wallet;

import android.content.Intent;

public final class PaymentData {

    /** Key of the payment data JSON in a result intent. */
    public static final String EXTRA_PAYMENT_DATA = "com.google.android.gms.wallet.PaymentData";

    private final String json;

    private PaymentData(String json) {
        this.json = json;
    }

    /**
     * Null when the intent carries no payment data.
     */
    public static PaymentData getFromIntent(Intent data) {
        String json = data == null ? null : data.getStringExtra(EXTRA_PAYMENT_DATA);
        return json == null ? null : new PaymentData(json);
    }

    public String toJson() {
        return json;
    }
}
