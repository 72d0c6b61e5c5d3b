/*
 * Pairs a store id with its closed-holiday message, read from snake_case JSON keys.
 */
package com.garrevio.whitelabel.logic.usecases.user

import com.google.gson.annotations.SerializedName

data class StoreOnHolidayDto(
        @SerializedName("store_id")
        val storeId: Int,
        @SerializedName("closed_holiday_message")
        val closedHolidayMessage: String)
