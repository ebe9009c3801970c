/*
 * Holds an optional notification id, serialised under the JSON key "notificationId".
 */
package com.elrefen.inbox.feed.data.api

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NotificationsQuery(
    @Json(name = "notificationId")
    val notificationId: Long?
)
