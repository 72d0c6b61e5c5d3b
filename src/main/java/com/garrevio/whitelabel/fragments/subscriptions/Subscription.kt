/*
 * Holds a subscription record deserialised by Gson, nesting its order and shipping address, with
 * all timestamps kept as raw strings. memberId is the only non-null field, and Gson leaves it 0
 * when member_id is missing.
 */
package com.garrevio.whitelabel.fragments.subscriptions

import com.google.gson.annotations.SerializedName

data class Subscription(
    val id: String?,
    @SerializedName("business_id")
    val businessId: String?,
    @SerializedName("member_id")
    val memberId: Int,
    @SerializedName("order_id")
    val orderId: String?,
    @SerializedName("stripe_subscription_id")
    val stripeSubscriptionId: String?,
    @SerializedName("created_at")
    val createdAt: String?,
    @SerializedName("updated_at")
    val updatedAt: String?,
    @SerializedName("cancelled_at")
    val cancelledAt: String?,
    @SerializedName("deleted_at")
    val deletedAt: String?,
    @SerializedName("expires_at")
    val expiresAt: String?,
    @SerializedName("address_shipping")
    val addressShipping: AddressShipping?,
    val order: Order?
)
