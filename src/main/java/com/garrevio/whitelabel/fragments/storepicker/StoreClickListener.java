package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.models.business.Store;

/**
 * Implemented by StorePickerFragmentForTable, where isDelivery decides whether a confirm dialog
 * appears.
 */
interface StoreClickListener {
    /**
     * Callback for when a store has been selected
     */
    void onStoreSelected(Store store, boolean isDelivery);
}
