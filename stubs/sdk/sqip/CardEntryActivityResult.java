// Stand-in for Square In-App Payments (sqip), which the registry does not serve: not the SDK.
// Only the members the app calls.
package sqip;

/**
 * The outcome of card entry: the entered card's details, or canceled.
 */
public final class CardEntryActivityResult {

    private final CardDetails successValue;

    private CardEntryActivityResult(CardDetails successValue) {
        this.successValue = successValue;
    }

    public static CardEntryActivityResult success(CardDetails cardDetails) {
        return new CardEntryActivityResult(cardDetails);
    }

    public static CardEntryActivityResult canceled() {
        return new CardEntryActivityResult(null);
    }

    public boolean isSuccess() {
        return successValue != null;
    }

    /**
     * The entered card; only for a successful result.
     */
    public CardDetails getSuccessValue() {
        if (successValue == null) {
            throw new IllegalStateException("card entry was canceled");
        }
        return successValue;
    }
}
