package OKL

import com.elrefen.inbox.feed.domain.InboxBusinessLogic
import com.elrefen.storage.Constant

// The inbox business logic's jobs; [variant] 0 also tells the backend, 1 only updates this device.

/** Marks every notification as seen and publishes the inbox. */
class MarkAllAsSeenJob(private val logic: InboxBusinessLogic, private val variant: Int) : Runnable {
    override fun run() = logic.publish(
        if (variant == 0) logic.inboxRepository.markAllNotificationsAsSeen(withExponentialBackoff = true)
        else logic.inboxRepository.markAllNotificationsAsSeenLocally()
    )
}

/** Marks one notification as read and publishes the inbox. */
class ConsumeNotificationJob(private val logic: InboxBusinessLogic, private val notificationId: Long, private val variant: Int) : Runnable {
    override fun run() = logic.publish(
        if (variant == 0) logic.inboxRepository.markNotificationAsConsumed(notificationId)
        else logic.inboxRepository.markNotificationAsConsumedLocally(notificationId)
    )
}

/** Loads a page of notifications (all of them again on a full refresh) after [delayMillis]. */
class NextPageJob(
    private val logic: InboxBusinessLogic,
    private val isFullRefreshNeeded: Boolean,
    private val delayMillis: Long,
    private val nextNotificationId: Long?
) : Runnable {
    override fun run() {
        if (delayMillis > 0) Thread.sleep(delayMillis)
        logic.inboxRepository.getNotifications(nextNotificationId, isFullRefreshNeeded).fold(
            { logic.publishFailure() },
            { logic.publish(it) }
        )
    }
}

/** The inbox banner's and active notifications' keys. */
object BannerStorageKeys {
    val NOTIFICATIONS_DISABLED_CANCELLED = key("inbox_notifications_disabled_banner_cancelled")
    val ACTIVE_NOTIFICATIONS = key("inbox_active_notifications")
    private fun key(name: String) = object : Constant { override val keyName = name }
}

/** The inbox could not be loaded. */
object RefreshError
