/*
 * A custom place with id, name and display order, parsed from JSON.
 */
package com.garrevio.whitelabel.models

import com.google.gson.annotations.SerializedName

data class CustomPlace(val id: Int, val name: String, @SerializedName("display_order") val displayOrder: Int)
