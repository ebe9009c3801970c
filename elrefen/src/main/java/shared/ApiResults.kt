package shared

import com.elrefen.apiclient.core.requestsender.ApiError

/** The server rejected the call's credentials. */
object UnauthorizedApiError : ApiError("Unauthorized")

/** The answer of a call whose result carries nothing. */
object EmptyResult

/** The answer to setContext. */
data class SetContextResponse(val sessionId: String? = null)
