/*
 * Posts a new tip amount for the current session's basket to "updateTips.json" and emits whether
 * the server accepted it. The request pairs the session token with the tip. On each reply the
 * session token is updated first, then the injected Basket is refilled from any returned basket
 * JSON, and only then is the status read.
 */
package com.garrevio.whitelabel.logic.usecases.tipping

import com.google.gson.annotations.SerializedName
import com.garrevio.whitelabel.logic.BaseResponse
import com.garrevio.whitelabel.logic.usecases.UseCase
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies
import com.garrevio.whitelabel.logic.usecases.basket.JBasket
import com.garrevio.whitelabel.models.Session
import com.garrevio.whitelabel.models.basket.Basket
import rx.Single

class UCChangeTip(useCaseDependencies: UseCaseDependencies, private val basket: Basket) : UseCase<Double, Boolean>(useCaseDependencies, "updateTips.json") {

    override fun requestRaw(doubles: Double): Single<Boolean> = Request(sessionToken = (sessionLazy.get() as Session).sessionToken, tipValue = doubles).run {
        api.changeTipForBasket(runtimeUrl(), this).map { r ->
            updateSessionToken(r)
            r.result?.basket?.let { basket.setFromJson(it) }

            // A missing result counts as false, the same as a refused change.
            r.result?.status == true
        }
    }

    data class Request(val jsonDescription: Int = 0, val sessionToken: String, @SerializedName("tip_value") val tipValue: Double)

    class Response : BaseResponse() {
        var result: Result? = null
            private set
    }

    data class Result(val status: Boolean, val message: String?, val basket: JBasket?)

}
