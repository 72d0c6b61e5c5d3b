// Stand-in for the Realex HPP Android SDK (com.realexpayments.hpp), which the registry does not
// serve: not the SDK. Only the members the app calls.
package com.realexpayments.hpp;

import androidx.fragment.app.Fragment;

import java.util.HashMap;

/**
 * Holds the three server URLs of a hosted payment (request producer, payment page, response
 * consumer) and the extra data sent with it, and makes the fragment that shows the page.
 */
public class HPPManager {

    private static boolean isEncoded = false;

    private String hppRequestProducerURL = "";
    private String hppResponseConsumerURL = "";
    private String hppURL = "https://pay.realexpayments.com/pay";
    private final HashMap<String, String> supplementaryData = new HashMap<>();

    public static void setIsEncoded(boolean encoded) {
        isEncoded = encoded;
    }

    public void setHppRequestProducerURL(String hppRequestProducerURL) {
        this.hppRequestProducerURL = hppRequestProducerURL;
    }

    public void setHppResponseConsumerURL(String hppResponseConsumerURL) {
        this.hppResponseConsumerURL = hppResponseConsumerURL;
    }

    public void setHppURL(String hppURL) {
        this.hppURL = hppURL;
    }

    public void setSupplementaryData(String key, String value) {
        supplementaryData.put(key, value);
    }

    public Fragment newInstance() {
        return HPPManagerFragment.create(hppRequestProducerURL, hppURL, hppResponseConsumerURL, supplementaryData, isEncoded);
    }
}
