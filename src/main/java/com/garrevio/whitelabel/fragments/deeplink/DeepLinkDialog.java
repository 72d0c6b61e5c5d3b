/*
 * Shows a campaign pop-up built from a DeepLinkData. It has text, an optional image that Picasso
 * loads once the image view has been laid out, and one or two buttons chosen by the link type.
 * ButterKnife binds the views and the component holder fills the services inside onCreateDialog,
 * so both must happen before any field is read there. Building the dialog also starts an
 * asynchronous impression record for the campaign, and its outcome is ignored. Button taps report
 * the campaign id to the ActionCallback given to newInstance and then dismiss the dialog.
 */
package com.garrevio.whitelabel.fragments.deeplink;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

public class DeepLinkDialog extends DialogFragment {
    private DeepLinkData data;
    private ActionCallback listener;

    BusinessProfile businessProfile;
    Picasso picasso;
    StyleSettings analytics;
    AppConfig appSession;
    UCRecordPopupDisplay recordPopupDisplay;

    /**
     * Data and listener go into plain fields, not the arguments bundle, so they live only as long
     * as this instance. The setRetainInstance call in onCreate keeps the instance across
     * configuration changes.
     */
    public static DeepLinkDialog newInstance(DeepLinkData data, ActionCallback listener) {
        DeepLinkDialog f = new DeepLinkDialog();
        f.data = data;
        f.listener = listener;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());

        View v = getActivity().getLayoutInflater().inflate(R.layout.deep_link_dialog, null);
        // Must come before the reads below, because ivImage, tvContent and both buttons stay null
        // until this call assigns them.
        ButterKnife.bind(this, v);

        // dependency injection
        WhitelabelComponentHolder.getInstance().init(this);

        tvContent.setText(data.getContent());

        String imagePath = data.getImagePath();
        // The image is shown only when there is a non-empty path and an item to resolve the scaled
        // folder from. Otherwise the view is removed from layout.
        if (imagePath != null && !imagePath.isEmpty() && data.getItem() != null) {
            // Host, scaled folder and image path are joined in that order with no separator added
            // here, so any slashes must come from the parts themselves.
            String sUrl = appSession.getResolvedHost() + ItemCache.getScaledImagePath(data.getItem(), appSession.densityScale);
            final String fullUrl = sUrl + imagePath;

            ivImage.setVisibility(View.VISIBLE);

            //Use OnGlobalLayout listener so that imageView has a width parameter available
            ViewTreeObserver vto = ivImage.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Removing itself on the first pass means the image is requested once, not on
                    // every later layout.
                    ivImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    int viewWidth = ivImage.getWidth();

                    // A height of 0 makes Picasso keep the aspect ratio while matching the
                    // measured width, e.g. a 600px-wide view and a 1200x800 image gives 600x400.
                    picasso.load(fullUrl)
                            .resize(viewWidth, 0)
                            .into(ivImage);
                }
            });
        } else {
            ivImage.setVisibility(View.GONE);
        }

        DeepLinkData.DeepLinkType type = data.getType();
        // ADD and VIEW show the action button with matching text and a Cancel label. Any other
        // type, including null, hides the action button and labels the remaining one Close.
        if (type == DeepLinkData.DeepLinkType.ADD) {
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(R.string.deep_link_button_action_add);
            btnCancel.setText(R.string.deep_link_button_cancel);
        } else if (type == DeepLinkData.DeepLinkType.VIEW) {
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(R.string.deep_link_button_action_view);
            btnCancel.setText(R.string.deep_link_button_cancel);
        } else {
            btnAction.setVisibility(View.GONE);
            btnAction.setText(R.string.deep_link_button_action_view);
            btnCancel.setText(R.string.deep_link_button_close);
        }
        btnAction.setTextColor(androidx.core.content.ContextCompat.getColor(getContext(), R.color.green));

        // record deep link impression
        recordPopupDisplay.requestAsync(UCRecordPopupDisplay.createRequest(data.getCampaignId()))
                .subscribe(DeepLinkDialog::onRecordResult, false, DeepLinkDialog::onRecordDone);

        builder.setView(v);

        return builder.create();
    }

    /**
     * Result and completion handlers are empty, so the impression record never changes the dialog.
     */
    private static void onRecordResult(Boolean success) {
        // nothing to do here
    }

    private static void onRecordDone() {
        // nothing here
    }

    /**
     * Passes the campaign id and whether it may show again, then closes. Without a listener it
     * only closes.
     */
    @OnClick(R.id.btnCancel)
    public void onCancel() {
        if (listener != null)
            listener.onCancelClicked(data.getCampaignId(), data.isShowAgainAllowed());

        dismiss();
    }

    @OnClick(R.id.btnAction)
    public void onAction() {
        if (listener != null)
            listener.onActionClicked(data.getCampaignId());

        dismiss();
    }

    public interface ActionCallback {
        void onActionClicked(int campaignId);
        void onCancelClicked(int campaignId, boolean showAgain);
    }

    public interface DeepLinkListener {
        void onDeepLinkData(DeepLinkData data);
    }

    /**
     * Package-private so the view binding can assign and clear them directly.
     */
    @BindView(R.id.ivImage) ImageView ivImage;
    @BindView(R.id.tvContent) TextView tvContent;
    @BindView(R.id.btnCancel) TextView btnCancel;
    @BindView(R.id.btnAction) TextView btnAction;
}
