package com.elrefen.apiclient.core.requestsender

/** Why an API call failed. */
open class ApiError(message: String? = null) : Exception(message)

/** The server answered the call with an error. */
data class DataApiError(
    val type: String?,
    override val message: String?,
    val httpCode: Int?,
    val data: Any?
) : ApiError(message) {
    val httpErrorCode: Int?
        get() = httpCode
}

/** The server's answer could not be used; errorCode is its HTTP code when it gave one. */
class InvalidServerResponseApiError @JvmOverloads constructor(val errorCode: Int? = null) :
    ApiError("Invalid server response" + (errorCode?.let { " ($it)" } ?: ""))
