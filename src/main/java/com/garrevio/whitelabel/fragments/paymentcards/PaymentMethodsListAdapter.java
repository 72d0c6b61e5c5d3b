/*
 * Lists stored payment cards in a RecyclerView and reports taps and long presses back to a
 * listener. setCards swaps in a copied list and the selected card id, then redraws every row. Each
 * row is bound from its card and from the basket's subscription flag, which picks the expiry
 * string and whether the selection mark is shown. Click handlers look up the row's position when
 * the click happens, so rows without a current position are ignored.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.models.basket.Basket;
import com.garrevio.whitelabel.models.payments.DisplayableCard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.hungrrr.bigmannysburgers.R;

public class PaymentMethodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Null until setCards is first called; getItemCount reports zero rows in that case.
     */
    private List<DisplayableCard> cards;
    /**
     * Passed to each card's isSelected while binding and may be null.
     */
    private String selectedCardId;

    private DisplayableCardListener listener;
    private Basket basket;

    public PaymentMethodsListAdapter(Basket basket, DisplayableCardListener listener) {
        this.basket = basket;
        this.listener = listener;
    }

    /**
     * A null or empty array gives an empty list. Otherwise the array is copied into a new list, so
     * later writes to the caller's array do not change the rows shown.
     */
    public void setCards(DisplayableCard[] cards, String currentlySelected) {
        if (cards != null && cards.length > 0) {
            this.cards = new ArrayList<>(Arrays.asList(cards));
        } else {
            this.cards = new ArrayList<>();
        }
        this.selectedCardId = currentlySelected;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPaymentMethodViewHolder(parent, viewType);
    }

    /**
     * The idx parameter receives the view type, not a position, and is not used. The listeners
     * capture the holder rather than a position because a holder is reused for different rows.
     */
    public PaymentMethodViewHolder createPaymentMethodViewHolder(ViewGroup parent, int idx) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_card_item, parent, false);

        PaymentMethodViewHolder vh = new PaymentMethodViewHolder(v);
        v.setOnClickListener(x -> onCardClicked(vh, x));
        v.setOnLongClickListener(x -> onCardLongClicked(vh, x));
        return vh;
    }

    private void onCardClicked(PaymentMethodViewHolder vh, View x) {
        int idx = vh.getAdapterPosition();
        // NO_POSITION occurs while the row is being removed or before the layout catches up with
        // new data; indexing the list with it would throw.
        if (idx == RecyclerView.NO_POSITION) return;
        DisplayableCard card = cards.get(idx);
        listener.onCardSelected(card);
    }

    private boolean onCardLongClicked(PaymentMethodViewHolder vh, View x) {
        int idx = vh.getAdapterPosition();
        // Returns true even when ignored, so the long press is consumed.
        if (idx == RecyclerView.NO_POSITION) return true;
        DisplayableCard card = cards.get(idx);
        listener.onCardRemoved(card);
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int idx) {
        DisplayableCard card = cards.get(idx);
        if (holder instanceof PaymentMethodViewHolder) {
            PaymentMethodViewHolder vh = (PaymentMethodViewHolder)holder;
            // hasSubscription is read at bind time, so a change to it shows only after rows are
            // rebound.
            vh.bindCard(card, basket.hasSubscription, selectedCardId);
        }
    }

    @Override
    public int getItemCount() {
        return cards != null ? cards.size() : 0;
    }

    class PaymentMethodViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCardLabel)
        TextView tvCardLabel;
        @BindView(R.id.tvExpiryDate)
        TextView tvExpiryDate;
        @BindView(R.id.ivSelectedMark)
        ImageView ivSelectedMark;
        View rootView;

        PaymentMethodViewHolder(View v) {
            super(v);
            rootView = v;
            ButterKnife.bind(this, v);
        }

        public void bindCard(DisplayableCard card, boolean subscriptionsAvailable, String selectedId) {
            String cardBrand = card.getBrand() != null ? card.getBrand().toUpperCase() : "";
            String lastFourDigits = card.getLast4() != null ? card.getLast4() : "";

            // A month of 3 becomes "03"; zero or a negative value leaves the month text empty.
            String month = card.getExpMonth() > 0 ? String.format("%02d", card.getExpMonth()) : "";
            // As with the month, a year that is not positive gives empty text.
            String year = card.getExpYear() > 0 ? String.valueOf(card.getExpYear()) : "";
            // keep only the last two digits of the year
            year = year.length() > 2 ? year.substring(2) : year;

            tvCardLabel.setText(
                    rootView.getResources().getString(
                            R.string.stored_payment_cards_fragment_card_vh_label,
                            cardBrand,
                            lastFourDigits)
            );

            // The expiry string differs by subscription availability; both variants take month,
            // then year.
            tvExpiryDate.setText(
                    rootView.getResources().getString(
                            subscriptionsAvailable ?
                                    R.string.stored_payment_cards_fragment_card_vh_expiry_date_n :
                                    R.string.stored_payment_cards_fragment_card_vh_expiry_date,
                            month,
                            year)
            );

            // With subscriptions, an unselected card's mark is INVISIBLE and still takes its
            // space. Without subscriptions, GONE removes the mark from the layout entirely.
            if (subscriptionsAvailable) {
                ivSelectedMark.setVisibility(card.isSelected(selectedId) ?
                        View.VISIBLE :
                        View.INVISIBLE);
            } else {
                ivSelectedMark.setVisibility(View.GONE);
            }
        }
    }
}
