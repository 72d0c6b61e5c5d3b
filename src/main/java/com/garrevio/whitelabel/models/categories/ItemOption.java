/*
 * Builds an immutable option of an item from the server's JSON option and keeps its values two
 * ways: an array in the server's order and a SparseArray keyed by value id for lookup. Both the
 * JSON constructor and the Parcel constructor fill the same fields. The Parcel path reads them
 * back in exactly the order writeToParcel writes them, and it rebuilds the id map from the array
 * instead of parcelling it. hasAnyDefaults scans the array for values that come preselected.
 */
package com.garrevio.whitelabel.models.categories;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;

/**
 * A choice the customer makes for an item (a sauce, extra toppings...), with its values in the
 * server's order and by id.
 */
public final class ItemOption implements Parcelable {
    public final int optionId;
    public final String name;
    public final int minSelected;
    public final boolean mutuallyExclusive;
    public final int extraCostInstancesThreshold;
    public final boolean is_ingredients;
    public final boolean displayAsGrid;
    public final String placeholder;
    /** How many values can be chosen (slots). */
    public final int instances;
    public final ItemOptionValue[] valuesArray;
    /** Value id to value. */
    public final SparseArray<ItemOptionValue> valuesMap;
    /** Value ids of other options; this option is offered only when they are selected. */
    public final int[] valueDependencies;

    public ItemOption(final UCItemGetCategories.JItemOption json) {
        this.optionId = json.id;
        this.name = json.name;
        this.minSelected = json.minSelected;
        this.mutuallyExclusive = json.mutuallyExclusive;
        this.extraCostInstancesThreshold = json.extraCostInstancesThreshold;
        this.is_ingredients = json.is_ingredients;
        this.displayAsGrid = json.displayAsGrid;
        this.placeholder = json.placeholder;
        this.instances = json.instances;
        // The dependency array is kept as the JSON gave it, so it can be null; writeIntArray and
        // createIntArray carry a null array through a parcel as null.
        this.valueDependencies = json.dependencies;
        // A null values list from the server gives an option with zero values, and both the array
        // and the map are then empty rather than null.
        final int count = json.values != null ? json.values.length : 0;
        this.valuesArray = new ItemOptionValue[count];
        this.valuesMap = new SparseArray<>(count);
        for (int i = 0; i < count; i++) {
            // Each JSON value is converted once and the same instance goes into both the array and
            // the map; if two values share an id, the map keeps the later one while the array
            // keeps both.
            final ItemOptionValue value = new ItemOptionValue(json.values[i]);
            this.valuesArray[i] = value;
            this.valuesMap.put(value.valueId, value);
        }
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a field added to one method must
     * go at the same position in the other, or every later read shifts.
     */
    private ItemOption(final Parcel in) {
        this.optionId = in.readInt();
        this.name = in.readString();
        this.minSelected = in.readInt();
        // Booleans travel as one byte, 1 for true and 0 for false.
        this.mutuallyExclusive = in.readByte() != 0;
        this.extraCostInstancesThreshold = in.readInt();
        this.is_ingredients = in.readByte() != 0;
        this.displayAsGrid = in.readByte() != 0;
        this.placeholder = in.readString();
        this.instances = in.readInt();
        this.valueDependencies = in.createIntArray();
        this.valuesArray = in.createTypedArray(ItemOptionValue.CREATOR);
        // The map is not in the parcel; it is rebuilt from the unparcelled array, so it again
        // holds the same instances as the array.
        this.valuesMap = new SparseArray<>(valuesArray.length);
        for (ItemOptionValue value : valuesArray) {
            this.valuesMap.put(value.valueId, value);
        }
    }

    public static final Creator<ItemOption> CREATOR = new Creator<ItemOption>() {
        @Override
        public ItemOption createFromParcel(Parcel in) {
            return new ItemOption(in);
        }

        @Override
        public ItemOption[] newArray(int size) {
            return new ItemOption[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(optionId);
        dest.writeString(name);
        dest.writeInt(minSelected);
        dest.writeByte((byte) (mutuallyExclusive ? 1 : 0));
        dest.writeInt(extraCostInstancesThreshold);
        dest.writeByte((byte) (is_ingredients ? 1 : 0));
        dest.writeByte((byte) (displayAsGrid ? 1 : 0));
        dest.writeString(placeholder);
        dest.writeInt(instances);
        dest.writeIntArray(valueDependencies);
        // Each value is written through its own writeToParcel and read back with
        // ItemOptionValue.CREATOR.
        dest.writeTypedArray(valuesArray, flags);
    }

    /** True when any value comes selected by default. */
    public boolean hasAnyDefaults() {
        // Returns at the first value with a default quantity above zero; an option with no values
        // gives false.
        for (ItemOptionValue value : valuesArray) {
            if (value.defaultQuantity > 0) {
                return true;
            }
        }
        return false;
    }
}
