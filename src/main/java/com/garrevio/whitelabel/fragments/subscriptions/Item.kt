/*
 * Holds one ordered item; its quantity is kept as text, not a number.
 */
package com.garrevio.whitelabel.fragments.subscriptions

import com.google.gson.annotations.SerializedName

data class Item(
    @SerializedName("item_name")
    val itemName: String?,
    val quantity: String?
)
