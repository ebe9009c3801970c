package com.elrefen.messenger.notifications

import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates

/** Lets the app's notifications show again once an account is current (a switch silences them). */
open class EnableNotifications(private val notificationsStates: NotificationsStates) {
    open fun execute() {
        notificationsStates.enabled = true
    }
}
