/*
 * Filters the cached stores down to those that can be ordered from and publishes them, with
 * loading and selection flags, through one LiveData. A screen loads the list first. It may then
 * select the first store, which can clear a basket from another menu group, or fetch per-store
 * collection ready times. Every step posts a whole new view state, so a loading post replaces the
 * list until the request's result posts it again.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.checkout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import com.garrevio.whitelabel.fragments.StoreOrderHelper
import com.garrevio.whitelabel.logic.usecases.UCGetSSSPosBusinessBumpTimes
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation
import com.garrevio.whitelabel.models.OrderMethod
import com.garrevio.whitelabel.models.basket.Basket
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.business.Store
import com.garrevio.whitelabel.models.categories.ItemCache
import com.garrevio.whitelabel.models.user.StoreCache
import com.garrevio.whitelabel.models.user.UserDetailsCache

class StoreListViewModel(
    private val storeCache: StoreCache,
    private val storeHelper: StoreOrderHelper,
    private val userDetailsCache: UserDetailsCache,
    private val ucUserSetLocation: UCUserSetLocation,
    private val ucUserChangeSelectedStore: UCUserChangeSelectedStore,
    private val basket: Basket,
    private val ucBasketClear: UCBasketClear,
    private val itemCache: ItemCache,
    private val businessProfile:BusinessProfile,
    private val ucGetSSSPosBusinessBumpTimes: UCGetSSSPosBusinessBumpTimes
) : ViewModel() {
    /**
     * It is filled with postValue, so it can be set from any thread. When two posts land before
     * the main thread runs, observers get only the later one.
     */
    val viewState = MutableLiveData<StoreListFlowFragmentViewState>()

    fun loadStores() {

        // A store is listed only when it has no holiday message, at least one ordering route
        // passes isOrderable, it is not a guest services store and it is not hidden from store
        // search.
        val availableStores = storeCache.stores.filter {
             !storeHelper.hasHolidayMessage(it) && isOrderable(it) && !it.isGuestServicesStore && !it.hideFromStoreSearch
        }
        viewState.postValue(
            StoreListFlowFragmentViewState(availableStores = availableStores)
        )
    }

    fun loadStoresByDistance() {
        // Applies the same filter as loadStores, but to storesByDistance, so the order of that
        // cache is kept.
        val availableStores = storeCache.storesByDistance.filter {
            !storeHelper.hasHolidayMessage(it) && isOrderable(it) && !it.isGuestServicesStore && !it.hideFromStoreSearch
        }
        viewState.postValue(
            StoreListFlowFragmentViewState(availableStores = availableStores)
        )
    }

    /**
     * Returns true when any one route is open. For example, a store with hasCollections set and no
     * holiday message passes even with deliveries and table ordering off. A null store is never
     * orderable.
     */
    fun isOrderable(
        store: Store?
    ): Boolean {
        return when(store) {
            null -> false
            else -> {
                val canOrderTable = store.hasOrderToTable && !storeHelper.hasHolidayMessage(store)
                        && !store.hideOrderToTable && !storeHelper.hasHolidayMessage(store)  && !store.hideOrderToTable
                val canOrderDeliveries = store.hasDeliveries && !storeHelper.hasHolidayMessage(store)
                val canOrderCollections = store.hasCollections && !storeHelper.hasHolidayMessage(store)
                val canOrderToRoom = store.hasRoomOrdering && !storeHelper.hasHolidayMessage(store) && !store.hideTableOrderToRoom
                // Non-empty booking widgets count as orderable on their own, without the holiday
                // check the other routes make.
                val onlineReservationsOnly = hasBookingWidgets(store)
                val hasCustomPlaceOrderingEnabled = store.hasCustomPlaceOrdersEnabled() && !storeHelper.hasHolidayMessage(store) && !store.hideTableOrderToCustomPlace

                canOrderTable || canOrderDeliveries || canOrderCollections || canOrderToRoom || onlineReservationsOnly || hasCustomPlaceOrderingEnabled
            }
        }
    }

    private fun hasBookingWidgets(store: Store?): Boolean {
        // A null store, a null widget list and an empty list all give false.
        return when(store?.bookingWidgets){
            null -> false
            else -> {
                store.bookingWidgets!!.isNotEmpty()
            }
        }
    }

    /**
     * Business 122 selects its first listed store (the nearest when loaded by distance) at once,
     * clearing the basket first when it holds items of another menu group; the stores are then
     * listed as selected. A failed request still lists them.
     */
    fun ucUserChangeSelectedStore(availableStores: List<Store>) {
        // With no stores nothing is requested or posted, so the view keeps its last state.
        val store = availableStores.firstOrNull() ?: return
        viewState.postValue(StoreListFlowFragmentViewState(showSelectingStoreLoading = true))
        val request = UCUserChangeSelectedStore.createRequest(store.storeId,
            storeCache.orderMethod == OrderMethod.DELIVERY, storeHelper.getSubscriptionCycleLabel(store))
        ucUserChangeSelectedStore.requestAsync(request).subscribe({ selected ->
            if (selected && basket.isNotEmpty() && basket.menuGroupId != store.menuGroupId) {
                clearBasket(availableStores)
            } else {
                viewState.postValue(StoreListFlowFragmentViewState(availableStores = availableStores, onStoreSelected = true))
            }
        }, true, {
            viewState.postValue(StoreListFlowFragmentViewState(availableStores = availableStores, onStoreSelected = true))
        })
    }

    /**
     * Posts a wiping state, then clears the basket through ucBasketClear. On success the item
     * cache is emptied too. On failure the stores are still posted as selected, with the item
     * cache left as it was.
     */
    private fun clearBasket(availableStores: List<Store>) {
        viewState.postValue(StoreListFlowFragmentViewState(showWipeingBasketLoading = true))
        ucBasketClear.requestAsync(null).subscribe({
            itemCache.clear()
            viewState.postValue(StoreListFlowFragmentViewState(availableStores = availableStores, onStoreSelected = true))
        }, true, {
            viewState.postValue(StoreListFlowFragmentViewState(availableStores = availableStores, onStoreSelected = true))
        })
    }

    /**
     * Posts a loading state and fetches ready times for the whole business. On failure it posts
     * the list again without sssPosTimesLoaded.
     */
    fun loadBumpTimes(availableStores: List<Store>) {
        viewState.postValue(
            StoreListFlowFragmentViewState(loadingSSSPosTimes = true)
        )
        ucGetSSSPosBusinessBumpTimes.requestAsync(businessProfile.businessId)
            .subscribe(
                { handleBumpTimes(it, availableStores) },
                false,
                {
                   viewState.postValue(
                       StoreListFlowFragmentViewState(availableStores = availableStores)
                   )
                }
            )
    }

    private fun handleBumpTimes(response: UCGetSSSPosBusinessBumpTimes.Response, availableStores: List<Store>) {
        // A false status is handled the same way as a missing per-store map.
        val isEmptyTimesReceived = !response.result.status

        when {
            response.result.bumpTimePerStore == null || isEmptyTimesReceived -> {
                viewState.postValue(
                    StoreListFlowFragmentViewState(availableStores = availableStores)
                )
            }
            else -> {
                // Walks every cached store, not just availableStores, and looks up each one by its
                // store id as a string. A store with no entry keeps any times it had before. The
                // times are written onto the Store objects themselves, which the list from
                // loadStores shares.
                storeCache.stores.forEach { store ->
                    response.result.bumpTimePerStore?.get(store.storeId.toString())?.asJsonObject?.let {
                        // Each entry is turned back into JSON text and parsed into a BumpTime with
                        // a new Gson instance.
                        Gson().fromJson(it.toString(), UCGetSSSPosBusinessBumpTimes.BumpTime::class.java)
                    }?.let { sssPosTimes ->
                        store.sSSPosTimes = sssPosTimes
                    }
                }
                viewState.postValue(
                    StoreListFlowFragmentViewState(availableStores = availableStores, sssPosTimesLoaded = true)
                )
            }
        }
    }
}
