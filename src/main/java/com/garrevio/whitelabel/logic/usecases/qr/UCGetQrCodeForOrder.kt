/*
 * Fetches a QR code URL for an order. The nullable order id is wrapped in a Request, and only
 * result.url is emitted, so subscribers get null when the backend sends no URL.
 */
package com.garrevio.whitelabel.logic.usecases.qr

import com.garrevio.whitelabel.logic.usecases.UseCase
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies
import rx.Single

class UCGetQrCodeForOrder(
    dependencies: UseCaseDependencies
) : UseCase<Int?, String?>(dependencies, "generateOrderQRCode.json") {


    data class Request(val orderId: Int?)

    data class Response(val result: Result)

    data class Result(val status: Boolean, val url: String?)


    override fun requestRaw(data: Int?): Single<String?> {

        return api.getQrCodeForOrder(runtimeUrl(), Request(data))
            .map { response ->
                response.result.url
            }
    }
}
