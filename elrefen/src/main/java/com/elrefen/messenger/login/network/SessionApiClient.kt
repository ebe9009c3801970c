package com.elrefen.messenger.login.network

import com.elrefen.apiclient.core.requestsender.ApiError
import com.elrefen.deferred.Promise

/** The session endpoints: the session info of the logged account and the user's context. */
interface SessionApiClient {
    @Throws(GetSessionInfoFailedException::class)
    fun getSessionInfo(): GetSecureSessionResponse

    @Throws(GetSessionInfoFailedException::class)
    fun getSessionInfo(ignoreRestrictions: Boolean): GetSecureSessionResponse

    fun getCurrentUserContext(): Promise<GetCurrentUserContextResponse, ApiError, Void>
}
