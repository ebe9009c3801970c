/*
 * Builds the loaded-content view state from inbox content, putting an optional banner first and a
 * placeholder last when more items exist.
 */
package com.elrefen.inbox.feed.ui.view.model

import com.elrefen.inbox.feed.domain.InboxState
import com.elrefen.inbox.feed.domain.Notification
import com.elrefen.inbox.feed.ui.viewmodel.InboxItem
import com.elrefen.inbox.feed.ui.viewmodel.toViewModel

internal class ContentLoadedViewStateFactory(private val bannerFactory: BannerFactory) {

    fun createFrom(
        inboxState: InboxState.Content,
        rowClickAction: (notification: Notification) -> Unit,
        imageClickAction: (notification: Notification) -> Unit
    ): InboxViewState.ContentLoaded {
        // Each click lambda captures its own notification, and widening the list to InboxItem lets
        // the banner and placeholder join it.
        val items = inboxState.notifications.map {
            it.toViewModel(
                onRowClick = { rowClickAction(it) },
                onImageClick = { imageClickAction(it) }
            )
        }.toMutableList<InboxItem>()
        // With three notifications, a banner and hasMore, the list becomes Banner, n1, n2, n3,
        // Placeholder.
        if (inboxState.shouldShowBanner) items.add(0, bannerFactory.create())
        if (inboxState.hasMore) {
            items.add(InboxItem.NotificationViewModelPlaceholder)
        }
        return InboxViewState.ContentLoaded(
            content = items,
            nextNotificationId = inboxState.nextId,
            notConsumedCount = inboxState.notConsumedCount,
            mediaItemsCount = inboxState.mediaItemsCount,
            hasMore = inboxState.hasMore,
            notificationsEnabled = inboxState.areNotificationsEnabled
        )
    }
}
