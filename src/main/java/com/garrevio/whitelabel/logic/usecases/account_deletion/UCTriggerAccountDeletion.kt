/*
 * Asks the server to start account deletion for the current session and takes no input of its own.
 * requestRaw wraps the session token in a Request, calls api.triggerAccountDeletion and hands the
 * reply to updateSessionToken before emitting it unchanged.
 */
package com.garrevio.whitelabel.logic.usecases.account_deletion

import com.garrevio.whitelabel.logic.BaseResponse
import com.garrevio.whitelabel.logic.usecases.UseCase
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies

import rx.Single

class UCTriggerAccountDeletion(
    useCaseDependencies: UseCaseDependencies
) : UseCase<Unit, UCTriggerAccountDeletion.Response>(
    useCaseDependencies,
    "triggerForgetMemberEmail.json"
) {
    override fun requestRaw(request: Unit): Single<Response> {
        val sessionToken = sessionLazy.get().sessionToken
        val requestModel = Request(sessionToken)

        return api.triggerAccountDeletion(runtimeUrl(), requestModel).map { response ->
            updateSessionToken(response)
            response
        }
    }

    data class Request(
        val sessionToken: String
    )

    class Response : BaseResponse() {
        val result: Result? = null
    }

    /**
     * The status is false when the reply leaves it out.
     */
    data class Result(
        val message: String?,
        val status: Boolean = false
    )
}
