/*
 * Dialog telling the user a store is no longer available and offering two choices, a new search or
 * switching to collection. newInstance stores the header and body text in fields that
 * onViewCreated copies into the bound views. onAttach picks a Listener, and each button dismisses
 * the dialog before forwarding the choice.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import uk.co.hungrrr.bigmannysburgers.R;

public class StoreNoLongerAvailableDialog extends DialogFragment {

    public interface Listener {
        void onNewSearch();
        void onUseCollection();
    }

    private String headerText;
    private String contentText;

    private Listener listener;

    @BindView(R.id.tvHeader) TextView tvHeader;
    @BindView(R.id.tvContent) TextView tvContent;

    /**
     * The texts live in plain fields rather than arguments, so they last only as long as this
     * instance; setRetainInstance in onCreate keeps the instance across configuration changes.
     */
    public static StoreNoLongerAvailableDialog newInstance(String headerText, String contentText) {
        StoreNoLongerAvailableDialog dialog = new StoreNoLongerAvailableDialog();
        dialog.headerText = headerText;
        dialog.contentText = contentText;
        return dialog;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // The listener is searched in order: target fragment, then parent fragment, then the
        // hosting context; if none implements Listener, clicks only dismiss.
        if (getTargetFragment() instanceof Listener) {
            listener = (Listener) getTargetFragment();
        } else if (getParentFragment() instanceof Listener) {
            listener = (Listener) getParentFragment();
        } else if (context instanceof Listener) {
            listener = (Listener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the reference stops a retained dialog from holding on to a host that is going
        // away.
        listener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup contains, Bundle savedState) {
        return inflater.inflate(R.layout.store_no_longer_available_dialog, contains, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedState) {
        ButterKnife.bind(this, view);

        tvHeader.setText(headerText);
        tvContent.setText(contentText);
    }

    @OnClick(R.id.btnNewSearch)
    public void onNewSearchClicked() {
        dismiss();

        // The null check covers a detached dialog and hosts without a Listener.
        if (listener != null) {
            listener.onNewSearch();
        }
    }

    @OnClick(R.id.btnUseCollection)
    public void onUseCollectionClicked() {
        dismiss();

        if (listener != null) {
            listener.onUseCollection();
        }
    }
}
