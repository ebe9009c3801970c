/*
 * Adds a listener to the process lifecycle that runs when the app comes to the foreground. If an
 * account is logged in, it subscribes to authenticated pushes without forcing; otherwise it
 * subscribes to non-authenticated pushes.
 */
package com.elrefen.messenger.notifications

import com.elrefen.lifecycle.AppToForegroundListener
import com.elrefen.lifecycle.LifecycleProvider
import com.elrefen.messenger.multiaccount.usecase.HasLoggedAccount
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToAuthenticatedPush
import com.elrefen.messenger.notifications.fcm.domain.SubscribeToNonAuthenticatedPush

/** Renews the device's push subscription each time the app comes to the foreground. */
class AppToForegroundPushSubscriptionObserver(
    private val lifecycleProvider: LifecycleProvider,
    private val hasLoggedAccount: HasLoggedAccount,
    private val subscribeToAuthenticatedPush: SubscribeToAuthenticatedPush,
    private val subscribeToNonAuthenticatedPush: SubscribeToNonAuthenticatedPush
) {
    /**
     * Each call adds a new observer, so calling start twice subscribes twice on each
     * foregrounding.
     */
    fun start() = lifecycleProvider.processLifecycle.addObserver(AppToForegroundListener {
        if (hasLoggedAccount.get()) subscribeToAuthenticatedPush(false) else subscribeToNonAuthenticatedPush()
    })
}
