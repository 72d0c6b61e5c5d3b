/*
 * Shows the order confirmation screen once checkout has finished. The factory methods put the
 * requested time, date, table, room and payment description into the arguments. onCreate reads
 * them back into fields, and onViewCreated fills the summary from the injected Basket,
 * OrdersCache, StoreCache and BusinessProfile. The basket is cleared at the end of onViewCreated,
 * so every basket read has to happen before that point. After the summary, the tip jar, room
 * details and QR code are shown, and onResume keeps the driver location button in step with the
 * tracking status.
 */
package com.garrevio.whitelabel.fragments.ordercomplete;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.preferences.OrderFlags;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.basket.BasketItemsAdapter;
import com.garrevio.whitelabel.fragments.basket.DiscountsAdapter;
import com.garrevio.whitelabel.fragments.basket.DriverTipPresenter;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapter;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.driverlocation.DriverLocationState;
import com.garrevio.whitelabel.util.AppUpdateHelper;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.views.WebViewDialog;
import com.garrevio.whitelabel.logic.usecases.orders.UCGetDriverLocationForOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.qr.UCGetQrCodeForOrder;
import com.garrevio.whitelabel.models.PaymentGatewaySurcharge;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketCoupon;
import com.garrevio.whitelabel.models.basket.DeliveryInformation;
import com.garrevio.whitelabel.models.basket.LoyaltyPoints;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.views.FacebookShareButton;
import com.garrevio.whitelabel.views.StyledButton;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import uk.co.hungrrr.bigmannysburgers.R;

public final class OrderCompleteFragment extends BaseTabFragment {

    @BindView(R.id.btnViewDriverLocation)
    StyledButton btnViewDriverLocation;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.llQrCodeContainer)
    LinearLayout llQrCodeContainer;
    @BindView(R.id.tipJar_container)
    LinearLayout llTipJarContainer;
    @BindView(R.id.progressQRCode)
    ProgressBar progressQrCode;
    @BindView(R.id.btRateOurApp)
    StyledButton btRateOurApp;
    @BindView(R.id.facebookShareButton)
    FacebookShareButton facebookShareButton;
    @BindView(R.id.thanksForOrderHeader)
    TextView tvThanksForOrderHeader;
    @BindView(R.id.thanksForOrderSubheader)
    TextView tvThanksForOrderSubheader;
    @BindView(R.id.orderSummaryHeader)
    TextView tvOrderSummaryHeader;
    @BindView(R.id.llRequestedTime)
    View llRequestedTime;
    @BindView(R.id.llRequestedTable)
    View llRequestedTable;
    @BindView(R.id.requested_table)
    TextView tvRequestedTable;
    @BindView(R.id.requested_table_label)
    TextView tvRequestedTableLabel;
    @BindView(R.id.requested_time)
    TextView tvRequestedTime;
    @BindView(R.id.requested_time_label)
    TextView tvRequestedTimeLabel;
    @BindView(R.id.deliveryCostRoot)
    View deliveryCostRoot;
    @BindView(R.id.deliveryMethodName)
    TextView deliveryMethodName;
    @BindView(R.id.deliveryMethodCost)
    TextView deliveryMethodCost;
    @BindView(R.id.couponRoot)
    View couponDeductCostRoot;
    @BindView(R.id.tvCouponName)
    TextView couponName;
    @BindView(R.id.tvCouponCost)
    TextView couponDeductCost;
    @BindView(R.id.div_deliveryCost)
    View deliveryCostDivider;
    @BindView(R.id.div_couponDeductCost)
    View couponDeductCostDivider;
    @BindView(R.id.bottom_totalCost_view)
    TextView bottomTotalCostView;
    @BindView(R.id.pleaseDontKillApp)
    TextView tvPleaseDontKillApp;
    @BindView(R.id.paymentMethodLabel)
    TextView tvPaymentMethodLabel;
    @BindView(R.id.paymentMethodDescription)
    TextView tvPaymentMethodDescription;
    @BindView(R.id.llPaymentMethod)
    View llPaymentMethod;
    @BindView(R.id.delivery_placement_message)
    TextViewStyled tvDeliveryMessage;
    @BindView(R.id.recyclerView_discounts)
    RecyclerView recyclerViewDiscounts;
    @BindView(R.id.loyaltyDeductionRoot)
    View llLoyaltyDeduction;
    @BindView(R.id.tvLoyaltyDeductionName)
    TextView tvLoyaltyDeductionName;
    @BindView(R.id.tvLoyaltyDeductionCost)
    TextView tvLoyaltyDeductionCost;
    @BindView(R.id.div_loyaltyDeduction)
    View divLoyaltyDeduction;
    @BindView(R.id.tvLoyaltyPointsEarned)
    TextView tvLoyaltyPointsEarned;
    @BindView(R.id.llReferFriendDiscountLayout)
    View llReferFriendDiscountLayout;
    @BindView(R.id.div_referAFriendDiscount)
    View divReferFriendDiscount;
    @BindView(R.id.tvSubscriptionDetails)
    TextView tvSubscriptionDetails;
    @BindView(R.id.tvReferFriendDiscountName)
    TextView tvReferFriendDiscountName;
    @BindView(R.id.tvReferFriendDiscountCost)
    TextView tvReferFriendDiscountCost;
    @BindView(R.id.divMembersDiscount)
    View divMembersDiscount;
    @BindView(R.id.membersDiscountLayout)
    View llMembersDiscountLayout;
    @BindView(R.id.tvMembersDiscountCost)
    TextView tvMembersDiscountCost;
    @BindView(R.id.tvMembersDiscountName)
    TextView tvMembersDiscountName;
    @BindView(R.id.DriverTipDivider)
    View divDriverTip;
    @BindView(R.id.vgDriverTipPlaceholder)
    ViewGroup vgDriverTipPlaceholder;
    @BindView(R.id.btnRemoveLoyalty)
    View btnRemoveLoyalty;
    @BindView(R.id.tvTipJarText)
    TextViewStyled tvTipJarText;
    @Inject
    BusinessProfile businessProfile;
    @Inject
    Picasso picasso;
    @Inject
    UCMyOrdersGet myOrdersGet;
    @Inject
    StoreCache storeCache;
    @Inject
    OrderFlags orderFlags;
    @Inject
    DeliveryLocationCache driverLocationManager;
    @Inject
    OrdersCache ordersCache;
    @Inject
    UCGetDriverLocationForOrder driverLocationUseCase;
    @Inject
    UCGetQrCodeForOrder qrCodeUseCase;
    @Inject
    AnalyticsTracker analytics;
    @Inject
    Basket basket;
    @Inject
    StyleSettings themeConfig;
    @Inject
    com.garrevio.whitelabel.util.AnalyticsTracker orderSession;
    private static final org.joda.time.format.DateTimeFormatter dateFormatter = org.joda.time.format.DateTimeFormat.mediumDate();
    /**
     * Set only in onCreate from the argument bundle and read in onViewCreated and showRoomOrder.
     * Each field stays null when its key was not supplied.
     */
    private String orderTime = null;
    private String formattedOrderDate = null;
    private String orderTable = null;
    private String paymentMethodDescription = null;
    /**
     * Created in onViewCreated and kept so the tip row it renders stays referenced for the life of
     * the fragment.
     */
    private DriverTipPresenter driverTipPresenter;

    /**
     * Create the arguments bundle for this fragment
     *
     * @param tabIndex            The index of the tab that owns the fragment
     * @param timePlaceRequested  If the order is being placed for a specific time, specify it here
     * @param datePlaceRequested  If the order is being placed for a specific date, specify it here
     * @param tablePlaceRequested If the order is being placed for a table, specify it here
     * @param roomName            If the order is being placed for a room, specify it here
     */
    public static Bundle createArguments(int tabIndex, String timePlaceRequested, String datePlaceRequested, String tablePlaceRequested, String roomName) {
        // The tab arguments are created first so the order keys are added to the same bundle.
        Bundle l_argBundle = createTabArguments(tabIndex);
        // The time is always stored, even when null, while the date, table and room keys below are
        // written only when non-null. onCreate and showRoomOrder read all of them with a null
        // default.
        l_argBundle.putString("orderTimePls", timePlaceRequested);
        if (datePlaceRequested != null) {
            l_argBundle.putString("orderDatePls", datePlaceRequested);
        }
        if (tablePlaceRequested != null) {
            l_argBundle.putString("orderTablePls", tablePlaceRequested);
        }
        if (roomName != null) {
            l_argBundle.putString("orderRoomPls", roomName);
        }
        return l_argBundle;
    }

    public static Bundle createArgumentsWithBundle(Bundle baseBundle, int tabIndex, String paymentMethodDescription) {
        // The tab arguments go in first and baseBundle is copied over them, so a key present in
        // both takes the baseBundle value. The payment description is written last and so
        // overrides any copy in baseBundle.
        Bundle args = createTabArguments(tabIndex);
        args.putAll(baseBundle);
        args.putString("paymentMethodDescriptionPls", paymentMethodDescription);
        return args;
    }

    // ******************************************************************************
    // Framework
    // ******************************************************************************

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection has to happen before anything reads businessProfile, basket or the caches,
        // which onViewCreated does right away.
        WhitelabelComponentHolder.getInstance().inject(this);
        orderTime = getArguments().getString("orderTimePls", null);
        orderTable = getArguments().getString("orderTablePls", null);
        String datePlaceRequested = getArguments().getString("orderDatePls", null);
        if (datePlaceRequested != null) {
            // Joda parses the string as an ISO local date, and mediumDate prints it in the device
            // locale's medium style. A string Joda cannot parse throws here, which fails onCreate.
            formattedOrderDate = dateFormatter.print(new LocalDate(datePlaceRequested));
        }
        paymentMethodDescription = getArguments().getString("paymentMethodDescriptionPls", null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.order_complete_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Every @BindView field and the @OnClick handler are null or unwired until this bind, so
        // it must stay the first statement.
        ButterKnife.bind(this, view);
        //hide screen content from screenshots and the recent apps screen for security
        try {
            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        } catch (NullPointerException ex) {
            // The window may not be available; the flag is then skipped.
        }

        tvThanksForOrderHeader.setText(R.string.order_complete_thanks_for_order_header);
        tvThanksForOrderSubheader.setText(R.string.order_complete_thanks_for_order_subheader);
        tvOrderSummaryHeader.setText(R.string.order_complete_order_summary);


        btRateOurApp.setText(R.string.order_complete_button_rate_app);
        btnViewDriverLocation.setText(R.string.order_complete_button_view_driver_location);
        // The listener is set in code; onRateOurApp, by contrast, is wired by ButterKnife's
        // @OnClick.
        btnViewDriverLocation.setOnClickListener(this::onDriverLocationClicked);

        tvPleaseDontKillApp.setText(R.string.order_complete_do_not_kill_app);
        tvPaymentMethodLabel.setText(R.string.order_complete_payment_method);
        tvRequestedTimeLabel.setText(R.string.order_complete_requested_time);

        // The share button is only ever made visible, so when the flag is off it keeps whatever
        // visibility the layout gives it.
        if (businessProfile.fbDisplayForOrderConfirmation) {
            facebookShareButton.setVisibility(View.VISIBLE);
            facebookShareButton.setActivityBase(getMainActivity());
        }

        // The basket list is looked up with findViewById because it has no bound field.
        // refreshItems runs here, well before basket.clear() at the end of this method.
        BasketItemsAdapter basketItemsAdapter = setupBasketAdapter(view.findViewById(R.id.recyclerView));
        basketItemsAdapter.enableEditing();
        basketItemsAdapter.setGroupMissedDiscounts(false);
        basketItemsAdapter.refreshItems();

        DiscountsAdapter discountsAdapter = setupDiscountsAdapter(recyclerViewDiscounts);
        discountsAdapter.reloadDiscounts();

        SurchargesAdapter statementAdapter = setupSurchargesAdapter(view.findViewById(R.id.recyclerViewSurcharges));
        // The gateway surcharge row is switched on before loadSurcharges is called.
        statementAdapter.showGatewaySurcharge();
        statementAdapter.loadSurcharges();

        //Show the payment method only when a description was passed in
        if (paymentMethodDescription == null || paymentMethodDescription.isEmpty()) {
            llPaymentMethod.setVisibility(View.GONE);
        } else {
            llPaymentMethod.setVisibility(View.VISIBLE);
            tvPaymentMethodDescription.setText(getString(R.string.order_complete_google_pay_label, this.paymentMethodDescription));
        }

        // The time row appears only when a time was passed. For example, with a formatted date and
        // showOrderDateOnly off, the row reads the date, a space, then the time. Without a date,
        // it shows the time alone.
        if (orderTime != null) {
            llRequestedTime.setVisibility(View.VISIBLE);

            if (businessProfile.showOrderDateOnly) {
                tvRequestedTime.setText(formattedOrderDate);
            } else {
                if (formattedOrderDate != null) {
                    tvRequestedTime.setText(formattedOrderDate + " " + orderTime);
                } else {
                    tvRequestedTime.setText(orderTime);
                }
            }
        } else {
            llRequestedTime.setVisibility(View.GONE);
        }

        // The label text is built from the profile's table-name string resource, which
        // getTableNamePerNameModel picks.
        tvRequestedTableLabel.setText(getString(R.string.order_complete_requested_table, getString(businessProfile.getTableNamePerNameModel(true))));

        // A table order swaps the time row for the table row. showRoomOrder may later overwrite
        // both the label and the value.
        if (orderTable != null) {
            llRequestedTime.setVisibility(View.GONE);
            llRequestedTable.setVisibility(View.VISIBLE);
            tvRequestedTable.setText(orderTable);
        }

        // For a discount of 2.5, PriceFormatter formats the amount, and the price_discount
        // resource then wraps that text. An empty or missing description falls back to the default
        // label.
        if (basket.membersDiscount > 0.0) {
            llMembersDiscountLayout.setVisibility(View.VISIBLE);
            divMembersDiscount.setVisibility(View.VISIBLE);
            String membersDiscount = PriceFormatter.format(basket.membersDiscount);
            membersDiscount = getString(R.string.price_discount, membersDiscount);

            tvMembersDiscountCost.setText(membersDiscount);

            String membersDiscountDesc;
            if (basket.membersDiscountDescription == null || basket.membersDiscountDescription.isEmpty()) {
                membersDiscountDesc = getString(R.string.members_discount_default_label);
            } else {
                membersDiscountDesc = basket.membersDiscountDescription;
            }

            tvMembersDiscountName.setText(membersDiscountDesc);

        } else {
            llMembersDiscountLayout.setVisibility(View.GONE);
            divMembersDiscount.setVisibility(View.GONE);
        }

        DeliveryInformation deliveryInformation = basket.deliveryInformation;
        // Both a positive cost and a delivery order are required. There is no else branch, so
        // otherwise the row and divider keep their layout visibility.
        if (deliveryInformation.deliveryCost > 0 && deliveryInformation.isForDelivery) {
            // There is a delivery cost, so we will show the line item for it.
            deliveryCostRoot.setVisibility(View.VISIBLE);
            deliveryCostDivider.setVisibility(View.VISIBLE);
            deliveryMethodName.setText(deliveryInformation.deliveryCost > 0 ? "Delivery" : "Free Delivery");
            deliveryMethodCost.setText(PriceFormatter.format(deliveryInformation.deliveryCost));
        }

        // Tell the user not to kill the app; the message is shown only once.
        if (deliveryInformation.isForDelivery == false && orderFlags.shouldShowDontKillAppMessage()) {
            orderFlags.setShowDontKillAppMessage(false);
            tvPleaseDontKillApp.setVisibility(View.VISIBLE);
        } else {
            tvPleaseDontKillApp.setVisibility(View.GONE);
        }

        // A null or empty discounts array hides the list. A non-empty one triggers a second reload
        // of the adapter.
        if (basket.discountsArray != null && basket.discountsArray.length > 0) {
            recyclerViewDiscounts.setVisibility(View.VISIBLE);
            discountsAdapter.reloadDiscounts();
        } else {
            recyclerViewDiscounts.setVisibility(View.GONE);
        }

        Store selectedStore = storeCache.getSelectedStore();

        driverTipPresenter = new DriverTipPresenter(getContext(), vgDriverTipPlaceholder, divDriverTip, false, false);
        // Tips are treated as disabled when no store is selected. The presenter gets the delivery
        // flag and the tip already chosen on the basket.
        driverTipPresenter.render((selectedStore != null && selectedStore.driverTipsEnabled()), basket.deliveryInformation.isForDelivery, deliveryInformation.driverTip);

        BasketCoupon basketCoupon = basket.getBasketCoupon();
        // For example, a coupon with deductCost 1.5 shows as "-" followed by the formatted amount,
        // with no space, unlike the loyalty rows below.
        if (basketCoupon != null) {
            couponDeductCostRoot.setVisibility(View.VISIBLE);
            couponDeductCostDivider.setVisibility(View.VISIBLE);
            couponName.setText(basketCoupon.name);
            String formattedDeductCost = "-" + PriceFormatter.format(basketCoupon.deductCost);
            couponDeductCost.setText(formattedDeductCost);

        }
        // The total is the basket total plus the surcharge from the last order in OrdersCache, or
        // plus 0 when there is none. For example, 12.50 + 0.30 is formatted as 12.80.
        double paymentGatewaySurCharge = 0;
        PaymentGatewaySurcharge paymentGatewaySurcharge = ordersCache.lastOrderPaymentGatewaySurcharge;
        if (paymentGatewaySurcharge != null) {
            paymentGatewaySurCharge = paymentGatewaySurcharge.cost;
        }
        bottomTotalCostView.setText(PriceFormatter.format(basket.getTotalCost() + paymentGatewaySurCharge));


        // Loyalty points redeemed on this order
        LoyaltyPoints loyaltyPoints = basket.loyaltyPoints;
        // The redemption row appears only for a positive point count, and the remove button is
        // hidden because the order can no longer be changed. For example, a name of "Stars" with
        // 150 points gives "Stars (150)", with the generic name used when the profile has none.
        if (loyaltyPoints != null && loyaltyPoints.loyaltyPoints > 0) {
            llLoyaltyDeduction.setVisibility(View.VISIBLE);
            divLoyaltyDeduction.setVisibility(View.VISIBLE);
            btnRemoveLoyalty.setVisibility(View.GONE);

            String deductionName = businessProfile.loyaltyPointsName != null
                    ? businessProfile.loyaltyPointsName : getString(R.string.loyalty_generic_name);
            deductionName = String.format("%s (%s)", deductionName, loyaltyPoints.loyaltyPoints);
            tvLoyaltyDeductionName.setText(deductionName);

            String formattedDeductCost = "- " + PriceFormatter.format(loyaltyPoints.deductCost);
            tvLoyaltyDeductionCost.setText(formattedDeductCost);

        } else {
            llLoyaltyDeduction.setVisibility(View.GONE);
            divLoyaltyDeduction.setVisibility(View.GONE);
        }

        // The earned line takes the profile's loyalty name as is. For example, "Stars" and 40
        // points give "Stars earned: 40". With zero or fewer points, the text view is left as it
        // is.
        int pointsEarned = ordersCache.getPointsEarned();
        if (pointsEarned > 0) {
            String loyaltyPointsEarnedName = "earned";
            String loyaltyPointsEarnedText = businessProfile.loyaltyPointsName + " " + loyaltyPointsEarnedName + ": " + pointsEarned;
            tvLoyaltyPointsEarned.setText(loyaltyPointsEarnedText);
            tvLoyaltyPointsEarned.setVisibility(View.VISIBLE);
        }

        // The refer-a-friend row needs both a positive deduction and a positive accumulated
        // referral reward. Its name falls back from the basket's loyalty name to the profile's
        // name, then to the generic resource.
        if (loyaltyPoints != null && loyaltyPoints.deductCost > 0 && loyaltyPoints.loyaltyReferRewardAccumulated > 0) {
            llReferFriendDiscountLayout.setVisibility(View.VISIBLE);
            divReferFriendDiscount.setVisibility(View.VISIBLE);

            String loyaltyPointsName = getString(R.string.loyalty_generic_name);
            if (loyaltyPoints.loyaltyPointsName != null) {
                loyaltyPointsName = loyaltyPoints.loyaltyPointsName;
            } else if (businessProfile.loyaltyPointsName != null) {
                loyaltyPointsName = businessProfile.loyaltyPointsName;
            }

            tvReferFriendDiscountName.setText(loyaltyPointsName);
            tvReferFriendDiscountCost.setText("- " + PriceFormatter.format(loyaltyPoints.deductCost));

        } else {
            llReferFriendDiscountLayout.setVisibility(View.GONE);
            divReferFriendDiscount.setVisibility(View.GONE);
        }

        // This reads basket.deliveryInformation, so it has to run before the basket is cleared
        // below.
        showDeliveryMessage();

        // The session reset and basket clear come after every basket read above. The helpers
        // called after this point use only the store cache, profile, arguments and orders cache.
        // Moving a basket read below here would read the cleared basket.
        orderSession.reset();
        basket.clear();

        // Sets the toolbar title for this fragment's tab.
        showMessage(getTabIndex(), getString(R.string.order_complete_toolbar_title));

        // Reset the scroll position to the top
        view.scrollTo(0, 0);

        // These helpers run after the summary is built, so showSubscriptionMessage and
        // showRoomOrder can overwrite the headers and the time and table rows set earlier.
        showTipJar();
        showSubscriptionMessage();

        analytics.trackScreen("Order Complete");

        showRoomOrder();
        loadQrCode();
    }

    /**
     * Uses the View parameter only so it fits View.OnClickListener; it just starts tracking.
     */
    private void onDriverLocationClicked(View view) {
        trackDriverLocation();
    }

    private void loadQrCode() {
        // The QR block appears only when the profile enables QR codes and the orders cache holds a
        // business order id. Otherwise the container, spinner and image are all hidden.
        if (businessProfile.isQrCodeEnabled && ordersCache.businessOrderIdQR != null) {
            // The spinner is tinted with the theme's lighter base colour, and SRC_IN keeps the
            // drawable's shape while replacing its colour.
            int color = themeConfig.colorBaseLighter.getColor();

            progressQrCode.getIndeterminateDrawable().setColorFilter(color, android.graphics.PorterDuff.Mode.SRC_IN);
            progressQrCode.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the image's space, so the container does not change
            // size when the code arrives.
            ivQrCode.setVisibility(View.INVISIBLE);
            llQrCodeContainer.setVisibility(View.VISIBLE);

            // The container is made visible before the request. The spinner keeps running until
            // showQrCode is called or the request fails.
            qrCodeUseCase.requestAsync(ordersCache.businessOrderIdQR).subscribe(this::showQrCode, false, () -> progressQrCode.setVisibility(View.GONE));
        } else {
            llQrCodeContainer.setVisibility(View.GONE);
            progressQrCode.setVisibility(View.GONE);
            ivQrCode.setVisibility(View.GONE);
        }
    }

    /**
     * Called with the URL from the QR use case. The image view is made visible at once. A null URL
     * only stops the spinner and returns, so no click listener is attached in that case.
     */
    private void showQrCode(String qrCodeUrl) {
        ivQrCode.setVisibility(View.VISIBLE);
        if (qrCodeUrl == null) {
            progressQrCode.setVisibility(View.GONE);
            return;
        }

        // Picasso loads the URL into the image asynchronously, and the callback below runs when
        // the load ends.
        picasso
                .load(qrCodeUrl)
                .into(ivQrCode, new Callback() {
                    @Override
                    public void onSuccess() {
                        progressQrCode.setVisibility(View.GONE);
                        ivQrCode.setVisibility(View.VISIBLE);

                        // The image fades from alpha 0 to 1 over 1800 ms. The fast-out-linear-in
                        // curve starts slowly and speeds up toward full opacity.
                        ValueAnimator alphaAnimation = ValueAnimator.ofFloat(0f, 1f);
                        alphaAnimation.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
                        alphaAnimation.addUpdateListener(animation -> updateAlpha(animation));
                        alphaAnimation.setDuration(1800);
                        alphaAnimation.start();
                    }

                    @SuppressWarnings("UnusedParameters")
                    private void updateAlpha(ValueAnimator animation) {
                        // The animator was created with ofFloat, so the animated value is always a
                        // Float and the cast holds.
                        Float alpha = (Float) animation.getAnimatedValue();
                        ivQrCode.setAlpha(alpha);
                    }

                    @Override
                    public void onError() {
                        // Picasso couldn't load.
                        progressQrCode.setVisibility(View.GONE);
                    }
                });

        // The listener is attached right after the load is started, whatever the load's outcome. A
        // tap opens the QR URL in a dialog.
        ivQrCode.setOnClickListener(v -> onQrCodeClicked(qrCodeUrl, v));
    }

    private void onQrCodeClicked(String qrCodeUrl, View v) {
        // The dialog shows the URL with the title "QR", and its completion callback closes it.
        WebViewDialog dialog = WebViewDialog.newInstance(qrCodeUrl, "QR");
        dialog.show(getChildFragmentManager(), "simpleStorePicker");
        dialog.setOnCompleteCallback(dialog::close);
    }

    private void showRoomOrder() {
        // A room order replaces the time row with the table row. When the store was selected for
        // room orders, the label becomes the room caption plus ": " with the room name as the
        // value. Otherwise the value combines the table and room through the charge-room string,
        // and the table-label text from onViewCreated is kept.
        String roomName = getArguments().getString("orderRoomPls");
        if (roomName != null) {
            llRequestedTime.setVisibility(View.GONE);
            llRequestedTable.setVisibility(View.VISIBLE);
            if (storeCache.storeSelectedForRoomOrder()) {
                tvRequestedTableLabel.setText(getString(R.string.room_cap) + ": ");
                tvRequestedTable.setText(roomName);
            } else {
                tvRequestedTable.setText(getString(R.string.order_complete_charge_room, orderTable, roomName));
            }
        }
    }

    private void showSubscriptionMessage() {
        // Only this one business id swaps the headers for fixed subscription text; the
        // subscription details view then keeps its layout visibility. For every other business,
        // that view is hidden.
        if (businessProfile.businessId == 267) {
            tvThanksForOrderHeader.setText("Subscription Order Complete");
            tvThanksForOrderSubheader.setText("Thanks for choosing to order with us.");
        } else {
            tvSubscriptionDetails.setVisibility(View.GONE);
        }
    }

    private void showTipJar() {
        Store selectedStore = storeCache.getSelectedStore();
        // The tip jar appears only when the selected store has a non-empty tip jar URL.
        if (selectedStore != null && selectedStore.tipJarUrl != null && !selectedStore.tipJarUrl.isEmpty()) {
            // Without a store-specific name, the store name is wrapped as shown. Either way, the
            // name is appended at the end of the description.
            String name = selectedStore.tipJarStoreName == null ? (selectedStore.name + ".TipJar.") : selectedStore.tipJarStoreName;
            String description = selectedStore.tipJarMessage == null ? ("If you'd like to say thank you to our amazing team visit: " + name) : (selectedStore.tipJarMessage + name);

            // The name is always the suffix of the description, so it starts at the difference in
            // length. For example, a 20-character message and a 12-character name give a
            // 32-character description, and characters 20 to 32 are set in bold.
            int startNamePosition = description.length() - name.length();

            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(description);
            spannableStringBuilder.setSpan(new StyleSpan(Typeface.BOLD), startNamePosition, description.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            tvTipJarText.setText(spannableStringBuilder);
            llTipJarContainer.setVisibility(View.VISIBLE);
            llTipJarContainer.setOnClickListener(view -> onTipJarClicked(selectedStore, view));
        } else {
            llTipJarContainer.setVisibility(View.GONE);
        }
    }

    private void onTipJarClicked(Store selectedStore, View view) {
        // The tip jar URL is opened with ACTION_VIEW, so any app that handles the URL can open it.
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(selectedStore.tipJarUrl));
        startActivity(mapIntent);
    }

    private void showDeliveryMessage() {
        Store selectedStore = storeCache.getSelectedStore();
        // The store's message is shown only for delivery orders, and only when it is non-empty.
        if (selectedStore != null && selectedStore.deliveryMessage != null && !selectedStore.deliveryMessage.isEmpty() && basket.deliveryInformation.isForDelivery) {
            tvDeliveryMessage.setText(selectedStore.deliveryMessage);
            tvDeliveryMessage.setVisibility(View.VISIBLE);
        } else {
            tvDeliveryMessage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status subscription goes into the inherited subscriptions collection on each resume.
        // The direct call after it makes the button reflect the current state even before any
        // status event arrives.
        subscriptions.add(driverLocationManager.observeStatus().subscribe(this::onDriverLocationStatusChanged));
        updateDriverLocationButton();
    }

    private void onDriverLocationStatusChanged(Integer status) {
        // Only status 0 triggers a refresh, and any other value is ignored. The Integer is
        // compared through equals with an autoboxed 0.
        if (status.equals(0)) {
            updateDriverLocationButton();
        }
    }

    private void updateDriverLocationButton() {
        DriverLocationState status = driverLocationManager.getStatus();
        // The button is visible only while the cached status is EN_ROUTE; every other state hides
        // it.
        btnViewDriverLocation.setVisibility(status == DriverLocationState.EN_ROUTE ? View.VISIBLE : View.GONE);
    }

    public void trackDriverLocation() {
        // Hands the use case to the location cache to start tracking. Status changes then come
        // back through onDriverLocationStatusChanged.
        driverLocationManager.startTracking(driverLocationUseCase);
    }

    // ******************************************************************************
    // Basket Items List
    // ******************************************************************************

    private BasketItemsAdapter setupBasketAdapter(RecyclerView recyclerView) {
        // Nested scrolling is turned off on API 21 and up so the list scrolls with the enclosing
        // screen rather than on its own.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is given the injected basket, and refreshItems in onViewCreated loads its
        // rows before the basket is cleared.
        BasketItemsAdapter adapter = new BasketItemsAdapter(getContext(), basket, null);
        recyclerView.setAdapter(adapter);
        return adapter;
    }

    private SurchargesAdapter setupSurchargesAdapter(RecyclerView recyclerViewStatement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerViewStatement.setNestedScrollingEnabled(false);
        }
        recyclerViewStatement.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter is created with null, and its rows are filled only once loadSurcharges is
        // called in onViewCreated.
        SurchargesAdapter adapter = new SurchargesAdapter(null);
        recyclerViewStatement.setAdapter(adapter);

        return adapter;
    }

    private DiscountsAdapter setupDiscountsAdapter(RecyclerView recyclerView) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The list starts empty until reloadDiscounts is called in onViewCreated.
        DiscountsAdapter adapter = new DiscountsAdapter();
        recyclerView.setAdapter(adapter);

        return adapter;
    }


    // ******************************************************************************
    // Event Listeners
    // ******************************************************************************

    @OnClick(R.id.btRateOurApp)
    void onRateOurApp() {
        // Bound by ButterKnife's @OnClick, so it only works after the bind in onViewCreated. It
        // passes the current context to AppUpdateHelper.openStoreListing.
        AppUpdateHelper.openStoreListing(getContext());
    }

    // ******************************************************************************
    // On Back Pressed
    // ******************************************************************************

    @Override
    public boolean onBackPressed2() {
        // Back from this screen goes to BasketFragment with the back stack cleared, and true is
        // returned after that navigation.
        navigateAndClearBackStack(BasketFragment.class);

        return true;
    }

}
