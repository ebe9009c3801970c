package com.elrefen.messenger.notifications.fcm.domain

/** Ends the user's push subscription (logout). */
open class UnsubscribeFromPush(private val pushBL: PushBL) {
    open operator fun invoke() = pushBL.deactivateAsync()
}
