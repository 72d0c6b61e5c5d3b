/*
 * Holds the saved Stripe cards in a volatile array and also acts as a serialized publish subject
 * of integer event codes; obsOnMain delivers those codes on the Android main thread.
 */
package com.garrevio.whitelabel.models.payments;

import rx.Observable;

public class PaymentsMethodsCache extends rx.subjects.SerializedSubject<Integer, Integer>
{
    public static final int UPDATE_PAYMENT_METHODS = 0;

    public volatile StripeCard[] stripeCards;

    public PaymentsMethodsCache()
    {
        super(rx.subjects.PublishSubject.create());
    }

    public Observable<Integer> obsOnMain()
    {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Searches the cards one by one for a matching id; returns null when the array is unset, empty
     * or has no match.
     */
    public StripeCard getPaymentMethodById(final String id)
    {
        if (this.stripeCards != null && this.stripeCards.length > 0)
        {
            for (int i = 0; i < this.stripeCards.length; i++)
            {
                StripeCard card = this.stripeCards[i];
                if (card.id.equals(id))
                    return card;
            }
        }

        return null;
    }
}
