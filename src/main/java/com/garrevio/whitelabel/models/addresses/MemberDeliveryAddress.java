/*
 * Holds one delivery address in final fields and carries it between Android components as a
 * Parcel. Instances come from three paths: the server's address JSON plus a selected flag chosen
 * by the caller, a postcode-lookup result, or a Parcel read through CREATOR. writeToParcel and the
 * Parcel constructor must keep the same field order, with the store list written as a count
 * followed by one id/cost pair per store.
 */
package com.garrevio.whitelabel.models.addresses;

import android.os.Parcel;
import android.os.Parcelable;

import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;

/**
 * One of the member's saved delivery addresses; selected marks the one the basket delivers to.
 */
public final class MemberDeliveryAddress implements Parcelable {
    public final int id;
    public final String firstname;
    public final String lastname;
    public final String company_name;
    public final String address1;
    public final String address2;
    public final String city;
    public final String state;
    public final String country;
    public final String postcode;
    public final String driver_instructions;
    /** The stores that deliver here; empty when none do. */
    public final DeliveryStore[] deliveryStores;
    public final boolean selected;

    /**
     * Copies each JSON field as is; selected comes from the caller because the JSON address does
     * not carry it.
     */
    public MemberDeliveryAddress(final UCGetMemberDeliveryAddresses.JMemberDeliveryAddress json, final boolean selected) {
        this.id = json.id;
        this.firstname = json.firstname;
        this.lastname = json.lastname;
        this.company_name = json.company_name;
        this.address1 = json.address1;
        this.address2 = json.address2;
        this.city = json.city;
        this.state = json.state;
        this.country = json.country;
        this.postcode = json.postcode;
        this.driver_instructions = json.driver_instructions;
        // A missing store list becomes an empty array, so deliveryStores is never null and
        // writeToParcel can take its length without a check.
        final int count = json.deliveryStores != null ? json.deliveryStores.length : 0;
        this.deliveryStores = new DeliveryStore[count];
        for (int i = 0; i < count; i++) {
            this.deliveryStores[i] = new DeliveryStore(json.deliveryStores[i]);
        }
        this.selected = selected;
    }

    /**
     * An address found by a postcode lookup, not saved yet: no name, company, state, country or
     * driver instructions, delivered by no known store.
     */
    public MemberDeliveryAddress(final int id, final String address1, final String address2, final String city, final String postcode) {
        this.id = id;
        this.firstname = null;
        this.lastname = null;
        this.company_name = null;
        this.address1 = address1;
        this.address2 = address2;
        this.city = city;
        this.state = null;
        this.country = null;
        this.postcode = postcode;
        this.driver_instructions = null;
        // An empty array rather than null keeps writeToParcel working for lookup results.
        this.deliveryStores = new DeliveryStore[0];
        this.selected = false;
    }

    /**
     * Reads values in exactly the order writeToParcel writes them: id, the ten strings from
     * firstname to driver_instructions, the store count, the store pairs, then the selected byte;
     * reading one out of place shifts every later value.
     */
    private MemberDeliveryAddress(final Parcel in) {
        this.id = in.readInt();
        this.firstname = in.readString();
        this.lastname = in.readString();
        this.company_name = in.readString();
        this.address1 = in.readString();
        this.address2 = in.readString();
        this.city = in.readString();
        this.state = in.readString();
        this.country = in.readString();
        this.postcode = in.readString();
        this.driver_instructions = in.readString();
        // The count tells how many id/cost pairs follow; for two stores the parcel holds 2, then
        // int, double, int, double.
        final int count = in.readInt();
        this.deliveryStores = new DeliveryStore[count];
        for (int i = 0; i < count; i++) {
            this.deliveryStores[i] = new DeliveryStore(in.readInt(), in.readDouble());
        }
        // A boolean travels as a byte: 1 for true, 0 for false, and any nonzero byte reads back as
        // true.
        this.selected = in.readByte() != 0;
    }

    /**
     * Android rebuilds the address from a Parcel through this static CREATOR field.
     */
    public static final Creator<MemberDeliveryAddress> CREATOR = new Creator<MemberDeliveryAddress>() {
        @Override
        public MemberDeliveryAddress createFromParcel(Parcel in) {
            return new MemberDeliveryAddress(in);
        }

        @Override
        public MemberDeliveryAddress[] newArray(int size) {
            return new MemberDeliveryAddress[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(firstname);
        dest.writeString(lastname);
        dest.writeString(company_name);
        dest.writeString(address1);
        dest.writeString(address2);
        dest.writeString(city);
        dest.writeString(state);
        dest.writeString(country);
        dest.writeString(postcode);
        dest.writeString(driver_instructions);
        // The length goes first so the reading constructor knows how many pairs to read; all three
        // constructors leave deliveryStores non-null.
        dest.writeInt(deliveryStores.length);
        for (DeliveryStore store : deliveryStores) {
            dest.writeInt(store.id);
            dest.writeDouble(store.cost);
        }
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    public String getAddress1() {
        return address1;
    }

    public String getAddress2() {
        return address2;
    }
}
