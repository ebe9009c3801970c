package com.elrefen.messenger.appevent

/** An in-app message sent by push (push_inapp): its in-app link, the notification's texts and how it is tracked. */
data class PushInAppMessageDTO(
    val url: String,
    val token: String?,
    val trackingLabel: String?,
    val title: String?,
    val message: String?,
    val image: String?,
    val silent: Boolean = false,
    val deferred: Boolean?
) : MessageDTO()

/** The inbox changed (notification_inbox): a status and the notification it concerns. */
data class NotificationInboxMessageDTO(val status: String, val notificationId: Long?) : MessageDTO()
