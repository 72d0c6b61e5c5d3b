package com.garrevio.whitelabel.activities.startactivity.fragments.startscreen

import com.garrevio.whitelabel.logic.usecases.store.JStoreSubStores
import com.garrevio.whitelabel.models.OrderMethod

/**
 * One state of the order-method screen, posted whole by OrderMethodViewModel: the order options to
 * show, the progress of selecting a store or clearing the basket, an error, and completion. Fields
 * not passed keep these defaults.
 */
data class FlowState(
        val orderOptions: List<OrderTypeHelper>? = null,
        val loading: Boolean = false,
        val errorMessage: String? = null,
        val clearingBasket: Boolean = false,
        val storeSelectComplete: Boolean = false,
        /** A sub-store to order from, handled before anything else. */
        val subStore: JStoreSubStores? = null,
        /** Opens the store picker when at least one store is available. */
        val showStorePicker: Boolean = false,
        val availableStoreCount: Int = 0,
        /** An order method whose step is still open; while set, basket progress and completion wait. */
        val pendingStep: OrderMethod? = null
)
