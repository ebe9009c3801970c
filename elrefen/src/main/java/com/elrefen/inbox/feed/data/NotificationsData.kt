/*
 * Holds one inbox snapshot from InboxRepository: the notification list, its unseen, not-consumed
 * and media counts, and paging state; failedTimestamp defaults to null.
 */
package com.elrefen.inbox.feed.data

import com.elrefen.inbox.feed.domain.Notification

data class NotificationsData(val notifications: List<Notification>,
                             val unseenCount: Int,
                             val hasMore: Boolean,
                             val nextId: Long?,
                             val notConsumedCount: Int,
                             val mediaItemsCount: Int,
                             val failedTimestamp: Long? = null)
