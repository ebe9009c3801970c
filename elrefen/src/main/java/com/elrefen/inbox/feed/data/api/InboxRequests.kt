package com.elrefen.inbox.feed.data.api

import com.elrefen.apiclient.core.requestsender.ApiRequest
import com.elrefen.apiclient.core.requestsender.EmptyResultApiRequest
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** A page of the inbox: the notifications older than the query's id (the newest without one). */
@JsonClass(generateAdapter = true)
class GetNotificationsRequest(@Json(name = "notificationsQuery") val notificationsQuery: NotificationsQuery) :
    ApiRequest<NotificationInbox>("NotificationInboxAgent", "1", "getNotifications", NotificationInbox::class.java)

/** Tells the backend the user read a notification. */
@JsonClass(generateAdapter = true)
class MarkNotificationAsConsumedRequest(@Json(name = "notificationId") val notificationId: Long) :
    EmptyResultApiRequest("NotificationInboxAgent", "1", "markNotificationAsConsumed")
