package com.garrevio.whitelabel.models.business.store

import com.google.gson.Gson
import com.google.gson.JsonParser
import com.google.gson.annotations.SerializedName
import com.garrevio.whitelabel.models.CustomPlace

data class StoreKnownCustomPlace(val id: Int,
                                 @SerializedName("store_id") val storeId: Int,
                                 @SerializedName("flavor_singular") val singular: String,
                                 @SerializedName("flavor_plural") val plural: String,
                                 @SerializedName("allow_subs") val allowsSubs: Boolean = false,
                                 @SerializedName("is_default") val isDefault: Boolean = false,
                                 // Set by the app for a place made from a custom-place sub-store; not part of the server's JSON.
                                 @Transient val isSubStore: Boolean = false,
                                 val customplaces: List<CustomPlace> = emptyList()) {
    companion object {
        // Accepts either a JSON array of objects or a JSON object keyed by id; falls back to an empty array.
        @JvmStatic
        fun fromJsonObj(rawJsonString: String): Array<StoreKnownCustomPlace> {
            // asJsonArray and asJsonObject throw IllegalStateException on the wrong shape, which
            // selects the next branch; malformed JSON raises a syntax exception that is not caught
            // here.
            return try {
                // An array element that is not an object also throws, which sends parsing to the
                // object branch.
                mutableListOf<StoreKnownCustomPlace>()
                        .apply { JsonParser().parse(rawJsonString).asJsonArray.forEach { raw -> val rawObj = raw.asJsonObject; add(Gson().fromJson(rawObj, StoreKnownCustomPlace::class.java)) } }
                        .toTypedArray()
            } catch (e: IllegalStateException) {
                try {
                    // Only the values are parsed; the id keys themselves are discarded.
                    val rawObj = JsonParser().parse(rawJsonString).asJsonObject
                    (rawObj.keySet() ?: emptySet<String>()).map { key ->
                        Gson().fromJson(rawObj[key], StoreKnownCustomPlace::class.java)
                    }.toTypedArray()
                } catch (e: IllegalStateException) {
                    // Reached for a top-level primitive or JSON null.
                    emptyList<StoreKnownCustomPlace>().toTypedArray()
                }
            }
        }
    }
}
