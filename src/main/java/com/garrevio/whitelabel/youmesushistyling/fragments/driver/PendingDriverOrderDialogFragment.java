/*
 * A dialog with accept, decline and cancel buttons for one order, which reports the driver's
 * choice to a listener. newInstance puts the order and listener straight into fields instead of an
 * arguments bundle. setRetainInstance keeps this same instance across configuration changes, which
 * is what keeps those fields alive. Accept and decline notify the listener and then dismiss;
 * cancel only dismisses.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.garrevio.whitelabel.youmesushistyling.data.Order;

import uk.co.hungrrr.bigmannysburgers.R;

public class PendingDriverOrderDialogFragment extends DialogFragment implements View.OnClickListener {
	private PendingDriverOrderListener listener;
	private Order order;

	/**
	 * The framework needs a public no-argument constructor to re-create the fragment; an instance
	 * built this way has a null order and listener.
	 */
	public PendingDriverOrderDialogFragment() {
	}

	/**
	 * Both values live only in fields and are not saved to instance state.
	 */
	public static PendingDriverOrderDialogFragment newInstance(Order order, PendingDriverOrderListener listener) {
		PendingDriverOrderDialogFragment dialogFragment = new PendingDriverOrderDialogFragment();
		dialogFragment.order = order;
		dialogFragment.listener = listener;
		return dialogFragment;
	}

	public interface PendingDriverOrderListener {
		void onAccept(Order order);

		void onDecline(Order order);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Retain this fragment across configuration changes.
		setRetainInstance(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		// Get the layout inflater
		LayoutInflater inflater = getActivity().getLayoutInflater();

		// Pass null as the parent view because its going in the dialog layout
		View dialogView = inflater.inflate(R.layout.pending_driver_order_dialog, null);

		dialogView.findViewById(R.id.btnAcceptOrder).setOnClickListener(this);
		dialogView.findViewById(R.id.btnDeclineOrder).setOnClickListener(this);
		dialogView.findViewById(R.id.btnCancelAction).setOnClickListener(this);

		builder.setTitle("Accept or Decline order?")
				.setView(dialogView);
		return builder.create();
	}

	@Override
	public void onClick(View v) {
		// With a null listener, accept and decline do nothing and the dialog stays open; only
		// cancel still closes it.
		if (v.getId() == R.id.btnAcceptOrder && listener != null) {
			listener.onAccept(order);
			dismiss();
		}

		if (v.getId() == R.id.btnDeclineOrder && listener != null) {
			listener.onDecline(order);
			dismiss();
		}

		// Cancel works with or without a listener and never notifies it.
		if (v.getId() == R.id.btnCancelAction) {
			dismiss();
		}
	}
}
