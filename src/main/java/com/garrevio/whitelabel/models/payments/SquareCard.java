/*
 * Adapts a Square card record from the card-list JSON to DisplayableCard, parsing an expiry
 * written with a slash into a month and a four-digit year. It parcels its five fields so the card
 * can travel between screens, and it uses the Square id both as its source id and for selection.
 */
package com.garrevio.whitelabel.models.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;

/**
 * A card kept by Square ("ccof:..."). The expiry comes as "MM/YY" (or "MM/YYYY").
 */
public final class SquareCard implements DisplayableCard {
    public final String id;
    private final String brand;
    private final String last4;
    private final int expMonth;
    private final int expYear;

    public SquareCard(final UCGetSquareCards.JSquareCard json) {
        this.id = json.id;
        this.brand = json.brand;
        this.last4 = json.last_digits;
        int month = 0;
        int year = 0;
        final String expiry = json.expiry_date;
        // The slash must come after at least one character, so null, "0925" and "/25" all leave
        // month and year at 0.
        if (expiry != null && expiry.indexOf('/') > 0) {
            try {
                // "09/25" gives month 9 and year 2025, and "09/2025" keeps 2025 as it is; "09/"
                // splits into one part, so parts[1] throws and the catch resets both.
                final String[] parts = expiry.split("/");
                month = Integer.parseInt(parts[0].trim());
                year = Integer.parseInt(parts[1].trim());
                if (year < 100) {
                    year += 2000;
                }
            } catch (RuntimeException e) {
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
    private SquareCard(final Parcel in) {
        this.id = in.readString();
        this.brand = in.readString();
        this.last4 = in.readString();
        this.expMonth = in.readInt();
        this.expYear = in.readInt();
    }

    @Override public String getBrand() { return brand; }
    @Override public String getLast4() { return last4; }
    @Override public int getExpMonth() { return expMonth; }
    @Override public int getExpYear() { return expYear; }
    @Override public String getCardSourceId() { return id; }

    @Override
    public boolean isSelected(final String selectedId) {
        // Only an exact match on the Square id counts; null selects no card.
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
    }

    public static final Parcelable.Creator<SquareCard> CREATOR = new Parcelable.Creator<SquareCard>() {
        @Override
        public SquareCard createFromParcel(final Parcel in) {
            return new SquareCard(in);
        }

        @Override
        public SquareCard[] newArray(final int size) {
            return new SquareCard[size];
        }
    };
}
