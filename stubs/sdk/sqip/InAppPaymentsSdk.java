// Stand-in for Square In-App Payments (sqip), which the registry does not serve: not the SDK.
// Only the members the app calls.
package sqip;

/**
 * Holds the Square application id that card entry works for.
 */
public final class InAppPaymentsSdk {

    private static String squareApplicationId;

    private InAppPaymentsSdk() {
    }

    public static void setSquareApplicationId(String applicationId) {
        squareApplicationId = applicationId;
    }
}
