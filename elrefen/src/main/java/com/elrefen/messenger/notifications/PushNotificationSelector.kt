package com.elrefen.messenger.notifications

/** Chooses the event types a logged-in user's device subscribes to. */
open class PushNotificationSelector {
    open fun select(): List<String> = NotificationTypes.AUTHENTICATED_DEFAULT
}
