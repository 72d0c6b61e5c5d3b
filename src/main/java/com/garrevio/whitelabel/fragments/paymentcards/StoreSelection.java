/*
 * Groups the stores that share one payment card saving option under a label. The first store added
 * supplies the display name, store id, currency code and store returned. 3-D Secure 2 is required
 * if any store in the group needs it. Lookups on an empty group fall back to "N/A", -1 or null.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import com.garrevio.whitelabel.models.PaymentCardSaving;
import com.garrevio.whitelabel.models.business.Store;

import java.util.ArrayList;
import java.util.List;

public class StoreSelection {

    private PaymentCardSaving paymentCardSaving;
    private String label;
    private List<Store> stores;

    public StoreSelection(PaymentCardSaving paymentCardSaving, String label) {
        this.paymentCardSaving = paymentCardSaving;
        this.label = label;
        this.stores = new ArrayList<>();
    }

    public PaymentCardSaving getPaymentCardSaving() {
        return paymentCardSaving;
    }

    /**
     * Inserts at the given position, so index 0 makes the new store the one the getters report; an
     * index above the current size makes List.add throw IndexOutOfBoundsException.
     */
    public void addStore(int index, Store store) {
        stores.add(index, store);
    }

    public String getLabel() {
        return label;
    }

    /**
     * The first store's name plus a count of the others; for stores named A, B and C this gives "A
     * (+2 more)", for one store just its name, and "N/A" when there are none.
     */
    public String getDisplayName() {
        if (stores != null && !stores.isEmpty()) {
            String name = stores.get(0).name;
            int count = stores.size();
            if (count > 1) {
                name = name + " (+" + (count - 1) + " more)";
            }
            return name;
        }
        return "N/A";
    }

    @Override
    public String toString() {
        return getDisplayName();
    }

    public int getStoreId() {
        if (stores != null && !stores.isEmpty()) {
            return stores.get(0).storeId;
        }
        return -1;
    }

    public String getCurrencyCode() {
        if (stores != null && !stores.isEmpty()) {
            return stores.get(0).currencyCode;
        }
        return null;
    }

    public Store getStore() {
        if (stores != null && !stores.isEmpty()) {
            return stores.get(0);
        }
        return null;
    }

    /**
     * Returns true as soon as one store has use3DSecure2 set, and false for an empty group.
     */
    public boolean requires3DSecure2() {
        if (stores != null && !stores.isEmpty()) {
            for (Store store : stores) {
                if (store.use3DSecure2) {
                    return true;
                }
            }
        }
        return false;
    }
}
