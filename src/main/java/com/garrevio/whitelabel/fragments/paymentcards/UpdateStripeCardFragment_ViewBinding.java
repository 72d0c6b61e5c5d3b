/*
 * Connects UpdateStripeCardFragment to its layout. Each annotated field is looked up by id and
 * cast to its type. The country field and the save button get debouncing click listeners, which
 * call onCountryFieldClicked and onUpdateCard. unbind reverses all of this and may run only once.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.stripe.android.view.CardInputWidget;

import uk.co.hungrrr.bigmannysburgers.R;

public final class UpdateStripeCardFragment_ViewBinding implements Unbinder {
  private UpdateStripeCardFragment target;

  /**
   * The two clickable views are kept here so unbind can detach their listeners.
   */
  private View countryFieldView;

  private View updateCardButtonView;

  public UpdateStripeCardFragment_ViewBinding(final UpdateStripeCardFragment target, View source) {
    this.target = target;

    View view;
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.cardInputWidget, "field 'cardInputWidget'", CardInputWidget.class);
    // Looked up once and used both as the etCountry field and as the click target; the description
    // string names both uses in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.etUpdatePaymentCardCountry, "field 'etCountry' and method 'onCountryFieldClicked'");
    target.etCountry = Utils.castView(view, R.id.etUpdatePaymentCardCountry, "field 'etCountry'", EditTextSimple.class);
    countryFieldView = view;
    // The DebouncingOnClickListener from ButterKnife ignores rapid repeat taps, so one burst of
    // taps opens only one country dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCountryFieldClicked();
      }
    });
    target.etAddressLine = Utils.findRequiredViewAsType(source, R.id.etUpdatePaymentCardAddressLine, "field 'etAddressLine'", EditTextSimple.class);
    target.etPostcode = Utils.findRequiredViewAsType(source, R.id.etUpdatePaymentCardPostcode, "field 'etPostcode'", EditTextSimple.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);
    view = Utils.findRequiredView(source, R.id.btnUpdatePaymentCardUpdateCard, "field 'btnUpdateCard' and method 'onUpdateCard'");
    target.btnUpdateCard = Utils.castView(view, R.id.btnUpdatePaymentCardUpdateCard, "field 'btnUpdateCard'", StyledButton.class);
    updateCardButtonView = view;
    // The same debouncing here stops a double tap from starting two saves at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateCard();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateStripeCardFragment target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardInputWidget = null;
    target.etCountry = null;
    target.etAddressLine = null;
    target.etPostcode = null;
    target.ivArrowDown = null;
    target.btnUpdateCard = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the fragment.
    countryFieldView.setOnClickListener(null);
    countryFieldView = null;
    updateCardButtonView.setOnClickListener(null);
    updateCardButtonView = null;
  }
}
