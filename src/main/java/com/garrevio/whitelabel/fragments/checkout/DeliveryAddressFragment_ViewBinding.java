/*
 * Wires the delivery-address layout into a DeliveryAddressFragment. The constructor looks up each
 * required view in the inflated source, stores it in the fragment's fields, and attaches debounced
 * click listeners to the four clickable buttons so they call the fragment's handlers. This class
 * also keeps its own reference to each clickable view so that unbind can detach the listener
 * later. The constructor runs once per inflated layout, and unbind runs once afterwards, clearing
 * every view field and listener so the fragment holds no views once its layout is gone.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * As a ButterKnife Unbinder, the instance made for a bound layout is the object that later
 * releases that layout's views.
 */
public final class DeliveryAddressFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also uses the null as its already-cleared marker.
   */
  private DeliveryAddressFragment target;

  /**
   * Held only so unbind can remove the click listener; the fragment field gets the same view cast
   * to StyledButton.
   */
  private View viewCbUseBilling;

  private View viewCbUseCurrent;

  private View viewCbUseSavedAddress;

  private View viewCbContinueToOrder;

  /**
   * Each required lookup throws if the ID is absent from source, and the message uses the quoted
   * field and method names. A layout missing any of these views therefore fails during binding
   * instead of leaving a null field.
   */
  public DeliveryAddressFragment_ViewBinding(final DeliveryAddressFragment target, View source) {
    this.target = target;

    View view;
    // Views with a click handler are fetched first as a plain View and then cast for the field.
    // The same untyped view is also saved for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.cbUseBilling, "field 'cbUseBilling' and method 'onUseBillingAddress'");
    target.cbUseBilling = Utils.castView(view, R.id.cbUseBilling, "field 'cbUseBilling'", StyledButton.class);
    viewCbUseBilling = view;
    // DebouncingOnClickListener ignores a repeat tap that arrives before the main thread
    // re-enables clicks, so a quick double tap calls onUseBillingAddress once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUseBillingAddress();
      }
    });
    target.vBtnsSpacer = Utils.findRequiredView(source, R.id.vBtnsSpacer, "field 'vBtnsSpacer'");
    view = Utils.findRequiredView(source, R.id.cbUseCurrent, "field 'cbUseCurrent' and method 'onUseCurrentLocation'");
    target.cbUseCurrent = Utils.castView(view, R.id.cbUseCurrent, "field 'cbUseCurrent'", StyledButton.class);
    viewCbUseCurrent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUseCurrentLocation();
      }
    });
    view = Utils.findRequiredView(source, R.id.cbUseSavedAddress, "field 'cbUseSavedAddress' and method 'onUseSavedAddress'");
    target.cbUseSavedAddress = Utils.castView(view, R.id.cbUseSavedAddress, "field 'cbUseSavedAddress'", Button.class);
    viewCbUseSavedAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUseSavedAddress();
      }
    });
    target.llAddressInputMethodHeaderRoot = Utils.findRequiredViewAsType(source, R.id.llAddressInputMethodHeaderRoot, "field 'llAddressInputMethodHeaderRoot'", LinearLayout.class);
    target.btnAddressFinder = Utils.findRequiredViewAsType(source, R.id.btnAddressFinder, "field 'btnAddressFinder'", GrayToggleButton.class);
    target.btnEnterAddress = Utils.findRequiredViewAsType(source, R.id.btnEnterAddress, "field 'btnEnterAddress'", GrayToggleButton.class);
    target.rootAddressFinder = Utils.findRequiredViewAsType(source, R.id.rootAddressFinder, "field 'rootAddressFinder'", LinearLayout.class);
    target.etAddressFinderPostcode = Utils.findRequiredViewAsType(source, R.id.etAddressFinderPostcode, "field 'etAddressFinderPostcode'", EditTextSimple.class);
    target.btnAddressFinderSearch = Utils.findRequiredViewAsType(source, R.id.btnAddressFinderSearch, "field 'btnAddressFinderSearch'", Button.class);
    target.rootEnterAddress = Utils.findRequiredViewAsType(source, R.id.rootEnterAddress, "field 'rootEnterAddress'", LinearLayout.class);
    // The field names drop the Delivery suffix of the layout IDs; for example, etAddress1 reads
    // R.id.etAddress1Delivery. If either side is renamed, this mapping must be kept in step.
    target.etAddress1 = Utils.findRequiredViewAsType(source, R.id.etAddress1Delivery, "field 'etAddress1'", EditTextSimple.class);
    target.etAddress2 = Utils.findRequiredViewAsType(source, R.id.etAddress2Delivery, "field 'etAddress2'", EditTextSimple.class);
    target.etTown = Utils.findRequiredViewAsType(source, R.id.etTownDelivery, "field 'etTown'", EditTextSimple.class);
    target.etPostCode = Utils.findRequiredViewAsType(source, R.id.etPostCodeDelivery, "field 'etPostCode'", EditTextSimple.class);
    target.etCountry = Utils.findRequiredViewAsType(source, R.id.etCountry, "field 'etCountry'", EditTextSimple.class);
    target.ivArrowDown = Utils.findRequiredViewAsType(source, R.id.ivArrowDown, "field 'ivArrowDown'", ImageViewStyled.class);
    target.flCountryPickerHolder = Utils.findRequiredViewAsType(source, R.id.flCountryPickerHolder, "field 'flCountryPickerHolder'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.cbContinueToOrder, "field 'cbContinueToOrder' and method 'onContinueToOrder'");
    target.cbContinueToOrder = Utils.castView(view, R.id.cbContinueToOrder, "field 'cbContinueToOrder'", Button.class);
    viewCbContinueToOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onContinueToOrder();
      }
    });
    target.rvAutocompletePlaces = Utils.findRequiredViewAsType(source, R.id.rvAutocompletePlaces, "field 'rvAutocompletePlaces'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    DeliveryAddressFragment target = this.target;
    // A second unbind throws instead of passing quietly, because the first call already set target
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled on the local copy of target, since this.target was cleared on the line
    // above.
    target.cbUseBilling = null;
    target.vBtnsSpacer = null;
    target.cbUseCurrent = null;
    target.cbUseSavedAddress = null;
    target.llAddressInputMethodHeaderRoot = null;
    target.btnAddressFinder = null;
    target.btnEnterAddress = null;
    target.rootAddressFinder = null;
    target.etAddressFinderPostcode = null;
    target.btnAddressFinderSearch = null;
    target.rootEnterAddress = null;
    target.etAddress1 = null;
    target.etAddress2 = null;
    target.etTown = null;
    target.etPostCode = null;
    target.etCountry = null;
    target.ivArrowDown = null;
    target.flCountryPickerHolder = null;
    target.cbContinueToOrder = null;
    target.rvAutocompletePlaces = null;

    // Removing each listener drops the anonymous class that captured the fragment, so the views no
    // longer keep it reachable.
    viewCbUseBilling.setOnClickListener(null);
    viewCbUseBilling = null;
    viewCbUseCurrent.setOnClickListener(null);
    viewCbUseCurrent = null;
    viewCbUseSavedAddress.setOnClickListener(null);
    viewCbUseSavedAddress = null;
    viewCbContinueToOrder.setOnClickListener(null);
    viewCbContinueToOrder = null;
  }
}
