package com.garrevio.whitelabel.fragments.checkout.ordertime;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Connects OrderTimeFragment's layout to its fields and click handlers, and undoes that connection
 * on unbind. The constructor looks up each view by resource id in the given root and stores it on
 * the fragment. For each clickable button it also keeps its own reference and attaches a debounced
 * listener that calls one fragment method. unbind may run only once after construction: it clears
 * the fragment's fields, then detaches the listeners through the kept references. Every lookup is
 * required, so a layout that lacks any id, or holds another view type there, makes construction
 * throw.
 */
public final class OrderTimeFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private OrderTimeFragment target;

  /**
   * Each clickable button is also kept here, because unbind nulls the fragment's copies first and
   * still needs these views to remove their listeners.
   */
  private View payPalButtonView;

  private View evoPayButtonView;

  private View atlanticPaymentButtonView;

  private View cashButtonView;

  private View chargeRoomButtonView;

  private View stripeButtonView;

  private View squareButtonView;

  private View realexButtonView;

  private View wiPayButtonView;

  private View loyaltyPointsButtonView;

  private View manualPaymentButtonView;

  /**
   * source is the root searched for every id; target is final because the anonymous listeners
   * capture it.
   */
  public OrderTimeFragment_ViewBinding(final OrderTimeFragment target, View source) {
    this.target = target;

    // Reused for every clickable button: looked up once as a plain View, then cast for the field,
    // kept for unbind and given its listener.
    View view;
    // The quoted text only names the field in the exception thrown when the id is missing or the
    // view has another type.
    target.topTotalItemCountView = Utils.findRequiredViewAsType(source, R.id.tvItemCount, "field 'topTotalItemCountView'", TextView.class);
    target.topTotalCostView = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'topTotalCostView'", TextView.class);
    target.vgSubscriptionInfoRoot = Utils.findRequiredViewAsType(source, R.id.vgSubscriptionInfoRoot, "field 'vgSubscriptionInfoRoot'", ViewGroup.class);
    target.tvSubscriptionInfoHeader = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionInfoHeader, "field 'tvSubscriptionInfoHeader'", TextView.class);
    target.tvSubscriptionInfoContent = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionInfoContent, "field 'tvSubscriptionInfoContent'", TextView.class);
    // findRequiredView is used where the field is a plain View, so no type check applies.
    target.llTimeAndDatePickers = Utils.findRequiredView(source, R.id.llTimeAndDatePickers, "field 'llTimeAndDatePickers'");
    target.divAdditionalInfo = Utils.findRequiredView(source, R.id.divAdditionalInfo, "field 'divAdditionalInfo'");
    target.llDatePicker = Utils.findRequiredView(source, R.id.llDatePicker, "field 'llDatePicker'");
    target.divDatePicker = Utils.findRequiredView(source, R.id.divDatePicker, "field 'divDatePicker'");
    target.tvSelectedDate = Utils.findRequiredViewAsType(source, R.id.tvSelectedDate, "field 'tvSelectedDate'", TextView.class);
    // The layout must use ImageViewStyled at this id; a plain ImageView would fail the type check.
    target.ivDatePickerArrow = Utils.findRequiredViewAsType(source, R.id.ivDatePickerArrow, "field 'ivDatePickerArrow'", ImageViewStyled.class);
    target.llDateProgressBarContainer = Utils.findRequiredView(source, R.id.llDateProgressBarContainer, "field 'llDateProgressBarContainer'");
    target.tvSelectTime = Utils.findRequiredViewAsType(source, R.id.tvSelectTime, "field 'tvSelectTime'", TextView.class);
    target.llTimePeriod = Utils.findRequiredView(source, R.id.llTimePeriod, "field 'llTimePeriod'");
    target.llProgressBarContainer = Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'llProgressBarContainer'");
    target.ivTimePickerArrow = Utils.findRequiredViewAsType(source, R.id.ivTimePickerArrow, "field 'ivTimePickerArrow'", ImageViewStyled.class);
    target.tvTimePeriod = Utils.findRequiredViewAsType(source, R.id.tvTimePeriod, "field 'tvTimePeriod'", TextView.class);
    target.llAdditionalInfoContainer = Utils.findRequiredView(source, R.id.llAdditionalInfoContainer, "field 'llAdditionalInfoContainer'");
    target.etAdditionalInformation = Utils.findRequiredViewAsType(source, R.id.etAdditionalInformation, "field 'etAdditionalInformation'", EditTextSimple.class);
    target.llButtonLayout = Utils.findRequiredViewAsType(source, R.id.llButtonLayout, "field 'llButtonLayout'", LinearLayout.class);
    target.llPaypalImages = Utils.findRequiredView(source, R.id.llPaypalImages, "field 'llPaypalImages'");
    // The message names both the field and the handler, because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.bPayPal, "field 'paypalButton' and method 'onPayWithPayPal'");
    // castView checks the type of the view already found, so the field, the kept reference and the
    // listener all share one object.
    target.paypalButton = Utils.castView(view, R.id.bPayPal, "field 'paypalButton'", Button.class);
    payPalButtonView = view;
    // The debouncing listener ignores further clicks on any debounced view until a runnable it
    // posts to the main thread turns clicks back on, so a double tap does not call the handler
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the fragment captured above; unbind detaches this listener, so it is never called
        // on a fragment whose fields were cleared.
        target.onPayWithPayPal();
      }
    });
    // Each button below repeats the same four steps: find, cast into the field, keep for unbind,
    // attach a debounced listener that calls one fragment method.
    view = Utils.findRequiredView(source, R.id.bEvoPay, "field 'bEvoPay' and method 'onEvoPayClicked'");
    target.bEvoPay = Utils.castView(view, R.id.bEvoPay, "field 'bEvoPay'", Button.class);
    evoPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEvoPayClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.bAtlanticPayment, "field 'bAtlanticPayment' and method 'onPayWithAtlanticPayment'");
    target.bAtlanticPayment = Utils.castView(view, R.id.bAtlanticPayment, "field 'bAtlanticPayment'", Button.class);
    atlanticPaymentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayWithAtlanticPayment();
      }
    });
    // The debounce flag is shared by every debounced listener, so a click here also blocks a click
    // on another button until the posted re-enable runs.
    view = Utils.findRequiredView(source, R.id.bPayCash, "field 'cashButton' and method 'onPayWithCash'");
    target.cashButton = Utils.castView(view, R.id.bPayCash, "field 'cashButton'", Button.class);
    cashButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayWithCash();
      }
    });
    // The field is chargeRoomBtn while the kept reference is chargeRoomButtonView; unbind clears
    // each in its own section.
    view = Utils.findRequiredView(source, R.id.bChargeRoom, "field 'chargeRoomBtn' and method 'onChargeToRoomClicked'");
    target.chargeRoomBtn = Utils.castView(view, R.id.bChargeRoom, "field 'chargeRoomBtn'", Button.class);
    chargeRoomButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onChargeToRoomClicked();
      }
    });
    // This container and the views just below get no listener, so unbind only nulls their fields
    // and keeps no extra reference for them.
    target.googlePayButtonRoot = Utils.findRequiredViewAsType(source, R.id.googlePayButtonRoot, "field 'googlePayButtonRoot'", FrameLayout.class);
    target.ivGooglePayIcon = Utils.findRequiredViewAsType(source, R.id.ivGooglePayIcon, "field 'ivGooglePayIcon'", ImageView.class);
    target.acceptedCardsLayoutRoot = Utils.findRequiredView(source, R.id.acceptedCardsLayoutRoot, "field 'acceptedCardsLayoutRoot'");
    target.acceptedCardsImagesRoot = Utils.findRequiredView(source, R.id.acceptedCardsImagesRoot, "field 'acceptedCardsImagesRoot'");
    // Each id is searched from source on its own, so lookup order does not change the result; a
    // missing id throws at the first one reached.
    view = Utils.findRequiredView(source, R.id.bPayWithStripe, "field 'stripeButton' and method 'onPayWithStripe'");
    target.stripeButton = Utils.castView(view, R.id.bPayWithStripe, "field 'stripeButton'", Button.class);
    stripeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayWithStripe();
      }
    });
    view = Utils.findRequiredView(source, R.id.bPayWithSquare, "field 'squareButton' and method 'onPayWithSquare'");
    target.squareButton = Utils.castView(view, R.id.bPayWithSquare, "field 'squareButton'", Button.class);
    squareButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayWithSquare();
      }
    });
    view = Utils.findRequiredView(source, R.id.bPayWithRealex, "field 'realexButton' and method 'onPayWithRealex'");
    target.realexButton = Utils.castView(view, R.id.bPayWithRealex, "field 'realexButton'", Button.class);
    realexButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayWithRealex();
      }
    });
    view = Utils.findRequiredView(source, R.id.bPayWithWiPay, "field 'wiPayButton' and method 'onPayWithWiPay'");
    target.wiPayButton = Utils.castView(view, R.id.bPayWithWiPay, "field 'wiPayButton'", Button.class);
    wiPayButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayWithWiPay();
      }
    });
    view = Utils.findRequiredView(source, R.id.bPayLoyaltyPoints, "field 'bPayLoyaltyPoints' and method 'onPayWithLoyaltyPoints'");
    target.bPayLoyaltyPoints = Utils.castView(view, R.id.bPayLoyaltyPoints, "field 'bPayLoyaltyPoints'", Button.class);
    loyaltyPointsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayWithLoyaltyPoints();
      }
    });
    // Last of the clickable buttons; a button added later needs a kept reference, a listener here
    // and matching lines in unbind.
    view = Utils.findRequiredView(source, R.id.bManualPayment, "field 'bManualPayment' and method 'onPayWithManualPayment'");
    target.bManualPayment = Utils.castView(view, R.id.bManualPayment, "field 'bManualPayment'", Button.class);
    manualPaymentButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPayWithManualPayment();
      }
    });
    // The checkbox is bound as a field only; this binding attaches no listener to it.
    target.llAllowSubstitutions = Utils.findRequiredViewAsType(source, R.id.llAllowSubstitutions, "field 'llAllowSubstitutions'", LinearLayout.class);
    target.cbAllowSubstitutions = Utils.findRequiredViewAsType(source, R.id.cbAllowSubstitutions, "field 'cbAllowSubstitutions'", CheckBox.class);
    target.tvAllowSubstitutions = Utils.findRequiredViewAsType(source, R.id.tvAllowSubstitutions, "field 'tvAllowSubstitutions'", TextView.class);
    // Typed as RelativeLayout, so the container at this id must remain that class or a subclass.
    target.llTopTotalCostContainer = Utils.findRequiredViewAsType(source, R.id.llTopTotalCostContainer, "field 'llTopTotalCostContainer'", RelativeLayout.class);
    target.tvDeliveryMessage = Utils.findRequiredViewAsType(source, R.id.tvDeliveryMessage, "field 'tvDeliveryMessage'", TextViewStyled.class);
    target.viewDeliveryMessageSpacing = Utils.findRequiredView(source, R.id.viewDeliveryMessageSpacing, "field 'viewDeliveryMessageSpacing'");
    target.llSubscriptionContainer = Utils.findRequiredViewAsType(source, R.id.llSubscriptionContainer, "field 'llSubscriptionContainer'", LinearLayout.class);
    // Only the RecyclerView itself is bound; no adapter or layout manager is set here.
    target.rvSubscriptionItems = Utils.findRequiredViewAsType(source, R.id.rvSubscriptionItems, "field 'rvSubscriptionItems'", RecyclerView.class);
    target.llOrderPrepTimeContainer = Utils.findRequiredViewAsType(source, R.id.llOrderPrepTimeContainer, "field 'llOrderPrepTimeContainer'", LinearLayout.class);
    target.viewOrderPrepTimeDivider = Utils.findRequiredView(source, R.id.viewOrderPrepTimeDivider, "field 'viewOrderPrepTimeDivider'");
    target.tvOrderPrepMessage = Utils.findRequiredViewAsType(source, R.id.tvOrderPrepMessage, "field 'tvOrderPrepMessage'", TextView.class);
    // Last lookup; the constructor finishes only if every id above was found with the right type.
    target.tvOrderEstimateTitle = Utils.findRequiredViewAsType(source, R.id.tvOrderEstimateTitle, "field 'tvOrderEstimateTitle'", TextView.class);
  }

  /**
   * The order holds: first the guard and the clearing of target, then the fragment's fields, then
   * listener removal through the kept views.
   */
  @Override
  public void unbind() {
    OrderTimeFragment target = this.target;
    // A second call throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the fragment's references to the views, so it no longer holds the view
    // tree after unbind.
    target.topTotalItemCountView = null;
    target.topTotalCostView = null;
    target.vgSubscriptionInfoRoot = null;
    target.tvSubscriptionInfoHeader = null;
    target.tvSubscriptionInfoContent = null;
    target.llTimeAndDatePickers = null;
    target.divAdditionalInfo = null;
    target.llDatePicker = null;
    target.divDatePicker = null;
    target.tvSelectedDate = null;
    target.ivDatePickerArrow = null;
    target.llDateProgressBarContainer = null;
    target.tvSelectTime = null;
    target.llTimePeriod = null;
    target.llProgressBarContainer = null;
    target.ivTimePickerArrow = null;
    target.tvTimePeriod = null;
    target.llAdditionalInfoContainer = null;
    target.etAdditionalInformation = null;
    target.llButtonLayout = null;
    target.llPaypalImages = null;
    target.paypalButton = null;
    target.bEvoPay = null;
    target.bAtlanticPayment = null;
    target.cashButton = null;
    target.chargeRoomBtn = null;
    target.googlePayButtonRoot = null;
    target.ivGooglePayIcon = null;
    target.acceptedCardsLayoutRoot = null;
    target.acceptedCardsImagesRoot = null;
    target.stripeButton = null;
    target.squareButton = null;
    target.realexButton = null;
    target.wiPayButton = null;
    target.bPayLoyaltyPoints = null;
    target.bManualPayment = null;
    target.llAllowSubstitutions = null;
    target.cbAllowSubstitutions = null;
    target.tvAllowSubstitutions = null;
    target.llTopTotalCostContainer = null;
    target.tvDeliveryMessage = null;
    target.viewDeliveryMessageSpacing = null;
    target.llSubscriptionContainer = null;
    target.rvSubscriptionItems = null;
    target.llOrderPrepTimeContainer = null;
    target.viewOrderPrepTimeDivider = null;
    target.tvOrderPrepMessage = null;
    target.tvOrderEstimateTitle = null;

    // Removing the listeners stops taps reaching the fragment after unbind; the kept references
    // are then nulled so this object no longer holds the buttons.
    payPalButtonView.setOnClickListener(null);
    payPalButtonView = null;
    evoPayButtonView.setOnClickListener(null);
    evoPayButtonView = null;
    atlanticPaymentButtonView.setOnClickListener(null);
    atlanticPaymentButtonView = null;
    cashButtonView.setOnClickListener(null);
    cashButtonView = null;
    chargeRoomButtonView.setOnClickListener(null);
    chargeRoomButtonView = null;
    stripeButtonView.setOnClickListener(null);
    stripeButtonView = null;
    squareButtonView.setOnClickListener(null);
    squareButtonView = null;
    realexButtonView.setOnClickListener(null);
    realexButtonView = null;
    wiPayButtonView.setOnClickListener(null);
    wiPayButtonView = null;
    loyaltyPointsButtonView.setOnClickListener(null);
    loyaltyPointsButtonView = null;
    manualPaymentButtonView.setOnClickListener(null);
    manualPaymentButtonView = null;
  }
}
