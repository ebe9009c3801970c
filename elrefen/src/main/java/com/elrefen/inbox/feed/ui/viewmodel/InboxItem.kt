/*
 * Models the inbox feed rows as one sealed type: notifications, banners with an action and a close
 * control, and a placeholder, each keyed by an id.
 */
package com.elrefen.inbox.feed.ui.viewmodel

import com.elrefen.inbox.feed.domain.NotificationStatus

sealed class InboxItem {
    abstract val id: Long

    data class NotificationViewModel(
        override val id: Long,
        val title: String,
        val description: String,
        val imageUrl: String?,
        val link: String,
        val timestamp: Long,
        val status: NotificationStatus
    ) : InboxItem() {
        /**
         * These handlers sit outside the constructor, so data-class equality, hashCode and copy
         * ignore them, and a copy starts with no-op handlers.
         */
        var onRowClick = {}
        var onImageClick = {}
    }

    data class Banner(
        override val id: Long = -1,
        val title: String,
        val description: String,
        val icon: Int,
        val actionTitle: String
    ) : InboxItem() {
        var onAction = {}
        var onClose = {}
    }

    object NotificationViewModelPlaceholder : InboxItem() {
        override val id = 0L
    }

    companion object
}
