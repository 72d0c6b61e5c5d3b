/*
 * Receives a tapped past order together with its list position.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.models.orders.PastOrder;

interface OnPastOrderClickListener {
    void onOrderClicked(PastOrder order, int position);
}
