/*
 * Builds a notification's inbox row, picking its preview image and attaching click handlers.
 */
package com.elrefen.inbox.feed.ui.viewmodel

import com.elrefen.inbox.feed.domain.Notification
import java.util.Locale

/**
 * The preview is the first media item whose lowercased type starts with image/ but isn't
 * image/gif: IMAGE/GIF then image/png yields the png; no match leaves imageUrl null.
 */
fun Notification.toViewModel(onRowClick: () -> Unit, onImageClick: () -> Unit) =
    InboxItem.NotificationViewModel(
        id = this.notificationId,
        title = this.title,
        description = this.description,
        imageUrl = this.mediaItems
            .firstOrNull { it.type.lowercase(Locale.ROOT).let { type ->
                type.startsWith("image/") && type != "image/gif"
            } }
            ?.url,
        link = this.link,
        timestamp = this.timestamp,
        status = this.status
    ).apply {
        this.onRowClick = onRowClick
        this.onImageClick = onImageClick
    }
