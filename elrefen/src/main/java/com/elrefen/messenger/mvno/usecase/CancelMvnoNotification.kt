package com.elrefen.messenger.mvno.usecase

import com.elrefen.messenger.deeplinking.ui.Notification
import com.elrefen.messenger.mvno.domain.repository.ioc.MvnoCommRepository
import com.elrefen.messenger.notifications.domain.NotificationFrameworkWrapper

/**
 * Takes a comm's notification off the screen once it was opened or dismissed (a button's tap
 * doesn't cancel it by itself).
 */
open class CancelMvnoNotification(
    private val repository: MvnoCommRepository,
    private val notificationFrameworkWrapper: NotificationFrameworkWrapper
) {
    open operator fun invoke(notification: Notification) {
        if (repository.removeActiveNotification(notification.id, notification.tag)) {
            notification.tag?.let { notificationFrameworkWrapper.cancel(it, notification.id) }
                ?: notificationFrameworkWrapper.cancel(notification.id)
        }
    }
}
