package com.elrefen.messenger.notifications.fcm.domain

import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount

/**
 * At the app's start: the push service is set up and the device subscribed, authenticated when
 * an account is logged in, non-authenticated otherwise. A new token renews the subscription.
 */
open class InitializePushes(
    private val pushBL: PushBL,
    private val hasLoggedAccount: HasLoggedAccount,
    private val subscribeToAuthenticatedPush: SubscribeToAuthenticatedPush,
    private val subscribeToNonAuthenticatedPush: SubscribeToNonAuthenticatedPush
) {
    open operator fun invoke() {
        pushBL.initialize()
        subscribe(force = false)
    }

    open fun onNewToken() = subscribe(force = true)

    private fun subscribe(force: Boolean) {
        if (hasLoggedAccount.get()) subscribeToAuthenticatedPush(force) else subscribeToNonAuthenticatedPush()
    }
}
