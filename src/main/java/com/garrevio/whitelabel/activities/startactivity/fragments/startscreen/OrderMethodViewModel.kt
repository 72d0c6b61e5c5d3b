/*
 * Works out which ordering choices to offer and publishes them as FlowState through the
 * orderOptions live data. The choices cover delivery, collection, table, room, sub-store, booking
 * widget and custom place, for one store or, when the store is null, for any cached store. It also
 * runs the store selection flow: selectStoreWithLocation sets the user location and then calls
 * changeSelectedStore, which may call clearBasketAndSelect. Each step posts loading, clearing or
 * completion states. All updates go through postValue, so every method can be called from a
 * background thread.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.startscreen

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.garrevio.whitelabel.activities.startactivity.ResourceProvider
import com.garrevio.whitelabel.config.SelectionStack
import com.garrevio.whitelabel.fragments.StoreOrderHelper
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketClear
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet
import com.garrevio.whitelabel.logic.usecases.store.JStoreBookingWidgets
import com.garrevio.whitelabel.logic.usecases.store.JStoreSubStores
import com.garrevio.whitelabel.logic.usecases.store.SubStoreOrderMethod
import com.garrevio.whitelabel.logic.usecases.user.UCUserChangeSelectedStore
import com.garrevio.whitelabel.logic.usecases.user.UCUserSetLocation
import com.garrevio.whitelabel.models.OrderMethod
import com.garrevio.whitelabel.models.basket.Basket
import com.garrevio.whitelabel.models.business.AppInterfaceType
import com.garrevio.whitelabel.models.business.BusinessProfile
import com.garrevio.whitelabel.models.business.Store
import com.garrevio.whitelabel.models.business.store.StoreKnownCustomPlace
import com.garrevio.whitelabel.models.categories.ItemCache
import com.garrevio.whitelabel.models.user.StoreCache
import com.garrevio.whitelabel.models.user.UserDetailsCache

/**
 * The option computations read storeCache.stores and storeHelper.hasHolidayMessage on every call,
 * so each result reflects the cache as it stands at that moment.
 */
class OrderMethodViewModel(
        private val businessProfile: BusinessProfile,
        private val storeHelper: StoreOrderHelper,
        private val storeCache: StoreCache,
        private val userDetailsCache: UserDetailsCache,
        private val ucUserSetLocation: UCUserSetLocation,
        private val ucUserChangeSelectedStore: UCUserChangeSelectedStore,
        private val basket: Basket,
        private val ucBasketClear: UCBasketClear,
        private val itemCache: ItemCache,
        private val ucBasketGet: UCBasketGet,
        private val progressStack: SelectionStack,
        private val resourceProvider: ResourceProvider
) : ViewModel() {

    /**
     * Private backing field, but orderOptions returns this same MutableLiveData, so outside code
     * can also set values on it.
     */
    private val orderOptionsLiveData = MutableLiveData<FlowState>()

    /**
     * live data for all display options during the ordering process.
     */
    val orderOptions: MutableLiveData<FlowState>
        get() = orderOptionsLiveData

    /**
     * With a null store, each option is offered if at least one cached store qualifies. The list
     * is built in a fixed order: delivery, collection, table, room, sub-stores, booking widgets,
     * custom places.
     */
    fun computeOrderOptions(store: Store?) {

        // Example with a null store: if store A offers table ordering but has a holiday message,
        // and store B lacks table ordering, then no element maps to true and the option is left
        // out.
        val orderToTable = (if (store != null) store.hasOrderToTable && !storeHelper.hasHolidayMessage(store) && !store.hideOrderToTable
        else storeCache.stores.map { it.hasOrderToTable && !storeHelper.hasHolidayMessage(it) && !it.hideOrderToTable }.contains(true))

        // Only businessId 181 checks the given store itself. Without user location data it needs
        // only deliveries and no holiday message; with location data the user must also be inside
        // the delivery radius. For any other business the answer comes from all cached stores,
        // even when a store is passed.
        val orderToDelivery = (
                if (store != null) (if (businessProfile.businessId == 181) ((if (store.getStoreUserLocationData() == null) (store.hasDeliveries && !storeHelper.hasHolidayMessage(store)) else ((store.isUserInStoreDeliveryRadius() && store.hasDeliveries && !storeHelper.hasHolidayMessage(store))))) else storeCache.stores.map { it.hasDeliveries && !storeHelper.hasHolidayMessage(it) }.contains(true))
                else storeCache.stores.map { it.hasDeliveries && !storeHelper.hasHolidayMessage(it) }.contains(true))

        val orderToCollection = (
                if (store != null) store.hasCollections && !storeHelper.hasHolidayMessage(store)
                else storeCache.stores.map { it.hasCollections && !storeHelper.hasHolidayMessage(it) }.contains(true))

        // Room ordering is hidden by the hideTableOrderToRoom flag, not by hideOrderToTable.
        val orderToRoom = (
                if (store != null) store.hasRoomOrdering && !storeHelper.hasHolidayMessage(store) && !store.hideTableOrderToRoom
                else storeCache.stores.map {
                    it.hasRoomOrdering && !storeHelper.hasHolidayMessage(it)
                            && !it.hideTableOrderToRoom
                }.contains(true)
                )

        // The order of the add calls below sets the order of the posted list.
        val availableOptions: MutableList<OrderTypeHelper> = mutableListOf()

        if (orderToDelivery) availableOptions.add(OrderTypeHelper("Delivery", OrderMethod.DELIVERY))
        if (orderToCollection) {

            // For businessId 1051 the collection option is labelled "Takeaway"; every other
            // business gets "Collection".
            val collectionText = if (businessProfile.businessId == 1051) "Takeaway" else "Collection"
            availableOptions.add(OrderTypeHelper(collectionText, OrderMethod.COLLECTION))

        }
        if (orderToTable) availableOptions.add(OrderTypeHelper("Order To Your Table", OrderMethod.TABLE))
        if (orderToRoom) availableOptions.add(OrderTypeHelper("Order from Room", OrderMethod.ROOM_ORDER))

        // Sub-store options are added only for the STORE_LIST interface and a non-null store. A
        // null result, meaning no sub-stores, adds nothing.
        if(businessProfile.appInterfaceType == AppInterfaceType.STORE_LIST && store != null){
            val subStoreOptions = getSubStoreOptions(store)
            subStoreOptions?.let {
                availableOptions.addAll(it)
            }
        }

        // Booking widgets are gathered even when store is null, in which case they come from the
        // cached stores.
        val bookingWidgetOptions = getBookingWidgetOptions(store)
        if (bookingWidgetOptions.isNotEmpty()) availableOptions.addAll(bookingWidgetOptions)

        // With a null store, custom place options are added for every cached store, each tied to
        // its own store through stores. The list can therefore hold several entries with the same
        // label.
        if(store != null) addCustomPlaceOptions(store, availableOptions)
        else {
            for(s in storeCache.stores) addCustomPlaceOptions(s, availableOptions)
        }

        // The list is copied with toList before posting. The FlowState's other fields keep their
        // defaults.
        orderOptionsLiveData.postValue(FlowState(availableOptions.toList()))
    }
    /**
     * Adds one option per known custom place. It then adds a default place built from the store's
     * own fields, but only when the store has default custom place orders and none of the known
     * places is marked as default. Example: known places [Lounge, not default] plus
     * hasDefaultCustomPlaceOrders gives two options. If storeKnownCustomPlaces is null, only the
     * built default can be added.
     */
    private fun addCustomPlaceOptions(store: Store, list: MutableList<OrderTypeHelper>) {
        if (store.hasCustomPlaceOrdersEnabled() && !storeHelper.hasHolidayMessage(store) && !store.hideTableOrderToCustomPlace) {
            var hasDefaultCustomPlace = false
            store.storeKnownCustomPlaces?.forEach {
                if (it.isDefault) hasDefaultCustomPlace = true
                list.add(OrderTypeHelper("Order To ${it.singular}", OrderMethod.CUSTOM_PLACE_ORDER, stores = listOf(store), knownCustomPlace = it))
            }
            if (store.hasDefaultCustomPlaceOrders() && !storeHelper.hasHolidayMessage(store) && !store.hideTableOrderToCustomPlace && !hasDefaultCustomPlace) {
                // The built place uses the store's id and its singular and plural names, with null
                // names replaced by empty strings.
                val customPlaceObject = StoreKnownCustomPlace(
                        0,
                        store.storeId,
                        store.customPlaceSingular ?: "",
                        store.customPlacePlural ?: "",
                        isDefault = true
                )
                list.add(OrderTypeHelper("Order To ${store.customPlaceSingular ?: ""}", OrderMethod.CUSTOM_PLACE_ORDER, stores = listOf(store), knownCustomPlace = customPlaceObject))
            }
        }
    }

    /**
     * Returns null when store or jStoreSubStores is null; otherwise it returns a list, which may
     * be empty. The holiday and orderPause checks apply to the parent store, not to each
     * sub-store. Sub-store methods not listed in the when are skipped.
     */
    private fun getSubStoreOptions(store: Store?): List<OrderTypeHelper>? {
        return store?.jStoreSubStores?.let { subStores ->

            val list = mutableListOf<OrderTypeHelper>()
            subStores.forEach {
                when (it.orderMethod) {
                    SubStoreOrderMethod.TABLE -> {
                        if (!storeHelper.hasHolidayMessage(store) && !store.orderPause) addSubStoreOption(list, it, OrderMethod.TABLE)
                    }
                    SubStoreOrderMethod.DELIVERY -> {
                        if (!storeHelper.hasHolidayMessage(store) && !store.orderPause) addSubStoreOption(list, it, OrderMethod.DELIVERY)
                    }
                    SubStoreOrderMethod.COLLECTION -> {
                        if (!storeHelper.hasHolidayMessage(store) && !store.orderPause) addSubStoreOption(list, it, OrderMethod.COLLECTION)
                    }
                    SubStoreOrderMethod.ROOM -> {
                        if (!storeHelper.hasHolidayMessage(store) && !store.orderPause) addSubStoreOption(list, it, OrderMethod.ROOM_ORDER)
                    }
                    SubStoreOrderMethod.CUSTOM_PLACE -> {
                        if (!storeHelper.hasHolidayMessage(store) && !store.orderPause) addSubStoreOption(list, it, OrderMethod.CUSTOM_PLACE_ORDER)
                    }
                    else -> {}
                }
            }

            list.toList()
        }
    }

    /**
     * The option's label is the sub-store's displayText, and the sub-store itself travels with it
     * as surrogateSubStore.
     */
    private fun addSubStoreOption(list: MutableList<OrderTypeHelper>, it: JStoreSubStores, orderMethod: OrderMethod) {
        list.add(OrderTypeHelper(it.displayText, orderMethod, surrogateSubStore = it))
    }

    /**
     * A store with a non-empty widget list uses only its own widgets. A store whose bookingWidgets
     * is null gets an empty result. A null store, or a store with an empty list, falls back to the
     * widgets of every cached store without a holiday message. Widgets are keyed by type, so a
     * later widget of the same type replaces an earlier one. Widgets with a null or empty url are
     * skipped.
     */
    private fun getBookingWidgetOptions(store: Store?): List<OrderTypeHelper> {

        val bookingWidgetOptions = HashMap<String, JStoreBookingWidgets>()
        var storeWidgetUsed = false
        if (store != null && !store.bookingWidgets.isNullOrEmpty()) {
            store.bookingWidgets?.forEach {
                if (!it.url.isNullOrEmpty()) {
                    bookingWidgetOptions[it.type] = it
                }
            }
            storeWidgetUsed = true
        }

        if (!storeWidgetUsed) {
            // Example: a store with bookingWidgets == emptyList() does not return here and goes on
            // to the cached stores, while bookingWidgets == null returns immediately.
            if (store != null && store.bookingWidgets == null) return emptyList()
            else {
                storeCache.stores.forEach { store ->
                    if (!storeHelper.hasHolidayMessage(store) && store.bookingWidgets != null && !store.bookingWidgets.isNullOrEmpty()) {
                        store.bookingWidgets!!.forEach { bw ->
                            if (!bw.url.isNullOrEmpty()) {
                                bookingWidgetOptions[bw.type] = bw
                            }
                        }
                    }
                }
            }
        }
        // HashMap gives no defined order, so booking options may come out in any order among
        // themselves. Each one is typed COLLECTION and carries its url. For businessId 1103 the
        // label is "Book a Table" instead of buttonName.
        return bookingWidgetOptions.values.map { bw ->
            bw.let {
                OrderTypeHelper(
                    btnName = if (businessProfile.businessId == 1103) "Book a Table" else it.buttonName,
                    orderType = OrderMethod.COLLECTION,
                    bookingWidgetUrl = it.url
                )
            }
        }
    }

    /**
     * Update the user location to the store's post code, then change to the store.
     */
    fun selectStoreWithLocation(store: Store) {

        // The second argument is true only when a notification has not triggered start-up.
        val updateLocationRequest = UCUserSetLocation.createRequest(
                store.postCode,
                !userDetailsCache.hasNotificationTriggeredStartUp()
        )

        // Loading is posted before the async request, so observers see it straight away.
        orderOptionsLiveData.postValue(FlowState(loading = true))

        // A true result moves on to changeSelectedStore, which then posts the later states itself.
        // A false result posts loading false together with an error message. The third callback
        // posts only loading false.
        ucUserSetLocation.requestAsync(updateLocationRequest).subscribe({
            if (it) {

                changeSelectedStore(store)

            } else {
                orderOptionsLiveData.postValue(FlowState(loading = false, errorMessage = "Error occurred, please try again."))
            }
        }, true, { orderOptionsLiveData.postValue(FlowState(loading = false)) })

    }

    /**
     * Change the selected store.
     * If the menu group differs and the basket has items, clear the basket first.
     * Otherwise post back that the flow is complete.
     */
    fun changeSelectedStore(store: Store) {

        // collectionOrder is true only when the cached order method is DELIVERY; a null method
        // gives false.
        val collectionOrder = storeCache.orderMethod != null && storeCache.orderMethod == OrderMethod.DELIVERY

        val changeStoreRequest = UCUserChangeSelectedStore.createRequest(
                store.storeId,
                collectionOrder,
                storeHelper.getSubscriptionCycleLabel(store)
        )

        // Worked out before the request, from the basket as it stands now. Example: two items in a
        // basket with menuGroupId 3 and a store with menuGroupId 5 means the basket is cleared. A
        // null or empty items array never triggers clearing.
        val includeClearBasket = basket.basketItemsArray != null && basket.basketItemsArray!!.isNotEmpty() && basket.menuGroupId != store.menuGroupId

        // Loading false is always posted first. A false result posts nothing more, so
        // storeSelectComplete is never posted in that case.
        ucUserChangeSelectedStore.requestAsync(changeStoreRequest).subscribe({
            orderOptionsLiveData.postValue(FlowState(loading = false))
            if (it) {
                if (includeClearBasket) clearBasketAndSelect(store, false)
                else orderOptionsLiveData.postValue(FlowState(storeSelectComplete = true))
            }
        }, true, { orderOptionsLiveData.postValue(FlowState(loading = false)) })

    }

    /**
     * Clear the basket and the item cache, then post back that the store selection is complete.
     */
    private fun clearBasketAndSelect(store: Store, collectionOrder: Boolean) {

        // clearingBasket is posted as true before the request. On success, the item cache is
        // cleared before completion is posted, so observers see completion only after the cache is
        // empty.
        orderOptionsLiveData.postValue(FlowState(clearingBasket = true))

        ucBasketClear.requestAsync(null).subscribe({
            orderOptionsLiveData.postValue(FlowState(clearingBasket = false))

            // clear the item cache
            itemCache.clear()

            // update the ui to allow the user to continue
            orderOptionsLiveData.postValue(FlowState(storeSelectComplete = true))
        }, true, { orderOptionsLiveData.postValue(FlowState(clearingBasket = false)) })

    }

    /**
     * Returns the only cached store when there is exactly one, it has no order-to-table and it
     * offers collections; otherwise null. Example: a single store with both table and collection
     * gives null.
     */
    val onlyCollectionStore
        get() = storeCache.stores.run {

            if (size == 1) {

                val store = this[0]

                if (store.hasOrderToTable) return@run null
                else if (store.hasCollections) return@run store

            }

            return@run null

        }

    /**
     * Posts a FlowState built with all default arguments, replacing whatever state observers last
     * received.
     */
    fun resetState() {
        orderOptionsLiveData.postValue(FlowState())
    }

}
