/*
 * Starts login from a deep link. Adding an account goes straight to login, while escalation first
 * reads the current user context and disables the current account, then routes to login with that
 * context and the after-login URL.
 */
package com.elrefen.messenger.global.novum.usecase

import com.elrefen.messenger.global.novum.LoginStartRouter
import com.elrefen.messenger.multiaccount.usecase.DisableCurrentAccount
import com.elrefen.statistics.analytics.LogoutReason

open class StartLoginFromDeepLink(
    private val getCurrentUserContext: GetCurrentUserContext,
    private val loginStartRouter: LoginStartRouter,
    private val disableCurrentAccount: DisableCurrentAccount
) {

    fun executeFromAddAccount() {
        loginStartRouter.routeToLogin()
    }

    fun executeFromEscalation(afterLoginUrl: String) {
        getCurrentUserContext.execute()
            .done { currentUserContext ->
                disableCurrentAccount.execute(LogoutReason.ACCESSED_SCREEN_THAT_REQUIRES_AUTHENTICATION)
                    .done { loginStartRouter.routeToLoginFromEscalation(afterLoginUrl, currentUserContext) }
            }.fail {
                // If the user context cannot be read, escalation falls back to a plain login.
                loginStartRouter.routeToLogin()
            }
    }
}
