/*
 * Holds a token string as the available variant of AccessTokenState.
 */
package com.elrefen.commons.auth

data class AccessTokenAvailable(
    val token: String
) : AccessTokenState()
