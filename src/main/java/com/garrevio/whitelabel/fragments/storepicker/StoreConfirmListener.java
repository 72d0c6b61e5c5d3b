package com.garrevio.whitelabel.fragments.storepicker;

import com.garrevio.whitelabel.models.business.Store;

/**
 * Reports the decided store, delivery choice and basketWipesOnChange flag.
 */
interface StoreConfirmListener {
     /**
      * Callback for when the store choice is decided
      */
     void onStoreConfirmed(Store store, boolean isDelivery, boolean basketWipesOnChange);
 }
