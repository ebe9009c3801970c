/*
 * Maps one inbox response: its notification list, an unseen counter, a hasMore flag, an optional
 * nextNotificationId and a refresh interval in seconds, with Moshi generating the adapter.
 */
package com.elrefen.inbox.feed.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationInbox(
    @Json(name = "allNotifications") val allNotifications: List<NotificationDTO>,
    @Json(name = "unseenNotificationCounter") val unSeenNotificationCounter: Int,
    @Json(name = "hasMore") val hasMore: Boolean,
    @Json(name = "nextNotificationId") val nextNotificationId: Long?,
    @Json(name = "refreshIntervalInSeconds") val refreshIntervalInSeconds: Int
)
