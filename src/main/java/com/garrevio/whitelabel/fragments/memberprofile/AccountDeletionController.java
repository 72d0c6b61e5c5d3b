package com.garrevio.whitelabel.fragments.memberprofile;

import android.content.Context;
import android.text.InputType;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCSubmitAccountDeletionCode;
import com.garrevio.whitelabel.logic.usecases.account_deletion.UCTriggerAccountDeletion;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import kotlin.Unit;
import rx.functions.Action1;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Deletes the logged-in member's account in two steps: the server e-mails a confirmation code
 * (requestDeletion), and the code the member types in (askForConfirmationCode) is sent back
 * (confirmDeletion). Once the server has deleted the account, the member's details, basket details
 * and tracked delivery are dropped from the device, which logs the member out.
 */
public class AccountDeletionController {

    /** Shown when the server gives no message of its own. */
    static final String DELETION_FAILED_MESSAGE = "The account could not be deleted. Please try again shortly.";

    private final UCTriggerAccountDeletion triggerDeletion;
    private final UCSubmitAccountDeletionCode submitCode;
    private final UserDetailsCache userDetailsCache;
    private final BasketUserDetailsCache basketUserDetailsCache;
    private final DeliveryLocationCache deliveryLocationCache;

    public AccountDeletionController(UCTriggerAccountDeletion triggerDeletion,
                                     UCSubmitAccountDeletionCode submitCode,
                                     UserDetailsCache userDetailsCache,
                                     BasketUserDetailsCache basketUserDetailsCache,
                                     DeliveryLocationCache deliveryLocationCache) {
        this.triggerDeletion = triggerDeletion;
        this.submitCode = submitCode;
        this.userDetailsCache = userDetailsCache;
        this.basketUserDetailsCache = basketUserDetailsCache;
        this.deliveryLocationCache = deliveryLocationCache;
    }

    /**
     * Asks the server to send the confirmation code. The callback gets whether it was sent; a
     * failed request gives false.
     */
    public void requestDeletion(final Action1<Boolean> callback) {
        triggerDeletion.requestAsync(Unit.INSTANCE).subscribe(
                response -> callback.call(response.getResult() != null && response.getResult().getStatus()),
                false,
                () -> callback.call(false));
    }

    /**
     * Asks the member for the code from the e-mail. The callback gets the code typed in, and is not
     * called when the dialog is cancelled.
     */
    public void askForConfirmationCode(Context context, final Action1<String> callback) {
        new MaterialDialog.Builder(context)
                .title(R.string.account_deletion_code_dialog_title)
                .content(R.string.account_deletion_code_dialog_content)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input(context.getString(R.string.account_deletion_code_dialog_hint), "", false,
                        (dialog, input) -> callback.call(input.toString().trim()))
                .positiveText(R.string.account_deletion_code_dialog_positive_btn)
                .negativeText(R.string.cancel)
                .show();
    }

    /**
     * Sends the code. The callback gets null once the account is deleted, or the message to show.
     */
    public void confirmDeletion(String code, final Action1<String> callback) {
        submitCode.requestAsync(code).subscribe(
                response -> onDeletionAnswered(response, callback),
                false,
                () -> callback.call(DELETION_FAILED_MESSAGE));
    }

    private void onDeletionAnswered(UCSubmitAccountDeletionCode.Response response, Action1<String> callback) {
        UCSubmitAccountDeletionCode.Result result = response.getResult();
        if (result != null && result.getStatus()) {
            deliveryLocationCache.clear();
            basketUserDetailsCache.clear();
            userDetailsCache.clear();
            callback.call(null);
        } else {
            callback.call(result != null && result.getMessage() != null ? result.getMessage() : DELETION_FAILED_MESSAGE);
        }
    }
}
