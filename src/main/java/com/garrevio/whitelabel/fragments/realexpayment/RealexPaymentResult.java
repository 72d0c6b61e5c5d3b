package com.garrevio.whitelabel.fragments.realexpayment;

import java.util.Map;

/**
 * Reads the key/value answer that the backend's Realex response consumer returns to the hosted
 * payment page: "success" ("true" once the order is paid), the session token to carry on with and
 * the loyalty points the order earned.
 */
public class RealexPaymentResult {

    private final Map<String, String> map;

    public RealexPaymentResult(Map<String, String> map) {
        this.map = map;
    }

    public boolean isSuccessful() {
        return map != null && "true".equalsIgnoreCase(map.get("success"));
    }

    public String getSessionData() {
        return map == null ? null : map.get("sessionToken");
    }

    /**
     * The points earned by the completed order; 0 when the answer names none.
     */
    public int getOrderComplete() {
        String points = map == null ? null : map.get("pointsEarned");
        if (points == null || points.isEmpty()) {
            return 0;
        }
        try {
            return (int) Double.parseDouble(points);
        } catch (NumberFormatException notANumber) {
            return 0;
        }
    }
}
