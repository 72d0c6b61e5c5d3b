/*
 * Connects the basket fragment to its inflated layout. The constructor looks up every view in
 * source by id, checks its class, and stores it in the matching fragment field; twelve of the
 * views also get a click listener that calls a fragment method. Those twelve are also kept in
 * private fields here, so unbind can remove their listeners after the fragment's fields are
 * already null. The constructor must run after the layout exists and before the fragment reads any
 * of these fields. unbind may run only once and leaves every field null.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.QuantityButtonStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Binds the basket screen's views and wires its click handlers. A missing required view throws
 * when the binding is created.
 */
public final class BasketFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that owns the fields; unbind sets it to null and uses that null to detect a
   * second call.
   */
  private BasketFragment target;

  /**
   * Each of these twelve fields keeps a view that received a click listener, stored as a plain
   * View so unbind can still reach it once the typed fragment field has been cleared.
   */
  private View viewTvApplyVoucher;

  private View viewViewLocationRoot;

  private View viewBtnSubscriptionDiscardChanges;

  private View viewBtnWeekly;

  private View viewBtnFortnightly;

  private View viewBtnMonthly;

  private View viewCbCheckout;

  private View viewBViewRewardOptions;

  private View viewBtnRemoveLoyalty;

  private View viewBtnLoyaltyOrderPointsRedeem;

  private View viewFlTableSelector;

  private View viewFlSubCustomPlace;

  /**
   * target receives the fields, and source is the root searched for each id. A missing id or a
   * view of the wrong class throws IllegalStateException at once, with the field named in the
   * message, so a layout missing any of these views fails when the binding is built rather than on
   * first use.
   */
  public BasketFragment_ViewBinding(final BasketFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it holds the raw view while that view is cast, stored and
    // given its listener.
    View view;
    // Fields stored as a plain View skip the class check; only the presence of the id is enforced.
    target.llBasketRoot = Utils.findRequiredView(source, R.id.llBasketRoot, "field 'llBasketRoot'");
    // The two placeholders are checked as ViewGroup, so the fragment can treat them as containers
    // without casting.
    target.vgDriverTipPlaceholder = Utils.findRequiredViewAsType(source, R.id.vgDriverTipPlaceholder, "field 'vgDriverTipPlaceholder'", ViewGroup.class);
    target.vgRecommendedItemsPlaceholder = Utils.findRequiredViewAsType(source, R.id.vgRecommendedItemsPlaceholder, "field 'vgRecommendedItemsPlaceholder'", ViewGroup.class);
    target.divDriverTip = Utils.findRequiredView(source, R.id.divDriverTip, "field 'divDriverTip'");
    // The content container must be a LinearLayout, and any other class throws here.
    target.llBasketRootContent = Utils.findRequiredViewAsType(source, R.id.llBasketRootContent, "field 'llBasketRootContent'", LinearLayout.class);
    target.rvBasketItems = Utils.findRequiredViewAsType(source, R.id.rvBasketItems, "field 'rvBasketItems'", RecyclerView.class);
    // Several layout ids use underscores (basket_empty, ll_voucher_layout, et_voucher) while the
    // fields use camel case; the lookup goes by the R.id constant, and the message names the
    // field.
    target.basketEmpty = Utils.findRequiredView(source, R.id.basket_empty, "field 'basketEmpty'");
    target.recyclerViewSurcharges = Utils.findRequiredViewAsType(source, R.id.recyclerViewSurcharges, "field 'recyclerViewSurcharges'", RecyclerView.class);
    target.recyclerViewDiscounts = Utils.findRequiredViewAsType(source, R.id.recyclerViewDiscounts, "field 'recyclerViewDiscounts'", RecyclerView.class);
    // Coupon row: root, divider, name, amount and two removal views. The removal views are bound,
    // but this binding sets no click handler on either.
    target.couponDeductCostRoot = Utils.findRequiredView(source, R.id.couponDeductCostRoot, "field 'couponDeductCostRoot'");
    target.couponDeductCostDivider = Utils.findRequiredView(source, R.id.couponDeductCostDivider, "field 'couponDeductCostDivider'");
    target.couponName = Utils.findRequiredViewAsType(source, R.id.couponName, "field 'couponName'", TextView.class);
    target.couponDeductCost = Utils.findRequiredViewAsType(source, R.id.couponDeductCost, "field 'couponDeductCost'", TextView.class);
    target.btnRemoveCouponStyled = Utils.findRequiredViewAsType(source, R.id.btnRemoveCouponStyled, "field 'btnRemoveCouponStyled'", QuantityButtonStyled.class);
    target.btnRemoveCoupon = Utils.findRequiredViewAsType(source, R.id.btnRemoveCoupon, "field 'btnRemoveCoupon'", ImageButton.class);
    target.llVoucherLayout = Utils.findRequiredView(source, R.id.ll_voucher_layout, "field 'llVoucherLayout'");
    target.etVoucher = Utils.findRequiredViewAsType(source, R.id.et_voucher, "field 'etVoucher'", EditTextSimple.class);
    // The description names both the field and the handler method, so a missing view's error
    // points at both.
    view = Utils.findRequiredView(source, R.id.tvApplyVoucher, "field 'tvApplyVoucher' and method 'onVoucherApply'");
    // castView checks the class of the view already found, and the untyped view is kept separately
    // below for unbind.
    target.tvApplyVoucher = Utils.castView(view, R.id.tvApplyVoucher, "field 'tvApplyVoucher'", TextViewStyled.class);
    viewTvApplyVoucher = view;
    // ButterKnife's listener ignores clicks that follow an accepted one until a reset posted to
    // the main thread runs, so a double tap calls onVoucherApply once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target is the final constructor parameter captured by this listener, which keeps calling
        // it until unbind removes the listener.
        target.onVoucherApply();
      }
    });
    // viewLocationRoot is declared as View, so no cast is needed; the same object goes into both
    // the fragment field and the private field.
    view = Utils.findRequiredView(source, R.id.viewLocationRoot, "field 'viewLocationRoot' and method 'onViewLocation'");
    target.viewLocationRoot = view;
    viewViewLocationRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewLocation();
      }
    });
    // Tip controls: container, divider, name, label, location divider and the quantity views.
    target.llTipsContainer = Utils.findRequiredView(source, R.id.llTipsContainer, "field 'llTipsContainer'");
    target.divTips = Utils.findRequiredView(source, R.id.divTips, "field 'divTips'");
    target.tipName = Utils.findRequiredViewAsType(source, R.id.tipName, "field 'tipName'", TextView.class);
    target.viewLocationLabel = Utils.findRequiredViewAsType(source, R.id.view_location_label, "field 'viewLocationLabel'", TextView.class);
    target.viewLocationDivider = Utils.findRequiredView(source, R.id.viewLocationDivider, "field 'viewLocationDivider'");
    // The minus and plus quantity views are stored as plain Views, and this binding attaches no
    // listener to them.
    target.btnQuantityMinusDefault = Utils.findRequiredView(source, R.id.btnQuantityMinusDefault, "field 'btnQuantityMinusDefault'");
    target.tvQuantityValueDefault = Utils.findRequiredViewAsType(source, R.id.tvQuantityValueDefault, "field 'tvQuantityValueDefault'", TextView.class);
    target.btnQuantityPlusDefault = Utils.findRequiredView(source, R.id.btnQuantityPlusDefault, "field 'btnQuantityPlusDefault'");
    target.tvTotalTip = Utils.findRequiredViewAsType(source, R.id.tvTotalTip, "field 'tvTotalTip'", TextView.class);
    // Subscription section: divider, header root, header label and the cycle picker layout.
    target.divSubscriptionCycles = Utils.findRequiredView(source, R.id.divSubscriptionCycles, "field 'divSubscriptionCycles'");
    target.llSubscriptionHeaderRoot = Utils.findRequiredView(source, R.id.llSubscriptionHeaderRoot, "field 'llSubscriptionHeaderRoot'");
    target.tvSubscriptionHeaderLabel = Utils.findRequiredViewAsType(source, R.id.tvSubscriptionHeaderLabel, "field 'tvSubscriptionHeaderLabel'", TextView.class);
    target.llSubscriptionCyclePickerLayout = Utils.findRequiredView(source, R.id.llSubscriptionCyclePickerLayout, "field 'llSubscriptionCyclePickerLayout'");
    // Like every handler here, onSubscriptionDiscardChanges takes no arguments, so the clicked
    // view p0 is not passed on.
    view = Utils.findRequiredView(source, R.id.btnSubscriptionDiscardChanges, "field 'btnSubscriptionDiscardChanges' and method 'onSubscriptionDiscardChanges'");
    target.btnSubscriptionDiscardChanges = Utils.castView(view, R.id.btnSubscriptionDiscardChanges, "field 'btnSubscriptionDiscardChanges'", Button.class);
    viewBtnSubscriptionDiscardChanges = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSubscriptionDiscardChanges();
      }
    });
    // For the three cycle toggles, the field and the handler share a name: btnWeekly is both the
    // GrayToggleButton field and the method called on click.
    view = Utils.findRequiredView(source, R.id.btnWeekly, "field 'btnWeekly' and method 'btnWeekly'");
    target.btnWeekly = Utils.castView(view, R.id.btnWeekly, "field 'btnWeekly'", GrayToggleButton.class);
    viewBtnWeekly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnWeekly();
      }
    });
    // Follows the weekly toggle's pattern and calls btnFortnightly().
    view = Utils.findRequiredView(source, R.id.btnFortnightly, "field 'btnFortnightly' and method 'btnFortnightly'");
    target.btnFortnightly = Utils.castView(view, R.id.btnFortnightly, "field 'btnFortnightly'", GrayToggleButton.class);
    viewBtnFortnightly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnFortnightly();
      }
    });
    // Follows the same pattern for monthly. Each toggle has its own listener, so the method that
    // runs identifies which toggle was tapped.
    view = Utils.findRequiredView(source, R.id.btnMonthly, "field 'btnMonthly' and method 'btnMonthly'");
    target.btnMonthly = Utils.castView(view, R.id.btnMonthly, "field 'btnMonthly'", GrayToggleButton.class);
    viewBtnMonthly = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnMonthly();
      }
    });
    // The bottom total container must be a LinearLayout, and its cost view a TextView.
    target.llBottomTotalCostContainer = Utils.findRequiredViewAsType(source, R.id.llBottomTotalCostContainer, "field 'llBottomTotalCostContainer'", LinearLayout.class);
    target.bottomTotalCostView = Utils.findRequiredViewAsType(source, R.id.bottomTotalCostView, "field 'bottomTotalCostView'", TextView.class);
    // The collection and delivery toggles are GrayToggleButtons like the cycle toggles, but this
    // binding gives them no click handler.
    target.deliveryPickerRoot = Utils.findRequiredView(source, R.id.deliveryPickerRoot, "field 'deliveryPickerRoot'");
    target.deliveryPickerCollectionButton = Utils.findRequiredViewAsType(source, R.id.deliveryPickerCollectionButton, "field 'deliveryPickerCollectionButton'", GrayToggleButton.class);
    target.deliveryPickerDeliveryButton = Utils.findRequiredViewAsType(source, R.id.deliveryPickerDeliveryButton, "field 'deliveryPickerDeliveryButton'", GrayToggleButton.class);
    target.deliveryPickerDivider = Utils.findRequiredView(source, R.id.deliveryPickerDivider, "field 'deliveryPickerDivider'");
    // Collection store picker: root, label, name, arrow and two dividers, with no listener on any
    // of them here.
    target.collectionStorePickerRoot = Utils.findRequiredView(source, R.id.collectionStorePickerRoot, "field 'collectionStorePickerRoot'");
    target.collectionStorePickerLabel = Utils.findRequiredViewAsType(source, R.id.collectionStorePickerLabel, "field 'collectionStorePickerLabel'", TextView.class);
    target.collectionStorePickerNameView = Utils.findRequiredViewAsType(source, R.id.collectionStorePickerNameView, "field 'collectionStorePickerNameView'", TextView.class);
    target.collectionStorePickerArrow = Utils.findRequiredView(source, R.id.collectionStorePickerArrow, "field 'collectionStorePickerArrow'");
    target.collectionStorePickerLabelDivider = Utils.findRequiredView(source, R.id.collectionStorePickerLabelDivider, "field 'collectionStorePickerLabelDivider'");
    target.collectionStorePickerDivider = Utils.findRequiredView(source, R.id.collectionStorePickerDivider, "field 'collectionStorePickerDivider'");
    // The top total container is checked as a RelativeLayout, unlike the bottom one's
    // LinearLayout; if a layout changes either container's class, binding throws here.
    target.llTopTotalCostContainer = Utils.findRequiredViewAsType(source, R.id.llTopTotalCostContainer, "field 'llTopTotalCostContainer'", RelativeLayout.class);
    target.topTotalItemCountView = Utils.findRequiredViewAsType(source, R.id.topTotalItemCountView, "field 'topTotalItemCountView'", TextView.class);
    target.topTotalCostView = Utils.findRequiredViewAsType(source, R.id.topTotalCostView, "field 'topTotalCostView'", TextView.class);
    // A debounced click on the checkout button calls onCheckout.
    view = Utils.findRequiredView(source, R.id.cbCheckout, "field 'cbCheckout' and method 'onCheckout'");
    target.cbCheckout = Utils.castView(view, R.id.cbCheckout, "field 'cbCheckout'", Button.class);
    viewCbCheckout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckout();
      }
    });
    // A click on the reward options button calls onViewRewardOptions.
    view = Utils.findRequiredView(source, R.id.bViewRewardOptions, "field 'bViewRewardOptions' and method 'onViewRewardOptions'");
    target.bViewRewardOptions = Utils.castView(view, R.id.bViewRewardOptions, "field 'bViewRewardOptions'", Button.class);
    viewBViewRewardOptions = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewRewardOptions();
      }
    });
    // Loyalty section: the group root, the plain options container (a LinearLayout) and the
    // points-to-earn text.
    target.llLoyaltyOptionsGroup = Utils.findRequiredView(source, R.id.llLoyaltyOptionsGroup, "field 'llLoyaltyOptionsGroup'");
    target.llPlainLoyaltyOptions = Utils.findRequiredViewAsType(source, R.id.llPlainLoyaltyOptions, "field 'llPlainLoyaltyOptions'", LinearLayout.class);
    target.tvPointsYouWillEarn = Utils.findRequiredViewAsType(source, R.id.tvPointsYouWillEarn, "field 'tvPointsYouWillEarn'", TextView.class);
    // The remove-loyalty view must be an ImageButton, and a click calls onRemoveLoyalty.
    view = Utils.findRequiredView(source, R.id.btnRemoveLoyalty, "field 'btnRemoveLoyalty' and method 'onRemoveLoyalty'");
    target.btnRemoveLoyalty = Utils.castView(view, R.id.btnRemoveLoyalty, "field 'btnRemoveLoyalty'", ImageButton.class);
    viewBtnRemoveLoyalty = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRemoveLoyalty();
      }
    });
    // The three option buttons are bound only as StyledButtons, and this binding sets no click
    // handler for them.
    target.btnOption1 = Utils.findRequiredViewAsType(source, R.id.btnOption1, "field 'btnOption1'", StyledButton.class);
    target.btnOption2 = Utils.findRequiredViewAsType(source, R.id.btnOption2, "field 'btnOption2'", StyledButton.class);
    target.btnOption3 = Utils.findRequiredViewAsType(source, R.id.btnOption3, "field 'btnOption3'", StyledButton.class);
    target.tvLoyaltyPointsAvailable = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyPointsAvailable, "field 'tvLoyaltyPointsAvailable'", TextView.class);
    target.llOrderLoyaltyPointsOptions = Utils.findRequiredViewAsType(source, R.id.llOrderLoyaltyPointsOptions, "field 'llOrderLoyaltyPointsOptions'", LinearLayout.class);
    target.tvLoyaltyOrderPointsLabel = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyOrderPointsLabel, "field 'tvLoyaltyOrderPointsLabel'", TextView.class);
    // The redeem button is a StyledButton, and its handler is onLoyaltyPointsRedeem rather than a
    // method named after the field.
    view = Utils.findRequiredView(source, R.id.btnLoyaltyOrderPointsRedeem, "field 'btnLoyaltyOrderPointsRedeem' and method 'onLoyaltyPointsRedeem'");
    target.btnLoyaltyOrderPointsRedeem = Utils.castView(view, R.id.btnLoyaltyOrderPointsRedeem, "field 'btnLoyaltyOrderPointsRedeem'", StyledButton.class);
    viewBtnLoyaltyOrderPointsRedeem = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoyaltyPointsRedeem();
      }
    });
    // The loyalty deduction, members discount and refer-a-friend discount rows share one shape: a
    // root, a divider, a name text and a cost text.
    target.llLoyaltyDeduction = Utils.findRequiredView(source, R.id.llLoyaltyDeduction, "field 'llLoyaltyDeduction'");
    target.divLoyaltyDeduction = Utils.findRequiredView(source, R.id.divLoyaltyDeduction, "field 'divLoyaltyDeduction'");
    target.tvLoyaltyDeductionName = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyDeductionName, "field 'tvLoyaltyDeductionName'", TextView.class);
    target.tvLoyaltyDeductionCost = Utils.findRequiredViewAsType(source, R.id.tvLoyaltyDeductionCost, "field 'tvLoyaltyDeductionCost'", TextView.class);
    target.llMembersDiscountLayout = Utils.findRequiredView(source, R.id.ll_members_discount_layout, "field 'llMembersDiscountLayout'");
    target.divMembersDiscount = Utils.findRequiredView(source, R.id.divMembersDiscount, "field 'divMembersDiscount'");
    target.tvMembersDiscountName = Utils.findRequiredViewAsType(source, R.id.tvMembersDiscountName, "field 'tvMembersDiscountName'", TextView.class);
    target.tvMembersDiscountCost = Utils.findRequiredViewAsType(source, R.id.tvMembersDiscountCost, "field 'tvMembersDiscountCost'", TextView.class);
    target.llReferFriendDiscountLayout = Utils.findRequiredView(source, R.id.llReferFriendDiscountLayout, "field 'llReferFriendDiscountLayout'");
    target.divReferFriendDiscount = Utils.findRequiredView(source, R.id.divReferFriendDiscount, "field 'divReferFriendDiscount'");
    target.tvReferFriendDiscountName = Utils.findRequiredViewAsType(source, R.id.tvReferFriendDiscountName, "field 'tvReferFriendDiscountName'", TextView.class);
    target.tvReferFriendDiscountCost = Utils.findRequiredViewAsType(source, R.id.tvReferFriendDiscountCost, "field 'tvReferFriendDiscountCost'", TextView.class);
    // Delivery method name and cost texts, followed by the delivery cost root and divider as plain
    // Views.
    target.deliveryMethodName = Utils.findRequiredViewAsType(source, R.id.deliveryMethodName, "field 'deliveryMethodName'", TextView.class);
    target.deliveryMethodCost = Utils.findRequiredViewAsType(source, R.id.deliveryMethodCost, "field 'deliveryMethodCost'", TextView.class);
    target.deliveryCostRoot = Utils.findRequiredView(source, R.id.delivery_cost_root, "field 'deliveryCostRoot'");
    target.deliveryCostDivider = Utils.findRequiredView(source, R.id.delivery_cost_divider, "field 'deliveryCostDivider'");
    // Table selector: divider and progress container as plain Views, then the tappable frame.
    target.divTableSelector = Utils.findRequiredView(source, R.id.div_table_selector, "field 'divTableSelector'");
    target.llTableSelectorProgressBarContainer = Utils.findRequiredView(source, R.id.ll_table_selector_progress_bar_container, "field 'llTableSelectorProgressBarContainer'");
    // The FrameLayout itself is the click target, and its handler is onTableSelectorTapped.
    view = Utils.findRequiredView(source, R.id.fl_table_selector, "field 'flTableSelector' and method 'onTableSelectorTapped'");
    target.flTableSelector = Utils.castView(view, R.id.fl_table_selector, "field 'flTableSelector'", FrameLayout.class);
    viewFlTableSelector = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTableSelectorTapped();
      }
    });
    // The table name and arrow, plus the delivery message, which must be a TextViewStyled.
    target.tvTableName = Utils.findRequiredViewAsType(source, R.id.tv_table_name, "field 'tvTableName'", TextView.class);
    target.ivTablePickerArrow = Utils.findRequiredViewAsType(source, R.id.iv_table_picker_arrow, "field 'ivTablePickerArrow'", ImageViewStyled.class);
    target.tvDeliveryMessage = Utils.findRequiredViewAsType(source, R.id.tv_delivery_message, "field 'tvDeliveryMessage'", TextViewStyled.class);
    // The sub custom place picker has the same parts as the table picker: name, arrow, divider,
    // tappable frame and progress container.
    target.tvSubCustomPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_sub_custom_place_name, "field 'tvSubCustomPlaceName'", TextView.class);
    target.ivSubCustomPlacePickerArrow = Utils.findRequiredViewAsType(source, R.id.iv_sub_custom_place_picker_arrow, "field 'ivSubCustomPlacePickerArrow'", ImageViewStyled.class);
    target.divSubCustomPlaceSelector = Utils.findRequiredView(source, R.id.div_sub_custom_place_selector, "field 'divSubCustomPlaceSelector'");
    // A click on the frame calls onSelectSubCustomPlace.
    view = Utils.findRequiredView(source, R.id.fl_sub_custom_place, "field 'flSubCustomPlace' and method 'onSelectSubCustomPlace'");
    target.flSubCustomPlace = Utils.castView(view, R.id.fl_sub_custom_place, "field 'flSubCustomPlace'", FrameLayout.class);
    viewFlSubCustomPlace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelectSubCustomPlace();
      }
    });
    target.llSubCustomPlaceSelectorProgressBarContainer = Utils.findRequiredView(source, R.id.ll_sub_custom_place_selector_progress_bar_container, "field 'llSubCustomPlaceSelectorProgressBarContainer'");
    // This is the last lookup. Once the constructor returns, every field that unbind clears is
    // non-null.
    target.divDeliveryMessage = Utils.findRequiredView(source, R.id.div_delivery_message, "field 'divDeliveryMessage'");
  }

  /**
   * Callable at most once: it drops the fragment's view references and detaches all twelve
   * listeners.
   */
  @Override
  public void unbind() {
    // Copied to a local so the fields can still be cleared after this.target is set to null.
    BasketFragment target = this.target;
    // A second call throws here, before anything is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest, so a repeat call fails at the check above even if a later step
    // throws.
    this.target = null;

    // Nulling every field stops the fragment from holding views of a layout that is gone; fragment
    // code that reads one of them afterwards gets null.
    target.llBasketRoot = null;
    target.vgDriverTipPlaceholder = null;
    target.vgRecommendedItemsPlaceholder = null;
    target.divDriverTip = null;
    target.llBasketRootContent = null;
    target.rvBasketItems = null;
    target.basketEmpty = null;
    target.recyclerViewSurcharges = null;
    target.recyclerViewDiscounts = null;
    target.couponDeductCostRoot = null;
    target.couponDeductCostDivider = null;
    target.couponName = null;
    target.couponDeductCost = null;
    target.btnRemoveCouponStyled = null;
    target.btnRemoveCoupon = null;
    target.llVoucherLayout = null;
    target.etVoucher = null;
    target.tvApplyVoucher = null;
    target.viewLocationRoot = null;
    target.llTipsContainer = null;
    target.divTips = null;
    target.tipName = null;
    target.viewLocationLabel = null;
    target.viewLocationDivider = null;
    target.btnQuantityMinusDefault = null;
    target.tvQuantityValueDefault = null;
    target.btnQuantityPlusDefault = null;
    target.tvTotalTip = null;
    target.divSubscriptionCycles = null;
    target.llSubscriptionHeaderRoot = null;
    target.tvSubscriptionHeaderLabel = null;
    target.llSubscriptionCyclePickerLayout = null;
    target.btnSubscriptionDiscardChanges = null;
    target.btnWeekly = null;
    target.btnFortnightly = null;
    target.btnMonthly = null;
    target.llBottomTotalCostContainer = null;
    target.bottomTotalCostView = null;
    target.deliveryPickerRoot = null;
    target.deliveryPickerCollectionButton = null;
    target.deliveryPickerDeliveryButton = null;
    target.deliveryPickerDivider = null;
    target.collectionStorePickerRoot = null;
    target.collectionStorePickerLabel = null;
    target.collectionStorePickerNameView = null;
    target.collectionStorePickerArrow = null;
    target.collectionStorePickerLabelDivider = null;
    target.collectionStorePickerDivider = null;
    target.llTopTotalCostContainer = null;
    target.topTotalItemCountView = null;
    target.topTotalCostView = null;
    target.cbCheckout = null;
    target.bViewRewardOptions = null;
    target.llLoyaltyOptionsGroup = null;
    target.llPlainLoyaltyOptions = null;
    target.tvPointsYouWillEarn = null;
    target.btnRemoveLoyalty = null;
    target.btnOption1 = null;
    target.btnOption2 = null;
    target.btnOption3 = null;
    target.tvLoyaltyPointsAvailable = null;
    target.llOrderLoyaltyPointsOptions = null;
    target.tvLoyaltyOrderPointsLabel = null;
    target.btnLoyaltyOrderPointsRedeem = null;
    target.llLoyaltyDeduction = null;
    target.divLoyaltyDeduction = null;
    target.tvLoyaltyDeductionName = null;
    target.tvLoyaltyDeductionCost = null;
    target.llMembersDiscountLayout = null;
    target.divMembersDiscount = null;
    target.tvMembersDiscountName = null;
    target.tvMembersDiscountCost = null;
    target.llReferFriendDiscountLayout = null;
    target.divReferFriendDiscount = null;
    target.tvReferFriendDiscountName = null;
    target.tvReferFriendDiscountCost = null;
    target.deliveryMethodName = null;
    target.deliveryMethodCost = null;
    target.deliveryCostRoot = null;
    target.deliveryCostDivider = null;
    target.divTableSelector = null;
    target.llTableSelectorProgressBarContainer = null;
    target.flTableSelector = null;
    target.tvTableName = null;
    target.ivTablePickerArrow = null;
    target.tvDeliveryMessage = null;
    target.tvSubCustomPlaceName = null;
    target.ivSubCustomPlacePickerArrow = null;
    target.divSubCustomPlaceSelector = null;
    target.flSubCustomPlace = null;
    target.llSubCustomPlaceSelectorProgressBarContainer = null;
    target.divDeliveryMessage = null;

    // Listeners are removed through the private fields, because the fragment fields are already
    // null. Removing them also drops each view's reference to the fragment, so a click on a view
    // that is still around no longer reaches it.
    viewTvApplyVoucher.setOnClickListener(null);
    viewTvApplyVoucher = null;
    viewViewLocationRoot.setOnClickListener(null);
    viewViewLocationRoot = null;
    viewBtnSubscriptionDiscardChanges.setOnClickListener(null);
    viewBtnSubscriptionDiscardChanges = null;
    viewBtnWeekly.setOnClickListener(null);
    viewBtnWeekly = null;
    viewBtnFortnightly.setOnClickListener(null);
    viewBtnFortnightly = null;
    viewBtnMonthly.setOnClickListener(null);
    viewBtnMonthly = null;
    viewCbCheckout.setOnClickListener(null);
    viewCbCheckout = null;
    viewBViewRewardOptions.setOnClickListener(null);
    viewBViewRewardOptions = null;
    viewBtnRemoveLoyalty.setOnClickListener(null);
    viewBtnRemoveLoyalty = null;
    viewBtnLoyaltyOrderPointsRedeem.setOnClickListener(null);
    viewBtnLoyaltyOrderPointsRedeem = null;
    viewFlTableSelector.setOnClickListener(null);
    viewFlTableSelector = null;
    viewFlSubCustomPlace.setOnClickListener(null);
    // After this the binding holds nothing and cannot be reused, so a new view needs a new
    // binding.
    viewFlSubCustomPlace = null;
  }
}
