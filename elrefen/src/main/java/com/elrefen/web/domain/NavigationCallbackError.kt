/*
 * Sealed error type for navigation callback requests; GenericError is its only case.
 */
package com.elrefen.web.domain

sealed class NavigationCallbackError {
    object GenericError : NavigationCallbackError()
}
