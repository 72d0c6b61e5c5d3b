/*
 * Fetches the custom places of one store, given by its integer id, and turns them into
 * StoreKnownCustomPlace objects. requestRaw sends a Request holding the id. It then turns the raw
 * Gson objects under result back into text and parses that text with
 * StoreKnownCustomPlace.fromJsonObj.
 */
package com.garrevio.whitelabel.logic.usecases.get_custom_places

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import com.garrevio.whitelabel.logic.BaseResponse
import com.garrevio.whitelabel.logic.usecases.UseCase
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies
import com.garrevio.whitelabel.models.business.store.StoreKnownCustomPlace

import rx.Single

class UCGetCustomPlaces(useCaseDependencies: UseCaseDependencies) :
    UseCase<Int, Array<StoreKnownCustomPlace>?>(
        useCaseDependencies, "getStoreCustomplaces.json"
    ) {

    override fun requestRaw(request: Int): Single<Array<StoreKnownCustomPlace>?> {
        return api.getCustomPlaces(
            runtimeUrl(), Request(request)
        ).map { response ->
            response.result?.customplacesByType?.let {
                // The list's toString joins each JsonObject's JSON inside brackets, giving JSON
                // array text. When result or its list is missing, the Single emits null.
                StoreKnownCustomPlace.fromJsonObj(it.toString())
            }
        }
    }

    data class Request(val storeId: Int)

    class Response : BaseResponse() {
        val result: Result? = null
    }

    /**
     * The list is read from the customplaces_by_type key.
     */
    data class Result(
        val status: Boolean,
        @SerializedName("customplaces_by_type") val customplacesByType: List<JsonObject>
    )
}
