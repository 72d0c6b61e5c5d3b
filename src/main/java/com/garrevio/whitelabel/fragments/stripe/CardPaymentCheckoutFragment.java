/*
 * Runs the card checkout screen. It picks a payment handler for the gateway named in its
 * arguments, shows the basket total plus that gateway's surcharge, and on the charge button hands
 * the card widget to the handler, which either charges the card directly or saves it first.
 * Handlers report back through the PaymentCallback methods, which send a verified payment to the
 * order complete screen, back to the basket, or into a further Stripe payment intent step. Fields
 * must be injected in onCreate before onViewCreated reads them, and the basket is observed from
 * onResume so that an emptied basket ends the checkout.
 */
package com.garrevio.whitelabel.fragments.stripe;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.internal.MDTintHelper;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.PaymentGateway;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.basket.LoyaltyPoints;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.util.StripePaymentHandler;
import com.garrevio.whitelabel.util.SubscriptionManager;
import com.stripe.android.view.CardInputWidget;

import uk.co.hungrrr.bigmannysburgers.R;

public final class CardPaymentCheckoutFragment extends BaseTabFragment implements PaymentCallback {
    /**
     * Arguments key holding the PaymentGateway enum name; createArguments writes it and
     * onViewCreated turns it back into the enum with valueOf.
     */
    private static final String TAG_PAYMENT_GATEWAY = "TAG_PAYMENT_GATEWAY";

    /**
     * Progress entries are pushed and removed by string key, so each push in this screen is paired
     * with a remove of the same key in its callbacks.
     */
    SelectionStack progressTracker;
    Basket basket;
    BusinessProfile businessProfile;
    StoreCache storeCache;
    OrdersCache ordersCache;
    StyleSettings appSettings;
    BasketUserDetailsCache basketUserDetailsCache;

    UCUpdateStripeSource updateStripeSourceUseCase;
    UCOrderVerifyPayment orderVerifyPaymentUseCase;
    UCBasketGet basketGetUseCase;
    UserDetailsCache userDetailsCache;
    SubscriptionManager userSession;
    DeliveryLocationCache orderCompletion;
    /**
     * Only consulted in onActivityResult for businessId 267.
     */
    StripePaymentHandler secureAuthHelper;

    @BindView(R.id.tvTotalLabel)
    TextView tvTotalLabel;
    @BindView(R.id.tvTotalCost)
    TextView tvTotalCost;

    @BindView(R.id.cardInputWidget)
    CardInputWidget cardInputWidget;
    @BindView(R.id.cbSaveCardForFutureCheckout)
    CheckBox cbSaveCardForFutureCheckout;
    @BindView(R.id.tvSaveCardForFutureCheckout)
    TextView tvSaveCardForFutureCheckout;
    @BindView(R.id.tvChargeCard)
    TextView tvChargeCard;

    /**
     * Chosen in onViewCreated from the gateway argument. It stays null when no gateway, or one
     * matched by neither branch, is passed; the screen then closes itself and updateTotalCost does
     * nothing.
     */
    private PaymentHandler paymentHandler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fields are filled here, before onCreateView and onViewCreated, which read
        // businessProfile, storeCache and the other injected objects.
        WhitelabelComponentHolder.getInstance().inject(this);
    }

    public static Bundle createArguments(Bundle existingArguments, int tabIndex, PaymentGateway gateway) {
        // Starts from the tab arguments and copies the caller's bundle over them, so a key present
        // in both takes the caller's value. The merged bundle is later passed unchanged to
        // OrderCompleteFragment.
        Bundle args = createTabArguments(tabIndex);
        args.putAll(existingArguments);
        // Stores the enum name as a plain string; a name that is not a PaymentGateway constant
        // makes valueOf throw in onViewCreated.
        args.putString(TAG_PAYMENT_GATEWAY, gateway.name());
        return args;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.card_payment_checkout_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding must come first, since every line below touches the bound views.
        ButterKnife.bind(this, view);

        MDTintHelper.setTint(cbSaveCardForFutureCheckout, appSettings.colorBaseLighter.getColor());

        tvTotalLabel.setText(R.string.stripe_label_total);

        // For businessId 705 the charge button shows a fixed string in place of the layout's
        // label.
        if (businessProfile.businessId == 705) {
            tvChargeCard.setText("Place Order");
        }

        // Touching the background hides the soft keyboard; hideKeyboard returns false so the touch
        // is not consumed.
        view.setOnTouchListener((v, event) -> hideKeyboard(v, event));

        showMessage(getTabIndex(), getString(R.string.stripe_fragment_title));

        Store selectedStore = storeCache.getSelectedStore();

        String paymentGatewayName = getArguments().getString(TAG_PAYMENT_GATEWAY);
        boolean canAddCard = false;
        // A missing or empty gateway name skips handler creation and leaves paymentHandler null.
        if (paymentGatewayName != null && !paymentGatewayName.isEmpty()) {
            PaymentGateway paymentGateway = PaymentGateway.valueOf(paymentGatewayName);
            if (paymentGateway == PaymentGateway.STRIPE) {
                // Stripe path: the handler is told whether the selected store uses 3D Secure 2,
                // and saving is offered only if the store can manage Stripe cards.
                paymentHandler = new StripeCardScreen(getMainActivity(), this, selectedStore.use3DSecure2, this, cardInputWidget);
                canAddCard = selectedStore.canManageStripeCards();
            }
            if (paymentGateway == PaymentGateway.REALEX) {
                paymentHandler = new RealexPaymentHandler(getContext(), this);
                canAddCard = selectedStore.canManageRealexCards();
            }

            // The checkbox starts unchecked and is shown, with its label, only to a logged-in user
            // whose store allows saving for this gateway.
            cbSaveCardForFutureCheckout.setChecked(false);
            if (userDetailsCache.isLoggedIn() && canAddCard) {
                cbSaveCardForFutureCheckout.setVisibility(View.VISIBLE);
                tvSaveCardForFutureCheckout.setVisibility(View.VISIBLE);
            } else {
                cbSaveCardForFutureCheckout.setVisibility(View.GONE);
                tvSaveCardForFutureCheckout.setVisibility(View.GONE);
            }
        }

        // For businessId 267 with a logged-in user, the checkbox is checked and hidden, so
        // onChargeCard and onLoyaltyVerified take the addCard path. Only the label's text changes;
        // its visibility stays as set above.
        if (businessProfile.businessId == 267 && userDetailsCache.isLoggedIn()) {
            cbSaveCardForFutureCheckout.setChecked(true);
            cbSaveCardForFutureCheckout.setVisibility(View.GONE);
            tvSaveCardForFutureCheckout.setText(R.string.stripe_save_for_future_automatic);
        } else {
            // Applies the same rule as the gateway block, so it also runs when no gateway name was
            // given; canAddCard is then false and both views are hidden.
            cbSaveCardForFutureCheckout.setChecked(false);
            if (userDetailsCache.isLoggedIn() && canAddCard) {
                cbSaveCardForFutureCheckout.setVisibility(View.VISIBLE);
                tvSaveCardForFutureCheckout.setVisibility(View.VISIBLE);
            } else {
                cbSaveCardForFutureCheckout.setVisibility(View.GONE);
                tvSaveCardForFutureCheckout.setVisibility(View.GONE);
            }
        }

        // Without a handler this screen cannot take payment, so it leaves; the early return in
        // updateTotalCost makes the call below do nothing.
        if (paymentHandler == null) {
            onBackPressed2();
        }

        updateTotalCost();
    }

    private boolean hideKeyboard(View v, MotionEvent event) {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Basket updates are observed on the main thread, and the subscription is added to the
        // base fragment's subscriptions.
        subscriptions.add(basket.obsOnMain().subscribe(this::onBasketChanged));
    }

    private void onBasketChanged(Basket basket) {
        // An emptied basket leaves checkout for the basket screen with the back stack cleared;
        // otherwise the total is redrawn.
        if (basket.isNotEmpty()) {
            updateTotalCost();
        } else {
            navigateAndClearBackStack(BasketFragment.class);
        }
    }

    private void updateTotalCost() {
        // without a payment handler the screen is being closed
        if (paymentHandler == null) {
            return;
        }
        // Example: a 0.50 gateway surcharge on a 12.00 basket shows 12.50, as formatted by
        // PriceFormatter.
        double total = paymentHandler.getSurcharge() + basket.getTotalCost();
        tvTotalCost.setText(PriceFormatter.format(total));
    }

    @OnClick({R.id.tvChargeCard})
    void onChargeCard() {
        // getCardParams returns null while the widget holds incomplete or invalid details, so
        // neither gateway is called in that case.
        if (cardInputWidget.getCardParams() != null) {
            LoyaltyPoints loyaltyPoints = basket.loyaltyPoints;
            // When loyalty points reduce the cost, the basket is fetched again before paying, and
            // the deduction seen now is captured for comparison after the fetch.
            if (loyaltyPoints != null && loyaltyPoints.deductCost > 0) {
                double deductCost = loyaltyPoints.deductCost;
                progressTracker.pushResource(R.string.progress_verifying, "verifyLoyalty");
                basketGetUseCase.requestAsync(null).subscribe(verified -> onLoyaltyVerified(deductCost, verified), true, this::onLoyaltyVerifyFinished);
            } else if (cbSaveCardForFutureCheckout.isChecked()) {
                paymentHandler.addCard(cardInputWidget);
            } else {
                paymentHandler.chargeCard(cardInputWidget);
            }
        } else {
            showDialogWithResources(R.string.select_time_dialog_invalid_details_title, R.string.select_time_dialog_invalid_details_body);
        }
    }

    private void onLoyaltyVerified(double deductCost, Boolean verified) {
        progressTracker.remove("verifyLoyalty");
        // Nothing proceeds unless the fetch reports true.
        if (verified) {
            LoyaltyPoints loyaltyPoints = basket.loyaltyPoints;
            // Payment continues only if the refreshed basket still deducts exactly the amount seen
            // at click time. For example, 5.00 then 5.00 proceeds, while 5.00 then 3.00 sends the
            // user back to the basket with a conflict dialog naming the loyalty points.
            if (loyaltyPoints != null && deductCost == loyaltyPoints.deductCost) {
                if (cbSaveCardForFutureCheckout.isChecked()) {
                    paymentHandler.addCard(cardInputWidget);
                } else {
                    paymentHandler.chargeCard(cardInputWidget);
                }
            } else {
                navigateAndClearBackStack(BasketFragment.class);
                showDialogWithTextAndCallback(getString(R.string.order_redemptions_conflict_title), getString(R.string.order_redemptions_conflict_body, businessProfile.loyaltyPointsName), null);
            }
        }
    }

    /**
     * Removes the same key as onLoyaltyVerified, so the entry is gone whichever callback runs.
     */
    private void onLoyaltyVerifyFinished() {
        progressTracker.remove("verifyLoyalty");
    }

    @Override
    public void showDialog(String title, String body) {
        // Handlers call this for validation and error messages; the dialog carries no follow-up
        // action.
        showDialogWithTextAndCallback(title, body, null);
    }

    @Override
    public void onPaymentVerified(UCOrderVerifyPayment.Response response) {
        // A response with a false status does nothing here, and the user stays on this screen.
        if (response.result.status) {
            // A client secret means the payment needs a further Stripe step, which only a
            // StripeCardScreen handler can run.
            if (response.result.stripePaymentIntentClientSecret != null) {
                if (paymentHandler instanceof StripeCardScreen) {
                    ((StripeCardScreen) paymentHandler).handlePaymentIntent(response);
                }
            } else if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                // Subscription businesses return to the basket instead of going to the order
                // complete screen.
                navigateAndClearBackStack(BasketFragment.class);
            } else {
                navigateToWithArguments(OrderCompleteFragment.class, getArguments());
            }
        }
    }

    @Override
    public void onOrderPlaced(int orderId) {
        // Navigation happens first. The cache updates after it record that the user has ordered
        // and reset the delivery location cache to this order id and the store's phone. They also
        // clear freshOrderId, which RealexPaymentHandler sends as the order id, so the next
        // payment does not reuse it.
        navigateToWithArguments(OrderCompleteFragment.class, getArguments());
        userDetailsCache.setPreviouslyOrdered(true);
        ordersCache.freshOrderComplete(0);
        orderCompletion.clear();
        orderCompletion.setBusinessOrderId(orderId);
        orderCompletion.setStoreContactPhoneNumber(storeCache.getSelectedStore().contactPhoneNumber);
        ordersCache.freshOrderId = null;
    }

    @Override
    public void onStripeReset() {
        // Only a Stripe handler is reset; with a Realex handler this does nothing.
        if (paymentHandler instanceof StripeCardScreen) {
            ((StripeCardScreen) paymentHandler).reset();
        }
    }

    /**
     * handle activity result, for stripe handling
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For businessId 267, results go to the injected StripePaymentHandler, which passes a
        // source id to startThreeDSecure. Every other business sends them to a Stripe handler, and
        // a Realex handler receives none.
        if (businessProfile.businessId == 267) {
            if (secureAuthHelper != null) {
                secureAuthHelper.onPaymentResult(requestCode, resultCode, data, this::startThreeDSecure);
            }
        } else if (paymentHandler instanceof StripeCardScreen) {
            ((StripeCardScreen) paymentHandler).onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Called back with the source id once authentication ends. The order that the verification
     * places then takes the same path as any placed order, through onOrderPlaced.
     */
    private void startThreeDSecure(String sourceId) {
        secureAuthHelper.sendVerificationRequest(sourceId, this::onOrderPlaced);
    }
}
