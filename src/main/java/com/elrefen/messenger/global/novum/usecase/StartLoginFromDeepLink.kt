package com.elrefen.messenger.global.novum.usecase

import com.elrefen.messenger.global.novum.LoginStartRouter
import com.elrefen.messenger.multiaccount.usecase.DisableCurrentAccount

open class StartLoginFromDeepLink(
    private val getCurrentUserContext: GetCurrentUserContext,
    private val loginStartRouter: LoginStartRouter,
    private val disableCurrentAccount: DisableCurrentAccount
) {

    fun executeFromAddAccount() {
        loginStartRouter.routeToLogin()
    }

    /**
     * The current account is disabled before login, and only then is the return URL passed on.
     */
    fun executeFromEscalation(afterLoginUrl: String) {
        getCurrentUserContext.execute()
            .done { currentUserContext ->
                disableCurrentAccount(true, currentUserContext)
                    .done { loginStartRouter.routeToLogin(afterLoginUrl) }
            }.fail {
                // Without a user context, plain login opens and afterLoginUrl is dropped.
                loginStartRouter.routeToLogin()
            }
    }
}
