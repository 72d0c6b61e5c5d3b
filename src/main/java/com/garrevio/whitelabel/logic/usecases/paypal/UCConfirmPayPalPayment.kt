/*
 * Confirms a PayPal order by its integer id and emits the backend's status flag and optional
 * message. Construction registers the instance with the component holder. Each response goes
 * through debugResponse and updateSessionToken, and only its result is passed on.
 */
package com.garrevio.whitelabel.logic.usecases.paypal

import com.garrevio.whitelabel.di.WhitelabelComponentHolder
import com.garrevio.whitelabel.logic.BaseResponse
import com.garrevio.whitelabel.logic.usecases.UseCase
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies
import rx.Single

class UCConfirmPayPalPayment(
    useCaseDependencies: UseCaseDependencies,
) : UseCase<UCConfirmPayPalPayment.Request, UCConfirmPayPalPayment.ResponseResult>(useCaseDependencies, "verifyPayPalCheckoutOrderIsPaid") {

    init {
        WhitelabelComponentHolder.getInstance().init(this)
    }

    data class Request(val orderId: Int)
    data class Response(val result: ResponseResult) : BaseResponse()
    data class ResponseResult(val status: Boolean, val message: String?)

    override fun requestRaw(request: Request): Single<ResponseResult> {
        return api.confirmPayPalOrder(runtimeUrl(), request)
            .map { response ->
                debugResponse(response)
                // This runs before the result is emitted, so subscribers see the updated session
                // token.
                updateSessionToken(response)
                response.result
            }
    }
}
