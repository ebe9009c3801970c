package com.elrefen.messenger.notifications.interactivenotifications.messenger

/** Whether the app's notifications may show, one per app. */
class NotificationsStates {
    @Volatile
    var enabled: Boolean = true
}
