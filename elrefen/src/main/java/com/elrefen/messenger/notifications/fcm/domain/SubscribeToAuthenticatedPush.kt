package com.elrefen.messenger.notifications.fcm.domain

import com.elrefen.messenger.notifications.PushNotificationSelector

/**
 * Subscribes the logged-in user's device to its event types. The subscription is renewed only when
 * it expired or its types changed, unless [force]d (a new token).
 */
open class SubscribeToAuthenticatedPush(
    private val pushBL: PushBL,
    private val pushNotificationSelector: PushNotificationSelector
) {
    open operator fun invoke(force: Boolean = false) {
        if (force) {
            pushBL.forceReactivateAuthenticatedPush(pushNotificationSelector.select())
        } else {
            pushBL.activateAuthenticatedPush(pushNotificationSelector.select())
        }
    }
}
