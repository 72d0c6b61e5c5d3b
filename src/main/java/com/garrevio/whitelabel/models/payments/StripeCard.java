/*
 * Wraps a card from either of two Stripe shapes, an SDK PaymentMethod or a Source from the
 * customer JSON, as a DisplayableCard. It records which shape it came from along with the card's
 * billing address. Both constructors tolerate missing card or address parts by leaving strings
 * null and the expiry at 0. The parcel round trip writes and reads all nine fields in one fixed
 * order, with the kind as an int.
 */
package com.garrevio.whitelabel.models.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.stripe.android.model.PaymentMethod;

/**
 * A card kept by Stripe: either a PaymentMethod ("pm_...") or an older Source ("src_...").
 */
public final class StripeCard implements DisplayableCard {
    public final String id;
    private final String brand;
    private final String last4;
    private final int expMonth;
    private final int expYear;
    /**
     * Set by the constructor that was used, true for PaymentMethod and false for Source, and kept
     * through parcelling.
     */
    private final boolean paymentMethod;
    /** The card's billing address, for editing the card; null parts are unknown. */
    public final String country;
    public final String line1;
    public final String postal_code;

    public StripeCard(final PaymentMethod method) {
        this.id = method.id;
        final PaymentMethod.Card card = method.card;
        // The brand enum's display name is used; a missing card or brand gives null.
        this.brand = card != null && card.brand != null ? card.brand.getDisplayName() : null;
        this.last4 = card != null ? card.last4 : null;
        // The SDK gives expiry as nullable Integers; null becomes 0 so the card matches the
        // interface's "unknown".
        this.expMonth = card != null && card.expiryMonth != null ? card.expiryMonth : 0;
        this.expYear = card != null && card.expiryYear != null ? card.expiryYear : 0;
        this.paymentMethod = true;
        // The address is reached through billingDetails; if either is missing, country, line1 and
        // postal_code are all null.
        final com.stripe.android.model.Address address = method.billingDetails != null ? method.billingDetails.address : null;
        this.country = address != null ? address.getCountry() : null;
        this.line1 = address != null ? address.getLine1() : null;
        this.postal_code = address != null ? address.getPostalCode() : null;
    }

    public StripeCard(final UCGetStripeCustomer.JSourcesData source) {
        this.id = source.id;
        final UCGetStripeCustomer.JSourcesDataCard card = source.card;
        this.brand = card != null ? card.brand : null;
        this.last4 = card != null ? card.last4 : null;
        // When the Source has no card, the expiry falls back to 0; otherwise the values are taken
        // as they are.
        this.expMonth = card != null ? card.exp_month : 0;
        this.expYear = card != null ? card.exp_year : 0;
        this.paymentMethod = false;
        // Same chain for a Source: a missing owner or owner address leaves all three address
        // fields null.
        final UCGetStripeCustomer.JSourcesDataOwnerAddress address = source.owner != null ? source.owner.address : null;
        this.country = address != null ? address.country : null;
        this.line1 = address != null ? address.line1 : null;
        this.postal_code = address != null ? address.postal_code : null;
    }

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    private StripeCard(final Parcel in) {
        this.id = in.readString();
        this.brand = in.readString();
        this.last4 = in.readString();
        this.expMonth = in.readInt();
        this.expYear = in.readInt();
        // Only 1 reads back as a PaymentMethod; any other value counts as a Source.
        this.paymentMethod = in.readInt() == 1;
        this.country = in.readString();
        this.line1 = in.readString();
        this.postal_code = in.readString();
    }

    /** True for a PaymentMethod, false for a Source; they are changed through different calls. */
    public boolean isStripePaymentMethod() {
        return paymentMethod;
    }

    @Override public String getBrand() { return brand; }
    @Override public String getLast4() { return last4; }
    @Override public int getExpMonth() { return expMonth; }
    @Override public int getExpYear() { return expYear; }
    @Override public String getCardSourceId() { return id; }

    @Override
    public boolean isSelected(final String selectedId) {
        // Only an exact match on the Stripe id counts; null selects no card.
        return selectedId != null && selectedId.equals(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeString(id);
        dest.writeString(brand);
        dest.writeString(last4);
        dest.writeInt(expMonth);
        dest.writeInt(expYear);
        dest.writeInt(paymentMethod ? 1 : 0);
        dest.writeString(country);
        dest.writeString(line1);
        dest.writeString(postal_code);
    }

    public static final Parcelable.Creator<StripeCard> CREATOR = new Parcelable.Creator<StripeCard>() {
        @Override
        public StripeCard createFromParcel(final Parcel in) {
            return new StripeCard(in);
        }

        @Override
        public StripeCard[] newArray(final int size) {
            return new StripeCard[size];
        }
    };
}
