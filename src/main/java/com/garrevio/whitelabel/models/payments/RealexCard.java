/*
 * Adapts a Realex card record from the card-list JSON to DisplayableCard, parsing its
 * four-character expiry into a month and a four-digit year. It parcels its six fields so the card
 * can travel between screens. getCardSourceId gives the card reference, while isSelected also
 * accepts the numeric id written as text.
 */
package com.garrevio.whitelabel.models.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;

/**
 * A card kept by Realex (Global Payments) under its card reference. The expiry comes as "MMYY".
 */
public final class RealexCard implements DisplayableCard {
    public final int id;
    public final String cardRef;
    private final String brand;
    private final String last4;
    private final int expMonth;
    private final int expYear;

    public RealexCard(final UCGetRealexCards.JRealexCard json) {
        this.id = json.id;
        this.cardRef = json.card_ref;
        this.brand = json.brand;
        this.last4 = json.last_digits;
        int month = 0;
        int year = 0;
        final String expiry = json.expiry_date;
        // Only exactly four characters are parsed: "0927" gives month 9 and year 2027; null or any
        // other length leaves both at 0, the interface's "unknown".
        if (expiry != null && expiry.length() == 4) {
            try {
                month = Integer.parseInt(expiry.substring(0, 2));
                // The two-digit year is always taken as 2000 onwards.
                year = 2000 + Integer.parseInt(expiry.substring(2, 4));
            } catch (NumberFormatException e) {
                // Both are reset because the month may already be set when the year fails, as in
                // "09AB"; this keeps a month from standing alone with no year.
                month = 0;
                year = 0;
            }
        }
        this.expMonth = month;
        this.expYear = year;
    }

    /**
     * Reads fields in the same order writeToParcel writes them.
     */
    private RealexCard(final Parcel in) {
        this.id = in.readInt();
        this.cardRef = in.readString();
        this.brand = in.readString();
        this.last4 = in.readString();
        this.expMonth = in.readInt();
        this.expYear = in.readInt();
    }

    @Override public String getBrand() { return brand; }
    @Override public String getLast4() { return last4; }
    @Override public int getExpMonth() { return expMonth; }
    @Override public int getExpYear() { return expYear; }
    @Override public String getCardSourceId() { return cardRef; }

    /** The selected source of a subscription names the card by its id or by its reference. */
    @Override
    public boolean isSelected(final String selectedId) {
        // A card with id 42 and reference "abc" is selected by "42" or by "abc"; null selects no
        // card.
        return selectedId != null && (selectedId.equals(cardRef) || selectedId.equals(String.valueOf(id)));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeInt(id);
        dest.writeString(cardRef);
        dest.writeString(brand);
        dest.writeString(last4);
        dest.writeInt(expMonth);
        dest.writeInt(expYear);
    }

    public static final Parcelable.Creator<RealexCard> CREATOR = new Parcelable.Creator<RealexCard>() {
        @Override
        public RealexCard createFromParcel(final Parcel in) {
            return new RealexCard(in);
        }

        @Override
        public RealexCard[] newArray(final int size) {
            return new RealexCard[size];
        }
    };
}
