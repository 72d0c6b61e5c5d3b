/*
 * Lets the user pay for the current basket with a saved card from one gateway (Stripe, Realex or
 * Square), chosen by the PaymentCardSaving name passed in the arguments. onViewCreated fills the
 * card list from the arguments bundle, and swipe-to-refresh reloads it through that gateway's use
 * case. Tapping a card opens a confirmation dialog whose positive button calls payWithCard, which
 * checks loyalty points against a re-fetched basket and then sends a payment verification request;
 * for one business id it instead charges through the Stripe handler's order callback. Stripe
 * confirmations and Square card-entry nonces return through onActivityResult and lead to a second
 * verification, with pendingCard carrying the card across that round trip. Success opens the
 * order-complete screen, or the basket screen for subscription businesses.
 */
package com.garrevio.whitelabel.fragments.checkout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AnalyticsTracker;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.StyleSettings;
import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.driverlocation.DeliveryLocationCache;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.fragments.paymentcards.DisplayableCardListener;
import com.garrevio.whitelabel.fragments.paymentcards.PaymentMethodsListAdapter;
import com.garrevio.whitelabel.fragments.stripe.CardPaymentCheckoutFragment;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.models.PaymentCardSaving;
import com.garrevio.whitelabel.models.PaymentGateway;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.LoyaltyPoints;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.OrderTimeModel;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.payments.DisplayableCard;
import com.garrevio.whitelabel.models.payments.RealexCard;
import com.garrevio.whitelabel.models.payments.SquareCard;
import com.garrevio.whitelabel.models.payments.StripeCard;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.models.user.UserDetailsCache;
import com.garrevio.whitelabel.util.PriceFormatter;
import com.garrevio.whitelabel.util.StripePaymentHandler;
import com.garrevio.whitelabel.util.SubscriptionManager;
import com.garrevio.whitelabel.views.DialogFactory;

import rx.functions.Action1;

import sqip.CardEntry;
import sqip.CardEntryActivityResult;
import sqip.InAppPaymentsSdk;

import uk.co.hungrrr.bigmannysburgers.R;

public class SelectPaymentCardFragment extends BaseTabFragment implements DisplayableCardListener {
    /**
     * Argument keys: the methods entry holds a Parcelable array of cards, and the saving entry
     * holds a PaymentCardSaving constant name that is parsed back with valueOf in onViewCreated.
     */
    static final String TAG_PAYMENT_METHODS = "TAG_PAYMENT_METHODS";
    static final String TAG_PAYMENT_CARD_SAVING = "TAG_PAYMENT_CARD_SAVING";
    @BindView(R.id.btnUseOtherPaymentCard) Button btnUseOtherPaymentCard;
    @BindView(R.id.rvPaymentCards) RecyclerView rvPaymentCards;
    @BindView(R.id.tvListEmptyHint) TextView tvListEmptyHint;
    @BindView(R.id.srlRefresh) SwipeRefreshLayout srlRefresh;

    @Inject StyleSettings session;
    @Inject UserDetailsCache userDetails;
    @Inject BusinessProfile businessProfile;
    @Inject StoreCache storeCache;
    @Inject OrdersCache ordersCache;
    @Inject Basket basket;
    @Inject AppConfig appPreferences;
    @Inject SubscriptionManager securityChecker;
    @Inject DeliveryLocationCache orderNavigator;

    @Inject StripePaymentHandler paymentSdk;

    @Inject AnalyticsTracker analytics;
    @Inject SelectionStack progressHelper;

    @Inject UCBasketGet basketGetUseCase;
    @Inject UCGetStripeCustomer stripeCustomerUseCase;
    @Inject UCGetRealexCards realexCardsUseCase;
    @Inject UCOrderVerifyPayment verifyPaymentUseCase;
    @Inject UCGetSquareCards squareCardsUseCase;

    /**
     * Gateway whose cards this screen shows; it picks the array cast, the refresh use case, the
     * surcharge and the verification request fields. If the arguments carry no name it stays null,
     * every gateway branch is skipped and getSurcharge returns 0.0.
     */
    private PaymentCardSaving paymentCardSaving;

    private Store store;
    private PaymentMethodsListAdapter adapter;
    /**
     * Card last passed to payWithCard; verifyWithStripeIntent and onNonceReceived read it when the
     * Stripe handler calls back with only an id or nonce and no card.
     */
    private DisplayableCard pendingCard;

    /**
     * Copies the caller's checkout arguments into the new bundle so they travel on, through
     * getArguments(), to CardPaymentCheckoutFragment and OrderCompleteFragment. paymentCardSaving
     * must not be null, because name() is called on it.
     */
    public static Bundle createArguments(Bundle original, int tabIndex, DisplayableCard[] paymentMethods, PaymentCardSaving paymentCardSaving) {
        Bundle bundle = BaseTabFragment.createTabArguments(tabIndex);
        bundle.putAll(original);
        bundle.putParcelableArray(TAG_PAYMENT_METHODS, paymentMethods);
        bundle.putString(TAG_PAYMENT_CARD_SAVING, paymentCardSaving.name());

        return bundle;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_payment_card_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Binding fills the @BindView fields through SelectPaymentCardFragment_ViewBinding and
        // attaches the button click; injection on the next line must finish before storeCache and
        // the other injected fields are read below.
        ButterKnife.bind(SelectPaymentCardFragment.this, view);

        WhitelabelComponentHolder.getInstance().inject(this);

        btnUseOtherPaymentCard.setText(R.string.select_payment_card_fragment_use_other_payment_card);

        Store selectedStore = storeCache.getSelectedStore();
        if (selectedStore != null) {
            store = selectedStore;
        } else {
            // Without a selected store, the dialog text uses the business's own word for a store,
            // and the screen then pops itself.
            String businessSyn = getString(businessProfile.getStoreNamePerNameModel(false));

            showDialogWithMessage(getString(R.string.select_payment_card_fragment_no_store_selected_dialog_header),
                    getString(R.string.select_payment_card_fragment_no_store_selected_dialog_content, businessSyn),
                    null
            );

            onBackPressed2();
        }

        showMessage(getTabIndex(), "Select Payment Card");
        analytics.trackScreen("Select Payment Card Fragment");

        // Only a pull gets a fresh list from the network; the first list comes from the arguments
        // bundle below.
        srlRefresh.setOnRefreshListener(this::refreshPaymentCards);

        setupRecyclerView(rvPaymentCards);

        // bundle cards
        String savingLabel = getArguments().getString(TAG_PAYMENT_CARD_SAVING);
        // A missing or empty name pops the screen. A non-empty name that matches no constant makes
        // valueOf throw IllegalArgumentException.
        if(savingLabel != null && !savingLabel.isEmpty()){
            paymentCardSaving = PaymentCardSaving.valueOf(savingLabel);
        } else {
            onBackPressed2();
        }

        Parcelable[] bundleCards = getArguments().getParcelableArray(TAG_PAYMENT_METHODS);
        // The bundle returns a Parcelable[], so the elements are copied into an array of the
        // gateway's card type before they go to the adapter; System.arraycopy throws
        // ArrayStoreException if an element is of another type. A null or empty array leaves the
        // adapter empty, so updateListVisibility shows the empty hint.
        if (bundleCards != null && bundleCards.length > 0 ) {
            if (paymentCardSaving == PaymentCardSaving.stripe) {
                StripeCard[] castCards = new StripeCard[bundleCards.length];
                System.arraycopy(bundleCards, 0, castCards, 0, bundleCards.length);

                adapter.setCards(castCards, null);
            } else if(paymentCardSaving == PaymentCardSaving.realex){
                RealexCard[] castCards = new RealexCard[bundleCards.length];
                System.arraycopy(bundleCards, 0, castCards, 0, bundleCards.length);

                adapter.setCards(castCards, null);
            } else if(paymentCardSaving == PaymentCardSaving.square){
                SquareCard[] castCards = new SquareCard[bundleCards.length];
                System.arraycopy(bundleCards, 0, castCards, 0, bundleCards.length);

                adapter.setCards(castCards, null);
            }
        }

        updateListVisibility();

        // stripe SDK
        paymentSdk.setFragment(this);
        paymentSdk.setActivity(getMainActivity());
    }

    private void setupRecyclerView(RecyclerView rvPaymentCards) {
        rvPaymentCards.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter gets the basket and this fragment as its listener, so a tap on a card
        // arrives at onCardSelected.
        adapter = new PaymentMethodsListAdapter(basket, this);

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayoutManager.VERTICAL);
        rvPaymentCards.addItemDecoration(dividerItemDecoration);

        rvPaymentCards.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();

        // While the screen is resumed, a basket that becomes empty sends the user back to
        // BasketFragment and clears the back stack, so a payment can't go on for an empty order.
        subscriptions.add(basket.obsOnMain().subscribe(this::onBasketUpdated));
    }

    private void onBasketUpdated(Basket latestBasket) {
        if(!latestBasket.isNotEmpty()) {
            navigateAndClearBackStack(BasketFragment.class);
        }
    }

    @Override
    public void onCardSelected(DisplayableCard card) {
        // A null brand or last4 becomes an empty string, so the dialog text never shows the word
        // null.
        String cardType = card.getBrand() != null ? card.getBrand().toUpperCase() : "";
        String last4 = card.getLast4() != null ? card.getLast4() : "";

        LayoutInflater inflater = LayoutInflater.from(getContext());
        LinearLayout dialogLayout = (LinearLayout) inflater.inflate(R.layout.card_charge_dialog, null);
        TextView paymentAmount = (TextView) dialogLayout.findViewById(R.id.tvChargeCardDialogTitle);
        TextView cardDetails = (TextView) dialogLayout.findViewById(R.id.tvChargeCardDialogContent);
        EditText etCVC = (EditText) dialogLayout.findViewById(R.id.etChargeCardDialogCVC);

        // The amount shown is the gateway surcharge plus the basket total; for example a 0.50
        // surcharge on a 12.00 basket is formatted from 12.50.
        double total = getSurcharge() + basket.getTotalCost();
        paymentAmount.setText(PriceFormatter.format(total));

        // Only Realex asks for a CVC. Stripe and Square hide the field, so their confirm passes an
        // empty CVC string on to payWithCard.
        if(card instanceof StripeCard || card instanceof SquareCard){
            etCVC.setVisibility(View.GONE);
            cardDetails.setText(getResources().getString(R.string.card_charge_dialog_content_stripe, cardType, last4));
        } else if (card instanceof RealexCard){
            etCVC.setVisibility(View.VISIBLE);
            cardDetails.setText(getResources().getString(R.string.card_charge_dialog_content_realex, cardType, last4));
        }

        MaterialDialog.Builder dialogBuilder = DialogFactory.createBaseDialog(getContext())
                .customView(dialogLayout, true)
                .positiveText(getResources().getString(R.string.card_charge_dialog_positive_text))
                .onPositive((dialog, which) -> onChargeConfirmed(card, etCVC, dialog, which))
                .negativeText(getResources().getString(R.string.card_charge_dialog_negative_text))
                .onNegative((dialog, which) -> onChargeCancelled(dialog, which));


        MaterialDialog dialog = dialogBuilder.show();

        // disable with length validation for realex
        if(card instanceof RealexCard) {
            // For Realex the confirm button starts disabled and the watcher enables it once the
            // CVC has at least 3 characters: "12" keeps it off, while "123" or "1234" turns it on.
            // No upper limit or digit check is applied.
            dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);

            etCVC.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    String text = s.toString();
                    if(text != null && !text.isEmpty() && (text.length() >= 3)){
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(true);
                    } else {
                        dialog.getActionButton(DialogAction.POSITIVE).setEnabled(false);
                    }
                }
            });
        }
    }

    /**
     * The dialog and action arguments are unused; the charge takes whatever text the CVC field
     * holds at the moment of the tap.
     */
    private void onChargeConfirmed(DisplayableCard card, EditText etCVC, MaterialDialog dialog, DialogAction which) {
        String cvc = etCVC.getText().toString();
        payWithCard(card, cvc);
    }

    /**
     * Static because it touches no fragment state; it only cancels a dialog that is not null.
     */
    private static void onChargeCancelled(MaterialDialog dialog, DialogAction which) {
        if(dialog != null) {
            dialog.cancel();
        }
    }

    @Override
    public void onCardRemoved(DisplayableCard card) {
        // N/A
    }

    /**
     * Each branch hides the other-card button and shows the spinner; the matching loaded or failed
     * callback shows both back. With no gateway set nothing happens. store must be set, because
     * its storeId is read.
     */
    public void refreshPaymentCards() {
        if (paymentCardSaving == PaymentCardSaving.stripe) {
            btnUseOtherPaymentCard.setVisibility(View.INVISIBLE);
            srlRefresh.setRefreshing(true);

            stripeCustomerUseCase.requestAsync(
                    UCGetStripeCustomer.createRequest(store.storeId, store.use3DSecure2, false)
            ).subscribe(this::onStripeCardsLoaded, true, this::onStripeCardsFailed);
        } else if(paymentCardSaving == PaymentCardSaving.realex){
            btnUseOtherPaymentCard.setVisibility(View.INVISIBLE);
            srlRefresh.setRefreshing(true);

            realexCardsUseCase.requestAsync(
                    UCGetRealexCards.createRequest(store.storeId)
            ).subscribe(this::onRealexCardsLoaded, true, this::onRealexCardsFailed);
        } else if (paymentCardSaving == PaymentCardSaving.square){
            btnUseOtherPaymentCard.setVisibility(View.INVISIBLE);
            srlRefresh.setRefreshing(true);

            squareCardsUseCase.requestAsync(store.storeId)
                    .subscribe(this::onSquareCardsLoaded, true, this::onSquareCardsFailed);
        }
    }

    /**
     * A null response keeps the old list and shows a toast. Otherwise the list is replaced with
     * the converted cards and the list and hint visibility is worked out again.
     */
    private void onStripeCardsLoaded(UCGetStripeCustomer.Response response) {
        btnUseOtherPaymentCard.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);

        if (response != null) {
            StripeCard[] items = UCGetStripeCustomer.convertResult(response.result);
            adapter.setCards(items, null);
            updateListVisibility();
        } else {
            Toast.makeText(getContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
        }
    }

    private void onStripeCardsFailed() {
        btnUseOtherPaymentCard.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);

        Toast.makeText(getContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
    }

    /**
     * Same handling as the Stripe callback, but the cards are read from response.result.cards.
     */
    private void onRealexCardsLoaded(UCGetRealexCards.Response response){
        btnUseOtherPaymentCard.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);

        if(response != null) {
            RealexCard[] cards = UCGetRealexCards.convertResult(response.result.cards);
            adapter.setCards(cards, null);
            updateListVisibility();
        } else {
            Toast.makeText(getContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
        }
    }

    private void onRealexCardsFailed(){
        btnUseOtherPaymentCard.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);

        Toast.makeText(getContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
    }

    /**
     * Here both the response and its result are checked before the cards are converted.
     */
    private void onSquareCardsLoaded(UCGetSquareCards.Response response) {
        btnUseOtherPaymentCard.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);

        if(response != null && response.result != null) {
            SquareCard[] cards = UCGetSquareCards.convertResult(response.result.cards);
            adapter.setCards(cards, null);
            updateListVisibility();
        } else {
            Toast.makeText(getContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
        }
    }

    private void onSquareCardsFailed() {
        btnUseOtherPaymentCard.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);

        Toast.makeText(getContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
    }

    /**
     * Zero items shows the empty hint in place of the list; one or more shows the list and hides
     * the hint.
     */
    public void updateListVisibility() {
        if(adapter.getItemCount() > 0) {
            rvPaymentCards.setVisibility(View.VISIBLE);
            tvListEmptyHint.setVisibility(View.GONE);
        } else {
            rvPaymentCards.setVisibility(View.GONE);
            tvListEmptyHint.setVisibility(View.VISIBLE);
        }
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.btnUseOtherPaymentCard)
    public void onUseOtherPaymentCard() {
        // Stripe and Realex open CardPaymentCheckoutFragment with this screen's arguments plus the
        // gateway. Square starts the Square card-entry activity, whose result returns through
        // onActivityResult to onSquareCardEntryResult; the tap does nothing if the store doesn't
        // accept Square or has no application id.
        if (paymentCardSaving == PaymentCardSaving.stripe) {
            navigateToWithArguments(
                    CardPaymentCheckoutFragment.class,
                    CardPaymentCheckoutFragment.createArguments(getArguments(), getTabIndex(), PaymentGateway.STRIPE)
            );
        } else if(paymentCardSaving == PaymentCardSaving.realex){
            navigateToWithArguments(
                    CardPaymentCheckoutFragment.class,
                    CardPaymentCheckoutFragment.createArguments(getArguments(), getTabIndex(), PaymentGateway.REALEX)
            );
        } else if(paymentCardSaving == PaymentCardSaving.square) {
            if (store.acceptsSquare() && store.getSquareApplicationId() != null) {
                // The application id has to be set before the card-entry activity starts.
                InAppPaymentsSdk.setSquareApplicationId(store.getSquareApplicationId());
                CardEntry.startCardEntryActivity(getActivity());
            }
        }
    }

    /**
     * pendingCard is stored first so the asynchronous Stripe callbacks can reach the card later.
     */
    public void payWithCard(DisplayableCard card, String cvc) {
        pendingCard = card;

        LoyaltyPoints loyaltyPoints = basket.loyaltyPoints;

        // business 267 uses the order callback, except for subscription orders
        if(businessProfile.businessId == 267 && !securityChecker.isSubscribing()) {
            chargeWithOrderCallback(card);
        } else {
            // A loyalty deduction is checked by fetching the basket again; the current deductCost
            // is captured now and compared with the value after the fetch.
            if (loyaltyPoints != null && loyaltyPoints.deductCost > 0) {
                double deductCost = loyaltyPoints.deductCost;
                // Progress entry keyed "verifyLoyalty"; the success callback and the failure
                // callback both remove it by that key.
                progressHelper.pushResource(R.string.progress_verifying, "verifyLoyalty");

                basketGetUseCase.requestAsync(null)
                        .subscribe(
                                loyaltyVerified -> onLoyaltyVerified(deductCost, card, cvc, loyaltyVerified),
                                true,
                                this::onLoyaltyVerificationFailed
                        );
            } else {
                verifyCardPayment(card, cvc);
            }
        }
    }

    /**
     * After the fetch, basket.loyaltyPoints is read again and compared with the captured value by
     * exact double equality. For example, 2.00 before and 2.00 after goes on to card verification,
     * while 1.50 after, or points now null, returns to the basket with a conflict dialog. A false
     * result only clears the progress entry.
     */
    private void onLoyaltyVerified(double deductCost, DisplayableCard card, String cvc, Boolean verified) {
        progressHelper.remove("verifyLoyalty");
        if(verified){

            LoyaltyPoints newPoints = basket.loyaltyPoints;

            if(newPoints != null && deductCost == newPoints.deductCost){
                verifyCardPayment(card, cvc);
            } else {
                navigateAndClearBackStack(BasketFragment.class);

                showDialogWithMessage(getString(R.string.order_redemptions_conflict_title),
                        getString(R.string.order_redemptions_conflict_body, businessProfile.loyaltyPointsName),
                        null
                );
            }
        }
    }

    private void onLoyaltyVerificationFailed() {
        progressHelper.remove("verifyLoyalty");
    }

    /**
     * The first argument to startPaymentWithRetry is null; onOrderPlaced receives the new order
     * id.
     */
    private void chargeWithOrderCallback(DisplayableCard card) {
        Action1<Integer> callback = this::onOrderPlaced;

        securityChecker.setPaymentMethod(card.getCardSourceId());
        paymentSdk.startPaymentWithRetry(null, callback);
    }

    /**
     * Records a finished order: marks the user as having ordered, resets the fresh-order state,
     * and gives the delivery location cache the order id and the store's phone number.
     * freshOrderId is cleared so a later verification request doesn't send this order's id.
     */
    private void onOrderPlaced(Integer incomingOrderId){
        navigateToWithArguments(OrderCompleteFragment.class, getArguments());

        userDetails.setPreviouslyOrdered(true);
        ordersCache.freshOrderComplete(0);
        orderNavigator.clear();
        orderNavigator.setBusinessOrderId(incomingOrderId);
        orderNavigator.setStoreContactPhoneNumber(storeCache.getSelectedStore().contactPhoneNumber);

        ordersCache.freshOrderId = null;
    }

    /**
     * Reads the basket's surcharge for the current gateway; with no gateway set it returns 0.0.
     */
    public double getSurcharge(){
        if(paymentCardSaving == PaymentCardSaving.stripe){
            return basket.getSurchargesForGateway(PaymentGateway.STRIPE);
        } else if (paymentCardSaving == PaymentCardSaving.realex){
            return basket.getSurchargesForGateway(PaymentGateway.REALEX);
        } else if (paymentCardSaving == PaymentCardSaving.square){
            return basket.getSurchargesForGateway(PaymentGateway.SQUARE);
        }

        return 0.0;
    }

    //region Verification
    private void verifyCardPayment(DisplayableCard card, String cvc) {
        sendPaymentVerification(card, cvc, null);
    }

    /**
     * stripeIntentKey is null on the first attempt and holds the id returned by the Stripe handler
     * on the second attempt. The source reference is set only when the card type matches the
     * gateway, and only Realex sends a CVC, its numeric id being turned into a string.
     */
    private void sendPaymentVerification(DisplayableCard card, String cvc, String stripeIntentKey) {
        UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();

        if (paymentCardSaving == PaymentCardSaving.stripe && card instanceof StripeCard) {
            request.paymentGatewaySourceRef = ((StripeCard) card).id;
        } else if(paymentCardSaving == PaymentCardSaving.realex && card instanceof RealexCard) {
            request.paymentGatewaySourceRef = String.valueOf(((RealexCard) card).id);
            request.CVC = cvc;
        } else if (paymentCardSaving == PaymentCardSaving.square && card instanceof SquareCard){
            request.paymentGatewaySourceRef = ((SquareCard) card).id;
        }

        request.orderId = ordersCache.freshOrderId;
        request.checkStripeSource = false;
        request.paymentGatewaySurcharge = getSurcharge();

        // The 3-D Secure 2 fields are added only for Stripe cards at stores with it enabled; the
        // intent id goes in only on the second attempt.
        if(card instanceof StripeCard && store.use3DSecure2){
            request.client3DSecure2Enabled = true;
            request.stripeReturnURL = appPreferences.stripeReturnUrl;
            request.useStripeSDK = true;

            if(stripeIntentKey != null) {
                request.stripePaymentIntentId = stripeIntentKey;
            }
        }

        progressHelper.pushResource(R.string.progress_verifying_payment, "sendVerificationRequest");
        verifyPaymentUseCase.requestAsync(request)
                .subscribe(this::onPaymentVerified, true, this::onPaymentVerificationFailed);
    }

    private void onPaymentVerified(UCOrderVerifyPayment.Response response) {
        progressHelper.remove("sendVerificationRequest");

        // A true status with a client secret hands the payment to the Stripe handler, which calls
        // verifyWithStripeIntent to send a second verification. A true status without a secret
        // means the payment is done. A false status reloads the card list.
        if(response.result.status) {
            if(response.result.stripePaymentIntentClientSecret != null) {
                if (paymentSdk != null) {
                    paymentSdk.startPayment(response.result.stripePaymentIntentClientSecret, this::verifyWithStripeIntent);
                }
            } else {
                // payment complete, check if subscription order
                if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION){
                    navigateAndClearBackStack(BasketFragment.class);
                } else {
                    navigateToWithArguments(OrderCompleteFragment.class, getArguments());
                }
            }
        } else {
            refreshPaymentCards();
        }
    }

    private void verifyWithStripeIntent(String paymentIntentId) {
        sendPaymentVerification(pendingCard, null, paymentIntentId);
    }

    private void onPaymentVerificationFailed() {
        progressHelper.remove("sendVerificationRequest");
    }

    /**
     * Used for Square card-entry nonces: the nonce goes in paymentGatewayRef in place of a
     * saved-card source reference, with the surcharge the caller passes, under its own
     * "verifyPayment" progress key.
     */
    public void verifyGatewayPayment(String nonce, double paymentGatewaySurcharge) {
        UCOrderVerifyPayment.Request request = new UCOrderVerifyPayment.Request();

        request.paymentGatewayRef = nonce;
        request.orderId = ordersCache.freshOrderId;
        request.paymentGatewaySurcharge = paymentGatewaySurcharge;

        progressHelper.pushResource(R.string.progress_verifying_payment, "verifyPayment");
        verifyPaymentUseCase.requestAsync(request)
                .subscribe(this::onGatewayPaymentVerified, true, this::onGatewayVerificationFailed);
    }

    /**
     * A false status only removes the progress entry; no message is shown here.
     */
    private void onGatewayPaymentVerified(UCOrderVerifyPayment.Response response) {
        progressHelper.remove("verifyPayment");
        if(response.result.status) {
            navigateToWithArguments(OrderCompleteFragment.class, getArguments());
        }
    }

    private void onGatewayVerificationFailed() {
        progressHelper.remove("verifyPayment");
    }
    //endregion

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // square card nonce
        CardEntry.handleActivityResult(data, this::onSquareCardEntryResult);

        // stripe events
        if(paymentSdk != null) {
            paymentSdk.onPaymentResult(requestCode, resultCode, data, this::onNonceReceived);
        }
    }

    private void onSquareCardEntryResult(CardEntryActivityResult result) {
        // A successful entry is verified with the Square surcharge, whatever gateway this screen
        // was opened for; a failed or cancelled entry does nothing.
        if (result.isSuccess()) {
            verifyGatewayPayment(result.getSuccessValue().getNonce(), basket.getSurchargesForGateway(PaymentGateway.SQUARE));
        }
    }

    private void onNonceReceived(String s) {
        // Uses the same business id check as payWithCard, without the subscription exception: the
        // handler sends its own verification and reports the order id. Other businesses verify
        // again through sendPaymentVerification, with the nonce as the intent id.
        if(businessProfile.businessId == 267){
            paymentSdk.sendVerificationRequest(s, this::onOrderPlacedFromNonce);
        } else {
            sendPaymentVerification(pendingCard, null, s);
        }
    }

    /**
     * Same order bookkeeping as onOrderPlaced, reached through the nonce path.
     */
    private void onOrderPlacedFromNonce(Integer incomingOrderId) {
        navigateToWithArguments(OrderCompleteFragment.class, getArguments());

        userDetails.setPreviouslyOrdered(true);
        ordersCache.freshOrderComplete(0);
        orderNavigator.clear();
        orderNavigator.setBusinessOrderId(incomingOrderId);
        orderNavigator.setStoreContactPhoneNumber(storeCache.getSelectedStore().contactPhoneNumber);

        ordersCache.freshOrderId = null;
    }
}
