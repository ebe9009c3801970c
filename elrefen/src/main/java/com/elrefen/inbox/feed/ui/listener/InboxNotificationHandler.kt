/*
 * Routes incoming push events: inbox updates go straight to the business logic, while the other
 * event type first reaches every registered listener and then the business logic.
 */
package com.elrefen.inbox.feed.ui.listener

import com.annimon.stream.Stream
import com.elrefen.inbox.feed.domain.InboxBusinessLogic

open class InboxNotificationHandler(val businessLogic: InboxBusinessLogic) {
    /**
     * Insertion-ordered and duplicate-free, so listeners run in registration order and adding one
     * twice has no effect; every access here locks on the set.
     */
    val listeners = LinkedHashSet<InboxNotificationListener>()

    open fun onInboxUpdateNotification(status: String, notificationId: Long?) {
        businessLogic.onInboxNotification(status, notificationId)

    }

    open fun onMvnoNotification(notificationId: Int, tag: String?) {
        // Listeners are told before the business logic sees the same event.
        synchronized(listeners) { Stream.of(listeners).forEach { it.onNewNotification(notificationId, tag) } }
        businessLogic.onMvnoNotification(notificationId, tag)
    }


    open fun addInboxNotificationListener(listener: InboxNotificationListener) {
        synchronized(listeners) { listeners.add(listener) }
    }

    open fun removeInboxNotificationListener(listener: InboxNotificationListener) {
        synchronized(listeners) { listeners.remove(listener) }
    }

    interface InboxNotificationListener {
        fun onNewNotification(notificationId: Int, tag: String?)
    }

}
