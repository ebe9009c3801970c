/*
 * Converts API transfer objects into domain and storage models, and replaces missing optional
 * fields with empty values.
 */
package com.elrefen.inbox.feed.data

import com.elrefen.inbox.feed.data.api.InboxConfigDTO
import com.elrefen.inbox.feed.data.api.NotificationDTO
import com.elrefen.inbox.feed.data.db.InboxConfigDO
import com.elrefen.inbox.feed.domain.Notification
import com.elrefen.inbox.feed.domain.NotificationMediaItem
import com.elrefen.inbox.feed.domain.NotificationStatus

internal fun NotificationDTO.toDomain() = Notification(
    notificationId = notificationId,
    trackingId = trackingId.orEmpty(),
    title = title,
    description = description.orEmpty(),
    mediaItems = mediaItems
        ?.map { NotificationMediaItem(it.type, it.url) }
        .orEmpty(),
    link = link.orEmpty(),
    timestamp = timestamp,
    status = NotificationStatus.fromString(status)
)

/**
 * Accepts a null config. Then, as with any absent field, the inbox is disabled and the
 * refresh-by-push delay is 0.
 */
internal fun InboxConfigDTO?.toInboxConfigData() = InboxConfigDO(
    this?.isEnabled ?: false,
    this?.refreshByPushDelayInSeconds ?: 0
)
