/*
 * Result of a token request: a Success whose token may be null, or a typed Error.
 */
package com.elrefen.topaz

sealed class TopazToken {

    class Success(val token: String?) : TopazToken()

    sealed class Error : TopazToken() {
        class Custom(val code: Int) : Error()
        object Unexpected : Error()
        object Unavailable : Error()
        object NotSupported : Error()
    }
}
