/*
 * Shows or hides the subscription header banner and sets its label, deactivate button and
 * background colour from three flags. The two background colours are worked out once from the
 * style settings when the binder is built, and each bind call only picks between them.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.util.AppUtils;

import uk.co.hungrrr.bigmannysburgers.R;

public class SubscriptionHeaderBinder
{
	private Context context;

	private int activeColor;
	private int unsavedColor;

	public SubscriptionHeaderBinder( @NonNull Context context, @NonNull StyleSettings styleSettings )
	{
		this.context = context;

		// Each colour is passed through AppUtils.adjustAlpha with 0.85f and kept as an int, so
		// style changes made after construction are not seen.
		this.activeColor = AppUtils.adjustAlpha( styleSettings.colorBaseLighter.getColor(), 0.85f );
		this.unsavedColor = AppUtils.adjustAlpha( styleSettings.colorRemoveIcon.getColor(), 0.85f );
	}

	public void bind( boolean isSubscription, boolean isSelectedSubscription, boolean hasChanges, View viewHeader, TextView tvHeaderLabel, Button btnDeactivate )
	{
		// The header appears only when the basket is a subscription and that subscription is the
		// selected one; in every other case it is hidden and the label, button and colour are left
		// unchanged.
		if ( isSubscription && isSelectedSubscription )
		{
			viewHeader.setVisibility( View.VISIBLE );
			tvHeaderLabel.setText( hasChanges ? context.getString( R.string.subscription_basket_header_unsaved_changes_label ) : context.getString( R.string
					.subscription_basket_header_active_label ) );
			// With unsaved changes the deactivate button shows on the unsaved colour; without them
			// the button is hidden and the active colour is used.
			btnDeactivate.setVisibility( hasChanges ? View.VISIBLE : View.GONE );
			viewHeader.setBackgroundColor( hasChanges ? unsavedColor : activeColor );
		}
		else
		{
			viewHeader.setVisibility( View.GONE );
		}
	}
}
