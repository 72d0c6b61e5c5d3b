/*
 * Holds one snapshot posted by StoreListViewModel. Each post builds a fresh instance, so any flag
 * it leaves out falls back to its default; for example, a loading post carries no stores.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.checkout

import com.garrevio.whitelabel.models.business.Store

data class StoreListFlowFragmentViewState(
    val loading: Boolean? = false,
    val errorMessage: String? = null,
    val availableStores: List<Store>? = null,
    val showSelectingStoreLoading: Boolean = false,
    val onStoreSelected: Boolean = false,
    val showWipeingBasketLoading: Boolean = false,
    val loadingSSSPosTimes: Boolean = false,
    val sssPosTimesLoaded:Boolean = false
)
