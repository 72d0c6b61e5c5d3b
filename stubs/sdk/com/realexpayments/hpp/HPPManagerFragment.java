// Stand-in for the Realex HPP Android SDK (com.realexpayments.hpp), which the registry does not
// serve: not the SDK. Realex is a billing service: this stand-in has no payment page and never
// reports a payment on its own. Once started, the page fails: the host activity's
// HPPManagerListener gets hppManagerFailedWithError.
package com.realexpayments.hpp;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.HashMap;

public class HPPManagerFragment extends Fragment {

    private static final String HPP_REQUEST_PRODUCER_URL = "HPPREQUEST_PRODUCER_URL";
    private static final String HPP_URL = "HPPURL";
    private static final String HPP_RESPONSE_CONSUMER_URL = "HPPRESPONSE_CONSUMER_URL";
    private static final String SUPPLEMENTARY_DATA = "SUPPLEMENTARYDATA";
    private static final String IS_ENCODED = "IS_ENCODED";

    private boolean reported;

    static HPPManagerFragment create(String requestProducerUrl, String hppUrl, String responseConsumerUrl,
                                     HashMap<String, String> supplementaryData, boolean encoded) {
        HPPManagerFragment fragment = new HPPManagerFragment();
        Bundle args = new Bundle();
        args.putString(HPP_REQUEST_PRODUCER_URL, requestProducerUrl);
        args.putString(HPP_URL, hppUrl);
        args.putString(HPP_RESPONSE_CONSUMER_URL, responseConsumerUrl);
        args.putSerializable(SUPPLEMENTARY_DATA, new HashMap<>(supplementaryData));
        args.putBoolean(IS_ENCODED, encoded);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (reported) {
            return;
        }
        reported = true;
        String hppUrl = getArguments() == null ? null : getArguments().getString(HPP_URL);
        FragmentActivity activity = getActivity();
        // posted, so the listener is not called inside the fragment transaction that started this
        new Handler(Looper.getMainLooper()).post(() -> reportFailure(activity, hppUrl));
    }

    @SuppressWarnings("unchecked")
    private static void reportFailure(FragmentActivity activity, String hppUrl) {
        if (activity instanceof HPPManagerListener) {
            ((HPPManagerListener<Object>) activity).hppManagerFailedWithError(
                    new HPPError("The hosted payment page is not available; the payment was not taken", hppUrl));
        }
    }
}
