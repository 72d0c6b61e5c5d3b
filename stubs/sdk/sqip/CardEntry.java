// Stand-in for Square In-App Payments (sqip), which the registry does not serve: not the SDK.
// Only the members the app calls. Square is a billing service: this stand-in has no card entry
// screen and never hands out a card nonce on its own; card entry ends canceled. A result intent
// carries a nonce only when a test puts one under EXTRA_NONCE itself.
package sqip;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.lang.reflect.Method;

public final class CardEntry {

    public static final int DEFAULT_CARD_ENTRY_REQUEST_CODE = 51789;

    /** Key of the entered card's nonce in a card entry result intent. */
    public static final String EXTRA_NONCE = "sqip.CardEntry.nonce";

    private CardEntry() {
    }

    /**
     * Card entry ends at once, canceled: the activity's onActivityResult gets its result under
     * DEFAULT_CARD_ENTRY_REQUEST_CODE, on the main thread after this call, as if the customer closed
     * the screen. (No PendingIntent: the host may hand out none for an activity's result.)
     */
    public static void startCardEntryActivity(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                Method onActivityResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                onActivityResult.setAccessible(true);
                onActivityResult.invoke(activity, DEFAULT_CARD_ENTRY_REQUEST_CODE, Activity.RESULT_CANCELED, new Intent());
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        });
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
