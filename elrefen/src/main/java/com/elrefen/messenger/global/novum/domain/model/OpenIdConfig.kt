package com.elrefen.messenger.global.novum.domain.model

/**
 * The login page to open (with the app's code challenge) and the pattern of the address it
 * returns to when the login is done.
 */
class OpenIdConfig(
    val openIdUrl: String,
    val openIdReturnUrlRegEx: String,
    private val showExitConfirmation: Boolean,
) {
    fun showExitConfirmation(): Boolean = showExitConfirmation
}
