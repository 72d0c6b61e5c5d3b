/*
 * Sends a code string with the current session token to the account deletion code endpoint and
 * returns the reply as it came. requestRaw reads the session, builds the Request body, calls api
 * and passes the reply to updateSessionToken before emitting it.
 */
package com.garrevio.whitelabel.logic.usecases.account_deletion

import com.garrevio.whitelabel.logic.BaseResponse
import com.garrevio.whitelabel.logic.usecases.UseCase
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies

import rx.Single

class UCSubmitAccountDeletionCode(
    useCaseDependencies: UseCaseDependencies
) : UseCase<String, UCSubmitAccountDeletionCode.Response>(
    useCaseDependencies,
    "submitForgetMemberCode.json"
) {
    override fun requestRaw(request: String): Single<Response> {
        val sessionToken = sessionLazy.get().sessionToken
        val requestModel = Request(request, sessionToken)

        // updateSessionToken runs inside map, so it runs only when the call emits a response and
        // is skipped when the Single fails.
        return api.submitAccountDeletionCode(runtimeUrl(), requestModel).map { response ->
            updateSessionToken(response)
            response
        }
    }

    /**
     * The sessionToken is nullable and defaults to null, unlike the trigger request.
     */
    data class Request(
        val code: String,
        val sessionToken: String? = null
    )

    class Response : BaseResponse() {
        val result: Result? = null
    }

    data class Result(
        val status: Boolean = false,
        val iterableUserId: String?,
        val message: String?
    )
}
