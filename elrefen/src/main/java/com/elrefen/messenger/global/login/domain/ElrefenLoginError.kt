/*
 * Reasons a login attempt can fail with, including a catch-all UNKNOWN case.
 */
package com.elrefen.messenger.global.login.domain

enum class ElrefenLoginError {
    INVALID_CREDENTIALS,
    ACCOUNT_DEACTIVATED,
    UNKNOWN,
}
