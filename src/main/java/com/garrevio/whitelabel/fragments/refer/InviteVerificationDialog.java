/*
 * Shows an alert dialog that asks for a verification code under a header and body text, and
 * reports the chosen action to a listener. newInstance sets the texts and listener. onCreate
 * reloads the texts from the arguments, and onCreateDialog inflates the layout, binds the views,
 * injects the business profile and fills in the texts. The three click handlers each call their
 * listener method when one is set and then dismiss, except that submit first refuses codes shorter
 * than six characters.
 */
package com.garrevio.whitelabel.fragments.refer;

import android.app.Dialog;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

public class InviteVerificationDialog extends DialogFragment {

    /**
     * Callbacks for the submit, resend and cancel buttons. Each one is immediately followed by
     * dismiss().
     */
    public interface InviteVerificationListener {
        void onSubmitCode(String code);
        void onResendRequested();
        void onCancelRequested();
    }

    @BindView(R.id.tvHeader)
    TextView tvHeader;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.etVerificationCode)
    EditText etVerificationCode;
    @BindView(R.id.btnResendCode)
    TextView btnResendCode;
    @BindView(R.id.btnCancel)
    TextView btnCancel;

    @Inject
    BusinessProfile businessProfile;

    private String header, content;
    private InviteVerificationListener listener;

    /**
     * header and content are kept in the arguments Bundle as well as in fields; the listener lives
     * only in a field set by newInstance. Buttons only dismiss the dialog while it is null.
     */
    public static InviteVerificationDialog newInstance(String title, String content, InviteVerificationListener listener){
        InviteVerificationDialog dialog = new InviteVerificationDialog();
        dialog.header = title;
        dialog.content = content;
        dialog.listener = listener;
        Bundle args = new Bundle();
        args.putString("header", title);
        args.putString("content", content);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the fragment was recreated without newInstance, the fields start null and only the
        // arguments Bundle still has the texts.
        Bundle args = getArguments();
        if (args != null) {
            header = args.getString("header");
            content = args.getString("content");
        }
        // Retaining the instance keeps the listener field, which is not in the Bundle, across
        // activity recreation. Without it, a recreated dialog would have a null listener and every
        // button would only dismiss.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();

        View view = inflater.inflate(R.layout.invite_verification_dialog, null);
        ButterKnife.bind(this, view);
        // Injection runs on each dialog creation, after the views are bound.
        WhitelabelComponentHolder.getInstance().inject(this);

        tvHeader.setText(header);
        tvContent.setText(content);
        etVerificationCode.setHint(R.string.refer_a_friend_submit_code_text_field_placeholder);
        // AllCaps upper-cases typed and pasted letters, so an entry of ab12cd reaches the listener
        // as AB12CD.
        etVerificationCode.setFilters(new InputFilter[] { new InputFilter.AllCaps() });

        builder.setView(view);
        return builder.create();
    }

    /**
     * The view ids for these three click handlers are set in InviteVerificationDialog_ViewBinding:
     * btnSubmit, btnResendCode and btnCancel.
     */
    @OnClick
    public void onSubmit() {
        // Six characters is the minimum. A five-character entry puts the error on the field and
        // keeps the dialog open, while six or more passes the text on.
        if (etVerificationCode.getText().toString().length() < 6) {
            etVerificationCode.setError(getString(R.string.mobile_verification_min_characters_required));
            return;
        }

        if (listener != null) {
            listener.onSubmitCode(etVerificationCode.getText().toString());
        }
        // Dismisses whether or not a listener was set.
        dismiss();
    }

    @OnClick
    public void onResendCode() {
        if (listener != null) {
            listener.onResendRequested();
        }
        dismiss();
    }

    @OnClick
    public void onCancel() {
        if (listener != null) {
            listener.onCancelRequested();
        }
        dismiss();
    }

}
