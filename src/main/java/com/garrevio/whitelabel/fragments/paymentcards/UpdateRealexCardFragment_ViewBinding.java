/*
 * Attaches UpdateRealexCardFragment's view fields to its layout. Clicks on the country field go to
 * onCountryFieldClicked, and clicks on the save button go to onUpdateCard. The fragment builds
 * this binding first in onViewCreated, before it reads those fields. unbind clears the fields and
 * both click listeners, and throws if called twice.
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

public final class UpdateRealexCardFragment_ViewBinding implements Unbinder {
  private UpdateRealexCardFragment target;

  /**
   * Held only so unbind can remove the listeners these two views were given.
   */
  private View countryFieldView;

  private View updateCardButtonView;

  public UpdateRealexCardFragment_ViewBinding(final UpdateRealexCardFragment target, View source) {
    this.target = target;

    View view;
    target.cardInputWidget = Utils.findRequiredViewAsType(source, R.id.cardInputWidget, "field 'cardInputWidget'", CardInputWidget.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.etUpdateRealexCardName, "field 'etName'", EditTextSimple.class);
    // The country field is bound both as a field and as a click target, so a tap on it opens the
    // countries dialog.
    view = Utils.findRequiredView(source, R.id.etUpdatePaymentCardCountry, "field 'etCountry' and method 'onCountryFieldClicked'");
    target.etCountry = Utils.castView(view, R.id.etUpdatePaymentCardCountry, "field 'etCountry'", EditTextSimple.class);
    countryFieldView = view;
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
    // Debouncing keeps a rapid double tap from starting two add-card requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUpdateCard();
      }
    });
  }

  @Override
  public void unbind() {
    UpdateRealexCardFragment target = this.target;
    // A second call throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardInputWidget = null;
    target.etName = null;
    target.etCountry = null;
    target.etAddressLine = null;
    target.etPostcode = null;
    target.ivArrowDown = null;
    target.btnUpdateCard = null;

    // Detaching the listeners drops the views' references to the fragment.
    countryFieldView.setOnClickListener(null);
    countryFieldView = null;
    updateCardButtonView.setOnClickListener(null);
    updateCardButtonView = null;
  }
}
