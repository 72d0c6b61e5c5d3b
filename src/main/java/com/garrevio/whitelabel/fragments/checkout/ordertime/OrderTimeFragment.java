/*
 * Runs the checkout step where the customer picks an order time and a payment method, then creates
 * the order and hands off to the payment flow that matches the chosen gateway. onViewCreated binds
 * the views, injects dependencies and reads the selected store. It then builds an
 * OrderTimePresenter for the time and date pickers and decides which payment buttons show, based
 * on the store, the order method and the basket total. A button click goes through
 * validateAndStartPayment, then verifyLoyaltyAndPay, which may re-fetch the basket to confirm a
 * loyalty deduction, then createOrder, which sends a UCCreateSourceOrder request. onOrderCreated
 * then either finishes at once or routes to a gateway screen, Google Pay or Square card entry,
 * whose results come back through callbacks or onActivityResult and end in navigateToNextScreen.
 * selectedGateway and orderCompleteArgs are set in createOrder and read by all of those later
 * callbacks.
 */
package com.garrevio.whitelabel.fragments.checkout.ordertime;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.JsonObject;
import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.EditTextStyler;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.dialogs.NatashaLawDialog;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.basket.RoomPickerAdapter;
import com.garrevio.whitelabel.fragments.checkout.PaymentGatewayFragment;
import com.garrevio.whitelabel.fragments.checkout.SelectPaymentCardFragment;
import com.garrevio.whitelabel.fragments.checkout.UserDetailsFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.realexpayment.RealexPaymentFragment;
import com.garrevio.whitelabel.fragments.stripe.CardPaymentCheckoutFragment;
import com.garrevio.whitelabel.logic.usecases.UCGetOrderPrepTime;
import com.garrevio.whitelabel.logic.usecases.UCGetUberDeliveryEstimate;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.get_rooms.UCGetStoreRooms;
import com.garrevio.whitelabel.logic.usecases.orders.UCCreateSourceOrder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.models.GooglePayGateway;
import com.garrevio.whitelabel.models.OrderMethod;
import com.garrevio.whitelabel.models.PaymentCardSaving;
import com.garrevio.whitelabel.models.PaymentGateway;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketItem;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.basket.LoyaltyPoints;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.business.StoreTimeSegment;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.payments.RealexCard;
import com.garrevio.whitelabel.models.payments.SquareCard;
import com.garrevio.whitelabel.models.payments.StripeCard;
import com.garrevio.whitelabel.models.payments.google_pay.GlobalPaymentGooglePayPresenter;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.util.TimeProvider;
import com.garrevio.whitelabel.views.DialogFactory;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyleLookup;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.stripe.android.model.PaymentMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

import sqip.CardEntry;
import sqip.CardEntryActivityResult;
import sqip.InAppPaymentsSdk;

import uk.co.hungrrr.bigmannysburgers.R;

/**
 * Extends BaseTabFragment, which supplies the members this class uses without defining them:
 * navigation helpers, dialog helpers, getTabIndex, showMessage, getMainActivity and the
 * subscriptions container filled in onResume.
 */
public final class OrderTimeFragment extends BaseTabFragment {

    /**
     * Header with the item count and formatted total. Its container llTopTotalCostContainer is
     * hidden when the store hides prices for the current total.
     */
    @BindView(R.id.topTotalItemCountView) TextView topTotalItemCountView;
    @BindView(R.id.topTotalCostView) TextView topTotalCostView;
    /**
     * Payment buttons, one per gateway. Several methods toggle their visibility in a fixed order:
     * updatePaymentButtons, then updateChargeToRoomButton, hideCardPaymentButtons and
     * updateManualPaymentButton, and finally updateCheckInButtons. A later call overrides an
     * earlier one for the same button.
     */
    @BindView(R.id.stripeButton) Button stripeButton;
    @BindView(R.id.squareButton) Button squareButton;
    @BindView(R.id.realexButton) Button realexButton;
    @BindView(R.id.cashButton) Button cashButton;
    @BindView(R.id.wiPayButton) Button wiPayButton;
    /**
     * Shown only when the basket total is zero or less. Its label switches between the loyalty
     * text, pay now and Complete Transaction in updatePaymentButtons.
     */
    @BindView(R.id.bPayLoyaltyPoints) Button bPayLoyaltyPoints;
    @BindView(R.id.bManualPayment) Button bManualPayment;
    @BindView(R.id.paypalButton) Button paypalButton;
    @BindView(R.id.bEvoPay) Button bEvoPay;
    @BindView(R.id.bAtlanticPayment) Button bAtlanticPayment;
    @BindView(R.id.chargeRoomBtn) Button chargeRoomBtn;

    @BindView(R.id.acceptedCardsLayoutRoot) View acceptedCardsLayoutRoot;
    @BindView(R.id.acceptedCardsImagesRoot) View acceptedCardsImagesRoot;
    /**
     * Holds the Google Pay button inflated at runtime in onViewCreated. ivGooglePayIcon is shown
     * and hidden together with that button in setGooglePayButtonVisible.
     */
    @BindView(R.id.googlePayButtonRoot) FrameLayout googlePayButtonRoot;
    @BindView(R.id.ivGooglePayIcon) ImageView ivGooglePayIcon;
    /**
     * Both arrows are styled in onViewCreated and exposed through the public getters at the end of
     * the class, as are the picker layouts below.
     */
    @BindView(R.id.ivDatePickerArrow) ImageViewStyled ivDatePickerArrow;
    @BindView(R.id.ivTimePickerArrow) ImageViewStyled ivTimePickerArrow;

    @BindView(R.id.llTimePeriod) View llTimePeriod;

    @BindView(R.id.llPaypalImages) View llPaypalImages;
    @BindView(R.id.llTopTotalCostContainer) RelativeLayout llTopTotalCostContainer;
    @BindView(R.id.llButtonLayout) LinearLayout llButtonLayout;
    @BindView(R.id.llTimeAndDatePickers) View llTimeAndDatePickers;
    @BindView(R.id.llDatePicker) View llDatePicker;

    /**
     * Starts checked in onViewCreated, and its state is sent as substitutionsAllowed in
     * createOrder. The row is visible only when some basket item allows substitution.
     */
    @BindView(R.id.cbAllowSubstitutions) CheckBox cbAllowSubstitutions;
    @BindView(R.id.llAllowSubstitutions) LinearLayout llAllowSubstitutions;
    @BindView(R.id.tvAllowSubstitutions) TextView tvAllowSubstitutions;


    @BindView(R.id.tvTimePeriod) TextView tvTimePeriod;

    @BindView(R.id.tvSelectedDate) TextView tvSelectedDate;
    @BindView(R.id.tvSelectTime) TextView tvSelectTime;

    /**
     * Its text is copied into basket.etAdditionalInformation on pause and written back on resume,
     * so a note survives leaving the screen. When non-empty it becomes the order message.
     */
    @BindView(R.id.etAdditionalInformation) EditTextSimple etAdditionalInformation;
    @BindView(R.id.llAdditionalInfoContainer) View llAdditionalInfoContainer;
    @BindView(R.id.divAdditionalInfo) View divAdditionalInfo;

    /**
     * Visible only for business id 267. It then lists every basket item as a short description and
     * quantity.
     */
    @BindView(R.id.llSubscriptionContainer) LinearLayout llSubscriptionContainer;
    @BindView(R.id.rvSubscriptionItems) RecyclerView rvSubscriptionItems;

    /**
     * Progress containers are not toggled in this class; they are reachable through
     * getProgressContainer and getDateProgressContainer.
     */
    @BindView(R.id.llProgressBarContainer) View llProgressBarContainer;
    @BindView(R.id.llDateProgressBarContainer) View llDateProgressBarContainer;

    @BindView(R.id.divDatePicker) View divDatePicker;

    /**
     * Subscription info views exposed through getters for whatever code fills them.
     */
    @BindView(R.id.vgSubscriptionInfoRoot) ViewGroup vgSubscriptionInfoRoot;
    @BindView(R.id.tvSubscriptionInfoHeader) TextView tvSubscriptionInfoHeader;
    @BindView(R.id.tvSubscriptionInfoContent) TextView tvSubscriptionInfoContent;
    /**
     * Shown only for delivery baskets whose store has a non-empty delivery message; see
     * updateDeliveryMessage.
     */
    @BindView(R.id.tvDeliveryMessage) TextViewStyled tvDeliveryMessage;
    @BindView(R.id.viewDeliveryMessageSpacing) View viewDeliveryMessageSpacing;

    /**
     * A single container shared by the preparation-time result and the Uber delivery estimate.
     * Whichever result arrives sets the title and message, and a failing result hides the
     * container and its divider.
     */
    @BindView(R.id.llOrderPrepTimeContainer) LinearLayout llOrderPrepTimeContainer;
    @BindView(R.id.viewOrderPrepTimeDivider) View viewOrderPrepTimeDivider;
    @BindView(R.id.tvOrderEstimateTitle) TextView tvOrderEstimateTitle;
    @BindView(R.id.tvOrderPrepMessage) TextView tvOrderPrepMessage;

    /**
     * Filled by WhitelabelComponentHolder.init in onViewCreated, so none of these can be read
     * before that call.
     */
    @Inject Basket basket;
    @Inject BusinessProfile businessProfile;
    @Inject OrdersCache ordersCache;
    @Inject BasketUserDetailsCache basketUserDetailsCache;
    @Inject UserDetailsCache userDetailsCache;
    @Inject StoreCache storeCache;
    @Inject UCCreateSourceOrder createSourceOrderUseCase;
    @Inject UCOrderVerifyPayment verifyPaymentUseCase;
    @Inject UCGetStoreRooms getStoreRoomsUseCase;
    @Inject UCBasketGet basketUseCase;

    @Inject UCGetUberDeliveryEstimate uberDeliveryEstimateUseCase;
    @Inject UCGetOrderPrepTime getOrderPrepTimeUseCase;

    /**
     * Progress indicator keyed by tag. Each pushResource here (verifyLoyalty, orderCreate,
     * verifyPayment) is matched by a remove with the same tag in both the success and the failure
     * callback, so the indicator always closes.
     */
    @Inject SelectionStack progressDialogHelper;

    @Inject AnalyticsTracker analyticsTracker;
    @Inject AppConfig appConfig;
    @Inject StyleSettings colorResolver;
    @Inject AppStyle appStyle;

    /**
     * Stripe-side Google Pay helper. Its availability LiveData drives setGooglePayButtonVisible,
     * and startStripeGooglePay uses it to open the payment sheet.
     */
    private GooglePayHelper stripePaymentHelper;
    /**
     * Realex-side Google Pay presenter. It also drives setGooglePayButtonVisible, so the button
     * reflects whichever of the two emitted last.
     */
    private GlobalPaymentGooglePayPresenter googlePayPresenter;

    /**
     * Owns slot selection, picker state and the text later sent with the order. It stays null when
     * onViewCreated returns early because no store is selected.
     */
    private OrderTimePresenter orderTimeSlots;
    /**
     * Written at the start of createOrder and read in onOrderCreated to pick the next screen, so
     * it always reflects the most recent order request.
     */
    private PaymentGateway selectedGateway;

    /**
     * Assigned in onViewCreated before either Google Pay helper starts observing, because
     * setGooglePayButtonVisible dereferences it.
     */
    View googlePayButton;
    /**
     * Copied once from basket.deliveryInformation in onViewCreated and used by the cash rules in
     * updatePaymentButtons.
     */
    private boolean forDelivery = false;

    /**
     * Snapshot of the selected store taken in onViewCreated. Several methods read
     * storeCache.getSelectedStore() fresh instead, so both are expected to be the same store.
     */
    private Store store;

    /**
     * Null until createOrder builds it from the chosen time and place. Google Pay callbacks later
     * extend it with card details, and it is passed to every payment screen and to
     * OrderCompleteFragment.
     */
    private Bundle orderCompleteArgs = null;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.checkout_order_time, container, false);
    }

    /**
     * Binding and injection must come first, because every later line reads injected caches or
     * bound views. The early return for a missing store leaves the presenter, the Google Pay
     * button and both helpers unset.
     */
    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        WhitelabelComponentHolder.getInstance().init(this);

        // Default labels for each gateway. updateTotalCost, updateSurchargeLabels and the store
        // overrides may replace them further down.
        stripeButton.setText(R.string.select_time_fragment_button_card);
        paypalButton.setText(R.string.select_time_fragment_button_paypal);
        realexButton.setText(R.string.select_time_fragment_button_card);
        squareButton.setText(R.string.select_time_fragment_button_card);
        cashButton.setText(R.string.select_time_fragment_button_cash);
        chargeRoomBtn.setText(R.string.select_time_fragment_button_charge_to_room);
        wiPayButton.setText(R.string.select_time_fragment_button_wipay);
        bPayLoyaltyPoints.setText(R.string.select_time_fragment_button_cash);
        bAtlanticPayment.setText(getString(R.string.select_time_fragment_button_first_atlantic));

        ivDatePickerArrow.setStyledImage(R.drawable.vector_down_arrow, true);
        ivTimePickerArrow.setStyledImage(R.drawable.vector_down_arrow, true);
        new EditTextStyler(getContext()).style(etAdditionalInformation);

        // Tints the substitutions checkbox with the app's lighter base colour; it defaults to
        // allowing substitutions.
        MDTintHelper.setTint(cbAllowSubstitutions, colorResolver.colorBaseLighter.getColor());
        cbAllowSubstitutions.setChecked(true);
        llAllowSubstitutions.setVisibility(basket.anyItemsWithPossibleSubstitution() ? View.VISIBLE : View.GONE);
        // A non-empty business-wide substitution text replaces the default label; a null or empty
        // value keeps the string resource.
        if(businessProfile.globalSubstitutionOptionText !=null && !businessProfile.globalSubstitutionOptionText.isEmpty()) {
            tvAllowSubstitutions.setText(businessProfile.globalSubstitutionOptionText);
        }else {
            tvAllowSubstitutions.setText(R.string.select_time_allow_substitutions);
        }

        // Store is required for the time presenter and every payment rule below.
        store = storeCache.getSelectedStore();
        if(store == null) {
            // Logs the missing store as an error instead of throwing, then leaves the rest of the
            // screen unconfigured.
            timber.log.Timber.e(new IllegalStateException("no selectedStore in OrderTimeFragment!"));
            return;
        }

        forDelivery = basket.deliveryInformation.isForDelivery;

        // Passing navigateToBasket gives the presenter a way to send the user back to the basket.
        orderTimeSlots = new OrderTimePresenter(this, store, forDelivery, this::navigateToBasket);

        // updateTotalCost resets the cash label before updatePaymentButtons runs, so surcharge and
        // Check In labels set later are not overwritten.
        updateTotalCost();
        updatePaymentButtons(businessProfile, store);

        // google pay
        View buttonView = getLayoutInflater().inflate(R.layout.buy_with_googlepay_button, googlePayButtonRoot, false);
        // The inflated layout is attached to its root before bGooglePay is looked up inside that
        // root.
        googlePayButtonRoot.addView(buttonView);
        googlePayButton = googlePayButtonRoot.findViewById(R.id.bGooglePay);
        googlePayButton.setOnClickListener(this::onGooglePayClick);
        // Starts hidden. The two helpers set up below show it once one reports that payment is
        // available.
        setGooglePayButtonVisible(false);



        // The store's placeholder text wins when it is non-null; otherwise the default hint
        // resource is used.
        String additionalInfoHint = (store.basketNotePlaceholderText != null) ? store.basketNotePlaceholderText : getString(R.string.select_time_fragment_hint_additional_information);

        etAdditionalInformation.setHintText(additionalInfoHint, true);

        // With the GDK style flag, collection and other non-delivery orders get no notes field or
        // divider.
        if (businessProfile.useGdkStyle && !basket.isForDelivery()) {
            llAdditionalInfoContainer.setVisibility(View.GONE);
            divAdditionalInfo.setVisibility(View.GONE);
        }

        // The tab title depends on whether the basket carries a subscription type.
        showMessage(getTabIndex(), (basket.subscriptionType != null) ?
                getString(R.string.select_time_fragment_title_notes)
                : getString(R.string.select_time_fragment_title));

        analyticsTracker.trackScreen("Time Table and Payment");

        setupStripePaymentHelper();
        setupGooglePayPresenter();

        updateDeliveryMessage();

        // Runs after updatePaymentButtons, so for these business ids the pay-on-receipt text
        // replaces any surcharge or Check In label the cash button had.
        if (appConfig.specialBusinessIds.contains(businessProfile.businessId)) {
            cashButton.setText(getString(R.string.select_time_fragment_button_cash_pay_on_receipt));
        }

        // The last three calls are independent. Each checks its own condition and returns early
        // when it does not apply.
        setupSubscriptionItems();
        requestOrderPrepTime();
        requestUberDeliveryEstimate();
    }

    private void onGooglePayClick(View view) {
        // Google Pay reuses the normal validation path with isGooglePay set, through
        // startGooglePayPayment.
        startGooglePayPayment();
    }

    private void showNatashaLawDialogIfNeeded(){
        // Applies only to business id 122. When the show_natashas_law argument is true, a short
        // toast is shown and the dialog is skipped; otherwise the dialog opens if the selected
        // store enables it.
        if (businessProfile.businessId != 122) {
            return;
        }
        if(getArguments().getBoolean("show_natashas_law")){
            Toast.makeText(requireContext(), "show_natashas_law", Toast.LENGTH_SHORT).show();
            return;
        }
        if (storeCache.getSelectedStore().isNatashaLawDialogEnabled()) {
            new NatashaLawDialog(requireContext(), storeCache.getSelectedStore(), colorResolver).show();
        }
    }

    private void requestUberDeliveryEstimate(){
        // Requested only for delivery orders at a store that opts into showing the Uber estimate
        // at checkout.
        boolean needRequest = (storeCache.getSelectedStore() != null &&
                storeCache.getSelectedStore().uberShowCheckoutDeliveryEstimate &&
                storeCache.orderMethod == OrderMethod.DELIVERY);
        if(!needRequest){
            return;
        }
        // The failure handler is empty, so a failed request leaves the prep container as the
        // layout defines it.
        uberDeliveryEstimateUseCase
                .requestAsync(null)
                .subscribe(this::onUberEstimateResult, false, OrderTimeFragment::onUberEstimateFailed);
    }

    /**
     * A preventCheckout flag of true takes priority: the blocking dialog is shown and nothing else
     * changes. Otherwise a false status, or a zero minimum estimate that also meets the message
     * length test, hides the container; any other result shows the message under the Uber delivery
     * title.
     */
    private void onUberEstimateResult(UCGetUberDeliveryEstimate.Response response){
        UCGetUberDeliveryEstimate.Result result = response.getResult();
        // getPreventCheckout returns a Boolean object, so null is checked first and treated as not
        // blocking.
        if(result.getPreventCheckout() != null && result.getPreventCheckout()) {
            showUberPreventCheckoutDialog();

            return;
        }
        boolean showError = !response.getResult().getStatus() ||
                (response.getResult().getEstimatedMinDelivery() == 0 && response.getResult().getMessage().length() > 3);
        if(showError) {
            hideOrderPrepTime();
        }else {
            llOrderPrepTimeContainer.setVisibility(View.VISIBLE);
            viewOrderPrepTimeDivider.setVisibility(View.VISIBLE);
            tvOrderEstimateTitle.setText(getString(R.string.order_time_fragment_order_delivery_time_for_uber_container_title));

            tvOrderPrepMessage.setText(response.getResult().getMessage());
        }

    }

    private static void onUberEstimateFailed(){
    }

    private void requestOrderPrepTime(){
        // Only collection and table orders ask for prep time. Uber needs DELIVERY, so on one
        // screen at most one of the two requests runs, and they never compete for the shared
        // container.
        OrderMethod orderMethod = storeCache.orderMethod;
        boolean needRequest = (businessProfile.showPrepTimeForCollectionTableOrders &&
              (orderMethod == OrderMethod.COLLECTION || orderMethod == OrderMethod.TABLE));
        if (!needRequest){return;}
        getOrderPrepTimeUseCase.requestAsync(null)
                .subscribe(this::onPrepTimeResult, false, OrderTimeFragment::onPrepTimeFailed);

    }

    /**
     * A false status hides the container. So does a prep time of zero with a message shorter than
     * three characters: prep time 0 with message "ok" hides it, while prep time 0 with "Ready
     * soon" shows that message.
     */
    private void onPrepTimeResult(UCGetOrderPrepTime.Response response){
        boolean showError = !response.getResult().getStatus() ||
                (response.getResult().getPrepTime() == 0 && response.getResult().getMessage().length() < 3);
        if (showError) {
            hideOrderPrepTime();
        }else {
            llOrderPrepTimeContainer.setVisibility(View.VISIBLE);
            viewOrderPrepTimeDivider.setVisibility(View.VISIBLE);
            tvOrderEstimateTitle.setText(getString(R.string.order_time_fragment_order_prep_time_container_title));
            tvOrderPrepMessage.setText(response.getResult().getMessage());
        }
    }

    private static void onPrepTimeFailed(){
    }

    private void showUberPreventCheckoutDialog(){
        // navigateToBasket is the only callback supplied, so completing this dialog sends the user
        // back to the basket instead of letting them pay.
        String title = "Uber";
        String content = getString(R.string.uber_estimates_failed_prevent_order_dialog_content);

        showAlertDialog(true, title, content, false, null, null, this::navigateToBasket, null);
    }

    private void hideOrderPrepTime() {
        llOrderPrepTimeContainer.setVisibility(View.GONE);
        viewOrderPrepTimeDivider.setVisibility(View.GONE);
    }

    private void setupGooglePayPresenter() {
        // Builds the Realex Google Pay presenter from the shared caches and the verify use case.
        // openGooglePay and onActivityResult later use it to finish the payment.
        googlePayPresenter = new GlobalPaymentGooglePayPresenter(basket,
                storeCache,
                businessProfile,
                ordersCache, progressDialogHelper,
                verifyPaymentUseCase,
                getMainActivity());

        // Observing with the view lifecycle owner stops updates once the view is destroyed.
        googlePayPresenter.isGooglePayButtonVisible().observe(getViewLifecycleOwner(), this::setGooglePayButtonVisible);
    }

    private void setupStripePaymentHelper() {
        // Built with the store snapshot. Its availability flag feeds the same button as the Realex
        // presenter.
        stripePaymentHelper = new GooglePayHelper(this, basket, storeCache, store, businessProfile);
        stripePaymentHelper.getPaymentAvailable().observe(getViewLifecycleOwner(),
                this::setGooglePayButtonVisible);
    }

    private void setupSubscriptionItems() {
        // Only business id 267 shows the subscription list; every other business hides it and
        // returns.
        if (businessProfile.businessId == 267) {
            llSubscriptionContainer.setVisibility(View.VISIBLE);
        } else {
            llSubscriptionContainer.setVisibility(View.GONE);
            return;
        }
        SubscriptionItemsAdapter adapter = new SubscriptionItemsAdapter();
        List<String> items = new ArrayList<>();
        // Each item becomes a line such as "Coffee X 2" for a quantity of 2, in basket order.
        for(int i = 0; i < basket.basketItemsArray.length; i++) {
            BasketItem item = basket.basketItemsArray[i];
            items.add(item.shortDescription + " X " + item.quantity);
        }

        rvSubscriptionItems.setLayoutManager(new LinearLayoutManager(getContext()));
        rvSubscriptionItems.setAdapter(adapter);
        adapter.setItems(items);
    }

    private void updateDeliveryMessage() {
        // Reads the store fresh from the cache, and this local hides the field of the same name
        // inside this method.
        Store store = storeCache.getSelectedStore();
        boolean available = (store != null) && store.deliveryMessage != null && !store.deliveryMessage.isEmpty();

        // The message needs both a non-empty store text and a delivery basket; otherwise the text
        // and its spacer are removed.
        if (available && basket.deliveryInformation.isForDelivery) {
            tvDeliveryMessage.setText(store.deliveryMessage);
            tvDeliveryMessage.setVisibility(View.VISIBLE);
            viewDeliveryMessageSpacing.setVisibility(View.VISIBLE);
        } else {
            tvDeliveryMessage.setVisibility(View.GONE);
            viewDeliveryMessageSpacing.setVisibility(View.GONE);
        }
    }

    private void updateTotalCost() {
        // Quantity drives the plural header, and the total drives both the price text and whether
        // prices are hidden at all.
        int totalItems = basket.computeTotalQuantity();
        double totalCost = basket.getTotalCost();

        // Assumes a selected store is present. When it hides the price for this total, the header
        // disappears and the cash button takes the confirmation title, skipping
        // updateCashButtonText.
        if (storeCache.getSelectedStore().isHidePriceForFreeItem(totalCost)) {
            llTopTotalCostContainer.setVisibility(View.GONE);
            cashButton.setText(R.string.cash_confirmation_dialog_title);
            return;
        }
        llTopTotalCostContainer.setVisibility(View.VISIBLE);

        // Recomputes the cash label from scratch, which drops any surcharge or Check In text set
        // earlier.
        updateCashButtonText();

        String totalCostStr = PriceFormatter.format(totalCost);
        // The quantity is passed twice: once to pick the plural form and once as the format
        // argument, so 1 gives the singular form and 3 the plural.
        topTotalItemCountView.setText(getResources().getQuantityString(R.plurals.total_items, totalItems, totalItems));
        topTotalCostView.setText(getString(R.string.total_cost_header, totalCostStr));
    }

    private void updateCashButtonText(){
        // Later checks overwrite earlier ones. The order is the default string, then the store's
        // cash text, then the table text for TABLE orders, then the custom-place text for
        // CUSTOM_PLACE_ORDER and ROOM_ORDER. Null or empty overrides are skipped.
        Store selectedStore = storeCache.getSelectedStore();
        if (selectedStore.payWithCashButtonText != null && !selectedStore.payWithCashButtonText.isEmpty()){
            cashButton.setText(selectedStore.payWithCashButtonText);
        }else {
            cashButton.setText(R.string.select_time_fragment_button_cash);
        }
        if ((storeCache.orderMethod == OrderMethod.TABLE) &&
                (selectedStore.payWithCashButtonTableText != null && !selectedStore.payWithCashButtonTableText.isEmpty())){
            cashButton.setText(selectedStore.payWithCashButtonTableText);
        }
        if ((storeCache.orderMethod == OrderMethod.CUSTOM_PLACE_ORDER || storeCache.orderMethod == OrderMethod.ROOM_ORDER) &&
                (selectedStore.payWithCashButtonCustomPlaceText != null && !selectedStore.payWithCashButtonCustomPlaceText.isEmpty())){
            cashButton.setText(selectedStore.payWithCashButtonCustomPlaceText);
        }
    }

    /**
     * logic to display correct payment buttons depending on order type & business
     */
    private void updatePaymentButtons(BusinessProfile businessProfile, Store store) {
        LoyaltyPoints loyaltyPoints = basket.loyaltyPoints;
        // The total splits the screen into two modes. Above zero the gateway buttons are decided
        // one by one; at zero or below, as when points or a coupon cover everything, all of them
        // hide and only the points button shows.
        double cost = basket.getTotalCost();
        if (cost > 0.0) {
            boolean isTableOrder = storeCache.storeSelectedForTableOrder();
            boolean isRoomOrder = storeCache.storeSelectedForRoomOrder();
            boolean isCustomPlaceOrder = storeCache.storeSelectedForCustomOrder();

            // Cash starts hidden and is switched on by each order type whose store flag allows it.
            cashButton.setVisibility(View.GONE);

            if (isTableOrder && store.tableOrdersAcceptCashPayments) {
                cashButton.setVisibility(View.VISIBLE);
            }

            if (isRoomOrder && store.roomOrdersAcceptCashPayments) {
                cashButton.setVisibility(View.VISIBLE);
            }

            if (isCustomPlaceOrder && store.customPlaceOrdersAcceptCashPayments) {
                cashButton.setVisibility(View.VISIBLE);
            }

            if (storeCache.storeSelectedForCollection() && store.acceptsCashPayments) {
                cashButton.setVisibility(View.VISIBLE);
            }

            if (forDelivery && store.acceptsCashPayments) {
                cashButton.setVisibility(View.VISIBLE);
            }

            // Final veto after the order-type checks. For example, a table order with
            // tableOrdersAcceptCashPayments true but acceptsCashPayments false still ends with
            // cash hidden, and delivery with cashCollectionOnly hides it too.
            if (!store.acceptsCashPayments || (forDelivery && store.cashCollectionOnly)) {
                cashButton.setVisibility(View.GONE);
            }

            // The accepted-cards hint shows when any of Stripe, Realex or Square is accepted.
            boolean showPaymentCardsHint = store.acceptsStripe() || store.acceptsRealexBase() || store.acceptsSquare();
            acceptedCardsLayoutRoot.setVisibility(showPaymentCardsHint ? View.VISIBLE : View.GONE);
            acceptedCardsImagesRoot.setVisibility(showPaymentCardsHint ? View.VISIBLE : View.GONE);

            stripeButton.setVisibility(store.acceptsStripe() ? View.VISIBLE : View.GONE);
            squareButton.setVisibility(store.acceptsSquare() ? View.VISIBLE : View.GONE);

            wiPayButton.setVisibility(store.acceptsWiPay() ? View.VISIBLE : View.GONE);
            realexButton.setVisibility(store.acceptsRealexBase() ? View.VISIBLE : View.GONE);
            paypalButton.setVisibility(store.acceptsPayPal() ? View.VISIBLE : View.GONE);
            llPaypalImages.setVisibility(store.acceptsPayPal() ? View.VISIBLE : View.GONE);

            // When Evo Pay is enabled its label defaults to Pay with Card, and a non-empty store
            // text replaces that.
            if (store.isEvoPayEnabled) {
                bEvoPay.setText("Pay with Card");
                if(store.evoPayButtonText != null && !store.evoPayButtonText.isEmpty()) {
                    bEvoPay.setText(store.evoPayButtonText);
                }
            } else {
                bEvoPay.setVisibility(View.GONE);
            }

            if (store.isFirstAtlanticPaymentEnabled) {
                bAtlanticPayment.setVisibility(View.VISIBLE);
                // Custom text is used only when it is longer than one character after trimming; a
                // value of " X " trims to one character and keeps the default label.
                if (store.firstAtlanticBtnText != null && store.firstAtlanticBtnText.trim().length() > 1) {
                    bAtlanticPayment.setText(store.firstAtlanticBtnText);
                }
            } else {
                bAtlanticPayment.setVisibility(View.GONE);
            }

            // Order matters here. Charge-to-room is set first, then card hiding, which can force
            // cash visible as Check In, then manual payment. updateSurchargeLabels runs last
            // because it reads the visibility those calls produced.
            updateChargeToRoomButton(store);
            hideCardPaymentButtons(store);

            updateManualPaymentButton(store);

            updateSurchargeLabels();

        } else {
            bAtlanticPayment.setVisibility(View.GONE);
            bEvoPay.setVisibility(View.GONE);
            cashButton.setVisibility(View.GONE);
            acceptedCardsLayoutRoot.setVisibility(View.GONE);
            acceptedCardsImagesRoot.setVisibility(View.GONE);
            stripeButton.setVisibility(View.GONE);
            squareButton.setVisibility(View.GONE);
            wiPayButton.setVisibility(View.GONE);
            realexButton.setVisibility(View.GONE);
            llPaypalImages.setVisibility(View.GONE);
            paypalButton.setVisibility(View.GONE);
            bManualPayment.setVisibility(View.GONE);
            chargeRoomBtn.setVisibility(View.GONE);

            // Falls back to "Points" when the business has no loyalty points name.
            String buttonText = getString(R.string.select_time_fragment_button_loyalty_points, businessProfile.loyaltyPointsName != null ? businessProfile.loyaltyPointsName : "Points");
            // Business ids 181 and 409 get the pay now label here; the checks below can still
            // replace it.
            if(isPayNowBusiness()) {
                bPayLoyaltyPoints.setText(R.string.select_time_fragment_button_pay_now);
            } else {
                bPayLoyaltyPoints.setText(buttonText);

            }

            // The last matching check sets the final label. A coupon gives Complete Transaction,
            // as does having neither coupon nor points. A loyalty deduction is checked last, so
            // coupon plus points still ends with the loyalty text.
            boolean isPayWithLoyaltyPoint = (basket.loyaltyPoints !=null) && basket.loyaltyPoints.deductCost > 0.0;
            boolean isPayWithCoupon = basket.getBasketCoupon() != null;

            if(isPayWithCoupon){
                Toast.makeText(requireContext(), "Coupon is used", Toast.LENGTH_SHORT).show();
                bPayLoyaltyPoints.setText("Complete Transaction");
            }
            if(!isPayWithLoyaltyPoint && !isPayWithCoupon){
                bPayLoyaltyPoints.setText("Complete Transaction");
            }
            if(isPayWithLoyaltyPoint){
                bPayLoyaltyPoints.setText(buttonText);
            }

            bPayLoyaltyPoints.setVisibility(View.VISIBLE);
        }


        // For non-delivery orders at stores that prefill billing details, every card and online
        // gateway is hidden whichever branch ran above. Cash, manual payment, charge-to-room and
        // the points button are left as they are.
        if (store.prefillBillingDetailsFromStore) {
            if (!basket.isForDelivery()) {
                bAtlanticPayment.setVisibility(View.GONE);
                bEvoPay.setVisibility(View.GONE);
                acceptedCardsLayoutRoot.setVisibility(View.GONE);
                acceptedCardsImagesRoot.setVisibility(View.GONE);
                stripeButton.setVisibility(View.GONE);
                squareButton.setVisibility(View.GONE);
                wiPayButton.setVisibility(View.GONE);
                realexButton.setVisibility(View.GONE);
                llPaypalImages.setVisibility(View.GONE);
                paypalButton.setVisibility(View.GONE);
            }
        }

        // Runs last so that a single check-in item overrides every button decision above.
        updateCheckInButtons();
    }

    private void updateManualPaymentButton(Store store){

        // Hidden first, so any order method not shown below ends with the button hidden.
        bManualPayment.setVisibility(View.GONE);

        // allow specific members to create manual payments option
        if (this.store.acceptsManualPaymentsSpecificMembersOnly) {
            // This writes into the Store object, so the member-specific permission stays on the
            // store for any later read of acceptsManualPayments.
            store.acceptsManualPayments = userDetailsCache.canCreateManualPayments;
        }


        if (!store.acceptsManualPayments) {
            return;
        }

        // Each order method has its own enabling flag and label. Collection and delivery share one
        // label field, and any blank label falls back to Pay by Card.
        switch (storeCache.orderMethod) {
            case TABLE:
                if (store.acceptsManualPaymentsForTableOrders) {
                    String manualPaymentButtonText = store.manualPaymentButtonTextForTable;
                    if (manualPaymentButtonText == null || manualPaymentButtonText.isEmpty()) {
                        manualPaymentButtonText = "Pay by Card";
                    }
                    bManualPayment.setVisibility(View.VISIBLE);
                    bManualPayment.setText(manualPaymentButtonText);
                }
                break;
            case ROOM_ORDER:
                if (store.acceptsManualPaymentsForTableRoomOrders) {
                    String manualPaymentButtonText = store.manualPaymentButtonTextForRoom;
                    if (manualPaymentButtonText == null || manualPaymentButtonText.isEmpty()) {
                        manualPaymentButtonText = "Pay by Card";
                    }
                    bManualPayment.setVisibility(View.VISIBLE);
                    bManualPayment.setText(manualPaymentButtonText);
                }
                break;
            case CUSTOM_PLACE_ORDER:
                if (store.acceptsManualPaymentsForTableCustomPlaceOrders) {
                    String manualPaymentButtonText = store.manualPaymentButtonTextForCustomPlace;
                    if (manualPaymentButtonText == null || manualPaymentButtonText.isEmpty()) {
                        manualPaymentButtonText = "Pay by Card";
                    }
                    bManualPayment.setVisibility(View.VISIBLE);
                    bManualPayment.setText(manualPaymentButtonText);
                }
                break;
            case COLLECTION:
                if (store.acceptsManualPaymentsForCollectionOrders) {
                    String manualPaymentButtonText = store.manualPaymentButtonTextForCollectionAndDelivery;
                    if (manualPaymentButtonText == null || manualPaymentButtonText.isEmpty()) {
                        manualPaymentButtonText = "Pay by Card";
                    }
                    bManualPayment.setVisibility(View.VISIBLE);
                    bManualPayment.setText(manualPaymentButtonText);
                }
                break;
            case DELIVERY:
                if (store.acceptsManualPaymentsForDeliveryOrders) {
                    String manualPaymentButtonText = store.manualPaymentButtonTextForCollectionAndDelivery;
                    if (manualPaymentButtonText == null || manualPaymentButtonText.isEmpty()) {
                        manualPaymentButtonText = "Pay by Card";
                    }
                    bManualPayment.setVisibility(View.VISIBLE);
                    bManualPayment.setText(manualPaymentButtonText);
                }
                break;
        }

    }

    private void hideCardPaymentButtons(Store store){

        // Stays false for order methods the switch does not list, so their card buttons are left
        // alone.
        boolean hideCardPayment = false;

        switch (storeCache.orderMethod) {
            case TABLE:
                hideCardPayment = store.hideCardPaymentForTableOrdering;
                break;
            case ROOM_ORDER:
                hideCardPayment = store.hideCardPaymentForRoomOrdering;
                break;
            case CUSTOM_PLACE_ORDER:
                hideCardPayment = store.hideCardPaymentForCustomplace;
                break;
            case COLLECTION:
                hideCardPayment = store.hideCardPaymentForCollection;
                break;
            case DELIVERY:
                hideCardPayment = store.hideCardPaymentForDelivery;
                break;
        }

        // When set, every card and online gateway is hidden, and cash is forced visible with the
        // Check In label even if the cash rules had hidden it.
        if (hideCardPayment) {
            acceptedCardsLayoutRoot.setVisibility(View.GONE);
            acceptedCardsImagesRoot.setVisibility(View.GONE);
            stripeButton.setVisibility(View.GONE);
            squareButton.setVisibility(View.GONE);
            realexButton.setVisibility(View.GONE);
            llPaypalImages.setVisibility(View.GONE);
            paypalButton.setVisibility(View.GONE);
            wiPayButton.setVisibility(View.GONE);
            bAtlanticPayment.setVisibility(View.GONE);
            cashButton.setVisibility(View.VISIBLE);
            cashButton.setText("Check In");
        }



    }

    private void updateChargeToRoomButton(Store store) {
        // Starts true, so an order method not listed in the switch keeps the button hidden.
        boolean hideVisibility = true;

        switch (storeCache.orderMethod) {
            case TABLE:
                hideVisibility = store.hideChargeToRoomForTableOrdering;
                break;
            case ROOM_ORDER:
                hideVisibility = store.hideChargeToRoomForRoomOrdering;
                break;
            case CUSTOM_PLACE_ORDER:
                hideVisibility = store.hideChargeToRoomForCustomPlace;
                break;
            case COLLECTION:
                hideVisibility = store.hideChargeToRoomForCollection;
                break;
            case DELIVERY:
                hideVisibility = store.hideChargeToRoomForDelivery;
                break;
        }

        if (!hideVisibility) {
            chargeRoomBtn.setVisibility(View.VISIBLE);
        } else {
            chargeRoomBtn.setVisibility(View.GONE);

        }

        // The store-level flag overrides the per-method result: without charge-to-room support the
        // button is always hidden.
        if (!store.acceptsChargeToRoom) {
            chargeRoomBtn.setVisibility(View.GONE);
        }
    }

    private void updateCheckInButtons() {
        // Applies only when the basket holds exactly one item and that item is a check-in item. A
        // basket with a check-in item plus anything else keeps its normal buttons.
        if (basket.basketItemsArray == null || basket.basketItemsArray.length != 1) return;

        BasketItem basketItem = basket.basketItemsArray[0];
        if (basketItem == null) return;

        if (!basketItem.isCheckInItem()) return;

        // Hides every gateway, including manual payment and charge-to-room, and then reuses the
        // cash button as the single Check In action.
        cashButton.setVisibility(View.GONE);
        acceptedCardsLayoutRoot.setVisibility(View.GONE);
        acceptedCardsImagesRoot.setVisibility(View.GONE);
        stripeButton.setVisibility(View.GONE);
        squareButton.setVisibility(View.GONE);
        realexButton.setVisibility(View.GONE);
        llPaypalImages.setVisibility(View.GONE);
        paypalButton.setVisibility(View.GONE);
        wiPayButton.setVisibility(View.GONE);
        bEvoPay.setVisibility(View.GONE);
        bAtlanticPayment.setVisibility(View.GONE);
        bManualPayment.setVisibility(View.GONE);
        chargeRoomBtn.setVisibility(View.GONE);

        cashButton.setVisibility(View.VISIBLE);
        cashButton.setText("Check In");
    }

    private boolean isPayNowBusiness() {
        // Business ids that show the pay now label on the zero-total button.
        return (businessProfile.businessId == 181
                || businessProfile.businessId == 409) ;
    }

    private void updateSurchargeLabels() {
        // Each visible button whose gateway has a positive surcharge gets a label including the
        // formatted surcharge, replacing its current text. Hidden buttons and zero surcharges are
        // left alone, so with a cash surcharge of 0.50 a visible cash button shows the surcharge
        // wording with 0.50 formatted.
        if (cashButton.getVisibility() == View.VISIBLE) {
            double cashSurcharge = basket.getSurchargesForGateway(PaymentGateway.CASH);
            if (cashSurcharge > 0) {
                cashButton.setText(getString(R.string.select_time_cash_with_surcharge, PriceFormatter.format(cashSurcharge)));

            }
        }
        if (stripeButton.getVisibility() == View.VISIBLE) {
            double stripeSurcharge = basket.getSurchargesForGateway(PaymentGateway.STRIPE);
            if (stripeSurcharge > 0) {
                stripeButton.setText(getString(R.string.select_time_card_with_surcharge, PriceFormatter.format(stripeSurcharge)));
            }
        }

        if (squareButton.getVisibility() == View.VISIBLE) {
            double squareSurcharge = basket.getSurchargesForGateway(PaymentGateway.SQUARE);
            if (squareSurcharge > 0) {
                squareButton.setText(getString(R.string.select_time_card_with_surcharge, PriceFormatter.format(squareSurcharge)));
            }
        }

        if (realexButton.getVisibility() == View.VISIBLE) {
            double realexSurcharge = basket.getSurchargesForGateway(PaymentGateway.REALEX);
            if (realexSurcharge > 0) {
                realexButton.setText(getString(R.string.select_time_card_with_surcharge, PriceFormatter.format(realexSurcharge)));
            }
        }

        if (paypalButton.getVisibility() == View.VISIBLE) {
            double paypalSurcharge = basket.getSurchargesForGateway(PaymentGateway.PAYPAL);
            if (paypalSurcharge > 0) {
                paypalButton.setText(getString(R.string.select_time_paypal_with_surcharge, PriceFormatter.format(paypalSurcharge)));
            }
        }
    }

    @Override public void onPause() {
        super.onPause();

        // Saves the typed note to the basket so onResume can restore it after the view returns.
        basket.etAdditionalInformation = etAdditionalInformation.getText().toString();
    }

    @Override public void onResume() {
        super.onResume();

        // Both subscriptions go into the shared subscriptions container. Any basket change re-runs
        // the label logic, and any login-state emission sends the user to the basket.
        subscriptions.add(basket.obsOnMain().subscribe(this::onBasketChanged));
        subscriptions.add(userDetailsCache.loggedInStateObservableOnMain().subscribe(this::onLoggedInStateChanged));

        // Shows the pending item-removed dialog only while this tab is visible to the user.
        if ((getUserVisibleHint())){
            showItemRemovedDialogIfPending();
        }

        // Restores the note saved in onPause, or the basket's stored value on first display.
        etAdditionalInformation.setText(basket.etAdditionalInformation);

        showNatashaLawDialogIfNeeded();
    }

    /**
     * updateTotalCost resets the cash button text, so the surcharge labels and the Check In label
     * are applied again afterwards. An empty basket, or one with checkout conflicts, always returns
     * to the basket screen.
     */
    private void onBasketChanged(Basket basket) {
        // Dialogs and navigation happen only for a non-empty basket; an empty basket goes straight
        // to the basket screen.
        if (basket.isNotEmpty()) {
            updateTotalCost();
            updateDeliveryMessage();
            updateSurchargeLabels();
            updateCheckInButtons();
            if (getUserVisibleHint()) {
                showItemRemovedDialogIfPending();
            }
            if (basket.hasCheckoutConflicts()) {
                navigateToBasket();
            }
        } else {
            navigateToBasket();
        }
    }

    private void onLoggedInStateChanged(Boolean ignored) {
        // The emitted value is ignored: logging in or out always leaves checkout for the basket.
        navigateToBasket();
    }

    private void startPayment(PaymentGateway gateway, String actionTrackingString) {
        // Card and wallet buttons share this path, with isGooglePay false; Google Pay calls
        // validateAndStartPayment directly.
        validateAndStartPayment(gateway, actionTrackingString, false);
    }

    private void validateAndStartPayment(PaymentGateway gateway, String actionTrackingString, boolean isGooglePay) {
        // Conflicts are checked before anything else, so a basket that changed in an incompatible
        // way never reaches order creation.
        if (basket.hasCheckoutConflicts()) {
            navigateToBasket();
            return;
        }

        // validate table time
        if (storeCache.storeSelectedForTableOrder() && !orderTimeSlots.selectTableTime()) {
            String tableNameSingular = getString(businessProfile.getTableNamePerNameModel(true));
            String tableNamePlural = getString(businessProfile.getTableNamePerNameModel(false));
            String storeNamePlural = getString(businessProfile.getStoreNamePerNameModel(false));
            String title = getString(R.string.select_time_fragment_table_time_not_available_dialog_title, tableNameSingular);
            String message = getString(R.string.select_time_fragment_table_time_not_available_dialog_body, tableNamePlural, storeNamePlural);
            showDialogWithMessage(title, message, null);
            return;
        }

        // Room orders reuse the table dialog strings with fixed Room and room wording.
        if (storeCache.storeSelectedForRoomOrder() && !orderTimeSlots.selectTableTime()) {
            String roomNameSingular = "Room";

            String roomNamePlural = "room";
            String storeNamePlural = getString(businessProfile.getStoreNamePerNameModel(false));
            String title = getString(R.string.select_time_fragment_table_time_not_available_dialog_title, roomNameSingular);
            String message = getString(R.string.select_time_fragment_table_time_not_available_dialog_body, roomNamePlural, storeNamePlural);
            showDialogWithMessage(title, message, null);
            return;
        }

        // Custom places use the singular name for both forms, lowercased for the plural, so
        // "Booth" becomes "booth".
        if (storeCache.storeSelectedForCustomOrder() && !orderTimeSlots.selectTableTime()) {
            String nameSingular = storeCache.selectedStoreKnownCustomPlace.getSingular();
            String namePlural = storeCache.selectedStoreKnownCustomPlace.getSingular().toLowerCase();
            String storeNamePlural = getString(businessProfile.getStoreNamePerNameModel(false));
            String title = getString(R.string.select_time_fragment_table_time_not_available_dialog_title, nameSingular);
            String message = getString(R.string.select_time_fragment_table_time_not_available_dialog_body, namePlural, storeNamePlural);
            showDialogWithMessage(title, message, null);
            return;
        }

        // validate collection or delivery time
        if (orderTimeSlots.hasSelection()) {
            // Table orders skip the picker-refresh and cash-restriction checks and go straight to
            // payment.
            if (storeCache.storeSelectedForTableOrder()) {
                verifyLoyaltyAndPay(gateway, isGooglePay);
                analyticsTracker.trackButton(actionTrackingString);
            } else {
                // When the picker is still open, the time is refreshed and the method stops; the
                // user has to press pay again.
                if (orderTimeSlots.isPickerVisible()) {
                    orderTimeSlots.refreshOrderTime();
                    return;
                }
                if (gateway == PaymentGateway.CASH) {
                    // If we have restricted items and no cash payments available for our time slot, block payment. Otherwise allow payment.
                    StoreTimeSegment restrictedItemsIneligibleForSale = store.restrictedItemSaleSegment;
                    // With earlyCashPaymentsTimeRestrictionEndMinutes of 30 and the time now
                    // 18:00, the comparison point is 18:30. Cash is blocked when the basket has
                    // restricted items and the store's restriction segment is not after that
                    // point. Analytics are still tracked below in that case.
                    if (basket.anyRestrictedItems() && restrictedItemsIneligibleForSale != null && !restrictedItemsIneligibleForSale.isAfter(TimeProvider.getInstance().nowPlusMinutes(store.earlyCashPaymentsTimeRestrictionEndMinutes))) {
                        showDialogWithResources(R.string.order_time_restricted_items_cash_payment, R.string.order_time_restricted_items_cash_payment_body);
                    } else {
                        verifyLoyaltyAndPay(gateway, isGooglePay);
                    }
                } else {
                    verifyLoyaltyAndPay(gateway, isGooglePay);
                }
                analyticsTracker.trackButton(actionTrackingString);
            }
        } else {
            // Reached when no time has been chosen yet; no order is created.
            showDialogWithResources(R.string.select_time_dialog_time_not_chosen_title, R.string.select_time_dialog_time_not_chosen_body);
        }
    }

    private void showNoBillingAddressDialog() {
        // Positive leads to the user details screen to add a billing address; negative only
        // dismisses.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(R.string.order_time_fragment_no_billing_address_dialog_title);
        builder.setMessage(R.string.order_time_fragment_no_billing_address_dialog_message);
        builder.setPositiveButton(R.string.order_time_fragment_no_billing_address_dialog_positive_text, this::onAddBillingAddressClicked);
        builder.setIcon(R.drawable.ic_warning_black_24dp);
        builder.setNegativeButton(R.string.order_time_fragment_no_billing_address_dialog_negative_text, OrderTimeFragment::dismissDialog);
        AlertDialog dialog = builder.create();
        // Button colours are set in the show listener because AlertDialog buttons only exist once
        // the dialog is shown.
        dialog.setOnShowListener(dialogInterface -> tintPositiveButton(dialog, dialogInterface));
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corners);
        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogFadeInFadeOut;
        dialog.show();
    }

    private void onAddBillingAddressClicked(DialogInterface dialogInterface, int i) {
        // Sets the flag before navigating so the details screen knows a billing address is
        // required.
        basket.requireBillingAddress = true;
        navigateAndClearBackStack(UserDetailsFragment.class);
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    @SuppressWarnings({"ConstantConditions"})
    private void tintPositiveButton(AlertDialog dialog, DialogInterface dialogInterface) {
        // Looks up the styled colour for color_base_lighter, with Color.RED passed as the second
        // argument, and applies it to both buttons.
        int color = StyleLookup.getStyledColour(requireContext().getResources().getInteger(R.integer.color_base_lighter), Color.RED);
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(color);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(color);
    }

    /*******************************************************************************
     *************************CHECKOUT BUTTON CLICKS ******************************
     *******************************************************************************/

    @OnClick(R.id.paypalButton) void onPayWithPayPal() {
        startPayment(PaymentGateway.PAYPAL, "checkout_pay_by_PayPal");
    }

    @OnClick(R.id.wiPayButton) void onPayWithWiPay() {
        // WiPay needs a total of at least 10.0; a total of 9.99 only shows the snackbar.
        if(basket.getTotalCost() < 10.0) {
            Snackbar.make(requireView(), "Your order needs to be above $10", Snackbar.LENGTH_SHORT).show();
        } else {
            startPayment(PaymentGateway.WIPAY, "checkout_pay_by_WiPay");
        }
    }

    @OnClick(R.id.bAtlanticPayment) void onPayWithAtlanticPayment() {
        startPayment(PaymentGateway.ATLANTIC_PAYMENT, "checkout_pay_by_first_atlantic_commerce");
    }

    @OnClick(R.id.bEvoPay) void onEvoPayClicked(){
        startPayment(PaymentGateway.EVOPAY, "checkout_pay_by_EvoPay");
    }

    @OnClick(R.id.stripeButton) void onPayWithStripe() {
        // Card gateways need a billing address first. Having one clears
        // basket.requireBillingAddress before payment starts.
        if (!basketUserDetailsCache.hasBillingAddress()) {
            showNoBillingAddressDialog();
            return;
        } else {
            basket.requireBillingAddress = false;
        }

        startPayment(PaymentGateway.STRIPE, "checkout_pay_by_Stripe");
    }

    @OnClick(R.id.squareButton) void onPayWithSquare() {
        if (!basketUserDetailsCache.hasBillingAddress()) {
            showNoBillingAddressDialog();
            return;
        } else {
            basket.requireBillingAddress = false;
        }

        // Square's application id is set before payment starts. Without an id, or if Square is not
        // accepted, the click does nothing.
        if (store.acceptsSquare() && store.getSquareApplicationId() != null) {
            InAppPaymentsSdk.setSquareApplicationId(store.getSquareApplicationId());
            startPayment(PaymentGateway.SQUARE, "checkout_pay_by_Square");
        }
    }

    @OnClick(R.id.bPayLoyaltyPoints) void onPayWithLoyaltyPoints() {
        startPayment(PaymentGateway.LOYALTY_POINTS, "checkout_pay_with_loyalty");
    }

    @OnClick(R.id.bManualPayment) void onPayWithManualPayment() {
        startPayment(PaymentGateway.MANUAL_PAYMENT, "checkout_pay_with_manual_payment");
    }

    @OnClick(R.id.realexButton) void onPayWithRealex() {
        // Realex also needs a billing address; unlike Stripe and Square, this path leaves
        // requireBillingAddress unchanged.
        if (!basketUserDetailsCache.hasBillingAddress()) {
            showNoBillingAddressDialog();
            return;
        }

        startPayment(PaymentGateway.REALEX, "checkout_pay_by_Realex");
    }

    @OnClick(R.id.chargeRoomBtn) void onChargeToRoomClicked() {

        // get rooms for table orders
        if (storeCache.storeSelectedForTableOrder()) {
            getStoreRoomsUseCase.requestAsync(storeCache.getSelectedStore().storeId)
                    .subscribe(this::showRoomPickerForTable, true, OrderTimeFragment::onTableRoomsFailed);
        } else if (storeCache.storeSelectedForCustomOrder()) {
            getStoreRoomsUseCase.requestAsync(storeCache.getSelectedStore().storeId)
                    .subscribe(this::showRoomPickerForCustomPlace, true, OrderTimeFragment::onCustomPlaceRoomsFailed);
        } else {
            showChargeToRoomConfirmation();
        }
    }

    // ----- table order room picker -----
    private void showRoomPickerForTable(String[] rooms) {
        // A null or empty room list does nothing, so the user stays on the screen without a
        // prompt.
        if (rooms == null || rooms.length <= 0) {
            return;
        }
        Action1<String> callback = this::onTableRoomSelected;

        // More than 15 rooms get the searchable picker: 16 rooms show a search box, 15 show a
        // plain list.
        if (rooms.length > 15) {
            showFilterableRoomPicker(rooms, callback);
        } else {
            showRoomPicker(rooms, callback);
        }

    }

    private static void onTableRoomsFailed() {
    }

    private void onTableRoomSelected(String roomName) {
        // The chosen room is stored in the cache first, because the confirmation dialog and
        // createOrder both read it from there.
        storeCache.selectedRoom = roomName;
        showChargeToRoomConfirmation();
    }

    // ----- custom place room picker -----
    private void showRoomPickerForCustomPlace(String[] rooms) {
        if (rooms == null || rooms.length <= 0) {
            return;
        }

        Action1<String> callback = this::onCustomPlaceRoomSelected;

        if (rooms.length > 15) {
            showFilterableRoomPicker(rooms, callback);
        } else {
            showRoomPicker(rooms, callback);
        }

    }

    private static void onCustomPlaceRoomsFailed() {
    }

    private void onCustomPlaceRoomSelected(String roomName) {
        storeCache.selectedRoom = roomName;
        showChargeToRoomConfirmation();
    }

    // ----- room pickers -----
    private void showRoomPicker(String[] rooms, Action1<String> callback) {
        // Single choice with the first room preselected; OK passes the chosen room to the callback
        // and Cancel closes the dialog.
        DialogFactory.createBaseDialog(requireContext()).title(getString(R.string.basket_pick_your_room))
                .items(rooms).positiveText(R.string.ok)
                .onPositive((materialDialog, dialogAction) -> onRoomPicked(callback, rooms, materialDialog, dialogAction))
                .negativeText(R.string.cancel).onNegative(OrderTimeFragment::onRoomPickerCancelled)
                .itemsCallbackSingleChoice(0, OrderTimeFragment::isRoomSelectable)
                .show();
    }

    private static boolean isRoomSelectable(MaterialDialog materialDialog, View view, int i, CharSequence charSequence) {
        // Accepts every tap, so any room can be chosen.
        return true;
    }

    private static void onRoomPicked(Action1<String> callback, String[] rooms, MaterialDialog materialDialog,
            DialogAction dialogAction) {
        int roomIndex = materialDialog.getSelectedIndex();
        // Index -1 means nothing is selected, and the callback is then skipped.
        if (roomIndex != -1) {
            String room = rooms[roomIndex];
            callback.call(room);
        }
    }

    private static void onRoomPickerCancelled(MaterialDialog materialDialog, DialogAction dialogAction) {
        materialDialog.cancel();
    }

    private void showFilterableRoomPicker(String[] rooms, Action1<String> callback) {
        // Inflated without a parent because the view becomes the dialog's content.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.table_picker_filterable_dialog, null, false);

        RoomPickerAdapter adapter = new RoomPickerAdapter();

        RecyclerView rvTables = view.findViewById(R.id.rvTables);
        rvTables.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTables.setAdapter(adapter);
        adapter.setItems(rooms);
        EditText editText = view.findViewById(R.id.editText);
        editText.addTextChangedListener(new TextWatcher() {

            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke re-filters the adapter with the whole current text.
                adapter.getFilter().filter(s.toString());
            }

            @Override public void afterTextChanged(Editable s) {

            }
        });
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setView(view);
        builder.setTitle(R.string.basket_pick_your_room);
        AlertDialog dialog = builder.create();

        dialog.getWindow().getAttributes().windowAnimations = R.style.AlertDialogUpDownAnim;
        dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_rounded_corners);
        dialog.show();

        // Picking an item closes the dialog before the callback runs. The listener is attached
        // after show, and the dialog has no buttons of its own.
        adapter.setOnItemSelectedListener(item -> dismissAndCallback(dialog, callback, item));
    }

    private static void dismissAndCallback(AlertDialog dialog, Action1<String> callback, String room) {
        dialog.dismiss();
        callback.call(room);
    }

    private void showChargeToRoomConfirmation() {
        // Strips a leading room word for display, so "Room 12" shows as "12". A bare "Room" has no
        // second token; the index error is caught and "Room" is kept. storeCache.selectedRoom must
        // be non-null here.
        String displayRoom = storeCache.selectedRoom;
        if (displayRoom.toLowerCase().contains("room")) {
            if (displayRoom.split(" ")[0].toLowerCase().contains("room")) {
                try {
                    displayRoom = displayRoom.split(" ")[1];
                } catch (IndexOutOfBoundsException ignored) {
                }
            }
        }
        showDialogWithButtonsAndCancelable(getString(R.string.charge_to_room_confirmation_dialog_title),
                getString(R.string.charge_to_room_confirmation_dialog_message, displayRoom),
                getString(R.string.order_time_fragment_room_order_confirmation_positive_btn),
                getString(R.string.order_time_fragment_room_order_confirmation_negative_btn), false,
                new MaterialDialog.ButtonCallback() {
                    @Override public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Confirming starts the CHARGE_TO_ROOM payment, which createOrder sends
                        // with the selected room name.
                        startPayment(PaymentGateway.CHARGE_TO_ROOM, "checkout_pay_by_charge_to_room");
                    }

                    @Override public void onNegative(MaterialDialog dialog) {
                        super.onNegative(dialog);

                        dialog.dismiss();
                    }

                });
    }

    @OnClick(R.id.cashButton) void onPayWithCash() {

        String storeNamePlural = getString(businessProfile.getStoreNamePerNameModel(false));
        String priceStr = PriceFormatter.format(basket.getTotalCost());
        String msg;
        // Special business ids get a fixed message; others see the formatted basket total in the
        // confirmation.
        if (appConfig.specialBusinessIds.contains(businessProfile.businessId)) {
            msg = "We accept payment via cash, debit or credit card";
        } else {
            msg = getString(R.string.cash_confirmation_dialog_message_new, priceStr);
        }
        showDialogWithButtons(getString(R.string.cash_confirmation_dialog_title), msg,
                getString(R.string.cash_confirmation_dialog_continue_button), getString(R.string.cancel),
                new MaterialDialog.ButtonCallback() {
                    @Override public void onPositive(MaterialDialog dialog) {
                        super.onPositive(dialog);
                        // Cash goes through the same validation as the other gateways, including
                        // the restricted-items time check.
                        startPayment(PaymentGateway.CASH, "checkout_pay_with_cash");
                    }
                });
    }

    void startGooglePayPayment() {
        // The store decides the Google Pay backend. A null gateway, or one that is neither stripe
        // nor realex, makes the button do nothing.
        GooglePayGateway gateway = store.getGooglePayGateway();

        if(gateway == null) {
            return;
        }

        if (gateway == GooglePayGateway.stripe) {
            validateAndStartPayment(PaymentGateway.STRIPE, "checkout_pay_by_google_pay_stripe", true);
        } else if(gateway == GooglePayGateway.realex){
            validateAndStartPayment(PaymentGateway.REALEX, "checkout_pay_by_google_pay_realex", true);
        }

    }

    private void navigateToPaymentFragment(PaymentGateway gateway) {
        PaymentGatewayFragment.PaymentGateway2 innerPaymentGateway;

        // Maps to the inner gateway type. PAYPAL and any gateway not listed fall through to
        // PAYPAL.
        switch (gateway) {
            case WIPAY:
                innerPaymentGateway = PaymentGatewayFragment.PaymentGateway2.WIPAY;
                break;
            case EVOPAY:
                innerPaymentGateway = PaymentGatewayFragment.PaymentGateway2.EVOPAY;
                break;
            case ATLANTIC_PAYMENT:
                innerPaymentGateway = PaymentGatewayFragment.PaymentGateway2.ATLANTIC;
                break;
            case PAYPAL:
            default:
                innerPaymentGateway = PaymentGatewayFragment.PaymentGateway2.PAYPAL;
                break;
        }

        navigateToWithArguments(PaymentGatewayFragment.class, PaymentGatewayFragment.Companion.createArguments(orderCompleteArgs, getTabIndex(), innerPaymentGateway));
    }

    private void verifyLoyaltyAndPay(PaymentGateway gateway, boolean isGooglePay) {
        LoyaltyPoints loyalty = basket.loyaltyPoints;
        // With a loyalty deduction, the deduction value is saved and the basket is re-fetched
        // before paying; without one the order is created at once.
        if (loyalty != null && loyalty.deductCost > 0.0) {
            double untouchedDeductionCost = loyalty.deductCost;
            progressDialogHelper.pushResource(R.string.progress_verifying, "verifyLoyalty");
            basketUseCase.requestAsync(null).subscribe(b -> onLoyaltyVerified(untouchedDeductionCost, gateway, isGooglePay, b), true, this::onLoyaltyVerificationFailed);
        } else {
            createOrder(gateway, isGooglePay);
        }
    }

    private void onLoyaltyVerified(double untouchedDeductionCost, PaymentGateway gateway, boolean isGooglePay, Boolean b) {
        progressDialogHelper.remove("verifyLoyalty");
        // A false result only removes the progress indicator and does nothing more.
        if (b) {
            LoyaltyPoints loyalty = basket.loyaltyPoints;
            // Uses exact equality. If the deduction was 2.50 when payment started and the
            // refreshed basket says 2.00, the user returns to the basket with a conflict dialog
            // instead of paying.
            if (loyalty != null && untouchedDeductionCost == loyalty.deductCost) {
                createOrder(gateway, isGooglePay);
            } else {
                // deduction cost has changed since the payment was started
                navigateToBasket();
                showDialogWithTextAndCallback(getString(R.string.order_redemptions_conflict_title), getString(R.string.order_redemptions_conflict_body, businessProfile.loyaltyPointsName), null);
            }
        }
    }

    private void onLoyaltyVerificationFailed() {
        progressDialogHelper.remove("verifyLoyalty");
    }

    private void createOrder(PaymentGateway gateway, boolean isGooglePay) {
        // Set before the early return below, so it reflects this attempt even when no request is
        // sent.
        selectedGateway = gateway;

        UCCreateSourceOrder.Request request = new UCCreateSourceOrder.Request();
        request.paymentGateway = gateway.plainStringForm;
        // An empty note is sent as null rather than an empty string.
        request.orderMessage = (etAdditionalInformation.length() > 0) ? etAdditionalInformation.getText().toString() : null;

        request.substitutionsAllowed = cbAllowSubstitutions.isChecked();

        if (storeCache.storeSelectedForRoomOrder()) {
            request.isTableOrderToRoom = 1;
        }

        // Both time fields come from the presenter's current selection.
        request.asap = orderTimeSlots.getSelectedDate();
        request.orderTime = orderTimeSlots.getDateText();

        // For stores on the next-working-days model, collection and delivery orders need a chosen
        // date. Without one a dialog is shown and no request is sent.
        if (store.orderTimeModel == OrderTimeModel.NEXT_WORKING_DAYS) {
            if(!storeCache.storeSelectedForTableOrder() && !storeCache.storeSelectedForRoomOrder()
                    && !storeCache.storeSelectedForCustomOrder() && orderTimeSlots.getSlotText() == null) {
                showDialogWithTextAndCallback(getString(R.string.order_time_fragment_no_date_selected_dialog_title),
                        getString(R.string.order_time_fragment_no_date_selected_dialog_message), null);
                return;
            }
        }

        request.orderDate = orderTimeSlots.getSlotText();

        // logged-in card payments get the saved card sources back
        if ((gateway == PaymentGateway.REALEX || gateway == PaymentGateway.STRIPE || gateway == PaymentGateway.SQUARE) && userDetailsCache.isLoggedIn()) {
            request.returnSources = true;
        }

        // Stripe with 3D Secure 2 also sends the app's return URL.
        if (gateway == PaymentGateway.STRIPE && store.use3DSecure2) {
            request.client3DSecure2Enabled = true;
            request.stripeReturnURL = appConfig.stripeReturnUrl;
        }

        if (isGooglePay && store.use3DSecure2){
            request.client3DSecure2Enabled = true;
        }

        // Every Google Pay order is marked with the google_pay wallet and 3D Secure 2 enabled.
        if (isGooglePay) {
            request.client3DSecure2Enabled = true;
            request.digitalWallet = "google_pay";
        }

        // The room name fills both the room and table fields. The table and custom-place blocks
        // below run later and can overwrite selectedTable.
        if (storeCache.storeSelectedForRoomOrder() || gateway == PaymentGateway.CHARGE_TO_ROOM) {
            request.selectedRoomName = storeCache.selectedRoom;
            request.selectedTable = storeCache.selectedRoom;
        }

        if (storeCache.storeSelectedForTableOrder()) {
            request.selectedTable = storeCache.selectedTable;

        }

        if (storeCache.storeSelectedForCustomOrder()) {
            request.isTableOrderToCustomPlace = 1;
            // The custom place type is always sent; the place and sub-place names only when
            // chosen, and the place name also replaces selectedTable.
            request.selectedCustomPlaceTypeNameSingular = storeCache.selectedStoreKnownCustomPlace.getSingular();
            request.selectedCustomPlaceTypeId = storeCache.selectedStoreKnownCustomPlace.getId();

            if (storeCache.selectedCustomPlace != null) {
                request.selectedCustomPlaceName = storeCache.selectedCustomPlace.getName();
                request.selectedTable = storeCache.selectedCustomPlace.getName();
            }

            if (storeCache.selectedSubCustomPlace != null) {
                request.selectedCustomplaceSub = storeCache.selectedSubCustomPlace.getName();
            }
        }

        // Only table orders pass a table number to the completion screen.
        String tableNumber = storeCache.storeSelectedForTableOrder() ? request.selectedTable : null;

        // Built before the request goes out, so any payment screen reached afterwards receives
        // these arguments.
        orderCompleteArgs = OrderCompleteFragment
                .createArguments(getTabIndex(), orderTimeSlots.getTimeText(), orderTimeSlots.getFooterText(),
                        tableNumber, request.selectedRoomName);

        progressDialogHelper.pushResource(R.string.progress_creating_order, "orderCreate");
        // isGooglePay is captured in the lambda because onOrderCreated needs it to choose between
        // wallet and card flows.
        createSourceOrderUseCase.requestAsync(request).subscribe(result -> onOrderCreated(isGooglePay, result), true,
                this::onOrderCreateFailed);
    }

    private void onOrderCreated(boolean isGooglePay, UCCreateSourceOrder.Response result) {
        progressDialogHelper.remove("orderCreate");
        // A null response or a false status takes the failure branch: the time selection is reset
        // and any pending item-removed dialog is shown.
        if (result != null && result.result.status) {

            // These gateways need no further payment step, and neither does a basket already
            // marked checkedOutSinceLastCreateOrder, so they finish at once.
            if (selectedGateway == PaymentGateway.CASH
                    || selectedGateway == PaymentGateway.LOYALTY_POINTS
                    || selectedGateway == PaymentGateway.CHARGE_TO_ROOM
                    || basket.checkedOutSinceLastCreateOrder) {
                navigateToNextScreen();
                return;
            }

            // Gateways not listed, such as MANUAL_PAYMENT, reach default and stay on this screen.
            switch (selectedGateway) {
                case WIPAY:
                case EVOPAY:
                case ATLANTIC_PAYMENT:
                case PAYPAL:
                    navigateToPaymentFragment(selectedGateway);
                    break;
                case REALEX:
                    // handle realex
                    if (isGooglePay) {
                        openGooglePay();
                    } else {
                        handleRealexOrder(result);
                    }
                    break;
                case STRIPE:
                    if (isGooglePay) {
                        startStripeGooglePay();
                    } else {
                        handleStripeOrder(result);
                    }
                    break;
                case SQUARE:
                    handleSquareOrder(result);
                    break;
                default:
                    break;
            }

        } else {
            orderTimeSlots.resetSelection();

            showItemRemovedDialogIfPending();
        }
    }

    private void onOrderCreateFailed() {
        progressDialogHelper.remove("orderCreate");
    }

    private void handleRealexOrder(UCCreateSourceOrder.Response result) {

        // Without a result, only a toast is shown and navigation does not change.
        if (result == null || result.result == null) {
            Toast.makeText(getContext(), "Error occurred", Toast.LENGTH_SHORT).show();
            return;
        }

        // Three routes: card management shows saved cards, or new card entry when none exist;
        // native Realex goes to card entry; otherwise the Realex web screen with the mode name and
        // the new order id.
        if (store.canManageRealexCards()) {
            RealexCard[] cards = UCGetRealexCards.convertResult(result.result.realexCards);
            if (cards == null || cards.length <= 0) {
                navigateToWithArguments(CardPaymentCheckoutFragment.class, CardPaymentCheckoutFragment.createArguments(orderCompleteArgs, getTabIndex(), PaymentGateway.REALEX));
            } else {
                navigateToWithArguments(SelectPaymentCardFragment.class, SelectPaymentCardFragment.createArguments(orderCompleteArgs, getTabIndex(), cards,
                        PaymentCardSaving.realex));
            }
        } else if (store.canUseNativeRealexPayment()) {
            navigateToWithArguments(CardPaymentCheckoutFragment.class, CardPaymentCheckoutFragment.createArguments(orderCompleteArgs, getTabIndex(), PaymentGateway.REALEX));
        } else {
            navigateToWithArguments(RealexPaymentFragment.class,
                    RealexPaymentFragment
                            .newInstance(orderCompleteArgs, getTabIndex(), store.getRealexMode().name(),
                                    String.valueOf(ordersCache.freshOrderId)));
        }
    }


    private void startStripeGooglePay(){
        // The helper reports success, error or cancel. Only success goes on to verify payment with
        // the server.
        stripePaymentHelper.startPayment(new GooglePayHelper.PaymentCallback() {
            @Override
            public void onSuccess(PaymentMethod paymentMethod) {

                PaymentMethod.Card card = paymentMethod.card;
                if (card != null) {
                    // The card summary is the brand name, four stars and the last four digits, so
                    // a card ending in 4242 gives its brand followed by **** 4242.
                    String cardDetails =  card.brand.name()+ " **** " + card.last4;
                    orderCompleteArgs = OrderCompleteFragment.createArgumentsWithBundle(orderCompleteArgs, getTabIndex(), cardDetails);
                }

                UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
                request.orderId = ordersCache.freshOrderId;
                request.googlePay = true;

                // The payment method id is sent as the gateway reference only when the store's
                // Google Pay backend is stripe.
                if(store.getGooglePayGateway()== GooglePayGateway.stripe) {
                    request.paymentGatewayRef = paymentMethod.id;
                }

                if (store.use3DSecure2) {
                    request.client3DSecure2Enabled = true;
                }

                progressDialogHelper.pushResource(R.string.progress_verifying_payment, "verifyPayment");
                verifyPaymentUseCase.requestAsync(request).subscribe(this::onPaymentVerified, true, this::onVerifyFailed);
            }

            @Override
            public void onError(String s) {
                Toast.makeText(requireContext(), "Transaction failed. " + s, Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCancelled() {
                Toast.makeText(requireContext(), "Transaction cancelled.", Toast.LENGTH_LONG).show();
            }


            // These callbacks mirror the fragment's own verify handlers but live in the anonymous
            // callback; success moves on and a false status stays on screen.
            private void onPaymentVerified(UCOrderVerifyPayment.Response response) {
                progressDialogHelper.remove("verifyPayment");
                if (response.result.status) {
                    navigateToNextScreen();
                }
            }

            private void onVerifyFailed() {
                progressDialogHelper.remove("verifyPayment");
            }
        });
    }

    private void openGooglePay() {
        // The presenter starts Google Pay, and the result comes back through onActivityResult.
        googlePayPresenter.openGooglePay();
    }

    @Override public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Shows the pending dialog only when the tab becomes visible while the fragment is already
        // resumed; onResume handles the other case.
        if (isVisibleToUser && this.isResumed()) {
            showItemRemovedDialogIfPending();
        }

    }

    public void showItemRemovedDialogIfPending() {
        // The flag is cleared right after showing, so one removal shows its dialog only once.
        if (basket.getItemRemovedInfoPending()) {
            showDialogWithResourcesAndCallback(R.string.basket_dialog_item_removed_title, R.string.basket_dialog_item_removed_body, this::onItemRemovedDismissed);
            basket.setItemRemovedInfoPending(false);
        }
    }

    private void onItemRemovedDismissed(MaterialDialog materialDialog, DialogAction dialogAction) {
        // Dismissing the item-removed dialog always returns to the basket.
        navigateToBasket();

    }

    private void navigateToBasket() {
        // Clears the back stack and marks the basket as reached from checkout, on top of this
        // fragment's current arguments.
        navigateAndClearBackStackWithArguments(BasketFragment.class, BasketFragment.withComingFromCheckout(getArguments(), true));
    }

    private void handleStripeOrder(UCCreateSourceOrder.Response response) {
        // A missing result still allows payment, through new card entry.
        if (response == null || response.result == null) {
            navigateToWithArguments(CardPaymentCheckoutFragment.class, CardPaymentCheckoutFragment.createArguments(orderCompleteArgs, getTabIndex(), PaymentGateway.STRIPE));
            return;
        }

        StripeCard[] stripeCards = null;

        // Stripe payment methods are preferred; the customer object is used only when that array
        // is null or empty.
        if (response.result.stripePaymentMethods != null && response.result.stripePaymentMethods.length > 0) {
            // convert Payments methods into Cards
            List<PaymentMethod> paymentMethods = Arrays.stream(response.result.stripePaymentMethods).map(OrderTimeFragment::parsePaymentMethod).collect(Collectors.toList());
            stripeCards = UCGetStripeCustomer.convertPaymentMethods(paymentMethods.toArray(new PaymentMethod[]{}));
        } else if (response.result.stripeCustomer != null) {
            stripeCards = UCGetStripeCustomer.convertResult(response.result.stripeCustomer);
        }

        if (stripeCards == null || stripeCards.length <= 0) {
            navigateToWithArguments(CardPaymentCheckoutFragment.class, CardPaymentCheckoutFragment.createArguments(orderCompleteArgs, getTabIndex(), PaymentGateway.STRIPE));
        } else {
            navigateToWithArguments(SelectPaymentCardFragment.class, SelectPaymentCardFragment.createArguments(orderCompleteArgs, getTabIndex(), stripeCards,
                    PaymentCardSaving.stripe));
        }
    }

    /**
     * Converts Gson JSON to org.json text so Stripe's parser can read it. Malformed JSON gives
     * null.
     */
    private static PaymentMethod parsePaymentMethod(JsonObject response) {
        try {
            JSONObject jsonObject = new JSONObject(response.toString());
            return PaymentMethod.fromJson(jsonObject);
        } catch (JSONException ignored) {
            return null;
        }
    }

    private void handleSquareOrder(UCCreateSourceOrder.Response response) {
        SquareCard[] squareCards = null;
        // Only a Square response with cards, at a store that manages cards, and at least one
        // converted card leads to the saved-card screen. Every other case opens Square's card
        // entry, whose result comes back through onActivityResult.
        if (response != null && response.result != null && response.result.squareCards != null) {
            if (store.canManageSquareCards()) {
                squareCards = UCGetSquareCards.convertResult(response.result.squareCards);
                if (squareCards != null && squareCards.length > 0) {
                    navigateToWithArguments(SelectPaymentCardFragment.class,
                            SelectPaymentCardFragment.createArguments(orderCompleteArgs, getTabIndex(), squareCards,
                                    PaymentCardSaving.square));
                } else {
                    CardEntry.startCardEntryActivity(getActivity());
                }
            } else {
                CardEntry.startCardEntryActivity(getActivity());
            }
        } else {
            CardEntry.startCardEntryActivity(getActivity());
        }
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // request code 2 is the Google Pay result, anything else goes to the Square card entry
        if (requestCode == 2) {
            if (resultCode == Activity.RESULT_CANCELED) {
                showDialogWithMessage("Google Pay", "Payment Canceled", null);
            } else if (Activity.RESULT_OK == resultCode && data != null) {
                googlePayPresenter.onGooglePayWithRealexActivityResult(resultCode, data, this::onGooglePaySuccess,
                        this::showErrorMessage, this::navigateToNextScreen);
            }
        } else {
            // Every request code other than 2 is handed to Square's result handler.
            CardEntry.handleActivityResult(data, this::onSquareCardEntryResult);
        }
    }

    private void onGooglePaySuccess(String paymentMethod) {
        // Adds the payment method text to the completion arguments before the presenter's
        // navigation callback runs.
        orderCompleteArgs = OrderCompleteFragment.createArgumentsWithBundle(orderCompleteArgs, getTabIndex(), paymentMethod);
    }

    private void showErrorMessage(String message) {
        showDialogWithMessage("Error Occurred", message, null);
    }

    private void onSquareCardEntryResult(CardEntryActivityResult result) {
        // Only a successful card entry is acted on; a cancelled or failed entry does nothing here.
        if (result.isSuccess()) {
            // send nonce to server for processing
            verifySquarePayment(result.getSuccessValue().getNonce(),
                    basket.getSurchargesForGateway(PaymentGateway.SQUARE));
        }
    }

    private void verifySquarePayment(String nonce, double surcharge) {
        // Sends the card nonce, the current order id and the Square surcharge so the server can
        // charge the card.
        UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();
        request.paymentGatewayRef = nonce;
        request.orderId = ordersCache.freshOrderId;
        request.paymentGatewaySurcharge = surcharge;

        progressDialogHelper.pushResource(R.string.progress_verifying_payment, "verifyPayment");
        verifyPaymentUseCase.requestAsync(request).subscribe(this::onPaymentVerified, true, this::onPaymentVerifyFailed);
    }

    private void onPaymentVerified(UCOrderVerifyPayment.Response response) {
        progressDialogHelper.remove("verifyPayment");
        // A false status keeps the user on this screen with no further action.
        if (response.result.status) {
            navigateToNextScreen();
        }
    }

    private void onPaymentVerifyFailed() {
        progressDialogHelper.remove("verifyPayment");
    }

    private void navigateToNextScreen() {
        // Subscription businesses return to the basket instead of the completion screen. This
        // reads the business profile's order time model, whereas createOrder reads the store's.
        if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
            navigateToBasket();
        } else {
            navigateToWithArguments(OrderCompleteFragment.class, orderCompleteArgs);
        }
    }

    public void setGooglePayButtonVisible(boolean visible) {
        // Requires googlePayButton to be assigned, which onViewCreated does before either observer
        // is attached.
        googlePayButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivGooglePayIcon.setVisibility(visible ? View.VISIBLE: View.GONE);
    }

    public TextView getSelectedDateView() {
        // Public accessors return the bound views to code holding this fragment, such as the
        // OrderTimePresenter created in onViewCreated with this. They are usable only after
        // onViewCreated has bound the views.
        return tvSelectedDate;
    }

    public TextView getSelectTimeView() {
        return tvSelectTime;
    }

    /**
     * Date picker row and divider.
     */
    public View getDatePickerLayout() {
        return llDatePicker;
    }

    public View getDatePickerDivider() {
        return divDatePicker;
    }

    public View getTimePeriodLayout() {
        return llTimePeriod;
    }

    /**
     * The arrows were styled in onViewCreated before being exposed here.
     */
    public ImageView getDatePickerArrow() {
        return ivDatePickerArrow;
    }

    public ImageView getTimePickerArrow() {
        return ivTimePickerArrow;
    }

    public View getTimeAndDatePickers() {
        return llTimeAndDatePickers;
    }

    public View getAdditionalInfoDivider() {
        return divAdditionalInfo;
    }

    /**
     * Progress containers are returned as plain Views; this class never toggles them itself.
     */
    public View getProgressContainer() {
        return llProgressBarContainer;
    }

    public View getDateProgressContainer() {
        return llDateProgressBarContainer;
    }

    public TextView getTimePeriodView() {
        return tvTimePeriod;
    }

    /**
     * Subscription info root, header and content are not filled by this class; they are exposed
     * through these getters.
     */
    public ViewGroup getSubscriptionInfoRoot() {
        return vgSubscriptionInfoRoot;
    }

    public TextView getSubscriptionInfoHeader() {
        return tvSubscriptionInfoHeader;
    }

    public TextView getSubscriptionInfoContent() {
        return tvSubscriptionInfoContent;
    }
}
