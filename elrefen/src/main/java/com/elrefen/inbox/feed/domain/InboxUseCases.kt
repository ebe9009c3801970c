package com.elrefen.inbox.feed.domain

import android.content.Context
import android.content.Intent
import com.elrefen.inbox.feed.ui.view.InboxActivity
import io.reactivex.Flowable

/** The inbox's states, loading its first page. */
open class InboxStates(private val inboxBusinessLogic: InboxBusinessLogic) {
    open operator fun invoke(): Flowable<InboxState> = inboxBusinessLogic.inboxStates()
}

/** Loads the page after [nextNotificationId]. */
open class GetNotificationsNextPage(private val inboxBusinessLogic: InboxBusinessLogic) {
    open operator fun invoke(nextNotificationId: Long?) = inboxBusinessLogic.nextPage(nextNotificationId)
}

open class MarkAllNotificationsAsSeen(private val inboxBusinessLogic: InboxBusinessLogic) {
    open operator fun invoke() = inboxBusinessLogic.markAllNotificationsAsSeen()
}

open class MarkNotificationAsConsumed(private val inboxBusinessLogic: InboxBusinessLogic) {
    open operator fun invoke(notification: Notification) = inboxBusinessLogic.markNotificationAsConsumed(notification)
}

/** Opens the inbox (the top bar's bell, the inbox deep link). */
open class OpenInbox(private val context: Context) {
    open operator fun invoke() {
        context.startActivity(Intent(context, InboxActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

/** The notifications not read yet. */
fun List<Notification>.unconsumedList() = filter { it.status != NotificationStatus.CONSUMED }

/** The notifications with photos or videos. */
fun List<Notification>.mediaItemsList() = filter { it.mediaItems.isNotEmpty() }
