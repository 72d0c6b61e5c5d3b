package com.garrevio.whitelabel.logic.usecases

import com.garrevio.whitelabel.logic.BaseResponse
import rx.Single

class UCGetOrderPrepTime(
    baseUseCaseDependencies: UseCaseDependencies
) : UseCase<Unit?, UCGetOrderPrepTime.Response>(baseUseCaseDependencies, "getOrderPrepTime.json") {
    /**
     * Takes no input (Java callers pass null); the only request field is the session token, read
     * at call time.
     */
    override fun requestRaw(parameters: Unit?): Single<Response> {

        val sessionToken = sessionLazy.get().sessionToken

        val request = Request(
            sessionToken = sessionToken
        )

        return api.getOrderPrepTime(
            apiUrl = runtimeUrl(),
            body = request
        )
    }
    /**
     * sessionToken is sent under its Kotlin name, with no SerializedName mapping.
     */
    data class Request(
        val sessionToken: String
    )
    class Response: BaseResponse() {
        var result: Result? = null
    }
    data class Result(
        val status: Boolean,
        val prepTime: Int,
        val message: String
    )
}
