/*
 * Serves inbox notifications from the remote API or from local storage, and applies seen and
 * consumed changes locally before sending them to the server. getNotifications picks the source
 * through shouldRefreshContent. A remote page is cached and persisted together with its counters,
 * TTL and hasMore flag. A local page is read from storage by an id cursor. Every result is a
 * NotificationsData built from the whole cache, so pages accumulate across calls until reset
 * clears both the cache and storage.
 */
package com.elrefen.inbox.feed.data

import OKL.RefreshError

import com.lordalin.platform.commons.base.Either
import com.lordalin.platform.commons.base.right
import com.elrefen.deferred.PromiseScheduler
import com.elrefen.deferred.filter
import com.elrefen.inbox.feed.data.api.InboxApiClient
import com.elrefen.inbox.feed.data.api.NotificationDTO
import com.elrefen.inbox.feed.data.cache.InboxCache
import com.elrefen.inbox.feed.data.db.InboxConfigDO
import com.elrefen.inbox.feed.data.db.InboxStorage
import com.elrefen.inbox.feed.domain.Notification
import com.elrefen.inbox.feed.domain.NotificationStatus
import com.elrefen.messenger.core.services.ConnectionMonitor
import com.elrefen.messenger.util.TimeProvider

import java.util.concurrent.TimeUnit

/**
 * Number of rows read per local page; remote paging relies on the server's nextNotificationId and
 * hasMore instead.
 */
private const val INBOX_PAGE_SIZE = 30

// Id of the last notification of the page, used to request the following page
private fun extractNextId(notifications: List<Notification>): Long? =
    notifications.lastOrNull()?.notificationId

open class InboxRepository(
    private val inboxApiClient: InboxApiClient,
    private val inboxStorage: InboxStorage,
    private val inboxCache: InboxCache,
    private val timeProvider: TimeProvider,
    private val connectionMonitor: ConnectionMonitor,
    private val notificationDOToDomainMapper: NotificationDOToDomainMapper
) {
    companion object {
        /**
         * Unseen count reported right after everything has been marked as seen.
         */
        const val INITIAL_COUNT = 0

        private fun getListWithMediaItemsCount(notifications: List<Notification>) =
            notifications.count { !it.mediaItems.isEmpty() }

        private fun getNotConsumedMessagesCount(notifications: List<Notification>) =
            notifications.count { it.status != NotificationStatus.CONSUMED }
    }

    /**
     * Registered only after a failed mark-all-seen request, so the next connectivity change
     * retries it; a successful retry removes the listener again.
     */
    private val connectivityListener = ConnectionMonitor.ConnectivityChangeListener {
        markAllNotificationsAsSeen()
    }

    open fun getNotifications(nextNotificationId: Long?, isFullRefreshNeeded: Boolean):
            Either<RefreshError, NotificationsData> {
        return if (shouldRefreshContent(isFullRefreshNeeded)) {
            // Remote path: a successful response is cached and persisted, and any failure becomes
            // RefreshError.
            inboxApiClient.getNotifications(nextNotificationId)
                .map {
                    val notifications = it.allNotifications.map(NotificationDTO::toDomain)
                    inboxCache.putAll(notifications)

                    inboxStorage.save(notifications)
                    inboxStorage.saveUnseenCount(it.unSeenNotificationCounter)
                    inboxStorage.saveTtlInSeconds(it.refreshIntervalInSeconds)
                    // A completed remote fetch clears the pending flag set by
                    // setRefreshFromBackgroundPending.
                    inboxStorage.setRefreshFromBackgroundPending(false)
                    inboxStorage.setHasMore(it.hasMore)

                    // The list is the whole cache, not just this page, while the not-consumed and
                    // media counts cover only this page.
                    return@map NotificationsData(inboxCache.getAll(), it.unSeenNotificationCounter, it.hasMore, it.nextNotificationId,
                        getNotConsumedMessagesCount(notifications),
                        getListWithMediaItemsCount(notifications))
                }
                .mapLeft { RefreshError }
        } else {
            // A null cursor is replaced by Long.MAX_VALUE, the largest id value, when asking
            // storage for up to 30 rows.
            val notifications = inboxStorage.findAllByNextId(INBOX_PAGE_SIZE, nextNotificationId ?: Long.MAX_VALUE)
                .map(notificationDOToDomainMapper::map)

            inboxCache.putAll(notifications)

            val nextNotification = extractNextId(notifications)
            val minId = inboxStorage.minId
            // More pages exist when storage has rows and either this page is empty or its last id
            // is above the stored minimum. For example, minId 5 with last id 12 gives true, and
            // last id 5 gives false; a null minId always gives false.
            val hasMore = minId != null && (nextNotification == null || minId < nextNotification)

            return NotificationsData(inboxCache.getAll(),
                inboxStorage.unseenCount,
                hasMore,
                nextNotification,
                getNotConsumedMessagesCount(notifications),
                getListWithMediaItemsCount(notifications)).right()
        }
    }

    /**
     * Returns the locally updated data without waiting for the server. The request's outcome only
     * toggles the connectivity listener: it is removed on success and added on failure, so a
     * reconnect retries.
     */
    open fun markAllNotificationsAsSeen(withExponentialBackoff: Boolean = false): NotificationsData {
        val localData = markAllNotificationsAsSeenLocally()

        inboxApiClient.markAllNotificationsAsSeen(withExponentialBackoff)
            .filter(
                PromiseScheduler.Executor.Immediate,
                done = { connectionMonitor.removeConnectivityListener(connectivityListener) },
                fail = { connectionMonitor.addConnectivityListener(connectivityListener) }
            )
        return localData
    }

    /**
     * The unseen count in the result is fixed at 0 rather than read from storage; hasMore comes
     * from storage and nextId from the last cached notification.
     */
    open fun markAllNotificationsAsSeenLocally(): NotificationsData {
        inboxStorage.markAllNotificationsAsSeen()
        inboxCache.markAllNotificationsAsSeen()

        val notifications = inboxCache.getAll()
        return NotificationsData(notifications,
            INITIAL_COUNT,
            inboxStorage.hasMore,
            extractNextId(notifications),
            getNotConsumedMessagesCount(notifications),
            getListWithMediaItemsCount(notifications))
    }

    /**
     * The API call's outcome is ignored, and the returned data reflects only the local change.
     */
    open fun markNotificationAsConsumed(notificationId: Long): NotificationsData {
        val localData = markNotificationAsConsumedLocally(notificationId)
        inboxApiClient.markNotificationsAsConsumed(notificationId)
        return localData
    }

    open fun markNotificationAsConsumedLocally(notificationId: Long): NotificationsData {
        val notification = getNotification(notificationId)
        // Only an UNSEEN notification lowers the stored unseen count, and a negative result is
        // never written, so a stored 0 stays 0.
        if (notification?.status == NotificationStatus.UNSEEN) {
            val remainingCount = inboxStorage.unseenCount - 1
            if (remainingCount >= 0) inboxStorage.saveUnseenCount(remainingCount)
        }

        // Cache and storage are updated only after the lookup above, so the status check still
        // sees the previous status.
        inboxCache.markNotificationsAsConsumed(notificationId)
        inboxStorage.markNotificationsAsConsumed(notificationId)

        val notifications = inboxCache.getAll()
        return NotificationsData(
            notifications,
            inboxStorage.unseenCount,
            inboxStorage.hasMore,
            extractNextId(notifications),
            getNotConsumedMessagesCount(notifications),
            getListWithMediaItemsCount(notifications)
        )
    }

    open fun reset() {
        inboxCache.reset()
        inboxStorage.reset()
    }

    open fun saveInboxConfig(inboxConfig: InboxConfigDO) = inboxStorage.saveInboxConfig(inboxConfig)

    open fun getInboxEnabledFlag() = inboxStorage.inboxEnabledFlag

    open fun getMaxId() = inboxStorage.maxId

    /**
     * Converts the stored delay from seconds to milliseconds, so 30 becomes 30000.
     */
    open fun getRefreshDelayInMillis() = TimeUnit.SECONDS.toMillis(inboxStorage.refreshDelayInSeconds)

    open fun isRefreshInBackgroundPending() = inboxStorage.refreshFromBackgroundPending

    open fun setRefreshFromBackgroundPending() = inboxStorage.setRefreshFromBackgroundPending(true)

    /**
     * Checks the cache first and falls back to mapping the stored row, or returns null if neither
     * has it; a storage hit is not added to the cache.
     */
    open fun getNotification(notificationId: Long): Notification? {
        return inboxCache.get(notificationId)
            ?: inboxStorage.findOneById(notificationId)?.let(notificationDOToDomainMapper::map)
    }

    /**
     * True when forced or when the TTL has elapsed since the last update, all in seconds. With
     * last update 1000 and TTL 60, now 1061 gives true and now 1060 gives false.
     */
    open fun shouldRefreshContent(isFullRefreshNeeded: Boolean) =
        isFullRefreshNeeded || inboxStorage.lastUpdateTimestamp + inboxStorage.ttlInSeconds < timeProvider.getSystemCurrentTimeSecs()
}
