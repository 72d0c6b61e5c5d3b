/*
 * Pairs a button label with an order method and optional extra data, so one option carries only
 * the fields it needs.
 */
package com.garrevio.whitelabel.activities.startactivity.fragments.startscreen

import com.garrevio.whitelabel.logic.usecases.store.JStoreSubStores
import com.garrevio.whitelabel.models.OrderMethod
import com.garrevio.whitelabel.models.business.Store
import com.garrevio.whitelabel.models.business.store.StoreKnownCustomPlace

/**
 * Every optional field defaults to null, and as a data class it compares by field values, with
 * copy() changing single fields.
 */
data class OrderTypeHelper(
    val btnName: String,
    val orderType: OrderMethod,
    val stores: List<Store>? = null,
    val bookingWidgetUrl: String? = null,
    val surrogateSubStore: JStoreSubStores? = null,
    val knownCustomPlace: StoreKnownCustomPlace? = null)
