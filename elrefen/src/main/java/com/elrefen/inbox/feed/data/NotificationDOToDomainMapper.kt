/*
 * Turns a stored inbox row into a domain Notification, with empty strings for null text fields and
 * an empty list for missing media.
 */
package com.elrefen.inbox.feed.data

import com.elrefen.inbox.feed.data.db.InboxDO
import com.elrefen.inbox.feed.domain.Notification
import com.elrefen.inbox.feed.domain.NotificationMediaItem
import com.elrefen.inbox.feed.domain.NotificationStatus
import com.elrefen.json.Json

class NotificationDOToDomainMapper(private val json: Json) {

    fun map(source: InboxDO) =
        Notification(
            notificationId = source.id,
            trackingId = source.trackingId.orEmpty(),
            title = source.title.orEmpty(),
            description = source.description.orEmpty(),
            mediaItems = source.mediaItems?.let {
                // Media items are stored as a JSON array string, as NotificationToDOMapper writes
                // them, and are parsed back into NotificationMediaItem objects.
                json.listFromJson(it, NotificationMediaItem::class.java)
            } ?: listOf(),
            link = source.link.orEmpty(),
            timestamp = source.timestamp,
            status = NotificationStatus.fromString(source.status.orEmpty())
        )
}
