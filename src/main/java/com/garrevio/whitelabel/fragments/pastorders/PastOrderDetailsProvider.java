/*
 * Fills a past-order details screen from one PastOrder and lets the user repeat that order. bind
 * attaches the views with ButterKnife, injects collaborators through WhitelabelComponentHolder,
 * then sets text and visibility for each section in turn: repeat-order controls, delivery or
 * collection details, driver tip, line items, surcharges, discounts, loyalty rows, totals and
 * refunds, the order message, and an optional QR code that Picasso loads and fades in. Tapping
 * repeat order opens a dialog offering to clear or merge the basket. Either choice pushes a
 * progress entry keyed "basket", runs the repeat-order use case, and removes that entry when it
 * finishes. bind must run before any click, because the handlers use the context, the order and
 * the injected fields it sets.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.activities.BaseActivity;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.basket.DriverTipPresenter;
import com.garrevio.whitelabel.fragments.basket.SurchargesAdapter;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersRepeatOrder;
import com.garrevio.whitelabel.logic.usecases.qr.UCGetQrCodeForOrder;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.business.BusinessNameModel;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.orders.PastDelivery;
import com.garrevio.whitelabel.models.orders.PastLoyaltyOrders;
import com.garrevio.whitelabel.models.orders.PastLoyaltyPoints;
import com.garrevio.whitelabel.models.orders.PastLoyaltyReferReward;
import com.garrevio.whitelabel.models.orders.PastOrder;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.util.PriceLabel;
import com.garrevio.whitelabel.views.DialogFactory;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Holds no data until bind is called; every bound view and injected field below is null before
 * then.
 */
public class PastOrderDetailsProvider {

    /**
     * Shows and removes the progress entry keyed "basket" around a repeat-order request.
     */
    @Inject
    SelectionStack progressHelper;

    /**
     * Read only when repeating an order, to take the current basket's delivery mode.
     */
    @Inject
    Basket basket;

    @Inject
    UCMyOrdersRepeatOrder repeatOrderUseCase;

    @Inject
    OrdersCache ordersCache;

    @Inject
    BusinessProfile businessProfile;

    @Inject
    UserDetailsCache userDetailsCache;

    @Inject
    StoreCache storeCache;

    /**
     * Views from here on are filled by ButterKnife.bind inside bind, from the layout passed in.
     */
    @BindView(R.id.llCollectionRoot)
    View llCollectionRoot;
    @BindView(R.id.tvCollectionPointName)
    TextView tvCollectionPointName;
    @BindView(R.id.tvCollectionPoint)
    TextView tvCollectionPoint;
    @BindView(R.id.llTableRoot)
    View llTableRoot;
    @BindView(R.id.tvTableName)
    TextView tvTableName;
    @BindView(R.id.recyclerViewDiscounts)
    RecyclerView recyclerViewDiscounts;
    @BindView(R.id.llTotalRefundedRoot)
    LinearLayout llTotalRefundedRoot;
    @BindView(R.id.llTotalPaidRoot)
    LinearLayout llTotalPaidRoot;
    @BindView(R.id.tvTotalRefunded)
    TextView tvTotalRefunded;
    @BindView(R.id.tvTotalPaid)
    TextView tvTotalPaid;
    @BindView(R.id.tvTableLabel)
    TextView tvTableLabel;
    @BindView(R.id.div_repeat_order)
    View divRepeatOrder;
    @BindView(R.id.btRepeatOrder)
    Button btRepeatOrder;
    @BindView(R.id.tvCannotRepeatOrder)
    TextView tvCannotRepeatOrder;
    @BindView(R.id.llPreviousOrderFromRoot)
    View llPreviousOrderFromRoot;
    @BindView(R.id.tvPreviousOrderFrom)
    TextView tvPreviousOrderFrom;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderStatus)
    TextView tvOrderStatus;
    @BindView(R.id.deliveryMethodCost)
    TextView deliveryMethodCost;
    @BindView(R.id.deliveryMethodName)
    TextView deliveryMethodName;
    @BindView(R.id.deliveryCostRoot)
    View deliveryCostRoot;
    @BindView(R.id.deliveryCostDivider)
    View deliveryCostDivider;
    @BindView(R.id.tvDeliveryTitle)
    TextView tvDeliveryTitle;
    @BindView(R.id.tvDeliveryAddress)
    TextView tvDeliveryAddress;
    @BindView(R.id.tvTotalCost)
    TextView tvTotalCost;
    @BindView(R.id.tvOrderMessage)
    TextView tvOrderMessage;
    @BindView(R.id.tvEstimatedDelay)
    TextView tvEstimatedDelay;
    @BindView(R.id.llEstimatedDelay)
    View llEstimatedDelay;
    @BindView(R.id.vgDriverTipPlaceholder)
    ViewGroup vgDriverTipPlaceholder;
    @BindView(R.id.div_driver_tip)
    View divDriverTip;

    @BindView(R.id.llLoyaltyPoints)
    View llLoyaltyPoints;
    @BindView(R.id.tvPointsCounter)
    TextView tvPointsCounter;
    @BindView(R.id.tvPointsEarned)
    TextView tvPointsEarned;

    @BindView(R.id.llLoyaltyCost)
    View llLoyaltyCost;
    @BindView(R.id.tvLoyaltyCostName)
    TextView tvLoyaltyCostName;
    @BindView(R.id.tvLoyaltyCostAmount)
    TextView tvLoyaltyCostAmount;
    @BindView(R.id.div_loyalty)
    View divLoyaltyCost;

    @BindView(R.id.llOrderMessageRoot)
    LinearLayout llOrderMessageRoot;

    @BindView(R.id.llRequestedForDate)
    View llRequestedForDate;
    @BindView(R.id.tvRequestedForDate)
    TextView tvRequestedForDate;

    @BindView(R.id.llDeliveryPolicy)
    View llDeliveryPolicy;
    @BindView(R.id.tvDeliveryPolicyText)
    TextView tvDeliveryPolicyText;

    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;

    @Inject
    AnalyticsTracker analyticsTracker;

    @Inject
    UCGetQrCodeForOrder qrCodeUseCase;

    @Inject
    Picasso picasso;

    /**
     * Set to the activity in bind; used for string lookups, list layout managers, adapters and the
     * repeat dialog.
     */
    private Context context;
    private PastOrder pastOrder;
    /**
     * Runs only after a repeat-order request reports true; it may be null, which the result
     * handler checks.
     */
    private rx.functions.Action0 onCompleteCallback;
    /**
     * A new presenter is created on every bind call.
     */
    private DriverTipPresenter driverTipPresenter;

    /**
     * ButterKnife.bind has to come before injection and all later steps, because every step after
     * it writes to the bound views.
     */
    public void bind(BaseActivity activity, View view, PastOrder pastOrder, boolean canRepeatOrder, rx.functions.Action0 onCompletedCallback) {
        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().inject(this);
        this.context = activity;
        this.onCompleteCallback = onCompletedCallback;

        this.pastOrder = pastOrder;

        // The items adapter is created first but gets the order only after the delivery, tip and
        // delay sections have been filled.
        PastOrderLinesAdapter linesAdapter = setupItemsList((RecyclerView) view.findViewById(R.id.recyclerView));
        if (canRepeatOrder) {
            // When canRepeatOrder is true but menu groups are off, none of the repeat views are
            // changed, so they keep their layout defaults.
            if (businessProfile.useMenuGroups) {
                Store selectedStore = storeCache.getSelectedStore();
                // A repeat is blocked only when a store is selected and its menu group differs
                // from the order's. For example, order group 3 with selected store group 5 hides
                // the button. With no selected store, the button stays visible.
                if (selectedStore != null && pastOrder.menuGroupId != selectedStore.menuGroupId) {
                    btRepeatOrder.setVisibility(View.GONE);
                    llPreviousOrderFromRoot.setVisibility(View.VISIBLE);
                    tvCannotRepeatOrder.setVisibility(View.VISIBLE);
                    tvCannotRepeatOrder.setText(context.getString(R.string.past_cannot_repeat_label, context.getString(businessProfile.getStoreNamePerNameModel(false))));
                    String storeName;
                    // The origin text is the name plus the postcode when there is one, e.g.
                    // "Central, AB1". Without a name it is "UNKNOWN", even if a postcode exists.
                    if (pastOrder.storeName != null) {
                        storeName = pastOrder.storeName;
                        if (pastOrder.storePostcode != null) {
                            storeName += ", " + pastOrder.storePostcode;
                        }
                    } else {
                        storeName = "UNKNOWN";
                    }
                    tvPreviousOrderFrom.setText(storeName);
                } else {
                    btRepeatOrder.setVisibility(View.VISIBLE);
                    llPreviousOrderFromRoot.setVisibility(View.GONE);
                    tvCannotRepeatOrder.setVisibility(View.GONE);
                }
            }
        } else {
            // The divider is hidden only on this path; on the blocked-repeat path it stays visible
            // above the explanation.
            btRepeatOrder.setVisibility(View.GONE);
            llPreviousOrderFromRoot.setVisibility(View.GONE);
            tvCannotRepeatOrder.setVisibility(View.GONE);
            divRepeatOrder.setVisibility(View.GONE);
        }
        // The label is set even when the button is hidden, so it is correct if the button is shown
        // again.
        btRepeatOrder.setText(R.string.past_order_fragment_button_repeat_order);

        tvOrderNo.setText(String.valueOf(pastOrder.businessOrderId));
        tvOrderStatus.setText(pastOrder.status);
        tvTableLabel.setText(context.getString(R.string.past_order_repeat_to_table, context.getString(businessProfile.getTableNamePerNameModel(true))));

        PastDelivery delivery = pastOrder.delivery;
        // Without delivery data the whole delivery, collection, date and policy block is left at
        // its layout defaults.
        if (delivery != null) {
            deliveryCostRoot.setVisibility(View.VISIBLE);
            deliveryCostDivider.setVisibility(View.VISIBLE);
            String pastOrderDeliveryName;
            // An empty or null name falls back to a fixed "Collection" or "Delivery" word, chosen
            // by the collection flag.
            if (delivery.name != null && delivery.name.length() > 0) {
                pastOrderDeliveryName = delivery.name;
            } else {
                pastOrderDeliveryName = delivery.isCollection ? "Collection" : "Delivery";
            }
            String deliveryMethodNameText;
            String timeOfOrderLabel = delivery.requestedTime;
            // The sub-description is the store name for a collection and the city for a delivery.
            // With showOrderDateOnly the time is left out: "Delivery (Town)" instead of "Delivery
            // (12:30, Town)". String.format writes a null part as the text null.
            if (businessProfile.showOrderDateOnly) {
                String subDescription = delivery.isCollection ? pastOrder.storeName : delivery.city;
                deliveryMethodNameText = String.format("%s (%s)",
                        pastOrderDeliveryName,
                        subDescription
                );
            } else {
                String subDescription = delivery.isCollection ? pastOrder.storeName : delivery.city;
                deliveryMethodNameText = String.format("%s (%s, %s)",
                        pastOrderDeliveryName,
                        timeOfOrderLabel,
                        subDescription
                );
            }
            deliveryMethodName.setText(deliveryMethodNameText);

            double deliveryCost = delivery.cost;
            // A zero cost shows "FREE". The strike-through needs both a refunded order and a
            // positive cost, so "FREE" is never struck.
            String deliveryMethodCostText = (deliveryCost == 0) ? "FREE" : PriceFormatter.format(deliveryCost);
            deliveryMethodCost.setText(buildStruckThroughPrice(deliveryMethodCostText, pastOrder.isOrderRefunded() && deliveryCost > 0.00));

            // For a delivery, the address is the full name followed by each non-empty address
            // line, city and postcode, each on its own line.
            if (!delivery.isCollection) {
                String pastOrderDeliveryAddress = delivery.firstName + " " + delivery.lastName;
                pastOrderDeliveryAddress = joinLines(pastOrderDeliveryAddress, delivery.address1);
                pastOrderDeliveryAddress = joinLines(pastOrderDeliveryAddress, delivery.address2);
                pastOrderDeliveryAddress = joinLines(pastOrderDeliveryAddress, delivery.city);
                pastOrderDeliveryAddress = joinLines(pastOrderDeliveryAddress, delivery.postcode);

                tvDeliveryAddress.setVisibility(View.VISIBLE);
                tvDeliveryAddress.setText(pastOrderDeliveryAddress);
                tvDeliveryTitle.setVisibility(View.VISIBLE);
            } else {
                llCollectionRoot.setVisibility(View.VISIBLE);
                tvCollectionPointName.setText(pastOrder.storeName);
                // With a table name, the table row is shown and the collection label gets the
                // serving-store prefix. Otherwise the label depends on whether the business uses
                // the collection-point name model.
                if (delivery.tableName != null) {
                    llTableRoot.setVisibility(View.VISIBLE);
                    tvTableName.setText(delivery.tableName);
                    tvCollectionPoint.setText(context.getString(R.string.past_order_serving_store_prefix, context.getString(businessProfile.getStoreNamePerNameModel(true))));
                } else {
                    String label = businessProfile.businessNameModel == BusinessNameModel.COLLECTION_POINT ?
                            context.getString(R.string.past_collection_collection_point)
                            : context.getString(R.string.past_collection_label, context.getString(businessProfile.getStoreNamePerNameModel(true)));
                    tvCollectionPoint.setText(label);
                }
            }

            // Computed before the date check because a delivery policy takes precedence over the
            // requested date.
            boolean hasDeliveryPolicy = (pastOrder.delivery != null && pastOrder.delivery.deliveryPolicyText != null);

            // The date row appears only for a real date: not null, not the all-zero placeholder,
            // and no policy text. Joda parses the ISO date and prints it in the locale's medium
            // style.
            if (delivery.requestedDate != null && !"0000-00-00".equals(delivery.requestedDate) && !hasDeliveryPolicy) {
                llRequestedForDate.setVisibility(View.VISIBLE);
                org.joda.time.LocalDate order_date = new org.joda.time.LocalDate(delivery.requestedDate);
                tvRequestedForDate.setText(org.joda.time.format.DateTimeFormat.mediumDate().print(order_date));
            } else {
                llRequestedForDate.setVisibility(View.GONE);
            }

            if (hasDeliveryPolicy) {
                llDeliveryPolicy.setVisibility(View.VISIBLE);
                tvDeliveryPolicyText.setText(pastOrder.delivery.deliveryPolicyText);
            } else {
                llDeliveryPolicy.setVisibility(View.GONE);
            }
        }

        // Computed once and reused for the driver tip presenter and both totals sections.
        boolean orderRefunded = pastOrder.isOrderRefunded();

        // With no delivery the tip is 0. An existing tip is shown only when it is positive on a
        // non-collection order, while applying a tip is enabled for any non-collection order.
        double driverTip = (delivery != null) ? delivery.driverTip : 0;
        boolean showExistingDriverTip = driverTip > 0 && (delivery != null) && !delivery.isCollection;
        boolean enableApplyDriverTip = (delivery != null) && !delivery.isCollection;
        driverTipPresenter = new DriverTipPresenter(activity, vgDriverTipPlaceholder, divDriverTip, false, orderRefunded);
        driverTipPresenter.render(showExistingDriverTip, enableApplyDriverTip, driverTip);

        // Null and empty delays both hide the row and clear its text.
        if (pastOrder.orderTimeDelay != null && !pastOrder.orderTimeDelay.isEmpty()) {
            llEstimatedDelay.setVisibility(View.VISIBLE);
            tvEstimatedDelay.setText(pastOrder.orderTimeDelay);
        } else {
            llEstimatedDelay.setVisibility(View.GONE);
            tvEstimatedDelay.setText("");
        }

        // The lines adapter receives the order only now, after the header sections are filled.
        linesAdapter.setOrder(pastOrder);
        // Surcharges are shown only when the array is non-null; otherwise the surcharge list keeps
        // its layout visibility.
        if (pastOrder.surcharges != null) {
            RecyclerView recyclerViewSurcharges = (RecyclerView) view.findViewById(R.id.recyclerViewSurcharges);
            recyclerViewSurcharges.setVisibility(View.VISIBLE);
            SurchargesAdapter surchargesAdapter = setupSurchargesList(recyclerViewSurcharges);
            surchargesAdapter.showPastSurcharges(pastOrder.surcharges);
        }// TODO what if missing?

        // Discounts need a non-empty array; a null or empty one hides the list.
        if (pastOrder.pastOrderDiscounts != null && pastOrder.pastOrderDiscounts.length > 0) {
            recyclerViewDiscounts.setVisibility(View.VISIBLE);
            PastOrderDiscountsAdapter surchargesAdapter = setupDiscountsList(recyclerViewDiscounts);
            surchargesAdapter.setOrder(pastOrder);
        } else {
            recyclerViewDiscounts.setVisibility(View.GONE);
        }

        // The three loyalty blocks only ever make rows visible and never hide them. They write to
        // the same views, so when several are present the later block's text wins: points earned
        // 10 here and then 5 from the orders block shows 5.
        PastLoyaltyPoints pastLoyaltyPoints = pastOrder.pastLoyaltyPoints;
        if (pastLoyaltyPoints != null) {
            if (pastLoyaltyPoints.pointsEarned > 0) {
                llLoyaltyPoints.setVisibility(View.VISIBLE);
                // Unlike the refer-reward block below, there is no fallback here when
                // loyaltyPointsName is null.
                tvPointsEarned.setText(businessProfile.loyaltyPointsName + " earned:");// TODO String formatter
                tvPointsCounter.setText(String.valueOf(pastLoyaltyPoints.pointsEarned));
            }

            if (pastLoyaltyPoints.deductCost > 0.00) {
                llLoyaltyCost.setVisibility(View.VISIBLE);
                // Shows the redeemed count in parentheses and the deducted amount with a leading
                // "- ".
                tvLoyaltyCostName.setText(businessProfile.loyaltyPointsName + " (" + pastLoyaltyPoints.pointsRedeemed + ")");// TODO String formatter
                tvLoyaltyCostAmount.setText("- " + PriceFormatter.format(pastLoyaltyPoints.deductCost));
                divLoyaltyCost.setVisibility(View.VISIBLE);
            }
        }

        PastLoyaltyOrders pastLoyaltyOrders = pastOrder.pastLoyaltyOrders;
        if (pastLoyaltyOrders != null) {
            if (pastLoyaltyOrders.pointsEarned > 0) {
                llLoyaltyPoints.setVisibility(View.VISIBLE);
                tvPointsEarned.setText(businessProfile.loyaltyPointsName + " earned:");// TODO String formatter
                tvPointsCounter.setText(String.valueOf(pastLoyaltyOrders.pointsEarned));
            }

            if (pastLoyaltyOrders.deductCost > 0.00) {
                llLoyaltyCost.setVisibility(View.VISIBLE);
                // This block takes pointsUsed, where the block above takes pointsRedeemed.
                tvLoyaltyCostName.setText(businessProfile.loyaltyPointsName + " (" + pastLoyaltyOrders.pointsUsed + ")");// TODO String formatter
                tvLoyaltyCostAmount.setText("- " + PriceFormatter.format(pastLoyaltyOrders.deductCost));
                divLoyaltyCost.setVisibility(View.VISIBLE);
            }
        }

        PastLoyaltyReferReward pastLoyaltyReferReward = pastOrder.pastLoyaltyReferReward;
        if (pastLoyaltyReferReward != null) {
            if (pastLoyaltyReferReward.deductCost > 0.00) {
                llLoyaltyCost.setVisibility(View.VISIBLE);
                // Falls back to the generic loyalty name resource when the business has none.
                String loyaltyPointsName = businessProfile.loyaltyPointsName != null ? businessProfile.loyaltyPointsName : view.getResources().getString(R.string.loyalty_generic_name);
                tvLoyaltyCostName.setText(loyaltyPointsName);
                tvLoyaltyCostAmount.setText("- " + PriceFormatter.format(pastLoyaltyReferReward.deductCost));
                divLoyaltyCost.setVisibility(View.VISIBLE);
            }
        }

        // A zero total shows the free string and is not struck through, even on a refunded order.
        if (pastOrder.getTotalCost() == 0) {
            tvTotalCost.setText(com.stripe.android.payments.R.string.price_free);
        } else {
            tvTotalCost.setText(buildStruckThroughPrice(PriceFormatter.format(pastOrder.getTotalCost()), orderRefunded));
        }
        // A full refund shows the whole total as refunded and 0 as paid. With only item refunds,
        // e.g. total 20.00 and item refunds 5.00, the screen shows 5.00 refunded and 15.00 paid.
        // With neither, both rows are hidden.
        if (orderRefunded) {
            llTotalRefundedRoot.setVisibility(View.VISIBLE);
            llTotalPaidRoot.setVisibility(View.VISIBLE);
            tvTotalRefunded.setText(PriceFormatter.format(pastOrder.getTotalCost()));
            tvTotalPaid.setText(PriceFormatter.format(0.0));
        } else if (pastOrder.anyItemRefundsApplied()) {
            llTotalRefundedRoot.setVisibility(View.VISIBLE);
            llTotalPaidRoot.setVisibility(View.VISIBLE);

            tvTotalRefunded.setText(PriceFormatter.format(pastOrder.getTotalRefundFromItems()));
            tvTotalPaid.setText(PriceFormatter.format(pastOrder.getTotalCost() - pastOrder.getTotalRefundFromItems()));
        } else {
            llTotalRefundedRoot.setVisibility(View.GONE);
            llTotalPaidRoot.setVisibility(View.GONE);
        }

        // A null or empty message hides the row and clears its text.
        if (pastOrder.orderMessage != null && !pastOrder.orderMessage.isEmpty()) {
            llOrderMessageRoot.setVisibility(View.VISIBLE);
            tvOrderMessage.setText(pastOrder.orderMessage);
        } else {
            llOrderMessageRoot.setVisibility(View.GONE);
            tvOrderMessage.setText("");
        }

        // The QR code is requested only when the business enables it and the order has an id. The
        // last handler is the no-op doNothing, so when no code arrives the image is never made
        // visible by this class.
        if (businessProfile.isQrCodeEnabled && pastOrder.orderId != null) {
            qrCodeUseCase
                    .requestAsync(pastOrder.orderId)
                    .subscribe(this::loadQrCode,
                            false,
                            PastOrderDetailsProvider::doNothing);
        }
    }

    /**
     * A null code is ignored. Otherwise Picasso loads the returned string into the image view.
     */
    private void loadQrCode(String qrCode) {
        if (qrCode != null) {
            picasso
                    .load(qrCode)
                    .into(ivQrCode, new Callback() {
                        // image loaded: fade it in
                        @Override
                        public void onSuccess() {
                            // Alpha is zeroed before the view becomes visible, so the image does
                            // not flash at full opacity before the fade starts.
                            PastOrderDetailsProvider.this.ivQrCode.setAlpha(0f);
                            PastOrderDetailsProvider.this.ivQrCode.setVisibility(View.VISIBLE);

                            // Fades alpha from 0 to 1 over 1800 ms using a fast-out-linear-in
                            // curve.
                            ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
                            valueAnimator.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
                            valueAnimator.addUpdateListener(a -> updateAlpha(a));

                            long duration = 1800;

                            valueAnimator.setDuration(duration);
                            valueAnimator.start();
                        }

                        private void updateAlpha(ValueAnimator valueAnimator) {
                            // The animator comes from ofFloat, so the animated value is a Float.
                            final Float alphaValue = (Float) (valueAnimator.getAnimatedValue());
                            PastOrderDetailsProvider.this.ivQrCode.setAlpha(alphaValue.floatValue());
                        }

                        // A failed load does nothing, and the image view keeps the visibility it
                        // had.
                        @Override
                        public void onError() {

                        }
                    });
        }
    }

    /**
     * Appends on a new line only when the next item is non-empty, so missing address parts leave
     * no blank lines: ("A B", "1 Road") gives "A B\n1 Road", and ("A B", "") gives "A B".
     */
    private String joinLines(String base, String nextItem) {
        if (nextItem != null && nextItem.length() > 0) {
            return base + "\n" + nextItem;
        }
        return base;
    }

    /**
     * Nested scrolling is switched off, guarded for API 21 and up, so the list does not take part
     * in nested scrolling. The items then lay out in a vertical linear list.
     */
    private PastOrderLinesAdapter setupItemsList(RecyclerView recyclerView) {
        if (Build.VERSION.SDK_INT >= 21) {
            recyclerView.setNestedScrollingEnabled(false);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        final PastOrderLinesAdapter linesAdapter = new PastOrderLinesAdapter(context);
        recyclerView.setAdapter(linesAdapter);

        return linesAdapter;
    }

    /**
     * Same setup as the items list, with a discounts adapter that takes no context.
     */
    private PastOrderDiscountsAdapter setupDiscountsList(RecyclerView recyclerView) {
        if (Build.VERSION.SDK_INT >= 21) {
            recyclerView.setNestedScrollingEnabled(false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        final PastOrderDiscountsAdapter orderDiscountAdapter = new PastOrderDiscountsAdapter();
        recyclerView.setAdapter(orderDiscountAdapter);

        return orderDiscountAdapter;
    }

    /**
     * Same setup again; the surcharge adapter is built with a null argument and filled by the
     * caller.
     */
    private SurchargesAdapter setupSurchargesList(RecyclerView recyclerView) {
        if (Build.VERSION.SDK_INT >= 21) {
            recyclerView.setNestedScrollingEnabled(false);
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(context));

        final SurchargesAdapter surchargesAdapter = new SurchargesAdapter(null);
        recyclerView.setAdapter(surchargesAdapter);

        return surchargesAdapter;
    }

    /**
     * The positive button clears the basket and the negative button merges into it. The analytics
     * event is sent when the dialog opens, before any choice is made.
     */
    @OnClick(R.id.btRepeatOrder)
    void onRepeatOrderTapped() {
        MaterialDialog.Builder dialog = DialogFactory.createBaseDialog(context);
        dialog.title(R.string.past_order_repeat_dialog_title);
        dialog.content(R.string.past_order_repeat_dialog_body);

// clear basket
        dialog.positiveText(R.string.past_order_repeat_dialog_clear);
        dialog.onPositive(this::onClearBasketConfirmed);

// merge basket
        dialog.negativeText(R.string.past_order_repeat_dialog_merge);
        dialog.onNegative(this::onMergeBasketConfirmed);

        dialog.show();

        analyticsTracker.trackButton("repeat_order");
    }

    /**
     * Dismisses the dialog first, then repeats the order into a cleared basket.
     */
    private void onClearBasketConfirmed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        repeatOrder(true);
    }

    /**
     * Dismisses the dialog first, then repeats the order, keeping the current basket contents.
     */
    private void onMergeBasketConfirmed(MaterialDialog dialog, DialogAction which) {
        dialog.dismiss();
        repeatOrder(false);
    }

    /**
     * The request takes the delivery mode from the current basket, not from the past order. The
     * progress entry is pushed before the async call, and both the result handler and the final
     * handler remove it by the same "basket" key.
     */
    private void repeatOrder(boolean clearBasket) {
        UCMyOrdersRepeatOrder.Request request = new UCMyOrdersRepeatOrder.Request();
        request.clearBasket = clearBasket;
        request.delivery = basket.deliveryInformation.isForDelivery;
        request.pastOrder = pastOrder;

        this.progressHelper.pushResource(R.string.progress_basket_change, "basket");

        this.repeatOrderUseCase
                .requestAsync(request)
                .subscribe(this::onRepeatOrderResult, true, this::hideProgress);
    }

    /**
     * Removes the progress entry, then runs the completion callback only when the result is true
     * and a callback was given.
     */
    private void onRepeatOrderResult(Boolean result) {
        this.progressHelper.remove("basket");
        if (result && onCompleteCallback != null) {
            onCompleteCallback.call();
        }
    }

    /**
     * Final handler of the repeat request; it removes the same "basket" entry that the result
     * handler removes.
     */
    private void hideProgress() {
        this.progressHelper.remove("basket");
    }

    /**
     * Wraps the price in a PriceLabel whose style records whether it is struck. The label is then
     * appended to an empty builder, so "5.00" struck gets a span from 0 to 4.
     */
    private SpannableStringBuilder buildStruckThroughPrice(String price, boolean showStrikethrough) {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        PriceLabel priceLabel = new PriceLabel(price, showStrikethrough ? PriceLabel.LabelStyle.REMOVED_STANDARD_LABEL : PriceLabel.LabelStyle.STANDARD_LABEL);
        ssb = appendStyledLabel(ssb, priceLabel, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ssb;
    }

    /**
     * start is taken before the append, so the strike-through covers only the new text. The
     * EXCLUSIVE_EXCLUSIVE flag keeps text inserted later at either edge unstruck.
     */
    private SpannableStringBuilder appendStyledLabel(SpannableStringBuilder ssb, PriceLabel priceLabel, int flag) {
        int start = ssb.length();
        ssb.append(priceLabel.getText());
        if (priceLabel.getStyle() == PriceLabel.LabelStyle.REMOVED_STANDARD_LABEL) {
            ssb.setSpan(new StrikethroughSpan(), start, ssb.length(), flag);
        }
        return ssb;
    }

    /**
     * No-op handler passed for the QR code request.
     */
    private static void doNothing() {
    }
}
