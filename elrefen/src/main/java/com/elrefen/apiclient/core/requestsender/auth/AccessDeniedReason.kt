/*
 * Lists the reasons an authentication attempt can end in denied access.
 */
package com.elrefen.apiclient.core.requestsender.auth

enum class AccessDeniedReason {
    USER_DEACTIVATED,
    INVALID_GRANT,
    NO_CREDENTIALS
}
