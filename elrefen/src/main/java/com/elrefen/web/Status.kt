/*
 * Describes a load's state: idle, one of nine phases grouped under Loading, or an error carrying a
 * description.
 */
package com.elrefen.web

sealed class Status {
    object Idle : Status()
    /**
     * Because the phases are grouped, callers can test for any of them with a single 'is Loading'
     * check.
     */
    sealed class Loading : Status() {
        object Initial : Loading()
        object Connecting : Loading()
        object Fetching : Loading()
        object Parsing : Loading()
        object Rendering : Loading()
        object Redirecting : Loading()
        object Validating : Loading()
        object Finishing : Loading()
        object Silent : Loading()
    }

    data class Error(
        val description: String,
    ) : Status()
}
