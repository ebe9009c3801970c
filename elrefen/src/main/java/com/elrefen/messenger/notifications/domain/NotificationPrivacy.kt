package com.elrefen.messenger.notifications.domain

import androidx.core.app.NotificationCompat

/** How much of a notification the lock screen shows. */
enum class NotificationPrivacy {
    PUBLIC, PRIVATE, SECRET;

    fun toVisibility(): Int = when (this) {
        PUBLIC -> NotificationCompat.VISIBILITY_PUBLIC
        PRIVATE -> NotificationCompat.VISIBILITY_PRIVATE
        SECRET -> NotificationCompat.VISIBILITY_SECRET
    }
}

/** The backend's privacy name; none or an unknown one is public. */
fun mapPrivacyDTOToNotificationPrivacy(privacy: String?): NotificationPrivacy =
    NotificationPrivacy.values().firstOrNull { it.name.equals(privacy, ignoreCase = true) } ?: NotificationPrivacy.PUBLIC

/** The backend's channel id; none or an unknown one is the operator messages' channel. */
fun mapChannelDTOToChannelId(channel: String?): NotificationChannel =
    NotificationChannel.fromId(channel) ?: NotificationChannel.MVNO
