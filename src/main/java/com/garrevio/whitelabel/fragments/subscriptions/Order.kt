/*
 * Holds an order summary with its total as text, plus contact info and the item array.
 */
package com.garrevio.whitelabel.fragments.subscriptions

import com.google.gson.annotations.SerializedName

data class Order(
    @SerializedName("cost_total")
    val total: String?,
    val info: Info?,
    val items: Array<Item>?
)
