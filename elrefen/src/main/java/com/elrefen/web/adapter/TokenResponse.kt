package com.elrefen.web.adapter

/**
 * Outcome of a token request. Success carries the token, and every failure is an Error subtype, so
 * a when over them is exhaustive.
 */
sealed class TokenResponse {
    class Success(val token: String) : TokenResponse()
    sealed class Error : TokenResponse() {
        // When CustomerAccessToken returns and errorCode.
        class Custom(val code: Int) : Error()

        // When the CustomerAccessTokenError returns anything different that errorCode.
        object UnknownError : Error()

        // When CustomerAccessToken fails and the fallbackMode fails before AlternativeDeferredError customer management.
        object AlternateError : Error()

        // When CustomerAccessToken fail for any reason.
        object FallbackError : Error()
    }
}
