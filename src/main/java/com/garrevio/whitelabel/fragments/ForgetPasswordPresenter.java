package com.garrevio.whitelabel.fragments;

import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.user.UCUserSendPasswordResetCode;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.util.AppUtils;

import rx.functions.Action0;
import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Class to present the {@link ForgetPasswordFragment}
 */
public final class ForgetPasswordPresenter
{
    /** The owning fragment */
    private final BaseTabFragment fragment;

    /** The call back to perform once password reset has begun */
    private final Action0 onSuccess;

    /**
     * progressController and sendPasswordResetCode are null until the inject call in the
     * constructor fills them.
     */
    SelectionStack progressController;

    UCUserSendPasswordResetCode sendPasswordResetCode;

    /**
     * Constructor
     *
     * @param fragment The owning fragment
     * @param onSuccess Call back when password reset has begun
     */
    public ForgetPasswordPresenter(final BaseTabFragment fragment, final Action0 onSuccess)
    {
        this.fragment = fragment;
        this.onSuccess = onSuccess;
        // Injection runs last, so the fields above are usable once the constructor returns.
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    /**
     * If the profile has a forgotten-password link, that link is opened in a browser. Otherwise
     * the e-mail is validated and a reset code is requested. Only the browser path uses the
     * fragment parameter; validation errors go to the constructor's fragment.
     */
    public void submitResetRequest(final BaseTabFragment fragment, final BusinessProfile profile, final EditText successEmailET) {

        final ForgetPasswordPresenter self = this;

        if (profile.forgottenPasswordLink != null && !profile.forgottenPasswordLink.isEmpty()) {

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(profile.forgottenPasswordLink));

            // startActivity throws when no app can open the link. This is caught and a general
            // error dialog is shown instead.
            try {
                fragment.startActivity(browserIntent);

            } catch (Exception e) {
                timber.log.Timber.e(e);
                fragment.showDialogWithResources(R.string.error_general_header, R.string.error_general_body);
            }

        } else {

            // Verify email before we send
            if (successEmailET.length() == 0)
            {
                this.fragment.showDialogWithResources(R.string.forgot_password_empty_email_title, R.string.forgot_password_empty_email_body);
                return;
            }

            // Are they actually sending us an email?
            if (!AppUtils.isValidEmail(successEmailET.getText()))
            {
                this.fragment.showDialogWithResources(R.string.forgot_password_email_invalid_title, R.string.forgot_password_email_invalid_body);
                return;
            }

            // The progress key "sendingCode" must match the key both callbacks remove.
            sendPasswordResetCode.requestAsync(successEmailET.getText().toString()).subscribe(sent -> {
                self.onResetCodeSent(sent);
            }, true, () -> self.onResetCodeFailed());
            progressController.pushResource(R.string.progress_sending_reset_code, "sendingCode");
        }
    }

    /**
     * Called when a reset code has actually been sent
     *
     * @param sent Flag to indicate a password reset code was sent or not
     */
    private void onResetCodeSent(final Boolean sent)
    {
        progressController.remove("sendingCode");
        // When sent is false, the progress entry is removed but onSuccess is not called, so the
        // user stays on the screen.
        if (sent)
        {
            onSuccess.call();
        }
    }

    /**
     * Called when a reset code has failed to send
     */
    private void onResetCodeFailed()
    {
        progressController.remove("sendingCode");
    }
}
