/*
 * Drives the refer-a-friend mobile verification flow for one activity. bindSubscriptions listens
 * to two streams from UserDetailsCache: invite status changes go straight to the message chooser,
 * and mobile verification requests at checkout step 1 either ask the server to send an SMS code
 * or, when one is pending, open the code dialog. The dialog's listener submits, resends or
 * cancels, and a successful check updates both user caches and refreshes the basket. Each async
 * request pushes a keyed progress entry on the SelectionStack and removes it on both success and
 * failure.
 */
package com.garrevio.whitelabel.fragments.refer;

import android.content.res.Resources;

import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.MobileNotValidated;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;

import javax.inject.Inject;

import rx.subscriptions.CompositeSubscription;

import uk.co.hungrrr.bigmannysburgers.R;

public class ReferFriendVerificationHelper {

    @Inject
    UCBasketGet basketGet;

    @Inject
    UCRequestVerificationCode requestVerificationCode;

    @Inject
    UCCheckMobileVerificationCode checkVerificationCode;

    @Inject
    SelectionStack progressController;

    @Inject
    UserDetailsCache userDetailsCache;

    @Inject
    MemberSummaryCache memberSummaryCache;

    /**
     * The activity supplies the dialogs and the fragment manager, and its Resources supply every
     * string; both are fixed at construction.
     */
    private BaseActivity activity;
    private Resources resources;

    public ReferFriendVerificationHelper(BaseActivity activity) {
        // The shared component fills the @Inject fields here, so a helper created with new needs
        // no separate injection step; activity must be non-null for getResources below.
        WhitelabelComponentHolder.getInstance().inject(this);

        this.activity = activity;
        this.resources = activity.getResources();
    }

    /**
     * The caller owns compositeSubscription; unsubscribing or clearing it is what stops both
     * callbacks, so its lifetime decides how long this helper reacts.
     */
    public void bindSubscriptions(CompositeSubscription compositeSubscription) {

        // subscribe to invite verification status changes
        compositeSubscription.add(
                userDetailsCache.inviteVerificationStatusObservableOnMain()
                        .subscribe(this::onInviteStatusChanged));

        // subscribe to mobile verification requests
        compositeSubscription.add(
                userDetailsCache.mobileVerificationRequestObservableOnMain()
                        .subscribe(this::onMobileVerificationRequested));
    }

    /**
     * Passes the status through unchanged and never as an initial attempt, so a status of 2 still
     * reaches the just-registered wording only through the mobileStatus check.
     */
    private void onInviteStatusChanged(Integer inviteStatus) {
        showVerificationStatus(inviteStatus, false);
    }

    private void onMobileVerificationRequested(Integer checkoutStep) {
        // checkoutStep is unboxed for this comparison, so it must be non-null; every other step
        // value is ignored.
        if (checkoutStep == 1) {
            requestVerificationCodeIfNeeded();
        }
    }

    /**
     * Three outcomes: no code sent yet starts a send request; an unvalidated invite or an already
     * sent code reopens the dialog as status 1; otherwise nothing happens.
     */
    private void requestVerificationCodeIfNeeded() {

        // should we or need we send a code to the user?
        if (userDetailsCache.getMobileNotValidated() == MobileNotValidated.CODE_NOT_SENT) {

            progressController.pushResource(R.string.progress_sending_code, "sendcode");

            requestVerificationCode.requestAsync(null)
                    .subscribe(
                            this::onCodeRequestComplete,
                            true,
                            this::onCodeRequestFailed);

        } else if (userDetailsCache.isInviteNotValidated()
                || userDetailsCache.getMobileNotValidated() == MobileNotValidated.CODE_SENT) {

            // Status 1 with no flags set selects the plain verify title and the instructions
            // message with the user's telephone number.
            showVerificationStatus(1, false);
        }
    }

    /**
     * The success flag is not read: the progress entry is removed either way and no dialog follows
     * from here.
     */
    private void onCodeRequestComplete(Boolean success) {
        progressController.remove("sendcode");
    }

    private void onCodeRequestFailed() {
        progressController.remove("sendcode");
    }

    private void showVerificationStatus(int mobileStatus, boolean initialAttempt) {
        showVerificationMessage(mobileStatus, initialAttempt, false, false, false);
    }

    /**
     * Only mobileStatus picks the branch: 1 or 2 opens the code dialog, 4 shows the
     * just-registered SMS-not-sent notice, and any other value shows the send-error notice. Inside
     * the dialog branch the flags are tested in the order incorrectCode, failed, then
     * initialAttempt or status 2; for example status 1 with incorrectCode true gives the
     * incorrect-code title even if initialAttempt is also true.
     */
    private void showVerificationMessage(int mobileStatus, boolean initialAttempt, boolean validated, boolean failed, boolean incorrectCode) {

        // prompt user to enter verification code?
        if (mobileStatus == 1
            || mobileStatus == 2
        ) {

            String title, message;

            // show alert contextually based on user action
            if (incorrectCode) {

                title = resources.getString(R.string.refer_a_friend_incorrect_code_title);
                message = resources.getString(R.string.refer_a_friend_verify_invalid_code_instructions_message, userDetailsCache.getTelephone());

            } else if (failed) {

                title = resources.getString(R.string.internet_connection_error_dialog_title);
                message = resources.getString(R.string.refer_a_friend_verify_connection_error_message);

            } else if (initialAttempt || mobileStatus == 2
            ) {

                title = resources.getString(R.string.refer_a_friend_just_registered_title);
                message = resources.getString(R.string.refer_a_friend_verify_instructions_message, userDetailsCache.getTelephone());

            } else {

                title = resources.getString(R.string.refer_a_friend_verify_title);
                message = resources.getString(R.string.refer_a_friend_verify_instructions_message, userDetailsCache.getTelephone());
            }

            showVerificationDialog(title, message);
        }

        else if (mobileStatus == 4) {

            activity.showConfirmDialog(resources.getString(R.string.refer_a_friend_just_registered_title),
                    resources.getString(R.string.refer_a_friend_just_registered_SMS_not_sent_message,
                            userDetailsCache.getTelephone()),
                    null,
                    null);
        }

        else {

            // Reached for 0, 3 or any other value besides 1, 2 and 4, negative ones included.
            activity.showConfirmDialog(resources.getString(R.string.refer_a_friend_verify_title),
                    resources.getString(R.string.refer_a_friend_verify_send_error_message),
                    null,
                    null);
        }
    }

    /**
     * See the validation status from {@link UCCheckMobileVerificationCode}
     */
    private void showVerificationDialog(String title, String message) {

        // The listener is an anonymous class, so its handlers share the helper's caches, resources
        // and progress stack; the dialog is shown on the activity's support fragment manager with
        // its simple class name as tag.
        InviteVerificationDialog.newInstance(title, message, new InviteVerificationDialog.InviteVerificationListener() {
            @Override
            public void onSubmitCode(String code) {

                progressController.pushResource(R.string.progress_verifying_code, "verifycode");

                // The typed code is wrapped by createRequest; on error only the progress entry is
                // cleared and no message is shown from here.
                checkVerificationCode.requestAsync(UCCheckMobileVerificationCode.createRequest(code))
                    .subscribe(this::onVerificationResponse,
                            true,
                            this::hideVerifyingProgress);

            }

            private void onVerificationResponse(UCCheckMobileVerificationCode.Response response) {

                progressController.remove("verifycode");

                // A null response, a null result or a false status all count as a wrong code and
                // reopen the dialog with the incorrect-code wording.
                if (response == null || response.result == null || !response.result.status) {

                    // code was not validated
                    onVerificationFailed();
                    return;
                }

                // is there a balance to be noted?
                if (response.result.referFriendBalance != null) {
                    // The balance is written to both caches only when the server returns one; a
                    // null leaves both caches unchanged.
                    memberSummaryCache.updateReferFriendBalance(response.result.referFriendBalance);
                    userDetailsCache.setReferFriendBalance(response.result.referFriendBalance);
                }

                // user verified mobile number and thereby the invite.
                onVerificationSucceeded(response.result.verificationMessage);
            }

            private void hideVerifyingProgress() {
                progressController.remove("verifycode");
            }

            @Override
            public void onResendRequested() {

                // Resend uses the same request use case as the first send, under its own
                // "resendcode" key so its remove calls leave a "sendcode" or "verifycode" entry in
                // place.
                progressController.pushResource(R.string.progress_resending_code, "resendcode");

                requestVerificationCode.requestAsync(null)
                        .subscribe(
                                this::onResendResponse,
                                true,
                                this::hideResendingProgress
                        );
            }

            private void onResendResponse(Boolean status) {
                progressController.remove("resendcode");
            }

            private void hideResendingProgress() {
                progressController.remove("resendcode");
            }

            // Cancelling only shows a hint; the cached verification flags stay as they were, so a
            // later checkout request can prompt again.
            @Override
            public void onCancelRequested() {

                // user has cancelled the verification
                activity.showConfirmDialog(null,
                        resources.getString(R.string.refer_a_friend_try_later_hint),
                        null,
                        null);
            }

            public void onVerificationSucceeded(String refereeSuccessMessage) {

                String description = resources.getString(R.string.refer_a_friend_verification_complete_title);
                // A null or empty server message falls back to the stock completion text.
                String message = refereeSuccessMessage == null || refereeSuccessMessage.isEmpty()
                        ? resources.getString(R.string.refer_a_friend_verification_complete_message)
                        : refereeSuccessMessage;

                activity.showConfirmDialog(description, message, null, null);

                // Clearing the invite flag and resetting the mobile state lets
                // requestVerificationCodeIfNeeded skip both its branches later, unless
                // fromString(null) maps to CODE_NOT_SENT or CODE_SENT.
                userDetailsCache.setInviteNotValidated(false);
                userDetailsCache.setMobileNotValidated(MobileNotValidated.fromString(null));

                // After both caches are updated the basket is fetched again, and its result is
                // dropped through ignoreResult.
                memberSummaryCache.onMobileVerificationSuccessful();

                // refresh the basket
                basketGet.requestAsync(null).subscribe(this::ignoreResult, false, null);
            }

            // Only reached from onVerificationResponse here; it reuses the message chooser with
            // status 1 and incorrectCode set, which opens a new dialog.
            public void onVerificationFailed() {

                // prompt to re-try mobile verification
                showVerificationMessage(1, false, false, false, true);
            }

            private void ignoreResult(Boolean result) {
                // used only as a callback
            }

        }).show(activity.getSupportFragmentManager(), InviteVerificationDialog.class.getSimpleName());
    }

    /**
     * The selected store's own flag wins whenever a store is selected; only with no selection does
     * the business-wide flag decide. For example a selected store with
     * excludeFromReferLoyaltySystem false returns false even when
     * hasExcludedReferLoyaltySystemStores is true.
     */
    public static boolean isExcludedFromReferLoyalty(StoreCache storeCache, BusinessProfile businessProfile) {

        Store selectedStore = storeCache.getSelectedStore();
        if (selectedStore != null) {

            return selectedStore.excludeFromReferLoyaltySystem;
        }

        return businessProfile.hasExcludedReferLoyaltySystemStores;
    }
}
