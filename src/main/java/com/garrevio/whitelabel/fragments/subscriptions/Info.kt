/*
 * Holds an order's contact details, with snake_case JSON keys mapped to camelCase properties.
 */
package com.garrevio.whitelabel.fragments.subscriptions

import com.google.gson.annotations.SerializedName

data class Info(
    val email: String?,
    @SerializedName("contact_no")
    val contactNo: String?,
    @SerializedName("mobile_no")
    val mobileNo: String?,
    val message: String?
)
