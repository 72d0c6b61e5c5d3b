/*
 * Callback for actions on a displayed payment card: removing it or selecting it.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import com.garrevio.whitelabel.models.payments.DisplayableCard;

public interface DisplayableCardListener {
    void onCardRemoved(DisplayableCard card);
    void onCardSelected(DisplayableCard card);
}
