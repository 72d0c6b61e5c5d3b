/*
 * Builds an alert dialog that asks how an order should be fulfilled, with delivery-agent,
 * collection and cancel buttons, and reports the choice to an OrderMethodListener before
 * dismissing. newInstance stores the store name, listener and collection flag in plain fields
 * rather than in arguments. setRetainInstance keeps this instance, and so those fields, across
 * configuration changes. onCreateDialog binds the layout, injects BusinessProfile and fills the
 * headline and delivery button text from the store name.
 */
package com.garrevio.whitelabel.fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.models.business.BusinessProfile;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Choose Collection or Delivery Agent to deliver the order.
 */
public class OrderMethodPickerDialog extends DialogFragment
{
	@BindView(R.id.btnOrderMethodDeliveryAgent) Button       btnOrderMethodDeliveryAgent;
	@BindView(R.id.btnOrderMethodCollection)    Button       btnOrderMethodCollection;
	@BindView(R.id.btnCancel)                   Button       btnCancel;
	@BindView(R.id.tvOrderMethodHeadline)       TextView     tvOrderMethodHeadline;
	@Inject           BusinessProfile businessProfile;

	private   String                 storeName;
	private   OrderMethodListener    listener;
	/**
	 * When false, the collection button is GONE, leaving only delivery agent and cancel.
	 */
	private   boolean                showCollection;

	public interface OrderMethodListener
	{
		void onDeliveryAgentChosen();

		void onCollectionChosen();
	}

	public static OrderMethodPickerDialog newInstance(String storeName, boolean showCollection, OrderMethodListener orderMethodListener)
	{
		OrderMethodPickerDialog dialog = new OrderMethodPickerDialog();
		dialog.storeName = storeName;
		dialog.listener = orderMethodListener;
		dialog.showCollection = showCollection;
		return dialog;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// A recreated instance would have a null listener and store name, because these are not in
		// the arguments; retention keeps the original instance instead.
		setRetainInstance(true);
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		View bodyView = getActivity().getLayoutInflater().inflate(R.layout.order_method_picker_dialog_layout, null);
		ButterKnife.bind(this, bodyView);
		// Injection must come before the businessProfile call below.
		WhitelabelComponentHolder.getInstance().inject(this);

		String headlineText = getString(R.string.order_method_picker_headline,
				getString(businessProfile.getStoreNamePerNameModel(false)), storeName);

		tvOrderMethodHeadline.setText(headlineText);
		btnOrderMethodDeliveryAgent.setText(getResources().getString(R.string.order_method_picker_delivery_agent,  storeName));
		btnOrderMethodCollection.setVisibility(showCollection ? View.VISIBLE : View.GONE);
			builder.setMessage(getResources().getString(R.string.order_method_picker_message))
			   .setView(bodyView);
		return builder.create();
	}

	@OnClick
	public void chooseDeliveryAgent()
	{
		// The listener runs before dismiss, while the dialog is still attached.
		listener.onDeliveryAgentChosen();
		dismiss();
	}

	@OnClick
	public void chooseCollection()
	{
		listener.onCollectionChosen();
		dismiss();
	}

	@OnClick
	public void cancelDialog()
	{
		dismiss();
	}
}
