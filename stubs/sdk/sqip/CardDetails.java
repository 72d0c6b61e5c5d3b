// Stand-in for Square In-App Payments (sqip), which the registry does not serve: not the SDK.
// Only the members the app calls.
package sqip;

/**
 * A card the customer entered, as Square's one-time nonce for it.
 */
public final class CardDetails {

    private final String nonce;

    public CardDetails(String nonce) {
        this.nonce = nonce;
    }

    public String getNonce() {
        return nonce;
    }
}
