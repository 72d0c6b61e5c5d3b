/*
 * Holds one value of an item option as read from the server JSON, with an optional table of
 * size-dependent extra costs keyed by size id. The JSON constructor and the Parcel constructor
 * fill the same fields, and the Parcel constructor must read them in exactly the order
 * writeToParcel writes them. The size cost table is written as a count followed by id and cost
 * pairs, and a count of -1 stands for a null table.
 */
package com.garrevio.whitelabel.models.categories;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

/**
 * One choice of an item option, with its extra cost (per size where sizes change it).
 */
public final class ItemOptionValue implements Parcelable {
    public final int valueId;
    public final String name;
    public final double extraCost;
    public final int calories;
    public final String proteinPerGrams;
    public final String carbsPerGrams;
    public final String fatPerGrams;
    /** How many of this value come selected; 0 for none. */
    public final int defaultQuantity;
    /** Size id to the extra cost with that size; null when the cost does not depend on size. */
    public final SparseArray<Double> extraSizeCosts;

    public ItemOptionValue(final UCItemGetCategories.JOptionValue json) {
        this.valueId = json.id;
        this.name = json.name;
        this.extraCost = json.extraCost;
        this.calories = json.calories;
        this.proteinPerGrams = json.proteinPerGrams;
        this.carbsPerGrams = json.carbsPerGrams;
        this.fatPerGrams = json.fatPerGrams;
        this.defaultQuantity = json.defaultQuantity;
        // An absent or empty list leaves extraSizeCosts null rather than an empty SparseArray, so
        // callers need only a null check; an empty array from the server also gives null.
        if (json.extraSizeCosts != null && json.extraSizeCosts.length > 0) {
            this.extraSizeCosts = new SparseArray<>(json.extraSizeCosts.length);
            for (UCItemGetCategories.JExtraSizeCost cost : json.extraSizeCosts) {
                // The cost is boxed into a Double; a size id listed twice keeps the later cost.
                this.extraSizeCosts.put(cost.sizeId, cost.extraCost);
            }
        } else {
            this.extraSizeCosts = null;
        }
    }

    private ItemOptionValue(final Parcel in) {
        this.valueId = in.readInt();
        this.name = in.readString();
        this.extraCost = in.readDouble();
        this.calories = in.readInt();
        this.proteinPerGrams = in.readString();
        this.carbsPerGrams = in.readString();
        this.fatPerGrams = in.readString();
        this.defaultQuantity = in.readInt();
        // The count is -1 for a null table, otherwise the number of pairs that follow; a count of
        // 0 would give an empty, non-null table.
        final int sizeCosts = in.readInt();
        if (sizeCosts >= 0) {
            this.extraSizeCosts = new SparseArray<>(sizeCosts);
            for (int i = 0; i < sizeCosts; i++) {
                // Java evaluates arguments left to right, so the size id is read before its cost,
                // matching the write order.
                this.extraSizeCosts.put(in.readInt(), in.readDouble());
            }
        } else {
            this.extraSizeCosts = null;
        }
    }

    public static final Creator<ItemOptionValue> CREATOR = new Creator<ItemOptionValue>() {
        @Override
        public ItemOptionValue createFromParcel(Parcel in) {
            return new ItemOptionValue(in);
        }

        @Override
        public ItemOptionValue[] newArray(int size) {
            return new ItemOptionValue[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(valueId);
        dest.writeString(name);
        dest.writeDouble(extraCost);
        dest.writeInt(calories);
        dest.writeString(proteinPerGrams);
        dest.writeString(carbsPerGrams);
        dest.writeString(fatPerGrams);
        dest.writeInt(defaultQuantity);
        // -1 stands for no size-dependent costs.
        if (extraSizeCosts == null) {
            dest.writeInt(-1);
        } else {
            dest.writeInt(extraSizeCosts.size());
            // Pairs are written in SparseArray index order, which is ascending size id; valueAt
            // gives a Double that is unboxed for writeDouble.
            for (int i = 0; i < extraSizeCosts.size(); i++) {
                dest.writeInt(extraSizeCosts.keyAt(i));
                dest.writeDouble(extraSizeCosts.valueAt(i));
            }
        }
    }
}
