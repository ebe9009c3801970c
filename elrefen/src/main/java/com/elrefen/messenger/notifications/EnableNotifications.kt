package com.elrefen.messenger.notifications

import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates

/** Lets notifications show again once an account is current (the logout turns them off). */
open class EnableNotifications(private val notificationsStates: NotificationsStates) {
    open fun execute() {
        notificationsStates.enabled = true
    }
}
