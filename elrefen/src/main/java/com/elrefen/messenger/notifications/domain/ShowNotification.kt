/*
 * Posts notifications through NotificationFrameworkWrapper, either untagged or tagged.
 */
package com.elrefen.messenger.notifications.domain

import android.app.Notification
import com.elrefen.messenger.notifications.interactivenotifications.messenger.NotificationsStates

open class ShowNotification(
        notificationsStates: NotificationsStates,
        private val notificationFrameworkWrapper: NotificationFrameworkWrapper
) {

    open operator fun invoke(notificationId: Int, notification: Notification) {
        notificationFrameworkWrapper.show(notificationId, notification)
    }

    /**
     * A tagged notification replaces only one with the same tag and id, and has to be cancelled
     * with both.
     */
    open operator fun invoke(tag: String, notificationId: Int, notification: Notification) {
        notificationFrameworkWrapper.show(tag, notificationId, notification)
    }

}
