/*
 * Binds PastOrderDetailsProvider's views by resource id from the given root view and routes taps
 * on the repeat-order button to onRepeatOrderTapped. The constructor fills every field in one
 * pass. unbind clears them again, only once, and also detaches the button listener. Each lookup is
 * required, so the layout must contain every id below with a compatible view class, or the
 * constructor throws an IllegalStateException naming the field.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Implements Unbinder so the owner can release all these bindings through a single unbind call.
 */
public final class PastOrderDetailsProvider_ViewBinding implements Unbinder {
  /**
   * Null after unbind; unbind checks it to refuse a second call.
   */
  private PastOrderDetailsProvider target;

  /**
   * Held so unbind can take the listener back off the same view.
   */
  private View repeatOrderButtonView;

  /**
   * Lookups run in statement order. If one throws, the fields before it stay assigned and no
   * binding object is returned, so unbind can never be called for them.
   */
  public PastOrderDetailsProvider_ViewBinding(final PastOrderDetailsProvider target, View source) {
    this.target = target;

    View view;
    // Root rows such as this one are bound as a plain View, so no class check is made for them.
    target.llCollectionRoot = Utils.findRequiredView(source, R.id.llCollectionRoot, "field 'llCollectionRoot'");
    target.tvCollectionPointName = Utils.findRequiredViewAsType(source, R.id.tvCollectionPointName, "field 'tvCollectionPointName'", TextView.class);
    target.tvCollectionPoint = Utils.findRequiredViewAsType(source, R.id.tvCollectionPoint, "field 'tvCollectionPoint'", TextView.class);
    target.llTableRoot = Utils.findRequiredView(source, R.id.llTableRoot, "field 'llTableRoot'");
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tvTableName, "field 'tvTableName'", TextView.class);
    target.recyclerViewDiscounts = Utils.findRequiredViewAsType(source, R.id.recyclerViewDiscounts, "field 'recyclerViewDiscounts'", RecyclerView.class);
    // These two roots are cast to LinearLayout, so unlike llCollectionRoot or llTableRoot the
    // layout must hold that class here.
    target.llTotalRefundedRoot = Utils.findRequiredViewAsType(source, R.id.llTotalRefundedRoot, "field 'llTotalRefundedRoot'", LinearLayout.class);
    target.llTotalPaidRoot = Utils.findRequiredViewAsType(source, R.id.llTotalPaidRoot, "field 'llTotalPaidRoot'", LinearLayout.class);
    target.tvTotalRefunded = Utils.findRequiredViewAsType(source, R.id.tvTotalRefunded, "field 'tvTotalRefunded'", TextView.class);
    target.tvTotalPaid = Utils.findRequiredViewAsType(source, R.id.tvTotalPaid, "field 'tvTotalPaid'", TextView.class);
    target.tvTableLabel = Utils.findRequiredViewAsType(source, R.id.tvTableLabel, "field 'tvTableLabel'", TextView.class);
    target.divRepeatOrder = Utils.findRequiredView(source, R.id.div_repeat_order, "field 'divRepeatOrder'");
    // Looked up once as a View and then cast, because the same view needs both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btRepeatOrder, "field 'btRepeatOrder' and method 'onRepeatOrderTapped'");
    // Must be a Button or a subclass in the layout, or castView throws.
    target.btRepeatOrder = Utils.castView(view, R.id.btRepeatOrder, "field 'btRepeatOrder'", Button.class);
    repeatOrderButtonView = view;
    // The debouncing listener drops taps that arrive before it re-enables itself on the main
    // thread, so a fast double tap reaches onRepeatOrderTapped once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Uses the captured target parameter, so the button keeps a reference to the provider
        // until unbind removes the listener.
        target.onRepeatOrderTapped();
      }
    });
    target.tvCannotRepeatOrder = Utils.findRequiredViewAsType(source, R.id.tvCannotRepeatOrder, "field 'tvCannotRepeatOrder'", TextView.class);
    target.llPreviousOrderFromRoot = Utils.findRequiredView(source, R.id.llPreviousOrderFromRoot, "field 'llPreviousOrderFromRoot'");
    target.tvPreviousOrderFrom = Utils.findRequiredViewAsType(source, R.id.tvPreviousOrderFrom, "field 'tvPreviousOrderFrom'", TextView.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderStatus = Utils.findRequiredViewAsType(source, R.id.tvOrderStatus, "field 'tvOrderStatus'", TextView.class);
    target.deliveryMethodCost = Utils.findRequiredViewAsType(source, R.id.deliveryMethodCost, "field 'deliveryMethodCost'", TextView.class);
    target.deliveryMethodName = Utils.findRequiredViewAsType(source, R.id.deliveryMethodName, "field 'deliveryMethodName'", TextView.class);
    target.deliveryCostRoot = Utils.findRequiredView(source, R.id.deliveryCostRoot, "field 'deliveryCostRoot'");
    // Here the divider id matches the field name, unlike div_deliveryCost in the order-complete
    // binding. Ids are resolved only within source, so the two layouts need not agree.
    target.deliveryCostDivider = Utils.findRequiredView(source, R.id.deliveryCostDivider, "field 'deliveryCostDivider'");
    target.tvDeliveryTitle = Utils.findRequiredViewAsType(source, R.id.tvDeliveryTitle, "field 'tvDeliveryTitle'", TextView.class);
    target.tvDeliveryAddress = Utils.findRequiredViewAsType(source, R.id.tvDeliveryAddress, "field 'tvDeliveryAddress'", TextView.class);
    target.tvTotalCost = Utils.findRequiredViewAsType(source, R.id.tvTotalCost, "field 'tvTotalCost'", TextView.class);
    target.tvOrderMessage = Utils.findRequiredViewAsType(source, R.id.tvOrderMessage, "field 'tvOrderMessage'", TextView.class);
    target.tvEstimatedDelay = Utils.findRequiredViewAsType(source, R.id.tvEstimatedDelay, "field 'tvEstimatedDelay'", TextView.class);
    target.llEstimatedDelay = Utils.findRequiredView(source, R.id.llEstimatedDelay, "field 'llEstimatedDelay'");
    target.vgDriverTipPlaceholder = Utils.findRequiredViewAsType(source, R.id.vgDriverTipPlaceholder, "field 'vgDriverTipPlaceholder'", ViewGroup.class);
    target.divDriverTip = Utils.findRequiredView(source, R.id.div_driver_tip, "field 'divDriverTip'");
    target.llLoyaltyPoints = Utils.findRequiredView(source, R.id.llLoyaltyPoints, "field 'llLoyaltyPoints'");
    target.tvPointsCounter = Utils.findRequiredViewAsType(source, R.id.tvPointsCounter, "field 'tvPointsCounter'", TextView.class);
    target.tvPointsEarned = Utils.findRequiredViewAsType(source, R.id.tvPointsEarned, "field 'tvPointsEarned'", TextView.class);
    target.llLoyaltyCost = Utils.findRequiredView(source, R.id.llLoyaltyCost, "field 'llLoyaltyCost'");
    target.tvLoyaltyCostName = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyCostName, "field 'tvLoyaltyCostName'", TextView.class);
    target.tvLoyaltyCostAmount = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyCostAmount, "field 'tvLoyaltyCostAmount'", TextView.class);
    // divLoyaltyCost is bound to the id div_loyalty, which does not match the field name; rename
    // both together.
    target.divLoyaltyCost = Utils.findRequiredView(source, R.id.div_loyalty, "field 'divLoyaltyCost'");
    target.llOrderMessageRoot = Utils.findRequiredViewAsType(source, R.id.llOrderMessageRoot, "field 'llOrderMessageRoot'", LinearLayout.class);
    target.llRequestedForDate = Utils.findRequiredView(source, R.id.llRequestedForDate, "field 'llRequestedForDate'");
    target.tvRequestedForDate = Utils.findRequiredViewAsType(source, R.id.tvRequestedForDate, "field 'tvRequestedForDate'", TextView.class);
    target.llDeliveryPolicy = Utils.findRequiredView(source, R.id.llDeliveryPolicy, "field 'llDeliveryPolicy'");
    target.tvDeliveryPolicyText = Utils.findRequiredViewAsType(source, R.id.tvDeliveryPolicyText, "field 'tvDeliveryPolicyText'", TextView.class);
    // The last lookup; if it throws, every field above is already set.
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
  }

  /**
   * Clears each field the constructor set, then the listener.
   */
  @Override
  public void unbind() {
    PastOrderDetailsProvider target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the guard still holds even if a later line throws.
    this.target = null;

    target.llCollectionRoot = null;
    target.tvCollectionPointName = null;
    target.tvCollectionPoint = null;
    target.llTableRoot = null;
    target.tvTableName = null;
    target.recyclerViewDiscounts = null;
    target.llTotalRefundedRoot = null;
    target.llTotalPaidRoot = null;
    target.tvTotalRefunded = null;
    target.tvTotalPaid = null;
    target.tvTableLabel = null;
    target.divRepeatOrder = null;
    target.btRepeatOrder = null;
    target.tvCannotRepeatOrder = null;
    target.llPreviousOrderFromRoot = null;
    target.tvPreviousOrderFrom = null;
    target.tvOrderNo = null;
    target.tvOrderStatus = null;
    target.deliveryMethodCost = null;
    target.deliveryMethodName = null;
    target.deliveryCostRoot = null;
    target.deliveryCostDivider = null;
    target.tvDeliveryTitle = null;
    target.tvDeliveryAddress = null;
    target.tvTotalCost = null;
    target.tvOrderMessage = null;
    target.tvEstimatedDelay = null;
    target.llEstimatedDelay = null;
    target.vgDriverTipPlaceholder = null;
    target.divDriverTip = null;
    target.llLoyaltyPoints = null;
    target.tvPointsCounter = null;
    target.tvPointsEarned = null;
    target.llLoyaltyCost = null;
    target.tvLoyaltyCostName = null;
    target.tvLoyaltyCostAmount = null;
    target.divLoyaltyCost = null;
    target.llOrderMessageRoot = null;
    target.llRequestedForDate = null;
    target.tvRequestedForDate = null;
    target.llDeliveryPolicy = null;
    target.tvDeliveryPolicyText = null;
    target.ivQrCode = null;

    // Detaching the listener releases the view's hold on the provider through the anonymous class.
    // The field is non-null here, since a constructed binding always set it.
    repeatOrderButtonView.setOnClickListener(null);
    repeatOrderButtonView = null;
  }
}
