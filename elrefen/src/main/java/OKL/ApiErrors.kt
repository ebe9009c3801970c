package OKL

import com.elrefen.apiclient.core.requestsender.ApiError

/** The highway is closed: the call could not reach the server. */
object ServerUnavailableApiError : ApiError("Server unavailable"), ConnectionErrors

/** The call could not be made for lack of a connection. */
object ConnectionApiError : ApiError("No connection"), ConnectionErrors

/** A call that was abandoned, and the errors the sender itself gives. */
object ErrorConstants : ApiError("Request abandoned") {
    /** The API has asked the app to hold its calls for a while. */
    @JvmField
    val API_DISABLED: ApiError = ApiError("API disabled")
}
