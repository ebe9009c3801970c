package com.elrefen.messenger.notifications.interactivenotifications.messenger

/** The interactive notifications' states; the operator comms' notifications don't read them. */
class NotificationsStates {
    /** Off from a logout until an account is current again (EnableNotifications). */
    @Volatile
    var enabled: Boolean = true
}
