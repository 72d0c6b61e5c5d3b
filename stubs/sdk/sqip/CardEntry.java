// Stand-in for Square In-App Payments (sqip), which the registry does not serve: not the SDK.
// Only the members the app calls. Square is a billing service: this stand-in has no card entry
// screen and never hands out a card nonce on its own; card entry ends canceled. A result intent
// carries a nonce only when a test puts one under EXTRA_NONCE itself.
package sqip;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;

import java.lang.reflect.Method;

public final class CardEntry {

    public static final int DEFAULT_CARD_ENTRY_REQUEST_CODE = 51789;

    /** Key of the entered card's nonce in a card entry result intent. */
    public static final String EXTRA_NONCE = "sqip.CardEntry.nonce";

    private CardEntry() {
    }

    /**
     * Card entry ends at once, canceled: the activity gets its result under
     * DEFAULT_CARD_ENTRY_REQUEST_CODE as if the customer closed the screen.
     */
    public static void startCardEntryActivity(Activity activity) {
        Intent data = new Intent();
        try {
            PendingIntent pending = activity.createPendingResult(DEFAULT_CARD_ENTRY_REQUEST_CODE, data,
                    PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
            if (pending != null) {
                pending.send(activity, Activity.RESULT_CANCELED, data);
            } else {
                // a host without an activity manager (Robolectric) makes no PendingIntent: the
                // result goes to the activity's onActivityResult itself
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, DEFAULT_CARD_ENTRY_REQUEST_CODE, Activity.RESULT_CANCELED, data);
            }
        } catch (PendingIntent.CanceledException ignored) {
            // the activity is gone: nobody is waiting for the result
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads a card entry result intent: a nonce means the card was entered, anything else is
     * canceled.
     */
    public static void handleActivityResult(Intent data, Callback<CardEntryActivityResult> callback) {
        String nonce = data == null ? null : data.getStringExtra(EXTRA_NONCE);
        callback.onResult(nonce == null
                ? CardEntryActivityResult.canceled()
                : CardEntryActivityResult.success(new CardDetails(nonce)));
    }
}
