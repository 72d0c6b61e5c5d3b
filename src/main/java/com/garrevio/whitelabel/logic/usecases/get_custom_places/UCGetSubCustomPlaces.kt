/*
 * Fetches the sub custom places under one custom place of a store and returns them ordered by
 * displayOrder. Java callers can build the Request through createRequest. requestRaw sends the
 * Request as given and yields null when the result or its list is missing or the list is empty.
 */
package com.garrevio.whitelabel.logic.usecases.get_custom_places

import com.garrevio.whitelabel.logic.BaseResponse
import com.garrevio.whitelabel.logic.usecases.UseCase
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies
import com.garrevio.whitelabel.models.CustomPlace

import rx.Single

class UCGetSubCustomPlaces(useCaseDependencies: UseCaseDependencies) :
    UseCase<UCGetSubCustomPlaces.Request, List<@JvmSuppressWildcards CustomPlace>?>(
        useCaseDependencies, "getStoreCustomplaceSubs.json"
    ) {

    companion object {
        @JvmStatic
        fun createRequest(storeId: Int, customplaceId: Int) = Request(storeId, customplaceId)
    }

    /**
     * sortedBy is stable, so entries with equal displayOrder keep the server's order.
     */
    override fun requestRaw(request: Request): Single<List<CustomPlace>?> {
        return api.getSubCustomPlaces(
            runtimeUrl(), request
        ).map { response ->
            response?.result?.customplaceSubs?.takeIf { it.isNotEmpty() }
                ?.sortedBy { it.displayOrder }
        }
    }

    data class Request(val storeId: Int, val customplaceId: Int)

    class Response : BaseResponse() {
        val result: Result? = null
    }

    data class Result(
        val status: Boolean,
        val customplaceSubs: List<CustomPlace>
    )
}
