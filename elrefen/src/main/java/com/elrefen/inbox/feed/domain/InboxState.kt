/*
 * What the inbox screen can show: no items, a failed load with its time, or a list with counts,
 * paging and banner flags.
 */
package com.elrefen.inbox.feed.domain

sealed class InboxState {
    data class Empty(
        val areNotificationsEnabled: Boolean,
    ) : InboxState()

    data class Error(
        val failedTimestamp: Long?,
    ) : InboxState()

    data class Content(
        val notifications: List<Notification>,
        val unseenCount: Int,
        val hasMore: Boolean,
        val nextId: Long?,
        val notConsumedCount: Int,
        val mediaItemsCount: Int,
        val areNotificationsEnabled: Boolean,
        val shouldShowBanner: Boolean,
    ) : InboxState()
}
