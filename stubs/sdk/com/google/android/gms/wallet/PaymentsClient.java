// Stand-in for Google Pay (play-services-wallet), which the registry does not serve: not the SDK.
// Only the members the app calls. Google Pay is a billing service: this stand-in never reports a
// payment on its own. There is no Google Pay on this host, so the readiness check and every
// payment request fail the way the real client fails without Google Play services.
package com.google.android.gms.wallet;

import android.content.Context;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class PaymentsClient {

    private final Context context;
    private final Wallet.WalletOptions options;

    PaymentsClient(Context context, Wallet.WalletOptions options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Fails with API_NOT_CONNECTED: Google Pay is not available here, so nobody is ready to pay.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forException(unavailable());
    }

    /**
     * Fails with API_NOT_CONNECTED: no payment data is ever produced here.
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(unavailable());
    }

    private static ApiException unavailable() {
        return new ApiException(new Status(CommonStatusCodes.API_NOT_CONNECTED, "Google Pay is not available on this device"));
    }
}
