/*
 * Outcome of an authentication attempt; only a denial carries a reason with it.
 */
package com.elrefen.apiclient.core.requestsender.auth

sealed class AuthenticationResult {
    class AccessGranted : AuthenticationResult()
    class Error : AuthenticationResult()
    class AccessDenied(val reason: AccessDeniedReason) : AuthenticationResult()
}
