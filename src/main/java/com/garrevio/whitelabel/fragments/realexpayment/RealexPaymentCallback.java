package com.garrevio.whitelabel.fragments.realexpayment;

import com.realexpayments.hpp.HPPError;

import java.util.Map;

/**
 * Implemented by a screen that hosts the Realex hosted payment page. The main activity, which
 * receives the page's outcome, hands it to the current screen through these methods.
 */
public interface RealexPaymentCallback {

    /**
     * The page finished; the map is the response consumer's answer.
     */
    void onPaymentResult(Map<String, String> map);

    void onPaymentCancelled();

    void onPaymentError(HPPError hppError);
}
