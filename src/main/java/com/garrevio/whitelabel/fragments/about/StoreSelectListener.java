/*
 * Callback a store row uses to report which store was tapped.
 */
package com.garrevio.whitelabel.fragments.about;

import com.garrevio.whitelabel.models.business.Store;

interface StoreSelectListener {

    void onStoreSelected(Store store);
}
