/*
 * Takes Realex card payments for the checkout fragment, reading the card through CardInputHelper
 * from the same Stripe card widget the fragment shows. chargeCard sends the raw card fields with
 * the fresh order id to the order payment verification use case. addCard first registers the card
 * with the user's billing name and address, then pays with the returned card id and the CVC. Each
 * request pushes a keyed progress entry that its callbacks remove, and results reach the fragment
 * through PaymentCallback, either as a dialog or as the verification response.
 */
package com.garrevio.whitelabel.fragments.stripe;

import android.content.Context;

import com.garrevio.whitelabel.config.SelectionStack;
import com.garrevio.whitelabel.di.WhitelabelComponentHolder;
import com.garrevio.whitelabel.logic.usecases.orders.UCOrderVerifyPayment;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexAddCard;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.models.PaymentGateway;
import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.basket.BasketUserDetailsCache;
import com.garrevio.whitelabel.models.business.BusinessProfile;
import com.garrevio.whitelabel.models.business.Store;
import com.garrevio.whitelabel.models.orders.OrdersCache;
import com.garrevio.whitelabel.models.user.StoreCache;
import com.garrevio.whitelabel.util.CardInputHelper;
import com.stripe.android.view.CardInputWidget;

import java.util.Locale;

import uk.co.hungrrr.bigmannysburgers.R;

public class RealexPaymentHandler implements PaymentHandler {
    private Context context;
    private PaymentCallback callback;
    /**
     * Captured once in the constructor, so a later change of selected store does not reach this
     * handler.
     */
    private Store store;

    BusinessProfile businessProfile;
    StoreCache storeCache;
    Basket basket;
    SelectionStack progressTracker;
    BasketUserDetailsCache basketUserDetailsCache;
    UCUpdateStripeSource updateStripeSourceUseCase;
    OrdersCache ordersCache;
    UCOrderVerifyPayment orderVerifyPaymentUseCase;

    UCRealexAddCard addCardUseCase;

    public RealexPaymentHandler(Context context, PaymentCallback callback) {
        // Injection must run before the constructor reads storeCache below.
        WhitelabelComponentHolder.getInstance().inject(this);
        this.context = context;
        this.callback = callback;
        this.store = storeCache.getSelectedStore();
    }

    @Override
    public double getSurcharge() {
        // Only the surcharges the basket holds for REALEX count; the fragment adds this to the
        // basket total for display.
        return basket.getSurchargesForGateway(PaymentGateway.REALEX);
    }

    @Override
    public void addCard(CardInputWidget cardInputWidget) {
        // The name is built only when both parts are non-empty, e.g. Ann and Lee give "Ann Lee";
        // otherwise it is null, which fails the check below and shows the missing-details dialog.
        String name = isNonEmpty(basketUserDetailsCache.getFirstName()) && isNonEmpty(basketUserDetailsCache.getLastName()) ? basketUserDetailsCache.getFirstName() + " " + basketUserDetailsCache.getLastName() : null;
        String address = basketUserDetailsCache.getAddressLine1();
        String postCode = basketUserDetailsCache.getPostcode();
        String country = basketUserDetailsCache.getCountry();

        // Pads the month to two digits, so 3 becomes "03"; Locale.US keeps the digits ASCII.
        String formattedMonth = String.format(Locale.US, "%02d", CardInputHelper.getExpiryMonth(cardInputWidget));
        // Keeps everything after the first two characters, so a year of 2027 becomes "27".
        String formattedYear = String.valueOf(CardInputHelper.getExpiryYear(cardInputWidget)).substring(2);

        // The CVC is required here but is not part of the add-card request; onAddCardResponse
        // reads it from the widget again for the payment.
        if (isNonEmpty(CardInputHelper.getCardNumber(cardInputWidget)) && isNonEmpty(formattedMonth) && isNonEmpty(formattedYear) && isNonEmpty(name) && isNonEmpty(address) && isNonEmpty(postCode) && isNonEmpty(country) && isNonEmpty(CardInputHelper.getCardCvc(cardInputWidget))) {
            UCRealexAddCard.Request request = UCRealexAddCard.createRequest(store.storeId, CardInputHelper.getCardNumber(cardInputWidget), name, formattedMonth,
                    formattedYear, address, postCode, country);

            // Both onAddCardResponse and onAddCardFailed remove this key.
            progressTracker.pushResource(R.string.progress_updating_card, "sendAddCardRequestRealex");

            addCardUseCase.requestAsync(request).subscribe(response -> onAddCardResponse(cardInputWidget, response), true, this::onAddCardFailed);
        } else {
            callback.showDialog(context.getString(R.string.update_payment_card_fragment_add_card_empty_filled_title), context.getString(R.string.update_payment_card_fragment_add_card_empty_filled_message));
        }
    }

    private void onAddCardResponse(CardInputWidget cardInputWidget, UCRealexAddCard.Response response) {
        progressTracker.remove("sendAddCardRequestRealex");
        if (response.result.status) {
            // A successful registration goes straight on to payment with the new card id.
            sendPaymentWithSource(response.result.card_id, CardInputHelper.getCardCvc(cardInputWidget));
        } else {
            // Server errors are joined with newlines, so ["a", "b"] shows as "a\nb"; with no
            // errors a generic message is used.
            if (response.result.errors != null && response.result.errors.length > 0) {
                String errorMessage = "";
                for (int i = 0; i < response.result.errors.length; i++) {
                    if (i == 0) {
                        errorMessage = errorMessage + response.result.errors[i];
                    } else {
                        errorMessage = errorMessage + "\n" + response.result.errors[i];
                    }
                }
                callback.showDialog(context.getString(R.string.update_realex_card_fragment_add_card_issue_title), errorMessage);
            } else {
                callback.showDialog(context.getString(R.string.update_realex_card_fragment_add_card_issue_title), context.getString(R.string.update_realex_card_fragment_add_card_issue_message));
            }
        }
    }

    private void onAddCardFailed() {
        progressTracker.remove("sendAddCardRequestRealex");
        // A failed request shows the same generic message as a rejection that carries no error
        // list.
        callback.showDialog(context.getString(R.string.update_realex_card_fragment_add_card_issue_title), context.getString(R.string.update_realex_card_fragment_add_card_issue_message));
    }

    public boolean isNonEmpty(String address) {
        // Returns false for both null and "".
        return address != null && !address.isEmpty();
    }

    private void sendPaymentWithSource(int cardId, String cardCvc) {
        UCOrderVerifyPayment.Request verifyPaymentRequest = new UCOrderVerifyPayment.Request();
        // The card id goes as a string source reference, with the CVC and the order id taken from
        // ordersCache.freshOrderId.
        verifyPaymentRequest.paymentGatewaySourceRef = String.valueOf(cardId);
        verifyPaymentRequest.CVC = cardCvc;
        verifyPaymentRequest.orderId = ordersCache.freshOrderId;
        verifyPaymentRequest.checkStripeSource = false;
        // The surcharge is sent with the request, matching what the fragment displayed.
        verifyPaymentRequest.paymentGatewaySurcharge = getSurcharge();

        progressTracker.pushResource(R.string.progress_verifying_payment, "sendPaymentRequest");
        orderVerifyPaymentUseCase.requestAsync(verifyPaymentRequest).subscribe(this::onSourcePaymentResponse, true, this::onSourcePaymentFailed);
    }

    private void onSourcePaymentResponse(UCOrderVerifyPayment.Response response) {
        progressTracker.remove("sendPaymentRequest");
        // The fragment's onPaymentVerified decides where to go next.
        callback.onPaymentVerified(response);
    }

    private void onSourcePaymentFailed() {
        // Only the progress entry is cleared; unlike a failed add-card request, no dialog is
        // shown.
        progressTracker.remove("sendPaymentRequest");
    }

    @Override
    public void chargeCard(CardInputWidget cardInputWidget) {
        // Same month and year formatting as addCard; no name or address is needed for a direct
        // charge.
        String formattedMonth = String.format(Locale.US, "%02d", CardInputHelper.getExpiryMonth(cardInputWidget));
        String formattedYear = String.valueOf(CardInputHelper.getExpiryYear(cardInputWidget)).substring(2);

        if (isNonEmpty(CardInputHelper.getCardNumber(cardInputWidget)) && isNonEmpty(formattedMonth) && isNonEmpty(formattedYear) && isNonEmpty(CardInputHelper.getCardCvc(cardInputWidget))) {
            UCOrderVerifyPayment.Request verifyPaymentRequest = new UCOrderVerifyPayment.Request();
            verifyPaymentRequest.orderId = ordersCache.freshOrderId;
            verifyPaymentRequest.checkStripeSource = false;
            verifyPaymentRequest.paymentGatewaySurcharge = getSurcharge();

            // The raw card number, expiry and CVC travel in this form instead of a stored card
            // reference.
            UCOrderVerifyPayment.JCardForm form = new UCOrderVerifyPayment.JCardForm();
            form.cardnumber = CardInputHelper.getCardNumber(cardInputWidget);
            form.expirydate_mm = formattedMonth;
            form.expirydate_yy = formattedYear;
            form.cvc = CardInputHelper.getCardCvc(cardInputWidget);

            verifyPaymentRequest.form = form;

            progressTracker.pushResource(R.string.progress_verifying_payment, "sendPaymentRequest");
            orderVerifyPaymentUseCase.requestAsync(verifyPaymentRequest).subscribe(this::onCardPaymentResponse, true, this::onCardPaymentFailed);
        } else {
            callback.showDialog(context.getString(R.string.update_payment_card_fragment_add_card_empty_filled_title), context.getString(R.string.update_payment_card_fragment_add_card_empty_filled_message));
        }
    }

    private void onCardPaymentResponse(UCOrderVerifyPayment.Response response) {
        progressTracker.remove("sendPaymentRequest");
        // Forwarded exactly as in the add-card path, so the fragment treats both paths alike.
        callback.onPaymentVerified(response);
    }

    private void onCardPaymentFailed() {
        // A failed charge only clears the progress entry and leaves the user on the checkout
        // screen.
        progressTracker.remove("sendPaymentRequest");
    }
}
