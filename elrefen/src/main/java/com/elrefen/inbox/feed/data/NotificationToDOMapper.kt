/*
 * Converts a domain Notification into a storage row, the inverse of NotificationDOToDomainMapper.
 * Media items are serialized to a JSON string, and the status is stored as its raw string, which
 * fromString reads back.
 */
package com.elrefen.inbox.feed.data

import com.elrefen.commons.mapper.MapperAdapter
import com.elrefen.inbox.feed.data.db.InboxDO
import com.elrefen.inbox.feed.domain.Notification
import com.elrefen.json.Json

class NotificationToDOMapper(private val json: Json) : MapperAdapter<Notification, InboxDO>() {

    override fun map(notification: Notification) =
        InboxDO(
            id = notification.notificationId,
            trackingId = notification.trackingId,
            title = notification.title,
            description = notification.description,
            mediaItems = json.toJson(notification.mediaItems),
            link = notification.link,
            timestamp = notification.timestamp,
            status = notification.status.raw
        )
}
