/*
 * Keeps up to 100 notifications in memory, keyed by notificationId, and updates their status by
 * putting in modified copies. The methods that write wrap their read-modify-write steps in the
 * cache's lock.
 */
package com.elrefen.inbox.feed.data.cache

import android.util.LruCache
import com.elrefen.inbox.feed.domain.Notification
import com.elrefen.inbox.feed.domain.NotificationStatus

open class InboxCache {

    companion object {
        const val CACHE_SIZE = 100
    }

    /**
     * An LruCache of this size evicts the least recently used entry once the 101st distinct id is
     * added.
     */
    private val cache = LruCache<Long, Notification>(CACHE_SIZE)

    /**
     * Returns a sorted copy of a snapshot, newest id first; for example, ids 3, 7 and 5 come back
     * as 7, 5, 3.
     */
    open fun getAll() = cache.snapshot().values.sortedByDescending { it.notificationId }

    open fun markAllNotificationsAsSeen() {
        synchronized(cache) {
            val oldCacheSnapShot = cache.snapshot()
            // Only UNSEEN entries are changed, so a CONSUMED notification keeps its status.
            val updatedNotificationsSeen = oldCacheSnapShot.filterValues {
                it.status == NotificationStatus.UNSEEN
            }.mapValues {
                it.value.copy(status = NotificationStatus.SEEN)
            }
            updatedNotificationsSeen.forEach { notificationEntry ->
                cache.put(notificationEntry.key, notificationEntry.value)
            }
        }
    }

    open fun markNotificationsAsConsumed(notificationId: Long) {
        synchronized(cache) {
            // An id that is not in the cache is ignored.
            cache.get(notificationId)?.let { notification ->
                val updatedNotification = notification.copy(status = NotificationStatus.CONSUMED)
                cache.put(updatedNotification.notificationId, updatedNotification)
            }
        }
    }

    open fun putAll(notifications: List<Notification>) {
        synchronized(cache) {
            notifications.forEach {
                // Putting an id that already exists replaces its entry and marks it as the most
                // recently used.
                cache.put(it.notificationId, it)
            }
        }
    }

    open fun get(notificationId: Long) = cache.get(notificationId)

    open fun reset() {
        cache.evictAll()
    }
}
