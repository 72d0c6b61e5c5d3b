/*
 * Shows the basket tab and turns user actions on it into asynchronous basket and store use cases.
 * Lines, totals, discounts, coupon, surcharges, tips, loyalty and subscription controls are drawn
 * from the injected Basket and StoreCache. Each action pushes a tagged entry on the shared
 * SelectionStack, calls a use case, and removes that tag in both the result and the error
 * callback. refreshBasket is the single redraw path; it runs from the cache observers added in
 * onResume, or through refreshIfNeeded when none are held. Table, room and custom-place choices
 * are loaded on demand and written back into StoreCache, and proceedToCheckout checks them before
 * moving to the details or login screen.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.EditTextStyler;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.activities.MainActivity;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.MapFragment;
import com.garrevio.whitelabel.fragments.StoreOrderHelper;
import com.garrevio.whitelabel.fragments.checkout.LoginForCheckoutFragment;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkHandler;
import com.garrevio.whitelabel.fragments.loyalty.LoyaltyCirclesFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.fragments.storepicker.StorePickerFragment;
import com.garrevio.whitelabel.logic.usecases.UCGetStoreTables;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRedeemLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLoyaltyPoints;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveRestrictedItems;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketToggleSurcharge;
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetCustomPlaces;
import com.garrevio.whitelabel.logic.usecases.get_custom_places.UCGetSubCustomPlaces;
import com.garrevio.whitelabel.logic.usecases.get_rooms.UCGetStoreRooms;
import com.garrevio.whitelabel.logic.usecases.subscription.UCRevertToCurrentSubscription;
import com.garrevio.whitelabel.logic.usecases.subscription.UCUpdateSubscription;
import com.garrevio.whitelabel.logic.usecases.tipping.UCChangeTip;
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.logic.usecases.user.UCUserPickBestStore;
import com.garrevio.whitelabel.models.CustomPlace;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.TipType;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketCoupon;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.basket.BasketMissedDiscount;
import com.garrevio.whitelabel.models.basket.DeliveryInformation;
import com.garrevio.whitelabel.models.basket.LoyaltyPoints;
import com.garrevio.whitelabel.models.basket.LoyaltySystem;
import com.garrevio.whitelabel.models.basket.Surcharge;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.business.StoreSubscription;
import com.garrevio.whitelabel.models.business.StoreTimeSegment;
import com.garrevio.whitelabel.models.business.SubscriptionDay;
import com.garrevio.whitelabel.models.business.store.StoreKnownCustomPlace;
import com.garrevio.whitelabel.models.categories.ItemCache;
import com.garrevio.whitelabel.models.deeplink.NotificationActionCache;
import com.garrevio.whitelabel.models.user.MemberSummaryCache;
import com.garrevio.whitelabel.models.user.MemberSummaryData;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.AppUtils;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.GrayToggleButton;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.QuantityButtonStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.TextViewStyled;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.inject.Inject;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Implements the basket-row callbacks, so the adapter built in bindItemsAdapter can send taps,
 * quantity changes and missed-discount taps back here. Basket, store and selection state all live
 * in the injected caches. The fragment itself keeps only view references, helper presenters, the
 * loyalty redeem options and the place lists behind the last picker shown.
 */
public final class BasketFragment extends BaseTabFragment implements
        BasketItemListener {

    /**
     * Argument key read in onCreateView into comingFromCheckout. When true, proceedToCheckout
     * answers an unavailable store with a dialog offering collection or a new search, instead of
     * the plain time-segment error.
     */
    private final static String TAG_COMING_FROM_CHECKOUT = "TAG_COMING_FROM_CHECKOUT";

    //view refs
    @BindView(R.id.llBasketRoot) View llBasketRoot;
    /**
     * Both placeholders are handed to presenters built in onCreateView, which fill them. The
     * driver-tip presenter also receives divDriverTip so it can show or hide that divider itself.
     */
    @BindView(R.id.vgDriverTipPlaceholder) ViewGroup vgDriverTipPlaceholder;
    @BindView(R.id.vgRecommendedItemsPlaceholder) ViewGroup vgRecommendedItemsPlaceholder;
    @BindView(R.id.divDriverTip) View divDriverTip;
    @BindView(R.id.llBasketRootContent) LinearLayout llBasketRootContent;
    @BindView(R.id.rvBasketItems) RecyclerView rvBasketItems;
    @BindView(R.id.basket_empty) View basketEmpty;
    @BindView(R.id.recyclerViewSurcharges) RecyclerView recyclerViewSurcharges;
    @BindView(R.id.recyclerViewDiscounts) RecyclerView recyclerViewDiscounts;
    @BindView(R.id.couponDeductCostRoot) View couponDeductCostRoot;
    @BindView(R.id.couponDeductCostDivider) View couponDeductCostDivider;
    @BindView(R.id.couponName) TextView couponName;
    @BindView(R.id.couponDeductCost) TextView couponDeductCost;
    /**
     * Exactly one of the two remove-coupon buttons is made visible in onCreateView, chosen by demo
     * mode. Each one's click handler ends in removeCoupon.
     */
    @BindView(R.id.btnRemoveCouponStyled) QuantityButtonStyled btnRemoveCouponStyled;
    @BindView(R.id.btnRemoveCoupon) ImageButton btnRemoveCoupon;
    @BindView(R.id.ll_voucher_layout) View llVoucherLayout;
    @BindView(R.id.et_voucher) EditTextSimple etVoucher;
    @BindView(R.id.tvApplyVoucher) TextViewStyled tvApplyVoucher;
    @BindView(R.id.viewLocationRoot) View viewLocationRoot;
    @BindView(R.id.llTipsContainer) View llTipsContainer;
    @BindView(R.id.divTips) View divTips;
    @BindView(R.id.tipName) TextView tipName;
    @BindView(R.id.view_location_label) TextView viewLocationLabel;
    @BindView(R.id.viewLocationDivider) View viewLocationDivider;
    /**
     * Tip stepper. updateTips rebinds the minus and plus listeners on every refresh, so the value
     * they capture always matches the basket at the last redraw.
     */
    @BindView(R.id.btnQuantityMinusDefault) View btnQuantityMinusDefault;
    @BindView(R.id.tvQuantityValueDefault) TextView tvQuantityValueDefault;
    @BindView(R.id.btnQuantityPlusDefault) View btnQuantityPlusDefault;
    @BindView(R.id.tvTotalTip) TextView tvTotalTip;
    @BindView(R.id.divSubscriptionCycles) View divSubscriptionCycles;
    @BindView(R.id.llSubscriptionHeaderRoot) View llSubscriptionHeaderRoot;
    @BindView(R.id.tvSubscriptionHeaderLabel) TextView tvSubscriptionHeaderLabel;
    @BindView(R.id.llSubscriptionCyclePickerLayout) View llSubscriptionCyclePickerLayout;
    @BindView(R.id.btnSubscriptionDiscardChanges) Button btnSubscriptionDiscardChanges;
    @BindView(R.id.btnWeekly) GrayToggleButton btnWeekly;
    @BindView(R.id.btnFortnightly) GrayToggleButton btnFortnightly;
    @BindView(R.id.btnMonthly) GrayToggleButton btnMonthly;
    @BindView(R.id.llBottomTotalCostContainer) LinearLayout llBottomTotalCostContainer;
    @BindView(R.id.bottomTotalCostView) TextView bottomTotalCostView;
    @BindView(R.id.deliveryPickerRoot) View deliveryPickerRoot;
    @BindView(R.id.deliveryPickerCollectionButton) GrayToggleButton deliveryPickerCollectionButton;
    @BindView(R.id.deliveryPickerDeliveryButton) GrayToggleButton deliveryPickerDeliveryButton;
    @BindView(R.id.deliveryPickerDivider) View deliveryPickerDivider;
    @BindView(R.id.collectionStorePickerRoot) View collectionStorePickerRoot;
    @BindView(R.id.collectionStorePickerLabel) TextView collectionStorePickerLabel;
    @BindView(R.id.collectionStorePickerNameView) TextView collectionStorePickerNameView;
    @BindView(R.id.collectionStorePickerArrow) View collectionStorePickerArrow;
    @BindView(R.id.collectionStorePickerLabelDivider) View collectionStorePickerLabelDivider;
    @BindView(R.id.collectionStorePickerDivider) View collectionStorePickerDivider;
    @BindView(R.id.llTopTotalCostContainer) RelativeLayout llTopTotalCostContainer;
    @BindView(R.id.topTotalItemCountView) TextView topTotalItemCountView;
    @BindView(R.id.topTotalCostView) TextView topTotalCostView;
    @BindView(R.id.cbCheckout) Button cbCheckout;
    @BindView(R.id.bViewRewardOptions) Button bViewRewardOptions;
    @BindView(R.id.llLoyaltyOptionsGroup) View llLoyaltyOptionsGroup;
    @BindView(R.id.llPlainLoyaltyOptions) LinearLayout llPlainLoyaltyOptions;
    @BindView(R.id.tvPointsYouWillEarn) TextView tvPointsYouWillEarn;
    @BindView(R.id.btnRemoveLoyalty) ImageButton btnRemoveLoyalty;
    /**
     * The three redeem buttons take positions 0, 1 and 2 of redeemOptions. Position 0 goes to
     * btnOption1, 1 to btnOption2 and 2 to btnOption3, as set in updateLoyalty.
     */
    @BindView(R.id.btnOption1) StyledButton btnOption1;
    @BindView(R.id.btnOption2) StyledButton btnOption2;
    @BindView(R.id.btnOption3) StyledButton btnOption3;
    @BindView(R.id.tvLoyaltyPointsAvailable) TextView tvLoyaltyPointsAvailable;
    @BindView(R.id.llOrderLoyaltyPointsOptions) LinearLayout llOrderLoyaltyPointsOptions;
    @BindView(R.id.tvLoyaltyOrderPointsLabel) TextView tvLoyaltyOrderPointsLabel;
    @BindView(R.id.btnLoyaltyOrderPointsRedeem) StyledButton btnLoyaltyOrderPointsRedeem;
    @BindView(R.id.llLoyaltyDeduction) View llLoyaltyDeduction;
    @BindView(R.id.divLoyaltyDeduction) View divLoyaltyDeduction;
    @BindView(R.id.tvLoyaltyDeductionName) TextView tvLoyaltyDeductionName;
    @BindView(R.id.tvLoyaltyDeductionCost) TextView tvLoyaltyDeductionCost;
    @BindView(R.id.ll_members_discount_layout) View llMembersDiscountLayout;
    @BindView(R.id.divMembersDiscount) View divMembersDiscount;
    @BindView(R.id.tvMembersDiscountName) TextView tvMembersDiscountName;
    @BindView(R.id.tvMembersDiscountCost) TextView tvMembersDiscountCost;
    @BindView(R.id.llReferFriendDiscountLayout) View llReferFriendDiscountLayout;
    @BindView(R.id.divReferFriendDiscount) View divReferFriendDiscount;
    @BindView(R.id.tvReferFriendDiscountName) TextView tvReferFriendDiscountName;
    @BindView(R.id.tvReferFriendDiscountCost) TextView tvReferFriendDiscountCost;
    @BindView(R.id.deliveryMethodName) TextView deliveryMethodName;
    @BindView(R.id.deliveryMethodCost) TextView deliveryMethodCost;
    @BindView(R.id.delivery_cost_root) View deliveryCostRoot;
    @BindView(R.id.delivery_cost_divider) View deliveryCostDivider;
    @BindView(R.id.div_table_selector) View divTableSelector;
    @BindView(R.id.ll_table_selector_progress_bar_container) View llTableSelectorProgressBarContainer;
    @BindView(R.id.fl_table_selector) FrameLayout flTableSelector;
    @BindView(R.id.tv_table_name) TextView tvTableName;
    @BindView(R.id.iv_table_picker_arrow) ImageViewStyled ivTablePickerArrow;
    @BindView(R.id.tv_delivery_message) TextViewStyled tvDeliveryMessage;
    // sub-custom place UI
    @BindView(R.id.tv_sub_custom_place_name) TextView tvSubCustomPlaceName;
    /**
     * Sub-place selector views. showSubCustomPlaceLoading and showSubCustomPlaceSelectorState
     * toggle these together, so the spinner, name and arrow never show at once.
     */
    @BindView(R.id.iv_sub_custom_place_picker_arrow) ImageViewStyled ivSubCustomPlacePickerArrow;
    @BindView(R.id.div_sub_custom_place_selector) View divSubCustomPlaceSelector;
    @BindView(R.id.fl_sub_custom_place) FrameLayout flSubCustomPlace;
    @BindView(R.id.ll_sub_custom_place_selector_progress_bar_container) View llSubCustomPlaceSelectorProgressBarContainer;
    @BindView(R.id.div_delivery_message) View divDeliveryMessage;

    //data refs
    @Inject Basket basket;
    /**
     * These caches are filled by injection in onCreateView, right after view binding. Several of
     * their fields are written directly by this fragment and read back during checkout:
     * selectedTable, selectedRoom, selectedCustomPlace and selectedSubCustomPlace.
     */
    @Inject StoreCache storeCache;
    @Inject BusinessProfile businessProfile;
    @Inject StoreOrderHelper orderMethodHelper;
    /**
     * Shared progress stack. Every push here carries a string tag, and the matching remove uses
     * the same tag. The tag "basket" is shared by coupon removal, loyalty redemption and loyalty
     * removal.
     */
    @Inject SelectionStack progressHandler;
    @Inject MemberSummaryCache memberSummaryCache;
    @Inject AppConfig themeHelper;
    @Inject StyleSettings appStyle;
    @Inject ItemCache itemCache;
    @Inject UserDetailsCache userDetailsCache;
    @Inject AnalyticsTracker analyticsTracker;
    @Inject UCGetStoreTables getStoreTablesUseCase;
    @Inject UCGetStoreRooms getStoreRoomsUseCase;
    @Inject UCGetCustomPlaces getCustomPlacesUseCase;
    @Inject UCGetSubCustomPlaces getSubCustomPlacesUseCase;
    @Inject NotificationActionCache notificationActionCache;

    //use cases
    @Inject UCChangeTip changeTipUseCase;
    /**
     * Each use case is called as requestAsync(request).subscribe(onResult, flag, onError). The
     * call sites here always remove their progress tag in both callbacks, so the stack is emptied
     * whether the call succeeds or fails.
     */
    @Inject UCBasketApplyCoupon applyCouponUseCase;
    @Inject UCBasketRemoveCoupon removeCouponUseCase;
    @Inject UCBasketToggleSurcharge toggleSurchargeUseCase;
    @Inject UCUserGetMemberSummary memberSummaryUseCase;
    @Inject UCBasketChangeLineQuantity changeLineQuantityUseCase;
    @Inject UCBasketRedeemLoyaltyPoints redeemLoyaltyPointsUseCase;
    @Inject UCBasketRemoveLoyaltyPoints removeLoyaltyPointsUseCase;
    @Inject UCBasketRemoveRestrictedItems removeRestrictedItemsUseCase;
    @Inject UCUserChangeSelectedStore changeSelectedStoreUseCase;
    @Inject UCUserPickBestStore pickBestStoreUseCase;
    @Inject UCRevertToCurrentSubscription revertSubscriptionUseCase;
    @Inject UCUpdateSubscription updateSubscriptionUseCase;

    /**
     * Set while drawing the collection picker. When false, the view-location row reruns the
     * best-store search instead of opening the map, and the row's label reads as a prompt to check
     * open stores.
     */
    private boolean storePickerEnabled = true;

    /**
     * Delivery toggle handler, shared by both picker modes in updateDeliveryPickers.
     */
    private final View.OnClickListener deliveryOptionClickListener = this::onDeliveryOptionClick;
    /**
     * Collection toggle handler. It always requests a switch to collection by passing false for
     * delivery, along with the store's current subscription cycle label. Which store it uses
     * depends on menu groups: with them it keeps the selected store, and without them it takes the
     * nearest collection store. Nothing happens if no store is found.
     */
    private final View.OnClickListener collectionOptionClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            Store store;
            if (businessProfile.useMenuGroups) {
                store = storeCache.getSelectedStore();
            } else {
                store = orderMethodHelper.findNearestCollectionStore(storeCache.getStores());
            }

            if (store != null) {
                requestStoreChange(UCUserChangeSelectedStore.createRequest(store.storeId,
                        false,
                        orderMethodHelper.getSubscriptionCycleLabel(store)));
            }
        }
    };
    /**
     * The arrow listener is put on the collection store row. The other listener goes on the
     * collection toggle when more than one store can collect. Both open the same store picker.
     */
    private final View.OnClickListener storePickerArrowClickListener = this::onStorePickerArrowTapped;
    private final View.OnClickListener storePickerClickListener = this::onStorePickerTapped;

    /**
     * Built by bindItemsAdapter, which chooses a header strategy by subscription state. It is
     * rebuilt whenever the store cache emits, because a store change can switch between weekday,
     * subscription and default mode.
     */
    private BasketHeaderStrategy itemsAdapter;
    private SurchargesAdapter surchargesAdapter;
    private DiscountsAdapter discountsAdapter;
    private DriverTipPresenter driverTipPresenter;
    private boolean comingFromCheckout;
    private DeepLinkHandler deepLinkPresenter;
    private RecommendedItemsPresenter recommendedItemsPresenter;
    private BasketEmptyStateController emptyStateController;

    /**
     * Cleared and refilled on every updateLoyalty call. It holds at most three entries, matching
     * the three option buttons, ordered from the smallest redemption to the largest.
     */
    private final ArrayList<RedeemOption> redeemOptions = new ArrayList<>(3);

    /**
     * Copies of the lists shown in the last custom-place and sub-place pickers. selectCustomPlace
     * and selectSubCustomPlace look up the picked name here to recover the full object. Both
     * return early while their list is null.
     */
    private List<CustomPlace> customPlaces;
    private List<CustomPlace> subCustomPlaces;
    /**
     * Set in selectCustomPlace when sub-places turn out to exist. At checkout it makes a sub-place
     * selection mandatory for a default known custom place.
     */
    private boolean subPlacesAvailable;

    /**
     * Builds the fragment with the standard tab-index arguments. withComingFromCheckout can add
     * the checkout flag to the same bundle afterwards.
     */
    public static BasketFragment newInstance(int tabIndex) {
        BasketFragment basketFragment = new BasketFragment();
        basketFragment.setArguments(BaseTabFragment.createTabArguments(tabIndex));
        return basketFragment;
    }

    /**
     * Adds the coming-from-checkout flag to an argument bundle and returns that same bundle. A
     * null bundle comes back unchanged, and no flag is written.
     */
    public static Bundle withComingFromCheckout(Bundle args, boolean comingFromCheckout) {
        if (args != null){
            args.putBoolean(TAG_COMING_FROM_CHECKOUT, comingFromCheckout);
        }
        return args;
    }

    /**
     * Inflates the layout, then binds views and injects dependencies in that order: the
     * empty-state controller and all the styling below need both. It then configures the voucher,
     * coupon, table-hint and presenter views once per view creation. The data-driven redraw
     * happens later, in onResume.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.basket_fragment, container, false);

        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().inject(this);

        // The controller receives both the root and its content view. It is also passed as the
        // callback to the recommended-items presenter, so it can update the empty state when
        // recommendations change.
        emptyStateController = new BasketEmptyStateController(llBasketRoot, llBasketRootContent);

        // Missing arguments leave comingFromCheckout at its default of false.
        if (getArguments() != null) {
            comingFromCheckout = getArguments().getBoolean(TAG_COMING_FROM_CHECKOUT, false);
        }

        setupBasketItemsList(rvBasketItems);
        setupSurcharges(recyclerViewSurcharges);
        setupDiscounts(recyclerViewDiscounts);

        // The voucher field is styled first. The hint and button text then come in two wording
        // sets, chosen by the business's GDK style flag.
        new EditTextStyler(getContext()).style(etVoucher);
        if (businessProfile.useGdkStyle) {
            etVoucher.setHintText(getString(R.string.checkout_fragment_hint_voucher_code_gdk), true);
            tvApplyVoucher.setText(R.string.checkout_fragment_apply_voucher_gdk);
        } else {
            etVoucher.setHintText(getString(R.string.checkout_fragment_hint_voucher_code), true);
            tvApplyVoucher.setText(R.string.checkout_fragment_apply_voucher);
        }

        // Tints the loyalty removal icon with the theme's dark base color. SRC_IN keeps the icon's
        // shape and replaces its color.
        btnRemoveLoyalty.setColorFilter(appStyle.colorBaseDark.getColor(), PorterDuff.Mode.SRC_IN);
        cbCheckout.setText(R.string.checkout_fragment_secure_checkout);
        bViewRewardOptions.setText(R.string.checkout_fragment_view_reward_options);

        ivTablePickerArrow.setStyledImage(R.drawable.vector_down_arrow, true);

        // In demo mode only the styled remove button is shown. Otherwise the plain image button is
        // shown and tinted: the lighter base color in the orange theme, the dark base color in any
        // other.
        if (themeHelper.isDemoMode()) {
            btnRemoveCouponStyled.setVisibility(View.VISIBLE);
            btnRemoveCoupon.setVisibility(View.GONE);
            btnRemoveCouponStyled.setOnClickListener(this::onRemoveCouponStyledClick);
        } else {
            btnRemoveCouponStyled.setVisibility(View.GONE);
            btnRemoveCoupon.setVisibility(View.VISIBLE);

            if (themeHelper.isOrangeTheme()) {
                btnRemoveCoupon.setColorFilter(appStyle.colorBaseLighter.getColor(), PorterDuff.Mode.SRC_IN);
            } else {
                btnRemoveCoupon.setColorFilter(appStyle.colorBaseDark.getColor(), PorterDuff.Mode.SRC_IN);
            }

            btnRemoveCoupon.setOnClickListener(this::onRemoveCouponClick);
        }

        // Vouchers are offered only when the business has them and the basket is not a
        // subscription. For example, a basket with any subscription type set hides the voucher row
        // even when hasVouchers is true.
        boolean shouldShowVouchers = businessProfile.hasVouchers && basket.subscriptionType == null;
        llVoucherLayout.setVisibility(shouldShowVouchers ? View.VISIBLE : View.GONE);

        // Assign to table/room label not default
        if ((storeCache.orderMethod != null) && (storeCache.orderMethod == OrderMethod.ROOM_ORDER )) {
            // The table selector's hint depends on the order method: room wording for room orders,
            // and the known custom place's singular name for custom places. Every other method
            // uses table wording.
            tvTableName.setHint(getString(R.string.basket_choose_your_room));
        } /* Custom Place */ else if ((storeCache.orderMethod != null) && (storeCache.orderMethod == OrderMethod.CUSTOM_PLACE_ORDER)) {

            // Custom-place orders need the store's known custom place to name the selector.
            // Without it, a short toast is shown and the selector is hidden entirely.
            if(storeCache.selectedStoreKnownCustomPlace == null) {
                Toast.makeText(requireContext(), "Ups, Failed to load custom places.", Toast.LENGTH_SHORT).show();
                flTableSelector.setVisibility(View.GONE);
            } /* Default Place */ else if(storeCache.selectedStoreKnownCustomPlace.isDefault()) {
                // A default known custom place takes its singular label from the selected store. A
                // non-default one supplies its own singular label.
                tvTableName.setHint(getString(R.string.basket_choose_your_custom_place,
                        storeCache.getSelectedStore().customPlaceSingular));
            } /* Custom Place */ else {
                tvTableName.setHint(getString(R.string.basket_choose_your_custom_place,
                        storeCache.selectedStoreKnownCustomPlace.getSingular()));
            }
        } else {
            // With no selected store the business's table wording is used. Guest-services stores
            // always get the literal "Table/Room" wording.
            if (storeCache.getSelectedStore() != null && storeCache.getSelectedStore().isGuestServicesStore) {
                tvTableName.setHint(getString(R.string.basket_choose_your_table, "Table/Room"));
            } else {
                tvTableName.setHint(getString(R.string.basket_choose_your_table,
                        getString(businessProfile.getTableNamePerNameModel(true))));
            }
        }

        // The boolean flags are passed through to the presenter. Its render call in refreshBasket
        // receives the store's driver-tip switch, the delivery mode and the current tip.
        driverTipPresenter = new DriverTipPresenter(getContext(), vgDriverTipPlaceholder,
                divDriverTip, true, false);
        showMessage(getTabIndex(), null);

        // analytics screen tracking
        analyticsTracker.trackScreen("Basket");

        //deep link handling
        deepLinkPresenter = new DeepLinkHandler(true, null, null, null, null);

        // The presenter gets this fragment, the placeholder and the empty-state update callback.
        // refreshBasket later feeds it the basket's recommended items.
        recommendedItemsPresenter =
            new RecommendedItemsPresenter(this, vgRecommendedItemsPlaceholder,
                    emptyStateController::update);

        // Reset to false every time the view is created, before any checkout step reads it.
        basket.requireBillingAddress = false;

        return view;
    }

    private void onRemoveCouponStyledClick(View view) {
        removeCoupon();
    }

    private void onRemoveCouponClick(View view) {
        removeCoupon();
    }

    /**
     * Shows or hides the tip stepper for the selected store and order method, and binds its
     * buttons to the current tip. For percentage tips the current value is basket.tipPercentage;
     * otherwise it is basket.tipAmount, with null read as 0. The total label always shows
     * tipAmount.
     */
    private void updateTips() {

        Store store = storeCache.getSelectedStore();

        Double tipIncrementValue = orderMethodHelper.getTipIncrementValue(store);
        boolean isTipEnabled = (orderMethodHelper.isTipEnabled(store, storeCache.orderMethod));

        // The stepper needs both tipping enabled and a configured increment. If either is missing,
        // the row and its divider are hidden.
        if((!isTipEnabled) || (tipIncrementValue == null)) {
            llTipsContainer.setVisibility(View.GONE);
            divTips.setVisibility(View.GONE);

            // When tipping is off but the basket still carries a positive tip amount, the tip is
            // reset to 0. Both callbacks are no-ops, so this reset shows no progress and no
            // feedback.
            if ((!isTipEnabled) && ((basket.tipAmount != null && basket.tipAmount > 0))) {
                changeTipUseCase.requestAsync(0.0).subscribe(BasketFragment::onZeroTipSaved, false,
                        BasketFragment::noOpTipChange);
            }
            return;
        }

        divTips.setVisibility(View.VISIBLE);
        llTipsContainer.setVisibility(View.VISIBLE);

        double currentTip = 0;
        TipType tipType = orderMethodHelper.getTipType(store);

        // Example: with a percentage tip type and tipPercentage 10, currentTip is 10. With an
        // amount tip type and tipAmount 1.50, currentTip is 1.50.
        if (tipType == TipType.PERCENTAGE) {
            if(basket.tipPercentage != null) {
                currentTip = basket.tipPercentage;
            }
        } else if (basket.tipAmount != null) {
            currentTip = basket.tipAmount;
        }

        // The lambdas below need an effectively final copy. Each refresh replaces the listeners,
        // so the captured value tracks the basket.
        double finalCurrentTip = currentTip;

        btnQuantityMinusDefault.setOnClickListener(view -> decrementTip(finalCurrentTip, tipIncrementValue, view));
        btnQuantityPlusDefault.setOnClickListener(view -> incrementTip(finalCurrentTip, tipIncrementValue, view));

        // The minus button hides only when the tip amount is exactly 0.0. A null amount keeps it
        // visible; requestTipChange then clamps any negative result to 0.
        if (basket.tipAmount != null && basket.tipAmount == 0.0) {
            btnQuantityMinusDefault.setVisibility(View.GONE);
        } else {
            btnQuantityMinusDefault.setVisibility(View.VISIBLE);
        }

        // A null tip amount is shown as a zero price.
        tvTotalTip.setText(PriceFormatter.format(basket.tipAmount != null ? basket.tipAmount : 0d));
    }

    /**
     * Empty callbacks used for the silent zero-tip reset in updateTips.
     */
    private static void onZeroTipSaved(Boolean ok) {
    }

    private static void noOpTipChange() {
    }

    /**
     * Example: currentTip 1.00 and increment 0.50 give 0.50. From 0.25 the result is -0.25, which
     * requestTipChange sends as 0.
     */
    private void decrementTip(double currentTip, Double tipIncrement, View view) {
        double newTip = currentTip - tipIncrement;
        requestTipChange(view, newTip);
    }

    /**
     * Example: currentTip 10 (a percentage) and increment 5 send 15 to the tip use case. The same
     * call is used for both tip types.
     */
    private void incrementTip(double currentTip, Double tipIncrement, View view) {
        double newTip = currentTip + tipIncrement;
        requestTipChange(view, newTip);
    }

    /**
     * The tapped button stays disabled until the use case answers. This stops a second tap from
     * starting another change from the same captured value. The "tips" progress tag is removed in
     * both callbacks.
     */
    private void requestTipChange(View view, double newTip) {
        view.setEnabled(false);
        progressHandler.push("Please wait...", "tips");
        // Negative results are clamped to 0, so a tip never goes below zero.
        changeTipUseCase.requestAsync(newTip < 0 ? 0 : newTip)
                .subscribe(success -> this.onTipChangeResult(view, success), false,
                        () -> this.onTipChangeError(view));
    }

    /**
     * The success flag is not inspected. A redraw after a tip change comes from the basket
     * observer set up in onResume.
     */
    private void onTipChangeResult(View view, Boolean success) {
        progressHandler.remove("tips");
        view.setEnabled(true);
    }

    private void onTipChangeError(View view) {
        progressHandler.remove("tips");
        view.setEnabled(true);
    }

    /**
     * The store's delivery message shows only when a store is selected, its message is non-empty
     * and the basket is for delivery. Otherwise the message and its divider are hidden.
     */
    private void updateDeliveryMessage() {
        Store store = storeCache.getSelectedStore();
        if ((store != null) && (store.deliveryMessage != null && !store.deliveryMessage.isEmpty()) && basket.deliveryInformation.isForDelivery) {
            tvDeliveryMessage.setText(store.deliveryMessage);
            tvDeliveryMessage.setVisibility(View.VISIBLE);
            divDeliveryMessage.setVisibility(View.VISIBLE);
        } else {
            tvDeliveryMessage.setVisibility(View.GONE);
            divDeliveryMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Sets up the basket lines list, then builds its adapter through bindItemsAdapter.
     */
    private void setupBasketItemsList(RecyclerView recyclerView) {
        // setNestedScrollingEnabled exists only from API 21. Turning it off means the list does
        // not run its own nested scrolling.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        bindItemsAdapter(recyclerView);
    }

    /**
     * Chooses the header strategy in this order. The weekday strategy needs a selected store that
     * offers the WEEKDAYS cycle and a basket whose subscription type is WEEKDAYS. The plain
     * subscription strategy needs any subscription type and a selected store. The default strategy
     * covers everything else, including the no-store case. Public, so it can be called from
     * outside on the lines list.
     */
    public void bindItemsAdapter(RecyclerView recyclerview) {
        Store store = storeCache.getSelectedStore();
        if (store != null && orderMethodHelper.hasSubscriptionCycle(store, StoreSubscription.CycleType.WEEKDAYS)
                && basket.subscriptionType != null && basket.subscriptionType == StoreSubscription.CycleType.WEEKDAYS) {
            itemsAdapter = new WeekdayBasketHeaderStrategy(getContext(), basket, this, appStyle);
        } else if (store != null && basket.subscriptionType != null) {
            itemsAdapter = new SubscriptionBasketHeaderStrategy(getContext(), basket, this, appStyle);
        } else {
            itemsAdapter = new DefaultBasketHeaderStrategy(getContext(), basket, this);
        }
        recyclerview.setAdapter(itemsAdapter.getAdapter());
    }

    private void setupSurcharges(RecyclerView recyclerView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Each surcharge row's toggle calls back into toggleSurcharge with the surcharge and the
        // opt-in flag.
        surchargesAdapter = new SurchargesAdapter(this::toggleSurcharge);
        recyclerView.setAdapter(surchargesAdapter);
    }

    /**
     * Sends only the surcharge's type id. The isOpting flag is not put into the request.
     */
    private void toggleSurcharge(Surcharge surcharge, boolean isOpting) {
        UCBasketToggleSurcharge.Request request = new UCBasketToggleSurcharge.Request();
        request.surcharge_type_id = surcharge.typeId;
        progressHandler.pushResource(R.string.progress_basket_change, "toggleSurcharge");
        toggleSurchargeUseCase.requestAsync(request).subscribe(this::onToggleSurchargeResult, true,
                this::onToggleSurchargeError);
    }

    /**
     * On a successful toggle the redraw goes through refreshIfNeeded. It only redraws directly
     * when no cache observers are held.
     */
    private void onToggleSurchargeResult(Boolean aBoolean) {
        progressHandler.remove("toggleSurcharge");
        if (aBoolean) {
            refreshIfNeeded();
        }
    }

    private void onToggleSurchargeError() {
        progressHandler.remove("toggleSurcharge");
    }

    private void setupDiscounts(RecyclerView recyclerView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        discountsAdapter = new DiscountsAdapter();
        recyclerView.setAdapter(discountsAdapter);
    }

    /**
     * Registers the store-cache and basket observers into the inherited subscriptions collection.
     * These observers are what drive later redraws. The method then shows pending item-removal
     * info if the tab is visible and redraws once. Deep-link handling runs after that, and finally
     * the custom-place name is restored.
     */
    @Override
    public void onResume() {
        super.onResume();
        // A store-cache emission rebuilds the items adapter as well as redrawing, because a store
        // or mode change can change the header strategy.
        subscriptions.add(storeCache.obsOnMain().subscribe(this::onItemCountChanged));
        subscriptions.add(basket.obsOnMain().subscribe(this::onBasketChanged));
        // Together with setUserVisibleHint, this shows the notice once in either order: the tab
        // being resumed while visible, or becoming visible after it was resumed.
        if(getUserVisibleHint()) {
            showItemRemovedInfo();
        }
        refreshBasket();

        //deep link handling
        deepLinkPresenter.observeAndMaybeRun(subscriptions,true);

        // Runs after refreshBasket. That means the custom-place name is written after any table
        // text set during the redraw.
        updateTableNameForCustomPlace();
    }

    /**
     * The integer emitted by the store cache is ignored. Any emission rebinds the adapter and
     * redraws.
     */
    private void onItemCountChanged(Integer integer) {
        bindItemsAdapter(rvBasketItems);
        refreshBasket();
    }

    /**
     * Redraws first, then shows the pending item-removal dialog if this tab is the visible one.
     */
    private void onBasketChanged(Basket updatedBasket) {
        refreshBasket();
        if(getUserVisibleHint()) {
            showItemRemovedInfo();
        }
    }

    /**
     * Only custom-place orders with a chosen place write its name into the selector. Other methods
     * keep the text set by setSelectedTable or setSelectedRoom.
     */
    private void updateTableNameForCustomPlace() {
        if (storeCache.orderMethod == OrderMethod.CUSTOM_PLACE_ORDER) {
            if(storeCache.selectedCustomPlace != null) {
                tvTableName.setText(storeCache.selectedCustomPlace.getName());
            }
        }
    }

    /**
     * Showing the notice also needs isResumed, so it only appears once onResume has registered the
     * observers and drawn the basket.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if(isVisibleToUser) {
            if(isResumed()) {
                showItemRemovedInfo();
            }
        }
    }

    /**
     * The pending flag is cleared right after the dialog is shown, so each removal notice appears
     * at most once.
     */
    public void showItemRemovedInfo() {
        if (basket.getItemRemovedInfoPending()) {
            showDialogWithResources(R.string.basket_dialog_item_removed_title, R.string.basket_dialog_item_removed_body);
            basket.setItemRemovedInfoPending(false);
        }
    }

    /**
     * Changes one basket line by exactly one unit, using +1 for add and -1 for remove. The line is
     * identified by its lineId.
     */
    private void changeItemQuantity(BasketItem item, boolean add) {
        UCBasketChangeLineQuantity.Request request = new UCBasketChangeLineQuantity.Request();
        request.basketLineId = item.lineId;
        request.quantityChange = add ? 1 : -1;
        progressHandler.pushResource(R.string.progress_basket_change, "changeLineQuantity");
        changeLineQuantityUseCase.requestAsync(request).subscribe(
            wasChanged -> this.onChangeQuantityResult(item, request, wasChanged), true,
                this::onChangeQuantityError);
    }

    /**
     * Analytics receives the signed change from the request, so a decrease is reported with -1
     * through the same basket-item call.
     */
    private void onChangeQuantityResult(BasketItem basketItem, UCBasketChangeLineQuantity.Request request, Boolean wasChanged) {
        progressHandler.remove("changeLineQuantity");
        if (wasChanged) {
            analyticsTracker.trackBasketItemAdded(basketItem, request.quantityChange, storeCache.getSelectedStore());
            refreshIfNeeded();
        }
    }

    private void onChangeQuantityError() {
        progressHandler.remove("changeLineQuantity");
    }

    /**
     * The cache observers from onResume already redraw after each change. The manual redraw here
     * runs only while the inherited subscriptions collection is null.
     */
    void refreshIfNeeded() {
        if (subscriptions == null) {
            // not observing the caches right now, so refresh manually
            refreshBasket();
        }
    }

    /**
     * Redraws the whole basket tab. With at least one line it fills totals, pickers, lines,
     * subscription header and controls, discounts, delivery cost, driver tip, coupon, surcharges,
     * loyalty, selectors, recommendations, checkout button, delivery message and tips, in that
     * order. With no lines it shows the empty view and at most the reward-options button.
     */
    private void refreshBasket() {

        Store selectedStore = storeCache.getSelectedStore();

        // A null items array and an empty one are both treated as an empty basket.
        if (basket.basketItemsArray != null && basket.basketItemsArray.length > 0) {

            DeliveryInformation deliveryInformation = basket.deliveryInformation;

            updateTotals();
            updateDeliveryPickers(deliveryInformation);
            itemsAdapter.bind();
            // The header strategy is given the login state and both subscription flags, plus the
            // header views it should show or hide.
            itemsAdapter.bindHeader(userDetailsCache.isLoggedIn(), basket.hasSubscription, basket.unsavedSubscriptionUpdate, llSubscriptionHeaderRoot, tvSubscriptionHeaderLabel, btnSubscriptionDiscardChanges);
            itemsAdapter.bindSubscriptionControls(storeCache.getSelectedStore(), orderMethodHelper, basket, llSubscriptionCyclePickerLayout, btnWeekly, btnFortnightly, btnMonthly);
            // The subscription-cycle divider follows the adapter's mode: visible only in
            // subscription mode.
            divSubscriptionCycles.setVisibility(itemsAdapter.isSubscriptionMode() ? View.VISIBLE : View.GONE);
            updateDiscounts();
            updateMembersDiscount();
            updateReferFriendDiscount();
            updateDeliveryCost(deliveryInformation);
            // A null store is passed as driver tips disabled.
            driverTipPresenter.render(selectedStore != null ? selectedStore.driverTipsEnabled() : false, basket.deliveryInformation.isForDelivery, deliveryInformation.driverTip);
            updateCoupon(basket.getBasketCoupon());
            updateSurcharges();
            updateLoyalty();
            basketEmpty.setVisibility(View.GONE);
            llBasketRoot.setVisibility(View.VISIBLE);

            // These overrides must come after updateDeliveryPickers, which may have made the
            // delivery picker visible. Table, room and custom-place orders never offer the
            // delivery and collection toggle.
            if (storeCache.storeSelectedForTableOrder()) {
                deliveryPickerRoot.setVisibility(View.GONE);
            }

            if (storeCache.storeSelectedForRoomOrder()) {
                deliveryPickerRoot.setVisibility(View.GONE);
            }

            if (storeCache.storeSelectedForCustomOrder()) {
                deliveryPickerRoot.setVisibility(View.GONE);
            }

            updateTableSelectorVisibility();
            setSelectedTable(storeCache.selectedTable);
            bViewRewardOptions.setVisibility(View.GONE);
            recommendedItemsPresenter.showItems(basket.getRecommendedItems());

            // Example: a logged-in user with an existing subscription sees "update subscription".
            // The button is hidden when that subscription has no unsaved changes, and it reappears
            // once a change marks unsavedSubscriptionUpdate.
            boolean isUpdatingSubscription = basket.hasSubscription && userDetailsCache.isLoggedIn();
            cbCheckout.setText(isUpdatingSubscription ? R.string.checkout_fragment_update_subscription : R.string.checkout_fragment_secure_checkout);
            cbCheckout.setVisibility((basket.hasSubscription && !basket.unsavedSubscriptionUpdate) ? View.GONE : View.VISIBLE);

            updateDeliveryMessage();
            updateTips();
        } else {
            // Empty basket: the content root is hidden and the empty view is shown. The
            // reward-options button decides whether anything else appears.
            llBasketRoot.setVisibility(View.GONE);
            basketEmpty.setVisibility(View.VISIBLE);
            boolean showPointsOptions = false;

            // The reward-options button needs three things: a logged-in user, the ORDERS loyalty
            // system and a selected store with a positive loyaltyCategory5 or loyaltyCategory10.
            // For example, category5 = 0 and category10 = 2 is enough.
            if (userDetailsCache.isLoggedIn() && businessProfile.getLoyaltySystem() != null) {
                if (businessProfile.getLoyaltySystem() == LoyaltySystem.ORDERS) {
                    if (selectedStore != null && (selectedStore.loyaltyCategory5 > 0 || selectedStore.loyaltyCategory10 > 0)) {
                        showPointsOptions = true;
                    }
                }
            }

            bViewRewardOptions.setVisibility(showPointsOptions ? View.VISIBLE : View.GONE);
            updateDeliveryMessage();
        }
    }

    /**
     * Asks before discarding unsaved subscription edits. The positive button reverts to the saved
     * subscription under the "revsub" progress tag, and that tag is removed whatever the result.
     */
    @OnClick(R.id.btnSubscriptionDiscardChanges)
    void onSubscriptionDiscardChanges() {
        showDialogWithTitleResourcesAndButtons(R.string.subscription_discard_changes_title,
                R.string.subscription_discard_changes_message,
                getString(R.string.subscription_discard_changes_button),
                getString(R.string.cancel),
                new MaterialDialog.ButtonCallback() {
                    @Override
                    public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        progressHandler.pushResource(R.string.progress_updating_order_options, "revsub");
                        revertSubscriptionUseCase.requestAsync(null).subscribe(
                                result -> {
                                    progressHandler.remove("revsub");
                                },
                                true,
                                () -> {
                                    progressHandler.remove("revsub");
                                });
                    }
                });
    }

    /**
     * The three cycle buttons share selectSubscriptionCycle and differ only in the cycle they
     * pass.
     */
    @OnClick(R.id.btnWeekly)
    void btnWeekly() {
        selectSubscriptionCycle(StoreSubscription.CycleType.WEEKLY);
    }

    @OnClick(R.id.btnFortnightly)
    void btnFortnightly() {
        selectSubscriptionCycle(StoreSubscription.CycleType.FORTNIGHTLY);
    }

    @OnClick(R.id.btnMonthly)
    void btnMonthly() {
        selectSubscriptionCycle(StoreSubscription.CycleType.MONTHLY);
    }

    /**
     * A cycle change is sent as a store-change request for the same store and the current delivery
     * mode, carrying the new cycle's label. Cycles the store does not offer are ignored, and so is
     * a missing store.
     */
    public void selectSubscriptionCycle(StoreSubscription.CycleType cycleType) {
        Store store = storeCache.getSelectedStore();
        if (store != null && orderMethodHelper.hasSubscriptionCycle(store, cycleType)) {
            requestStoreChange(UCUserChangeSelectedStore.createRequest(store.storeId,
                    basket.deliveryInformation.isForDelivery,
                    StoreSubscription.CycleType.toString(cycleType)));
        }
    }

    /**
     * Fetches the member summary first, so the loyalty circles screen opens with an up-to-date
     * order-points count.
     */
    @OnClick(R.id.bViewRewardOptions)
    void onViewRewardOptions() {
        progressHandler.pushResource(R.string.progress_getting_reward_points, "onViewRewardOptions");
        memberSummaryUseCase.requestAsync(null).subscribe(
            this::onRewardOptionsResult,
            true,
            this::onRewardOptionsError);
    }

    private void onRewardOptionsResult(Boolean aBoolean) {
        progressHandler.remove("onViewRewardOptions");

        MemberSummaryData data = memberSummaryCache.getMemberSummaryData();
        int tabIndex = getTabIndex();
        // With no summary data the circles screen opens with 0 points. A failed fetch only removes
        // the progress tag and does not navigate.
        int points = data != null ? data.orderPoints : 0;
        navigateToWithArguments(LoyaltyCirclesFragment.class, LoyaltyCirclesFragment.createArgumentsWithPoints(
                tabIndex, points));
    }

    private void onRewardOptionsError() {
        progressHandler.remove("onViewRewardOptions");
    }

    /**
     * The table selector row appears for table, room and custom-place orders. Any other order
     * method hides the divider, the frame and the name.
     */
    private void updateTableSelectorVisibility() {
        if (!storeCache.storeSelectedForTableOrder() && !(storeCache.orderMethod != null
                && storeCache.orderMethod == OrderMethod.ROOM_ORDER)
                && !(storeCache.orderMethod != null && storeCache.orderMethod == OrderMethod.CUSTOM_PLACE_ORDER)
        ) {
            divTableSelector.setVisibility(View.GONE);
            flTableSelector.setVisibility(View.GONE);
            tvTableName.setVisibility(View.GONE);
        } else {
            divTableSelector.setVisibility(View.VISIBLE);
            flTableSelector.setVisibility(View.VISIBLE);
            tvTableName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * While loading, the spinner takes the place of the selected name and the arrow. Each loader's
     * callbacks call this with false, on success and on error alike.
     */
    public void showTableLoading(boolean isLoading) {
        if (isLoading) {
            llTableSelectorProgressBarContainer.setVisibility(View.VISIBLE);
            tvTableName.setVisibility(View.GONE);
            ivTablePickerArrow.setVisibility(View.GONE);
        } else {
            llTableSelectorProgressBarContainer.setVisibility(View.GONE);
            tvTableName.setVisibility(View.VISIBLE);
            ivTablePickerArrow.setVisibility(View.VISIBLE);
        }
    }

    public void showSubCustomPlaceLoading(boolean isLoading) {
        if (isLoading) {
            llSubCustomPlaceSelectorProgressBarContainer.setVisibility(View.VISIBLE);
            tvSubCustomPlaceName.setVisibility(View.GONE);
            ivSubCustomPlacePickerArrow.setVisibility(View.GONE);
        } else {
            llSubCustomPlaceSelectorProgressBarContainer.setVisibility(View.GONE);
            tvSubCustomPlaceName.setVisibility(View.VISIBLE);
            ivSubCustomPlacePickerArrow.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hiding the sub-place selector also resets its hint text. That way, the next time
     * selectCustomPlace shows it, it does not show a stale pick.
     */
    public void showSubCustomPlaceSelectorState(boolean isVisible) {
        if (isVisible) {
            flSubCustomPlace.setVisibility(View.VISIBLE);
            divSubCustomPlaceSelector.setVisibility(View.VISIBLE);
            llSubCustomPlaceSelectorProgressBarContainer.setVisibility(View.GONE);
            tvSubCustomPlaceName.setVisibility(View.VISIBLE);
            ivSubCustomPlacePickerArrow.setVisibility(View.VISIBLE);
        } else {
            tvSubCustomPlaceName.setHint(R.string.basket_select_sub_custom_place_hint_text);
            flSubCustomPlace.setVisibility(View.GONE);
            divSubCustomPlaceSelector.setVisibility(View.GONE);
            llSubCustomPlaceSelectorProgressBarContainer.setVisibility(View.GONE);
            tvSubCustomPlaceName.setVisibility(View.GONE);
            ivSubCustomPlacePickerArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Loads the option list that matches the order method: rooms first, then custom places, then
     * tables as the fallback. The spinner is shown before the request, and each result or error
     * callback hides it.
     */
    @OnClick(R.id.fl_table_selector)
    void onTableSelectorTapped() {
        // Ignores taps while a table load is already showing its spinner.
        if (isTableSelectorLoading()) {
            return;
        }

        showTableLoading(true);

        boolean storeSelectedForRoomOrder = storeCache.storeSelectedForRoomOrder();
        boolean storeSelectedForCustomOrder = storeCache.storeSelectedForCustomOrder();

        if (storeSelectedForRoomOrder) {
            loadRooms();
        } else if (storeSelectedForCustomOrder) {
            loadCustomPlaces();
        } else {
            loadTables();
        }
    }

    @OnClick(R.id.fl_sub_custom_place)
    void onSelectSubCustomPlace() {
        showSubCustomPlaceSelector();
    }

    /**
     * Fetches the sub-places under the chosen custom place and shows them in a picker. It needs
     * both a chosen custom place and the known custom place; without them a toast is shown and
     * nothing is requested.
     */
    private void showSubCustomPlaceSelector() {

        if(storeCache.selectedCustomPlace == null || storeCache.selectedStoreKnownCustomPlace == null) {
            Toast.makeText(requireContext(), "Ups, error happened.", Toast.LENGTH_SHORT).show();
            return;
        }

        String singular = storeCache.selectedStoreKnownCustomPlace.getSingular();
        String plural = storeCache.selectedStoreKnownCustomPlace.getPlural();

        // The body text used when no sub-place can be offered. It is built from the known custom
        // place's singular label.
        String errorBody = getString(R.string.basket_table_selection_required_dialog_body, singular);

        UCGetSubCustomPlaces.Request customPlaceRequest = UCGetSubCustomPlaces.createRequest(
                storeCache.getSelectedStore().storeId,
                storeCache.selectedCustomPlace.getId());

        showSubCustomPlaceLoading(true);
        getSubCustomPlacesUseCase.requestAsync(customPlaceRequest)
                .subscribe(
                        subCustomPlaces -> onSubCustomPlacesLoaded(plural, singular, errorBody, subCustomPlaces),
                        true,
                        () -> onSubCustomPlacesError(singular, errorBody));
    }

    /**
     * Handles the sub-place list in three cases. A null list gives a "none found" dialog. An empty
     * list gives the selection-required dialog and clears the stored list. A non-empty list is
     * copied into subCustomPlaces and its names are offered in a picker.
     */
    private void onSubCustomPlacesLoaded(String plural, String singular, String errorBody,
                                         List<CustomPlace> subCustomPlaces) {
        showSubCustomPlaceLoading(false);

        if (subCustomPlaces == null) {

            String errorTitle = "No " + plural + " found.";
            String errorMessage = "Ups, no sub-places were set for " + plural + ". Please try again later.";

            showDialogWithTextAndCallback(
                    errorTitle,
                    errorMessage,
                    null);
            return;
        }

        if (!subCustomPlaces.isEmpty()) {
            // The previous list is cleared before it is replaced. The stored copy always matches
            // the titles shown in this picker.
            if (this.subCustomPlaces != null) {
                this.subCustomPlaces.clear();
                this.subCustomPlaces = null;
            }

            this.subCustomPlaces = new ArrayList<>();
            this.subCustomPlaces.addAll(subCustomPlaces);

            String[] titles = new String[subCustomPlaces.size()];

            for (int i = 0; i < subCustomPlaces.size(); i++) {
                titles[i] = subCustomPlaces.get(i).getName();
            }

            // More than 15 entries switch to the filterable picker. For example, 16 sub-places get
            // a search field, while 15 use the plain single-choice list.
            if (titles.length > 15) {
                showFilterableTablePicker(titles, false, false, true);
            } else {
                showTablePicker(titles, false, false, true);
            }
        } else {
            this.subCustomPlaces = null;
            this.showDialogWithTextAndCallback(singular, errorBody, null);
        }
    }

    /**
     * A failed fetch shows the same selection-required dialog as an empty list.
     */
    private void onSubCustomPlacesError(String singular, String errorBody) {
        showSubCustomPlaceLoading(false);
        this.showDialogWithTextAndCallback(singular, errorBody, null);
    }

    /**
     * Fetches the store's known custom places and offers the places under the one selected in
     * StoreCache. Without a selected known custom place it stops the spinner and shows a toast.
     */
    private void loadCustomPlaces() {

        if (storeCache.selectedStoreKnownCustomPlace == null) {
            showTableLoading(false);
            Toast.makeText(requireContext(), "Ups, Failed to load custom places.", Toast.LENGTH_SHORT).show();
            return;
        }

        String singular = storeCache.selectedStoreKnownCustomPlace.getSingular();
        String plural = storeCache.selectedStoreKnownCustomPlace.getPlural();

        String errorBody = getString(R.string.basket_table_selection_required_dialog_body, singular);

        // A new top-level pick makes any earlier sub-place invalid. The stored sub-place is
        // cleared and its selector hidden before the list is requested.
        storeCache.selectedSubCustomPlace = null;
        showSubCustomPlaceSelectorState(false);

        getCustomPlacesUseCase.requestAsync(storeCache.getSelectedStore().storeId)
                .subscribe(
                        storeKnownCustomPlaces -> onCustomPlacesLoaded(plural, singular, errorBody, storeKnownCustomPlaces),
                        true,
                        () -> onCustomPlacesError(singular, errorBody));
    }

    /**
     * Finds the response entry whose id equals the selected known custom place's id and offers
     * that entry's places. If there is no match, a "none found" dialog is shown. If the places are
     * null or empty, the custom place, sub-place and both stored lists are cleared and the
     * selection-required dialog appears.
     */
    private void onCustomPlacesLoaded(String plural, String singular, String errorBody,
                                      StoreKnownCustomPlace[] storeKnownCustomPlaces) {
        showTableLoading(false);

        StoreKnownCustomPlace storeKnownCustomPlace = null;
        if (storeCache.selectedStoreKnownCustomPlace != null) {
            for (StoreKnownCustomPlace known : storeKnownCustomPlaces) {
                if (known.getId() == storeCache.selectedStoreKnownCustomPlace.getId()) {
                    storeKnownCustomPlace = known;
                    break;
                }
            }
        }

        if(storeKnownCustomPlace == null) {

            String errorTitle = "No " + plural + " found.";
            String errorMessage = "Error occurred while fetching the " + plural + ". Please try again later.";

            showDialogWithTextAndCallback(
                    errorTitle,
                    errorMessage,
                    null);
            return;
        }

        List<CustomPlace> customPlaces = storeKnownCustomPlace.getCustomplaces();

        if (customPlaces != null && !customPlaces.isEmpty()) {
            if (this.customPlaces != null) {
                this.customPlaces.clear();
                this.customPlaces = null;
            }

            this.customPlaces = new ArrayList<>();
            this.customPlaces.addAll(customPlaces);

            String[] titles = new String[customPlaces.size()];

            for (int i = 0; i < customPlaces.size(); i++) {
                titles[i] = customPlaces.get(i).getName();
            }

            if (titles.length > 15) {
                showFilterableTablePicker(titles, false, true, false);
            } else {
                showTablePicker(titles, false, true, false);
            }
        } else {
            this.customPlaces = null;
            subCustomPlaces = null;
            storeCache.selectedCustomPlace = null;
            storeCache.selectedSubCustomPlace = null;
            this.showDialogWithTextAndCallback(singular, errorBody, null);
        }
    }

    private void onCustomPlacesError(String singular, String errorBody) {
        showTableLoading(false);
        this.showDialogWithTextAndCallback(singular, errorBody, null);
    }

    /**
     * Loads the selected store's room names. Both error strings are resolved before the request so
     * the callbacks can use them.
     */
    private void loadRooms() {

        String errorTitle = getString(R.string.basket_error_loading_rooms_dialog_title);
        String errorBody = getString(R.string.basket_error_loading_rooms_dialog_body);

        getStoreRoomsUseCase.requestAsync(storeCache.getSelectedStore().storeId)
                .subscribe(
                        rooms -> onRoomsLoaded(errorTitle, errorBody, rooms),
                        true,
                        () -> onRoomsError(errorTitle, errorBody));
    }

    /**
     * A null or empty room list gives the room loading error dialog. Otherwise the names are
     * offered as they are, using the same 15-entry threshold for the filterable picker.
     */
    private void onRoomsLoaded(String errorTitle, String errorBody,
                               String[] rooms) {

        showTableLoading(false);

        if (rooms != null) {
            if (rooms != null && rooms.length > 0) {
                String[] titles = new String[rooms.length];
                for (int i = 0; i < rooms.length; i++) {
                    titles[i] = rooms[i];
                }

                if (titles.length > 15) {
                    showFilterableTablePicker(titles, true, false, false);
                } else {
                    showTablePicker(titles, true, false, false);
                }
            } else {
                this.showDialogWithTextAndCallback(errorTitle, errorBody, null);
            }
        } else {
            this.showDialogWithTextAndCallback(errorTitle, errorBody, null);
        }
    }

    private void onRoomsError(String errorTitle, String errorBody) {
        showTableLoading(false);
        this.showDialogWithTextAndCallback(errorTitle, errorBody, null);
    }

    /**
     * Loads the store's tables. The error title and body use the business's table wording from two
     * different variants of its name model.
     */
    private void loadTables() {

        String errorTitle = getString(R.string.basket_error_loading_tables_dialog_title,
                getString(businessProfile.getTableNamePerNameModel(true, true)));
        String errorBody = getString(R.string.basket_error_loading_tables_dialog_body,
                getString(businessProfile.getTableNamePerNameModel(false, true)));

        getStoreTablesUseCase.requestAsync(new UCGetStoreTables.Request())
                .subscribe(
                        tables -> onTablesLoaded(errorTitle, errorBody, tables),
                        true,
                        () -> onTablesError(errorTitle, errorBody));
    }

    /**
     * Shows a single-choice list of titles and passes the confirmed pick to the matching setter:
     * room, custom place, sub-place or table. The boolean flags are checked in that order, and at
     * most one is expected to be true.
     */
    private void showTablePicker(String[] titles, boolean isRoomOrder,
                                 boolean isCustomPlaceOrder,
                                 boolean isSubCustomPlaceOrder) {

        String currentSelection = null;
        int selected = -1;

        // The current selection comes from StoreCache by order type. For custom-place and
        // sub-place pickers it is the known custom place's singular label.
        if (isRoomOrder) {
            currentSelection = storeCache.selectedRoom;
        } else if (isCustomPlaceOrder || isSubCustomPlaceOrder) {
            currentSelection = storeCache.selectedStoreKnownCustomPlace.getSingular();
        } else {
            currentSelection = storeCache.selectedTable;
        }

        // Preselects the first title equal to the current selection. If nothing matches, selected
        // stays -1 and no item is preselected.
        if (currentSelection != null) {
            for (int i = 0; i < titles.length; i++) {
                if (titles[i].equals(currentSelection)) {
                    selected = i;
                    break;
                }
            }
        }

        // The titles are chosen in layers, each overriding the last: room or table wording, then
        // the custom place's singular label, then "Location" for sub-places. A guest-services
        // store overrides them all with "Table/Room".
        String title = isRoomOrder ? getString(R.string.basket_pick_your_room) : getString(R.string.basket_pick_your_table, getString(businessProfile.getTableNamePerNameModel(true)));
        String customPlaceTitle = isCustomPlaceOrder ? getString(R.string.basket_pick_your_table, storeCache.selectedStoreKnownCustomPlace.getSingular()) : title;
        String subCustomPlaceTitle = isSubCustomPlaceOrder ? getString(R.string.basket_pick_your_table, "Location") : customPlaceTitle;
        String sourrogateGuestServicesTitle = storeCache.getSelectedStore().isGuestServicesStore ? getString(R.string.basket_pick_your_table, "Table/Room") : subCustomPlaceTitle;

        DialogFactory.createBaseDialog(getContext())
                .title(sourrogateGuestServicesTitle)
                .items(titles)
                .positiveText(R.string.ok)
                .onPositive( (MaterialDialog dialog1, DialogAction action) -> {

                    // Reads the index chosen in the list. An OK press with nothing selected gives
                    // -1 and changes nothing.
                    int i = dialog1.getSelectedIndex();
                    if (i != -1) {
                        if (isRoomOrder) {
                            setSelectedRoom(titles[i]);
                        } else if (isCustomPlaceOrder) {
                            selectCustomPlace(titles[i]);
                        } else if (isSubCustomPlaceOrder) {
                            selectSubCustomPlace(titles[i]);
                        } else {
                            setSelectedTable(titles[i]);
                        }
                    }
                })
                .negativeText(R.string.cancel)
                .onNegative( (MaterialDialog dialog11, DialogAction action) -> {
                    dialog11.cancel();
                })
                .itemsCallbackSingleChoice(selected, (dialog12, itemView, which, text) -> {
                    return true;
                })
                .show();
    }

    /**
     * A null response, a missing result or an empty tables array all show the table loading error.
     * Otherwise each table's name becomes a picker title.
     */
    private void onTablesLoaded(String errorTitle, String errorBody,
                                UCGetStoreTables.Response tables) {
        showTableLoading(false);

        if (tables != null) {
            if (tables.result != null && tables.result.tables != null
                    && tables.result.tables.length > 0) {
                String[] titles = new String[tables.result.tables.length];
                for (int i = 0; i < tables.result.tables.length; i++) {
                    titles[i] = tables.result.tables[i].name;
                }

                if (titles.length > 15) {
                    showFilterableTablePicker(titles, false, false, false);
                } else {
                    showTablePicker(titles, false, false, false);
                }
            } else {
                this.showDialogWithTextAndCallback(errorTitle, errorBody, null);
            }
        } else {
            this.showDialogWithTextAndCallback(errorTitle, errorBody, null);
        }
    }

    private void onTablesError(String errorTitle, String errorBody) {
        showTableLoading(false);
        this.showDialogWithTextAndCallback(errorTitle, errorBody, null);
    }

    /**
     * Builds a dialog with a search field over the titles for long lists, used above 15 entries.
     * Each keystroke filters the adapter by the full field text. Tapping an entry closes the
     * dialog and applies the pick through onFilteredTablePicked.
     */
    private void showFilterableTablePicker(String[] titles, boolean isRoomOrder,
                                           boolean isCustomPlaceOrder,
                                           boolean isSubCustomPlaceOrder) {

        View view = LayoutInflater.from(getContext())
                .inflate(R.layout.table_picker_filterable_dialog, null, false);

        RoomPickerAdapter adapter = new RoomPickerAdapter();

        RecyclerView recyclerView = view.findViewById(R.id.rvTables);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setItems(titles);

        EditText editText = view.findViewById(R.id.editText);
        editText.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                adapter.getFilter().filter(s.toString());
                                            }

                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                            }
                                        }
        );

        // The title follows the same precedence as showTablePicker, except that here room,
        // custom-place and sub-place wording come before the guest-services override.
        String title = isRoomOrder ? getString(R.string.basket_pick_your_room) :
                isCustomPlaceOrder ? getString(R.string.basket_pick_your_table, storeCache.selectedStoreKnownCustomPlace.getSingular())
                        : isSubCustomPlaceOrder ? getString(R.string.basket_pick_your_table, "Location") :
                           storeCache.getSelectedStore().isGuestServicesStore ? getString(R.string.basket_pick_your_table, "Table/Room") :
                                getString(R.string.basket_pick_your_table, getString(businessProfile.getTableNamePerNameModel(true)));

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.AlertDialogWithDayNightTheme);
        builder.setView(view);
        builder.setTitle(title);
        final AlertDialog dialog = builder.create();
        // The animation and rounded background are set on the created dialog's window before show.
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogUpDownAnim;
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corners);
        dialog.show();

        // The selection listener is attached after the dialog is shown, because the lambda needs
        // the dialog instance to dismiss it.
        adapter.setOnItemSelectedListener(selectedRoom -> onFilteredTablePicked(dialog, isRoomOrder, isCustomPlaceOrder,
                isSubCustomPlaceOrder, selectedRoom));
    }

    /**
     * Dismisses the dialog first, then passes the picked text to the setter chosen by the same
     * flag order as the plain picker.
     */
    private void onFilteredTablePicked(AlertDialog dialog, boolean isRoomOrder,
                                       boolean isCustomPlaceOrder,
                                       boolean isSubCustomPlaceOrder, String selectedRoom) {
        dialog.dismiss();

        if (isRoomOrder) {
            setSelectedRoom(selectedRoom);
        } else if (isCustomPlaceOrder) {
            selectCustomPlace(selectedRoom);
        } else if (isSubCustomPlaceOrder) {
            selectSubCustomPlace(selectedRoom);
        } else {
            setSelectedTable(selectedRoom);
        }
    }

    /**
     * Stores the table in StoreCache and shows it in the selector. A null table centers the view
     * and clears its text, so the hint shows again. refreshBasket calls this with the stored table
     * on every redraw.
     */
    private void setSelectedTable(String table) {
        storeCache.selectedTable = table;

        if(storeCache.selectedTable != null) {
            tvTableName.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
            tvTableName.setText(getString(R.string.basket_selected_table_label,
                    getString(businessProfile.getTableNamePerNameModel(true)), table));
        } else {
            tvTableName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tvTableName.setText("");
        }
    }

    /**
     * The room counterpart of setSelectedTable. It writes StoreCache.selectedRoom and uses the
     * room label format.
     */
    private void setSelectedRoom(String room) {
        storeCache.selectedRoom = room;

        if(storeCache.selectedRoom != null) {
            tvTableName.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
            tvTableName.setText(getString(R.string.basket_selected_room_label, room));
        } else {
            tvTableName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tvTableName.setText("");
        }
    }

    /**
     * Maps the picked name back to a CustomPlace through a case-insensitive match in customPlaces.
     * It then prepares the sub-place step. For a default known custom place, sub-places are
     * fetched silently to find out whether any exist. For a place that allows subs, the sub-place
     * selector is shown at once.
     */
    private void selectCustomPlace(String selectedCustomPlace) {
        if (customPlaces == null) {
            return;
        }

        CustomPlace foundCustomPlace = null;

        // The first case-insensitive name match wins. If nothing matches, the stored custom place
        // becomes null and the selector text is cleared.
        for(CustomPlace customPlace : customPlaces) {
            if(customPlace.getName().equalsIgnoreCase(selectedCustomPlace)) {
                foundCustomPlace = customPlace;
                break;
            }
        }

        storeCache.selectedCustomPlace = foundCustomPlace;

        if(storeCache.selectedCustomPlace != null) {
            tvTableName.setGravity(GravityCompat.START | Gravity.CENTER_VERTICAL);
            tvTableName.setText(selectedCustomPlace);

            // The fetch here shows no spinner and ignores errors. Its only effect is to set
            // subPlacesAvailable and show or hide the sub-place selector.
            if (storeCache.selectedStoreKnownCustomPlace.isDefault()) {
                // default custom place: sub custom places have to be fetched
                UCGetSubCustomPlaces.Request customPlaceRequest = UCGetSubCustomPlaces.createRequest(
                        storeCache.getSelectedStore().storeId,
                        storeCache.selectedCustomPlace.getId());

                getSubCustomPlacesUseCase.requestAsync(customPlaceRequest)
                        .subscribe(
                            this::onSubCustomPlacesAvailable,
                            false,
                            BasketFragment::noOpCustomPlace);
            } else if (storeCache.selectedStoreKnownCustomPlace.getAllowsSubs()) {
                // Places that allow subs require a sub-place at checkout whatever this flag holds,
                // because proceedToCheckout checks getAllowsSubs directly.
                subPlacesAvailable = true;
                showSubCustomPlaceSelectorState(true);
                tvSubCustomPlaceName.setHint(R.string.basket_select_sub_custom_place_hint_text);
            }
        } else {
            tvTableName.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            tvTableName.setText("");
        }
    }

    private static void noOpCustomPlace() {
    }

    /**
     * A null or empty list counts as no sub-places. In that case the selector is hidden and
     * checkout accepts the custom place alone.
     */
    private void onSubCustomPlacesAvailable(List<CustomPlace> subCustomPlaces) {

        subPlacesAvailable = (subCustomPlaces != null && !subCustomPlaces.isEmpty());
        showSubCustomPlaceSelectorState(subPlacesAvailable);
    }

    /**
     * Recovers the CustomPlace for the picked name with the same case-insensitive first match,
     * stores it and shows its name.
     */
    private void selectSubCustomPlace(String selectedSubCustomPlace) {
        if (subCustomPlaces == null) {
            return;
        }

        CustomPlace foundSubCustomPlace = null;

        for(CustomPlace subCustomPlace : subCustomPlaces) {
            if(subCustomPlace.getName().equalsIgnoreCase(selectedSubCustomPlace)) {
                foundSubCustomPlace = subCustomPlace;
                break;
            }
        }

        storeCache.selectedSubCustomPlace = foundSubCustomPlace;
        tvSubCustomPlaceName.setText(foundSubCustomPlace.getName());
    }

    /**
     * Counts as loading only while the spinner is visible and the store is selected for table
     * orders.
     */
    public boolean isTableSelectorLoading() {
        return (llTableSelectorProgressBarContainer.getVisibility() == View.VISIBLE && storeCache.storeSelectedForTableOrder());
    }

    /**
     * The surcharge list is shown only when the basket has at least one surcharge. The adapter
     * reloads its rows on each redraw.
     */
    private void updateSurcharges() {
        if (basket.surcharges != null && basket.surcharges.length > 0) {
            recyclerViewSurcharges.setVisibility(View.VISIBLE);
            surchargesAdapter.loadSurcharges();
        } else {
            recyclerViewSurcharges.setVisibility(View.GONE);
        }
    }

    /**
     * Same pattern for discounts: the list shows only when discountsArray is non-empty.
     */
    private void updateDiscounts() {
        if (basket.discountsArray != null && basket.discountsArray.length > 0) {
            recyclerViewDiscounts.setVisibility(View.VISIBLE);
            discountsAdapter.reloadDiscounts();

        } else {
            recyclerViewDiscounts.setVisibility(View.GONE);
        }
    }

    /**
     * Fills the item count and total cost labels. Both total containers are hidden when the store
     * says the price should be hidden for this total, and a missing store never hides them.
     */
    private void updateTotals() {
        int count = basket.computeTotalQuantity();
        double totalCost = basket.getTotalCost();

        Store selectedStore = storeCache.getSelectedStore(); // may be null

        if ((selectedStore != null) && (selectedStore.isHidePriceForFreeItem(totalCost))) {
            llTopTotalCostContainer.setVisibility(View.GONE);
            llBottomTotalCostContainer.setVisibility(View.GONE);
        } else {
            llTopTotalCostContainer.setVisibility(View.VISIBLE);
            llBottomTotalCostContainer.setVisibility(View.VISIBLE);

            // In GDK style, the business theme color, when present, becomes the top bar
            // background. The count, cost and checkout texts turn black to match it.
            if (businessProfile.useGdkStyle) {
                String hex = themeHelper.getThemeColor(themeHelper.businessId);
                if (hex != null) {
                    llTopTotalCostContainer.setBackgroundColor(Color.parseColor(hex));

                    topTotalItemCountView.setTextColor(Color.BLACK);
                    topTotalCostView.setTextColor(Color.BLACK);

                    cbCheckout.setTextColor(Color.BLACK);
                }
            }

            String cost = PriceFormatter.format(totalCost);
            // The plural resource is chosen by the count and also receives the count as its
            // argument. For example, a count of 1 picks the singular form and 3 picks the plural
            // form with "3" filled in.
            topTotalItemCountView.setText(getResources().getQuantityString(R.plurals.total_items, count, count));

            topTotalCostView.setText(getString(R.string.total_cost_header, cost));
            bottomTotalCostView.setText(cost);
        }
    }

    /**
     * Shown only for a positive members discount. The basket's description is used when it is
     * non-empty; otherwise the default label is used.
     */
    private void updateMembersDiscount() {
        if (basket.membersDiscount > 0) {
            llMembersDiscountLayout.setVisibility(View.VISIBLE);
            divMembersDiscount.setVisibility(View.VISIBLE);

            tvMembersDiscountCost.setText(getString(R.string.price_discount, PriceFormatter.format(basket.membersDiscount)));

            String membersDiscountLabel = basket.membersDiscountDescription != null
                    && !basket.membersDiscountDescription.isEmpty() ? basket.membersDiscountDescription
                    : getString(R.string.members_discount_default_label);

            tvMembersDiscountName.setText(membersDiscountLabel);
        } else {
            llMembersDiscountLayout.setVisibility(View.GONE);
            divMembersDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * The referral row needs a logged-in user, loyalty points, a positive deduction and a positive
     * accumulated referral reward. The amount shown is always the deduction.
     */
    private void updateReferFriendDiscount() {
        LoyaltyPoints points = basket.loyaltyPoints;
        boolean referFriendDiscountApplied = (userDetailsCache.isLoggedIn() && points != null && points.deductCost > 0 && points.loyaltyReferRewardAccumulated > 0);

        if (referFriendDiscountApplied) {
            llReferFriendDiscountLayout.setVisibility(View.VISIBLE);
            divReferFriendDiscount.setVisibility(View.VISIBLE);

            // The display name comes from the basket's loyalty points name, then the business's,
            // then a generic string.
            String name;
            if (points.loyaltyPointsName != null) {
                name = points.loyaltyPointsName;
            } else {
                if (businessProfile.loyaltyPointsName != null) {
                    name = businessProfile.loyaltyPointsName;
                } else {
                    //default value
                    name = getString(R.string.loyalty_generic_name);
                }
            }

            String label;

            // When the accumulated reward is larger than the deduction, the label also shows the
            // difference. For example, 10.00 accumulated and 6.50 deducted shows 3.50 beside the
            // name. Otherwise only the name is shown.
            if (points.loyaltyReferRewardAccumulated > points.deductCost) {
                double pointsOverDeduct = points.loyaltyReferRewardAccumulated - points.deductCost;
                label = getString(R.string.basket_loyalty_refer, name, PriceFormatter.format(pointsOverDeduct));
                tvReferFriendDiscountName.setText(label);

            } else {
                tvReferFriendDiscountName.setText(name);
            }

            tvReferFriendDiscountCost.setText("- " + PriceFormatter.format(points.deductCost));
        } else {
            llReferFriendDiscountLayout.setVisibility(View.GONE);
            divReferFriendDiscount.setVisibility(View.GONE);
        }
    }

    /**
     * The delivery cost row appears only for a delivery basket with a positive cost. The named
     * delivery method is used when present, and a store-picker delivery label when it is not.
     */
    private void updateDeliveryCost(DeliveryInformation deliveryInformation) {
        if (deliveryInformation.isForDelivery && (deliveryInformation.deliveryCost > 0)) {
            deliveryCostRoot.setVisibility(View.VISIBLE);
            deliveryCostDivider.setVisibility(View.VISIBLE);

            String deliveryCostPrice = PriceFormatter.format(deliveryInformation.deliveryCost);
            String deliveryName = deliveryInformation.deliveryName != null ? deliveryInformation.deliveryName : deliveryInformation.deliveryCost > 0 ? getString(R.string.store_picker_delivery) : getString(R.string.basket_fragment_free_delivery_label);

            deliveryMethodName.setText(!basket.deliveryInformation.isForDelivery ? getString(R.string.order_method_picker_collection) : deliveryName);
            deliveryMethodCost.setText(deliveryCostPrice);
        } else {
            deliveryCostRoot.setVisibility(View.GONE);
            deliveryCostDivider.setVisibility(View.GONE);
        }
    }

    /**
     * A null coupon hides the row and its divider. Otherwise the coupon name is shown with its
     * deduction as a negative price.
     */
    private void updateCoupon(BasketCoupon coupon) {
        if (coupon != null) {
            couponDeductCostRoot.setVisibility(View.VISIBLE);
            couponDeductCostDivider.setVisibility(View.VISIBLE);
            couponName.setText(coupon.name);
            couponDeductCost.setText("-" + PriceFormatter.format(coupon.deductCost));
        } else {
            couponDeductCostRoot.setVisibility(View.GONE);
            couponDeductCostDivider.setVisibility(View.GONE);
        }
    }

    /**
     * With menu groups, switching to delivery keeps the selected store and only changes the mode.
     * Without them, the best store is looked up first under the "selectingStore" tag. A missing
     * best match changes nothing.
     */
    private void onDeliveryOptionClick(View view) {
        if (businessProfile.useMenuGroups) {
            Store selectedStore = storeCache.getSelectedStore();
            if (selectedStore != null) {
                requestStoreChange(UCUserChangeSelectedStore.createRequest(selectedStore.storeId,
                    true, orderMethodHelper.getSubscriptionCycleLabel(selectedStore)));
            }
        } else {
            String title = getString(R.string.progress_selecting_store, getString(businessProfile.getStoreNamePerNameModel(false)));
            progressHandler.push(title, "selectingStore");
            pickBestStoreUseCase.requestAsync(null).subscribe(this::onPickBestStoreResult, true,
                    this::onPickBestStoreError);
        }
    }

    /**
     * Only a found best-match store leads to a store change for delivery, carrying that store's
     * cycle label.
     */
    private void onPickBestStoreResult(UCUserPickBestStore.Outcome outcome) {
        progressHandler.remove("selectingStore");

        if (outcome.bestMatchStore != null) {
            Store store = outcome.bestMatchStore;
            requestStoreChange(UCUserChangeSelectedStore.createRequest(store.storeId,
                    true, orderMethodHelper.getSubscriptionCycleLabel(store)));
        }
    }

    private void onPickBestStoreError() {
        progressHandler.remove("selectingStore");
    }

    /**
     * Funnels every store or delivery-mode change. Under the subscription order-time model, a
     * change of store or of delivery mode is checked against the subscription weekdays first. If
     * any weekdays would become incompatible, the user must confirm them by name before
     * performStoreChange runs.
     */
    void requestStoreChange(UCUserChangeSelectedStore.RequestWrapper request) {
        if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION && storeCache.getSelectedStore() != null) {
            if (storeCache.getSelectedStore().storeId != request.getStoreId()
                    || basket.deliveryInformation.isForDelivery != request.isForDelivery()) {
                // Example: the current store delivers on Monday and Thursday and the target only
                // on Monday. The returned set would hold Thursday, and the dialog lists it.
                Set<Integer> incompatibleWeekdays = basket.incompatibleSubscriptionWeekdays(request.getStoreId(), request.isForDelivery());
                if (incompatibleWeekdays != null && incompatibleWeekdays.size() > 0) {
                    String days = SubscriptionDay.getDaysLabels(incompatibleWeekdays);
                    DialogFactory.showConfirmDialog(getMainActivity(),
                            getString(R.string.store_select_subscription_weekdays_differ_title),
                            getString(R.string.store_select_subscription_weekdays_differ_message, days),
                            getString(R.string.store_select_subscription_weekdays_differ_continue_button),
                            getString(R.string.cancel), new MaterialDialog.ButtonCallback() {
                                @Override
                                public void onPositive(MaterialDialog dialog) {
                                    super.onPositive(dialog);
                                    performStoreChange(request);
                                }
                            });
                    return;
                }
            }
        }
        // Reached when no confirmation is needed: the model is not subscription, no store is
        // selected, nothing changes, or no weekday conflicts.
        performStoreChange(request);
    }

    /**
     * Sends the change under the "changeSelectedStore" tag. A true result redraws through
     * refreshIfNeeded.
     */
    public void performStoreChange(UCUserChangeSelectedStore.RequestWrapper request){
        progressHandler.pushResource(R.string.progress_basket_change, "changeSelectedStore");
        changeSelectedStoreUseCase.requestAsync(request).subscribe(this::onChangeStoreResult, true,
                this::onChangeStoreError);
    }

    private void onChangeStoreResult(Boolean aBoolean) {

        progressHandler.remove("changeSelectedStore");
        if (aBoolean) {
            refreshIfNeeded();
        }
    }

    private void onChangeStoreError() {
        progressHandler.remove("changeSelectedStore");
    }

    private void onStorePickerArrowTapped(View view) {
        openStorePicker();
    }

    private void onStorePickerTapped(View view) {
        openStorePicker();
    }

    /**
     * Opens the store picker dialog. Its callback only redraws, because the chosen store reaches
     * the caches through the picker.
     */
    void openStorePicker() {
        new StorePickerFragment().showPicker(this::onStoreSelected, getFragmentManager());
    }

    private void onStoreSelected(Store store, boolean forDelivery) {
        refreshBasket();
    }

    /**
     * Draws the delivery and collection toggle, the collection store row and the view-location row
     * for the selected store. Two modes apply. With menu groups the toggle depends on the selected
     * store alone. Without them it depends on how many stores can deliver or collect now. With no
     * store, all these rows are hidden.
     */
    private void updateDeliveryPickers(DeliveryInformation deliveryInformation) {
        // The view-location divider shows only in weekday mode. Later branches reapply the same
        // rule after changing the location row.
        viewLocationDivider.setVisibility(itemsAdapter.isWeekdayMode() ? View.VISIBLE : View.GONE);

        Store selectedStore = storeCache.getSelectedStore();

        if (selectedStore == null) {
            deliveryPickerRoot.setVisibility(View.GONE);
            deliveryPickerDivider.setVisibility(View.GONE);
            collectionStorePickerRoot.setVisibility(View.GONE);
            collectionStorePickerDivider.setVisibility(View.GONE);
            viewLocationRoot.setVisibility(View.GONE);
        } else {
            // One timestamp is used for every availability check in this draw, so all of them
            // judge the same moment.
            org.joda.time.DateTime now = AppUtils.now();
            boolean hasDeliveryOrderTime = orderMethodHelper.hasOpenOrderTime(selectedStore, OrderMethod.DELIVERY, now);
            boolean hasCollectionOrderTime = orderMethodHelper.hasOpenOrderTime(selectedStore, OrderMethod.COLLECTION, now);

            if (businessProfile.useMenuGroups) {
                // Delivery counts as possible if the store can deliver now and at least one of
                // three holds: the business uses subscriptions, its picker lists every delivering
                // store, or this store is the nearest delivering store.
                boolean isDeliverable = orderMethodHelper.isAvailableForOrder(selectedStore, OrderMethod.DELIVERY, now) &&
                                (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION ||
                                businessProfile.storePickerHasAllDeliveryingStores ||
                                selectedStore == orderMethodHelper.findNearestDeliveryStore(storeCache.getStores()));
                boolean isCollectable = orderMethodHelper.isAvailableForOrder(selectedStore, OrderMethod.COLLECTION, now);

                // The toggle is hidden when either method has neither current availability nor an
                // open order time. For example, a store that can deliver but has no collection
                // hours at all hides it.
                if ((!isDeliverable && !hasDeliveryOrderTime) || (!isCollectable && !hasCollectionOrderTime)) {
                    deliveryPickerRoot.setVisibility(View.GONE);
                    deliveryPickerDivider.setVisibility(View.GONE);
                } else {
                    deliveryPickerRoot.setVisibility(View.VISIBLE);
                    deliveryPickerDivider.setVisibility(View.VISIBLE);
                    // The second argument to setToggled is false for both buttons. They reflect
                    // the basket's mode without triggering their own click handlers.
                    deliveryPickerCollectionButton.setToggled(!deliveryInformation.isForDelivery, false);
                    deliveryPickerDeliveryButton.setToggled(deliveryInformation.isForDelivery, false);
                    deliveryPickerDeliveryButton.setOnClickListener(deliveryOptionClickListener);
                    deliveryPickerCollectionButton.setOnClickListener(collectionOptionClickListener);
                }

                // With menu groups, a collection basket shows the store name with no arrow and no
                // click, since the store cannot be changed from this row.
                if (!deliveryInformation.isForDelivery) {

                    viewLocationRoot.setVisibility(View.VISIBLE);
                    viewLocationDivider.setVisibility(itemsAdapter.isWeekdayMode() ? View.VISIBLE : View.GONE);

                    collectionStorePickerRoot.setVisibility(View.VISIBLE);
                    collectionStorePickerArrow.setVisibility(View.GONE);
                    collectionStorePickerRoot.setOnClickListener(null);
                    if (businessProfile.hideStoreDistances || storeCache.storeSelectedForTableOrder()){
                        collectionStorePickerNameView.setText(selectedStore.name);
                    } else {
                        collectionStorePickerNameView.setText(selectedStore.getNameWithDistance());
                    }

                    storePickerEnabled = true;
                } else {
                    viewLocationRoot.setVisibility(View.GONE);
                    collectionStorePickerRoot.setVisibility(View.GONE);
                }
            }
            else {
                // Without menu groups, the selected store's own availability is passed to the
                // helpers, which judge delivery and collection across all cached stores.
                boolean isSelectedStoreAvailableForCollection = orderMethodHelper.isAvailableForOrder(selectedStore, OrderMethod.COLLECTION, now);
                boolean isSelectedStoreAvailableForDelivery = orderMethodHelper.isAvailableForOrder(selectedStore, OrderMethod.DELIVERY, now);
                boolean hasDeliverableStores = orderMethodHelper.hasDeliveryAvailable(storeCache.getStores(), isSelectedStoreAvailableForDelivery);
                int collectableStores = orderMethodHelper.countAvailableStores(storeCache.getStores(), isSelectedStoreAvailableForCollection);

                // The toggle needs at least one delivering store and at least one collecting
                // store. Otherwise only one method is possible and the toggle is hidden.
                if (!hasDeliverableStores || collectableStores <= 0) {
                    deliveryPickerRoot.setVisibility(View.GONE);
                    deliveryPickerDivider.setVisibility(View.GONE);
                } else {
                    deliveryPickerRoot.setVisibility(View.VISIBLE);
                    deliveryPickerDivider.setVisibility(View.VISIBLE);
                    deliveryPickerCollectionButton.setToggled(!deliveryInformation.isForDelivery, false);
                    deliveryPickerDeliveryButton.setToggled(deliveryInformation.isForDelivery, false);
                    deliveryPickerDeliveryButton.setOnClickListener(deliveryOptionClickListener);
                    // Example: with 3 collecting stores, the collection toggle opens the store
                    // picker. With exactly 1, it switches straight to the nearest collection
                    // store.
                    deliveryPickerCollectionButton.setOnClickListener(collectableStores > 1 ? storePickerClickListener : collectionOptionClickListener);
                }

                updateCollectionPicker(hasDeliverableStores, deliveryInformation, collectableStores);
            }
        }
    }

    /**
     * Draws the collection store row and the view-location row for the non-menu-group mode. It
     * also decides storePickerEnabled, which onViewLocation reads.
     */
    private void updateCollectionPicker(boolean hasDeliverableStores, DeliveryInformation deliveryInfo, int collectableStores) {
        boolean showStorePicker = true;

        Store selectedStore = storeCache.getSelectedStore();

        if (!deliveryInfo.isForDelivery) {
            if (selectedStore != null) {
                if (businessProfile.hideStoreDistances || storeCache.storeSelectedForTableOrder()) {
                    collectionStorePickerNameView.setText(selectedStore.name);
                } else {
                    collectionStorePickerNameView.setText(selectedStore.getNameWithDistance());
                }
            } else {
                collectionStorePickerNameView.setText("");
            }

            // The arrow and tap target appear only when more than one store can collect and the
            // order is not a table order.
            if (collectableStores > 1 && !storeCache.storeSelectedForTableOrder()) {
                collectionStorePickerArrow.setVisibility(View.VISIBLE);
                collectionStorePickerRoot.setOnClickListener(storePickerArrowClickListener);
            } else {
                collectionStorePickerArrow.setVisibility(View.GONE);
                collectionStorePickerRoot.setOnClickListener(null);
            }

            // When no store delivers but some can collect, the row is labelled as the store for
            // collection.
            if (!hasDeliverableStores && collectableStores > 0 && !storeCache.storeSelectedForTableOrder()) {
                collectionStorePickerLabel.setVisibility(View.VISIBLE);
                collectionStorePickerLabelDivider.setVisibility(View.VISIBLE);
                collectionStorePickerLabel.setText(getString(R.string.basket_store_picker_label_store_for_collection, getString(businessProfile.getStoreNamePerNameModel(true))));
                viewLocationLabel.setText(R.string.checkout_fragment_view_location);

                storePickerEnabled = true;
            } else if (!hasDeliverableStores && !storeCache.storeSelectedForTableOrder()) {
                collectionStorePickerLabel.setVisibility(View.VISIBLE);
                collectionStorePickerLabelDivider.setVisibility(View.VISIBLE);
                collectionStorePickerLabel.setText(getString(R.string.basket_store_picker_label_no_stores_available, getString(businessProfile.getStoreNamePerNameModel(false))));
                String locationLabelText = getString(R.string.checkout_fragment_view_location_alt_check_open_stores, getString(businessProfile.getStoreNamePerNameModel(true, true)));
                viewLocationLabel.setText(locationLabelText);

                storePickerEnabled = false;
                showStorePicker = false;
            } else {
                collectionStorePickerLabel.setVisibility(View.GONE);
                collectionStorePickerLabelDivider.setVisibility(View.GONE);
                viewLocationLabel.setText(R.string.checkout_fragment_view_location);

                storePickerEnabled = true;
            }

            if (showStorePicker) {
                collectionStorePickerRoot.setVisibility(View.VISIBLE);
                collectionStorePickerDivider.setVisibility(View.VISIBLE);
            } else {
                collectionStorePickerRoot.setVisibility(View.GONE);
                collectionStorePickerDivider.setVisibility(View.GONE);
            }

            viewLocationRoot.setVisibility(View.VISIBLE);
            viewLocationDivider.setVisibility(itemsAdapter.isWeekdayMode() ? View.VISIBLE : View.GONE);
        }
        else if (!hasDeliverableStores) {
            // For a delivery basket with no delivering stores, the rows are hidden only when no
            // store collects, there is no store, or the selected store cannot deliver now.
            // Otherwise they keep their current state.
            if (collectableStores == 0 || selectedStore == null
                    || !orderMethodHelper.isAvailableForOrder(selectedStore, OrderMethod.DELIVERY, AppUtils.now())) {
                //also hide view location stuff
                collectionStorePickerRoot.setVisibility(View.GONE);
                collectionStorePickerDivider.setVisibility(View.GONE);
                viewLocationRoot.setVisibility(View.GONE);
                viewLocationDivider.setVisibility(View.GONE);
            }
        }
        else {
            // A normal delivery basket never shows the collection store or location rows.
            collectionStorePickerRoot.setVisibility(View.GONE);
            collectionStorePickerDivider.setVisibility(View.GONE);
            viewLocationRoot.setVisibility(View.GONE);
            viewLocationDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the map for the selected store while the picker is enabled. When it is disabled, the
     * tap reruns the best-store search under the "selectingStore" tag and redraws afterwards. With
     * a store but no picker, the map is skipped.
     */
    @OnClick(R.id.viewLocationRoot)
    void onViewLocation() {
        Store selectedStore = storeCache.getSelectedStore();
        if (selectedStore != null && storePickerEnabled) {
            navigateToWithArguments(MapFragment.class, MapFragment.newInstance(getTabIndex(), selectedStore.storeId));
        } else if(!storePickerEnabled) {
            String title = getString(R.string.progress_checking_open_stores, getString(businessProfile.getStoreNamePerNameModel(true, true)));
            progressHandler.push(title, "selectingStore");
            pickBestStoreUseCase.requestAsync(null).subscribe(
                    this::onOpenStoresChecked, true, this::onCheckOpenStoresError);
        }
    }

    /**
     * The search outcome is not read here. Any store it selects reaches the UI through the redraw.
     */
    private void onOpenStoresChecked(UCUserPickBestStore.Outcome outcome) {
        progressHandler.remove("selectingStore");
        refreshIfNeeded();
    }

    private void onCheckOpenStoresError() {
        progressHandler.remove("selectingStore");
    }

    /**
     * Draws three loyalty parts from basket.loyaltyPoints: the points-to-earn line, the applied
     * deduction row and the redeem options. Redeem options appear only for a logged-in user with a
     * loyalty system other than NONE and no points applied yet. POINTS shows up to three redeem
     * buttons, and ORDERS shows the order-count redeem row.
     */
    private void updateLoyalty() {
        LoyaltyPoints loyaltyPoints = basket.loyaltyPoints;
        double cost = basket.getTotalCost();
        // The options list is rebuilt from scratch on every draw, so buttons never carry entries
        // from an earlier basket.
        redeemOptions.clear();

        // The earn line needs the POINTS system and a positive pointsToBeEarned.
        if (loyaltyPoints != null && loyaltyPoints.loyaltySystem != null && loyaltyPoints.loyaltySystem == LoyaltySystem.POINTS && loyaltyPoints.pointsToBeEarned > 0) {
            tvPointsYouWillEarn.setVisibility(View.VISIBLE);

            String name;
            if (businessProfile.loyaltyPointsName != null) {
                name = businessProfile.loyaltyPointsName;
            } else {
                name = "Points";
            }

            // Capitalizes the first character. For example, "stars" becomes "Stars", which is
            // placed in the earn label.
            name = name.substring(0, 1).toUpperCase() + name.substring(1);

            String points = String.valueOf(loyaltyPoints.pointsToBeEarned);
            String earnLabel;
            // The wording depends on the user: one label for users who are logged in or must
            // register as members, another for everyone else.
            if ((userDetailsCache.isLoggedIn() || businessProfile.isMemberRegistrationRequired())) {
                earnLabel = getString(R.string.checkout_fragment_loyalty_points_to_earn_label_1, name, points);
            } else {
                earnLabel = getString(R.string.checkout_fragment_loyalty_points_to_earn_label_2, name, points);
            }
            tvPointsYouWillEarn.setText(earnLabel);
        } else {
            tvPointsYouWillEarn.setVisibility(View.GONE);
        }

        // An applied redemption shows the points spent in brackets and the deduction as a negative
        // price. For example, 120 points and a deduction of 6.00 show the points name followed by
        // "(120)" and "- 6.00".
        if (userDetailsCache.isLoggedIn() && loyaltyPoints != null && loyaltyPoints.loyaltyPoints > 0) {
            llLoyaltyDeduction.setVisibility(View.VISIBLE);
            divLoyaltyDeduction.setVisibility(View.VISIBLE);

            String name = String.format("%s (%s)", businessProfile.loyaltyPointsName != null
                            ? businessProfile.loyaltyPointsName : getString(R.string.loyalty_generic_name),
                    loyaltyPoints.loyaltyPoints);
            tvLoyaltyDeductionName.setText(name);
            tvLoyaltyDeductionCost.setText("- " + PriceFormatter.format(loyaltyPoints.deductCost));
        } else {
            llLoyaltyDeduction.setVisibility(View.GONE);
            divLoyaltyDeduction.setVisibility(View.GONE);
        }

        // Options appear only while nothing is redeemed: loyaltyPoints.loyaltyPoints must be 0.
        // Once points are applied, the deduction row above replaces the options.
        boolean showLoyaltyOptions = (userDetailsCache.isLoggedIn() && loyaltyPoints != null
                && loyaltyPoints.loyaltySystem != LoyaltySystem.NONE
                && loyaltyPoints.loyaltyPoints == 0);

        if (!showLoyaltyOptions) {
            llLoyaltyOptionsGroup.setVisibility(View.GONE);
            return;
        }

        if (loyaltyPoints.loyaltySystem == LoyaltySystem.POINTS) {
            // The plain options need the basket total to reach the minimum basket value and at
            // least one accumulated point.
            if ((cost >= loyaltyPoints.minimumBasketValue) && loyaltyPoints.accumulatedPoints > 0) {
                llLoyaltyOptionsGroup.setVisibility(View.VISIBLE);
                llPlainLoyaltyOptions.setVisibility(View.VISIBLE);
                llOrderLoyaltyPointsOptions.setVisibility(View.GONE);
                btnOption1.setVisibility(View.GONE);
                btnOption2.setVisibility(View.GONE);
                btnOption3.setVisibility(View.GONE);

                //point redemption section
                String label = String.format("%s from previous orders: %s",
                        businessProfile.loyaltyPointsName, loyaltyPoints.accumulatedPoints);
                tvLoyaltyPointsAvailable.setText(label);

                // The suggested redemption is the points needed to cover the total rounded up,
                // capped by the maximum spend and by the user's balance. Example: a total of 59.20
                // and a ratio of 1 give ceil 60, so 60 points. With a maximum of 200 and a balance
                // of 90, it stays 60.
                int suggestedRedemption = (int) (Math.ceil(cost) / loyaltyPoints.pointsToCurrencyRatio);

                if (suggestedRedemption > loyaltyPoints.maximumPointsSpend) {
                    suggestedRedemption = loyaltyPoints.maximumPointsSpend;
                }
                if (suggestedRedemption > loyaltyPoints.accumulatedPoints) {
                    suggestedRedemption = loyaltyPoints.accumulatedPoints;
                }

                // If the capped suggestion is below the minimum spend, no buttons are added. The
                // options group remains visible with only the points line.
                if (suggestedRedemption < loyaltyPoints.minimumPointsSpend) {
                    return;
                }

                // The first option's discount never exceeds the total. In the example, 60 points
                // at ratio 1 is 60.00, which is more than 59.20, so the option is 60 points for
                // 59.20.
                double suggestedCost = suggestedRedemption * loyaltyPoints.pointsToCurrencyRatio;
                if (suggestedCost > cost) {
                    RedeemOption firstButton = new RedeemOption(suggestedRedemption, cost);
                    redeemOptions.add(firstButton);
                } else {
                    RedeemOption firstButton = new RedeemOption(suggestedRedemption, suggestedCost);
                    redeemOptions.add(firstButton);
                }

                // One third and two thirds of the suggestion use integer division. Example: 60
                // gives 20 and 40, and 61 gives 20 and 40 as well.
                int optionOne = suggestedRedemption / 3;
                int optionTwo = (suggestedRedemption / 3) * 2;

                // If a third is below the minimum, a half is tried instead. Example: suggestion 60
                // and minimum 25 give a third of 20 (too low) and a half of 30. The result is [30,
                // 60].
                if (optionOne < loyaltyPoints.minimumPointsSpend) {
                    // a third is below the minimum redemption, try a half
                    int optionTwo1 = suggestedRedemption / 2;
                    if (optionTwo1 < loyaltyPoints.minimumPointsSpend) {
                        // only add one button
                        if (optionTwo >= loyaltyPoints.minimumPointsSpend && optionTwo != suggestedRedemption) {
                            RedeemOption newOption = new RedeemOption(optionTwo,
                                    optionTwo * loyaltyPoints.pointsToCurrencyRatio);
                            redeemOptions.add(0, newOption);
                        }
                    } else if (optionTwo1 >= loyaltyPoints.minimumPointsSpend) {
                        if (optionTwo != suggestedRedemption) {
                            RedeemOption newOption = new RedeemOption(optionTwo1,
                                    optionTwo1 * loyaltyPoints.pointsToCurrencyRatio);
                            redeemOptions.add(0, newOption);
                        }
                    }
                } else if (optionOne != suggestedRedemption && optionOne != optionTwo) {
                    // add two more buttons
                    RedeemOption newOption1 = new RedeemOption(optionTwo,
                            optionTwo * loyaltyPoints.pointsToCurrencyRatio);
                    // Both smaller options are inserted at the front, two thirds first and then
                    // one third. Example: suggestion 60 and minimum 10 end as [20, 40, 60] with
                    // discounts 20.00, 40.00 and 59.20.
                    redeemOptions.add(0, newOption1);
                    RedeemOption newOption2 = new RedeemOption(optionOne,
                            optionOne * loyaltyPoints.pointsToCurrencyRatio);
                    redeemOptions.add(0, newOption2);
                }

                // Fills buttons from the last option down. Index 0 always lands on btnOption1, so
                // [20, 40, 60] puts 20 on the first button, 40 on the second and 60 on the third.
                // Unused buttons stay hidden from the reset above.
                int counter = redeemOptions.size() - 1;
                for (int i = counter; i >= 0; i--) {
                    RedeemOption redeemOption = redeemOptions.get(i);
                    StyledButton button = btnOption1;
                    if (i == 1) {
                        button = btnOption2;
                    } else if (i == 2) {
                        button = btnOption3;
                    }

                    // The button text shows the points on the first line and the money off on the
                    // second. Each button redeems exactly the points of its own option.
                    button.setText(String.format("Redeem %s\n(-%s)", redeemOption.points,
                            PriceFormatter.format(redeemOption.discountAmount)));
                    button.setVisibility(View.VISIBLE);
                    button.setOnClickListener(v -> redeemLoyaltyPoints(redeemOption, v));
                }
            } else {
                llLoyaltyOptionsGroup.setVisibility(View.GONE);
            }
        } else if (loyaltyPoints.loyaltySystem == LoyaltySystem.ORDERS) {
            // ORDERS loyalty always shows the order-points row for a balance of zero or more. At 5
            // or more accumulated points the button reads as redeem; below 5 it uses the view
            // wording.
            if (loyaltyPoints.accumulatedPoints >= 0) {
                llLoyaltyOptionsGroup.setVisibility(View.VISIBLE);
                llOrderLoyaltyPointsOptions.setVisibility(View.VISIBLE);
                llPlainLoyaltyOptions.setVisibility(View.GONE);

                String name = getString(R.string.checkout_fragment_loyalty_order_label,
                        businessProfile.loyaltyPointsName);
                tvLoyaltyOrderPointsLabel.setText(name);

                if (loyaltyPoints.accumulatedPoints >= 5) {
                    btnLoyaltyOrderPointsRedeem.setText(R.string.checkout_fragment_redeem);
                } else {
                    btnLoyaltyOrderPointsRedeem.setText(R.string.checkout_fragment_redeem_as_view);
                }
            } else {
                llLoyaltyOptionsGroup.setVisibility(View.GONE);
            }
        } else {
            llLoyaltyOptionsGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the option's point count to the redeem use case under the shared "basket" tag. A true
     * result redraws through refreshIfNeeded.
     */
    private void redeemLoyaltyPoints(RedeemOption redeemOption, View view) {
        progressHandler.pushResource(R.string.progress_basket_change, "basket");
        redeemLoyaltyPointsUseCase.requestAsync(redeemOption.points).subscribe(this::onRedeemResult, true,
                this::onRedeemError);
    }

    private void onRedeemResult(Boolean aBoolean) {
        progressHandler.remove("basket");
        if (aBoolean) {
            refreshIfNeeded();
        }
    }

    private void onRedeemError() {
        progressHandler.remove("basket");
    }

    /**
     * Opens the loyalty circles screen with the basket's accumulated points. It does nothing while
     * the basket carries no loyalty points.
     */
    @OnClick(R.id.btnLoyaltyOrderPointsRedeem)
    void onLoyaltyPointsRedeem() {
        Basket basket = this.basket;
        if (basket != null) {
            if (basket.loyaltyPoints != null) {
                navigateToWithArguments(LoyaltyCirclesFragment.class, LoyaltyCirclesFragment.createArgumentsWithPoints(
                        getTabIndex(), this.basket.loyaltyPoints.accumulatedPoints));
            }
        }
    }

    /**
     * Removes the applied loyalty redemption under the "basket" tag. onDecreaseQuantity also calls
     * it for reward lines.
     */
    @OnClick(R.id.btnRemoveLoyalty)
    void onRemoveLoyalty() {
        progressHandler.pushResource(R.string.progress_basket_change, "basket");
        removeLoyaltyPointsUseCase.requestAsync(null).subscribe(this::onRemoveLoyaltyResult, true,
                this::onRemoveLoyaltyError);
    }

    private void onRemoveLoyaltyResult(Boolean aBoolean) {
        progressHandler.remove("basket");
        if (aBoolean) {
            refreshIfNeeded();
        }
    }

    private void onRemoveLoyaltyError() {
        progressHandler.remove("basket");
    }

    /**
     * Opens the item editor for this line. The line id, item id and reward value are passed so the
     * edit replaces the existing line, and the short description is used as the tag.
     */
    @Override
    public void onBasketItemClicked(BasketItem item) {
        navigateToWithTag(ComplexItemFragment.class,
                ComplexItemFragment.buildEditArguments(getTabIndex(), true, item.lineId,
                        item.itemId, item.reward), null, item.shortDescription);
    }

    @Override
    public void onIncreaseQuantity(BasketItem item) {
        changeItemQuantity(item, true);
    }

    @Override
    public void onDecreaseQuantity(BasketItem item) {
        // A line with a positive reward is a redeemed reward. Decreasing it removes the whole
        // loyalty redemption rather than changing the quantity.
        if (item.reward > 0) {
            onRemoveLoyalty();
        } else {
            changeItemQuantity(item, false);
        }
    }

    /**
     * Opens the menu filtered to the missed discount's id and name, so the user can add the items
     * it needs.
     */
    @Override
    public void onMissedDiscountClicked(BasketMissedDiscount missedDiscount) {
        navigateToWithArguments(MenuFragment.class, MenuFragment.createArguments(getTabIndex(), null,
                null, missedDiscount.id, missedDiscount.name));
    }

    @OnClick(R.id.tvApplyVoucher)
    void onVoucherApply() {
        String voucherCode = etVoucher.getText().toString();
        // An empty code sends nothing. Any other text is passed to the coupon use case as typed.
        if (!voucherCode.isEmpty()) {
            progressHandler.pushResource(R.string.progress_basket_change, "applyingCoupon");
            applyCouponUseCase.requestAsync(voucherCode).subscribe(this::onApplyCouponResult, true,
                    this::onApplyCouponError);
        }
    }

    private void onApplyCouponResult(Boolean success) {

        progressHandler.remove("applyingCoupon");

        if (success) {
            refreshIfNeeded();
        }
    }

    private void onApplyCouponError() {
        progressHandler.remove("applyingCoupon");
    }

    /**
     * Shared by both remove-coupon buttons. It uses the "basket" progress tag, and a true result
     * redraws through refreshIfNeeded.
     */
    void removeCoupon() {
        progressHandler.pushResource(R.string.progress_basket_change, "basket");
        removeCouponUseCase.requestAsync(null).subscribe(this::onRemoveCouponResult, true,
                this::onRemoveCouponError);
    }

    private void onRemoveCouponResult(Boolean success) {
        progressHandler.remove("basket");

        if (success) {
            refreshIfNeeded();
        }
    }

    private void onRemoveCouponError() {
        progressHandler.remove("basket");
    }

    /**
     * A confirmation whose positive button continues to proceedToCheckout. The negative action is
     * null, so declining does nothing further.
     */
    private void showCollectionWarning(){
        showAlertDialog(true,
                requireContext().getString(R.string.collection_order_warning_title),
                requireContext().getString(R.string.collection_order_warning_message),
                true,
                requireContext().getString(R.string.collection_order_warning_positive_btn),
                requireContext().getString(R.string.collection_order_warning_negative_btn),
                this::proceedToCheckout,
                null
        );
    }

    @OnClick(R.id.cbCheckout)
    void onCheckout() {

        // A collection order method with a collection basket shows the warning first. Every other
        // case goes straight to proceedToCheckout.
        if (storeCache.orderMethod == OrderMethod.COLLECTION && !basket.isForDelivery()) {
            showCollectionWarning();
        } else {
            proceedToCheckout();
        }
    }

    /**
     * Runs the checks in order and returns at the first one that fails. First, an unsaved
     * subscription update is saved and checkout stops. Next, room orders need a room, and
     * custom-place orders need a place, or a sub-place when one is required. Table orders need a
     * table, with the store accepting such orders now. Delivery and collection must pass the
     * pause, availability, conflict, minimum-spend, restricted-item and compatibility checks.
     * Passing every check leads to the details screen when logged in, otherwise to the login
     * screen.
     */
    private void proceedToCheckout() {
        Store store = storeCache.getSelectedStore();
        DeliveryInformation deliveryInformation = basket.deliveryInformation;
        org.joda.time.DateTime now = AppUtils.now();

        // Saving unsaved subscription edits takes the place of checkout. Only the progress tag is
        // handled afterwards, and the basket redraw comes from its observer.
        if (basket.hasSubscription && basket.unsavedSubscriptionUpdate) {
            progressHandler.pushResource(R.string.progress_updating_subscription, "updatesub");
            updateSubscriptionUseCase.requestAsync(null).subscribe(
                    result -> onUpdateSubscriptionResult(result),
                    true,
                    () -> onUpdateSubscriptionError());
            return;
        }

        // Room orders need a chosen room and a store accepting table-style orders now. The same
        // availability check, isTableOrderAvailableNow, is used for rooms, tables and custom
        // places.
        if (storeCache.storeSelectedForRoomOrder()) {

            if (storeCache.selectedRoom != null) {

                if (orderMethodHelper.isTableOrderAvailableNow(store)) {

                    Class<? extends BaseTabFragment> nextFragment = userDetailsCache.isLoggedIn() ?
                            UserDetailsFragment.class : LoginForCheckoutFragment.class;
                    navigateTo(nextFragment);
                } else {
                    showDialogWithTextAndCallback(
                            getString(R.string.basket_store_not_accepting_room_orders_dialog_title),
                            getString(R.string.basket_store_not_accepting_room_orders_dialog_body),
                            null);
                    return;
                }
            } else {

                // The missing-room dialog uses fixed "Room" and "room" wording rather than the
                // business's name model.
                showDialogWithTextAndCallback(
                        getString(R.string.basket_table_selection_required_dialog_title, "Room"),
                        getString(R.string.basket_table_selection_required_dialog_body, "room"),
                        null);
                return;
            }
        } // Home Delivery, Home Collection or Table Service
        else if (!storeCache.storeSelectedForCustomOrder()) {
            // Table orders follow the room rules, with the business's table wording in the
            // selection-required dialog.
            if (storeCache.storeSelectedForTableOrder()) {
                if (storeCache.selectedTable != null) {

                    if (orderMethodHelper.isTableOrderAvailableNow(store)) {

                        Class<? extends BaseTabFragment> nextFragment = userDetailsCache.isLoggedIn() ?
                                UserDetailsFragment.class : LoginForCheckoutFragment.class;
                        navigateTo(nextFragment);
                    } else {
                        showDialogWithTextAndCallback(
                                getString(R.string.basket_store_not_accepting_table_orders_dialog_title),
                                getString(R.string.basket_store_not_accepting_table_orders_dialog_body),
                                null);
                        return;
                    }
                } else {
                    String tableName = getString(businessProfile.getTableNamePerNameModel(true));
                    String error = getString(businessProfile.getTableNamePerNameModel(false));

                    showDialogWithTextAndCallback(
                            getString(R.string.basket_table_selection_required_dialog_title, tableName),
                            getString(R.string.basket_table_selection_required_dialog_body, error),
                            null);
                    return;
                }
            } else {

                // The order method to check follows the basket's delivery flag, not
                // StoreCache.orderMethod.
                OrderMethod orderMethod = deliveryInformation.isForDelivery ? OrderMethod.DELIVERY : OrderMethod.COLLECTION;

                // A paused store with a holiday message shows that message under the store name. A
                // pause without a message falls through to the availability checks.
                if (store != null && store.orderPause && store.getHolidayMessage() != null
                        && !store.getHolidayMessage().isEmpty()) {
                    showDialogWithTextAndCallback(store.name, store.getHolidayMessage(), null);
                    return;
                } else if (store != null
                        && !orderMethodHelper.isAvailableForOrder(store, orderMethod, now)
                        && orderMethodHelper.hasOpenOrderTime(store, orderMethod, now)) {
                    // The store is closed now but has order times later. The dialog names the
                    // store, the method and the earliest time an order will be accepted.
                    showDialogWithTextAndCallback(getString(R.string.checkout_fragment_no_open_store_title),
                        getString(R.string.checkout_fragment_no_open_store_body,
                            store.name,
                            getString(businessProfile.getStoreNamePerNameModel(false)),
                            deliveryInformation.isForDelivery ? "delivery" : "collection",
                            AppUtils.dateFormatter.print(orderMethodHelper.getEarliestOrderAcceptance(store, deliveryInformation.isForDelivery))), null);
                    return;
                } else if (store == null
                        || !orderMethodHelper.isAvailableForOrder(store, orderMethod, now)) {
                    // Reached with no store, or with a store that cannot take this method now and
                    // has no open order time.
                    String storeName = getString(businessProfile.getStoreNamePerNameModel(false));
                    // Coming from checkout, the dialog offers a switch to collection at this
                    // store, shown only if the store can collect now, and a new search. The
                    // postcode wording comes from the business's region variant, in lower case.
                    if (comingFromCheckout) {
                        String postcodeString = getString(businessProfile.getResID(
                                R.string.startup_postcode_UK,
                                R.string.startup_postcode_CA,
                                R.string.startup_postcode_US
                        )).toLowerCase();
                        showDialogWithButtonsAndCancelable(
                                getString(R.string.checkout_fragment_store_no_longer_available_title, storeName),
                                getString(R.string.checkout_fragment_store_no_longer_available_body, storeName, postcodeString),
                                (store != null && orderMethodHelper.isAvailableForOrder(store, OrderMethod.COLLECTION, now)) ? getString(R.string.checkout_fragment_store_no_longer_available_use_collection) : null,
                                getString(R.string.checkout_fragment_store_no_longer_available_new_search),
                                true, new MaterialDialog.ButtonCallback() {
                            // Switches the same store to collection. With no store this button is
                            // not offered, and the guard makes a tap do nothing.
                            @Override
                            public void onPositive(MaterialDialog dialog) {
                                super.onPositive(dialog);
                                if (store != null) {
                                    requestStoreChange(UCUserChangeSelectedStore.createRequest(store.storeId,
                                            false, orderMethodHelper.getSubscriptionCycleLabel(store)));
                                }
                            }

                            // The new-search button returns to the start screen. It only does so
                            // when the hosting activity is the main activity.
                            @Override
                            public void onNegative(MaterialDialog dialog) {
                                super.onNegative(dialog);
                                BaseActivity activity = getMainActivity();
                                if (activity != null && activity instanceof MainActivity) {
                                    ((MainActivity) activity).onNavToStartTapped();
                                }
                            }
                        });
                    } else {
                        // Outside the checkout flow, the dialog names the method in title case for
                        // the title and in lower case for the body.
                        String timeSegmentError = getString(deliveryInformation.isForDelivery ? R.string.label_delivery : R.string.label_collection);
                        showDialogWithTextAndCallback(
                                getString(R.string.checkout_fragment_time_segment_error_title, timeSegmentError),
                                getString(R.string.checkout_fragment_time_segment_error_message, timeSegmentError.toLowerCase(), storeName),
                                null);
                    }
                    return;
                }

                // Conflicts reported by the basket stop checkout, and the basket's own message is
                // shown.
                if (basket.hasCheckoutConflicts()) {
                    showDialogWithTextAndCallback(
                            getString(R.string.basket_item_checkout_conflict_error_title),
                            basket.getCheckoutConflictMessage(),
                            null);
                    return;
                }

                // The minimum spend applies only to delivery. The dialog shows the delivery
                // information's minimum as a price.
                if (deliveryInformation.isForDelivery && !basket.isMinSpendSatisfied()) {
                    showDialogWithTextAndCallback(
                            getString(R.string.basket_not_enough_min_spend_title),
                            getString(R.string.basket_not_enough_min_spend_body,
                                    PriceFormatter.format(deliveryInformation.deliveryMinSpend)),
                            null);
                    return;
                }

                // Restricted items that cannot be sold now lead to a dialog showing the sale
                // segment's end and start times. Its positive button removes those items.
                if (!basket.isRestrictedItemsOkToSellNow(store)) {

                    StoreTimeSegment segmentForRestrictedItems = store.restrictedItemSaleSegment;

                    // Without a segment there are no times to show, so checkout stops with only a
                    // log entry.
                    if (segmentForRestrictedItems == null) {
                        timber.log.Timber.e("impossible case: restricted item sale segment null, when basket said we're not ok to sell an item");
                        return;
                    }

                    String title = getString(R.string.basket_restricted_items_title);
                    String body = String.format(Locale.getDefault(),
                            getString(R.string.basket_restricted_items_body),
                            AppUtils.dateFormatter.print(segmentForRestrictedItems.endTime),
                            AppUtils.dateFormatter.print(segmentForRestrictedItems.startTime));

                    DialogFactory.createBaseDialog(getContext())
                            .canceledOnTouchOutside(true)
                            .cancelable(true)
                            .title(title)
                            .content(body)
                            .positiveText(R.string.basket_restricted_items_remove)
                            .negativeText(R.string.cancel)
                            .onPositive((MaterialDialog dialog, DialogAction action) -> {
                                onRemoveRestrictedConfirmed(dialog, action);
                            })
                            .onNegative((MaterialDialog dialog, DialogAction action) -> {
                                dismissDialog(dialog, action);
                            })
                            .show();
                    return;
                }

                // Every line must be compatible with the basket's delivery information. The first
                // incompatible line stops checkout, and the dialog body is chosen by the current
                // delivery mode.
                for (BasketItem item : basket.basketItemsArray) {
                    if (!item.isCompatibleWith(basket.deliveryInformation)) {
                        showDialogWithResources(R.string.basket_incompatible_items,
                                basket.deliveryInformation.isForDelivery ?
                                        R.string.basket_incompatible_items_collection :
                                        R.string.basket_incompatible_items_delivery);
                        return;
                    }
                }

                // all is good -> navigate to customer details fragment (which may first
                // require login)

                Class<? extends BaseTabFragment> nextFragment = userDetailsCache.isLoggedIn() ?
                        UserDetailsFragment.class : LoginForCheckoutFragment.class;
                navigateTo(nextFragment);
            }
        } else {
            // Custom-place checkout. It reads the known custom place, the chosen place and the
            // chosen sub-place from StoreCache, so picks made in the selectors survive redraws.
            StoreKnownCustomPlace currentSelectedStoreKnownCustomPlace = storeCache.selectedStoreKnownCustomPlace;
            CustomPlace currentSelectedCustomPlace = storeCache.selectedCustomPlace;
            CustomPlace currentSelectedSubCustomPlace = storeCache.selectedSubCustomPlace;
            if (currentSelectedStoreKnownCustomPlace == null) {
                Toast.makeText(requireContext(), "Ups, Failed to load custom places.", Toast.LENGTH_SHORT).show();
                return;
            }
            // Normally a chosen custom place is enough. If the known place allows subs, the
            // sub-place is required instead. A default known place also requires a sub-place when
            // selectCustomPlace found that sub-places exist.
            boolean hasCustomPlaceSetForCheckout = currentSelectedCustomPlace != null;

            if(currentSelectedStoreKnownCustomPlace.getAllowsSubs()) {
                hasCustomPlaceSetForCheckout = (currentSelectedSubCustomPlace != null);
            }

            if(currentSelectedStoreKnownCustomPlace.isDefault() && subPlacesAvailable) {
                hasCustomPlaceSetForCheckout = (currentSelectedSubCustomPlace != null);
            }

            if (hasCustomPlaceSetForCheckout) {

                // Once the place requirement is met, the store must accept table-style orders now.
                // Otherwise a table-time dialog names the business's table and store wording.
                if (orderMethodHelper.isTableOrderAvailableNow(store)) {

                    Class<? extends BaseTabFragment> nextFragment = userDetailsCache.isLoggedIn() ?
                            UserDetailsFragment.class : LoginForCheckoutFragment.class;
                    navigateTo(nextFragment);
                } else {
                    String tableName = getString(businessProfile.getTableNamePerNameModel(false));
                    String tableNameCap = getString(businessProfile.getTableNamePerNameModel(true));
                    String storeName = getString(businessProfile.getStoreNamePerNameModel(false));
                    showDialogWithTextAndCallback(
                            getString(R.string.select_time_fragment_table_time_not_available_dialog_title, tableNameCap),
                            getString(R.string.select_time_fragment_table_time_not_available_dialog_body, tableName, storeName),
                            null);
                    return;
                }
            } else {
                // The selection-required dialog uses the known custom place's singular label for
                // the title and its lower-cased plural for the body.
                showDialogWithTextAndCallback(
                        getString(R.string.basket_table_selection_required_dialog_title,
                                storeCache.selectedStoreKnownCustomPlace.getSingular()),
                        getString(R.string.basket_table_selection_required_dialog_body,
                                storeCache.selectedStoreKnownCustomPlace.getPlural().toLowerCase()),
                        null);
                return;
            }
        }
    }

    /**
     * Only clears the "updatesub" tag. The saved subscription reaches the UI through the basket
     * observer.
     */
    private void onUpdateSubscriptionResult(Boolean aBoolean) {
        progressHandler.remove("updatesub");
    }

    private void onUpdateSubscriptionError() {
        progressHandler.remove("updatesub");
    }

    /**
     * Starts removing the restricted items and closes the confirmation dialog right away. Progress
     * and the redraw are handled by the callbacks under the "removeRestricted" tag.
     */
    private void onRemoveRestrictedConfirmed(MaterialDialog dialog, DialogAction action) {
        progressHandler.pushResource(R.string.progress_basket_change, "removeRestricted");
        removeRestrictedItemsUseCase.requestAsync(null).subscribe(this::onRemoveRestrictedResult, true,
                this::onRemoveRestrictedError);

        dialog.dismiss();
    }

    private void onRemoveRestrictedResult(Boolean aBoolean) {
        progressHandler.remove("removeRestricted");

        if (aBoolean) {
            refreshIfNeeded();
        }
    }

    private void onRemoveRestrictedError() {
        progressHandler.remove("removeRestricted");
    }

    /**
     * Shared negative handler that only closes the dialog.
     */
    private static void dismissDialog(MaterialDialog dialog, DialogAction action) {
        dialog.dismiss();
    }

    /**
     * Always returns false for back presses, so this fragment takes no part in back navigation.
     */
    @Override
    public boolean onBackPressed2() {
        return false;
    }

    /**
     * One redeem button's data: the points to spend and the money they take off. The discount may
     * be capped at the basket total, so it is not always points times the ratio.
     */
    private static class RedeemOption {

        final int points;
        final double discountAmount;

        RedeemOption(int points, double discountAmount) {
            this.points = points;
            this.discountAmount = discountAmount;
        }
    }
}
