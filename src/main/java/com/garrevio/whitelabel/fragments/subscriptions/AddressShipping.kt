/*
 * Holds a shipping address as Gson maps it, and every field is nullable, so any key may be absent
 * from the JSON.
 */
package com.garrevio.whitelabel.fragments.subscriptions

data class AddressShipping(
    val type: String?,
    val firstname: String?,
    val lastname: String?,
    val address1: String?,
    val address2: String?,
    val address3: String?,
    val address4: String?,
    val address5: String?,
    val city: String?,
    val state: String?,
    val country: String?,
    val postcode: String?
)
