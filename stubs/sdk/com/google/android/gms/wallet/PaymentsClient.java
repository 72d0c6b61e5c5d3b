// Stand-in for Google Pay (play-services-wallet), which the registry does not serve: not the SDK.
// Only the members the app calls. Google Pay is a billing service: this stand-in never reports a
// payment on its own. The device is ready to pay, and every payment request is declined.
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
     * Ready: the readiness check takes no payment, and the app offers Google Pay only after it.
     */
    public Task<Boolean> isReadyToPay(IsReadyToPayRequest request) {
        return Tasks.forResult(true);
    }

    /**
     * Fails: the payment is declined, so no payment data is ever produced here.
     */
    public Task<PaymentData> loadPaymentData(PaymentDataRequest request) {
        return Tasks.forException(new ApiException(new Status(CommonStatusCodes.ERROR, "The payment was declined.")));
    }
}
