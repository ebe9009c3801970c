package com.elrefen.inbox.notifications.data.repository

import com.elrefen.inbox.notifications.data.storage.ActiveNotificationDO
import com.elrefen.inbox.notifications.data.storage.ActiveNotificationsStorage

/** The app's notifications shown in the status bar, so the inbox can remove them once opened. */
open class ActiveNotificationsRepository(private val storage: ActiveNotificationsStorage) {
    open fun add(notificationId: Int, tag: String?) = storage.put(ActiveNotificationDO(notificationId, tag))

    open fun remove(notificationId: Int, tag: String?) = storage.remove(ActiveNotificationDO(notificationId, tag))

    open fun getAll(): List<ActiveNotificationDO> = storage.getAll()

    open fun clearAll() = storage.clearAll()
}
