package com.elrefen.commons.auth

/** Whether the user has an access token: AccessTokenAvailable, or OKL.AccessTokenLoggedOut. */
abstract class AccessTokenState {
    /** True while an access token is at hand. */
    fun canLogin(): Boolean = this is AccessTokenAvailable
}
