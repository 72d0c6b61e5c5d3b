/*
 * Looks up each view of OrderCompleteFragment in the inflated layout by resource id and writes it
 * into the matching fragment field, then wires the rate-our-app button to onRateOurApp. The
 * constructor does all the binding in one pass. unbind later clears every field and detaches the
 * button listener, and it may run only once. Every lookup is required, so a missing id or a view
 * of the wrong class makes the constructor throw an IllegalStateException naming the field from
 * the quoted description.
 */
package com.garrevio.whitelabel.fragments.ordercomplete;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Binds OrderCompleteFragment's views by id and connects the rate button's click to its handler.
 * Every id used here must exist in order_complete_fragment.xml.
 */
public final class OrderCompleteFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets this to null and treats that null as the sign that the
   * bindings were already cleared.
   */
  private OrderCompleteFragment target;

  /**
   * Kept only so unbind can remove the click listener from the same view it was attached to.
   */
  private View rateOurAppButtonView;

  /**
   * source is the root of the fragment's inflated layout, and ids are searched only within it.
   * Lookups run in statement order, so if one throws, the fields assigned before it stay set and
   * the later ones are left untouched.
   */
  public OrderCompleteFragment_ViewBinding(final OrderCompleteFragment target, View source) {
    this.target = target;

    // Reused for the one view that needs both a field and a click listener.
    View view;
    target.btnViewDriverLocation = Utils.findRequiredViewAsType(source, R.id.btnViewDriverLocation, "field 'btnViewDriverLocation'", StyledButton.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.ivQrCode, "field 'ivQrCode'", ImageView.class);
    target.llQrCodeContainer = Utils.findRequiredViewAsType(source, R.id.llQrCodeContainer, "field 'llQrCodeContainer'", LinearLayout.class);
    // The field name and the resource id differ here (tipJar_container), so renaming either side
    // means editing this line.
    target.llTipJarContainer = Utils.findRequiredViewAsType(source, R.id.tipJar_container, "field 'llTipJarContainer'", LinearLayout.class);
    target.progressQrCode = Utils.findRequiredViewAsType(source, R.id.progressQRCode, "field 'progressQrCode'", ProgressBar.class);
    // Looked up untyped first because the same view is needed both for the cast into the field and
    // for attaching the listener.
    view = Utils.findRequiredView(source, R.id.btRateOurApp, "field 'btRateOurApp' and method 'onRateOurApp'");
    target.btRateOurApp = Utils.castView(view, R.id.btRateOurApp, "field 'btRateOurApp'", StyledButton.class);
    rateOurAppButtonView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself on the main
    // thread, so a quick double tap reaches onRateOurApp once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The anonymous listener captures the target parameter, so the button holds a reference to
        // the fragment until unbind removes the listener.
        target.onRateOurApp();
      }
    });
    target.facebookShareButton = Utils.findRequiredViewAsType(source, R.id.facebookShareButton, "field 'facebookShareButton'", FacebookShareButton.class);
    target.tvThanksForOrderHeader = Utils.findRequiredViewAsType(source, R.id.thanksForOrderHeader, "field 'tvThanksForOrderHeader'", TextView.class);
    target.tvThanksForOrderSubheader = Utils.findRequiredViewAsType(source, R.id.thanksForOrderSubheader, "field 'tvThanksForOrderSubheader'", TextView.class);
    target.tvOrderSummaryHeader = Utils.findRequiredViewAsType(source, R.id.orderSummaryHeader, "field 'tvOrderSummaryHeader'", TextView.class);
    // Fields bound with findRequiredView take a plain View, so no class check is made for them.
    target.llRequestedTime = Utils.findRequiredView(source, R.id.llRequestedTime, "field 'llRequestedTime'");
    target.llRequestedTable = Utils.findRequiredView(source, R.id.llRequestedTable, "field 'llRequestedTable'");
    target.tvRequestedTable = Utils.findRequiredViewAsType(source, R.id.requested_table, "field 'tvRequestedTable'", TextView.class);
    target.tvRequestedTableLabel = Utils.findRequiredViewAsType(source, R.id.requested_table_label, "field 'tvRequestedTableLabel'", TextView.class);
    target.tvRequestedTime = Utils.findRequiredViewAsType(source, R.id.requested_time, "field 'tvRequestedTime'", TextView.class);
    target.tvRequestedTimeLabel = Utils.findRequiredViewAsType(source, R.id.requested_time_label, "field 'tvRequestedTimeLabel'", TextView.class);
    target.deliveryCostRoot = Utils.findRequiredView(source, R.id.deliveryCostRoot, "field 'deliveryCostRoot'");
    target.deliveryMethodName = Utils.findRequiredViewAsType(source, R.id.deliveryMethodName, "field 'deliveryMethodName'", TextView.class);
    target.deliveryMethodCost = Utils.findRequiredViewAsType(source, R.id.deliveryMethodCost, "field 'deliveryMethodCost'", TextView.class);
    // The field is couponDeductCostRoot but the id is couponRoot; the coupon name and cost views
    // below also use ids that differ from their field names.
    target.couponDeductCostRoot = Utils.findRequiredView(source, R.id.couponRoot, "field 'couponDeductCostRoot'");
    target.couponName = Utils.findRequiredViewAsType(source, R.id.tvCouponName, "field 'couponName'", TextView.class);
    target.couponDeductCost = Utils.findRequiredViewAsType(source, R.id.tvCouponCost, "field 'couponDeductCost'", TextView.class);
    target.deliveryCostDivider = Utils.findRequiredView(source, R.id.div_deliveryCost, "field 'deliveryCostDivider'");
    target.couponDeductCostDivider = Utils.findRequiredView(source, R.id.div_couponDeductCost, "field 'couponDeductCostDivider'");
    target.bottomTotalCostView = Utils.findRequiredViewAsType(source, R.id.bottom_totalCost_view, "field 'bottomTotalCostView'", TextView.class);
    target.tvPleaseDontKillApp = Utils.findRequiredViewAsType(source, R.id.pleaseDontKillApp, "field 'tvPleaseDontKillApp'", TextView.class);
    target.tvPaymentMethodLabel = Utils.findRequiredViewAsType(source, R.id.paymentMethodLabel, "field 'tvPaymentMethodLabel'", TextView.class);
    target.tvPaymentMethodDescription = Utils.findRequiredViewAsType(source, R.id.paymentMethodDescription, "field 'tvPaymentMethodDescription'", TextView.class);
    target.llPaymentMethod = Utils.findRequiredView(source, R.id.llPaymentMethod, "field 'llPaymentMethod'");
    // Typed as TextViewStyled, so the layout must hold that class (or a subclass) under this id,
    // not a plain TextView.
    target.tvDeliveryMessage = Utils.findRequiredViewAsType(source, R.id.delivery_placement_message, "field 'tvDeliveryMessage'", TextViewStyled.class);
    target.recyclerViewDiscounts = Utils.findRequiredViewAsType(source, R.id.recyclerView_discounts, "field 'recyclerViewDiscounts'", RecyclerView.class);
    target.llLoyaltyDeduction = Utils.findRequiredView(source, R.id.loyaltyDeductionRoot, "field 'llLoyaltyDeduction'");
    target.tvLoyaltyDeductionName = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyDeductionName, "field 'tvLoyaltyDeductionName'", TextView.class);
    target.tvLoyaltyDeductionCost = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyDeductionCost, "field 'tvLoyaltyDeductionCost'", TextView.class);
    target.divLoyaltyDeduction = Utils.findRequiredView(source, R.id.div_loyaltyDeduction, "field 'divLoyaltyDeduction'");
    target.tvLoyaltyPointsEarned = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyPointsEarned, "field 'tvLoyaltyPointsEarned'", TextView.class);
    target.llReferFriendDiscountLayout = Utils.findRequiredView(source, R.id.llReferFriendDiscountLayout, "field 'llReferFriendDiscountLayout'");
    target.divReferFriendDiscount = Utils.findRequiredView(source, R.id.div_referAFriendDiscount, "field 'divReferFriendDiscount'");
    target.tvSubscriptionDetails = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionDetails, "field 'tvSubscriptionDetails'", TextView.class);
    target.tvReferFriendDiscountName = Utils.findRequiredViewAsType(source, R.id.tvReferFriendDiscountName, "field 'tvReferFriendDiscountName'", TextView.class);
    target.tvReferFriendDiscountCost = Utils.findRequiredViewAsType(source, R.id.tvReferFriendDiscountCost, "field 'tvReferFriendDiscountCost'", TextView.class);
    target.divMembersDiscount = Utils.findRequiredView(source, R.id.divMembersDiscount, "field 'divMembersDiscount'");
    target.llMembersDiscountLayout = Utils.findRequiredView(source, R.id.membersDiscountLayout, "field 'llMembersDiscountLayout'");
    target.tvMembersDiscountCost = Utils.findRequiredViewAsType(source, R.id.tvMembersDiscountCost, "field 'tvMembersDiscountCost'", TextView.class);
    target.tvMembersDiscountName = Utils.findRequiredViewAsType(source, R.id.tvMembersDiscountName, "field 'tvMembersDiscountName'", TextView.class);
    // Bound to the id DriverTipDivider, whose capitalisation differs from the other ids here.
    target.divDriverTip = Utils.findRequiredView(source, R.id.DriverTipDivider, "field 'divDriverTip'");
    // Checked only as a ViewGroup, so any container class in the layout satisfies it.
    target.vgDriverTipPlaceholder = Utils.findRequiredViewAsType(source, R.id.vgDriverTipPlaceholder, "field 'vgDriverTipPlaceholder'", ViewGroup.class);
    target.btnRemoveLoyalty = Utils.findRequiredView(source, R.id.btnRemoveLoyalty, "field 'btnRemoveLoyalty'");
    target.tvTipJarText = Utils.findRequiredViewAsType(source, R.id.tvTipJarText, "field 'tvTipJarText'", TextViewStyled.class);
  }

  /**
   * Clears every field the constructor set, then detaches the button listener.
   */
  @Override
  public void unbind() {
    OrderCompleteFragment target = this.target;
    // A second unbind throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a repeat call is refused even if a later step failed.
    this.target = null;

    target.btnViewDriverLocation = null;
    target.ivQrCode = null;
    target.llQrCodeContainer = null;
    target.llTipJarContainer = null;
    target.progressQrCode = null;
    target.btRateOurApp = null;
    target.facebookShareButton = null;
    target.tvThanksForOrderHeader = null;
    target.tvThanksForOrderSubheader = null;
    target.tvOrderSummaryHeader = null;
    target.llRequestedTime = null;
    target.llRequestedTable = null;
    target.tvRequestedTable = null;
    target.tvRequestedTableLabel = null;
    target.tvRequestedTime = null;
    target.tvRequestedTimeLabel = null;
    target.deliveryCostRoot = null;
    target.deliveryMethodName = null;
    target.deliveryMethodCost = null;
    target.couponDeductCostRoot = null;
    target.couponName = null;
    target.couponDeductCost = null;
    target.deliveryCostDivider = null;
    target.couponDeductCostDivider = null;
    target.bottomTotalCostView = null;
    target.tvPleaseDontKillApp = null;
    target.tvPaymentMethodLabel = null;
    target.tvPaymentMethodDescription = null;
    target.llPaymentMethod = null;
    target.tvDeliveryMessage = null;
    target.recyclerViewDiscounts = null;
    target.llLoyaltyDeduction = null;
    target.tvLoyaltyDeductionName = null;
    target.tvLoyaltyDeductionCost = null;
    target.divLoyaltyDeduction = null;
    target.tvLoyaltyPointsEarned = null;
    target.llReferFriendDiscountLayout = null;
    target.divReferFriendDiscount = null;
    target.tvSubscriptionDetails = null;
    target.tvReferFriendDiscountName = null;
    target.tvReferFriendDiscountCost = null;
    target.divMembersDiscount = null;
    target.llMembersDiscountLayout = null;
    target.tvMembersDiscountCost = null;
    target.tvMembersDiscountName = null;
    target.divDriverTip = null;
    target.vgDriverTipPlaceholder = null;
    target.btnRemoveLoyalty = null;
    target.tvTipJarText = null;

    // Removing the listener drops the view's reference to the anonymous listener and, through it,
    // to the fragment. rateOurAppButtonView is non-null here because the constructor either set it
    // or threw before any binding object existed.
    rateOurAppButtonView.setOnClickListener(null);
    rateOurAppButtonView = null;
  }
}
